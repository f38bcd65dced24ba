/*
 * Exercises appointment slots and inscription sessions end to end. Most tests drive the web
 * screens through Navigateur sessions logged in as different users, then check the rendered pages
 * and read the database back through HQL. Some steps call BsAgenda, BsFiche or FicheAgendaDAO
 * directly to set up or check state. The tests rely on fixture agendas, slots and fiches with ids
 * from 350 to 652. Several tests remove the reservations they create so that the fixture counts
 * stay as the other tests expect.
 */
package vdm.allomairie.ihm;

import static org.junit.Assert.*;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.junit.Test;

import vdm.allomairie.AppliTestCase;
import vdm.allomairie.application.BsAgenda;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.mapping.FicheAgendaDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaParamNb;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaBillet;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;

public class AgendaTest extends AppliTestCase {

	/**
	 * Logs in as the operator. The returned Navigateur keeps that login for the requests that
	 * follow.
	 */
	private static Navigateur connecte() throws Exception {
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		return n;
	}

	private static Navigateur ouvrir(int fiche) throws Exception {
		Navigateur n = connecte();
		// Loading the fiche detail with NUMFICHECOURANT makes that fiche current for the later
		// fiche_rdv, fiche_inscription and fiche_paiement requests.
		n.get("fiche_detail.do?HIDDEN=chargerInitial&NUMFICHE=" + fiche + "&NUMFICHECOURANT=" + fiche);
		return n;
	}

	/** Date du jour plus n jours, au format donné (jours en français). */
	private static String jour(int n, String format) {
		Calendar c = Calendar.getInstance();
		// Calendar.add rolls over month and year. For example, n = 3 on the 30th of a 30-day month
		// gives the 3rd of the next month.
		c.add(Calendar.DATE, n);
		// The French locale makes "EEEE" give French day names, which is what the JOUR parameter
		// expects. The "u" pattern gives the ISO day number, 1 for Monday to 7 for Sunday.
		return new SimpleDateFormat(format, Locale.FRENCH).format(c.getTime());
	}

	/** Page sans les blancs entre les balises. */
	private static String net(String page) {
		// Indentation between cells would otherwise stop assertions on adjacent cells from
		// matching. For example, ">\n  <" becomes "><".
		return page.replaceAll(">\\s+<", "><");
	}

	private static List hql(String requete) throws Exception {
		try {
			// The session is closed in finally, even when the query throws, so each read starts
			// from a fresh session and sees what the web requests committed.
			return HibernateUtil.currentSession().find(requete);
		} finally {
			HibernateUtil.closeSession();
		}
	}

	@Test
	public void creerDesCreneauxEtDesSeances() throws Exception {
		Navigateur n = connecte();
		assertTrue(n.get("agen_param_charger.do?HIDDEN=chargerListeAgenda").contains("Urbanisme"));
		// Creates slots for agenda 400, element 400-B, over a one-week range, from 08:00 to 08:20,
		// on Mondays and Wednesdays only, with 4 places each.
		String page = n.post("agen_param_charger.do", "HIDDEN", "ajouter", "AGENDA", "400", "ELEMENT0", "400-B", "DATEDEB", "01/03/2032", "DATEFIN", "07/03/2032",
				"HEUREDEB", "08:00", "HEUREFIN", "08:20", "LUNDI", "on", "MERCREDI", "on", "NBELEMENTS", "4");
		// Each row shows date and time, element label, places, taken and remaining; a new slot
		// reads 4, 0, 4. Two rows are expected, the first and third days of the range.
		assertTrue(page, net(page).contains("01/03/2032 08:00-08:20</td><td>Guichet B</td><td>4</td><td>0</td><td>4</td>") && page.contains("03/03/2032 08:00-08:20"));
		assertTrue(n.get("inscr_param_charger.do?HIDDEN=chargerListeAgendaInscription").contains("Piscine"));
		// Sessions have no dates or hours, only an element and a number of places, so the row
		// reads Danse 7, 0 taken, 7 remaining.
		page = n.post("inscr_param_charger.do", "HIDDEN", "ajouter", "AGENDA", "401", "ELEMENT0", "401-DAN", "NBELEMENTS", "7");
		assertTrue(page, net(page).contains("<td>Danse</td><td>7</td><td>0</td><td>7</td>"));
	}

	@Test
	public void sansJourChoisiAucunCreneau() throws Exception {
		// With no weekday ticked, the range yields no slot and the request is rejected.
		String page = connecte().post("agen_param_charger.do", "HIDDEN", "ajouter", "AGENDA", "400", "ELEMENT0", "400-B", "DATEDEB", "08/03/2032", "DATEFIN", "09/03/2032",
				"HEUREDEB", "08:00", "HEUREFIN", "08:20", "NBELEMENTS", "9");
		assertTrue(page, page.contains("Les créneaux saisis sont incorrects."));
	}

