/*
 * A distribution that takes language texts and gives occupancy and room strings.
 */
package com.pelbevik.interfaces.BDL244;

import java.util.ArrayList;

public interface IBDLDistribucion {
	public void setTextosLenguas(ArrayList<String> textos);
	public String getStringOcupacion();
	public ArrayList<String> getStringHabitaciones();
}
