package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;
import vdm.allomairie.mapping.base.BaseFicheDAO;
import vdm.allomairie.metier.Agenda;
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
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

public class FicheDAO extends BaseFicheDAO
{

	/**
	 * @param ids
	 *            id des parametres de tri des fiches (liste separee par des
	 *            virgules)
	 * @return liste des fiches
	 * 
	 *         Méthode chargeant les fiches dont le statut vaut 5, dont la date
	 *         de paiement est renseignée, dont le statut agenda vaut 1 ou 2 et
	 *         dont le paramètre agenda fait partie de ids
	 */
	public List findListeFichesByIdAgendaParamNb(String ids)
	{

		List list1 = null;
		try
		{

			StringBuffer sb = new StringBuffer("");
			sb.append(
					"SELECT DISTINCT ")
					.append(" fiche.")
					.append(Fiche.PROP_NUM_FICHE)
					.append(", ficheAgenda.")
					.append(FicheAgenda.PROP_AGENDA_PARAM_NB)
					.append(", ficheAgenda.")
					.append(FicheAgenda.PROP_ID_FICHE_AGENDA).append(" FROM ");

			sb.append(Fiche.class.getName()).append(" as fiche ,");

			sb.append(FicheAgenda.class.getName()).append(" as ficheAgenda, ");

			sb.append(FicheAgendaStatut.class.getName()).append(" as statutAgenda, ");

			sb.append(Statut.class.getName()).append(" as statut ").append(" WHERE ").append(" fiche.").append(Fiche.PROP_NUM_FICHE).append(" = ").append(" ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(" AND ").append(" ficheAgenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(" in ( 1 , 2 ) ").append(" AND ").append(" fiche.").append(Fiche.PROP_STATUT).append(" = 5").append(" AND ").append(" fiche.").append(Fiche.PROP_DATE_PAIEMENT).append(" is NOT NULL ").append(" AND ").append(" ficheAgenda.").append(FicheAgenda.PROP_AGENDA_PARAM_NB).append(" in (").append(formatListeIds(ids)).append(")");

			list1 = find(sb.toString());

		}
		catch (HibernateException e)
		{
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}
		catch (NumberFormatException e)
		{
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}

		return list1;
	}

	/**
	 * @param ids
	 *            liste d'identifiants numeriques separes par des virgules
	 * @return liste reconstruite a partir des valeurs numeriques
	 */
	private String formatListeIds(String ids)
	{
		if (ids == null)
		{
			throw new NumberFormatException("null");
		}
		String[] tokens = ids.split(",");
		StringBuffer idList = new StringBuffer();
		for (int i = 0; i < tokens.length; i++)
		{
			if (i > 0)
			{
				idList.append(",");
			}
			// Long.parseLong rejects empty tokens, so ",3" or an empty string fail here rather
			// than producing "in ()".
			idList.append(Long.parseLong(tokens[i].trim()));
		}
		return idList.toString();
	}

	/**
	 * Element 0 of the returned vector is the session and element 1 is the transaction. If opening
	 * fails, one or both are null, and callers must check before use.
	 */
	public Vector creerTransaction()
	{
		Transaction transaction = null;
		Session session = null;
		Vector vct = new Vector();
		try
		{
			// Transaction commune a l'ensemble des objets
			session = HibernateUtil.currentSession();
			// deb transaction
			transaction = session.beginTransaction();

		}
		catch (HibernateException e1)
		{
			e1.printStackTrace();
			// fermeture session
			try
			{
				HibernateUtil.closeSession();
			} catch (HibernateException e)
			{
				vdm.framework.util.Trace.printErr(this, e1.getMessage());
				e.printStackTrace();
			}
		}
		vct.add(session);
		vct.add(transaction);
		return vct;
	}

	// fin de la transaction
	public void commit(Transaction t) throws HibernateException
	{
		try
		{
			// On failure the transaction is rolled back and the exception is rethrown. The session
			// is closed in every case.
			t.commit();
		}
		catch (HibernateException hibernateexception)
		{
			if (t != null)
			{

				t.rollback();
			}
			throw hibernateexception;
		} finally
		{
			// fermeture session
			try
			{
				HibernateUtil.closeSession();
			} catch (HibernateException e)
			{
				vdm.framework.util.Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * Méthode de chargement de la liste des numéros fiches à éditer --
	 * déterminée en fonction des nomenclatures des fiches et des agendas
	 * 
	 * 
	 * @param idEdition
	 * @param borneInf
	 * @param borneSup
	 * @return liste des num fiches qui n'ont pas été mises dans l'édition
	 */

	public List findFicheNonLieAEditer(Integer idEdition, Integer borneInf, Integer borneSup)
	{

		String strQuery = "";
		List listFiche = null;
		StringBuffer sb = null;

		try
		{

			// Returns only initial fiches with status ENCOURS whose nomenclature (object and
			// problem) belongs to the edition and that are not yet linked to it. Returns null on
			// failure. The session is closed in finally, so the returned rows are no longer
			// attached to a session.
			sb = new StringBuffer("SELECT distinct fiche.");
			sb.append(Fiche.PROP_NUM_FICHE);
			sb.append(" FROM ");

			sb.append(Edition.class.getName()).append(" as edition,");

			sb.append(EditionNomen.class.getName()).append(" as en ").append(", ");

			sb.append(Fiche.class.getName()).append(" as fiche, ");

			sb.append(Nomenclature.class.getName()).append(" as nomen, ");

			// The "(+)" outer join keeps fiches that have no agenda entry. Such fiches pass only
			// when their nomenclature also has no agenda. Fiches with an agenda pass only when its
			// status is at most TRAITE.
			sb.append(FicheAgenda.class.getName()).append(" as ficheAgenda ").append(" WHERE fiche.").append(Fiche.PROP_STATUT).append("=").append(Statut.ENCOURS.getIdStatut()).append(" AND fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET)
					.append("=nomen.").append(Nomenclature.PROP_ID)
					.append(".objet.").append(Objet.PROP_ID_OBJET).append(" AND fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME)
					.append("=nomen.").append(Nomenclature.PROP_ID)
					.append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(" AND fiche.").append(Fiche.PROP_NUM_FICHE).append("=ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(".").append(Fiche.PROP_NUM_FICHE).append("(+)").append(" AND (ficheAgenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(".").append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT).append("<=").append(FicheAgendaStatut.TRAITE.getIdFicheAgendaStatut()).append(" OR (ficheAgenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(".").append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT).append(" is null and nomen.").append(Nomenclature.PROP_AGENDA).append(".").append(Agenda.PROP_ID_AGENDA).append(" is null))").append(" AND fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET)
					.append("=en.").append(EditionNomen.PROP_ID)
					.append(".nomenclature.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append(" AND fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME)
					.append("=en.").append(EditionNomen.PROP_ID)
					.append(".nomenclature.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(" AND edition.").append(Edition.PROP_ID_EDITION).append("=en.").append(EditionNomen.PROP_EDITION).append(".").append(Edition.PROP_ID_EDITION)
					// fiche pas encore rattachee a l'edition
					.append(" AND not exists (SELECT edit.").append(EditionFiche.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append(" FROM ");

			// The Oracle date arithmetic is in days, so 1/48 is 30 minutes. With a delay (decal)
			// of 2, a fiche must be more than 2 days and 30 minutes old, and not created before
			// the edition start date.
			sb.append(EditionFiche.class.getName()).append(" as edit WHERE edit.").append(EditionFiche.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=fiche.").append(Fiche.PROP_NUM_FICHE).append(" AND   edit.").append(EditionFiche.PROP_ID).append(".edition.").append(Edition.PROP_ID_EDITION).append("=edition.").append(Edition.PROP_ID_EDITION).append(")")
					.append(" AND fiche.").append(Fiche.PROP_DT_CREATION).append("<sysdate-").append("edition.").append(Edition.PROP_DECAL).append("-1/48").append(" AND fiche.").append(Fiche.PROP_DT_CREATION).append(">=edition.").append(Edition.PROP_DT_DEB).append(" AND fiche.").append(Fiche.PROP_NUM_FICHE_INIT).append(" is null ").append(" AND not exists (SELECT f.").append(Fiche.PROP_NUM_FICHE).append(" FROM ");

			// Only initial fiches that have no follow-up fiche are kept: numFicheInit is null and
			// no other fiche points back to this one.
			sb.append(Fiche.class.getName()).append(" as f WHERE f.").append(Fiche.PROP_NUM_FICHE_INIT).append("=fiche.").append(Fiche.PROP_NUM_FICHE).append(")").append(" AND edition.").append(Edition.PROP_ID_EDITION).append("=").append(idEdition)
					.append(" AND ((edition.").append(Edition.PROP_EDITER_APRES_PAIMENT).append("=").append(BooleanUtil.FALSE).append(" AND not exists (select v.").append(FichePrix.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append(" from ");

			sb.append(FichePrix.class.getName()).append(" as v ").append(" where v.").append(FichePrix.PROP_ID).append(".prixFiche=0 ").append(" and v.").append(FichePrix.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=fiche.").append(Fiche.PROP_NUM_FICHE).append(" and v.").append(FichePrix.PROP_ID).append(".fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append("=fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET)
					.append(" and v.").append(FichePrix.PROP_ID).append(".fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append("=fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME)
					.append(" and v.").append(FichePrix.PROP_ID).append(".fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_PAIEMENT_TYPE).append(".").append(PaiementType.PROP_ID_PAIEMENT_TYPE).append(" is not null ").append(")) ")
					.append(" OR  (edition.").append(Edition.PROP_EDITER_APRES_PAIMENT).append("=").append(BooleanUtil.TRUE).append(" AND fiche.").append(Fiche.PROP_REFERENCE_PAIEMENT).append(" is not null)) ");

			// Both bounds must be set for the range filter to apply, and both are inclusive. A
			// single bound is ignored.
			if ((borneInf != null) && (borneSup != null))
			{
				sb.append(" AND fiche.").append(Fiche.PROP_NUM_FICHE).append(">=").append(borneInf).append(" AND fiche.").append(Fiche.PROP_NUM_FICHE).append("<=").append(borneSup);
			}
			sb.append(" ORDER BY fiche.").append(Fiche.PROP_NUM_FICHE);
			strQuery = sb.toString();

			Session session = HibernateUtil.currentSession();

			listFiche = find(strQuery, session);

		}
		catch (HibernateException e5)
		{
			e5.printStackTrace();

		}
		finally
		{
			try
			{
				HibernateUtil.closeSession();
			}
			catch (HibernateException e6)
			{
				vdm.framework.util.Trace.printErr(this, e6.getMessage());
				e6.printStackTrace();
			}

		}
		return listFiche;
	}

	/**
	 * @param numFiche
	 * @return statut
	 * 
	 *         Méthode retournant le statut de la fiche (en cours, refusee,
	 *         traitee, etc.)
	 */
	public Statut getStatutFiche(Integer numFiche)
	{
		List list1 = null;

		Statut statut = new Statut();
		try
		{
			Session session = HibernateUtil.currentSession();
			StringBuffer sb = new StringBuffer("SELECT fiche.").append(Fiche.PROP_STATUT).append(" FROM ");
			sb.append(Fiche.class.getName()).append(" as fiche ").append(" WHERE fiche.").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche);
			list1 = find(sb.toString(), session);
			if (list1 != null && list1.size() > 0)
			{
				statut = (Statut) list1.get(0);
			}
		}
		catch (HibernateException e2)
		{
			vdm.framework.util.Trace.printErr(this, e2.getMessage());
			e2.printStackTrace();
		}
		finally
		{
			try
			{
				HibernateUtil.closeSession();
			} catch (HibernateException e3)
			{
				vdm.framework.util.Trace.printErr(this, e3.getMessage());
				e3.printStackTrace();
			}
		}
		return statut;
	}
	
	/**
	 * @param numFiche
	 *            numero de la fiche
	 * @param s
	 *            session hibernate
	 * @return listeFiche
	 * 
	 *         Méthode retournant les fiches liées à la fiche en tant que fiche
	 *         initiale ou rebours --> à l'aide de la requête SQL - CONNECT BY
	 * 
	 *         CONNECT BY + START WITH (cf doc Oracle)
	 */
	public Vector findListeFichesLiees(int numFiche, Session s)
	{

		java.sql.Date dateLimite = new java.sql.Date(new Date().getTime());
		ResultSet rs = null;
		Vector fichesLieesVector = new Vector();
		Fiche ficheLiee = new Fiche();
		String stat = "";
		// Execute le sql
		String sqlQuery = "";
		try
		{

			Connection con = s.connection();

			// Retrouver le level le plus haut
			sqlQuery = "select numfiche from am_fiche start  with numfiche=? connect BY prior numficheinit = numfiche ORDER SIBLINGS BY numficheinit";
			PreparedStatement ps = con.prepareStatement(sqlQuery);
			ps.setInt(1, numFiche);
			rs = ps.executeQuery();
			int numFicheMaxLevel = 0;
			// The upward walk lists the start fiche first and then each ancestor, so the last row
			// read is the root of the chain. If numFiche does not exist, the value stays 0.
			while (rs.next())
			{
				numFicheMaxLevel = rs.getInt(1);// numfiche le plus haut
				// level
			}
			rs.close();
			ps.close();

			Trace.printString(getClass() + ".findListeFichesLiees()", " REQUETE : " + sqlQuery, GlobalConst.ENABLE_LOG);

			// parcours de l'arbre depuis la fiche la plus haute
			sqlQuery = "select numfiche,level from am_fiche start  with numfiche=? connect BY prior numfiche = numficheinit ORDER SIBLINGS BY numfiche";
			ps = con.prepareStatement(sqlQuery);
			ps.setInt(1, numFicheMaxLevel);
			rs = ps.executeQuery();
			Trace.printString(getClass() + ".findListeFichesLiees()", " REQUETE : " + sqlQuery, GlobalConst.ENABLE_LOG);
			if (GlobalConst.ENABLE_LOG)
				Trace.printString(getClass() + ".findListeFichesLiees()", " PARAMETRES : " + numFiche, GlobalConst.ENABLE_LOG);
			HashMap m = null;
			while (rs.next())
			{

				ficheLiee = load(new Integer(rs.getString(1)), s);
				// constitution vector avec la liste des stats
				m = new HashMap();
				// Each map holds the keys num, numFiche, level, date, heure, statut, objet and
				// createur.
				m.put("num", FonctionUtil.formatNumFiche(rs.getString(1)));
				m.put("numFiche", new Integer(rs.getInt(1)));
				m.put("level", new Integer(rs.getInt(2)));
				m.put("date", DateFormater.getDateTime(ficheLiee.getDtCreation(), "dd/MM/yyyy"));
				m.put("heure", DateFormater.getDateTime(ficheLiee.getDtCreation(), "HH:mm:ss"));
				stat = ficheLiee.getStatut().getLibStatut();
				// hors délai : fiche en cours dont la date max est dépassée
				String horsDelai = "";
				// dateLimite holds the current date and time, so a fiche is late once its max date
				// is earlier than now. Only fiches still ENCOURS are shown as late. The ids are
				// compared as strings, so equal values match even when they are different Integer
				// objects.
				if ((ficheLiee.getDtMax() != null) && dateLimite.compareTo((java.sql.Date) ficheLiee.getDtMax()) > 0)
				{
					if (ficheLiee.getStatut().getIdStatut().toString().equals(Statut.ENCOURS.getIdStatut().toString()))
					{
						horsDelai = "Hors d\u00e9lai";
					}
				}
				stat = horsDelai.equals("") ? stat : horsDelai;
				m.put("statut", stat);
				m.put("objet", ficheLiee.getNomenclature().getLibNomenclature());
				m.put("createur", ficheLiee.getCreateur().getLibUtilisateur());
				fichesLieesVector.add(m);
			}
			rs.close();
			ps.close();
		}
		catch (Exception e)
		{
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}
		return fichesLieesVector;
	}

}
