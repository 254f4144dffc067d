package com.pelbevik.hotelan.client.IrqDestinationList;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The villa provider's destinations: id to name.
 */
public class IrqDestinationListResponse implements Serializable {
	/**
	 * LinkedHashMap keeps the order in which entries were added.
	 */
	public LinkedHashMap<String, String> destination = new LinkedHashMap<String, String>();
}
