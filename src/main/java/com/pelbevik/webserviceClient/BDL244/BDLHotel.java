package com.pelbevik.webserviceClient.BDL244;

import com.pelbevik.interfaces.BDL244.IBDLContrato;
import com.pelbevik.interfaces.BDL244.IBDLHotel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A hotel as the BDL service gives it: its data, the contracts it offers for the asked stay, and
 * the state of a booking made on it.
 */
public class BDLHotel implements IBDLHotel, Serializable {
	public String codigo, nombre, latitud, longitud, descripcion;
	public Double precio, gastosCancelacion;
	public Date fechaEntrada, fechaSalida;
	/**
	 * estado takes values such as CONFIRMADA or CANCELADA; token is what confirmarReserva sends,
	 * locata what cancellation uses.
	 */
	public String estado, token, locata;
	public ArrayList<IBDLContrato> contratos = new ArrayList<IBDLContrato>();
	/**
	 * Null until an image or detail call fills them; LinkedHashMap keeps the groups in insertion
	 * order.
	 */
	public ArrayList<String> imagenes;
	public LinkedHashMap<String, ArrayList<String>> imagenesAgrupadas, facilidadesAgrupadas;

	public String getLatitud() {
		return latitud;
	}

	public String getLongitud() {
		return longitud;
	}

	public List<IBDLContrato> getContratos() {
		return contratos;
	}
}
