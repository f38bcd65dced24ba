/*
 * Reads payment types, either all of them or only those linked to one agenda through the
 * nomenclature table. Each method opens a session, runs one query through the inherited find, logs
 * a HibernateException instead of throwing it, and closes the session in finally before returning.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.PaiementType;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 *
 * Class DataAcessObject PaiementTypeDAO 
 *  
 */
public class PaiementTypeDAO extends vdm.allomairie.mapping.base.BasePaiementTypeDAO {

	/**
	 * Constructeur de la classe
	 */
	public PaiementTypeDAO() {
		super();
	}

	/**
	* findAll<p>
	* Surcharge de findAll<p>
	* Récupère tous les types de paiement<br>
	*/
	public List findAll() {
		List sol = null;
		try {
			Session sess = HibernateUtil.currentSession();
			// Rows are Object arrays of id, label and the deferred-payment flag, in that order,
			// sorted by label.
			sol = find(
				new StringBuffer("select paiement.").
					append(PaiementType.PROP_ID_PAIEMENT_TYPE).append(", paiement.").
					append(PaiementType.PROP_LIB_PAIEMENT_TYPE).append(", paiement.").
					append(PaiementType.PROP_PAIEMENT_DIFFERE).
				  append(" from ").append(PaiementType.class.getName()).append(" as paiement").
				  append(" order by paiement.").append(PaiementType.PROP_LIB_PAIEMENT_TYPE).
				  toString(),
				 sess);
		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}
		}
		// Stays null if the query failed, so callers must test for null.
		return sol;
	}

	/**
	* findAllByIdAgenda<p>
	* Récupére les noms des paiements possibles pour un agenda<p>
	* 
	* @param idAgenda identifiant de l''agenda
	* @return List liste des paiements
	*/	 
	public List findAllByIdAgenda(Integer idAgenda) {
		List list = null;
		try {
			Session sess = HibernateUtil.currentSession();
			// A payment type is kept when some nomenclature of the agenda points at its id.
			// distinct keeps one entity per type even when several nomenclatures share it: three
			// entries using the same type give one element, not three.
			list = find(new StringBuffer("select distinct paiementType ").
			append(" from ").append(PaiementType.class.getName()).append(" as paiementType ").
			append(",").append(Nomenclature.class.getName()).append(" as nomenclature ").
				append(" where nomenclature.").append(Nomenclature.PROP_AGENDA).append(".").append(Agenda.PROP_ID_AGENDA).append("=").append(idAgenda).
				append(" and nomenclature.").append(Nomenclature.PROP_PAIEMENT_TYPE).append(".").append(PaiementType.PROP_ID_PAIEMENT_TYPE).append("=paiementType.").append(PaiementType.PROP_ID_PAIEMENT_TYPE).
				append(" order by paiementType.").append(PaiementType.PROP_LIB_PAIEMENT_TYPE).
				toString(), sess);
		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}
		}
		// Whole PaiementType entities here, unlike the arrays returned by findAll; null on a
		// caught HibernateException.
		return list;
	}

}
