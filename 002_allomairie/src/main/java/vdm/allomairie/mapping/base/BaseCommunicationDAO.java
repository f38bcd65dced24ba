/*
 * Typed data-access methods for Communication records, whose identity is the composite key
 * CommunicationPK rather than a single number. Every method forwards to the generic _RootDAO
 * operation, passing the entity class from getReferenceClass and casting results back to
 * Communication or CommunicationPK. Both load and delete by key take a CommunicationPK, and most
 * operations offer overloads with and without a caller-supplied Session. The shared
 * CommunicationDAO comes from getInstance.
 */
package vdm.allomairie.mapping.base;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;

import vdm.allomairie.mapping.CommunicationDAO;
import vdm.allomairie.mapping._RootDAO;
import vdm.allomairie.metier.Communication;
import vdm.allomairie.metier.CommunicationPK;

public abstract class BaseCommunicationDAO extends _RootDAO {

	// methods
	public static CommunicationDAO getInstance () {
		if (instance == null) {
			// The DAO is created on the first call only, then cached in the public static field
			// instance for reuse.
			instance = new CommunicationDAO ();
		}
		return instance;
	}

	public Class getReferenceClass () {
		if (cachedReferenceClass == null) {
			try {
				// The class is resolved by name once and stored in a static field shared by every
				// instance. A missing class is reported as NoClassDefFoundError instead of a
				// checked exception.
				cachedReferenceClass = Class.forName("vdm.allomairie.metier.Communication");
			} catch (java.lang.ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
		}
		return cachedReferenceClass;
	}

	/**
	 * return the default property (some default sort order)
	 * @return the default property to use to sort queries
	 */
	public String getDefaultOrderProperty() {
		return null;
	}

	/**
	 * return an instance of vdm.allomairie.metier.Communication
	 */
	public Communication load(CommunicationPK key) throws HibernateException {
		// The composite CommunicationPK is passed as the identifier, so all of its key fields must
		// be set for the lookup to match a record.
		return (Communication) this.load(getReferenceClass(), key);
	}

	/**
	 * return an instance of vdm.allomairie.metier.Communication
	 */
	public Communication load(CommunicationPK key, net.sf.hibernate.Session s) throws HibernateException {
		return (Communication) this.load(getReferenceClass(), key, s);
	}

	/**
	 * return an instance of vdm.allomairie.metier.Communication and initialized (if necessary)
	 */
	public Communication loadInitialize (CommunicationPK key, net.sf.hibernate.Session s) throws HibernateException {
		Communication obj = this.load(key, s);
		// If load returned an unfetched proxy, initialize fetches its state while session s is
		// open; an initialized object passes straight through.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public CommunicationPK save(Communication communication) throws HibernateException {
		// save returns the identifier of the saved row, here cast to the composite key type
		// CommunicationPK; any other type raises ClassCastException.
		return (CommunicationPK) super.save(communication);
	}

	public CommunicationPK save(Communication communication, net.sf.hibernate.Session s) throws HibernateException {
		return (CommunicationPK) super.save(communication, s);
	}

	public void saveOrUpdate (Communication communication) throws HibernateException {
		super.saveOrUpdate(communication);
	}

	public void saveOrUpdate (Communication communication, net.sf.hibernate.Session s) throws HibernateException {
		super.saveOrUpdate(communication, s);
	}

	public void update(Communication communication) throws HibernateException {
		super.update(communication);
	}

	public void update(Communication communication, net.sf.hibernate.Session s) throws HibernateException {
		super.update(communication, s);
	}

	public void delete (CommunicationPK id) throws HibernateException {
		// Deleting by composite key first loads the matching entity, then passes that object to
		// the delete call.
		super.delete(load(id));
	}

	public void delete (CommunicationPK id, net.sf.hibernate.Session s) throws HibernateException {
		super.delete(load(id, s), s);
	}

	public void delete (Communication communication) throws HibernateException {
		super.delete(communication);
	}

	public void delete (Communication communication, net.sf.hibernate.Session s) throws HibernateException {
		super.delete(communication, s);
	}

	public void refresh(Communication communication, net.sf.hibernate.Session s) throws HibernateException {
		super.refresh(communication, s);
	}

	public static CommunicationDAO instance;

	static Class cachedReferenceClass;


}
