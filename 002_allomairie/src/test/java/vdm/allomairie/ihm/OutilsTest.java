/*
 * Drives the administration tools of the web application end to end. Each test logs in as the
 * operator through a Navigateur, opens a tool page, finds a list row by its hidden field, and
 * posts the form back with that row's index. It then checks the result in the returned page, in
 * the database through the DAOs, or in files written under target. The helper fiche closes the
 * Hibernate session before loading, so checks read what the request committed. The scheduler test
 * works without a browser: it reschedules every process one minute ahead and polls until each one
 * has run.
 */
package vdm.allomairie.ihm;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import vdm.allomairie.AppliTestCase;
import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.mapping.AgendaDAO;
import vdm.allomairie.mapping.AppelantDAO;
import vdm.allomairie.mapping.EditionFicheDAO;
import vdm.allomairie.mapping.FicheAgendaDAO;
import vdm.allomairie.mapping.FicheAppelantDAO;
import vdm.allomairie.mapping.FicheDAO;
import vdm.allomairie.mapping.FicheServDAO;
import vdm.allomairie.mapping.ManifestationDAO;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.AppelantPK;
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.FicheAppelant;
import vdm.allomairie.metier.FicheAppelantAppel;
import vdm.allomairie.metier.FicheAppelantPK;
import vdm.allomairie.metier.FicheServPK;
import vdm.allomairie.metier.Manifestation;
import vdm.allomairie.metier.MotifAppel;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.date.BasicDate;
import vdm.framework.date.DateFormater;
import vdm.framework.scheduler.SchedulerExecution;
import vdm.framework.scheduler.SchedulerManager;
import vdm.framework.scheduler.SchedulerParameters;

public class OutilsTest extends AppliTestCase {

	/**
	 * Each call opens a new browser session, so cookies and server state never carry over between
	 * tests.
	 */
	private static Navigateur operateur() throws Exception {
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		return n;
	}

	/** La fiche telle qu'elle est en base. */
	private static Fiche fiche(int numFiche) throws Exception {
		// Closing the session empties the first-level cache, so load returns what the web request
		// wrote rather than an entity already read earlier in the same test.
		HibernateUtil.closeSession();
		return FicheDAO.getInstance().load(new Integer(numFiche));
	}

	/** Numéro de la ligne de la liste dont le champ caché a cette valeur. */
	private static String ligne(String page, String champ, String valeur) {
		// Builds a pattern such as name="idAgenda_(\d+)" value="650" and returns the captured row
		// number, for example "3". The whole page is used as the failure message when no row
		// matches.
		Matcher m = Pattern.compile("name=\"" + champ + "(\\d+)\" value=\"" + valeur + "\"").matcher(page);
		assertTrue(page, m.find());
		return m.group(1);
	}

	/**
	 * Reads the whole file and decodes it as UTF-8, so accented text in printed output can be
	 * matched.
	 */
	private static String lire(String fichier) throws Exception {
		return new String(Files.readAllBytes(new File(fichier).toPath()), "UTF-8");
	}

	@Test
	public void basculeLesInscriptionsVersLeSuccesseur() throws Exception {
		Navigateur n = operateur();
		// The tools menu must link to the switch tool before the tool itself is opened.
		assertTrue(n.get("param_outil_charger.do").contains("param_outil_bascule_inscription.do?HIDDEN=charger"));
		String i = ligne(n.get("param_outil_bascule_inscription.do?HIDDEN=charger"), "idAgenda_", "650");
		// The indexed field names reuse the row number found above, which pairs agenda 650 with
		// successor 651 in a single posted row.
		String page = n.post("param_outil_bascule_inscription.do", "HIDDEN", "basculer", "NBLIGNE", "99", "idAgenda_" + i, "650", "sucesseur_" + i, "651");
		assertFalse(page, page.contains("Erreur"));
		// After the switch, fiche 650 points to problem 650, its registration on agenda 650 is
		// cancelled, and agenda 651 holds exactly one waiting fiche.
		assertEquals(new Integer(650), fiche(650).getNomenclature().getId().getProbleme().getIdProbleme());
		assertEquals(FicheAgendaStatut.ANNULE.getIdFicheAgendaStatut(), FicheAgendaDAO.getInstance().load(new Integer(650)).getAgendaStatut().getIdFicheAgendaStatut());
		assertEquals(1, AgendaDAO.getInstance().findNbFicheEnAttente(new Integer(651)));
	}

