/*
 * Maps a named url per site; the id has no generator, so rows supply it.
 */
package com.pelbevik.data.gen.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.gen.IGenImages;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class HibernateGenImages implements IGenImages {
	@Id
	private int id;
	private String site;
	private String nombre;
	private String url;
}
