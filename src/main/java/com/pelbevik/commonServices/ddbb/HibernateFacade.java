package com.pelbevik.commonServices.ddbb;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.query.Query;

import java.util.ArrayList;
import javax.persistence.Persistence;

/**
 * The base of the facades that read and write the database: one session factory for the program
 * (META-INF/persistence.xml: an embedded H2 database that starts with the rows of import.sql),
 * and a session of each facade's own for each thread.
 */
public class HibernateFacade {
	/**
	 * One factory for every facade and thread; getFactory builds it on first use under the class
	 * lock.
	 */
	private static SessionFactory factory;
	/**
	 * Each facade keeps its own session per thread, so two threads on one facade never share a
	 * Session.
	 */
	private final ThreadLocal<Session> session = new ThreadLocal<Session>();

	private static synchronized SessionFactory getFactory() {
		if (factory == null)
			factory = Persistence.createEntityManagerFactory("pcrs").unwrap(SessionFactory.class);
		return factory;
	}

	protected Session getSession() {
		Session s = session.get();
		// A session closed elsewhere is replaced rather than handed back.
		if (s == null || !s.isOpen()) {
			s = getFactory().openSession();
			session.set(s);
		}
		return s;
	}

	public void clearSession() {
		getSession().clear();
	}

	public void closeSession() {
		Session s = session.get();
		// Removed before closing so the thread keeps no closed session; the next getSession opens
		// a new one.
		session.remove();
		if (s != null && s.isOpen())
			s.close();
	}

	// HQL whose ?1, ?2... take the values given
	@SuppressWarnings("unchecked")
	protected <T> ArrayList<T> list(String hql, Object... params) {
		Query<T> q = getSession().createQuery(hql);
		// HQL positional parameters count from 1, so params[0] binds ?1.
		for (int i = 0; i < params.length; i++)
			q.setParameter(i + 1, params[i]);
		return new ArrayList<T>(q.list());
	}

	protected <T> T first(String hql, Object... params) {
		ArrayList<T> l = list(hql, params);
		return l.isEmpty() ? null : l.get(0);
	}

	protected <T> T get(Class<T> type, Object id) {
		return getSession().get(type, (java.io.Serializable) id);
	}

	// A new row when the object has no id yet
	@SuppressWarnings("unchecked")
	protected <T> T save(T o) {
		Transaction tx = getSession().beginTransaction();
		try {
			// merge returns the managed copy, which carries any generated id; o itself stays
			// detached, so callers must use the returned object.
			o = (T) getSession().merge(o);
			tx.commit();
			return o;
		} catch (RuntimeException e) {
			// Rolled back before rethrowing so the session is not left inside an open transaction.
			tx.rollback();
			throw e;
		}
	}

	protected void delete(Object o) {
		Transaction tx = getSession().beginTransaction();
		try {
			// delete needs a managed instance, so a detached o is merged first.
			getSession().delete(getSession().merge(o));
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
	}
}
