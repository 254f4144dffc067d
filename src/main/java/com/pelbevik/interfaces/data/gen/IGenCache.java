/*
 * Gives the stored text of a cache row that ModelGenFacade saves and reads back.
 */
package com.pelbevik.interfaces.data.gen;

public interface IGenCache {
	public String getTrdDetalle();
}
