package vdm.allomairie.mapping;

import java.util.List;
import java.util.Set;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.Document;
import vdm.allomairie.metier.NomenSolution;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.NomenclaturePK;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 *
 * Class DataAcessObject NomenSolutionDAO 
 *  
 */
public class NomenSolutionDAO extends vdm.allomairie.mapping.base.BaseNomenSolutionDAO {

	/**
	 * Constructeur de la classe
	 */
	public NomenSolutionDAO() {
		super();
	}
	
	/**
	* Fournit toutes les solutions possibles pour un objet , un problème donné <p>
	* Requête définie :<p>
	* Cherche dans nomen_solution toutes les solutions associées à <p>
	* un objet et un problème donnés<p>
	*
	* Paramètre(s)<p>
	* un objet et un problème
	* 
	* 
	* @param idObjet
	* @param idProbleme
	* 
	* Retour<p>
	* la liste de document correspondant 
	* 
	* @return java.util.List
	*/	 
	public List findSolutionByNomen(Integer idObjet, Integer idProbleme) {
		// Stays null if the query throws, so callers get null rather than an empty list when the
		// lookup fails.
		List sol = null;
		try {
			Session sess = HibernateUtil.currentSession();
			// Selects the documents of the solutions whose nomenclature key matches both the
			// object id and the problem id, sorted by document text. Both ids are appended into
			// the query text as they are.
			sol = find(new StringBuffer("select sol.").append(NomenSolution.PROP_DOCUMENT).append(
				  " from ").append(NomenSolution.class.getName()).append(" as sol ").append("").append(
				  " where sol.").append(NomenSolution.PROP_ID).append(".").append("nomenclature.").append(Nomenclature.PROP_ID).append(".").append("objet.").append(Objet.PROP_ID_OBJET).append("=").append(idObjet).append(" AND sol.").append(NomenSolution.PROP_ID).append(".").append("nomenclature.").append(Nomenclature.PROP_ID).append(".").append("probleme.").append(Probleme.PROP_ID_PROBLEME).append("=").append(idProbleme).append("").append(
				  " order by sol.").append(
				  NomenSolution.PROP_DOCUMENT).append(".").append(Document.PROP_TXT).
				  toString(),
				 sess);
		} catch (Exception ex) {
			// Any exception is logged and swallowed here, not only HibernateException.
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				// The session is closed whatever the outcome, so the returned documents are no
				// longer attached to it.
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}
		}
		return sol;
	}

	/**
	* Fournit les associations objet -problémes pour un document
	*
	* Requête définie :<p>
	*Cherche dans nomenclature toutes les nomenclatures associées à un document<p>
	* Paramètre(s)<p>
	* Un document, une session<p>
	* Retour<p>
	* Liste de nomenclature (Set)
	* 
	* @param idDoc id_document
	* @param sess session
	* @return java.util.Set : Set nomenclature
	*/
	public Set findNomenByDocument(Integer idDoc, Session sess) {
		List list = null;
		Set liste = null;
		Vector nomen = new Vector();
		try {
			 // Joins nomenclature to solution on object id and problem id and keeps the rows whose
			 // solution document is idDoc. Each row is object id, object label, problem id,
			 // problem label, in that order, sorted by object label then problem label.
			 list = find(new StringBuffer("select nomen.").append(Nomenclature.PROP_ID).append(".").append("objet.").append(Objet.PROP_ID_OBJET).append(",nomen.").append(Nomenclature.PROP_ID).append(".").append("objet.").append(Objet.PROP_LIB_OBJET).append(",nomen.").append(Nomenclature.PROP_ID).append(".").append("probleme.").append(Probleme.PROP_ID_PROBLEME).append(",nomen.").append(Nomenclature.PROP_ID).append(".").append("probleme.").append(Probleme.PROP_LIB_PROBLEME).append("").append(
					  " from ").append(Nomenclature.class.getName()).append(" as nomen ").append(",").append(NomenSolution.class.getName()).append(" as sol").append(
					  " where sol.").append(NomenSolution.PROP_ID).append(".").append("nomenclature.").append(Nomenclature.PROP_ID).append(".").append("objet.").append(Objet.PROP_ID_OBJET).append("=nomen.").append(Nomenclature.PROP_ID).append(".").append("objet.").append(Objet.PROP_ID_OBJET).append(" AND sol.").append(NomenSolution.PROP_ID).append(".").append("nomenclature.").append(Nomenclature.PROP_ID).append(".").append("probleme.").append(Probleme.PROP_ID_PROBLEME).append("=nomen.").append(Nomenclature.PROP_ID).append(".").append("probleme.").append(Probleme.PROP_ID_PROBLEME).append(" and sol.").append(NomenSolution.PROP_DOCUMENT).append(".").append(Document.PROP_ID_DOCUMENT).append("=").append(idDoc).append("").append(
					  " order by nomen.").append(Nomenclature.PROP_ID).append(".").append("objet.").append(Objet.PROP_LIB_OBJET).append(", nomen.").append(Nomenclature.PROP_ID).append(".").append("probleme.").append(Probleme.PROP_LIB_PROBLEME).
					  toString(),
					 sess);
			// Rows are read by position, so these casts must follow the select order above.
			for (int i=0; i<list.size(); i++) {
				Object vobjet[] = (Object[]) list.get(i);
				Objet obj = new Objet ((Integer)vobjet[0]);
				obj.setLibObjet((String)vobjet[1]);
				Probleme pro = new Probleme ((Integer)vobjet[2]);
				pro.setLibProbleme((String)vobjet[3]);
				// The key is built only from the row values; no other Nomenclature field is
				// filled.
				NomenclaturePK id = new 
				NomenclaturePK(pro,obj);
				Nomenclature nom = new Nomenclature(id);
				nomen.add(nom);
			}
		// LinkedHashSet keeps the query order and drops any entry equal to one already kept.
		liste = new java.util.LinkedHashSet(nomen);
		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		}
		return liste;
	}

}
