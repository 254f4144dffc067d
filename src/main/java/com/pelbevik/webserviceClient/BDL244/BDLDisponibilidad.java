package com.pelbevik.webserviceClient.BDL244;

import com.pelbevik.interfaces.BDL244.IBDLDisponibilidad;
import com.pelbevik.interfaces.BDL244.IBDLHotel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The hotels that the BDL service offers for a search.
 */
public class BDLDisponibilidad implements IBDLDisponibilidad, Serializable {
	/**
	 * Live list: ordenaHotelesASC and DESC sort it in place through getHoteles.
	 */
	public ArrayList<IBDLHotel> hoteles = new ArrayList<IBDLHotel>();

	public List<IBDLHotel> getHoteles() {
		return hoteles;
	}
}
