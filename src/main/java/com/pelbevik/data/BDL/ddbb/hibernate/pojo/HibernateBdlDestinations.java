package com.pelbevik.data.BDL.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.BDL.IBdlDestinations;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A row of the BDL catalogue, by code and language, read by field access.
 */
@Entity
public class HibernateBdlDestinations implements IBdlDestinations {
	@Id
	private int id;
	private String bdlCodigo, bdlIdioma;
	@Column(length = 4000)
	private String bdlNombre, bdlCodigoPais;
}
