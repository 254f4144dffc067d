/*
 * Wraps a list of Villa offers.
 */
package com.pelbevik.hotelan.client.IrqVillaAvailablePrice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The villas available for a search.
 */
public class IrqVillaAvailablePriceResponse implements Serializable {
	private ArrayList<Villa> villa = new ArrayList<Villa>();

	/**
	 * Returns the live list, so a caller's set or add changes this response.
	 */
	public List<Villa> getVilla() {
		return villa;
	}
}
