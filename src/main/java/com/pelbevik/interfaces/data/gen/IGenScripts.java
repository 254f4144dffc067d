/*
 * Memberless type for a site's script rows, listed in id order.
 */
package com.pelbevik.interfaces.data.gen;

public interface IGenScripts {
}
