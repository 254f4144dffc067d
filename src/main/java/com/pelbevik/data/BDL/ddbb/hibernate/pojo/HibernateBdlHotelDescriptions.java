package com.pelbevik.data.BDL.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.BDL.IBdlHotelDescriptions;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A row of the BDL catalogue, by code and language, read by field access.
 */
@Entity
public class HibernateBdlHotelDescriptions implements IBdlHotelDescriptions {
	@Id
	private int id;
	private String bdlCodigo, bdlIdioma;
	/**
	 * Descriptions longer than 4000 characters do not fit this column.
	 */
	@Column(length = 4000)
	private String bdlDescripcion;
}
