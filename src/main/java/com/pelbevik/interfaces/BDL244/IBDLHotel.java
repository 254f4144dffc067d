/*
 * Read view of a hotel offer: its coordinates as text and its contracts.
 */
package com.pelbevik.interfaces.BDL244;

import java.util.List;

public interface IBDLHotel {
	public String getLatitud();
	public String getLongitud();
	public List<IBDLContrato> getContratos();
}
