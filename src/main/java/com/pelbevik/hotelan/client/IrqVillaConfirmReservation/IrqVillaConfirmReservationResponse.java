package com.pelbevik.hotelan.client.IrqVillaConfirmReservation;

import java.io.Serializable;

/**
 * The answer to a confirmation: the locator, or why it was refused.
 */
public class IrqVillaConfirmReservationResponse implements Serializable {
	public boolean confirmed;
	/**
	 * Public fields with no checks; read confirmed before relying on locata or error.
	 */
	public String locata, error;
}
