/*
 * Checks PCRSModel against the shared test database and the GreenMail server. It covers
 * configuration and menu content, template rendering and sending, web sessions, cache entries,
 * tracking and error logging, property lookup, and date, number and HTML formatting. The tests
 * read their results back from the model or straight from the tables through query.
 */
package com.pelbevik.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelbevik.data.gen.ddbb.hibernate.pojo.HibernateGenSesion;

import java.util.GregorianCalendar;
import java.util.Hashtable;
import org.junit.jupiter.api.Test;

/**
 * Site content, templates and mail, web sessions, cache, monitoring, properties and formatting.
 */
class SiteTest extends ModelTest {
	/**
	 * JUnit 5 creates a new test instance for each test method by default, so each test starts
	 * with an empty map.
	 */
	Hashtable<String, Object> att = new Hashtable<String, Object>();

	@Test
	void content() throws Exception {
		assertEquals("21", model.getGenConfig().get("IVA"));
		assertEquals("Adults", model.getHashResources("en").get("lang.gen.glo.Adultos"));
		assertTrue(model.getAllResources().get("es").toString().contains("lang.gen.glo.nino=niño\n"));
		assertEquals(2, model.getBanners01("en").size());
		assertEquals(3, model.getGenMenus(1).size());
		assertEquals(2, model.getMenus("es", "TOP").size());
		// The product is 2 only when one of the four lists has two items and the other three have
		// one each.
		assertEquals(2, model.getGenImages().size() * model.getGenMetas().size() * model.getGenScripts().size() * model.getGenStyles().size());
	}

	@Test
	void templatesAndMail() throws Exception {
		att.put("elapsed", 5);
		assertTrue(model.renderTemplate("actualizacionPortVill", "any", att).contains("Minutos: 5"));
		// An unknown template name renders to null rather than throwing.
		assertNull(model.renderTemplate("noSuchTemplate", "any", att));
		model.sendTemplate(null, "actualizacionPortVill", "any", att, "Informe", "a@mail.example", "b@mail.example", null, "c@mail.example");
		assertTrue(mails().startsWith("Informe TO a@mail.example\n<html>"));
		assertEquals(2, mail.getReceivedMessages().length);
		// A malformed recipient address makes sendTemplate return null.
		assertNull(model.sendTemplate(null, "actualizacionPortVill", "any", att, "Informe", "bad@@mail", null, null, "c@mail.example"));
	}

	@Test
	void sessions() throws Exception {
		att.put("idioma", "es");
		model.setGenSesion("web1", att);
		att.put("idioma", "en");
		// Saving the same session id a second time replaces the stored value, so "en" is read back
		// after the close.
		model.setGenSesion("web1", att);
		model.closeSession();
		assertEquals("en", ((HibernateGenSesion) model.getGenSesion("web1")).getSesion().get("idioma"));
		model.clearSession();
		// After clearSession, an id that was never saved gives null.
		assertNull(model.getGenSesion("web2"));
	}

	@Test
	void cache() throws Exception {
		GregorianCalendar antes = new GregorianCalendar();
		antes.add(GregorianCalendar.HOUR, -1);
		model.setCache("C1", "nuevo", new GregorianCalendar());
		// "nuevo" is dated now and written first, and "viejo" is dated an hour earlier and written
		// second; the read must still return "nuevo".
		model.setCache("C1", "viejo", antes);
		assertEquals("nuevo", model.getCacheById("C1").getTrdDetalle());
		assertNull(model.getCacheById("C2"));
	}

	@Test
	void monitoring() throws Exception {
		model.setMonitor(0, "/es", "/", "h", "p", "s", "127.0.0.1", "host", "buscar", "x");
		model.setTracking("1", "web1", "t", "v", "n", "cla", "met", "des", "tip", "datos", "m", "OL4U", "10");
		model.setThreadTracking("1", "web2", "t", "v", "n", "cla", "met", "des", "tip", 7, "m", "OL4U", "11");
		// The assertion below needs the web2 row written by setThreadTracking to exist after this
		// one-second pause.
		Thread.sleep(1000);
		// The int argument 7 is stored as the text "<int>7</int>".
		assertEquals("<int>7</int>", query("select gtrDatos from HibernateGenTracking where gtrIdeses = 'web2'").get(0));
		assertEquals(1, query("from HibernateGenMonitor").size());

		Hashtable<String, String> env = new Hashtable<String, String>();
		for (String k : new String[] { "urlFrom", "params", "preSession", "ip", "host", "Action" })
			env.put(k, k);
		env.put("url", "u".repeat(300));
		env.put("headers", "h".repeat(5000));
		model.setErrorToDDBB(env, new Exception("m".repeat(2500), new IllegalStateException("causa")));
		// The explicit type argument makes query return a List<Object[]>, so each selected column
		// can be read by index.
		Object[] err = this.<Object[]>query("select url, headers, msg, error from HibernateGenErrores").get(0);
		// A 300-character url is cut to 247 characters plus "...", which is 250 in all.
		assertEquals("u".repeat(247) + "...", err[0]);
		// Headers of 5000 characters are cut to 4000, and the 2500-character message is cut to
		// 2000; the stored error text still contains the cause's message.
		assertEquals(4000, ((String) err[1]).length());
		assertEquals(2000, ((String) err[2]).length());
		assertTrue(((String) err[3]).contains("causa"));
	}

	@Test
	void properties() throws Exception {
		assertEquals("3025", model.getProperty("mail.smtp.port"));
		assertEquals("localhost", model.getProperty("pcrsmodel.properties", "mail.smtp.host"));
		// A properties file that does not exist gives an empty string, not null.
		assertEquals("", model.getProperty("missing.properties", "mail.smtp.host"));
	}

	@Test
	void formatting() throws Exception {
		// GregorianCalendar months start at zero, so month 2 is March, formatted day first as
		// 07/03/2027.
		assertEquals("07/03/2027", model.formatDate(new GregorianCalendar(2027, 2, 7)));
		assertEquals("07/03/2027", Main.formatDate(new GregorianCalendar(2027, 2, 7)));
		assertNull(model.formatDate(null));
		// Grouping uses dots and the decimal mark is a comma, always with two decimals: 1234.5
		// becomes "1.234,50".
		assertEquals("1.234,50", model.twoDecimalFormat(1234.5));
		assertEquals("1.234.567,10", Main.twoDecimalFormat(1234567.1));
		// The ñ becomes &ntilde; and the ampersand becomes &amp; besides the angle brackets, and
		// decodeHTML reverses both.
		assertEquals("&lt;b&gt;Ni&ntilde;o &amp;&lt;/b&gt;", model.encodeHTML("<b>Niño &</b>"));
		assertEquals("<b>Niño</b>", model.decodeHTML("&lt;b&gt;Ni&ntilde;o&lt;/b&gt;"));
		assertNull(model.encodeHTML(null));
	}
}
