package com.pelbevik.data.hotelan.ddbb.hibernate.pojo;

import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;

/**
 * The local copy of a provider's villa in one language, as XMLStreamUtil XML.
 */
@Entity
public class HibernateHoteles {
	@Id
	private String hlClave;
	private String hlIdHotel, hlIdioma;
	@Lob
	private String hlVilla;
	/**
	 * The build time, so each refresh through guarda stamps the row again.
	 */
	private Date hlFecha = new Date();

	public HibernateHoteles() {
	}

	public HibernateHoteles(String idHotel, String idioma, String villa) {
		// The key joins id and language: villa 42 in "en" is "42/en", and saving the same pair
		// again overwrites that row.
		hlClave = idHotel + "/" + idioma;
		hlIdHotel = idHotel;
		hlIdioma = idioma;
		hlVilla = villa;
	}
}
