/*
 * Scopes the config, banner, image, menu, meta, script and style queries by the site given at
 * construction. Language resources, cache, sessions, monitoring, errors and tracking ignore the
 * site. Every read and write goes through the list, first, get and save helpers inherited from
 * HibernateFacade. All instances share one Velocity engine, built lazily under a lock.
 * renderTemplate produces the text that sendTemplate mails. setThreadTracking runs setTracking by
 * name on another thread, so the two methods must keep matching parameter lists.
 */
package com.pelbevik.model.gen.facade;

import com.pelbevik.commonServices.ddbb.HibernateFacade;
import com.pelbevik.commonServices.thread.ThreadException;
import com.pelbevik.commonServices.thread.ThreadManager;
import com.pelbevik.commonServices.util.AppModelProperties;
import com.pelbevik.commonServices.util.XMLStreamUtil;
import com.pelbevik.data.gen.ddbb.hibernate.pojo.HibernateGenCache;
import com.pelbevik.data.gen.ddbb.hibernate.pojo.HibernateGenErrores;
import com.pelbevik.data.gen.ddbb.hibernate.pojo.HibernateGenMonitor;
import com.pelbevik.data.gen.ddbb.hibernate.pojo.HibernateGenSesion;
import com.pelbevik.data.gen.ddbb.hibernate.pojo.HibernateGenTracking;
import com.pelbevik.interfaces.data.gen.IGenBanners01;
import com.pelbevik.interfaces.data.gen.IGenCache;
import com.pelbevik.interfaces.data.gen.IGenErrores;
import com.pelbevik.interfaces.data.gen.IGenImages;
import com.pelbevik.interfaces.data.gen.IGenMenus;
import com.pelbevik.interfaces.data.gen.IGenMetas;
import com.pelbevik.interfaces.data.gen.IGenMonitor;
import com.pelbevik.interfaces.data.gen.IGenScripts;
import com.pelbevik.interfaces.data.gen.IGenStyles;
import com.pelbevik.interfaces.data.gen.IGenTracking;
import com.pelbevik.interfaces.data.gen.IMenu;
import com.pelbevik.interfaces.model.gen.sesion.ISesion;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Properties;
import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * The general services of one site: its configuration and texts, content, cache, web sessions,
 * monitoring, and the Velocity templates it renders and mails.
 */
public class ModelGenFacade extends HibernateFacade {
	/**
	 * Shared by every instance and created by getVelocity on the first render; once set, it is
	 * never replaced.
	 */
	private static VelocityEngine velocity;
	/**
	 * Filters the per-site queries; it is set only in the constructor.
	 */
	private String site;

	public ModelGenFacade(String site) {
		this.site = site;
	}

	public Hashtable<String, String> getGenConfig() {
		// If a key appears in two rows, the later row's value wins, because put overwrites.
		return mapa("select genClave, genValor from HibernateGenConfig where site = ?1", site);
	}

	public Hashtable<String, String> getHashResources(String idioma) {
		// Gives the texts of one language across all sites, keyed by genClave.
		return mapa("select genClave, genTexto from HibernateGenResources where idioma = ?1", idioma);
	}

	/**
	 * Turns two-column rows into a map with the first column as key. Hashtable throws
	 * NullPointerException on a null key or value, so a single null cell aborts the whole load.
	 */
	private Hashtable<String, String> mapa(String hql, String param) {
		Hashtable<String, String> ret = new Hashtable<String, String>();
		for (Object[] row : this.<Object[]>list(hql, param))
			ret.put((String) row[0], (String) row[1]);
		return ret;
	}

	public Hashtable<String, StringBuffer> getGeneralResources() {
		Hashtable<String, StringBuffer> ret = new Hashtable<String, StringBuffer>();
		// Ordering by language and then key keeps the lines of each language sorted in its buffer.
		for (Object[] row : this.<Object[]>list("select idioma, genClave, genTexto from HibernateGenResources order by idioma, genClave")) {
			// Each language gets one buffer in properties form. For example, a row (es, titulo,
			// Hola) appends "titulo=Hola\n" to the es buffer.
			ret.putIfAbsent((String) row[0], new StringBuffer());
			ret.get(row[0]).append(row[1]).append('=').append(row[2]).append('\n');
		}
		return ret;
	}

