/*
 * Maps a url per site; the id has no generator, so rows supply it.
 */
package com.pelbevik.data.gen.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.gen.IGenScripts;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class HibernateGenScripts implements IGenScripts {
	@Id
	private int id;
	private String site;
	private String url;
}
