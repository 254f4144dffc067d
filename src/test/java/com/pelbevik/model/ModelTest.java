/*
 * Gives each model test a new PCRSModel, an in-process GreenMail SMTP server registered as a JUnit
 * 5 extension, and direct access to the database through the inherited HibernateFacade session.
 * Tests read rows with HQL through query, change them with execute, and check outgoing mail as
 * flat text with mails.
 */
package com.pelbevik.model;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.pelbevik.commonServices.ddbb.HibernateFacade;

import jakarta.mail.internet.MimeMessage;
import java.util.List;
import org.hibernate.query.Query;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.extension.RegisterExtension;

/**
 * The tests' PCRSModel, their SMTP server, and a way to read and change rows.
 */
abstract class ModelTest extends HibernateFacade {
	/**
	 * ServerSetupTest.SMTP listens on port 3025, the port that SiteTest expects the model's
	 * mail.smtp.port property to hold.
	 */
	@RegisterExtension
	static GreenMailExtension mail = new GreenMailExtension(ServerSetupTest.SMTP);
	PCRSModel model;

	@BeforeEach
	void nuevo() throws Exception {
		model = new PCRSModel();
	}

	<T> List<T> query(String hql) {
		return list(hql);
	}

	/**
	 * Parameters bind as ordinal positions ?1, ?2 and so on, in argument order, because the loop
	 * passes i + 1; the update runs and commits in its own transaction.
	 */
	void execute(String hql, Object... params) {
		getSession().beginTransaction();
		Query<?> q = getSession().createQuery(hql);
		for (int i = 0; i < params.length; i++)
			q.setParameter(i + 1, params[i]);
		q.executeUpdate();
		getSession().getTransaction().commit();
	}

	/**
	 * Each received message adds "subject TO firstRecipient", a newline, its content and a
	 * newline; only the first recipient of each message is shown.
	 */
	static String mails() throws Exception {
		String ret = "";
		for (MimeMessage m : mail.getReceivedMessages())
			ret += m.getSubject() + " TO " + m.getAllRecipients()[0] + "\n" + m.getContent() + "\n";
		return ret;
	}
}
