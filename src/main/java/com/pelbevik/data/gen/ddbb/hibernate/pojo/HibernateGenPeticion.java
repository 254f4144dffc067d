/*
 * Holds the request fields shared by the monitor and error entities; as a mapped superclass it has
 * no table, and each subclass maps these columns into its own.
 */
package com.pelbevik.data.gen.ddbb.hibernate.pojo;

import java.util.Date;
import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.MappedSuperclass;

/**
 * A request the site saw, as its monitor and error rows keep it; id null makes a new row.
 */
@MappedSuperclass
public class HibernateGenPeticion {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	/**
	 * The annotation covers all five fields declared on this line.
	 */
	@Column(length = 4000)
	private String url, urlFrom, headers, params, sesion;
	private String ip, host, accion;
	@Lob
	private String contenido;
	/**
	 * Stamped at construction; loading a row overwrites it with the stored date.
	 */
	private Date fecha = new Date();

	public HibernateGenPeticion() {
	}

	public HibernateGenPeticion(Integer id, String url, String urlFrom, String headers, String params, String sesion, String ip, String host, String accion, String contenido) {
		this.id = id;
		this.url = url;
		this.urlFrom = urlFrom;
		this.headers = headers;
		this.params = params;
		this.sesion = sesion;
		this.ip = ip;
		this.host = host;
		this.accion = accion;
		this.contenido = contenido;
	}
}
