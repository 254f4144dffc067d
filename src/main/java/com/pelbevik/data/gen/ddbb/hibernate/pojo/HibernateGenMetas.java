/*
 * Maps a name and content pair per site; rows supply their own id.
 */
package com.pelbevik.data.gen.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.gen.IGenMetas;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class HibernateGenMetas implements IGenMetas {
	@Id
	private int id;
	private String site;
	private String nombre;
	private String contenido;
}
