package com.pelbevik.hotelan.client.IrqVillaPreReservation;

import java.io.Serializable;

/**
 * A pre-reservation: its id, and the check code that confirms it.
 */
public class IrqVillaPreReservationResponse implements Serializable {
	/**
	 * Both strings go back unchanged to getIrqVillaConfirmReservation as reserveId and cs.
	 */
	public String reserveId, cs;
	public Double price;
}
