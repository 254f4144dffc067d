/*
 * Maps one menu entry per site, class id and language: code, text, url and an integer order; ids
 * are assigned by hand.
 */
package com.pelbevik.data.gen.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.gen.IGenMenus;
import com.pelbevik.interfaces.data.gen.IMenu;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class HibernateGenMenus implements IGenMenus, IMenu {
	@Id
	private int id;
	private String site;
	private int idClase;
	private String idioma;
	private String codMenu;
	private String texto;
	private String url;
	private int orden;
}
