package vdm.allomairie.util;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.cfg.Configuration;

/**
 * Une session Hibernate par thread. La fabrique de sessions est construite au premier appel,
 * à partir du fichier de configuration nommé par GlobalConst.HIBERNATE_FILE_CONFIG.
 */
public class HibernateUtil {

	private static SessionFactory sessionFactory;

	private static final ThreadLocal session = new ThreadLocal();

	private static synchronized SessionFactory getSessionFactory() throws HibernateException {
		if (sessionFactory == null) {
			Configuration cfg = new Configuration();
			sessionFactory = (GlobalConst.HIBERNATE_FILE_CONFIG == null ? cfg.configure() : cfg.configure(GlobalConst.HIBERNATE_FILE_CONFIG)).buildSessionFactory();
		}
		return sessionFactory;
	}

	/**
	 * Retourne la session du thread courant, ouverte au besoin.
	 */
	public static Session currentSession() throws HibernateException {
		Session s = (Session) session.get();
		if (s == null) {
			s = getSessionFactory().openSession();
			session.set(s);
		}
		return s;
	}

	/**
	 * Ferme la session du thread courant s'il y en a une.
	 */
	public static void closeSession() throws HibernateException {
		Session s = (Session) session.get();
		session.set(null);
		if (s != null) {
			s.close();
		}
	}
}
