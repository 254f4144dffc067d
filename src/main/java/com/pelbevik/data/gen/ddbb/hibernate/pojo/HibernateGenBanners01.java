/*
 * Maps site, language, image and url columns; with no generator on the id, each row supplies its
 * own.
 */
package com.pelbevik.data.gen.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.gen.IGenBanners01;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class HibernateGenBanners01 implements IGenBanners01 {
	@Id
	private int id;
	private String site;
	private String idioma;
	private String imagen;
	private String url;
}
