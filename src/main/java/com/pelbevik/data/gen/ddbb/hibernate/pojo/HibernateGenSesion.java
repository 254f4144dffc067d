/*
 * Stores a session's whole attribute table in one row under an id the caller gives; saving the
 * same id again replaces the whole table.
 */
package com.pelbevik.data.gen.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.model.gen.sesion.ISesion;

import java.util.Hashtable;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;

/**
 * A web session's contents, stored whole by its id.
 */
@Entity
public class HibernateGenSesion implements ISesion {
	@Id
	private String idSesion;
	/**
	 * Every value put in the table must be Serializable for the row to be stored.
	 */
	@Lob
	private Hashtable<String, Object> sesion;

	public HibernateGenSesion() {
	}

	public HibernateGenSesion(String idSesion, Hashtable<String, Object> sesion) {
		this.idSesion = idSesion;
		this.sesion = sesion;
	}

	/**
	 * Returns the held table itself, not a copy.
	 */
	public Hashtable<String, Object> getSesion() {
		return sesion;
	}
}
