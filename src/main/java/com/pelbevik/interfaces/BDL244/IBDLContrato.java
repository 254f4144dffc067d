/*
 * Read-only view of a contract: its distributions, comments and classification code.
 */
package com.pelbevik.interfaces.BDL244;

import java.util.List;

public interface IBDLContrato {
	public List<IBDLDistribucion> getDistribuciones();
	public List<String> getComentarios();
	public String getCodigoClasificacion();
}
