/*
 * Keeps a text under an identifier with a Calendar date; only the text can be read through a
 * method.
 */
package com.pelbevik.data.gen.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.gen.IGenCache;

import java.util.Calendar;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

@Entity
public class HibernateGenCache implements IGenCache {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	private String trdIdentificador;
	@Lob
	private String trdDetalle;
	private Calendar trdFecha;

	/**
	 * Hibernate needs this no-argument constructor to build objects when loading rows.
	 */
	public HibernateGenCache() {
	}

	/**
	 * Leaves id null, so saving inserts a new row.
	 */
	public HibernateGenCache(String identificador, String detalle, Calendar fecha) {
		trdIdentificador = identificador;
		trdDetalle = detalle;
		trdFecha = fecha;
	}

	public String getTrdDetalle() {
		return trdDetalle;
	}
}
