/*
 * Maps a key-value pair per site; the id is set by hand.
 */
package com.pelbevik.data.gen.ddbb.hibernate.pojo;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class HibernateGenConfig {
	@Id
	private int id;
	private String site;
	private String genClave;
	private String genValor;
}
