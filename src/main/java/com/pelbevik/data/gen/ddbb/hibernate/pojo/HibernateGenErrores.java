/*
 * Adds a message and an error text to the request columns of HibernateGenPeticion, whose fields
 * land in this entity's own table because the parent is a mapped superclass.
 */
package com.pelbevik.data.gen.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.gen.IGenErrores;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Lob;

/**
 * An error of the site, with the request it came from.
 */
@Entity
public class HibernateGenErrores extends HibernateGenPeticion implements IGenErrores {
	@Column(length = 2000)
	private String msg;
	@Lob
	private String error;

	public HibernateGenErrores() {
	}

	/**
	 * Passes the ten request values to the parent unchanged.
	 */
	public HibernateGenErrores(Integer id, String url, String urlFrom, String headers, String params, String sesion, String ip, String host, String accion, String contenido, String msg, String error) {
		super(id, url, urlFrom, headers, params, sesion, ip, host, accion, contenido);
		this.msg = msg;
		this.error = error;
	}
}
