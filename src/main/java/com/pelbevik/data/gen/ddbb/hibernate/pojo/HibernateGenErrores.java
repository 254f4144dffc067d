package com.pelbevik.data.gen.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.gen.IGenErrores;

import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

/**
 * An error of the site with the request it came from; id null makes a new row. The column sizes
 * are the limits setErrorToDDBB cuts to.
 */
@Entity
public class HibernateGenErrores implements IGenErrores {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	@Column(length = 250)
	private String url, urlFrom;
	@Column(length = 4000)
	private String headers, params, sesion;
	private String ip, host, accion;
	@Column(length = 2000)
	private String msg;
	@Lob
	private String contenido, error;
	private Date fecha = new Date();

	public HibernateGenErrores() {
	}

	public HibernateGenErrores(Integer id, String url, String urlFrom, String headers, String params, String sesion, String ip, String host, String accion, String contenido, String msg, String error) {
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
		this.msg = msg;
		this.error = error;
	}
}
