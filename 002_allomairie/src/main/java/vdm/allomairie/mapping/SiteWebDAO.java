/*
 * Reads web sites with Hibernate HQL: the whole list, the sites not yet tied to a given objet and
 * probleme pair, and the sites flagged as operators. Each method takes the current session from
 * HibernateUtil, assembles the query in a StringBuffer from the PROP_ constants, passes it with
 * the session to the inherited find, and closes the session in finally. The SiteWeb and
 * NomenSiteWeb class names are resolved once with Class.forName and kept in static fields that the
 * methods share. Failures are logged and rethrown wrapped in a RuntimeException.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseSiteWebDAO;
import vdm.allomairie.metier.NomenSiteWeb;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.SiteWeb;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class SiteWebDAO extends BaseSiteWebDAO {

	/**
	 * All three queries share this field, and the first one to run fills it.
	 */
	static Class siteWebClass;

	/**
	 * Only findSiteWebRestant needs this class name, for its subquery.
	 */
	static Class nomenSiteWebClass;

	/**
	 * Returns rows of id, label and URL ordered by label. Each row is an Object array because
	 * three properties are selected.
	 */
	public List findAll() {
		List lListe = null;
		Session s = null;
		try {
			s = HibernateUtil.currentSession();

			StringBuffer sPreparedQuery = new StringBuffer("select site.");
			sPreparedQuery.append(SiteWeb.PROP_ID_SITE_WEB);
			sPreparedQuery.append(", site.");
			sPreparedQuery.append(SiteWeb.PROP_LIB_SITE_WEB);
			sPreparedQuery.append(", site.");
			sPreparedQuery.append(SiteWeb.PROP_URL);
			sPreparedQuery.append(" from ");

			Class siteWebClassTmp;
			if (siteWebClass == null) {
				try {
					siteWebClassTmp = Class.forName("vdm.allomairie.metier.SiteWeb");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				siteWebClass = siteWebClassTmp;
			} else {
				siteWebClassTmp = siteWebClass;
			}

			sPreparedQuery.append(siteWebClassTmp.getName());
			sPreparedQuery.append(" as site ");

			sPreparedQuery.append("order by");
			sPreparedQuery.append(" site.");
			sPreparedQuery.append(SiteWeb.PROP_LIB_SITE_WEB);
			lListe = find(sPreparedQuery.toString(), s);

		} catch (HibernateException ex) {

			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
			throw new RuntimeException(ex);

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
	 * Keeps the sites that no NomenSiteWeb row links to the nomenclature given by pObjet and
	 * pProbleme. The subquery is correlated on the site id, so for objet 3 and probleme 7 a site
	 * is dropped once any NomenSiteWeb row has objet 3, probleme 7 and that site's id.
	 */
	public List findSiteWebRestant(Integer pObjet, Integer pProbleme) {
		List lListe = null;
		Session s = null;
		try {
			s = HibernateUtil.currentSession();

			// Selecting the alias itself makes each list element a SiteWeb entity instead of an
			// Object array.
			StringBuffer sPreparedQuery = new StringBuffer("select site ");
			sPreparedQuery.append("from ");

			Class siteWebClassTmp;
			if (siteWebClass == null) {
				try {
					siteWebClassTmp = Class.forName("vdm.allomairie.metier.SiteWeb");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				siteWebClass = siteWebClassTmp;
			} else {
				siteWebClassTmp = siteWebClass;
			}

			sPreparedQuery.append(siteWebClassTmp.getName());
			sPreparedQuery.append(" as site ");

			sPreparedQuery.append("where not exists ");
			sPreparedQuery.append(" (select nomenSite.");
			sPreparedQuery.append(NomenSiteWeb.PROP_ID);
			sPreparedQuery.append(".siteWeb.");
			sPreparedQuery.append(SiteWeb.PROP_ID_SITE_WEB);
			sPreparedQuery.append(" from ");

			Class nomenSiteWebClassTmp;
			if (nomenSiteWebClass == null) {
				try {
					nomenSiteWebClassTmp = Class.forName(
							"vdm.allomairie.metier.NomenSiteWeb");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				nomenSiteWebClass = nomenSiteWebClassTmp;
			} else {
				nomenSiteWebClassTmp = nomenSiteWebClass;
			}

			sPreparedQuery.append(nomenSiteWebClassTmp.getName());
			sPreparedQuery.append(" as nomenSite ");

			sPreparedQuery.append(" WHERE nomenSite.");
			sPreparedQuery.append(NomenSiteWeb.PROP_ID);
			sPreparedQuery.append(".nomenclature.");
			sPreparedQuery.append(Nomenclature.PROP_ID);
			sPreparedQuery.append(".objet.");
			sPreparedQuery.append(Objet.PROP_ID_OBJET);
			sPreparedQuery.append("=");
			// Both ids are appended into the text as written, so a null Integer becomes the word
			// null in the query.
			sPreparedQuery.append(pObjet);

			sPreparedQuery.append(" AND nomenSite.");
			sPreparedQuery.append(NomenSiteWeb.PROP_ID);
			sPreparedQuery.append(".nomenclature.");
			sPreparedQuery.append(Nomenclature.PROP_ID);
			sPreparedQuery.append(".probleme.");
			sPreparedQuery.append(Probleme.PROP_ID_PROBLEME);
			sPreparedQuery.append("=");
			sPreparedQuery.append(pProbleme);

			sPreparedQuery.append(" AND nomenSite.");
			sPreparedQuery.append(NomenSiteWeb.PROP_ID);
			sPreparedQuery.append(".siteWeb.");
			sPreparedQuery.append(SiteWeb.PROP_ID_SITE_WEB);
			// This equality ties the subquery to the outer site row. Without it, a single
			// NomenSiteWeb row for the pair would make not exists false for every site.
			sPreparedQuery.append("=site.");
			sPreparedQuery.append(SiteWeb.PROP_ID_SITE_WEB);
			sPreparedQuery.append(")");

			sPreparedQuery.append(" order by site.");
			sPreparedQuery.append(SiteWeb.PROP_LIB_SITE_WEB);

			lListe = find(sPreparedQuery.toString(), s);

		} catch (Exception ex) {

			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
			throw new RuntimeException(ex);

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
	 * Returns the label and URL of the sites whose operator flag equals BooleanUtil.TRUE, ordered
	 * by label, each row as an Object array.
	 */
	public List findSitesOperateurs() {
		List lListe = null;
		Session s = null;
		try {
			s = HibernateUtil.currentSession();

			StringBuffer sPreparedQuery = new StringBuffer("select site.");
			sPreparedQuery.append(SiteWeb.PROP_LIB_SITE_WEB);
			sPreparedQuery.append(", site.");
			sPreparedQuery.append(SiteWeb.PROP_URL);
			sPreparedQuery.append(" from ");

			Class siteWebClassTmp;
			if (siteWebClass == null) {
				try {
					siteWebClassTmp = Class.forName("vdm.allomairie.metier.SiteWeb");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				siteWebClass = siteWebClassTmp;
			} else {
				siteWebClassTmp = siteWebClass;
			}

			sPreparedQuery.append(siteWebClassTmp.getName());
			sPreparedQuery.append(" as site ");

			sPreparedQuery.append("where");

			sPreparedQuery.append(" site.");
			sPreparedQuery.append(SiteWeb.PROP_OPERATEUR);
			sPreparedQuery.append("=");
			// The flag value goes into the query text through its string form, not as a bound
			// parameter.
			sPreparedQuery.append(BooleanUtil.TRUE);
			

			sPreparedQuery.append(" order by");
			sPreparedQuery.append(" site.");
			sPreparedQuery.append(SiteWeb.PROP_LIB_SITE_WEB);
			lListe = find(sPreparedQuery.toString(), s);

		} catch (HibernateException ex) {

			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
			throw new RuntimeException(ex);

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
