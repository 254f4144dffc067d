package com.pelbevik.hotelan.client.IrqDestinationZoneList;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The zones of a destination: id to name.
 */
public class IrqDestinationZoneListResponse implements Serializable {
	/**
	 * LinkedHashMap keeps the order in which entries were added.
	 */
	public LinkedHashMap<String, String> zone = new LinkedHashMap<String, String>();
}
