/*
 * Builds and runs the queries for agenda time slots (rows of am_agendaparamnb). It searches slots
 * with their taken and waiting counts, finds the week of the first slot with room, lists dates of
 * nearby appointments and lists a user's reservations that have no fiche. It can also change a
 * slot's capacity or delete a slot. Native SQL searches run on the JDBC connection of the current
 * Hibernate session, and the other searches use HQL on the mapped classes. findAllByCriteres calls
 * findEcart for each row while its own session is still open and passes that session, because
 * findEcart never closes it. Every other public method calls HibernateUtil.closeSession in a
 * finally block.
 */
package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.LockMode;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import vdm.allomairie.mapping.base.BaseAgendaParamNbDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.AgendaParamNb;
import vdm.allomairie.metier.AgendaParamValeur;
import vdm.allomairie.metier.AgendaParamValeurPK;
import vdm.allomairie.metier.AgendaParamValeurUtil;
import vdm.allomairie.metier.AgendaParamValeurUtilPK;
import vdm.allomairie.metier.AgendaType;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.Destination;
import vdm.allomairie.metier.Ecole;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.FicheAppelant;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateErreur;
import vdm.allomairie.util.HibernateUtil;
import vdm.allomairie.util.VoCreneau;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

/**
 * getInstance, save, delete, find and commitTransaction are inherited from BaseAgendaParamNbDAO.
 */
