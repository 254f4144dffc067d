package com.pelbevik.data.BDL.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.BDL.IBdlHotelDestinations;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A row of the BDL catalogue, by code and language, read by field access.
 */
@Entity
public class HibernateBdlHotelDestinations implements IBdlHotelDestinations {
	/**
	 * No generator: the id is taken as given, so new rows need it set.
	 */
	@Id
	private int id;
	private String bdlCodigo, bdlIdioma;
	private String bdlCodigoDestino;
}
