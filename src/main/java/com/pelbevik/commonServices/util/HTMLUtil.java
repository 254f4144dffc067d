/*
 * Static passthroughs to Commons Text HTML 4 escaping: encode turns & into &amp;, and decode turns
 * it back.
 */
package com.pelbevik.commonServices.util;

import org.apache.commons.text.StringEscapeUtils;

public class HTMLUtil {
	public static String encode(String html) {
		return StringEscapeUtils.escapeHtml4(html);
	}

	public static String decode(String html) {
		return StringEscapeUtils.unescapeHtml4(html);
	}
}
