package com.pelbevik.data.gen.ddbb.hibernate.pojo;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A text of the site in one language, read by field access.
 */
@Entity
public class HibernateGenResources {
	/**
	 * No generator: the id is taken as given, so new rows need it set.
	 */
	@Id
	private int id;
	private String idioma;
	private String genClave;
	private String genTexto;
}