	@Test
	public void lesPlacesNeDescendentPasSousLesReservations() throws Exception {
		// Slot 401 already holds reservations in the fixtures, so lowering its places to 0 is
		// refused.
		String page = connecte().post("agen_param_charger.do", "HIDDEN", "modifier", "AGENDA", "400", "ELEMENT0", "400-A", "IDCRENEAU", "401", "NEWNBELEMENTS", "0");
		assertTrue(page, page.contains("Le nombre de places ne peut être inférieur au nombre de réservations."));
	}

	@Test
	public void lesCreneauxDUnAgendaDUnAutreServiceRestentIntacts() throws Exception {
		// Un agenda de rendez-vous du service Radio, avec un créneau de 5 places.
		net.sf.hibernate.Transaction t = HibernateUtil.currentSession().beginTransaction();
		// The SQL goes through the Hibernate session's own connection, so it is committed by the
		// transaction opened just above.
		java.sql.Statement st = HibernateUtil.currentSession().connection().createStatement();
		// This is a type 1 agenda of service 3. Agendas 400 and 401 are used below as if they
		// belonged to another service.
		st.executeUpdate("insert into am_agenda (idagenda, libagenda, actifagenda, idagendatype, idservice, idagendalien, idquestion, nbmaxrdvagenda, elementagenda, libposagenda, libprisagenda, librestagenda,"
				+ " ficheagenda, dossieragenda, lundiagenda, mardiagenda, mercrediagenda, jeudiagenda, vendrediagenda, samediagenda, dimancheagenda, seljouragenda, selcrenagenda)"
				+ " values (437, 'Radio', -1, 1, 3, 1, 1, 0, 0, 'Places', 'Prises', 'Restantes', 0, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1)");
		st.executeUpdate("insert into am_agendaparamnb (idagendaparamnb, idagenda, nbagendaparamnb) values (437, 437, 5)");
		// The same agenda again but with type 2, which is later reached through the inscription
		// screens.
		st.executeUpdate("insert into am_agenda (idagenda, libagenda, actifagenda, idagendatype, idservice, idagendalien, idquestion, nbmaxrdvagenda, elementagenda, libposagenda, libprisagenda, librestagenda,"
				+ " ficheagenda, dossieragenda, lundiagenda, mardiagenda, mercrediagenda, jeudiagenda, vendrediagenda, samediagenda, dimancheagenda, seljouragenda, selcrenagenda)"
				+ " values (438, 'Radio', -1, 2, 3, 1, 1, 0, 0, 'Places', 'Prises', 'Restantes', 0, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1)");
		st.executeUpdate("insert into am_agendaparamnb (idagendaparamnb, idagenda, nbagendaparamnb) values (438, 438, 5)");
		t.commit();
		// The session is closed after commit so that the web requests and later HQL reads see the
		// new rows.
		HibernateUtil.closeSession();
		Navigateur n = new Navigateur();
		n.connecter("service", "service");
		// The request goes through agenda 400 but names a slot of agenda 437, so both the change
		// and the deletion are refused. The place count read back stays at 5.
		assertTrue(n.post("agen_param_charger.do", "HIDDEN", "modifier", "AGENDA", "400", "IDCRENEAU", "437", "NEWNBELEMENTS", "9").contains("Valeur invalide."));
		assertTrue(n.post("agen_param_charger.do", "HIDDEN", "supprimer", "AGENDA", "400", "IDCRENEAU", "437").contains("Valeur invalide."));
		assertEquals(5, ((Integer) hql("select a.nb from AgendaParamNb a where a.idAgendaParamNb = 437").get(0)).intValue());
		// The same check through the inscription screens, using agenda 401 and slot 438.
		assertTrue(n.post("inscr_param_charger.do", "HIDDEN", "modifier", "AGENDA", "401", "IDCRENEAU", "438", "NEWNBELEMENTS", "9").contains("Valeur invalide."));
		assertTrue(n.post("inscr_param_charger.do", "HIDDEN", "supprimer", "AGENDA", "401", "IDCRENEAU", "438").contains("Valeur invalide."));
		assertEquals(5, ((Integer) hql("select a.nb from AgendaParamNb a where a.idAgendaParamNb = 438").get(0)).intValue());
	}

	/** Ouvre l'agenda en consultation, puis la semaine de ce jour, tous créneaux. */
	private static String semaine(Navigateur n, String agenda, String date, String jour) throws Exception {
		// Order matters: the list is loaded first, then the agenda is chosen, then the week is
		// asked for. The week request itself does not name the agenda.
		n.get("agen_consult_charger.do?HIDDEN=chargerListeAgendaConsult");
		n.post("agen_consult_charger.do", "HIDDEN", "chargerListeAgendaConsult", "AGENDA", agenda);
		return n.post("agen_consult_charger.do", "HIDDEN", "semaine", "CRENEAUHORAIRE", date, "JOUR", jour, "CRENEAU", "tous", "ELEMENT0", "00");
	}

