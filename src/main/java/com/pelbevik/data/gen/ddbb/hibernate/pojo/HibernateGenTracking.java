/*
 * Maps one tracking row: twelve short strings, a large data text and a creation date, with an id
 * the database generates on insert.
 */
package com.pelbevik.data.gen.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.gen.IGenTracking;

import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

/**
 * A step of a sale that the site tracks.
 */
@Entity
public class HibernateGenTracking implements IGenTracking {
	/**
	 * Null until the row is inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	private String nivelTracking, gtrIdeses, gtrTmpven, gtrIdven, gtrNumexp, gtrOricla, gtrOrimet, gtrDesgtr, gtrTipgtr, gtrMaquina, gtrSite, gtrLine;
	@Lob
	private String gtrDatos;
	/**
	 * Stamped at construction; a loaded row overwrites it.
	 */
	private Date fecha = new Date();

	public HibernateGenTracking() {
	}

	/**
	 * gtrDatos is the tenth argument, between gtrTipgtr and gtrMaquina, unlike the field order;
	 * every parameter is a String, so a swapped argument still compiles.
	 */
	public HibernateGenTracking(String nivelTracking, String gtrIdeses, String gtrTmpven, String gtrIdven, String gtrNumexp, String gtrOricla, String gtrOrimet, String gtrDesgtr, String gtrTipgtr, String gtrDatos, String gtrMaquina, String gtrSite, String gtrLine) {
		this.nivelTracking = nivelTracking;
		this.gtrIdeses = gtrIdeses;
		this.gtrTmpven = gtrTmpven;
		this.gtrIdven = gtrIdven;
		this.gtrNumexp = gtrNumexp;
		this.gtrOricla = gtrOricla;
		this.gtrOrimet = gtrOrimet;
		this.gtrDesgtr = gtrDesgtr;
		this.gtrTipgtr = gtrTipgtr;
		this.gtrDatos = gtrDatos;
		this.gtrMaquina = gtrMaquina;
		this.gtrSite = gtrSite;
		this.gtrLine = gtrLine;
	}
}
