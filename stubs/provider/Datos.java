package provider;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the data files of the stand-ins.
 */
class Datos {
	static ArrayList<String> lineas(String fichero) {
		ArrayList<String> ret = new ArrayList<String>();
		try {
			for (String line : new String(Datos.class.getResourceAsStream(fichero).readAllBytes(), StandardCharsets.UTF_8).split("\n"))
				if (!line.startsWith("#"))
					ret.add(line);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return ret;
	}
}
