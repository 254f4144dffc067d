/*
 * Maps one url per site, with an id assigned by hand rather than generated.
 */
package com.pelbevik.data.gen.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.gen.IGenStyles;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class HibernateGenStyles implements IGenStyles {
	@Id
	private int id;
	private String site;
	private String url;
}
