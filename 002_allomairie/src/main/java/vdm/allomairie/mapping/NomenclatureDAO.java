/*
 * Data-access object for Nomenclature entities, whose key pairs an Objet with a Probleme, built on
 * the inherited find, load, save and commitTransaction methods of BaseNomenclatureDAO. Most
 * methods assemble an HQL string from the PROP_ constants of the mapped classes, run it through
 * find on the session from HibernateUtil.currentSession, and close that session in a finally
 * block, so the objects they return are no longer attached to it. The finders log any failure
 * through Trace and return null instead of throwing. Caller-supplied strings pass through
 * litteralHql or apostrophe doubling before they enter a query, while Integer arguments are
 * appended as their text. enregistrerDuplicata is the one write path: it reads a source
 * nomenclature fully in a session of its own, then copies its child rows onto a new nomenclature
 * inside a single transaction.
 */
package vdm.allomairie.mapping;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import vdm.allomairie.mapping.base.BaseNomenclatureDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.Document;
import vdm.allomairie.metier.Ecole;
import vdm.allomairie.metier.Edition;
import vdm.allomairie.metier.EditionNomen;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.NomenCond;
import vdm.allomairie.metier.NomenCondPK;
import vdm.allomairie.metier.NomenServDelai;
import vdm.allomairie.metier.NomenServDelaiPK;
import vdm.allomairie.metier.NomenService;
import vdm.allomairie.metier.NomenSiteWeb;
import vdm.allomairie.metier.NomenSolution;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.NomenclaturePK;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.QuestRep;
import vdm.allomairie.metier.Questionnaire;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.SiteWeb;
import vdm.allomairie.metier.StatRegroupTheme;
import vdm.allomairie.metier.StatTheme;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Voie;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * Instances hold no fields of their own; the only shared state is the static class cache below,
 * which the methods that need it fill on first use.
 */
