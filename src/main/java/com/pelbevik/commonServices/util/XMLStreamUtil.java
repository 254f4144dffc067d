package com.pelbevik.commonServices.util;

import com.thoughtworks.xstream.XStream;

/**
 * Stores objects as XML text and reads them back (XStream). Only the program's own types and the
 * JDK's are allowed when reading.
 */
public class XMLStreamUtil {
	/**
	 * Configured once in the static block before any call can use it.
	 */
	private static final XStream xstream = new XStream();
	static {
		// Reading XML that names any other class fails with an exception instead of building it.
		xstream.allowTypesByWildcard(new String[] { "com.pelbevik.**", "java.**" });
	}

	public static String xmlSaveObject(Object o) {
		return xstream.toXML(o);
	}

	public static Object xmlLoadObject(String xml) {
		return xstream.fromXML(xml);
	}
}
