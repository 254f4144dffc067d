/*
 * Maps one mail row by field access; with setters only, it is filled by callers and saved, and
 * never read back through its own methods.
 */
package com.pelbevik.data.BDL.ddbb.hibernate.pojo;

import com.pelbevik.interfaces.data.BDL.IBdlReservasMails;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

/**
 * A mail sent for a reservation, with the text that was sent.
 */
@Entity
public class HibernateBdlReservasMails implements IBdlReservasMails {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	/**
	 * A plain int, not a mapped relation, so the mapping ties it to no reservation row; left unset
	 * it stays 0.
	 */
	private int bdlIdReserva;
	private String bdlAsunto, bdlCc, bdlCco, bdlFrom, bdlTo;
	@Lob
	private String bdlMail;

	public void setBdlAsunto(String asunto) {this.bdlAsunto = asunto;}
	public void setBdlCc(String cc) {this.bdlCc = cc;}
	public void setBdlCco(String cco) {this.bdlCco = cco;}
	public void setBdlFrom(String from) {this.bdlFrom = from;}
	public void setBdlIdReserva(int idReserva) {this.bdlIdReserva = idReserva;}
	public void setBdlMail(String mail) {this.bdlMail = mail;}
	public void setBdlTo(String to) {this.bdlTo = to;}
}
