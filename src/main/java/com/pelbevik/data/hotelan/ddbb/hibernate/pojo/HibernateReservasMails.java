/*
 * Maps one mail row by field access; with setters only, it is filled by callers and saved through
 * HotelanFacade.setReservaMails.
 */
package com.pelbevik.data.hotelan.ddbb.hibernate.pojo;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

/**
 * A mail sent for a villa reservation, with the text that was sent.
 */
@Entity
public class HibernateReservasMails {
	/**
	 * Null on new objects, so saving inserts a row.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	/**
	 * A plain Integer, not a mapped relation, so the mapping enforces no link to a reservation
	 * row.
	 */
	private Integer hlIdReserva;
	private String hlAsunto, hlCc, hlCco, hlFrom, hlTo;
	@Lob
	private String hlMail;

	public void setHlAsunto(String asunto) {this.hlAsunto = asunto;}
	public void setHlCc(String cc) {this.hlCc = cc;}
	public void setHlCco(String cco) {this.hlCco = cco;}
	public void setHlFrom(String from) {this.hlFrom = from;}
	public void setHlIdReserva(Integer idReserva) {this.hlIdReserva = idReserva;}
	public void setHlMail(String mail) {this.hlMail = mail;}
	public void setHlTo(String to) {this.hlTo = to;}
}
