package com.pelbevik.webserviceClient.BDL244;

import com.pelbevik.interfaces.BDL244.IBDLDistribucion;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The guests of one asked room and the rooms booked for them.
 */
public class BDLDistribucion implements IBDLDistribucion, Serializable {
	public int adultos, ninos;
	public ArrayList<String> edades = new ArrayList<String>();
	public ArrayList<String> habitaciones = new ArrayList<String>();
	public Double precio;
	private ArrayList<String> textosLenguas;

	/**
	 * The words for adults, adult, children, child and years, in that order.
	 */
	public void setTextosLenguas(ArrayList<String> textos) {
		textosLenguas = textos;
	}

	/**
	 * The guests in the given words, such as "2 Adultos 1 niño (5 años)".
	 */
	public String getStringOcupacion() {
		// textosLenguas must be set first. Exactly one takes the singular, 0 the plural; adultos
		// 2, ninos 1, edades [5] give the example above.
		String ret = adultos + " " + textosLenguas.get(adultos == 1 ? 1 : 0);
		if (ninos > 0)
			ret += " " + ninos + " " + textosLenguas.get(ninos == 1 ? 3 : 2) + " (" + String.join(", ", edades) + " " + textosLenguas.get(4) + ")";
		return ret;
	}

	public ArrayList<String> getStringHabitaciones() {
		return habitaciones;
	}
}
