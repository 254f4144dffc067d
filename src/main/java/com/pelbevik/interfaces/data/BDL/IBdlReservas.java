/*
 * Read view of a stored BDL reservation: hotel, locator, contact, stay dates, amounts, option
 * flags held as strings, and an invoice number, the only writable field.
 */
package com.pelbevik.interfaces.data.BDL;

import java.util.Date;

public interface IBdlReservas {
	public Integer getId();
	public String getBdlHotel();
	public String getBdlNombreHotel();
	public String getBdlLocata();
	public String getBdlEmail();
	public String getBdlIdioma();
	public Date getBdlEntrada();
	public Date getBdlSalida();
	public Date getBdlFechaGastos();
	public Date getBdlTimcre();
	public Double getBdlImporteTotal();
	public Double getBdlImportePagado();
	public Double getBdlGastos();
	public String getBdlRadioTipoPago();
	public String getBdlCheckContacto();
	public String getBdlCheckAceptoCondidiones();
	public String getBdlCheckRecibirOfertas();
	public String getBdlCheckFactura();
	/**
	 * getUltimaFactura counts only numbers above 0 as invoiced, so 0 means none has been assigned
	 * yet.
	 */
	public int getBdlFacturaNumero();
	public void setBdlFacturaNumero(int numero);
}
