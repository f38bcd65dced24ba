package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseEditionNomenDAO;
import vdm.allomairie.metier.Edition;
import vdm.allomairie.metier.EditionNomen;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/** 
 * DAO for EDITION_NOMEN class
 * 
 */

public class EditionNomenDAO extends BaseEditionNomenDAO {
	
	/**
	 * Renvoie la liste des editions liées à la nomenclature d'une fiche donnée par son numéro
	 * @param numFiche Identifiant de fiche
	 * @return List<Integer> identifiants des éditions liées
	 */
	public List findEditionLieByNumFiche(Integer numFiche) {


		// If the query fails, the exception is rethrown as an unchecked exception.
		Session session = null;
		List list = null;

		try {
			session = HibernateUtil.currentSession();	
		      
			// This theta join between EditionNomen and Fiche requires both the objet id and the
			// probleme id to match. That links editions to the fiche's own objet/probleme
			// nomenclature pair. Only the edition ids are selected.
			StringBuffer hqlBuffer = new StringBuffer("select editionNomen.");
			hqlBuffer.append(EditionNomen.PROP_EDITION).append(".").append(Edition.PROP_ID_EDITION)
				.append(" from ").append((editionNomenClass == null
				                  		? (editionNomenClass = loadClass("vdm.allomairie.metier.EditionNomen"))
										: editionNomenClass).getName())
				.append(" as editionNomen, ")
				.append((ficheClass == null
		                  ? (ficheClass = loadClass("vdm.allomairie.metier.Fiche"))
						  : ficheClass).getName()).append(" as fiche ")
						  
				.append(" where editionNomen.")
				.append(EditionNomen.PROP_ID).append(".nomenclature.")
					.append(Nomenclature.PROP_ID).append(".objet.")
					.append(Objet.PROP_ID_OBJET).append("=")
						.append("fiche.").append(Fiche.PROP_NOMENCLATURE).append(".")
						.append(Nomenclature.PROP_ID).append(".objet.")
						.append(Objet.PROP_ID_OBJET)
				.append(" and editionNomen.")
				.append(EditionNomen.PROP_ID).append(".nomenclature.")
					.append(Nomenclature.PROP_ID).append(".probleme.")
					.append(Probleme.PROP_ID_PROBLEME).append("=")
						.append("fiche.").append(Fiche.PROP_NOMENCLATURE).append(".")
						.append(Nomenclature.PROP_ID).append(".probleme.")
						.append(Probleme.PROP_ID_PROBLEME)
				.append(" and fiche.").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche);
		      
			//On execute la requete
			list = find(hqlBuffer.toString(), session);

		} catch (HibernateException e) {
			// A query failure is rethrown as an unchecked exception.
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {	
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException her) {
				Trace.printErr(this, her.getMessage());					
				her.printStackTrace();
			}
		}

		return list;		
	}

	/**
	 * Renvoie la liste des editions liées à la nomenclature donnée par un objet et un problème
	 * @param idObjet Identifiant de l'objet
	 * @param idProbleme Identifiant du problème
	 * @return List<Edition> liste d'edition
	 */
	public List findEditionByNomen(Integer idObjet, Integer idProbleme) {		
		
		Session session = null;
		List list = null;

		try {
			session = HibernateUtil.currentSession();	
		      
			// HQL
			StringBuffer hqlBuffer = new StringBuffer("select editionNomen.");
			hqlBuffer.append(EditionNomen.PROP_EDITION)
				.append(" from ")
				.append((editionNomenClass == null
		                 ? (editionNomenClass = loadClass("vdm.allomairie.metier.EditionNomen")) 
						 : editionNomenClass).getName())
				.append(" as editionNomen") 
				.append(" where editionNomen.")
				.append(EditionNomen.PROP_ID).append(".nomenclature.")
				.append(Nomenclature.PROP_ID).append(".objet.")
				.append(Objet.PROP_ID_OBJET).append("=").append(idObjet)
				.append(" and editionNomen.")
				.append(EditionNomen.PROP_ID).append(".nomenclature.")
				.append(Nomenclature.PROP_ID).append(".probleme.")
				.append(Probleme.PROP_ID_PROBLEME).append("=").append(idProbleme)
				.append(" order by editionNomen.")
				.append(EditionNomen.PROP_EDITION).append(".").append(Edition.PROP_LIB_EDITION);
		      
			//On execute la requete
			list = find(hqlBuffer.toString(), session);

		} catch (HibernateException e) {
			// A query failure is rethrown as an unchecked exception.
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {	
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException her) {
				Trace.printErr(this, her.getMessage());					
				her.printStackTrace();
			}
		}

		return list;

	}

	/**
	 * Charge une classe métier par son nom
	 */
	private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// This is rethrown as an Error, so the catch for HibernateException does not handle
			// it.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * These static caches are shared by all instances and filled on first use.
	 */
	static Class editionNomenClass;
	static Class ficheClass;

}