public class AgendaParamNbDAO extends BaseAgendaParamNbDAO {
	/**
	 * recherche des créneaux disponibles
	 * 
	 * @return Vector résultats
	 */
	public Vector findAllByCriteres(Integer idAgenda, String dateDeb, String dateFin, String heureDeb, String heureFin, Integer nb, Vector vctJours, Vector vctValeurUtil,
			String disponible, Integer idUser, Nomenclature nomenclature, Appelant appelant, Fiche fiche) {
		// Assembles one Oracle query from string fragments plus a parallel list of bind values.
		// vctValeur must receive each value in the order its '?' appears in the final SQL text, so
		// the values for the select-list subqueries go in first, then the where filters, then the
		// availability filter. With idUser null it returns AgendaParamNb slots; with idUser set it
		// returns VoCreneau rows for that user's reservations. disponible must not be null.
		String clauseDisponible = "";
		String clauseColReservation = "";
		String clauseColSumAttente = "";
		String clauseColSumPris = "";
		String clauseFromReservation = "";
		String clauseWhere = "";
		Vector vctValeur = new Vector();
		// Column pris totals the places booked on the slot over fiche-agenda rows whose status id
		// is below ANNULE. The (+) marks are Oracle outer-join syntax, and the sum is SQL null
		// when no row matches.
		clauseColSumPris = ",(select sum(pris.nbficheagenda) from am_ficheagenda pris " + " where agendaParamNb.idagendaparamnb = pris.idagendaparamnb(+) "
				+ "   and  pris.idficheagendastatut(+) <?) pris ";
		vctValeur.add(FicheAgendaStatut.ANNULE.getIdFicheAgendaStatut());
		// Column attente counts places in status ATTENTE whose fiche is in status ENCOURS or
		// ATTENTE. Its three binds follow the single bind of pris, matching their order in the
		// select list.
		clauseColSumAttente = ",(select sum(attente.nbficheagenda) from am_ficheagenda attente,am_fiche fiche "
				+ "where agendaParamNb.idagendaparamnb = attente.idagendaparamnb(+) "
				+ "and attente.idficheagendastatut(+) = ? and attente.numfiche=fiche.numfiche and (fiche.idstatut = ? or fiche.idstatut = ?)) attente ";
		vctValeur.add(FicheAgendaStatut.ATTENTE.getIdFicheAgendaStatut());
		vctValeur.add(Statut.ENCOURS.getIdStatut());
		vctValeur.add(Statut.ATTENTE.getIdStatut());
		// The agenda filter opens the where clause, so every later fragment can start with 'and'.
		clauseWhere += "agendaParamNb.idagenda = ? ";
		vctValeur.add(idAgenda);
		if (idUser == null) { // cas normal pour afficher les créneaux
			// Each vctJours entry is a String pair {day name, flag}. Only entries flagged "ok"
			// become OR'd tests on the trimmed weekday name from to_char(...,'day'). With two ok
			// days the fragment reads ' and (( ... = ? )  or ( ... = ? ) ', and the final
			// parenthesis is appended after the loop, only if at least one day matched.
			if (vctJours != null && vctJours.size() > 0) {
				String clauseJours = "";
				for (int i = 0; i < vctJours.size(); i++) {
					String[] tabJour = (String[]) vctJours.get(i);
					if (tabJour[1].equals("ok")) {
						clauseJours += (clauseJours.equals("") ? " and ((" : " or (") + "  trim(to_char(agendaParamNb.dtrdvagendaparamnb, 'day')) = ? ) ";
						vctValeur.add(tabJour[0]);
					}
				}
				clauseWhere += (clauseJours.equals("") ? "" : clauseJours + " ) ");
			}
			// Dates are bound as text and converted with DD/MM/YYYY, so dateDeb and dateFin must
			// use that form. A null or empty value removes that bound.
			if (dateDeb != null && !dateDeb.equals("")) {
				clauseWhere += "and agendaParamNb.dtrdvagendaparamnb >= to_date(?,'DD/MM/YYYY') ";
				vctValeur.add(dateDeb);
			}
			if (dateFin != null && !dateFin.equals("")) {
				clauseWhere += "and agendaParamNb.dtrdvagendaparamnb <= to_date(?,'DD/MM/YYYY') ";
				vctValeur.add(dateFin);
			}
			// Hours are compared as HH24:MI text, so heureDeb "09:30" matches only slots that
			// start exactly at 09:30, not a range.
			if (heureDeb != null && !heureDeb.equals("")) {
				clauseWhere += "and to_char(agendaParamNb.hdebagendaparamnb, 'HH24:MI') = ? ";
				vctValeur.add(heureDeb);
			}
			if (heureFin != null && !heureFin.equals("")) {
				clauseWhere += "and to_char(agendaParamNb.hfinagendaparamnb, 'HH24:MI') = ? ";
				vctValeur.add(heureFin);
			}
			// nb filters on the exact capacity of the slot, not a minimum.
			if (nb != null) {
				clauseWhere += "and agendaParamNb.nbagendaparamnb = ? ";
				vctValeur.add(nb);
			}
		} else { // cas où il s'agit d'un planning (réservations de l'utilisateur)
			// In planning mode the user's fiche-agenda rows are joined so their id and booked
			// count become the last two columns. The day, date, hour and size filters are not
			// applied in this branch.
			clauseColReservation = " , ficheAgenda.idficheagenda,ficheAgenda.nbficheagenda ";
			clauseFromReservation = ", am_ficheagenda  ficheAgenda";
			clauseWhere += "and ficheAgenda.idagendaparamnb = agendaParamNb.idagendaparamnb ";
			clauseWhere += "and ficheAgenda.idcreateur = ? "; // utilisateur
			vctValeur.add(idUser);
			clauseWhere += "and ficheAgenda.numfiche is null "; // réservation sans fiche
		}
		String clauseValeurUtilSelect = "";
		String clauseValeurUtilTri = "";
		String clauseFrom = "";
		// Each selected couple gets its own pair of aliases suffixed with i, so every selected
		// parameter must be present on the slot. Value labels are concatenated with ' - ' into the
		// single label column, and value ids are concatenated the same way into an extra sort key.
		if (vctValeurUtil != null && !vctValeurUtil.isEmpty()) {
			for (int i = 0; i < vctValeurUtil.size(); i++) {
				// constitution de la liste des couples idagendaparam/idagendaparamvaleur sélectionnés
				String couple = (String) vctValeurUtil.get(i);
				// A couple reads "idParam-idValeur". Without a dash, tab[1] stays null and only
				// the parameter is filtered. Tokens after the second are joined back onto tab[1]
				// with '-'.
				StringTokenizer st = new StringTokenizer(couple, "-");
				// For "12-A-B", j=0 stores "12" in tab[0], j=1 stores "A" in tab[1], and j=2 turns
				// tab[1] into "A-B".
				String[] tab = new String[2];
				int j = 0;
				while (st.hasMoreTokens()) {
					tab[Math.min(j, 1)] = (j < 2 ? "" : tab[1] + "-") + st.nextToken();
					j++;
				}
				clauseValeurUtilSelect += (i == 0 ? "" : " || ' - ' || ") + "agendaParamValeur" + i + ".libagendaparamvaleur ";
				clauseValeurUtilTri += (i == 0 ? "" : " || ' - ' || ") + "agendaParamValeur" + i + ".idagendaparamvaleur ";
				clauseFrom += " , am_agendaparamvaleurutil  agendaParamValeurUtil" + i + " ";
				clauseFrom += " , am_agendaparamvaleur  agendaParamValeur" + i + " ";
				clauseWhere += " and agendaParamNb.idagendaparamnb = agendaParamValeurUtil" + i + ".idagendaparamnb";
				clauseWhere += " and agendaParamValeur" + i + ".idAgendaParamValeur = agendaParamValeurUtil" + i + ".idAgendaParamValeur ";
				clauseWhere += " and agendaParamValeur" + i + ".idagendaparam = agendaParamValeurUtil" + i + ".idagendaParam";
				// The parenthesis opened here closes after the optional value test, so each couple
				// forms one grouped condition.
				clauseWhere += " and ( agendaParamValeurUtil" + i + ".idagendaparam = ? "; // agendaParam
				vctValeur.add(tab[0]);
				if (tab[1] != null) {
					clauseWhere += " and agendaParamValeurUtil" + i + ".idAgendaParamValeur = ? "; // agendaParamValeur
					vctValeur.add(tab[1]);
				}
				clauseWhere += ") ";
			}
		}
		// Applies only in normal mode and for any non-empty disponible. It keeps slots whose
		// capacity exceeds the places booked with a status below ANNULE, and nvl turns "no
		// bookings" into 0. For example, capacity 10 with 10 booked is dropped and 10 with 9
		// booked stays. Its bind is added last because this fragment follows all the where
		// filters.
		if (!disponible.equals("") && idUser == null) {
			clauseDisponible += " and agendaParamNb.nbagendaparamnb > nvl( "
					+ "(select sum(ficheAgenda.nbficheagenda) from  am_ficheagenda ficheAgenda where agendaParamNb.idagendaparamnb = ficheAgenda.idagendaparamnb"
					+ " and ficheAgenda.idficheagendastatut < ?) ,0)";
			vctValeur.add(FicheAgendaStatut.ANNULE.getIdFicheAgendaStatut());
		}
		// The select order fixes the column positions the reading loop uses, so inserting a column
		// before clauseColReservation shifts every index read below. Planning rows are sorted by
		// newest reservation first, then by date and hours.
		String sqlQuery = "select agendaParamNb.idagendaparamnb, agendaParamNb.nbagendaparamnb, agendaParamNb.dtrdvagendaparamnb, agendaParamNb.hdebagendaparamnb, agendaParamNb.hfinagendaparamnb "
				+ (clauseValeurUtilSelect.equals("") ? ", null " : "," + clauseValeurUtilSelect) + clauseColSumPris + clauseColSumAttente + clauseColReservation + " from "
				+ "am_agendaparamnb  agendaParamNb " + clauseFromReservation + clauseFrom + " where " + clauseWhere + clauseDisponible + " order by "
				+ (idUser != null ? "ficheAgenda.dtcreation desc, " : "") + "agendaParamNb.dtrdvagendaparamnb, "
				+ "to_char(agendaParamNb.hdebagendaparamnb,'HH24:MI'), " + "to_char(agendaParamNb.hfinagendaparamnb,'HH24:MI') "
				+ (clauseValeurUtilTri.equals("") ? "" : "," + clauseValeurUtilTri);
		Vector vctCreneaux = new Vector();
		AgendaParamNb creneau = null;
		VoCreneau reservation = null;
		Trace.printString(getClass() + ".findAllByCriteres()", " REQUETE : " + sqlQuery, GlobalConst.ENABLE_LOG);
		// Logs the bind values in order, comma-separated, so they can be matched against the '?'
		// marks in the logged query.
		if (GlobalConst.ENABLE_LOG) {
			String params = "";
			for (int i = 0; i < vctValeur.size(); i++) {
				params += (i == 0 ? "" : ", ") + vctValeur.get(i).toString();
			}
			Trace.printString(getClass() + ".findAllByCriteres()", " PARAMETRES : " + params, GlobalConst.ENABLE_LOG);
		}
		PreparedStatement ps = null;
		try {
			// The same session is passed to findEcart for every row and is closed only in the
			// finally block.
			Session session = HibernateUtil.currentSession();
			Connection con = session.connection();
			ps = con.prepareStatement(sqlQuery);
			// JDBC parameter indexes start at 1, hence i + 1.
			for (int i = 0; i < vctValeur.size(); i++) {
				ps.setObject(i + 1, vctValeur.get(i));
			}
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				if (idUser == null) {
					creneau = new AgendaParamNb(new Integer(rs.getInt(1)));
					creneau.setNb(new Integer(rs.getInt(2)));
					creneau.setDtRdv(rs.getDate(3));
					creneau.setHeureDeb(rs.getTime(4));
					creneau.setHeureFin(rs.getTime(5));
					// Columns are read by position. The label column sits at position 6, null when
					// no couple was given in vctValeurUtil, and the two sums then follow
					// at 7 and 8. Columns 9 and 10 exist only in planning mode, when idUser is
					// set.
					creneau.setListeElements(rs.getString(6));
					// getInt returns 0 for a SQL null sum, so a slot with no bookings reads as 0
					// taken. For example, capacity 8 with 3 taken gives 5 remaining.
					creneau.setNbElementsPris(new Integer(rs.getInt(7)));
					creneau.setNbElementsEnAttente(new Integer(rs.getInt(8)));
					if (creneau.getNbElementsPris() != null) {
						creneau.setNbElementsRestants(new Integer(creneau.getNb().intValue() - creneau.getNbElementsPris().intValue()));
					}
					// With a nomenclature that has an agenda delay, findEcart lists other
					// appointment dates within 120 days on either side of the slot date. The dates
					// are formatted dd/MM/yyyy and joined with ' - '. If there is no nomenclature,
					// no delay, or findEcart returns null, ecart stays empty.
					if (nomenclature != null) { // recherche des écarts
						AgendaParamNbDAO agendaParamNbDAO = getInstance();
						Integer nbJour = null;
						if (nomenclature.getDelaiAgenda() != null) {
							nbJour = new Integer(120);
						}
						creneau.setEcart("");
						if (nbJour != null) {
							List listEcart = agendaParamNbDAO.findEcart(idAgenda, nbJour, appelant, creneau.getDtRdv(), nomenclature.getDestination(), fiche, session);
							if (listEcart != null) {
								Iterator iterator = listEcart.iterator();
								String listeDates = "";
								String separateur = "";
								while (iterator.hasNext()) {
									listeDates += separateur + DateFormater.getDateTime((Date) iterator.next(), "dd/MM/yyyy");
									separateur = " - ";
								}
								creneau.setEcart(listeDates);
							}
						}
					}
					vctCreneaux.add(creneau);
				} else {
					// Planning mode also reads the reservation's fiche-agenda id and count from
					// the two extra columns.
					reservation = new VoCreneau(new Integer(rs.getInt(1)));
					reservation.setNb(new Integer(rs.getInt(2)));
					reservation.setDtRdv(rs.getDate(3));
					reservation.setHeureDeb(rs.getTime(4));
					reservation.setHeureFin(rs.getTime(5));
					reservation.setListeElements(rs.getString(6));
					reservation.setNbElementsPris(new Integer(rs.getInt(7)));
					reservation.setNbElementsEnAttente(new Integer(rs.getInt(8)));
					reservation.setIdFicheAgenda(new Integer(rs.getInt(9)));
					reservation.setNbFicheAgenda(new Integer(rs.getInt(10)));
					if (reservation.getNbElementsPris() != null) {
						reservation.setNbElementsRestants(new Integer(reservation.getNb().intValue() - reservation.getNbElementsPris().intValue()));
					}
					reservation.setEcart("");
					// Here the window is the delay's own day count. For example, 30 lists dates
					// from 30 days before to 30 days after the slot date.
					if (nomenclature != null) { // recherche des écarts
						AgendaParamNbDAO agendaParamNbDAO = getInstance();
						Integer nbJour = null;
						if (nomenclature.getDelaiAgenda() != null) {
							nbJour = nomenclature.getDelaiAgenda().getNbJour();
						}
						reservation.setEcart("");
						if (nbJour != null) {
							List listEcart = agendaParamNbDAO.findEcart(idAgenda, nbJour, appelant, reservation.getDtRdv(), nomenclature.getDestination(), fiche, session);
							if (listEcart != null) {
								Iterator iterator = listEcart.iterator();
								String listeDates = "";
								String separateur = "";
								while (iterator.hasNext()) {
									listeDates += separateur + DateFormater.getDateTime((Date) iterator.next(), "dd/MM/yyyy");
									separateur = " - ";
								}
								reservation.setEcart(listeDates);
							}
						}
					}
					vctCreneaux.add(reservation);
				}
			}
			rs.close();
			ps.close();
			return vctCreneaux;
		} catch (Exception ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (Exception e) {
				Trace.printErr(this, e.getMessage());
			}
			try {
				// The session is closed whether or not the query succeeded.
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}

		return vctCreneaux;
	}

