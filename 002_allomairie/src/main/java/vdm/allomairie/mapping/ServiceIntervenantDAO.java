/*
 * Queries the links between services and intervenants with Hibernate HQL, adding two lookups to
 * the inherited base DAO. Each method takes a session from HibernateUtil, builds the query text in
 * a StringBuffer from the PROP_ constants of the mapped classes, runs it, and closes the session
 * in a finally block whether or not the query succeeded. Entity class names come from two static
 * Class fields that Class.forName fills on first use and that are reused afterwards. A
 * HibernateException is logged, printed and rethrown inside a RuntimeException, so callers get an
 * unchecked error rather than a null list.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseServiceIntervenantDAO;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServInterv;
import vdm.allomairie.metier.ServiceIntervenant;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class ServiceIntervenantDAO extends BaseServiceIntervenantDAO {

	/**
	 * Holds the ServiceIntervenant class once either query has resolved it, and is null until
	 * then.
	 */
	static Class serviceIntervenantClass;

	/**
	 * Only findIntervenantToAdd fills and reads this field, to name the entity of its subquery.
	 */
	static Class ficheServIntervClass;

	/**
	 * Returns the [service, intervenant] rows of one service. Because two properties are selected,
	 * Hibernate returns each row as an Object array rather than as an entity.
	 */
	public List findAllByIdService(String idService) {

		List lListe = null;
		Session s = null;
		try {
			s = HibernateUtil.currentSession();

			StringBuffer sPreparedQuery = new StringBuffer("select serviceintervenant.");
			sPreparedQuery.append(ServiceIntervenant.PROP_SERVICE);
			sPreparedQuery.append(", ");
			sPreparedQuery.append("serviceintervenant.");
			sPreparedQuery.append(ServiceIntervenant.PROP_INTERVENANT);
			sPreparedQuery.append(" from ");
			Class serviceIntervenantClassTmp;
			if (serviceIntervenantClass == null) {
				try {
					serviceIntervenantClassTmp = Class.forName(
							"vdm.allomairie.metier.ServiceIntervenant");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serviceIntervenantClass = serviceIntervenantClassTmp;
			} else {
				serviceIntervenantClassTmp = serviceIntervenantClass;
			}

			sPreparedQuery.append(serviceIntervenantClassTmp.getName());
			sPreparedQuery.append(" as serviceintervenant");

			sPreparedQuery.append(" where ");
			sPreparedQuery.append("serviceintervenant.");
			sPreparedQuery.append(ServiceIntervenant.PROP_SERVICE);

			// This named parameter is bound below with setString, so the id is passed to Hibernate
			// as a parameter and is not written into the query text.
			sPreparedQuery.append(" = :idService");

			sPreparedQuery.append(" order by serviceintervenant.");
			sPreparedQuery.append(ServiceIntervenant.PROP_SERVICE);
			Query lQuery = s.createQuery(sPreparedQuery.toString());
			lQuery.setString("idService", idService);
			lListe = lQuery.list();

		} catch (HibernateException ex) {

			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
			// Keeping the cause lets the Hibernate stack trace reach the caller, and the finally
			// block still closes the session before the exception leaves the method.
			throw new RuntimeException(ex.getMessage(), ex);

		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException ex1) {
				Trace.printErr(this, ex1.getMessage());
				ex1.printStackTrace();
			}
		}
		return lListe;
	}

	/**
	 * Lists the [service, intervenant] pairs of the fiche line's service whose intervenant is not
	 * yet attached to that same fiche line. The service id, fiche number and ordre are appended
	 * into the text as they are, so for service 12, fiche 345 and ordre 2 the criteria read " =
	 * 12", "=345" and " = 2".
	 */
	public List findIntervenantToAdd(FicheServ p_FicheServ) {
		List lListe = null;
		Session s = null;
		try {
			s = HibernateUtil.currentSession();

			StringBuffer sPreparedQuery = new StringBuffer("select serviceintervenant.");
			sPreparedQuery.append(ServiceIntervenant.PROP_SERVICE);
			sPreparedQuery.append(", ");
			sPreparedQuery.append("serviceintervenant.");
			sPreparedQuery.append(ServiceIntervenant.PROP_INTERVENANT);
			sPreparedQuery.append(" ");

			sPreparedQuery.append("from ");
			Class serviceIntervenantClassTmp;
			if (serviceIntervenantClass == null) {
				try {
					serviceIntervenantClassTmp = Class.forName(
							"vdm.allomairie.metier.ServiceIntervenant");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serviceIntervenantClass = serviceIntervenantClassTmp;
			} else {
				serviceIntervenantClassTmp = serviceIntervenantClass;
			}
			sPreparedQuery.append(serviceIntervenantClassTmp.getName());
			sPreparedQuery.append(" as serviceintervenant ");

			sPreparedQuery.append("where ");

			/* Critère du service dans ServiceIntervenant */
			sPreparedQuery.append("serviceintervenant.");
			sPreparedQuery.append(ServiceIntervenant.PROP_SERVICE);
			sPreparedQuery.append(" = ");
			// p_FicheServ and its service must be non-null. A NullPointerException here is not
			// caught by the HibernateException handler, although finally still closes the session.
			sPreparedQuery.append(p_FicheServ.getService().getIdService());
			sPreparedQuery.append(" ");

			/* Critère des intervenants deja ajoutés à la fiche */
			sPreparedQuery.append("and serviceintervenant.");
			sPreparedQuery.append(ServiceIntervenant.PROP_INTERVENANT);
			sPreparedQuery.append(" \t\t");
			// The subquery collects the intervenants already recorded in FicheServInterv for this
			// fiche line. The line is identified by fiche number plus ordre, reached through the
			// composite id paths.
			sPreparedQuery.append("not in (select ficheServInterv.");
			sPreparedQuery.append(FicheServInterv.PROP_ID);
			sPreparedQuery.append(".intervenant ");

			sPreparedQuery.append(" from ");
			Class FicheServIntervClassTmp;
			if (ficheServIntervClass == null) {
				try {
					FicheServIntervClassTmp = Class.forName(
							"vdm.allomairie.metier.FicheServInterv");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ficheServIntervClass = FicheServIntervClassTmp;
			} else {
				FicheServIntervClassTmp = ficheServIntervClass;
			}
			sPreparedQuery.append(FicheServIntervClassTmp.getName());
			sPreparedQuery.append(" as ficheServInterv ");

			sPreparedQuery.append(" where ficheServInterv.");
			sPreparedQuery.append(FicheServInterv.PROP_ID);
			sPreparedQuery.append(".ficheServ.");
			sPreparedQuery.append(FicheServ.PROP_ID);

			/* Critère sur le numero de fiche */
			sPreparedQuery.append(".fiche.");
			sPreparedQuery.append(Fiche.PROP_NUM_FICHE);
			sPreparedQuery.append("=");
			sPreparedQuery.append(p_FicheServ.getId().getFiche().getNumFiche());
			sPreparedQuery.append(" ");

			/* Critère sur l'ordre */
			sPreparedQuery.append(" and ficheServInterv.");
			sPreparedQuery.append(FicheServInterv.PROP_ID);
			sPreparedQuery.append(".ficheServ.");
			sPreparedQuery.append(FicheServ.PROP_ID);
			sPreparedQuery.append(".ordre");
			sPreparedQuery.append(" = ");
			sPreparedQuery.append(p_FicheServ.getId().getOrdre());
			// This closes the not in subquery before the ordering clause is appended.
			sPreparedQuery.append(") ");

			sPreparedQuery.append("order by serviceintervenant.");
			sPreparedQuery.append(ServiceIntervenant.PROP_SERVICE);

			// Unlike findAllByIdService, this query text is passed with the current session to the
			// inherited find.
			lListe = find(sPreparedQuery.toString(), s);
		}
		catch (HibernateException ex) {

			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
			throw new RuntimeException(ex.getMessage(), ex);

		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException ex1) {
				Trace.printErr(this, ex1.getMessage());
				ex1.printStackTrace();
			}
		}
		return lListe;
	}

}