	@Test
	public void consulterUnAgendaReserverPuisAnnuler() throws Exception {
		Navigateur n = connecte();
		String j2 = jour(2, "dd/MM/yyyy");
		String page = semaine(n, "400", j2, jour(2, "EEEE"));
		// The 14:00-14:30 slot of day +2 must be listed, and the page must not carry a
		// selected-slot field whose value is 400.
		assertTrue(page, page.contains(j2 + " 14:00-14:30") && !page.contains("IDCRENEAUSELECTIONNE\" value=\"400\""));
		// La semaine avec disponibilité pour le créneau de 16:00 dans trois jours va du lundi au dimanche de ce jour-là.
		int u = Integer.parseInt(jour(3, "u"));
		page = n.post("agen_consult_charger.do", "HIDDEN", "semaineAvecDispo", "JOUR", jour(3, "EEEE"), "CRENEAU", "16:00-16:30", "ELEMENT0", "00");
		assertTrue(page, page.contains(" " + jour(4 - u, "dd/MM/yyyy") + " au " + jour(10 - u, "dd/MM/yyyy") + " ") && !page.contains("Aucune semaine"));
		// Booking 1 place in slot 402 answers with the "Mes réservations" page, whose form is then
		// submitted again with HIDDEN=ajouter.
		page = n.post("agen_consult_charger.do", "HIDDEN", "ajouter", "IDCRENEAUSELECTIONNE", "402", "NEWNBELEMENTS", "1", "ELEMENT0", "00");
		assertTrue(page, page.contains("Mes réservations"));
		soumettre(n, page, "HIDDEN", "ajouter");
		List resa = hql("select f.idFicheAgenda from FicheAgenda f where f.agendaParamNb.idAgendaParamNb = 402");
		// Exactly one reservation must exist on slot 402 after the booking.
		assertEquals(1, resa.size());
		n.post("agen_consult_charger.do", "HIDDEN", "supprimer", "IDRESERVATIONSELECTIONNE", resa.get(0).toString(), "ELEMENT0", "00");
		assertTrue(hql("select f from FicheAgenda f where f.agendaParamNb.idAgendaParamNb = 402").isEmpty());
		// libCreneau is URL-encoded because it contains spaces and slashes.
		page = n.get("agen_consult_detail.do?HIDDEN=chargerListeAgendaConsultDetail&idCreneau=401&libAgenda=Urbanisme&libCreneau="
				+ URLEncoder.encode(jour(1, "dd/MM/yyyy") + " 10:00-10:30 Guichet A", "UTF-8"));
		// Fiche 00000401 is listed in the slot detail with both statuses "En cours" and 1 place.
		assertTrue(page, net(page).contains("00000401</a></td><td>En cours</td><td>En cours</td><td>1</td>"));
	}

	@Test
	public void traiterUnRendezVousAvecUnMotifQuiContientLesSeparateurs() throws Exception {
		Fiche f = ficheACreer(400);
		String num = enregistrer(f, "Motif");
		// An empty string means the booking of slot 403 for this fiche succeeded.
		assertEquals("", BsAgenda.ajouterRdvOuInscription(new Integer(403), new Integer(1), new Utilisateur(new Integer(1)), false, f, null));
		Object id = hql("select f.idFicheAgenda from FicheAgenda f where f.fiche.numFiche = " + num).get(0);
		Navigateur n = connecte();
		// The motif contains both '&' and '|', which are also the separators of the ELEMENTS
		// value.
		String j3 = jour(3, "dd/MM/yyyy"), motif = "Reçu M. & Mme Martin | dossier complet";
		n.get("agen_consult_detail.do?HIDDEN=chargerListeAgendaConsultDetail&idCreneau=403&libAgenda=Urbanisme&libCreneau=" + URLEncoder.encode(j3 + " 16:00-16:30 Guichet B", "UTF-8"));
		// An element reads "id-fiche|date|hour|motif". Because the motif is the last field, its
		// own '|' and '&' must reach the fiche comment unchanged.
		n.post("agen_consult_detail.do", "HIDDEN", "traiter", "NBNUMFICHE", "1", "ELEMENTS", id + "-" + num + "|" + j3 + "|16:00|" + motif);
		assertEquals(200, n.statut);
		String commentaire = (String) hql("select i.txtFicheServInfo from FicheServInfo i where i.ficheServ.id.fiche.numFiche = " + num).get(0);
		// The stored comment must end with " - " followed by the whole motif.
		assertTrue(commentaire, commentaire.endsWith(" - " + motif));
	}