	/**
	 * mise à jour quantitative d'un créneau d'agenda
	 * 
	 * @return String vide si ok sinon le code du message d'erreur
	 */
	public String modifierCreneau(Integer idCreneau, Integer nbAgendaParamNb) {
		// Changes a slot's capacity inside one transaction, and only if the new value is at least
		// the number of places already booked. The row is loaded with LockMode.UPGRADE_NOWAIT, so
		// if another transaction holds the row the load fails at once and HibernateErreur's code
		// is returned. For example, with 6 places booked, 6 or more is accepted and 5 returns the
		// error key.
		Transaction transaction = null;
		Session session = null;
		try {
			session = vdm.allomairie.util.HibernateUtil.currentSession();
			transaction = session.beginTransaction();
			AgendaParamNb agendaParamNb = (AgendaParamNb) session.load(AgendaParamNb.class, idCreneau, LockMode.UPGRADE_NOWAIT);
			FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
			// The sum list is read to its last element. An empty list or a null sum counts as 0,
			// so a slot with no bookings accepts any non-negative capacity.
			List listSommeElementsPris = ficheAgendaDAO.findSumNbFicheByIdAgendaParamNb(idCreneau, session);
			Iterator iterSommeElementsPris = listSommeElementsPris.iterator();
			Integer somme = null;
			while (iterSommeElementsPris.hasNext()) {
				somme = (Integer) iterSommeElementsPris.next();
			}
			somme = (somme != null) ? somme : new Integer(0);
			if (nbAgendaParamNb.intValue() >= somme.intValue()) {
				agendaParamNb.setNb(nbAgendaParamNb);
				save(agendaParamNb, session);
				transaction.commit();
				return "";
			} else {
				// Returns a message key for the caller to resolve, not display text.
				return "agendaEtInscription.parametre.nbModifInvalide";
			}
		} catch (Exception e) {
			// A rollback failure is only printed, so the returned code still comes from the
			// original exception.
			if (transaction != null) {
				try {
					transaction.rollback();
				} catch (HibernateException e1) {
					e1.printStackTrace();
				}
			}
			return HibernateErreur.recupErreur(e); // message d'erreur renvoyé par hibernateErreur
		} finally {
			try {
				vdm.allomairie.util.HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErrString("vdm.allomairie.application.BsAgenda.modifierCreneau", e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * suppression d'un créneau d'agenda
	 * 
	 * @return String vide si ok sinon le code du message d'erreur
	 */
	public String effacerCreneau(Integer idCreneau) {
		// Deletes a slot and its parameter-value links in one transaction, so a failure on any
		// link rolls back the whole removal. Each link's key includes the slot, so the links are
		// deleted before the slot itself.
		Transaction transaction = null;
		Session session = null;
		try {
			session = vdm.allomairie.util.HibernateUtil.currentSession();
			transaction = session.beginTransaction();
			AgendaParamValeurUtilDAO agendaParamValeurUtilDAO = AgendaParamValeurUtilDAO.getInstance();
			// suppression en cascade des éléments du créneau
			List list = agendaParamValeurUtilDAO.findAllByIdAgendaParamNb(idCreneau, session);
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				// Each result row holds the parameter id at index 0 and the value id at index 1.
				// The link's composite key is rebuilt from them and the slot id.
				Object[] tabId = (Object[]) iterator.next();
				agendaParamValeurUtilDAO.delete(new AgendaParamValeurUtil(new AgendaParamValeurUtilPK(new AgendaParamValeur(new AgendaParamValeurPK(
						new AgendaParam((Integer) tabId[0]), (String) tabId[1])), new AgendaParamNb(idCreneau))), session);
			}
			// delete and commitTransaction come from the base DAO. Any exception before the commit
			// is caught below and rolled back.
			delete(idCreneau, session);
			commitTransaction(transaction);
			return "";
		} catch (Exception e) {
			if (transaction != null) {
				try {
					transaction.rollback();
				} catch (HibernateException e1) {
					e1.printStackTrace();
				}
			}
			return HibernateErreur.recupErreur(e); // message d'erreur renvoyé par hibernateErreur
		} finally {
			try {
				vdm.allomairie.util.HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErrString("vdm.allomairie.application.AgendaParamNbDAO.effacerCreneau", e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * récupère la semaine (du lundi au dimanche) du premier créneau disponible à partir de la date donnée
	 * 
	 * @return String
	 */
	public String getSemaineAvecDispo(Integer idAgenda, Date date, String heureDeb, String heureFin, Vector vctJours, Vector vctEltSelectionnes) {
		// Returns " dd/MM/yyyy au dd/MM/yyyy " for the Monday-to-Sunday week of the earliest slot
		// on or after date that still has room and matches the hour, day and element filters. It
		// returns an empty string when nothing matches. The day and element filters collect their
		// binds in separate lists, which are merged in query order afterwards.
		String creneauHoraire = "";
		Vector vctValeurJour = new Vector();
		String clauseJour = "";
		// The day clause is built as in findAllByCriteres, but it is placed after the element
		// clauses in the query, so its values are bound last.
		for (int i = 0; vctJours != null && i < vctJours.size(); i++) {
			String[] tabJour = (String[]) vctJours.get(i);
			if (tabJour[1].equals("ok")) {
				clauseJour += (clauseJour.equals("") ? "and ((" : " or (") + "  trim(to_char(agendaparamnb.dtrdvagendaparamnb, 'day')) = ? )";
				vctValeurJour.add(tabJour[0]);
			}
		}
		clauseJour += (clauseJour.equals("") ? "" : " )");
		String clauseValeurUtil = "";
		String clauseFrom = "";
		Vector vctValeurElt = new Vector();
		if (vctEltSelectionnes != null && !vctEltSelectionnes.isEmpty()) {
			for (int i = 0; i < vctEltSelectionnes.size(); i++) {
				// constitution de la liste des couples idagendaparam/idagendaparamvaleur sélectionnés
				String couple = (String) vctEltSelectionnes.get(i);
				// Couples are split as in findAllByCriteres: "idParam-idValeur", with any further
				// dash segments kept in the value.
				StringTokenizer st = new StringTokenizer(couple, "-");
				String[] tab = new String[2];
				int j = 0;
				while (st.hasMoreTokens()) {
					tab[Math.min(j, 1)] = (j < 2 ? "" : tab[1] + "-") + st.nextToken();
					j++;
				}
				if (!tab[0].equals("01")) { // le paramètre 01 n'est pas filtré
					// Only the link table is joined here because no label is selected. Each alias
					// pairs a parameter with its optional value.
					clauseFrom += " , am_agendaparamvaleurutil agendaparamvaleurutil" + i + " ";
					clauseValeurUtil += " and agendaparamnb.idagendaparamnb = agendaParamValeurUtil" + i + ".idagendaparamnb ";
					clauseValeurUtil += " and ( agendaParamValeurUtil" + i + ".idagendaParam = ? ";
					vctValeurElt.add(tab[0]);
					clauseValeurUtil += (tab[1] == null ? "" : " and agendaParamValeurUtil" + i + ".idagendaParamValeur = ? ");
					if (tab[1] != null) {
						vctValeurElt.add(tab[1]);
					}
					clauseValeurUtil += ") ";
				}
			}
		}
		// The inner query keeps the agenda's slots whose booked places, counting fiche-agenda rows
		// with status id below 3 or none at all, stay under capacity. nvl makes a slot with no
		// bookings sum to 0. The outer query subtracts the to_char 'd' number from the earliest
		// date and asks NEXT_DAY for the following 'LUNDI'; +6 gives the Sunday. With Monday
		// numbered 1, a Wednesday minus 3 is the Sunday before, so NEXT_DAY returns the Monday of
		// that week. Both the 'd' numbering and the French day name depend on the Oracle session's
		// territory and language.
		String selectQuery = "select NEXT_DAY(min(DTRDVAGENDAPARAMNB)-to_char(min(DTRDVAGENDAPARAMNB),'d'),'LUNDI') datedeb, "
				+ " NEXT_DAY(min(DTRDVAGENDAPARAMNB)-to_char(min(DTRDVAGENDAPARAMNB),'d'),'LUNDI')+6 datefin "
				+ " from   am_agendaparamnb " + " where  IDAGENDAPARAMNB in " + " (select agendaparamnb.IDAGENDAPARAMNB " + " from  am_agendaparamnb agendaparamnb, "
				+ " am_ficheagenda ficheagenda " + clauseFrom + " where " + " agendaparamnb.IDAGENDAPARAMNB=ficheagenda.IDAGENDAPARAMNB(+) " + " and IDAGENDA = '"
				+ idAgenda + "' " + (heureDeb == null || heureDeb.equals("") ? "" : "and to_char(agendaParamNb.hdebagendaparamnb, 'HH24:MI') = ?")
				+ (heureFin == null || heureFin.equals("") ? "" : "and to_char(agendaParamNb.hfinagendaparamnb, 'HH24:MI') = ?")
				+ " and (idficheagendastatut<3 or idficheagendastatut is null) " + " and dtrdvagendaparamnb >= ? "
				+ clauseValeurUtil + clauseJour + " group by agendaparamnb.IDAGENDAPARAMNB,agendaparamnb.NBAGENDAPARAMNB " + " having nvl(sum(ficheagenda."
				+ "NBFICHEAGENDA),0)<NBAGENDAPARAMNB)";
		// paramètres dans l'ordre de la requête
		Vector vctValeur = new Vector();
		// The order follows the SQL text: hours, then the start date, then element values, then
		// day names, because clauseValeurUtil comes before clauseJour in the query.
		if (heureDeb != null && !heureDeb.equals("")) {
			vctValeur.add(heureDeb);
		}
		if (heureFin != null && !heureFin.equals("")) {
			vctValeur.add(heureFin);
		}
		// The start date is passed as dd/MM/yy text and left to Oracle to compare with the date
		// column.
		vctValeur.add(DateFormater.getDateTime(date, "dd/MM/yy"));
		vctValeur.addAll(vctValeurElt);
		vctValeur.addAll(vctValeurJour);
		Session session = null;
		PreparedStatement ps = null;
		try {
			session = vdm.allomairie.util.HibernateUtil.currentSession();
			Connection con = session.connection();
			ps = con.prepareStatement(selectQuery);
			for (int i = 0; i < vctValeur.size(); i++) {
				ps.setObject(i + 1, vctValeur.get(i));
			}
			ResultSet rs = ps.executeQuery();
			// The aggregate yields a single row. When no slot qualifies, min returns nulls and the
			// result is the empty string.
			while (rs.next()) {
				java.sql.Date dateDeb = rs.getDate("datedeb");
				java.sql.Date dateFin = rs.getDate("datefin");
				if (dateDeb != null && dateFin != null) {
					creneauHoraire = " " + DateFormater.getDateTime(dateDeb, "dd/MM/yyyy") + " au " + DateFormater.getDateTime(dateFin, "dd/MM/yyyy") + " ";
				} else
					creneauHoraire = "";
			}
			rs.close();
			ps.close();
			return creneauHoraire;
		} catch (Exception ex) {
			// On error the method logs and returns creneauHoraire as it stands, which is empty
			// unless the row was already read.
			Trace.printErr("", ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (Exception e) {
				Trace.printErr("", e.getMessage());
			}
			try {
				vdm.allomairie.util.HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr("", e.getMessage());
				e.printStackTrace();
			}
		}
		return creneauHoraire;
	}

	/**
	 * Récupère les dates des rendez-vous proches du créneau
	 * 
	 * @param idAgenda
	 * @param nbJour
	 * @param appelant
	 * @param dateCreneau
	 * @param destination
	 * @param fiche
	 * @param session
	 * 
	 * @return
	 */
	public List findEcart(Integer idAgenda, Integer nbJour, Appelant appelant, Date dateCreneau, Destination destination, Fiche fiche, Session session) {
		// Lists the distinct appointment dates of other fiches in the same agenda, within nbJour
		// days on either side of dateCreneau, in ascending order. For ECOLE it matches fiches
		// whose school has the same commune and codeAcad as the given fiche's school. Otherwise it
		// matches fiches linked to the same codeAppelant and caller type. It uses the caller's
		// session and leaves it open.
		List list = null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateCreneau);
		// A slot on 15 March with nbJour 10 gives avantDate 5 March, and adding 2 × 10 gives
		// apresDate 25 March. The lenient Calendar rolls days that go below 1 or past month end
		// into the adjacent months.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - nbJour.intValue());
		Date avantDate = calendar.getTime();
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + nbJour.intValue() + nbJour.intValue());
		Date apresDate = calendar.getTime();
		try {
			// destination must not be null. Only fiche-agenda rows with a fiche, a status id at
			// most TRAITE and a fiche number different from the given fiche count. The date bounds
			// are compared as dd/MM/yy strings.
			if (destination.equals(Destination.ECOLE)) {
				Query query = session.createQuery("select distinct agendaParamNb." + AgendaParamNb.PROP_DT_RDV + " " + "from " + AgendaParamNb.class.getName() + " as agendaParamNb, "
						+ FicheAgenda.class.getName() + " as ficheAgenda, " + Fiche.class.getName() + " as fiche " + "where " + "agendaParamNb." + AgendaParamNb.PROP_AGENDA
						+ "." + Agenda.PROP_ID_AGENDA + " = '" + idAgenda + "' " + "and agendaParamNb." + AgendaParamNb.PROP_ID_AGENDA_PARAM_NB + " = ficheAgenda."
						+ FicheAgenda.PROP_AGENDA_PARAM_NB + " " + "and ficheAgenda." + FicheAgenda.PROP_FICHE + "." + Fiche.PROP_NUM_FICHE + " = fiche."
						+ Fiche.PROP_NUM_FICHE + " " + "and ficheAgenda." + FicheAgenda.PROP_AGENDA_STATUT + "<=" + FicheAgendaStatut.TRAITE.getIdFicheAgendaStatut() + " "
						+ "and fiche." + Fiche.PROP_ECOLE + "." + Ecole.PROP_ID + ".commune." + Commune.PROP_ID_COMMUNE + " = "
						+ fiche.getEcole().getId().getCommune().getIdCommune() + " " + "and fiche." + Fiche.PROP_ECOLE + "." + Ecole.PROP_ID + ".codeAcad"
						+ " = ? " + "and agendaParamNb." + AgendaParamNb.PROP_DT_RDV + " between '"
						+ DateFormater.getDateTime(avantDate, "dd/MM/yy") + "' and '" + DateFormater.getDateTime(apresDate, "dd/MM/yy") + "' " + "and ficheAgenda."
						+ FicheAgenda.PROP_FICHE + "." + Fiche.PROP_NUM_FICHE + " <> " + fiche.getNumFiche() + " " + "and ficheAgenda." + FicheAgenda.PROP_FICHE + "."
						+ Fiche.PROP_NUM_FICHE + " is not null " + "order by agendaParamNb." + AgendaParamNb.PROP_DT_RDV + " asc");
				// This query has only one '?', the codeAcad, bound at position 0.
				query.setString(0, fiche.getEcole().getId().getCodeAcad());
				list = query.list();
			} else {
				// Without an appelant or its id there is nothing to match, so list stays null and
				// is returned as null, as it also is after a query failure.
				if (appelant != null && appelant.getId() != null) {
					Query query = session.createQuery("select distinct agendaParamNb." + AgendaParamNb.PROP_DT_RDV + " " + "from " + AgendaParamNb.class.getName() + " as agendaParamNb, "
							+ FicheAgenda.class.getName() + " as ficheAgenda, " + Fiche.class.getName() + " as fiche, " + FicheAppelant.class.getName() + " as ficheAppelant "
							+ "where " + "agendaParamNb." + AgendaParamNb.PROP_AGENDA + "." + Agenda.PROP_ID_AGENDA + " = '" + idAgenda + "' " + "and agendaParamNb."
							+ AgendaParamNb.PROP_ID_AGENDA_PARAM_NB + " = ficheAgenda." + FicheAgenda.PROP_AGENDA_PARAM_NB + " " + "and ficheAgenda."
							+ FicheAgenda.PROP_FICHE + "." + Fiche.PROP_NUM_FICHE + " = fiche." + Fiche.PROP_NUM_FICHE + " " + "and fiche." + Fiche.PROP_NUM_FICHE + " = "
							+ "ficheAppelant." + FicheAppelant.PROP_ID + ".fiche." + Fiche.PROP_NUM_FICHE + " " + "and ficheAgenda." + FicheAgenda.PROP_AGENDA_STATUT
							+ "<=" + FicheAgendaStatut.TRAITE.getIdFicheAgendaStatut() + " " + "and ficheAppelant." + FicheAppelant.PROP_ID + ".appelant"
							+ "." + Appelant.PROP_ID + ".codeAppelant" + " = ? " + "and ficheAppelant."
							+ FicheAppelant.PROP_ID + ".appelant" + "." + Appelant.PROP_ID + ".appelantType" + "."
							+ AppelantType.PROP_ID_APPELANT_TYPE + " = " + appelant.getId().getAppelantType().getIdAppelantType() + " " + "and agendaParamNb."
							+ AgendaParamNb.PROP_DT_RDV + " between '" + DateFormater.getDateTime(avantDate, "dd/MM/yy") + "' and '"
							+ DateFormater.getDateTime(apresDate, "dd/MM/yy") + "' " + "and ficheAgenda." + FicheAgenda.PROP_FICHE + "." + Fiche.PROP_NUM_FICHE + " <> "
							+ fiche.getNumFiche() + " " + "and ficheAgenda." + FicheAgenda.PROP_FICHE + "." + Fiche.PROP_NUM_FICHE + " is not null " + "order by agendaParamNb."
							+ AgendaParamNb.PROP_DT_RDV + " asc");
					query.setString(0, appelant.getId().getCodeAppelant());
					list = query.list();
				}
			}
		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		}
		return list;
	}

	/**
	 * Récupération de la liste des réservations pour un type d'agenda et pour un utilisateur
	 * 
	 * @param idAgendaType
	 * @param idUser
	 * 
	 * @return List
	 */

	public List findReservationByTypeAgenda(Integer idAgendaType, Integer idUser) {
		// Joins slots, their fiche-agenda rows and agendas to keep reservations that have no
		// fiche, were created by idUser and belong to agendas of type idAgendaType. Each result
		// row is an Object[] of the eight selected values, from slot id to agenda id. Returns null
		// on error.
		List list = null;
		try {
			Session session = vdm.allomairie.util.HibernateUtil.currentSession();
			StringBuffer query = new StringBuffer();
			query.append("select agendaParamNb." + AgendaParamNb.PROP_ID_AGENDA_PARAM_NB + ", ");
			query.append("agendaParamNb." + AgendaParamNb.PROP_NB + ", ");
			query.append("agendaParamNb." + AgendaParamNb.PROP_DT_RDV + ", ");
			query.append("agendaParamNb." + AgendaParamNb.PROP_HEURE_DEB + ", ");
			query.append("agendaParamNb." + AgendaParamNb.PROP_HEURE_FIN + ", ");
			query.append("ficheAgenda." + FicheAgenda.PROP_ID_FICHE_AGENDA + ", ");
			query.append("ficheAgenda." + FicheAgenda.PROP_NB_FICHE_AGENDA + ", ");
			query.append("agenda." + Agenda.PROP_ID_AGENDA + " ");
			query.append(" from ").append(AgendaParamNb.class.getName()).append(" as agendaParamNb, ");
			query.append(FicheAgenda.class.getName()).append(" as ficheAgenda, ");
			query.append(Agenda.class.getName()).append(" as agenda ");
			query.append("where ");
			// The fiche-agenda side reaches the slot id through its association property, and the
			// slot side uses its own id property.
			query.append(" agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append(" = ficheAgenda.").append(FicheAgenda.PROP_AGENDA_PARAM_NB);
			query.append(".").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB);
			query.append(" and agendaParamNb.").append(AgendaParamNb.PROP_AGENDA).append(".").append(Agenda.PROP_ID_AGENDA).append(" = agenda.").append(
					Agenda.PROP_ID_AGENDA);
			query.append(" and ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(" is null");
			query.append(" and agenda.").append(Agenda.PROP_AGENDA_TYPE).append(".").append(AgendaType.PROP_ID_AGENDA_TYPE).append(" = '").append(idAgendaType).append(
					"'");
			query.append(" and ficheAgenda.").append(FicheAgenda.PROP_CREATEUR).append(" = '").append(idUser).append("'");
			// Sorting ends on the slot id so slots with the same date and start hour always come
			// back in the same order.
			query.append(" order by agendaParamNb." + AgendaParamNb.PROP_DT_RDV + ", agendaParamNb." + AgendaParamNb.PROP_HEURE_DEB + ", agendaParamNb."
					+ AgendaParamNb.PROP_ID_AGENDA_PARAM_NB);
			list = find(query.toString(), session);
		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				vdm.allomairie.util.HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr("", e.getMessage());
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Récupération de la liste des créneaux d'une liste d'agendas
	 * 
	 * @param ids
	 * @return List
	 */
	public List findCreneauxByAgendas(String ids) {
		// Takes a comma-separated list of agenda ids, quoted or not, and returns distinct Object[]
		// pairs of slot id and agenda. The ids are bound as a string list rather than pasted into
		// the query. Returns null on error.
		List result = null;
		try {
			StringBuffer query = new StringBuffer();
			query.append("select distinct  agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append(",");
			query.append(" agendaParamNb.").append(AgendaParamNb.PROP_AGENDA).append(" from ");
			query.append(AgendaParamNb.class.getName()).append(" as agendaParamNb ");
			query.append(" where ");
			query.append(" agendaParamNb.").append(AgendaParamNb.PROP_AGENDA).append(" in (:ids)");
			Session session = vdm.allomairie.util.HibernateUtil.currentSession();
			Query hqlQuery = session.createQuery(query.toString());
			hqlQuery.setParameterList("ids", splitIds(ids), Hibernate.STRING);
			result = hqlQuery.list();
		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				vdm.allomairie.util.HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr("", e.getMessage());
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Splits on commas, trims each token and strips one pair of surrounding single quotes. For
	 * example, " '12', 7 ,''" gives "12", "7" and "". A lone "'" stays as it is because its length
	 * is 1. Consecutive commas produce no token, and a null input yields an empty list.
	 */
	private static List splitIds(String ids) {
		List values = new ArrayList();
		StringTokenizer st = new StringTokenizer(ids == null ? "" : ids, ",");
		while (st.hasMoreTokens()) {
			String value = st.nextToken().trim();
			if (value.length() > 1 && value.startsWith("'") && value.endsWith("'")) {
				value = value.substring(1, value.length() - 1);
			}
			values.add(value);
		}
		return values;
	}

	/**
	 * Récupère les identifiants des créneaux correspondant à la piscine, au jour, aux heures de début et de fin et à l'arrondissement.
	 * 
	 * @param idAgenda
	 * @param arrondissement
	 * @param piscine
	 * @param jour
	 * @param hdeb
	 * @param hfin
	 * 
	 * @return List;
	 */
	public List findNewAgendaParamNbInscription(Integer idAgenda, String arrondissement, String piscine, String jour, String hdeb, String hfin) {
		// Finds the ids of slots in agenda idAgenda that carry all five parameter values at once.
		// Each alias from valeurUtil1 to valeurUtil5 joins the link table for one parameter id and
		// tests its value. piscine and jour are compared case-insensitively through UPPER, while
		// hdeb, hfin and arrondissement must match exactly. Returns null on error.
		List list = null;
		try {
			StringBuffer query = new StringBuffer();
			query.append("select agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append(" from ");
			query.append(AgendaParamNb.class.getName()).append(" as agendaParamNb, ");
			query.append(AgendaParamValeurUtil.class.getName()).append(" as valeurUtil1, ");
			query.append(AgendaParamValeurUtil.class.getName()).append(" as valeurUtil2, ");
			query.append(AgendaParamValeurUtil.class.getName()).append(" as valeurUtil3, ");
			query.append(AgendaParamValeurUtil.class.getName()).append(" as valeurUtil4, ");
			query.append(AgendaParamValeurUtil.class.getName()).append(" as valeurUtil5 ");
			query.append("where ");
			// paramètres d'agenda : 13 piscine, 14 jour, 15 heure de début, 16 heure de fin, 2 arrondissement
			query.append(" agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append(" = valeurUtil1.").append(AgendaParamValeurUtil.PROP_ID);
			query.append(".agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB);
			query.append(" and valeurUtil1.").append(AgendaParamValeurUtil.PROP_ID).append(".agendaParamValeur.");
			query.append(AgendaParamValeur.PROP_ID).append(".agendaParam.");
			query.append(AgendaParam.PROP_ID_AGENDA_PARAM).append("=13");
			query.append(" and UPPER(valeurUtil1.").append(AgendaParamValeurUtil.PROP_ID).append(".agendaParamValeur.");
			query.append(AgendaParamValeur.PROP_ID).append(".idAgendaParamValeur");
			query.append(")=UPPER(?)");
			query.append(" and agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append(" = valeurUtil2.").append(AgendaParamValeurUtil.PROP_ID);
			query.append(".agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB);
			query.append(" and valeurUtil2.").append(AgendaParamValeurUtil.PROP_ID).append(".agendaParamValeur.");
			query.append(AgendaParamValeur.PROP_ID).append(".agendaParam.");
			query.append(AgendaParam.PROP_ID_AGENDA_PARAM).append("=14");
			query.append(" and UPPER(valeurUtil2.").append(AgendaParamValeurUtil.PROP_ID).append(".agendaParamValeur.");
			query.append(AgendaParamValeur.PROP_ID).append(".idAgendaParamValeur");
			query.append(")=UPPER(?)");
			query.append(" and agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append(" = valeurUtil3.").append(AgendaParamValeurUtil.PROP_ID);
			query.append(".agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB);
			query.append(" and valeurUtil3.").append(AgendaParamValeurUtil.PROP_ID).append(".agendaParamValeur.");
			query.append(AgendaParamValeur.PROP_ID).append(".agendaParam.").append(AgendaParam.PROP_ID_AGENDA_PARAM);
			query.append("=15").append(" and valeurUtil3.").append(AgendaParamValeurUtil.PROP_ID).append(".agendaParamValeur.");
			query.append(AgendaParamValeur.PROP_ID).append(".idAgendaParamValeur=?");
			query.append(" and agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append(" = valeurUtil4.").append(AgendaParamValeurUtil.PROP_ID);
			query.append(".agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB);
			query.append(" and valeurUtil4.").append(AgendaParamValeurUtil.PROP_ID).append(".agendaParamValeur.");
			query.append(AgendaParamValeur.PROP_ID).append(".agendaParam.").append(AgendaParam.PROP_ID_AGENDA_PARAM);
			query.append("=16").append(" and valeurUtil4.").append(AgendaParamValeurUtil.PROP_ID).append(".agendaParamValeur.");
			query.append(AgendaParamValeur.PROP_ID).append(".idAgendaParamValeur=?");
			query.append(" and agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append(" = valeurUtil5.").append(AgendaParamValeurUtil.PROP_ID);
			query.append(".agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB);
			query.append(" and valeurUtil5.").append(AgendaParamValeurUtil.PROP_ID).append(".agendaParamValeur.");
			query.append(AgendaParamValeur.PROP_ID).append(".agendaParam.").append(AgendaParam.PROP_ID_AGENDA_PARAM);
			query.append("=2").append(" and valeurUtil5.").append(AgendaParamValeurUtil.PROP_ID).append(".agendaParamValeur.");
			query.append(AgendaParamValeur.PROP_ID).append(".idAgendaParamValeur=?");
			query.append(" AND agendaParamNb.").append(AgendaParamNb.PROP_AGENDA).append(".").append(Agenda.PROP_ID_AGENDA).append("=").append(idAgenda);
			Session session = vdm.allomairie.util.HibernateUtil.currentSession();
			Query hqlQuery = session.createQuery(query.toString());
			// Binds must follow the '?' order in the text (parameters 13, 14, 15, 16, then 2),
			// which is why arrondissement is bound last even though it is the method's second
			// argument.
			hqlQuery.setString(0, piscine);
			hqlQuery.setString(1, jour);
			hqlQuery.setString(2, hdeb);
			hqlQuery.setString(3, hfin);
			hqlQuery.setString(4, arrondissement);
			list = hqlQuery.list();
		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				vdm.allomairie.util.HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr("", e.getMessage());
				e.printStackTrace();
			}
		}
		return list;
	}
}
