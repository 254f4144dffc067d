package com.pelbevik.hotelan.client.IrqVillaAvailablePrice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A villa: its data in one language and, in an availability answer, its cheapest room and
 * board for the stay, with the price and prepayment.
 */
public class Villa implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id, name, destinationId, zoneId, typeId, type, description;
	public ArrayList<String> facilities = new ArrayList<String>();
	public String roomId, boardId;
	public Double price, prepayment;
}