	@Test
	public void laReservationDUnAutreResteEnConsultation() throws Exception {
		// Two separate sessions: the operator who books, and the "service" user.
		Navigateur n = connecte(), autre = new Navigateur();
		String j2 = jour(2, "dd/MM/yyyy");
		semaine(n, "400", j2, jour(2, "EEEE"));
		n.post("agen_consult_charger.do", "HIDDEN", "ajouter", "IDCRENEAUSELECTIONNE", "402", "NEWNBELEMENTS", "1", "ELEMENT0", "00");
		String resa = hql("select f.idFicheAgenda from FicheAgenda f where f.agendaParamNb.idAgendaParamNb = 402").get(0).toString();
		autre.connecter("service", "service");
		semaine(autre, "400", j2, jour(2, "EEEE"));
		// The other user's deletion is refused with "Valeur invalide.". The owner's deletion just
		// after removes the reservation.
		assertTrue(autre.post("agen_consult_charger.do", "HIDDEN", "supprimer", "IDRESERVATIONSELECTIONNE", resa, "ELEMENT0", "00").contains("Valeur invalide."));
		n.post("agen_consult_charger.do", "HIDDEN", "supprimer", "IDRESERVATIONSELECTIONNE", resa, "ELEMENT0", "00");
		assertTrue(hql("select f from FicheAgenda f where f.agendaParamNb.idAgendaParamNb = 402").isEmpty());
	}

	@Test
	public void uneFicheEnEchecNEstPasTraiteeAvecLaSuivante() throws Exception {
		// un commentaire trop long pour la réponse au service de la première fiche (600) ; la seconde (300) n'a pas ce service
		String motif = new String(new char[4000]).replace('\0', 'x'), elements = "";
		Integer[] ids = new Integer[2];
		for (int i = 0; i < 2; i++) {
			Fiche f = new Fiche(new Integer(enregistrer(ficheACreer(i == 0 ? 600 : 300), "Créneau")));
			Utilisateur u = new Utilisateur(new Integer(1));
			// Each fiche gets an ENCOURS reservation on slot 401, saved directly through the DAO,
			// and its generated id is kept for the checks.
			ids[i] = FicheAgendaDAO.getInstance().save(new FicheAgenda(null, FicheAgendaStatut.ENCOURS, u, u, new AgendaParamNb(new Integer(401)), f, new Date(), new Date(), new Integer(1)));
			// Elements are joined with '&', giving "id-fiche|date|10:00|motif&id-fiche|...".
			elements += (i == 0 ? "" : "&") + ids[i] + "-" + f.getNumFiche() + "|" + jour(1, "dd/MM/yyyy") + "|10:00|" + motif;
		}
		Navigateur n = connecte();
		n.get("agen_consult_detail.do?HIDDEN=chargerListeAgendaConsultDetail&idCreneau=401&libAgenda=Urbanisme&libCreneau=" + URLEncoder.encode(jour(1, "dd/MM/yyyy") + " 10:00-10:30 Guichet A", "UTF-8"));
		n.post("agen_consult_detail.do", "HIDDEN", "traiter", "NBNUMFICHE", "2", "ELEMENTS", elements);
		// The first fiche fails and stays ENCOURS, while the second is still marked TRAITE. One
		// failure neither blocks nor undoes the other.
		assertEquals(FicheAgendaStatut.ENCOURS.getIdFicheAgendaStatut(), FicheAgendaDAO.getInstance().load(ids[0]).getAgendaStatut().getIdFicheAgendaStatut());
		assertEquals(FicheAgendaStatut.TRAITE.getIdFicheAgendaStatut(), FicheAgendaDAO.getInstance().load(ids[1]).getAgendaStatut().getIdFicheAgendaStatut());
	}

	@Test
	public void consulterLAgendaDesEncombrants() throws Exception {
		Navigateur n = connecte();
		String j4 = jour(4, "dd/MM/yyyy");
		// Agenda 350 with all days: a morning slot 08:00-12:00 on day +4 and an edition link
		// marked Complet are expected.
		String page = semaine(n, "350", j4, "tous");
		assertTrue(page, page.contains(j4 + " 08:00-12:00") && page.contains("nomEdition=Complet"));
	}

	@Test
	public void consulterUnAgendaSansElement() throws Exception {
		// Agenda 652 has no element, which the ELEMENT0 value of semaine does not prevent. The
		// fixed date shows its 20:30 slot.
		String page = semaine(connecte(), "652", "20/06/2024", "tous");
		assertTrue(page, page.contains("20/06/2024 20:30"));
	}

	@Test
	public void traiterUneInscriptionAvecUnMotifQuiContientLesSeparateurs() throws Exception {
		Fiche f = ficheACreer(400);
		String num = enregistrer(f, "Inscrit");
		// The true flag books session 410 as an inscription rather than an appointment.
		assertEquals("", BsAgenda.ajouterRdvOuInscription(new Integer(410), new Integer(1), new Utilisateur(new Integer(1)), true, f, null));
		Object id = hql("select f.idFicheAgenda from FicheAgenda f where f.fiche.numFiche = " + num).get(0);
		Navigateur n = connecte();
		String motif = "Reçu M. & Mme Martin | dossier complet";
		n.get("inscr_consult_detail.do?HIDDEN=chargerListeAgendaInscriptionConsultDetail&idCreneau=410&libAgenda=Piscine&libCreneau=Natation");
		// Sessions have no time, so today's date and 00:00 fill the date and hour fields.
		n.post("inscr_consult_detail.do", "HIDDEN", "traiter", "NBNUMFICHE", "1", "ELEMENTS", id + "-" + num + "|" + jour(0, "dd/MM/yyyy") + "|00:00|" + motif);
		assertEquals(200, n.statut);
		String commentaire = (String) hql("select i.txtFicheServInfo from FicheServInfo i where i.ficheServ.id.fiche.numFiche = " + num).get(0);
		assertTrue(commentaire, commentaire.endsWith(" - " + motif));
	}