	public ArrayList<IGenBanners01> getBanners01(String idioma) {
		// Placeholders ?1 and ?2 bind the trailing arguments in order.
		return list("from HibernateGenBanners01 where site = ?1 and idioma = ?2 order by id", site, idioma);
	}

	public ArrayList<IGenImages> getGenImages() {
		return list("from HibernateGenImages where site = ?1 order by id", site);
	}

	public ArrayList<IGenMenus> getGenMenus(int idClase) {
		// Filters by menu class rather than by language, unlike getMenus.
		return list("from HibernateGenMenus where site = ?1 and idClase = ?2 order by orden", site, idClase);
	}

	public ArrayList<IMenu> getMenus(String idioma, String codMenu) {
		return list("from HibernateGenMenus where site = ?1 and idioma = ?2 and codMenu = ?3 order by orden", site, idioma, codMenu);
	}

	public ArrayList<IGenMetas> getGenMetas() {
		return list("from HibernateGenMetas where site = ?1 order by id", site);
	}

	public ArrayList<IGenScripts> getGenScripts() {
		return list("from HibernateGenScripts where site = ?1 order by id", site);
	}

	public ArrayList<IGenStyles> getGenStyles() {
		return list("from HibernateGenStyles where site = ?1 order by id", site);
	}

	public IGenCache setCache(String id, String detalle, GregorianCalendar cal) {
		// Readers order by trdFecha and then id, newest first, so several rows can share one
		// identifier. The availability test counts two rows for one search after an expiry.
		return save(new HibernateGenCache(id, detalle, cal));
	}

	public IGenCache getCacheById(String id) {
		// Returns the newest row for the identifier, with ties on trdFecha going to the higher id.
		// This method does not check the row's age.
		return first("from HibernateGenCache where trdIdentificador = ?1 order by trdFecha desc, id desc", id);
	}

	public ArrayList<IGenCache> getCache(String id, GregorianCalendar desde, GregorianCalendar hasta) {
		// Both date bounds are inclusive, as with HQL between.
		return list("from HibernateGenCache where trdIdentificador = ?1 and trdFecha between ?2 and ?3 order by trdFecha desc, id desc", id, desde, hasta);
	}

	public ISesion getGenSesion(String idSesion) {
		// Primary-key lookup by session id.
		return get(HibernateGenSesion.class, idSesion);
	}

	public void setGenSesion(String idSesion, Hashtable<String, Object> sesion) {
		// Stores the whole attribute table under the session id.
		save(new HibernateGenSesion(idSesion, sesion));
	}

	public IGenMonitor setMonitor(int id, String url, String urlFrom, String headers, String params, String session, String ip, String host, String action, String toString) {
		// An id of 0 means no id and is passed as null; any other value is kept.
		return save(new HibernateGenMonitor(id == 0 ? null : id, url, urlFrom, headers, params, session, ip, host, action, toString));
	}

	public IGenErrores setErrores(int id, String url, String urlFrom, String headers, String params, String session, String ip, String host, String action, String toString, String msg, String error) {
		// Maps id 0 to null in the same way as setMonitor.
		return save(new HibernateGenErrores(id == 0 ? null : id, url, urlFrom, headers, params, session, ip, host, action, toString, msg, error));
	}

	public IGenTracking setTracking(String nivelTracking, String gtrIdeses, String gtrTmpven, String gtrIdven, String gtrNumexp, String gtrOricla, String gtrOrimet, String gtrDesgtr, String gtrTipgtr,
			String gtrDatos, String gtrMaquina, String gtrSite, String gtrLine) {
		return save(new HibernateGenTracking(nivelTracking, gtrIdeses, gtrTmpven, gtrIdven, gtrNumexp, gtrOricla, gtrOrimet, gtrDesgtr, gtrTipgtr, gtrDatos, gtrMaquina, gtrSite, gtrLine));
	}

