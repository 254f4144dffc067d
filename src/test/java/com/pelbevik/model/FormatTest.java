package com.pelbevik.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.GregorianCalendar;
import org.junit.jupiter.api.Test;

/**
 * Jobs 17 (properties) and 18 (formatting), through PCRSModel as Main creates it.
 */
class FormatTest {

	@Test
	void properties() throws Exception {
		PCRSModel model = new PCRSModel();
		assertEquals("3025", model.getProperty("mail.smtp.port"));
		assertEquals("localhost", model.getProperty("pcrsmodel.properties", "mail.smtp.host"));
		assertEquals("", model.getProperty("missing.properties", "mail.smtp.host"));
	}

	@Test
	void formatting() throws Exception {
		PCRSModel model = new PCRSModel();
		assertEquals("07/03/2027", model.formatDate(new GregorianCalendar(2027, 2, 7)));
		assertEquals("07/03/2027", Main.formatDate(new GregorianCalendar(2027, 2, 7)));
		assertNull(model.formatDate(null));
		assertEquals("1234,50", model.twoDecimalFormat(1234.5));
		assertEquals("0,10", Main.twoDecimalFormat(0.1));
		assertEquals("&lt;b&gt;Ni&ntilde;o &amp;&lt;/b&gt;", model.encodeHTML("<b>Niño &</b>"));
		assertEquals("<b>Niño</b>", model.decodeHTML("&lt;b&gt;Ni&ntilde;o&lt;/b&gt;"));
		assertNull(model.encodeHTML(null));
	}
}
