/*
 * An availability result that exposes only its list of hotels.
 */
package com.pelbevik.interfaces.BDL244;

import java.util.List;

public interface IBDLDisponibilidad {
	public List<IBDLHotel> getHoteles();
}
