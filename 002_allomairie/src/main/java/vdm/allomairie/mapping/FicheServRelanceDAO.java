package vdm.allomairie.mapping;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseFicheServRelanceDAO;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServRelance;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class FicheServRelanceDAO extends BaseFicheServRelanceDAO {

	/**
	 * Cette fonction va chercher les enregistrements dans FicheServRelance pour
	 * une fiche service (ordre et numFiche)
	 * 
	 * @param ficheServ
	 * @return la liste des relances effectuées
	 */
	public List findRelance(FicheServ ficheServ) {
		Session session = null;
		List listRelance = null;

		try {
			session = HibernateUtil.currentSession();

			StringBuffer reqSql = new StringBuffer("select ficheServRelance");
			reqSql.append(" from ").append(FicheServRelance.class.getName());
			reqSql.append(" as ficheServRelance");
			// Both numFiche and ordre are needed to select a single fiche service.
			reqSql.append(" where ficheServRelance.").append(FicheServRelance.PROP_FICHE_SERV).append(".")
					.append(FicheServ.PROP_ID).append(".fiche").append(".").append(Fiche.PROP_NUM_FICHE);
			reqSql.append("=").append(ficheServ.getId().getFiche().getNumFiche());
			reqSql.append(" and ficheServRelance.").append(FicheServRelance.PROP_FICHE_SERV).append(".").append(FicheServ.PROP_ID)
					.append(".ordre = ").append(ficheServ.getId().getOrdre());
			// Ascending creation date, so the oldest relance comes first.
			reqSql.append(" order by ficheServRelance.").append(FicheServRelance.PROP_DT_CREATION);

			listRelance = find(reqSql.toString(), session);

		} catch (HibernateException ex) {
			// On a HibernateException the trace is printed and null is returned, not an empty
			// list.
			ex.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}

		}
		return listRelance;
	}

	/**
	 * Cette fonction va chercher les enregistrements dans FicheServRelance pour
	 * une fiche service (ordre et numFiche) dont la date de modification champ
	 * DT_MODIF, est à null => On est dans une démarche de "pointage" de lecture
	 * de relance. Une relance est donc "en cours de traitement". Une fois
	 * traité, on met le champ DT_MODIF à la date du jour.
	 * 
	 * @param ficheServ
	 * @return listRelance
	 */
	public List findRelanceEnCours(FicheServ ficheServ) {
		Session session = null;
		List listRelance = null;

		try {
			session = HibernateUtil.currentSession();

			StringBuffer reqSql = new StringBuffer("select ficheServRelance");
			reqSql.append(" from ").append(FicheServRelance.class.getName());
			reqSql.append(" as ficheServRelance");
			reqSql.append(" where ficheServRelance.").append(FicheServRelance.PROP_FICHE_SERV).append(".")
					.append(FicheServ.PROP_ID).append(".fiche").append(".").append(Fiche.PROP_NUM_FICHE);
			reqSql.append("=").append(ficheServ.getId().getFiche().getNumFiche());
			reqSql.append(" and ficheServRelance.").append(FicheServRelance.PROP_FICHE_SERV).append(".").append(FicheServ.PROP_ID)
					.append(".ordre = ").append(ficheServ.getId().getOrdre());
			// Only relances never marked as processed are kept. traiterRelanceEnCours sets this
			// date, so once processed they drop out of this result.
			reqSql.append(" and ficheServRelance.").append(FicheServRelance.PROP_DT_MODIF);
			reqSql.append(" is null ");
			reqSql.append(" order by ficheServRelance.").append(FicheServRelance.PROP_DT_CREATION);

			listRelance = find(reqSql.toString(), session);

		} catch (HibernateException ex) {
			ex.printStackTrace();
			listRelance = new ArrayList();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}

		}
		return listRelance;
	}

	/**
	 * Cette fonction marque comme traitées les relances en cours : la date de
	 * modification (DT_MODIF) est mise à la date du jour et le modificateur
	 * est renseigné pour chaque relance.
	 * 
	 * @param listRelanceEncours
	 * @param modificateur
	 */
	public void traiterRelanceEnCours(List listRelanceEncours, Utilisateur modificateur) {
		// listRelanceEncours must not be null. Each element must be a FicheServRelance, otherwise
		// the cast throws ClassCastException.
		Iterator it = listRelanceEncours.iterator();
		FicheServRelance ficheServRelanceEnCours;
		// One timestamp is taken before the loop, so every relance in the batch gets the same
		// DT_MODIF.
		Date dtModif = new Date();
		HibernateException echec = null;

		while (it.hasNext()) {
			ficheServRelanceEnCours = (FicheServRelance) it.next();
			ficheServRelanceEnCours.setDtModif(dtModif);
			ficheServRelanceEnCours.setModificateur(modificateur);
			try {
				// Each relance is updated separately. If one update fails it is printed, the
				// loop goes on with the rest, and the failure is reported after the loop.
				update(ficheServRelanceEnCours);
			} catch (HibernateException ex) {
				ex.printStackTrace();
				if (echec == null) {
					echec = ex;
				}
			} finally {
				try {
					// The session is closed after each update, not once after the loop.
					HibernateUtil.closeSession();
				} catch (HibernateException ex) {
					Trace.printErr(this, ex.getMessage());
					ex.printStackTrace();
				}
			}
		}
		if (echec != null) {
			throw new RuntimeException(echec);
		}
	}

}