	@Test
	public void basculeSansCreneauSemblableSignaleLaFiche() throws Exception {
		Navigateur n = operateur();
		String i = ligne(n.get("param_outil_bascule_inscription.do?HIDDEN=charger"), "idAgenda_", "653");
		String page = n.post("param_outil_bascule_inscription.do", "HIDDEN", "basculer", "NBLIGNE", "99", "idAgenda_" + i, "653", "sucesseur_" + i, "651");
		// When the successor has no matching slot, the page reports the fiche as the eight-digit
		// 00000655, and that fiche keeps problem 1.
		assertTrue(page, page.contains("Erreur lors de la bascule des inscriptions : 00000655"));
		assertEquals(new Integer(1), fiche(655).getNomenclature().getId().getProbleme().getIdProbleme());
	}

	@Test
	public void billetterieDeposeLeFichierSurLeFtp() throws Exception {
		Navigateur n = operateur();
		String i = ligne(n.get("param_outil_billeterie_manuelle.do?HIDDEN=charger"), "idManifestation", "650");
		String page = n.post("param_outil_billeterie_manuelle.do", "HIDDEN", "relancer", "NBLIGNE", "99", "manif" + i, "on", "idManifestation" + i, "650",
				"DATEDEBUT", "01/06/2024", "DATEFIN", "30/06/2024");
		assertFalse(page, page.contains("Erreur"));
		File[] recus = new File("target/ftp").listFiles();
		assertTrue(recus.length > 0);
		// The most recently listed file must begin with the manifestation's line for the concert
		// in June.
		assertTrue(lire(recus[recus.length - 1].getPath()).startsWith("CONCERT6502024-06-20 20:30VT1PLEIN"));
	}

	@Test
	public void billetterieSignaleUnDossierFtpAbsent() throws Exception {
		Navigateur n = operateur();
		String i = ligne(n.get("param_outil_billeterie_manuelle.do?HIDDEN=charger"), "idManifestation", "650");
		Manifestation m = ManifestationDAO.getInstance().load(new Integer(650));
		// The manifestation is pointed at a folder that does not exist, so the file generation
		// fails. The finally block restores "/" so later tests using manifestation 650 are
		// unaffected.
		m.setDossierFTP("/absent");
		ManifestationDAO.getInstance().update(m);
		try {
			String page = n.post("param_outil_billeterie_manuelle.do", "HIDDEN", "relancer", "NBLIGNE", "99", "manif" + i, "on", "idManifestation" + i, "650",
					"DATEDEBUT", "01/06/2024", "DATEFIN", "30/06/2024");
			assertTrue(page, page.contains("Erreur lors de la génération du fichier de billetterie."));
		} finally {
			m.setDossierFTP("/");
			ManifestationDAO.getInstance().update(m);
		}
	}

	@Test
	public void editionDesFichesParLeReportCommander() throws Exception {
		Navigateur n = FicheCreationTest.saisir("650", "653");
		n.post("fiche_creation.do", "HIDDEN", "ajouter", "FROMFICHECREATION", "ficheCreation", "APPELANT.civilite.idCivilite", "1", "APPELANT.nom", "Attestation",
				"APPELANT.adr", "1 rue de la République", "APPELANT.cp", "13001", "APPELANT.ville", "Villeneuve");
		String page = n.post("fiche_detail.do", "HIDDEN", "creer", "NUMFICHECOURANT", "0", "TESTPRCONTROLEEXISTEABONNE", "-1");
		// The DOTALL flag lets the pattern span the whole page, so the fiche number after "Fiche
		// n° " replaces it. If that text is missing, parseInt throws.
		int num = Integer.parseInt(page.replaceFirst("(?s).*Fiche n° (\\d+).*", "$1"));
		n.get("fiche_detail.do?HIDDEN=fermer&NUMFICHECOURANT=0");
		// une fiche n'entre dans l'édition qu'une demi-heure après sa création
		Fiche f = fiche(num);
		// Subtracting 3600000 ms backdates the fiche by one hour, which places it inside the
		// edition window.
		f.setDtCreation(new Date(System.currentTimeMillis() - 3600000));
		FicheDAO.getInstance().update(f);
		// BORNEINF and BORNESUP are equal, so the edition covers only this fiche.
		page = n.post("param_outil_edition_manuelle.do", "PARAM", "imprimer", "BORNEINF", "" + num, "BORNESUP", "" + num);
		assertFalse(page, page.contains("Erreur"));
		assertEquals(Statut.TRAITE.getIdStatut(), fiche(num).getStatut().getIdStatut());
		assertEquals(1, EditionFicheDAO.getInstance().getNbEditionEditeByNumFiche(new Integer(num)));
		assertTrue(lire("target/imprimantes/Imprimante bordereaux.txt").contains("Courrier de la fiche n° " + num));
		// Suppression d'éditions la retrouve par la date du jour, puis par son bordereau et cette date.
		String numero = String.format("%08d", num), jour = DateFormater.getDate(new Date(), "dd/MM/yyyy");
		// The %08d format pads the number the way the lists display it, for example 654 becomes
		// "00000654".
		page = n.post("param_outil_suppression_edition.do", "HIDDEN", "charger", "RECHERCHER", "true", "DATEEDITION", jour);
		// Captures the fourth cell of the fiche's row, the bordereau id, so it can be fed to the
		// second search.
		Matcher b = Pattern.compile("<td>" + numero + "</td><td>[^<]*</td><td>[^<]*</td><td>(\\d+)</td>").matcher(page);
		assertTrue(page, b.find());
		// Searching by bordereau and date together must still list the fiche; ligne fails the test
		// otherwise.
		ligne(n.post("param_outil_suppression_edition.do", "HIDDEN", "charger", "RECHERCHER", "true", "IDBORDEREAU", b.group(1), "DATEEDITION", jour), "numFiche", numero);
	}

