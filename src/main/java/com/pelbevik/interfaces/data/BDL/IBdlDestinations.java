/*
 * Memberless type for destination rows, listed and looked up by language.
 */
package com.pelbevik.interfaces.data.BDL;

public interface IBdlDestinations {
}
