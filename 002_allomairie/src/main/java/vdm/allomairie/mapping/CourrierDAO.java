/*
 * Data access for courriers: each method builds an HQL string from entity class names, runs it
 * through the inherited find on the current Hibernate session, logs failures through Trace and
 * closes the session in a finally block. One method lists every courrier as scalar columns. The
 * other two return courrier entities still available for an edition: one checks EditionCourrier
 * rows and their lien flag, the other checks EditionCourrierLie rows. Class objects are looked up
 * lazily and cached in static fields shared by these methods.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.Courrier;
import vdm.allomairie.metier.Edition;
import vdm.allomairie.metier.EditionCourrier;
import vdm.allomairie.metier.EditionCourrierLie;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;

public class CourrierDAO extends vdm.allomairie.mapping.base.BaseCourrierDAO {

	/**
	 * Static caches of Class objects, filled by the first method that needs each entity and reused
	 * by later calls in place of Class.forName.
	 */
	static java.lang.Class courrierClass = null;
	static java.lang.Class courrierEditionClass = null;
	static java.lang.Class courrierEditionLieClass = null;

	/**
	 * Méthode findAllByLibelle
	 * @return List
	 */
	public List findAllByLibelle() {
		// Null on a HibernateException; otherwise one row of id, label and file per courrier,
		// ordered by label.
		List l = null;
		try {
			Session session = HibernateUtil.currentSession();
			StringBuffer b = new StringBuffer()
				.append("select courrier.").append(Courrier.PROP_ID_COURRIER)
				.append(", courrier.").append(Courrier.PROP_LIB_COURRIER)
				.append(", courrier.").append(Courrier.PROP_FICHIER)
				.append(" from ");
				
			java.lang.Class clazz = courrierClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("vdm.allomairie.metier.Courrier");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				courrierClass = clazz;
			}
			l = this.find(b.append(clazz.getName()).append(" as courrier order by courrier.").append(Courrier.PROP_LIB_COURRIER).toString(), session);
		} catch (HibernateException e) {
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				vdm.framework.util.Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return l;
	}

	/**
	 * Retourne l'ensemble des courriers pas encore associés à Edition
	 * @param idEdition
	 * @return List
	 */
	public List findCourriersRestant(Integer idEdition) {
		List l = null;
		try {
			Session session = HibernateUtil.currentSession();

			StringBuffer b = new StringBuffer()
				.append("select courrier ")
				.append("from ");
			
			java.lang.Class clazz = courrierClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("vdm.allomairie.metier.Courrier");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				courrierClass = clazz;
			}
			
			// Two correlated not-exists subqueries joined by 'or', so a courrier is kept unless it
			// has both a lien=TRUE and a lien=FALSE EditionCourrier row for idEdition. A courrier
			// with only a lien=FALSE row passes the first test and is returned. One with no row
			// passes both. One with both kinds fails both and is excluded.
			StringBuffer b2 = b.append(clazz.getName())
				.append(" as courrier ")
				.append("where not exists ")
				.append(" (select edit.").append(EditionCourrier.PROP_ID)
				.append(".courrier.").append(Courrier.PROP_ID_COURRIER)
				.append(" from ");
				
			java.lang.Class clazz2 = courrierEditionClass;
			if (clazz2 == null) {
				try {
					clazz2 = Class.forName("vdm.allomairie.metier.EditionCourrier");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				courrierEditionClass = clazz2;
			}
			// idEdition is appended as text in both subqueries. The first subquery's closing
			// parenthesis is written before ' or not exists' so the two tests stay separate.
			b2.append(clazz2.getName())
					.append(" as edit ")
					.append(" WHERE edit.").append(EditionCourrier.PROP_ID).append(".edition.").append(Edition.PROP_ID_EDITION).append("=").append(idEdition)
					.append(" AND ").append("edit.").append(EditionCourrier.PROP_ID).append(".courrier.").append(Courrier.PROP_ID_COURRIER).append("=courrier.").append(Courrier.PROP_ID_COURRIER)
					.append(" AND edit." ).append(EditionCourrier.PROP_ID).append(".lien=").append(BooleanUtil.TRUE).append(")")
				.append(" or not exists ")// retourne les autres ou les associés mais pas en lien
				.append(" (select edit.").append(EditionCourrier.PROP_ID)
				.append(".courrier.").append(Courrier.PROP_ID_COURRIER)
				.append(" from ");

			// The first lookup already filled courrierEditionClass, so this check finds it set and
			// only re-reads the cache.
			clazz2 = courrierEditionClass;
			if (clazz2 == null) {
				try {
					clazz2 = Class.forName("vdm.allomairie.metier.EditionCourrier");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				courrierEditionClass = clazz2;
			}

			l = this.find( b2.append(clazz2.getName())
				.append(" as edit ")
				.append(" WHERE edit.").append(EditionCourrier.PROP_ID).append(".edition.").append(Edition.PROP_ID_EDITION).append("=").append(idEdition)
				.append(" AND ").append("edit.").append(EditionCourrier.PROP_ID).append(".courrier.").append(Courrier.PROP_ID_COURRIER).append("=courrier.").append(Courrier.PROP_ID_COURRIER)
				.append(" AND edit." ).append(EditionCourrier.PROP_ID).append(".lien=").append(BooleanUtil.FALSE).append(")")				
				.append(" order by courrier.").append(Courrier.PROP_LIB_COURRIER)
				.toString()
				, session);
		} catch (Exception e) {
			// Every Exception is caught here, so any failure, not only a Hibernate one, yields
			// null.
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				vdm.framework.util.Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return l;
	}
	/**
	 * Retourne l'ensemble des courriers pas encore liés à Edition
	 * @param idEdition
	 * @return List
	 */
	public List findCourriersLieRestant(Integer idEdition) {
		// Null on any failure; otherwise courrier entities with no EditionCourrierLie row for the
		// edition.
		List l = null;
		try {
			Session session = HibernateUtil.currentSession();

			StringBuffer b = new StringBuffer()
				.append("select courrier ")
				.append("from ");
			
			java.lang.Class clazz = courrierClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("vdm.allomairie.metier.Courrier");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				courrierClass = clazz;
			}
			
			// Unlike findCourriersRestant there is no lien test: any EditionCourrierLie row tying
			// the courrier to idEdition excludes it. If edition 5 is tied to courriers 1 and 2,
			// every other courrier is returned, sorted by label.
			StringBuffer b2 = b.append(clazz.getName())
				.append(" as courrier ")
				.append("where not exists ")
				.append(" (select edit.").append(EditionCourrierLie.PROP_ID)
				.append(".courrier.").append(Courrier.PROP_ID_COURRIER)
				.append(" from ");
				
			java.lang.Class clazz2 = courrierEditionLieClass;
			if (clazz2 == null) {
				try {
					clazz2 = Class.forName("vdm.allomairie.metier.EditionCourrierLie");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				courrierEditionLieClass = clazz2;
			}
			l = this.find( b2.append(clazz2.getName())
				.append(" as edit ")
				.append(" WHERE edit.").append(EditionCourrierLie.PROP_ID).append(".edition.").append(Edition.PROP_ID_EDITION).append("=").append(idEdition)
				.append(" AND ").append("edit.").append(EditionCourrierLie.PROP_ID).append(".courrier.").append(Courrier.PROP_ID_COURRIER).append("=courrier.").append(Courrier.PROP_ID_COURRIER)
				.append(")")				
				.append(" order by courrier.").append(Courrier.PROP_LIB_COURRIER)
				.toString()
				, session);
		} catch (Exception e) {
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				vdm.framework.util.Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return l;
	}

}