	@Test
	public void epurationDesFichesAnciennes() throws Exception {
		Navigateur n = operateur();
		n.get("param_outil_epuration_manuelle.do?HIDDEN=charger");
		// Searches fiches of service 2 up to 01/02/2020.
		String page = n.post("param_outil_epuration_manuelle.do", "HIDDEN", "charger", "RECHERCHER", "true", "SERVICEDESIGNE", "2", "DATEFIN", "01/02/2020");
		String i = ligne(page, "numFiche", "00000653");
		// Purges fiche 653 for service order 1. The checks below expect the fiche to be abandoned
		// and that FicheServ row to be flagged as purged.
		n.post("param_outil_epuration_manuelle.do", "HIDDEN", "epurer", "NBLIGNE", "99", "epurer" + i, "on", "numFiche" + i, "00000653", "ordreFicheServ" + i, "1");
		assertEquals(Statut.ABANDON.getIdStatut(), fiche(653).getStatut().getIdStatut());
		assertEquals(BooleanUtil.TRUE, FicheServDAO.getInstance().load(new FicheServPK(new Fiche(new Integer(653)), new Integer(1))).getEpur());
	}

	@Test
	public void statistiqueRelanceePourLaPeriode() throws Exception {
		Navigateur n = operateur();
		String i = ligne(n.get("param_outil_statistique_manuelle.do?HIDDEN=charger"), "idStatistique", "650");
		// Relaunches statistic 650 for 15/06/2024. The expected file name covers 20240601 to
		// 20240630, the whole month of that date.
		String page = n.post("param_outil_statistique_manuelle.do", "HIDDEN", "relancer", "NBLIGNE", "99", "stat" + i, "on", "idStatistique" + i, "650", "DATE", "15/06/2024");
		assertFalse(page, page.contains("Erreur"));
		String[] depot = new File("target/statistiques").list();
		assertTrue(String.join(",", depot), String.join(",", depot).contains("Appels du 20240601 au 20240630 le "));
	}

	@Test
	public void suppressionDUneEdition() throws Exception {
		Navigateur n = operateur();
		n.get("param_outil_suppression_edition.do?HIDDEN=charger");
		String page = n.post("param_outil_suppression_edition.do", "HIDDEN", "charger", "RECHERCHER", "true", "IDBORDEREAU", "650");
		String i = ligne(page, "numFiche", "00000650");
		// Deletes edition 650 of fiche 00000650, found through bordereau 650. Afterwards the fiche
		// has no edited edition left.
		n.post("param_outil_suppression_edition.do", "HIDDEN", "supprimer", "NBLIGNE", "99", "del" + i, "on", "numFiche" + i, "00000650", "idEdition" + i, "650");
		assertEquals(0, EditionFicheDAO.getInstance().getNbEditionEditeByNumFiche(new Integer(650)));
	}

	@Test
	public void transfertDesFichesDUnAppelant() throws Exception {
		Navigateur n = operateur();
		// Callers are given as code, "_", and appelant type, so OUT650_3 is code OUT650 of type 3,
		// as the AppelantPK below shows. Posting without TRANSFERER only shows both callers for
		// confirmation.
		String page = n.post("param_outil_transfert_appelant.do", "IDAPPELANTOLD", "OUT650_3", "IDAPPELANTNEW", "OUT651_3");
		assertTrue(page, page.contains("Durand Jean") && page.contains("Durand Jeanne"));
		page = n.post("param_outil_transfert_appelant.do", "TRANSFERER", "true", "IDAPPELANTOLD", "OUT650_3", "IDAPPELANTNEW", "OUT651_3");
		assertTrue(page, page.contains("Fiches transférées : 654"));
		// The session is closed so the fiche collection is reloaded after the transfer.
		HibernateUtil.closeSession();
		assertEquals(2, AppelantDAO.getInstance().load(new AppelantPK(new AppelantType(new Integer(3)), "OUT651")).getFiches().size());
		n.get("fiche_detail.do?HIDDEN=chargerInitial&NUMFICHE=654&NUMFICHECOURANT=654");
		// With fiche 654 opened as current, the call list of its first caller shows the copied
		// call. Its motif is shown as Défaut, with a note marking it as coming from a caller
		// transfer.
		page = n.get("fiche_appelant.do?HIDDEN=afficherListeRappel&numAppelant=0&NUMFICHECOURANT=654");
		assertTrue(page, page.contains("Appels de Durand Jeanne") && page.contains("<td>Défaut</td>") && page.contains("(après transfert d'appelant)"));
	}