	/**
	 * Stores the tracking on a thread of its own, its data object as XML.
	 */
	public void setThreadTracking(String nivelTracking, String gtrIdeses, String gtrTmpven, String gtrIdven, String gtrNumexp, String gtrOricla, String gtrOrimet, String gtrDesgtr, String gtrTipgtr,
			Object gtrDatos, String gtrMaquina, String gtrSite, String gtrLine) throws InterruptedException, ThreadException {
		// ThreadManager finds setTracking by name and by these 13 parameter types, so the types
		// must match its signature. All are String.
		Class[] tipos = new Class[13];
		java.util.Arrays.fill(tipos, String.class);
		// The data object goes in the tenth slot as XML so that it fits setTracking's String
		// parameter.
		Object[] params = { nivelTracking, gtrIdeses, gtrTmpven, gtrIdven, gtrNumexp, gtrOricla, gtrOrimet, gtrDesgtr, gtrTipgtr, XMLStreamUtil.xmlSaveObject(gtrDatos), gtrMaquina, gtrSite, gtrLine };
		ThreadManager.start("HILO_setTracking", this, "setTracking", tipos, params, 4000);
	}

	/**
	 * Renders the template templates/lang/template.vm with att as its context; null when it fails.
	 */
	public String renderTemplate(String template, String lang, Hashtable<String, Object> att) {
		try {
			StringWriter out = new StringWriter();
			// Resolved from the classpath as templates/<lang>/<template>.vm and read as UTF-8. For
			// example, template voucher with lang es loads templates/es/voucher.vm.
			getVelocity().getTemplate("templates/" + lang + "/" + template + ".vm", "UTF-8").merge(new VelocityContext(att), out);
			return out.toString();
		} catch (Exception e) {
			// Any failure, such as a missing template, is printed and turned into null, so callers
			// must check for null.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Synchronized so that concurrent first calls build a single engine.
	 */
	private static synchronized VelocityEngine getVelocity() {
		if (velocity == null) {
			Properties p = new Properties();
			// Templates are loaded only from the classpath.
			p.setProperty("resource.loaders", "class");
			p.setProperty("resource.loader.class.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
			// Adds public-field access to the default introspection, so templates can read public
			// fields without getters.
			p.setProperty("introspector.uberspect.class", "org.apache.velocity.util.introspection.UberspectImpl, org.apache.velocity.util.introspection.UberspectPublicFields");
			velocity = new VelocityEngine(p);
		}
		return velocity;
	}

	/**
	 * Renders the template and mails it as HTML through the SMTP server the properties name. It
	 * gives the rendered text when the mail was accepted, and null when it could not be sent.
	 */
	public String sendTemplate(String images, String template, String lang, Hashtable<String, Object> att, String asunto, String to, String cc, String cco, String from) {
		// Renders first; on success, this same text is returned.
		String html = renderTemplate(template, lang, att);
		try {
			// Only host and port are copied from AppModelProperties, so every other mail setting
			// keeps its JavaMail default.
			AppModelProperties properties = new AppModelProperties();
			Properties p = new Properties();
			for (String k : new String[] { "mail.smtp.host", "mail.smtp.port" })
				p.setProperty(k, properties.getProperty(k));
			MimeMessage msg = new MimeMessage(Session.getInstance(p));
			// The true flag makes parsing strict, so a malformed address throws and the method
			// returns null.
			msg.setFrom(new InternetAddress(from, true));
			msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to, true));
			// A null cc or cco simply leaves that header out.
			if (cc != null)
				msg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc, true));
			if (cco != null)
				msg.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(cco, true));
			// The subject is encoded as UTF-8, as the HTML body is.
			msg.setSubject(asunto, "UTF-8");
			msg.setContent(html, "text/html; charset=UTF-8");
			// If the server refuses the message, this throws and the method returns null instead
			// of the text.
			Transport.send(msg);
			return html;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
