/*
 * Setters that fill a stored mail record tied to a reservation by its id; BDLFactory244 creates
 * and saves these records.
 */
package com.pelbevik.interfaces.data.BDL;

public interface IBdlReservasMails {
	public void setBdlAsunto(String asunto);
	public void setBdlCc(String cc);
	public void setBdlCco(String cco);
	public void setBdlFrom(String from);
	public void setBdlIdReserva(int idReserva);
	public void setBdlMail(String mail);
	public void setBdlTo(String to);
}
