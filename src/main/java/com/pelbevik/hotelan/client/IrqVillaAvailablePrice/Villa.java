package com.pelbevik.hotelan.client.IrqVillaAvailablePrice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A villa in one language; in an availability answer, with a room and board, price and prepayment.
 */
public class Villa implements Serializable {
	public String id, name, destinationId, zoneId, typeId, type, description;
	public ArrayList<String> facilities = new ArrayList<String>();
	public String roomId, boardId;
	/**
	 * Boxed, so both are null until set; getVillaAvailableRich sets both.
	 */
	public Double price, prepayment;
}
