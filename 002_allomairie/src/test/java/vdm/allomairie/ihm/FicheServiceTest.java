package vdm.allomairie.ihm;

import static org.junit.Assert.*;

import java.util.Iterator;

import javax.mail.internet.MimeMessage;

import org.junit.Test;

import vdm.allomairie.AppliTestCase;
import vdm.allomairie.Serveurs;
import vdm.allomairie.application.BsService;
import vdm.allomairie.mapping.FicheDAO;
import vdm.allomairie.metier.*;
import vdm.allomairie.util.FonctionUtil;
import vdm.framework.date.DateFormater;

/** Vue du service Voirie (utilisateur service) sur des fiches de la nomenclature 450, ouverte depuis la fiche. */
public class FicheServiceTest extends AppliTestCase {

	/**
	 * Set by ouvrir and shared by every helper; they stay null until ouvrir has run.
	 */
	private Navigateur n;
	private String num;
	private String page;

	/** Crée une fiche sur la voie 1, l'ouvre comme l'utilisateur du service Voirie, puis la ligne 101 de ce service. */
	private void ouvrir() throws Exception {
		num = enregistrer(ficheACreer(450), "Service");
		n = new Navigateur();
		n.connecter("service", "service");
		assertTrue(n.get("fiche_detail.do?HIDDEN=chargerInitial&NUMFICHE=" + num + "&NUMFICHECOURANT=" + num)
				.contains("fiche_detail_service.do?HIDDEN=chargerInitial&ORDRE=101&NUMFICHECOURANT=" + num));
		page = get("fiche_detail_service", "chargerInitial", "&ORDRE=101");
	}

	private String post(String action, String methode, String... champs) throws Exception {
		// The caller's name/value pairs come first, then HIDDEN=methode and NUMFICHECOURANT=num,
		// so champs must have an even length; post("x", "valider", "A", "1") sends {A, 1, HIDDEN,
		// valider, NUMFICHECOURANT, num}.
		String[] p = new String[champs.length + 4];
		System.arraycopy(champs, 0, p, 0, champs.length);
		System.arraycopy(new String[] { "HIDDEN", methode, "NUMFICHECOURANT", num }, 0, p, champs.length, 4);
		return n.post(action + ".do", p);
	}

	private String get(String action, String methode, String params) throws Exception {
		// params is appended right after num, so it must start with '&', as in "&ORDRE=101", or be
		// empty.
		return n.get(action + ".do?HIDDEN=" + methode + "&NUMFICHECOURANT=" + num + params);
	}

	/** Quitte l'onglet du service pour l'onglet donné, comme un clic sur le menu du service. */
	private String onglet(String id) throws Exception {
		return post("fiche_detail_service", "chargerSurOnBeforeUnload", "ONBEFOREUNLOAD", id, "POUREXEC", "E", "CONTROLE", "sans");
	}

	private Fiche lire() {
		// Reads the fiche from the database on each call, so it sees what the posts changed; num
		// must already be set by ouvrir.
		return FicheDAO.getInstance().loadCompletById(new Integer(num));
	}

	private FicheServ ligne(Fiche f, int ordre) {
		// Linear scan of the fiche's service lines; when no line has that order it returns null,
		// and the chained getters in the tests then throw.
		for (Iterator it = f.getFicheserv().iterator(); it.hasNext();) {
			FicheServ fs = (FicheServ) it.next();
			if (fs.getId().getOrdre().intValue() == ordre) return fs;
		}
		return null;
	}

	@Test
	public void repondreEtExecuter() throws Exception {
		ouvrir();
		assertTrue(page, page.contains("Service Voirie (101)") && page.contains("id=\"afficherFicheEquipeService\""));
		page = post("fiche_detail_service", "ajouterReponse", "REP", "450", "REPONSE", "Panneau relevé");
		assertTrue(page, page.contains("<td>Intervention faite</td><td>Panneau relevé</td>"));
		FicheServInfo r = (FicheServInfo) BsService.chargerCommentaire(ligne(lire(), 101)).get(0);
		assertTrue(get("fiche_detail_service", "afficherReponse", "&IDREPONSE=" + r.getIdFicheServInfo()).contains("Panneau relevé</textarea>"));
		// A successful edit answers with a page that closes its window; the stored text is then
		// read back through BsService.
		assertTrue(post("fiche_detail_service", "modifierReponse", "IDREPONSE", r.getIdFicheServInfo().toString(), "REP", "", "REPONSE", "Panneau remplacé").contains("window.close()"));
		assertEquals("Panneau remplacé", BsService.chargerReponse(r.getIdFicheServInfo()).getTxtFicheServInfo());

		// Today's date is used as the execution date, and the stored value is read back in the
		// form "dd/MM/yyyy 10:30".
		String jour = DateFormater.getDateTime(new java.util.Date(), "dd/MM/yyyy");
		page = post("fiche_detail_service", "valider", "DATEEXEC", jour, "HEUREEXEC", "10:30", "REP", "", "POUREXEC", "E", "CONTROLE", "sans");
		assertTrue(page, page.contains("window.close()"));
		Fiche f = lire();
		assertEquals(Statut.TRAITE.getIdStatut(), f.getStatut().getIdStatut());
		assertEquals(jour + " 10:30", DateFormater.getDateTime(ligne(f, 101).getDtExec(), "dd/MM/yyyy HH:mm"));
	}

