package com.pelbevik.commonServices.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the program's settings from pcrsmodel.properties, or the file set with setPropetyFile,
 * on the classpath.
 */
public class AppModelProperties {
	private String propertyFile = "pcrsmodel.properties";

	/**
	 * Takes effect from the next getProperty call.
	 */
	public void setPropetyFile(String file) {
		propertyFile = file;
	}

	/**
	 * The file is loaded again on each call; a missing key gives null, and a missing file gives
	 * FileNotFoundException.
	 */
	public String getProperty(String param) throws IOException {
		InputStream in = getClass().getClassLoader().getResourceAsStream(propertyFile);
		if (in == null)
			throw new FileNotFoundException(propertyFile);
		Properties properties = new Properties();
		try {
			properties.load(in);
		} finally {
			in.close();
		}
		return properties.getProperty(param);
	}
}