	@Test
	public void consulterLesInscritsDUneSeance() throws Exception {
		Navigateur n = connecte();
		n.get("inscr_consult_charger.do?HIDDEN=chargerListeAgendaInscriptionConsult");
		String page = n.post("inscr_consult_charger.do", "HIDDEN", "chargerListeAgendaInscriptionConsult", "AGENDA", "401");
		// Session Danse of agenda 401 has 5 places and 2 taken in the fixtures.
		assertTrue(page, net(page).contains("<td>Danse</td><td>5</td><td>2</td>"));
		page = n.get("inscr_consult_detail.do?HIDDEN=chargerListeAgendaInscriptionConsultDetail&idCreneau=411&libAgenda=Piscine&libCreneau=Danse");
		assertTrue(page, page.contains("00000404"));
		// Filtering the detail on status 3 hides fiche 00000404, so that fiche's inscription has
		// another status.
		page = n.post("inscr_consult_detail.do", "HIDDEN", "chargerListeAgendaInscriptionConsultDetailEtCritere", "STATUT", "3");
		assertFalse(page, page.contains("00000404"));
	}

	@Test
	public void prendreUnRendezVousAvecSesJustificatifs() throws Exception {
		Navigateur n = ouvrir(400);
		String j1 = jour(1, "dd/MM/yyyy");
		assertTrue(n.get("fiche_rdv.do?HIDDEN=chargerListes&NUMFICHECOURANT=400").contains("Rendez-vous de la fiche"));
		// Shows the week of tomorrow for element 400-A, with all days and all slots.
		String page = n.post("fiche_rdv.do", "HIDDEN", "semaine", "NUMFICHECOURANT", "400", "AGENDA", "400", "CRENEAUHORAIRE", j1, "JOUR", "tous", "CRENEAU", "tous", "ELEMENT0", "400-A");
		// Before booking, the 09:00-09:30 row reads 2, 0, 0, 2.
		assertTrue(page, net(page).contains(j1 + " 09:00-09:30</td><td>Guichet A</td><td>2</td><td>0</td><td>0</td><td>2</td>"));
		assertTrue(n.get("fiche_agenda_tarif.do?HIDDEN=charger&idAgenda=400&idFicheAgenda=&nbCreneau=1").contains("Pièce d'identité"));
		// Saves one ticket line for the slot: the identity document at price 0.0 for 1 place,
		// previously 0. It is attached to the booking that follows.
		n.post("fiche_agenda_tarif.do", "HIDDEN", "enregistrer", "NBLIGNEJUSTIFICATIF", "1", "NBLIGNECOMPLEMENT", "0", "NBLIGNECOMMUN", "0",
				"just0", "400", "libJust0", "Pièce d'identité", "tarif0", "400", "prix0", "0.0", "nbPlace0", "1", "nbPlaceOld0", "0");
		// Name/value pairs. Index 15 is the value of IDCRENEAUSELECTIONNE, which is changed to 401
		// further down.
		String[] creneau = {"NUMFICHECOURANT", "400", "AGENDA", "400", "JOUR", "tous", "CRENEAU", "tous", "ELEMENT0", "400-A", "NEWNBELEMENTS", "1", "HIDDEN", "ajouterRdv", "IDCRENEAUSELECTIONNE", "400"};
		page = net(n.post("fiche_rdv.do", creneau));
		// After booking 1 place, the counts become 2, 1, 0, 1. The fiche's own list shows the
		// appointment En cours with the free ticket.
		assertTrue(page, page.contains(j1 + " 09:00-09:30</td><td>Guichet A</td><td>2</td><td>1</td><td>0</td><td>1</td>")
				&& page.contains(j1 + " 09:00-09:30</td><td>Guichet A</td><td>1</td><td>En cours</td><td>1 Gratuit (0.0&euro;) Pièce d'identité"));
		List rdv = hql("select b.ficheAgenda.idFicheAgenda from FicheAgendaBillet b where b.ficheAgenda.fiche.numFiche = 400");
		// Exactly one ticket, and so one appointment, must exist for fiche 400.
		assertEquals(1, rdv.size());
		assertTrue(n.get("fiche_rdv_ins_detail.do?HIDDEN=charger&rdvIns=rdv&idFicheAgenda=" + rdv.get(0)).contains("<td>Pièce d'identité</td><td>Gratuit</td>"));
		// Cancelling shows Annulé and offers remettreEnCours. Using it brings the appointment back
		// to En cours.
		page = net(soumettre(n, page, "HIDDEN", "annuler", "IDRDVSELECTIONNE", rdv.get(0).toString()));
		assertTrue(page, page.contains(j1 + " 09:00-09:30</td><td>Guichet A</td><td>1</td><td>Annulé</td>") && page.contains("'remettreEnCours'"));
		page = net(soumettre(n, page, "HIDDEN", "remettreEnCours", "IDRDVSELECTIONNE", rdv.get(0).toString()));
		assertTrue(page, page.contains(j1 + " 09:00-09:30</td><td>Guichet A</td><td>1</td><td>En cours</td>"));
		creneau[15] = "401";
		// The same request on slot 401 is refused because it exceeds the free places.
		assertTrue(n.post("fiche_rdv.do", creneau).contains("Le nombre de réservations demandé dépasse les places disponibles."));
	}

