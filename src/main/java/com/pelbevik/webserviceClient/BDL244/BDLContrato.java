package com.pelbevik.webserviceClient.BDL244;

import com.pelbevik.interfaces.BDL244.IBDLContrato;
import com.pelbevik.interfaces.BDL244.IBDLDistribucion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A contract of a hotel: its classification, its comments ("...##TYPE##text") and the rooms it
 * gives for each asked distribution.
 */
public class BDLContrato implements IBDLContrato, Serializable {
	public String nombre, codigoClasificacion;
	public Double precio;
	public ArrayList<String> comentarios = new ArrayList<String>();
	/**
	 * The getters hand out these lists themselves, so changes made by callers show up here.
	 */
	public ArrayList<IBDLDistribucion> distribuciones = new ArrayList<IBDLDistribucion>();

	public List<IBDLDistribucion> getDistribuciones() {
		return distribuciones;
	}

	public List<String> getComentarios() {
		return comentarios;
	}

	public String getCodigoClasificacion() {
		return codigoClasificacion;
	}
}
