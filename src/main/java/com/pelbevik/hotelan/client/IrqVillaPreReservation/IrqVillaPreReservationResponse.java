package com.pelbevik.hotelan.client.IrqVillaPreReservation;

import java.io.Serializable;

/**
 * A pre-reservation: its id, and the check code that confirms it.
 */
public class IrqVillaPreReservationResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public String reserveId, cs, hotelId, roomId, boardId;
	public Double price;
}