	@Test
	public void unRendezVousRefuseRendLaReservationChoisie() throws Exception {
		// A reservation with no fiche, which the query below finds by its null fiche.
		assertEquals("", BsAgenda.ajouterReservation(new Integer(402), new Integer(1), new Utilisateur(new Integer(1)), false, null, null));
		String resa = "select f.idFicheAgenda from FicheAgenda f where f.agendaParamNb.idAgendaParamNb = 402 and f.fiche is null";
		Navigateur n = ouvrir(400);
		n.get("fiche_rdv.do?HIDDEN=chargerListes&NUMFICHECOURANT=400");
		// The booking names that reservation but asks for a full slot, so it is refused.
		String page = n.post("fiche_rdv.do", "NUMFICHECOURANT", "400", "AGENDA", "400", "JOUR", "tous", "CRENEAU", "tous", "ELEMENT0", "400-A", "NEWNBELEMENTS", "1",
				"HIDDEN", "ajouterRdv", "IDCRENEAUSELECTIONNE", "401", "IDRESERVATIONSELECTIONNE", hql(resa).get(0).toString());
		assertTrue(page, page.contains("dépasse les places disponibles."));
		List l = hql(resa);
		// The refused booking must leave the reservation in place. It is then deleted so that
		// other tests keep the fixture counts.
		assertEquals(1, l.size());
		BsAgenda.effacerReservation((Integer) l.get(0));
	}

	/**
	 * The timeout stops the test if the search for an open day never ends. With all seven days
	 * closed, the result must be today.
	 */
	@Test(timeout = 10000)
	public void sansJourOuvertLaDateMinimaleEstLeJourMeme() {
		Agenda a = new Agenda();
		a.setLundi(BooleanUtil.FALSE);
		a.setMardi(BooleanUtil.FALSE);
		a.setMercredi(BooleanUtil.FALSE);
		a.setJeudi(BooleanUtil.FALSE);
		a.setVendredi(BooleanUtil.FALSE);
		a.setSamedi(BooleanUtil.FALSE);
		a.setDimanche(BooleanUtil.FALSE);
		assertEquals(jour(0, "dd/MM/yyyy"), new SimpleDateFormat("dd/MM/yyyy").format(BsAgenda.calculDateMinRDV(a, new Integer(2)).getTime()));
	}

	@Test
	public void desBilletsQuiNePeuventSEcrireRendentUneErreur() throws Exception {
		demarrer();
		Vector billets = new Vector();
		// A blank ticket in the justificatif list makes the write fail. ajouter must report this
		// as a non-empty message rather than an empty one.
		billets.add(new FicheAgendaBillet());
		HashMap map = new HashMap();
		map.put("vctJustificatifFicheAgenda", billets);
		map.put("vctComplementFicheAgenda", new Vector());
		map.put("vctComplementGroupeFicheAgenda", new Vector());
		assertNotEquals("", FicheAgendaDAO.getInstance().ajouter(new Integer(412), new Integer(1), new Utilisateur(new Integer(1)), true, null, map));
	}