	@Test
	public void transfertQuiEchoueSurUneFicheNeGenePasLaSuivante() throws Exception {
		// Creates three fiches, each with its own caller. The first and third callers are used as
		// the old and new caller of the transfer.
		int[] f = { Integer.parseInt(enregistrer(ficheACreer(600), "Ancien")), Integer.parseInt(enregistrer(ficheACreer(600), "Autre")), Integer.parseInt(enregistrer(ficheACreer(600), "Nouveau")) };
		Appelant ancien = BsAppelant.chargerAppelantByFiche(new Integer(f[0]))[0], nouveau = BsAppelant.chargerAppelantByFiche(new Integer(f[2]))[0];
		Utilisateur u = new Utilisateur(new Integer(1));
		// Linking the old caller to the second fiche as well gives it two fiches to transfer.
		FicheAppelantDAO.getInstance().save(new FicheAppelant(new FicheAppelantPK(ancien, new Fiche(new Integer(f[1]))), u, new Date()));
		// la première fiche transférée porte un appel dont la copie annotée dépasse la colonne : son transfert échoue
		Iterator it = AppelantDAO.getInstance().load(ancien.getId()).getFiches().iterator();
		// Which fiche counts as first and second follows the iteration order of the caller's fiche
		// collection.
		Fiche premiere = ((FicheAppelant) it.next()).getId().getFiche(), seconde = ((FicheAppelant) it.next()).getId().getFiche();
		HibernateUtil.closeSession();
		FicheAppelantAppel appel = new FicheAppelantAppel(null, u, ancien, premiere, new MotifAppel(new Integer(99)), new Date());
		// new char[3990] is filled with '\0', so replacing it yields 3990 'x' characters.
		appel.setTxtFicheAppelantAppel(new String(new char[3990]).replace('\0', 'x'));
		BsAppelant.ajouterFicheAppelantAppel(appel);
		Navigateur n = new Navigateur();
		n.connecter("operateur", "operateur");
		String page = n.post("param_outil_transfert_appelant.do", "TRANSFERER", "true", "IDAPPELANTOLD", ancien.getId().getCodeAppelant() + "_3",
				"IDAPPELANTNEW", nouveau.getId().getCodeAppelant() + "_3");
		// The closing </p> right after the number shows that only the second fiche was
		// transferred.
		assertTrue(page, page.contains("Fiches transférées : " + seconde.getNumFiche() + "</p>"));
	}

	@Test
	public void demandesDeRappelDuJour() throws Exception {
		// Searches call-back requests of 03/06/2024 whose name contains "lam". The result must
		// show the caller and a slot on the following day.
		String page = operateur().post("param_outil_visu_callback.do", "PARAM", "rechercher", "DATEDEMANDE", "03/06/2024", "NOM", "lam");
		assertTrue(page, page.contains("M. Lambert Luc") && page.contains("04/06/2024 de 10:00 à 11:00"));
	}

	@Test
	public void schedulerLanceChaqueProcessALHeure() throws Exception {
		// No Navigateur is used here, so the application is started directly.
		demarrer();
		SchedulerParameters[] p = SchedulerManager.getProcess();
		// Exactly four processes are expected to be registered.
		assertEquals(4, p.length);
		BasicDate dans1mn = new BasicDate(new Date(System.currentTimeMillis() + 60000));
		for (int i = 0; i < p.length; i++) {
			// Each process's first execution is moved to the weekday name (lower case) and HH:mm
			// of the minute to come.
			p[i].getExecution()[0].setJour(dans1mn.getDayAlpha().toLowerCase());
			p[i].getExecution()[0].setHeure(DateFormater.getDate(dans1mn, "HH:mm"));
		}
		// Index i advances only once process i shows "Exécuté"; otherwise the loop sleeps one
		// second. Counter t grows on every pass and stops the loop after 150 passes, at most about
		// two and a half minutes of waiting.
		for (int i = 0, t = 0; i < p.length && t < 150; t++) {
			SchedulerExecution e = p[i].getExecution()[0];
			if (e.getEtat().startsWith("Exécuté")) {
				i++;
			} else {
				Thread.sleep(1000);
			}
		}
		// Every process must have run; the message gives its name and state when one has not.
		for (int i = 0; i < p.length; i++) {
			assertTrue(p[i].getNom() + " : " + p[i].getExecution()[0].getEtat(), p[i].getExecution()[0].getEtat().startsWith("Exécuté le"));
		}
	}
}
