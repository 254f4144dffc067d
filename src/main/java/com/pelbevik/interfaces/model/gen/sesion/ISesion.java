/*
 * Memberless type for web sessions stored and read by session id.
 */
package com.pelbevik.interfaces.model.gen.sesion;

public interface ISesion {
}
