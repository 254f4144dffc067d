/*
 * Declares no fields of its own, so its table holds only the request columns inherited from
 * HibernateGenPeticion.
 */
package com.pelbevik.data.gen.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.gen.IGenMonitor;

import javax.persistence.Entity;

@Entity
public class HibernateGenMonitor extends HibernateGenPeticion implements IGenMonitor {

	public HibernateGenMonitor() {
	}

	/**
	 * Passes every value to the parent as given.
	 */
	public HibernateGenMonitor(Integer id, String url, String urlFrom, String headers, String params, String sesion, String ip, String host, String accion, String contenido) {
		super(id, url, urlFrom, headers, params, sesion, ip, host, accion, contenido);
	}
}