	@Test
	public void inscrireAvecTarifEtComplements() throws Exception {
		Navigateur n = ouvrir(402);
		n.get("fiche_inscription.do?HIDDEN=chargerListes&NUMFICHECOURANT=402");
		// Searching agenda 401, element NAT, must offer session 410.
		String page = n.post("fiche_inscription.do", "HIDDEN", "rechercher", "NUMFICHECOURANT", "402", "AGENDA", "401", "ELEMENT0", "401-NAT");
		assertTrue(page, page.contains("value=\"410\""));
		page = n.get("fiche_agenda_tarif.do?HIDDEN=charger&idAgenda=401&idFicheAgenda=&nbCreneau=2");
		assertTrue(page, page.contains("Adulte") && page.contains("Bonnet de bain") && page.contains("Assurance"));
		// Saves 2 adult places at 12.5, 1 complement at 2.0 and 1 shared complement at 5.0.
		n.post("fiche_agenda_tarif.do", "HIDDEN", "enregistrer", "NBLIGNEJUSTIFICATIF", "1", "NBLIGNECOMPLEMENT", "1", "NBLIGNECOMMUN", "1",
				"just0", "401", "libJust0", "Adulte", "tarif0", "401", "prix0", "12.5", "nbPlace0", "2", "nbPlaceOld0", "0",
				"cpt0", "400", "libComplement0", "Bonnet de bain", "prixCpt0", "2.0", "nombre0", "1", "nombreOld0", "0",
				"cptCommun0", "401", "libCommun0", "Assurance", "prixCommun0", "5.0", "nombreCommun0", "1", "nombreCommunOld0", "0");
		page = n.post("fiche_inscription.do", "HIDDEN", "ajouterInscription", "NUMFICHECOURANT", "402", "AGENDA", "401", "ELEMENT0", "401-NAT", "IDCRENEAUSELECTIONNE", "410", "NEWNBELEMENTS", "2");
		assertTrue(page, net(page).contains("<td>Natation</td><td>2</td><td>En cours</td>"));
		// The fiche price is 2 × 12.5 + 2.0 + 5.0 = 32.
		assertEquals(32f, BsFiche.calculPrixByFiche(new Integer(402)), 0.001f);
		HibernateUtil.closeSession();
	}

	@Test
	public void uneInscriptionRefuseeRendLaReservationChoisie() throws Exception {
		assertEquals("", BsAgenda.ajouterReservation(new Integer(410), new Integer(1), new Utilisateur(new Integer(1)), true, null, null));
		String resa = "select f.idFicheAgenda from FicheAgenda f where f.agendaParamNb.idAgendaParamNb = 410 and f.fiche is null";
		Navigateur n = ouvrir(403);
		n.get("fiche_inscription.do?HIDDEN=chargerListes&NUMFICHECOURANT=403");
		n.post("fiche_inscription.do", "HIDDEN", "ajouterInscription", "NUMFICHECOURANT", "403", "AGENDA", "401", "ELEMENT0", "401-NAT",
				"IDCRENEAUSELECTIONNE", "410", "NEWNBELEMENTS", "99", "IDRESERVATIONSELECTIONNE", hql(resa).get(0).toString());
		List l = hql(resa);
		assertEquals(1, l.size());
		BsAgenda.effacerReservation((Integer) l.get(0));
	}

	@Test
	public void modifierUneInscriptionEnAjoutantUnComplementCommun() throws Exception {
		Navigateur n = ouvrir(404);
		n.get("fiche_inscription.do?HIDDEN=chargerListes&NUMFICHECOURANT=404");
		n.get("fiche_agenda_tarif.do?HIDDEN=charger&idAgenda=401&idFicheAgenda=401&nbCreneau=2");
		// Adds only a shared complement to the existing inscription 401, with no ticket or
		// complement lines.
		n.post("fiche_agenda_tarif.do", "HIDDEN", "enregistrer", "NBLIGNEJUSTIFICATIF", "0", "NBLIGNECOMPLEMENT", "0", "NBLIGNECOMMUN", "1",
				"cptCommun0", "401", "libCommun0", "Assurance", "prixCommun0", "5.0", "nombreCommun0", "1", "nombreCommunOld0", "0");
		String page = n.post("fiche_inscription.do", "HIDDEN", "modifier", "NUMFICHECOURANT", "404", "AGENDA", "401", "ELEMENT0", "401-DAN",
				"IDINSCRIPTIONSELECTIONNE", "401", "NEWNBELEMENTS", "2", "AFFICHAGECRENEAUCOMPLET", "Danse");
		assertFalse(page, page.contains("Erreur avec la base de données"));
		// Modifying the inscription must not raise a database error and must leave exactly one
		// complement row for it.
		assertEquals(1, hql("select c from FicheAgendaComplement c where c.id.ficheAgenda.idFicheAgenda = 401").size());
	}

	@Test
	public void declarerUnPaiement() throws Exception {
		Navigateur n = ouvrir(403);
		String page = n.get("fiche_paiement.do?HIDDEN=charger&NUMFICHECOURANT=403");
		// Fiche 403 starts unpaid, at 12.5 for 1 place.
		assertTrue(page, page.contains("Prix : 12.5 € pour 1 place(s).") && page.contains("Non payée."));
		page = n.post("fiche_paiement.do", "HIDDEN", "declarerPayer", "NUMFICHECOURANT", "403", "REFERENCEPAIEMENT", "CHQ-403");
		assertTrue(page, page.contains("Payée le"));
		// The payment reference sent is stored on the fiche.
		assertEquals("CHQ-403", hql("select f.referencePaiement from Fiche f where f.numFiche = 403").get(0));
	}