	@Test
	public void rerouterEnAttendantLeServiceReroute() throws Exception {
		ouvrir();
		assertTrue(page, page.contains("<option value=\"450\">Propreté</option>") && page.contains("Hors compétence (c)"));
		post("fiche_detail_service", "valider", "REROUTAGE", "450", "MOTIF", "451", "REPONSE", "Pas pour nous", "REP", "", "POUREXEC", "E", "CONTROLE", "apres");
		Fiche f = lire();
		assertEquals(Statut.ENCOURS.getIdStatut(), f.getStatut().getIdStatut());
		assertNotNull(ligne(f, 101).getDtExec());
		assertEquals("Propreté", ligne(f, 102).getService().getLibService());
		assertEquals(new Integer(451), ligne(f, 102).getMotif().getIdMotif());
		assertEquals(new Integer(102), ligne(f, 103).getFicheServAttente().getId().getOrdre());
		String affectee = null;
		// Keeps the first recipient of the last received mail whose subject is this fiche's
		// assignment; affectee stays null if no such mail arrived.
		for (MimeMessage m : Serveurs.demarrer().getReceivedMessages()) {
			affectee = m.getSubject().equals("AlloMairie : affectation de la fiche n°" + FonctionUtil.formatNumFiche(num)) ? m.getAllRecipients()[0].toString() : affectee;
		}
		assertEquals("proprete@localhost", affectee);
		assertTrue(get("fiche_detail_service", "chargerInitial", "&ORDRE=103").contains("En attente du service Propreté (102)"));
	}

	@Test
	public void noteDuService() throws Exception {
		ouvrir();
		// Opening the note tab, adding a note, then leaving with NOTE still filled; the unsaved
		// text comes back in the textarea when the tab is reopened.
		assertTrue(onglet("afficherFicheNoteService").contains("Ajouter la note"));
		assertTrue(post("fiche_note_service", "ajouterNote", "NOTE", "Passer jeudi").contains("<td>Martin Paul</td><td>Passer jeudi</td>"));
		assertTrue(post("fiche_note_service", "chargerSurOnBeforeUnload", "ONBEFOREUNLOAD", "afficherFicheDetailService", "NOTE", "Brouillon").contains("Exécutée le"));
		assertTrue(onglet("afficherFicheNoteService").contains("Brouillon</textarea>"));
	}

	@Test
	public void equipeIntervenante() throws Exception {
		ouvrir();
		assertTrue(onglet("afficherFicheEquipeService").contains("<option value=\"450\">Equipe nord</option>"));
		// Once added, the team's row appears and the team leaves the choice list; erasing it by
		// GET removes its row.
		page = post("fiche_equipe_service", "ajouterIntervenant", "INTERVENANT", "450");
		assertTrue(page, page.contains("<td>Equipe nord</td>") && !page.contains("<option value=\"450\">"));
		assertFalse(get("fiche_equipe_service", "effacerIntervenant", "&INTERVENANT=450").contains("<td>Equipe nord</td>"));
	}

	@Test
	public void relanceTraiteeALOuvertureParLeService() throws Exception {
		ouvrir();
		onglet("afficherFicheRelanceService");
		assertTrue(post("fiche_relance_service", "ajouterRelance").contains("<td>Martin Paul</td>\n\t<td>en cours</td>"));
		assertTrue(get("fiche_detail_service", "chargerInitial", "&ORDRE=101").contains("Une ou plusieurs relances ont été traités"));
		assertTrue(get("fiche_relance_service", "charger", "").contains(" par Martin Paul</td>"));
	}
}
