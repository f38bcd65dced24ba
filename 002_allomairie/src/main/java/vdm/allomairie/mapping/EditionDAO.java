/*
 * Reads Edition data for managing editions and for picking the fiches that still await one.
 * findAll lists the id, label and actif flag of each edition, and loadCompletById loads one
 * edition together with its courrier, linked-courrier and nomenclature collections.
 * findEditionRestant lists the editions not yet tied to a given objet and probleme pair, and
 * findEditionNonLie lists the ids of active editions that still have at least one eligible fiche.
 * Every query is HQL built from property constants, with mapped class names cached in static
 * fields. Each method closes the thread's current session in finally and logs errors, returning
 * null on failure, or an empty Edition in the case of loadCompletById.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseEditionDAO;
import vdm.allomairie.metier.Edition;
import vdm.allomairie.metier.EditionFiche;
import vdm.allomairie.metier.EditionNomen;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.FichePrix;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.PaiementType;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class EditionDAO extends BaseEditionDAO {

	/**
	 * Caches for the six mapped classes, each filled once through Class.forName and then reused by
	 * every method that needs that alias.
	 */
	static Class cachedEditionClass;
	static Class cachedEditionNomenClass;
	static Class cachedFicheClass;
	static Class cachedFicheAgendaClass;
	static Class cachedEditionFicheClass;
	static Class cachedFichePrixClass;
	
	public List findAll() {
		List result = null;
		try {
			Session session = HibernateUtil.currentSession();
			// Rows are Object[] of id, label and actif; ordering by actif first groups the
			// editions by flag, then sorts each group by label.
			StringBuffer whereString = new StringBuffer().append("select distinct edition.").append(Edition.PROP_ID_EDITION).append(", edition.").append(Edition.PROP_LIB_EDITION).append(", edition.").append(Edition.PROP_ACTIF).append(" from  ");
			Class mappedClass = EditionDAO.cachedEditionClass;
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName("vdm.allomairie.metier.Edition");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				EditionDAO.cachedEditionClass = mappedClass;
			}
			whereString.append(mappedClass.getName()).append(" as edition ").append(" order by edition.").append(Edition.PROP_ACTIF).append(",edition.").append(Edition.PROP_LIB_EDITION);
	
			result = find(whereString.toString(), session);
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
		return result;
	}
	
	public Edition loadCompletById(Integer idEdition) {
		// Starts as an empty Edition, so the caller gets a non-null object even when load fails;
		// the catch here takes any Exception.
		Edition result = new Edition();
		try {
			Session session = HibernateUtil.currentSession();
			result = load(idEdition, session);
			// charger les collections
			boolean bActif = result.getCourriers().isEmpty();
			bActif = result.getCourrierslies().isEmpty();
			bActif = result.getNomenclatures().isEmpty();
			bActif = !bActif;
		} catch (Exception ex) {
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
		return result;
	}
	

	public List findEditionRestant(Integer idobjet, Integer idprobleme) {
		List result = null;
		try {
			Session session = HibernateUtil.currentSession();
			// Selects whole Edition entities rather than property columns, so each list element is
			// an Edition.
			StringBuffer whereString = new StringBuffer().append("select edition from ");
			Class mappedClass = EditionDAO.cachedEditionClass;
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName("vdm.allomairie.metier.Edition");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				EditionDAO.cachedEditionClass = mappedClass;
			}
			whereString.append(mappedClass.getName()).append(" as edition ");
			// on ne prend que les editions qui ne sont pas lie a la nomenclature
			whereString.append("where not exists ").append(" (select editionNomen.").append(EditionNomen.PROP_ID).append(".edition.").append(Edition.PROP_ID_EDITION).append(" from ");
			mappedClass = EditionDAO.cachedEditionNomenClass;
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName("vdm.allomairie.metier.EditionNomen");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				EditionDAO.cachedEditionNomenClass = mappedClass;
			}
			whereString.append(mappedClass.getName()).append(" as editionNomen ").append(" WHERE ");
			// sur la nomenclature en cours
			whereString.append("editionNomen.").append(EditionNomen.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append("=").append(idobjet);
			whereString.append(" AND editionNomen.").append(EditionNomen.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append("=").append(idprobleme);
			whereString.append(" AND editionNomen.").append(EditionNomen.PROP_ID).append(".edition.").append(Edition.PROP_ID_EDITION).append("=edition.").append(Edition.PROP_ID_EDITION);
			whereString.append(")");
			whereString.append(" order by edition.").append(Edition.PROP_LIB_EDITION);
	
			result = find(whereString.toString(), session);
		} catch (Exception ex) {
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
		return result;
	}
	
	/**
	 * Returns the distinct ids of editions for which at least one fiche passes every rule below;
	 * since a single column is selected, each element is the id value itself, not an Object[].
	 * borneInf and borneSup narrow the fiche numbers only when both are given.
	 */
	public List findEditionNonLie(Integer borneInf, Integer borneSup) {
		List result = null;
		try {
			StringBuffer selectRequest = new StringBuffer().append("SELECT distinct edition.").append(Edition.PROP_ID_EDITION).append(" FROM ");
			
			Class mappedClass = EditionDAO.cachedEditionClass;
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName("vdm.allomairie.metier.Edition");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				EditionDAO.cachedEditionClass = mappedClass;
			}
			selectRequest.append(mappedClass.getName()).append(" as edition,");
			mappedClass = EditionDAO.cachedEditionNomenClass;
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName("vdm.allomairie.metier.EditionNomen");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				EditionDAO.cachedEditionNomenClass = mappedClass;
			}
			selectRequest.append(mappedClass.getName()).append(" as en ").append(", ");
			mappedClass = EditionDAO.cachedFicheClass;
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName("vdm.allomairie.metier.Fiche");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				EditionDAO.cachedFicheClass = mappedClass;
			}
			selectRequest.append(mappedClass.getName()).append(" as fiche, ");
			mappedClass = EditionDAO.cachedFicheAgendaClass;
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName("vdm.allomairie.metier.FicheAgenda");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				EditionDAO.cachedFicheAgendaClass = mappedClass;
			}
			// The from list is a cross product of four aliases, reduced to matching rows by the
			// where conditions that follow.
			selectRequest.append(mappedClass.getName()).append(" as ficheAgenda ");
			//		 les fiches qui sont au statut en cours sans RDV
			selectRequest.append(" WHERE fiche.").append(Fiche.PROP_STATUT).append("=").append(Statut.ENCOURS.getIdStatut());
			// (+) is Oracle outer-join notation on the ficheAgenda side, so a fiche with no agenda
			// row is kept with null agenda columns, which the is null branch below then accepts.
			selectRequest.append(" AND fiche.").append(Fiche.PROP_NUM_FICHE).append("=ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(".").append(Fiche.PROP_NUM_FICHE).append("(+)");
			// A fiche passes when its agenda status id is at most the TRAITE id or it has no
			// agenda status; the comparison relies on the numeric order of the status ids.
			selectRequest.append(" AND (ficheAgenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(".").append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT).append("<=").append(FicheAgendaStatut.TRAITE.getIdFicheAgendaStatut());
			selectRequest.append(" OR ficheAgenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(".").append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT).append(" is null )");
			
			// on doit verifier s'il n'y a pas d'edition déjà faite pour cette fiche
			// données pour faire le lien avec une editionnomen
			selectRequest.append(" AND fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append("=en.").append(EditionNomen.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET);
			selectRequest.append(" AND fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append("=en.").append(EditionNomen.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME);
			selectRequest.append(" AND edition.").append(Edition.PROP_ID_EDITION).append("=en.").append(EditionNomen.PROP_EDITION).append(".").append(Edition.PROP_ID_EDITION);
	
			// il faut egalement que l'edition soit toujours active
			selectRequest.append(" AND edition.").append(Edition.PROP_ACTIF).append("=").append(BooleanUtil.TRUE);
	
			// on ne doit pas avoir déjà eu on edition
			selectRequest.append(" AND not exists (SELECT edit.").append(EditionFiche.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append(" FROM ");
			mappedClass = EditionDAO.cachedEditionFicheClass;
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName("vdm.allomairie.metier.EditionFiche");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				EditionDAO.cachedEditionFicheClass = mappedClass;
			}
			selectRequest.append(mappedClass.getName()).append(" as edit ").append(" WHERE edit.").append(EditionFiche.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=fiche.").append(Fiche.PROP_NUM_FICHE);
			selectRequest.append(" AND   edit.").append(EditionFiche.PROP_ID).append(".edition.").append(Edition.PROP_ID_EDITION).append("=edition.").append(Edition.PROP_ID_EDITION).append(")");
	
			// on ne selectionne que les fiches créees avant la date d'effet de l'edition pour pouvoir se placer dans le cycle
			selectRequest.append(" AND fiche.").append(Fiche.PROP_DT_CREATION).append("<sysdate-edition.").append(Edition.PROP_DECAL).append("-1/48");
	
			// on doit enlever les fiches initiales
			selectRequest.append(" AND fiche.").append(Fiche.PROP_DT_CREATION).append(">=edition.").append(Edition.PROP_DT_DEB);
			// A fiche is excluded both when it refers to an initial fiche and when another fiche
			// names it as its initial one, so only fiches outside any such chain remain.
			selectRequest.append(" AND fiche.").append(Fiche.PROP_NUM_FICHE_INIT).append(" is null ");
			selectRequest.append(" AND not exists (SELECT f.").append(Fiche.PROP_NUM_FICHE).append(" FROM ");
			mappedClass = EditionDAO.cachedFicheClass;
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName("vdm.allomairie.metier.Fiche");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				EditionDAO.cachedFicheClass = mappedClass;
			}
			selectRequest.append(mappedClass.getName()).append(" as f WHERE f.").append(Fiche.PROP_NUM_FICHE_INIT).append("=fiche.").append(Fiche.PROP_NUM_FICHE).append(")");
	
			// ajout des parametres pour les editions apres paiement
			selectRequest.append(" AND ((edition.").append(Edition.PROP_EDITER_APRES_PAIMENT).append("=").append(BooleanUtil.FALSE);
			// on verifie qu'il n'y a pas de paiement demandé
			selectRequest.append(" AND not exists (select v.").append(FichePrix.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append(" from ");
			mappedClass = EditionDAO.cachedFichePrixClass;
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName("vdm.allomairie.metier.FichePrix");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				EditionDAO.cachedFichePrixClass = mappedClass;
			}
			// prixFiche=0 is tested inside the FichePrix id; with editerApresPaiement FALSE, a
			// fiche is rejected when it has such a row and its nomenclature has a payment type.
			selectRequest.append(mappedClass.getName()).append(" as v ").append(" where v.").append(FichePrix.PROP_ID).append(".prixFiche=0 ");
	
			// il doit correspondre la meme fiche et la meme nomenclature
			selectRequest.append(" and v.").append(FichePrix.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=fiche.").append(Fiche.PROP_NUM_FICHE);
			selectRequest.append(" and v.").append(FichePrix.PROP_ID).append(".fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append("=fiche.").
			append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET);
			selectRequest.append(" and v.").append(FichePrix.PROP_ID).append(".fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append("=fiche.").
			append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME);
	
			// et enfin il faut qu'il y ait une procedure de paiement
			selectRequest.append(" and v.").append(FichePrix.PROP_ID).append(".fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_PAIEMENT_TYPE).append(".").append(PaiementType.PROP_ID_PAIEMENT_TYPE).append(" is not null ");
	
			selectRequest.append(")) ");
			// ou s'il y a un paiement fait et on a une reference de paiement
			selectRequest.append(" OR  (edition.").append(Edition.PROP_EDITER_APRES_PAIMENT).append("=").append(BooleanUtil.TRUE).append(" AND fiche.").append(Fiche.PROP_REFERENCE_PAIEMENT).append(" is not null)) ");
	
			// Both bounds are inclusive, for example 100 and 200 keep fiche numbers 100 through
			// 200; if either one is null, neither bound is applied.
			if (borneInf != null && borneSup != null) {
				selectRequest.append(" AND fiche.").append(Fiche.PROP_NUM_FICHE).append(">=").append(borneInf);
				selectRequest.append(" AND fiche.").append(Fiche.PROP_NUM_FICHE).append("<=").append(borneSup);
			}
			
			selectRequest.append(" ORDER BY edition.").append(Edition.PROP_ID_EDITION);
			// The session is taken only once the query text is complete; the finally block still
			// calls closeSession even when an error came earlier.
			Session session = HibernateUtil.currentSession();
	
			result = find(selectRequest.toString(), session);
		} catch (HibernateException e) {
			// Here a HibernateException is only printed, not passed to Trace, and the method
			// returns null.
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}
		}
		return result;
	}
}