	@Test
	public void leRetourDuPaiementEnLigneEstImpaye() throws Exception {
		Navigateur n = ouvrir(405);
		assertTrue(n.get("fiche_paiement.do?HIDDEN=interfaceTelepaiement&NUMFICHECOURANT=405").contains("location.href = 'http://localhost/paiement!'"));
		// A return with etat=2 is shown as refused. The fiche stays unpaid, and one "Paiement
		// refusé" note is logged.
		String page = n.get("fiche_paiement.do?HIDDEN=validerInterface&NUMFICHECOURANT=405&etat=2&refsfp=R405");
		assertTrue(page, page.contains("Paiement refusé !") && page.contains("Non payée."));
		assertEquals(1, hql("select i from FicheInfo i where i.fiche.numFiche = 405 and i.txtFicheInfo = 'Paiement refusé'").size());
	}

	@Test
	public void listerEtSupprimerSesReservations() throws Exception {
		Navigateur n = connecte();
		String j3 = jour(3, "dd/MM/yyyy");
		assertTrue(n.get("inscr_consult_charger.do?HIDDEN=chargerListeAgendaInscriptionConsult").contains("href=\"reservations.do?HIDDEN=chargerListes\""));
		assertTrue(n.get("reservations.do?HIDDEN=chargerListes").contains(j3 + " 16:00-16:30"));
		// Deleting reservation 404 removes its day +3 16:00-16:30 line from the list.
		assertFalse(n.post("reservations.do", "HIDDEN", "supprimer", "IDRESERVATIONSELECTIONNE", "404").contains(j3 + " 16:00-16:30"));
	}

	@Test
	public void laReservationDUnAutreResteDansSesReservations() throws Exception {
		Navigateur n = connecte(), autre = new Navigateur();
		semaine(n, "400", jour(2, "dd/MM/yyyy"), jour(2, "EEEE"));
		n.post("agen_consult_charger.do", "HIDDEN", "ajouter", "IDCRENEAUSELECTIONNE", "402", "NEWNBELEMENTS", "1", "ELEMENT0", "00");
		String resa = hql("select f.idFicheAgenda from FicheAgenda f where f.agendaParamNb.idAgendaParamNb = 402").get(0).toString();
		autre.connecter("standard", "standard");
		// The other user's deletion is ignored without an error, so the reservation count stays at
		// 1.
		autre.post("reservations.do", "HIDDEN", "supprimer", "IDRESERVATIONSELECTIONNE", resa);
		assertEquals(1, hql("select f from FicheAgenda f where f.agendaParamNb.idAgendaParamNb = 402").size());
		n.post("reservations.do", "HIDDEN", "supprimer", "IDRESERVATIONSELECTIONNE", resa);
		assertTrue(hql("select f from FicheAgenda f where f.agendaParamNb.idAgendaParamNb = 402").isEmpty());
	}

	@Test
	public void laReservationDUnAutreResteSurLesAutresEcrans() throws Exception {
		assertEquals("", BsAgenda.ajouterReservation(new Integer(410), new Integer(1), new Utilisateur(new Integer(1)), true, null, null));
		String resa = hql("select f.idFicheAgenda from FicheAgenda f where f.agendaParamNb.idAgendaParamNb = 410 and f.fiche is null").get(0).toString();
		Navigateur autre = new Navigateur();
		autre.connecter("standard", "standard");
		// The other user tries to delete the reservation from three screens, then to use it for an
		// inscription and for an appointment of 99 places.
		autre.post("inscr_consult_charger.do", "HIDDEN", "supprimer", "AGENDA", "401", "IDRESERVATIONSELECTIONNE", resa);
		autre.post("fiche_rdv.do", "HIDDEN", "supprimer", "IDRESERVATIONSELECTIONNE", resa);
		autre.post("fiche_inscription.do", "HIDDEN", "supprimer", "IDRESERVATIONSELECTIONNE", resa);
		autre.get("fiche_detail.do?HIDDEN=chargerInitial&NUMFICHE=403&NUMFICHECOURANT=403");
		autre.get("fiche_inscription.do?HIDDEN=chargerListes&NUMFICHECOURANT=403");
		autre.post("fiche_inscription.do", "HIDDEN", "ajouterInscription", "NUMFICHECOURANT", "403", "AGENDA", "401", "ELEMENT0", "401-NAT",
				"IDCRENEAUSELECTIONNE", "410", "NEWNBELEMENTS", "99", "IDRESERVATIONSELECTIONNE", resa);
		autre.get("fiche_detail.do?HIDDEN=chargerInitial&NUMFICHE=400&NUMFICHECOURANT=400");
		autre.get("fiche_rdv.do?HIDDEN=chargerListes&NUMFICHECOURANT=400");
		autre.post("fiche_rdv.do", "NUMFICHECOURANT", "400", "AGENDA", "400", "JOUR", "tous", "CRENEAU", "tous", "ELEMENT0", "400-A", "NEWNBELEMENTS", "99",
				"HIDDEN", "ajouterRdv", "IDCRENEAUSELECTIONNE", "401", "IDRESERVATIONSELECTIONNE", resa);
		// After all these attempts the reservation still exists. It is then removed for the
		// following tests.
		assertEquals(1, hql("select f from FicheAgenda f where f.idFicheAgenda = " + resa).size());
		BsAgenda.effacerReservation(new Integer(resa));
	}
}
