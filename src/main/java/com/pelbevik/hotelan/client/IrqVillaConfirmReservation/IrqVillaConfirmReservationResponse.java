package com.pelbevik.hotelan.client.IrqVillaConfirmReservation;

import java.io.Serializable;

/**
 * The answer to a confirmation: the locator, or why it was refused.
 */
public class IrqVillaConfirmReservationResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean confirmed;
	public String locata, error;
}