public class NomenclatureDAO
	extends BaseNomenclatureDAO
	{
	
	//Classes chargées à la demande
	static Class nomenclatureClass;
	/**
	 * Like the field above, this stays null until a query first needs the class and then holds the
	 * result of Class.forName. Its getName() supplies the fully qualified entity name written into
	 * the HQL from clause. Concurrent first calls may each do the lookup, and each stores the same
	 * Class.
	 */
	static Class nomenServiceClass;
	static Class nomenSiteWebClass;
	static Class voieClass;
	static Class ecoleClass;
	static Class ficheClass;
	
	/**
	 * Contrôle qu'une valeur insérée dans une requête est bien un littéral
	 * (nombre ou chaîne entre apostrophes dont les apostrophes sont doublées)
	 * @param valeur String
	 * @return String
	 */
	private static String litteralHql(String valeur) throws HibernateException {
		// Leading and trailing blanks are stripped before matching, and the stripped text is what
		// goes into the query: " 42 " yields "42". A null argument fails here with
		// NullPointerException, and a blank one such as " " becomes the empty string, which
		// neither pattern accepts, so it is rejected.
		String v = valeur.trim();
		// The first pattern takes an optional minus sign, digits and an optional fractional part
		// ("-3", "12.50"); the second takes one whole quoted literal whose inner apostrophes come
		// in pairs ("'l''eau'"). matches tests the entire string, so "12b", "12 13" or "'a'b'" all
		// fail and nothing beyond a single literal can follow.
		if (v.matches("-?\\d+(\\.\\d+)?") || v.matches("'([^']|'')*'")) {
			return v;
		}
		// Rejection is signalled as a HibernateException, so in each caller here it lands in the
		// same catch block as a query failure and yields the logged, null result.
		throw new HibernateException("Valeur incorrecte : " + valeur);
	}
	
	/**
	 * On recherche toutes les nomenclatures triées par objet et problème
	 */
	public java.util.List findAllByObjetProbleme() {
		// Stays null unless find succeeds; after a HibernateException the caller receives null,
		// not an empty list, and must test for it.
		List result = null;

		try {
			Session s = HibernateUtil.currentSession();

			// Each row is a five-element Object[]: objet id, probleme id, objet label, probleme
			// label and the actif flag, all reached through the composite key (PROP_ID) of the
			// nomenclature. Rows come sorted by objet label and then by probleme label, so the
			// problems of one objet are adjacent.
			result =
				find(
					new StringBuffer("select nom.").
					append(Nomenclature.PROP_ID).
					append(".objet.").
					append(vdm.allomairie.metier.Objet.PROP_ID_OBJET).
					append(", ").
					append("nom.").
					append(Nomenclature.PROP_ID).
					append(".probleme.").
					append(vdm.allomairie.metier.Probleme.PROP_ID_PROBLEME).
					append(", ").
					append("nom.").
					append(Nomenclature.PROP_ID).
					append(".objet.").
					append(vdm.allomairie.metier.Objet.PROP_LIB_OBJET).
					append(", ").
					append("nom.").
					append(Nomenclature.PROP_ID).
					append(".probleme.").
					append(vdm.allomairie.metier.Probleme.PROP_LIB_PROBLEME).
					append(", ").
					append("nom.").
					append(Nomenclature.PROP_ACTIF).
					append(" ").
					append("from Nomenclature as nom ").
					append("order by nom.").
					append(Nomenclature.PROP_ID).
					append(".objet.").
					append(vdm.allomairie.metier.Objet.PROP_LIB_OBJET).
					append(", nom.").
					append(Nomenclature.PROP_ID).
					append(".probleme.").
					append(vdm.allomairie.metier.Probleme.PROP_LIB_PROBLEME).
					toString(),
					s);
		} catch (HibernateException he) {
			// Only HibernateException is caught here; any other runtime exception leaves the
			// method after the finally block has closed the session.
			Trace.printErr(this, he.getMessage());
			he.printStackTrace();
		} finally {
			try {
				// Closing in finally releases the session whether the query succeeded or not; a
				// failure to close is only logged, so the result already computed is still
				// returned.
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}

		return result;
	}	
	
	/**
	 * On recherche toutes les thèmes (objets_problèmes) restants pour une affectation
	 * à un objet de regroupement de thème 
	 * @param idStatRegroupTheme Integer
	 * @return List
	 */
	 public List findThemeRestant(Integer idStatRegroupTheme) {
	 	// Returns whole Nomenclature entities (select nomen), not id columns, sorted by the
	 	// nomenclature label; null on any failure.
	 	List result = null;
	 	try{
	 		Session s = HibernateUtil.currentSession();
	 		StringBuffer query = new StringBuffer();

	 		//Sélection des thèmes (objets_problèmes)
	 		query.append("select nomen");
	 		query.append(" from Nomenclature as nomen");

	 		//Sélection de toutes les thèmes (objets_problèmes) déjà attribués
	 		query.append(" where not exists ");
	 		// The correlated subquery looks for StatTheme rows of the given group whose
	 		// nomenclature has the same objet and probleme ids as the outer row; not exists keeps
	 		// only nomenclatures with no such row. The group id is appended as its decimal text.
	 		// Example: if group 3 already holds (objet 1, probleme 2), that pair is left out for
	 		// idStatRegroupTheme 3 but still listed for group 4.
	 		query.append(" (select stat.").append(StatTheme.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".objet.").append(vdm.allomairie.metier.Objet.PROP_ID_OBJET);
	 		query.append(", stat.").append(StatTheme.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".probleme.").append(vdm.allomairie.metier.Probleme.PROP_ID_PROBLEME);
	 		query.append(" from StatTheme as stat ");

	 		//Condition sur le regroupement de thèmes encours
	 		query.append(" WHERE stat.").append(StatTheme.PROP_STAT_REGROUP_THEME).append(".").append(vdm.allomairie.metier.StatRegroupTheme.PROP_ID_STAT_REGROUP_THEME).append("=").append(idStatRegroupTheme);

	 		//Condition entre les tables
	 		query.append(" AND stat.").append(StatTheme.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".objet.").append(vdm.allomairie.metier.Objet.PROP_ID_OBJET);
	 		// Both key columns must match: comparing the objet alone would drop every problem of
	 		// an objet as soon as one of its pairs was assigned to the group.
	 		query.append("=nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(vdm.allomairie.metier.Objet.PROP_ID_OBJET);
	 		query.append(" AND stat.").append(StatTheme.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".probleme.").append(vdm.allomairie.metier.Probleme.PROP_ID_PROBLEME);
	 		query.append("=nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(vdm.allomairie.metier.Probleme.PROP_ID_PROBLEME);

	 		//Fermeture du "select"
	 		query.append(" )");

	 		//Tri
	 		query.append(" order by nomen.").append(Nomenclature.PROP_LIB_NOMENCLATURE);

	 		result = find(query.toString(), s);
	 	} catch (Exception he) {
	 		// Every exception type is caught here, unlike findAllByObjetProbleme, so a failure of
	 		// any kind yields null.
	 		Trace.printErr(this, he.getMessage());
	 		he.printStackTrace();
	 	} finally {
	 		try {
	 			HibernateUtil.closeSession();
	 		} catch (HibernateException he1) {
	 			Trace.printErr(this, he1.getMessage());
	 			he1.printStackTrace();
	 		}
	 	}
	 	return result;
	 }//findThemeRestant()
	
	/**
	 * On recherche les Objets restants pour une affectation
	 * à un objet de regroupement de thème 
	 * @return List
	 */
	public List findObjetRestantStatRegroupTheme(Integer idStatRegroupTheme, Integer idProbleme) {
		// Rows are [objet id, objet label] pairs; null on any failure, including a null
		// idProbleme.
		List result = null;

		try {
			// The outer query lists objet id and label for nomenclature pairs not yet in StatTheme
			// for the group. The subquery matches on both key columns, so an objet stays available
			// while at least one of its problems is still unassigned in that group; group 3 with
			// objet 1 holding problems 2 and 5, only 2 assigned, still lists objet 1.
			String sql = "select nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+", nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_LIB_OBJET+" from Nomenclature as nomenclature "+
				  "where not exists "+
				  " (select stat."+StatTheme.PROP_ID+".nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+" from StatTheme as stat "+
				  " WHERE stat."+StatTheme.PROP_STAT_REGROUP_THEME+"."+StatRegroupTheme.PROP_ID_STAT_REGROUP_THEME+"="+idStatRegroupTheme+
				  " AND stat."+StatTheme.PROP_ID+".nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+"=nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+
				  " AND stat."+StatTheme.PROP_ID+".nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+"=nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+")";
			
			// A negative idProbleme means no problem filter: -1 lists every objet that has an
			// unassigned pair, while 5 lists only objets whose pair with problem 5 is unassigned.
			// The AND is appended after the closing parenthesis, so it restricts the outer query,
			// not the subquery. A null idProbleme throws NullPointerException on intValue, which
			// the catch turns into a null result.
			if(idProbleme.intValue()>=0){
				sql += " AND nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+"="+idProbleme;
			}
			 
			// Grouping by label and id folds the several rows one objet has, one per remaining
			// problem, into a single row; both columns are grouped because both are selected.
			sql += " GROUP BY nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_LIB_OBJET+
				  ",nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET;
			
			// Sorted by label, with the id as tie-breaker for objets that share a label.
			sql += " order by nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_LIB_OBJET+
					  ",nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET;

			// The session is taken only once the query text is complete, yet the finally block
			// calls closeSession even when the failure happened while the string was being built.
			Session s = HibernateUtil.currentSession();
			result = find(sql, s);
			
		} catch (Exception he) {
			Trace.printErr(this, he.getMessage());
			he.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}
		return result;
		
	}//findObjetRestantStatRegroupTheme(Integer, Integer)
	
	/**
	 * On recherche les Problèmes restants pour une affectation
	 * à un objet de regroupement de thème 
	 * @return List
	 */
	public List findProblemeRestantStatRegroupTheme(Integer idStatRegroupTheme, Integer idObjet) {
		// Rows are [probleme id, probleme label] pairs; null on any failure, including a null
		// idObjet.
		List result = null;
		
		try {
			// Mirror of findObjetRestantStatRegroupTheme with the roles swapped: a problem is
			// listed while at least one of its pairs with some objet is not yet among the group's
			// StatTheme rows.
			String sql = "select nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+", nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_LIB_PROBLEME+
				  " from Nomenclature as nomenclature "+
				  " where not exists "+
				  " (select stat."+StatTheme.PROP_ID+".nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME +" from StatTheme as stat "+  
				  " WHERE stat."+StatTheme.PROP_STAT_REGROUP_THEME+"."+StatRegroupTheme.PROP_ID_STAT_REGROUP_THEME+"="+idStatRegroupTheme+
				  " AND stat."+StatTheme.PROP_ID+".nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+"=nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+
				  " AND stat."+StatTheme.PROP_ID+".nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+"=nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+") ";

			 // A negative idObjet lists problems across all objets; zero or above restricts to
			 // pairs of that objet, e.g. idObjet 8 lists the problems of objet 8 not yet in the
			 // group.
			 if(idObjet.intValue()>=0){
			 	sql+= " AND nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+"="+idObjet; 
			 }

			 // Grouping folds the rows a problem has under different objets into one row, then the
			 // sort is by label and id.
			 sql+= " GROUP BY nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_LIB_PROBLEME+
			 ",nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME;

			 sql+= " order by nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_LIB_PROBLEME+
			 ",nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME;

			Session s = HibernateUtil.currentSession();
			result = find(sql, s);

		} catch (Exception he) {
			Trace.printErr(this, he.getMessage());
			he.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}
		return result;

	}//findProblemeRestantStatRegroupTheme(Integer, Integer)
	
	/**
	 * On recherche les Objets restants pour une affectation
	 * à une édition 
	 * @return List
	 */
	public List findObjetRestantEdition(Integer idEdition, Integer idProbleme) {
		// Rows are [objet id, objet label] pairs; null on any failure, including a null
		// idProbleme.
		List result = null;

		try {
			// Same shape as the StatTheme version, but the exclusion comes from the EditionNomen
			// rows of edition idEdition: an objet is listed while one of its pairs is not yet
			// linked to that edition.
			String sql = "select nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+", nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_LIB_OBJET+" from Nomenclature as nomenclature "+
				  "where not exists "+
				  " (select edit."+EditionNomen.PROP_ID+".nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+" from EditionNomen as edit "+
				  " WHERE edit."+EditionNomen.PROP_EDITION+"."+Edition.PROP_ID_EDITION+"="+idEdition+
				  " AND edit."+EditionNomen.PROP_ID+".nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+"=nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+
				  " AND edit."+EditionNomen.PROP_ID+".nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+"=nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+")";
			
			// A negative idProbleme disables the filter; zero or above limits the candidates to
			// pairs with that problem.
			if(idProbleme.intValue()>=0){
				sql += " AND nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+"="+idProbleme;
			}
			 
			// One row per objet after grouping, whatever the number of its unlinked pairs.
			sql += " GROUP BY nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_LIB_OBJET+
				  ",nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET;
			
			sql += " order by nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_LIB_OBJET+
					  ",nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET;

			Session s = HibernateUtil.currentSession();
			result = find(sql, s);
			
		} catch (Exception he) {
			Trace.printErr(this, he.getMessage());
			he.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}
		return result;
		
	}//findObjetRestantEdition(Integer, Integer)
	
	/**
	 * On recherche les Problèmes restants pour une affectation
	 * à une édition 
	 * @return List
	 */
	public List findProblemeRestantEdition(Integer idEdition, Integer idObjet) {
		// Rows are [probleme id, probleme label] pairs; null on any failure, including a null
		// idObjet.
		List result = null;
		
		try {
			// Problems that have at least one pair not yet linked to edition idEdition, matched on
			// both key columns in the subquery.
			String sql = "select nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+", nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_LIB_PROBLEME+
				  " from Nomenclature as nomenclature "+
				  " where not exists "+
				  " (select edit."+EditionNomen.PROP_ID+".nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME +" from EditionNomen as edit "+  
				  " WHERE edit."+EditionNomen.PROP_EDITION+"."+Edition.PROP_ID_EDITION+"="+idEdition+
				  " AND edit."+EditionNomen.PROP_ID+".nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+"=nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+
				  " AND edit."+EditionNomen.PROP_ID+".nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+"=nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+") ";

			 // A negative idObjet keeps problems of every objet; zero or above keeps only the
			 // pairs of that objet.
			 if(idObjet.intValue()>=0){
			 	sql+= " AND nomenclature."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+"="+idObjet; 
			 }

			 sql+= " GROUP BY nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_LIB_PROBLEME+
			 ",nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME;

			 sql+= " order by nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_LIB_PROBLEME+
			 ",nomenclature."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME;

			Session s = HibernateUtil.currentSession();
			result = find(sql, s);

		} catch (Exception he) {
			Trace.printErr(this, he.getMessage());
			he.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}
		return result;

	}//findProblemeRestantEdition(Integer, Integer)
	
	/**
	 * On recherche des nomenclatures avec des critères 	 
	 * @return List
	 */
	public List findNomenclatureByCritere(String idObjet, String idProbleme, String idService) 
	{
		// Empty strings mean no filter on that criterion. Each argument must be non-null, because
		// equals is called on it and only HibernateException is caught, so a NullPointerException
		// would leave the method after the session is closed.
		List results = null;
		try {
			// Each row is an Object[] of the objet and probleme entities from the key, the
			// nomenclature label and the actif flag, in that order.
			String query = "select nomen.";
			String fragQuery = "";
			query = query + Nomenclature.PROP_ID;
			query = query + ".objet, ";
			query = query + "nomen.";
			query = query + vdm.allomairie.metier.Nomenclature.PROP_ID;
			query = query + ".probleme,";
			query = query + "nomen.";
			query = query + vdm.allomairie.metier.Nomenclature.PROP_LIB_NOMENCLATURE;
			query = query + ",";
			query = query + "nomen.";
			query = query + vdm.allomairie.metier.Nomenclature.PROP_ACTIF;

			query = query + " from ";
			// Reads the shared cache first and falls back to Class.forName on first use; a missing
			// class is rethrown as NoClassDefFoundError, an Error that no catch block here
			// intercepts.
			Class c = nomenclatureClass;
			if (c == null) {
				try {
					c = Class.forName("vdm.allomairie.metier.Nomenclature");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				nomenclatureClass = c;
			}
			// getName gives the fully qualified class name, which HQL accepts in the from clause
			// in place of the short entity name.
			query = query + c.getName();
			query = query + " as nomen ";

			// 1=1 is always true, so each optional criterion below can start with AND whichever
			// ones are present; with all three arguments empty the query has no real filter and
			// lists every nomenclature.
			fragQuery = " where 1=1 ";
			if(!idObjet.equals(""))
			{
				fragQuery = fragQuery + " AND ";
				fragQuery = fragQuery + "nomen.";
				fragQuery = fragQuery + Nomenclature.PROP_ID;
				fragQuery = fragQuery + ".objet.";
				fragQuery = fragQuery + Objet.PROP_ID_OBJET;
				fragQuery = fragQuery + "=";
				// The id must pass litteralHql: "3" is appended as is, while "3x" throws and the
				// method returns null through the catch.
				fragQuery = fragQuery + litteralHql(idObjet);
			}
			if(!idProbleme.equals(""))
			{
				fragQuery = fragQuery + " AND ";
				fragQuery = fragQuery + "nomen.";
				fragQuery = fragQuery + Nomenclature.PROP_ID;
				fragQuery = fragQuery + ".probleme.";
				fragQuery = fragQuery + Probleme.PROP_ID_PROBLEME;
				fragQuery = fragQuery + "=";
				fragQuery = fragQuery + litteralHql(idProbleme);
			}
			// With a service id, NomenService is added to the from list as a second range and tied
			// to nomen by equal objet and probleme ids, so only pairs linked to that service
			// remain.
			if(!idService.equals(""))
			{
				// The comma makes this a cross join that the conditions below turn into an inner
				// join; without the two key conditions every nomenclature would pair with every
				// link of the service.
				query = query + ",";
				c = nomenServiceClass;
				if (c == null) {
					try {
						c = Class.forName("vdm.allomairie.metier.NomenService");
					} catch (java.lang.ClassNotFoundException e) {
						throw new java.lang.NoClassDefFoundError(e.getMessage());
					}
					nomenServiceClass = c;
				}
				query = query + c.getName();
				query = query + " as service ";

				fragQuery = fragQuery + " AND ";
				fragQuery = fragQuery + "service.";
				fragQuery = fragQuery + NomenService.PROP_SERVICE;
				fragQuery = fragQuery + ".";
				fragQuery = fragQuery + Service.PROP_ID_SERVICE;
				fragQuery = fragQuery + "=";
				fragQuery = fragQuery + litteralHql(idService);
				fragQuery = fragQuery + " AND ";
				fragQuery = fragQuery + "service.";
				fragQuery = fragQuery + NomenService.PROP_NOMENCLATURE;
				fragQuery = fragQuery + ".";
				fragQuery = fragQuery + Nomenclature.PROP_ID;
				fragQuery = fragQuery + ".objet.";
				fragQuery = fragQuery + Objet.PROP_ID_OBJET;
				fragQuery = fragQuery + "=";
				fragQuery = fragQuery + "nomen.";
				fragQuery = fragQuery + Nomenclature.PROP_ID;
				fragQuery = fragQuery + ".objet.";
				fragQuery = fragQuery + Objet.PROP_ID_OBJET;
				fragQuery = fragQuery + " AND ";
				fragQuery = fragQuery + "service.";
				fragQuery = fragQuery + NomenService.PROP_NOMENCLATURE;
				fragQuery = fragQuery + ".";
				fragQuery = fragQuery + Nomenclature.PROP_ID;
				fragQuery = fragQuery + ".probleme.";
				fragQuery = fragQuery + Probleme.PROP_ID_PROBLEME;
				fragQuery = fragQuery + "=";
				fragQuery = fragQuery + "nomen.";
				fragQuery = fragQuery + Nomenclature.PROP_ID;
				fragQuery = fragQuery + ".probleme.";
				fragQuery = fragQuery + Probleme.PROP_ID_PROBLEME;				
			}
			// The filters wait in fragQuery until here because the from list can still grow when a
			// service is given, and the where part must follow the whole from list.
			query = query + fragQuery;
			// fragQuery is reused for the tail: active flag first, then objet label, then probleme
			// label.
			fragQuery = " order by ";
			fragQuery = fragQuery + "nomen.";
			fragQuery = fragQuery + Nomenclature.PROP_ACTIF;
			fragQuery = fragQuery + ",";
			fragQuery = fragQuery + "nomen.";
			fragQuery = fragQuery + Nomenclature.PROP_ID;
			fragQuery = fragQuery + ".objet.";
			fragQuery = fragQuery + Objet.PROP_LIB_OBJET;
			fragQuery = fragQuery + ",";
			fragQuery = fragQuery + "nomen.";
			fragQuery = fragQuery + Nomenclature.PROP_ID;
			fragQuery = fragQuery + ".probleme.";
			fragQuery = fragQuery + Probleme.PROP_LIB_PROBLEME;
			query = query + fragQuery;	
			// The session is taken only now, but closeSession in finally runs even if building the
			// string failed earlier.
			Session s = HibernateUtil.currentSession();

			results = find(query, s);
		} catch (HibernateException he) {
			Trace.printErr(this, he.getMessage());
			he.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}

		return results;
	}
	
	/**
	 * On recherche les objets d'une nomenclature avec des critères 	 
	 * @param idService String
	 * @param idProbleme String
	 * @return List
	 */
	public List findAllObjetByCritere(String idService, String idProbleme) {
		// idProbleme must be non-null, since equals is called on it, while idService may be null;
		// either one empty means that criterion is skipped. Failures of any kind return null.
		List result = null;

		try {
			String sql;
		
			// distinct folds the repeated rows an objet produces, one per nomenclature pair and,
			// with the service join, one per matching link, into one [objet id, objet label] row.
			sql = "select distinct nomen."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+", nomen."+Nomenclature.PROP_ID+".objet."+Objet.PROP_LIB_OBJET;
			sql += " from Nomenclature as nomen ";
			
			// The validated values replace the raw arguments, so the conditions below append the
			// checked literal; a rejected value throws, is caught below, and the method returns
			// null.
			if (!idProbleme.equals("")) {
				idProbleme = litteralHql(idProbleme);
			}
			if (idService != null && !idService.equals("")) {
				idService = litteralHql(idService);
			}
			String whereClause = "";
			// Example: idProbleme "4" with idService "" gives a where clause with the single test
			// on problem id =4; adding idService "2" also puts NomenService in the from part and
			// chains, with AND, its three conditions.
			if( (idService != null && !idService.equals("")) ||  !idProbleme.equals("") )	
			{	
				// No where keyword is emitted when both criteria are empty, so the query then
				// lists the objets of every nomenclature.
				whereClause = "where ";
					
				if(!idProbleme.equals(""))
				{
					whereClause += " nomen."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+"="+idProbleme;
					
					if(idService != null && !idService.equals(""))
					{
						whereClause +=" AND ";
					}
				}
				if( idService != null && !idService.equals("")) 
				{
					// The service range goes into the from part while its conditions go into
					// whereClause; the two strings are only joined at the find call, keeping from
					// before where.
					sql +=", NomenService as serv ";
					whereClause += " serv."+NomenService.PROP_NOMENCLATURE+"."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+"="+
					"nomen."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+" and "+
					"serv."+NomenService.PROP_NOMENCLATURE+"."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+"="+
					      "nomen."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+" and "+
					"serv."+NomenService.PROP_SERVICE+"."+Service.PROP_ID_SERVICE+"="+idService;	
					
				}											
			}
			//On ajoute la fin (Order uniquement)
			String fin = " order by nomen."+Nomenclature.PROP_ID+".objet."+Objet.PROP_LIB_OBJET;
			Session s = HibernateUtil.currentSession();
			
			result = find(sql + whereClause + fin, s);
		
		} catch (Exception he) {
			Trace.printErr(this, he.getMessage());
			he.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}

		return result;

	}
	
	/**
	 * On recherche les objets d'une nomenclature avec des critères 	 
	 * @param idService String
	 * @param idProbleme String
	 * @return List
	 */
	public List findAllObjetByCritereActive(String idService, String idProbleme) {
		// Same rules as findAllObjetByCritere for its arguments and result; the difference is that
		// only active nomenclatures count.
		List result = null;

		try {
			String sql;
		
			sql = "select distinct nomen."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+", nomen."+Nomenclature.PROP_ID+".objet."+Objet.PROP_LIB_OBJET;
			sql += " from Nomenclature as nomen ";
			
			if (!idProbleme.equals("")) {
				idProbleme = litteralHql(idProbleme);
			}
			if (idService != null && !idService.equals("")) {
				idService = litteralHql(idService);
			}
			// The where clause always exists here and always holds the actif test against
			// BooleanUtil.TRUE, so even with both criteria empty only objets of active pairs are
			// returned.
			String whereClause = "where nomen."+Nomenclature.PROP_ACTIF+" = "+BooleanUtil.TRUE+" ";
			if( (idService != null && !idService.equals("")) ||  !idProbleme.equals("") )	
			{	
				// Later criteria are chained with and after the actif test, then with AND between
				// themselves when both are present.
				whereClause += " and ";
					
				if(!idProbleme.equals(""))
				{
					whereClause += " nomen."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+"="+idProbleme;
					
					if(idService != null && !idService.equals(""))
					{
						whereClause +=" AND ";
					}
				}
				if( idService != null && !idService.equals("")) 
				{
					sql +=", NomenService as serv ";
					whereClause += " serv."+NomenService.PROP_NOMENCLATURE+"."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+"="+
					"nomen."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+" and "+
					"serv."+NomenService.PROP_NOMENCLATURE+"."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+"="+
					      "nomen."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+" and "+
					"serv."+NomenService.PROP_SERVICE+"."+Service.PROP_ID_SERVICE+"="+idService;	
					
				}											
			}
			//On ajoute la fin (Order uniquement)
			String fin = " order by nomen."+Nomenclature.PROP_ID+".objet."+Objet.PROP_LIB_OBJET;
			Session s = HibernateUtil.currentSession();
			
			result = find(sql + whereClause + fin, s);
		
		} catch (Exception he) {
			Trace.printErr(this, he.getMessage());
			he.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}

		return result;

	}
	
	/**
	 * On recherche les problèmes d'une nomenclature avec des critères 	 
	 * @param idService String
	 * @param idObjet String
	 * @return List
	 */
	public List findAllProblemeByCritere(String idService, String idObjet) {
		// Problem-side twin of findAllObjetByCritere: idObjet must be non-null and may be empty,
		// idService may be null or empty, and rows are distinct [probleme id, probleme label]
		// pairs sorted by label.
		List result = null;

		try {
			String sql;
		
			sql = "select distinct nomen."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+", nomen."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_LIB_PROBLEME;
			sql += " from Nomenclature as nomen ";
			
			// A value that is not a number or quoted literal throws here; the catch below then
			// returns null without running any query.
			if (!idObjet.equals("")) {
				idObjet = litteralHql(idObjet);
			}
			if (idService != null && !idService.equals("")) {
				idService = litteralHql(idService);
			}
			String whereClause = "";
			if( (idService != null && !idService.equals("")) ||  !idObjet.equals("") )	
			{	
				whereClause = "where ";
					
				if(!idObjet.equals(""))
				{
					// Example: idObjet "8" with idService "" keeps only problems paired with objet
					// 8; "8a" ends in the catch and the caller receives null.
					whereClause += " nomen."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+"="+idObjet;
					
					if(idService != null && !idService.equals(""))
					{
						whereClause +=" AND ";
					}
				}
				if( idService != null && !idService.equals("")) 
				{
					sql +=", NomenService as serv ";
					whereClause += " serv."+NomenService.PROP_NOMENCLATURE+"."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+"="+
					"nomen."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+" and "+
					"serv."+NomenService.PROP_NOMENCLATURE+"."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+"="+
					      "nomen."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+" and "+
					"serv."+NomenService.PROP_SERVICE+"."+Service.PROP_ID_SERVICE+"="+idService;	
					
				}											
			}
			//On ajoute la fin (Order uniquement)
			String fin = " order by nomen."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_LIB_PROBLEME;
			Session s = HibernateUtil.currentSession();
			
			result = find(sql + whereClause + fin, s);
		
		} catch (Exception he) {
			Trace.printErr(this, he.getMessage());
			he.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}

		return result;

	}
	
	/**
	 * On recherche les problèmes d'une nomenclature avec des critères 	 
	 * @param idService String
	 * @param idObjet String
	 * @return List
	 */
	public List findAllProblemeByCritereActive(String idService, String idObjet) {
		// Same as findAllProblemeByCritere, restricted to active nomenclatures.
		List result = null;

		try {
			String sql;
		
			sql = "select distinct nomen."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+", nomen."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_LIB_PROBLEME;
			sql += " from Nomenclature as nomen ";
			
			if (!idObjet.equals("")) {
				idObjet = litteralHql(idObjet);
			}
			if (idService != null && !idService.equals("")) {
				idService = litteralHql(idService);
			}
			// The actif test is always present, so with both criteria empty the result is every
			// problem of an active pair.
			String whereClause = "where nomen."+Nomenclature.PROP_ACTIF+" = "+BooleanUtil.TRUE+" ";
			if( (idService != null && !idService.equals("")) ||  !idObjet.equals("") )	
			{	
				whereClause +=" and ";
					
				if(!idObjet.equals(""))
				{
					whereClause += " nomen."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+"="+idObjet;
					
					if(idService != null && !idService.equals(""))
					{
						whereClause +=" AND ";
					}
				}
				if( idService != null && !idService.equals("")) 
				{
					sql +=", NomenService as serv ";
					whereClause += " serv."+NomenService.PROP_NOMENCLATURE+"."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+"="+
					"nomen."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+" and "+
					"serv."+NomenService.PROP_NOMENCLATURE+"."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+"="+
					      "nomen."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+" and "+
					"serv."+NomenService.PROP_SERVICE+"."+Service.PROP_ID_SERVICE+"="+idService;	
					
				}											
			}
			//On ajoute la fin (Order uniquement)
			String fin = " order by nomen."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_LIB_PROBLEME;
			Session s = HibernateUtil.currentSession();
			
			result = find(sql + whereClause + fin, s);
		
		} catch (Exception he) {
			Trace.printErr(this, he.getMessage());
			he.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}

		return result;

	}
	
	/**
	 * On charge l'ojet nomenclature correspondant avec les listes
	 * d'objet autre qu'Objet et Problème données  
	 * @param idObjet Integer
	 * @param idProbleme Integer
	 * @return Nomenclature
	 */
	public Nomenclature loadCompletById(Integer idObjet, Integer idProbleme) {
		// Starts as a blank Nomenclature, so if any step below fails the caller receives that
		// blank object rather than null; success cannot be told from failure by a null check.
		Nomenclature nomen = new Nomenclature();
		try {
			Session s = HibernateUtil.currentSession();

			//Recherche de l'objet
			ObjetDAO objetDAO = ObjetDAO.getInstance();
			// Objet and Probleme are loaded in the same session because NomenclaturePK is built
			// from the entities themselves, not from their ids.
			Objet objet = objetDAO.load(idObjet, s);

			//Recherche du problème
			ProblemeDAO problemeDAO = ProblemeDAO.getInstance();
			Probleme probleme = problemeDAO.load(idProbleme, s);

			//Chargement de la nomenclature
			NomenclaturePK nomenPK = new NomenclaturePK();
			nomenPK.setObjet(objet);
			nomenPK.setProbleme(probleme);
			// The nomenclature is looked up by the composite key just set; a missing pair fails
			// here and leaves the blank object in nomen.
			nomen = this.load(nomenPK, s);

			//Initialisation des listes avant la fermeture de la session
			boolean valide;			
			// isEmpty is called on each collection while the session is still open, which makes
			// Hibernate fetch those mapped lazily; reading an unfetched lazy collection after
			// closeSession would fail. All eight collections are touched, infos included.
			valide = nomen.getConditions().isEmpty();
			valide = nomen.getDelaisService().isEmpty();
			valide = nomen.getEditions().isEmpty();
			valide = nomen.getInfos().isEmpty();
			valide = nomen.getQuestionnaires().isEmpty();
			valide = nomen.getServices().isEmpty();
			valide = nomen.getSites().isEmpty();
			valide = nomen.getSolutions().isEmpty();
			valide = !valide;

		} catch (Exception he) {
			Trace.printErr(this, he.getMessage());
			he.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}
		return nomen;
	}
	
	/**
	 * On dupplique l'ojet nomenclature correspondant avec les listes
	 * d'objet autre qu'Objet et Problème données  
	 * @param newNomen Nomenclature
	 * @param idObjet Integer
	 * @param idProbleme Integer
	 */
	public void enregistrerDuplicata(Nomenclature newNomen, Integer idObjet, Integer idProbleme) throws Exception {
		// Unlike the finders, failures are rethrown after rollback, so the caller sees the
		// exception. t stays null until the transaction begins, which tells the catch whether
		// there is anything to roll back.
		Transaction t = null;
		Session s = null;	
		try {

			//Recherche de la nomenclature à dupliquer
			Nomenclature oldNomen = new Nomenclature();
			// chargerCompletById opens and closes its own session. oldNomen and everything in its
			// collections are therefore detached by the time this method's own session and
			// transaction start.
			oldNomen = this.chargerCompletById(idObjet, idProbleme);					
			
			//Enregistrement de la nomenclature
			s = HibernateUtil.currentSession();
			// Every save from here to commitTransaction runs in this one transaction, so a failure
			// in any child copy rolls back the new nomenclature as well.
			t = s.beginTransaction();
			// newNomen is saved first so that the child rows created below can reference it in
			// their keys and links.
			this.save(newNomen, s);

			//Enregistrement des conditions
			if (!oldNomen.getConditions().isEmpty()) {
				// The loop counts to size while advancing the iterator, so it takes each element
				// once as long as the collection is not changed during the loop.
				Iterator it = oldNomen.getConditions().iterator();
				NomenCond cond;			
				for (int i = 0; i < oldNomen.getConditions().size(); i++){
					cond = (NomenCond) it.next();
					// The loaded condition object itself is reused: its key is replaced by one
					// naming newNomen with the same ordre before save. Example: the condition with
					// ordre 2 of the source pair becomes the condition with ordre 2 of newNomen.
					cond.setId(new NomenCondPK(newNomen, cond.getId().getOrdre()));
					NomenCondDAO condDAO = NomenCondDAO.getInstance();
					condDAO.save(cond, s);
				}
			}
						
			//Enregistrement des Delais
			if (!oldNomen.getDelaisService().isEmpty()) {
				Iterator it = oldNomen.getDelaisService().iterator();
				NomenServDelai delai;			
				for (int i = 0; i < oldNomen.getDelaisService().size(); i++){
					delai = (NomenServDelai) it.next();
					// Each delay keeps its service and takes newNomen in its key, giving the new
					// nomenclature the same delay per service.
					delai.setId(new NomenServDelaiPK(newNomen, delai.getId().getService()));
					NomenServDelaiDAO delaiDAO = NomenServDelaiDAO.getInstance();
					delaiDAO.save(delai, s);
				}
			}
			
			//Enregistrement des Editions Depuis NomenEdit
			if (!oldNomen.getEditions().isEmpty()) {
				// getEditions yields Edition objects rather than link rows, so a fresh
				// EditionNomen is built for each edition and saved to link it to newNomen.
				Iterator it = oldNomen.getEditions().iterator();
				EditionNomen editionNomen;		
				Edition edition;			
				for (int i = 0; i < oldNomen.getEditions().size(); i++){
					edition = (Edition) it.next();
					editionNomen = new EditionNomen();
					editionNomen.setNomenclature(newNomen);
					editionNomen.setEdition(edition);
					EditionNomenDAO editionNomenDAO = EditionNomenDAO.getInstance();
					editionNomenDAO.save(editionNomen, s);
				}
			}
			
			//Enregistrement des Services
			if (!oldNomen.getServices().isEmpty()) {
				Iterator it = oldNomen.getServices().iterator();
				NomenService serviceNew;		
				NomenServiceDAO serviceDAO = NomenServiceDAO.getInstance();
				for (int i = 0; i < oldNomen.getServices().size(); i++){
					serviceNew = (NomenService) it.next();
					// The identifier is cleared before save so the saved link does not carry the
					// source row's id; its service is kept and only the nomenclature changes.
					serviceNew.setIdNomenService(null);
					serviceNew.setNomenclature(newNomen);
					serviceDAO.save(serviceNew, s);
				}
			}
			
			//Enregistrement des Sites Depuis NomenSiteWeb
			if (!oldNomen.getSites().isEmpty()) {
				// As with editions, the collection yields SiteWeb objects, and each needs a new
				// NomenSiteWeb link to newNomen.
				Iterator it = oldNomen.getSites().iterator();
				SiteWeb web;
				NomenSiteWeb nomenSiteWeb;		
				for (int i = 0; i < oldNomen.getSites().size(); i++) {
					web = (SiteWeb) it.next();
					nomenSiteWeb = new NomenSiteWeb();
					nomenSiteWeb.setNomenclature(newNomen);
					nomenSiteWeb.setSiteWeb(web);					
					NomenSiteWebDAO webDAO = NomenSiteWebDAO.getInstance();
					webDAO.save(nomenSiteWeb, s);
				}
			}
			
			//Enregistrement des Solutions Depuis Document
			if (!oldNomen.getSolutions().isEmpty()) {
				// Solutions are Document objects; each gets a new NomenSolution link between
				// newNomen and that document.
				Iterator it = oldNomen.getSolutions().iterator();
				Document document;
				NomenSolution solution;		
				for (int i = 0; i < oldNomen.getSolutions().size(); i++){
					document = (Document) it.next();
					solution = new NomenSolution();
					solution.setNomenclature(newNomen);
					solution.setDocument(document);
					NomenSolutionDAO solutionDAO = NomenSolutionDAO.getInstance();
					solutionDAO.save(solution, s);
				}
			}
			
			//Enregistrement des Questionnaires
			if (!oldNomen.getQuestionnaires().isEmpty()) {
				Iterator it = oldNomen.getQuestionnaires().iterator();
				Questionnaire quest;
				for (int i = 0; i < oldNomen.getQuestionnaires().size(); i++){
					quest = (Questionnaire) it.next();
					// The questionnaire is given a cleared id and the new nomenclature, then saved
					// before its answers so they can refer to it.
					quest.setIdQuestionnaire(null);
					quest.setNomenclature(newNomen);
					QuestionnaireDAO questDAO = QuestionnaireDAO.getInstance();			
					questDAO.save(quest, s);
					
					//Enregistrement des Réponses Depuis QuestRep
					QuestRep rep; 
					QuestRepDAO repDAO = QuestRepDAO.getInstance();
					// Answers are copied the same way: id cleared and pointed at the questionnaire
					// object just saved for newNomen.
					Iterator itRep = quest.getReponses().iterator();
					for (int j = 0; j < quest.getReponses().size(); j++) {
						rep = (QuestRep) itRep.next();
						rep.setIdQuestRep(null);
						rep.setQuestionnaire(quest);					
						repDAO.save(rep, s);
					}					
				}
			}			
			// The commit comes only after the copies of every collection handled above.
			this.commitTransaction(t);
		} catch (Exception e) {
			// Rollback happens before the exception is rethrown; the finally block then closes the
			// session.
			if (t != null) t.rollback();
			throw e;
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}
	}
	
	/**
	 * Private counterpart of loadCompletById that lets failures propagate instead of logging them,
	 * so enregistrerDuplicata stops before opening its transaction when the source pair cannot be
	 * loaded.
	 */
	private Nomenclature chargerCompletById(Integer idObjet, Integer idProbleme) throws Exception {
		try {
			Session s = HibernateUtil.currentSession();
			NomenclaturePK nomenPK = new NomenclaturePK();
			nomenPK.setObjet(ObjetDAO.getInstance().load(idObjet, s));
			nomenPK.setProbleme(ProblemeDAO.getInstance().load(idProbleme, s));
			Nomenclature nomen = this.load(nomenPK, s);
			// Touching each collection while this session is open is what lets
			// enregistrerDuplicata iterate them afterwards in another session.
			nomen.getConditions().isEmpty();
			nomen.getDelaisService().isEmpty();
			nomen.getEditions().isEmpty();
			nomen.getInfos().isEmpty();
			nomen.getQuestionnaires().isEmpty();
			nomen.getServices().isEmpty();
			nomen.getSites().isEmpty();
			nomen.getSolutions().isEmpty();
			return nomen;
		} finally {
			// No catch around closeSession: a close failure propagates to enregistrerDuplicata,
			// which then copies nothing.
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * On recherche les objets d'une nomenclature correspondant à un critère de recherche par service
	 * 
	 * @param idService String
	 * @param lib String
	 * @param debut		si "on" alors doit commencer par la chaine
	 * @return List
	 */
	public List findAllObjetsServiceByLib(String idService, String  lib, String debut, boolean onlyActif) {
		// Rows are distinct [objet id, objet label] pairs whose label contains lib without regard
		// to case, optionally limited to one service and to active nomenclatures. idService may be
		// null or empty to skip the service filter; null on any failure.
		List results = null;
		try
		{
			Session s = HibernateUtil.currentSession();

			//Sélection
			StringBuffer query = new StringBuffer("select distinct nomen.");
			query.append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET).append(" ");
			
			//Origine
			query.append(" from ");
			Class c = nomenclatureClass;
			if (c == null) {
				try {
					c = Class.forName("vdm.allomairie.metier.Nomenclature");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				nomenclatureClass = c;
			}
			query.append(c.getName());
			query.append(" as nomen ");
			
			// tmp is reset before each optional fragment and appended whether or not its condition
			// held, so an unmet condition adds an empty string.
			String tmp = "";
			if (idService != null && !idService.equals("")){
				c = nomenServiceClass;
				if (c == null) {
					try {
						c = Class.forName("vdm.allomairie.metier.NomenService");
					} catch (java.lang.ClassNotFoundException e) {
						throw new java.lang.NoClassDefFoundError(e.getMessage());
					}
					nomenServiceClass = c;
				}
				tmp = ", "+c.getName()+" as serv ";
				// A rejected service id throws here, before the conditions are built, and the
				// method returns null through the catch.
				idService = litteralHql(idService);
			}
			query.append(tmp);
			
			//CONDITION
			query.append(" where ");
			// Both sides go through UPPER, so label "Rue Haute" matches lib "haute".
			query.append(" UPPER(nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET).append(") like UPPER('");
			//Échappement des apostrophes du libellé saisi
			String libEchappe = lib == null ? null : lib.replaceAll("'", "''");
			// debut equal to "on" gives a prefix match, any other value, null included, a
			// substring match: lib "rue" gives 'rue%' or '%rue%', since the closing %' is added in
			// both cases. A null lib is appended as the text null.
			if (debut != null && debut.equals("on")){
				query.append(libEchappe);
			}else{
				query.append("%").append(libEchappe);
			}
			query.append("%')  ");
			
			//Seules les etiquettes Actives
			tmp = "";
			// Only with onlyActif is the actif test added; otherwise objets of inactive
			// nomenclatures are listed too.
			if (onlyActif){
				tmp = "and nomen."+Nomenclature.PROP_ACTIF+" = "+BooleanUtil.TRUE;
			}
			query.append(tmp);
			
			//Si input service
			tmp = "";
			// The three service fragments are appended one by one but work together: two join
			// NomenService to nomen on both key columns and the third picks the service.
			if (idService != null && !idService.equals(""))
				tmp = " and serv."+NomenService.PROP_NOMENCLATURE+"."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+" = nomen."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+" ";			
			query.append(tmp);
			
			tmp = "";
			if (idService != null && !idService.equals(""))
				tmp = " and serv."+NomenService.PROP_NOMENCLATURE+"."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+" = nomen."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME;			
			query.append(tmp);
			
			tmp = "";
			if (idService != null && !idService.equals(""))
				tmp = " and serv."+NomenService.PROP_SERVICE+"."+Service.PROP_ID_SERVICE+"="+idService+" ";			
			query.append(tmp);

			//Order
			query.append(" order by nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET);

			// Sorted by objet label; find runs only once every fragment is in place.
			results = find(query.toString(), s);
		}catch (Exception e){
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}
		return results;
	}
	
	/**
	 * On recherche les problemes et objets d'une nomenclature correspondant à un critère de recherche par service
	 * 
	 * @param idService String
	 * @param idObjet String	l'identifiant d'objet 	
	 * @param lib String
	 * @param debut		si "on" alors doit commencer par la chaine
	 * @return List
	 */
	public List findAllProblemesObjetsServiceByLib(String idService,  String idObjet, String  lib, String debut, boolean onlyActif) {
		// Problem-side counterpart of findAllObjetsServiceByLib with an extra optional idObjet
		// filter; rows are distinct [probleme id, probleme label] pairs sorted by label, null on
		// any failure.
		List results = null;
		try
		{
			Session s = HibernateUtil.currentSession();

			//Sélection
			StringBuffer query = new StringBuffer("select distinct nomen.");
			query.append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME).append(" ");			
			
			//Origine
			query.append("from ");
			Class c = nomenclatureClass;
			if (c == null) {
				try {
					c = Class.forName("vdm.allomairie.metier.Nomenclature");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				nomenclatureClass = c;
			}
			query.append(c.getName());
			query.append(" as nomen ");
			
			String tmp = "";
			// tmp holds the comma and the NomenService range, so nothing is added to the from part
			// when no service is given.
			if (idService != null && !idService.equals("")){
				tmp = ", ";
				c = nomenServiceClass;
				if (c == null) {
					try {
						c = Class.forName("vdm.allomairie.metier.NomenService");
					} catch (java.lang.ClassNotFoundException e) {
						throw new java.lang.NoClassDefFoundError(e.getMessage());
					}
					nomenServiceClass = c;
				}
				tmp += c.getName()+" as serv ";
				idService = litteralHql(idService);
			}
			query.append(tmp);
			
			//CONDITION
			query.append(" where ");
			// UPPER on both sides makes the label match ignore case.
			query.append(" UPPER(nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME).append(") like UPPER('");
			//Échappement des apostrophes du libellé saisi
			String libEchappe = lib == null ? null : lib.replaceAll("'", "''");
			// "on" gives a prefix match such as 'fuite%', anything else a substring match such as
			// '%fuite%'.
			if (debut != null && debut.equals("on")){
				query.append(libEchappe);
			}else{
				query.append("%").append(libEchappe);
			}
			query.append("%')  ");
			
			//Seules les etiquettes Actives
			tmp = "";
			// Without onlyActif, problems of inactive pairs are kept.
			if (onlyActif)
				tmp = " and nomen."+Nomenclature.PROP_ACTIF+" = "+BooleanUtil.TRUE+" ";
			query.append(tmp);
			
			//Si input service
			tmp = "";
			if (idService != null && !idService.equals(""))
				tmp = " and serv."+NomenService.PROP_NOMENCLATURE+"."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+" = nomen."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+" ";			
			query.append(tmp);
			
			tmp = "";
			if (idService != null && !idService.equals(""))
				tmp = " and serv."+NomenService.PROP_NOMENCLATURE+"."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME+" = nomen."+Nomenclature.PROP_ID+".probleme."+Probleme.PROP_ID_PROBLEME;			
			query.append(tmp);
			
			tmp = "";
			if (idService != null && !idService.equals(""))
				tmp = " and serv."+NomenService.PROP_SERVICE+"."+Service.PROP_ID_SERVICE+"="+idService+" ";			
			query.append(tmp);
			
			//SI input idObjet
			tmp = "";
			// idObjet may be null or empty to skip this filter; otherwise it is checked by
			// litteralHql before being appended, so "8" restricts the result to problems of objet
			// 8 and "8a" gives null.
			if (idObjet != null && !idObjet.equals("")){
				tmp = " and nomen."+Nomenclature.PROP_ID+".objet."+Objet.PROP_ID_OBJET+"="+litteralHql(idObjet)+" ";			
			}
			query.append(tmp);
					

			//Order
			query.append(" order by nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME);

			results = find(query.toString(), s);
		}catch (Exception e){
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}
		return results;
	}
	
	/**
	 * On recherche les objets et problemes d'une nomenclature correspondant à un critère de recherche sur Agenda
	 * 
	 * @param 	idAgenda Integer
	 * @param 	idActif Integer
	 * @return List
	 */
	public List findObjetsProblemesByIdAgenda(Integer idAgenda, Integer idActif) {
		// Rows are [objet id, probleme id] pairs of nomenclatures linked to the given agenda, in
		// no set order since no order by is added; null on any failure.
		List results = null;

		try {
			Session s = HibernateUtil.currentSession();

			//Sélection
			StringBuffer query = new StringBuffer("select nomen.");
			query.append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(" ");
			
			//Origine
			query.append("from ");
			Class c = nomenclatureClass;
			if (c == null) {
				try {
					c = Class.forName("vdm.allomairie.metier.Nomenclature");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				nomenclatureClass = c;
			}
			query.append(c.getName());
			query.append(" as nomen ");
			
			//CONDITION	
			query.append("where ");
			// The agenda id is written between apostrophes, so agenda 12 is compared as '12', and
			// a null idAgenda becomes 'null'.
			query.append("nomen.").append(Nomenclature.PROP_AGENDA).append(".").append(Agenda.PROP_ID_AGENDA).append(" = '");
			query.append(idAgenda).append("'");
			
			// A null idActif skips the actif filter; otherwise the Integer's decimal text is
			// compared with actif as given, e.g. = 1.
			if(idActif != null){
				query.append(" and nomen.").append(Nomenclature.PROP_ACTIF).append(" = ").append(idActif).append(" ");			
			}
			
			results = find(query.toString(), s);
			
		} catch (Exception he) {
			Trace.printErr(this, he.getMessage());
			he.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}

		return results;
	}
	
	/**
	 * On recherche les etiquettes de nomenclatures qui n'ont pas de themes encours
	 * @return List
	 */
	public List findNomenSansTheme() {
		// Rows are [objet id, probleme id, objet label, probleme label], sorted by objet label
		// then probleme label; null on any failure.
		List result = null;
		try{
			Session s = HibernateUtil.currentSession();
			
			//Sélection
			StringBuffer query = new StringBuffer("select nomen.");
			query.append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME).append(" ");
			
			//Origine
			query.append(" from ");
			Class c = nomenclatureClass;
			if (c == null) {
				try {
					c = Class.forName("vdm.allomairie.metier.Nomenclature");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				nomenclatureClass = c;
			}
			query.append(c.getName());
			query.append(" as nomen ");
			
			// is null on the theme property keeps pairs with no theme set, and the actif test then
			// drops inactive ones.
			query.append(" where nomen.").append(Nomenclature.PROP_NOMEN_THEME).append(" is null");
			query.append(" and nomen.").append(Nomenclature.PROP_ACTIF).append("=").append(BooleanUtil.TRUE);
			query.append(" order by nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET);
			query.append(", nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME);			
			
			result = find(query.toString(), s);
		}catch (Exception e){
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * On recherche l'ensemble des nomenclature y compris celles qui ne pointent sur aucun themes
	 * @return List
	 */
	public List findAllNomenclature() {
		// Same four columns and order as findNomenSansTheme, but with no where clause, so every
		// nomenclature is returned, with or without a theme, active or not.
		List result = null;
		try{
			Session s = HibernateUtil.currentSession();
			
			//Sélection
			StringBuffer query = new StringBuffer("select nomen.");
			query.append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME).append(" ");
			
			//Origine
			query.append(" from ");
			Class c = nomenclatureClass;
			if (c == null) {
				try {
					c = Class.forName("vdm.allomairie.metier.Nomenclature");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				nomenclatureClass = c;
			}
			query.append(c.getName());
			query.append(" as nomen ");
						
			query.append(" order by nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET);
			query.append(", nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME);			
			
			result = find(query.toString(), s);
		}catch (Exception e){
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * On recherche les nomenclatures rattachées à un thème
	 * @param idTheme Integer
	 * @return List
	 */
	public List findNomenByTheme(Integer idTheme) {
		// Same row layout and order; null on any failure.
		List result = null;
		try{
			Session s = HibernateUtil.currentSession();
			
			//Sélection
			StringBuffer query = new StringBuffer("select nomen.");
			query.append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME).append(" ");
			
			//Origine
			query.append(" from ");
			Class c = nomenclatureClass;
			if (c == null) {
				try {
					c = Class.forName("vdm.allomairie.metier.Nomenclature");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				nomenclatureClass = c;
			}
			query.append(c.getName());
			query.append(" as nomen ");
						
			// The theme property is compared with the id's decimal text, and no actif test is
			// added, so inactive pairs of that theme are included.
			query.append(" where nomen.").append(Nomenclature.PROP_NOMEN_THEME).append("=").append(idTheme);
			query.append(" order by nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET);
			query.append(", nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME);			
			
			result = find(query.toString(), s);
		}catch (Exception e){
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}
		return result;
	}
	
	public List findNomenBySiteWeb(Integer idSiteWeb) {
		// Same four columns and order as findNomenByTheme, restricted to pairs that have a
		// NomenSiteWeb link to site idSiteWeb; null on any failure.
		List result = null;
		try{
			Session s = HibernateUtil.currentSession();
			
			//Sélection
			StringBuffer query = new StringBuffer("select nomen.");
			query.append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME).append(" ");
			
			//Origine
			query.append(" from ");
			Class c = nomenclatureClass;
			if (c == null) {
				try {
					c = Class.forName("vdm.allomairie.metier.Nomenclature");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				nomenclatureClass = c;
			}
			query.append(c.getName());
			// The from list ends with a comma here because NomenSiteWeb is always the second
			// range; the where clause turns the cross join into a join on both key columns.
			query.append(" as nomen, ");
				
			//Origine
			query.append(" ");
			c = nomenSiteWebClass;
			if (c == null) {
				try {
					c = Class.forName("vdm.allomairie.metier.NomenSiteWeb");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				nomenSiteWebClass = c;
			}
			query.append(c.getName());
			query.append(" as nomenSiteWeb ");
						
			// The siteWeb property is compared with the id's text; the next two lines match the
			// link's nomenclature key to nomen on objet and probleme ids.
			query.append(" where nomenSiteWeb.").append(NomenSiteWeb.PROP_SITE_WEB).append("=").append(idSiteWeb);
			query.append(" and nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append("= nomenSiteWeb.").append(NomenSiteWeb.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET);
			query.append(" and nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append("= nomenSiteWeb.").append(NomenSiteWeb.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME);
			query.append(" order by nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET);
			query.append(", nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME);			
			
			result = find(query.toString(), s);
		}catch (Exception e){
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Returns the numFiche of fiches in the ENCOURS status for the given object and problem. The
	 * voie and the ecole each join the FROM list, and the fiche, only when idVoie, or
	 * codeAcadEcole, is non-null.
	 */
	public List findDoublons1(Integer idObjet, Integer idProbleme, Integer idCommune, String codeAcadEcole, Integer idVoie, String bpNumVoie, String bpExtVoie) {
		// Returns null on any failure, including a rejected codeAcadEcole, bpNumVoie or bpExtVoie
		// literal.
		List result = null;
		try {
			Session s = HibernateUtil.currentSession();
						
			StringBuffer query = new StringBuffer("select fiche.");
			query.append(Fiche.PROP_NUM_FICHE).append(" ");
			
			//Origine
			query.append(" from ");
			Class c = nomenclatureClass;
			if (c == null) {
				try {
					c = Class.forName("vdm.allomairie.metier.Nomenclature");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				nomenclatureClass = c;
			}
			query.append(c.getName());
			// nomen always ends with a comma because the fiche range always comes last, and voie
			// and ecole, when present, end with a comma too, so the list stays well formed for any
			// combination. Example: idVoie 7 with codeAcadEcole null gives nomen, voie, fiche.
			query.append(" as nomen, ");
			
			String tmp = "";
			//Une voie
			if (idVoie != null) {
				c = voieClass;
				if (c == null) {
					try {
						c = Class.forName("vdm.allomairie.metier.Voie");
					} catch (java.lang.ClassNotFoundException e) {
						throw new java.lang.NoClassDefFoundError(e.getMessage());
					}
					voieClass = c;
				}
				tmp = c.getName();
				tmp += " as voie, ";				
			}
			query.append(tmp);
						
			//Une ecole
			tmp = "";
			if (codeAcadEcole != null) {
				c = ecoleClass;
				if (c == null) {
					try {
						c = Class.forName("vdm.allomairie.metier.Ecole");
					} catch (java.lang.ClassNotFoundException e) {
						throw new java.lang.NoClassDefFoundError(e.getMessage());
					}
					ecoleClass = c;
				}
				tmp = c.getName();
				tmp += " as ecole, ";				
			}
			query.append(tmp);
			
			c = ficheClass;
			if (c == null) {
				try {
					c = Class.forName("vdm.allomairie.metier.Fiche");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				ficheClass = c;
			}
			query.append(c.getName());
			query.append(" as fiche ");

			query.append(" where ");
			// nomen is pinned to the requested pair and fiche is joined to it on both key columns,
			// so only fiches of that objet-problem pair are listed.
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append(" = ").append(idObjet).append(" ");
			query.append("and nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(" = ").append(idProbleme).append(" ");
			query.append("and fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append(" = nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append(" ");
			query.append("and fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(" = nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(" ");
			// Only fiches whose statut id equals that of Statut.ENCOURS are kept; the id is read
			// from the constant each time the query is built.
			query.append(" and fiche.").append(Fiche.PROP_STATUT).append(".").append(Statut.PROP_ID_STATUT).append(" = ").append(vdm.allomairie.metier.Statut.ENCOURS.getIdStatut()).append(" ");
			tmp = "";
			// idCommune serves both the voie and the ecole branches and is appended as its decimal
			// text in each branch that uses it.
			if(idVoie != null)
				tmp = "and voie."+Voie.PROP_ID+".commune."+Commune.PROP_ID_COMMUNE+" = "+idCommune+" ";
			query.append(tmp);
			
			tmp = "";
			// The voie range is pinned by its commune and idVoie key parts, then the fiche's voie
			// key is matched to it on both parts.
			if (idVoie != null)
				tmp = "and voie."+Voie.PROP_ID+".idVoie = "+idVoie+" ";
			query.append(tmp);
			
			tmp = "";
			if (idVoie != null)
				tmp = "and fiche."+Fiche.PROP_VOIE+"."+Voie.PROP_ID+".commune."+Commune.PROP_ID_COMMUNE+" = voie."+Voie.PROP_ID+".commune."+Commune.PROP_ID_COMMUNE
					+" and fiche."+Fiche.PROP_VOIE+"."+Voie.PROP_ID+".idVoie = voie."+Voie.PROP_ID+".idVoie ";
			query.append(tmp);
			
			tmp = "";
			// House number and extension filters apply only with a voie; when idVoie is set these
			// strings must be non-null, since equals is called on them, and an empty one skips its
			// filter. Each value must pass litteralHql: 12 or '12b' are accepted, 12b is rejected.
			if (idVoie != null && !bpNumVoie.equals(""))
				tmp = "and fiche."+Fiche.PROP_BP_NUM_VOIE+" = "+litteralHql(bpNumVoie)+" ";
			query.append(tmp);
			
			tmp = "";
			if (idVoie != null && !bpExtVoie.equals(""))
				tmp = "and fiche."+Fiche.PROP_BP_EXT_VOIE+" = "+litteralHql(bpExtVoie)+" ";
			query.append(tmp);
			
			tmp = "";
			// The ecole branch mirrors the voie one: the ecole is pinned by commune and a
			// validated codeAcad, then the fiche's ecole is matched on both parts.
			if (codeAcadEcole != null)
				tmp = " and ecole."+Ecole.PROP_ID+".commune."+Commune.PROP_ID_COMMUNE+" = "+idCommune+" ";
			query.append(tmp);
			
			tmp = "";
			if (codeAcadEcole != null)
				tmp = " and ecole."+Ecole.PROP_ID+".codeAcad = "+litteralHql(codeAcadEcole)+" ";
			query.append(tmp);
			
			tmp = "";
			if (codeAcadEcole != null)
				tmp = " and fiche."+Fiche.PROP_ECOLE+"."+Ecole.PROP_ID+".commune."+Commune.PROP_ID_COMMUNE+" = ecole."+Ecole.PROP_ID+".commune."+Commune.PROP_ID_COMMUNE
					+" and fiche."+Fiche.PROP_ECOLE+"."+Ecole.PROP_ID+".codeAcad = ecole."+Ecole.PROP_ID+".codeAcad ";
			query.append(tmp);
			
			// Sorted by fiche number, the single selected column.
			query.append(" order by fiche.").append(Fiche.PROP_NUM_FICHE);
			
			result = find(query.toString(), s);
		}catch (Exception e){
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * On recherche les etiquettes de nomenclatures qui n'ont pas de paiement type 
	 * @return List
	 */
	public List findNomenSansPaiementType() {
		// Like findNomenSansTheme with the paiement type in place of the theme: active pairs with
		// no paiement type, same four columns and order, null on any failure.
		List result = null;
		try{
			Session s = HibernateUtil.currentSession();
			
			//Sélection
			StringBuffer query = new StringBuffer("select nomen.");
			query.append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME).append(" ");
			
			//Origine
			query.append(" from ");
			Class c = nomenclatureClass;
			if (c == null) {
				try {
					c = Class.forName("vdm.allomairie.metier.Nomenclature");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				nomenclatureClass = c;
			}
			query.append(c.getName());
			query.append(" as nomen ");
			
			// is null keeps pairs with no paiement type; the actif test then drops inactive ones.
			query.append(" where nomen.").append(Nomenclature.PROP_PAIEMENT_TYPE).append(" is null");
			query.append(" and nomen.").append(Nomenclature.PROP_ACTIF).append("=").append(BooleanUtil.TRUE);
			query.append(" order by nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET);
			query.append(", nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME);			
			
			result = find(query.toString(), s);
		}catch (Exception e){
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * On recherche les nomenclatures rattachées à un paiement type
	 * @param idPaiementType Integer
	 * @return List
	 */
	public List findNomenByPaiementType(Integer idPaiementType) {
		List result = null;
		try{
			Session s = HibernateUtil.currentSession();
			
			//Sélection
			StringBuffer query = new StringBuffer("select nomen.");
			query.append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET).append(", ");
			query.append("nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME).append(" ");
			
			//Origine
			query.append(" from ");
			Class c = nomenclatureClass;
			if (c == null) {
				try {
					c = Class.forName("vdm.allomairie.metier.Nomenclature");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				nomenclatureClass = c;
			}
			query.append(c.getName());
			query.append(" as nomen ");
						
			// idPaiementType is compared with the paiement type property as its decimal text;
			// inactive pairs are included because no actif test is added.
			query.append(" where nomen.").append(Nomenclature.PROP_PAIEMENT_TYPE).append("=").append(idPaiementType);
			query.append(" order by nomen.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET);
			query.append(", nomen.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME);			
			
			result = find(query.toString(), s);
		}catch (Exception e){
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException he1) {
				Trace.printErr(this, he1.getMessage());
				he1.printStackTrace();
			}
		}
		return result;
	}

	} //NomenclatureDAO
