package com.pelbevik.data.BDL.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.BDL.IBdlCountries;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A row of the BDL catalogue, by code and language, read by field access.
 */
@Entity
public class HibernateBdlCountries implements IBdlCountries {
	/**
	 * No generator: the id is taken as given, so new rows need it set.
	 */
	@Id
	private int id;
	private String bdlCodigo, bdlIdioma;
	private String bdlNombre;
}
