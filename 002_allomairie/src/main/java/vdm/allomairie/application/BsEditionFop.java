/*
 * Produces JDOM documents that feed printed reports of fiches, messages and agenda slots. Two
 * methods hand a DAO result straight back. The two agenda methods first work out a list of slot
 * identifiers and then pass it to AgendaDAO. getMessage and getFiche build a "report" root
 * themselves and add elements to it. When the caller is not an operator and asks for it, getFiche
 * also marks each fiche it prints as edited for the user's service. The class holds no state of
 * its own, and each method gets its DAO through that DAO's getInstance.
 */
package vdm.allomairie.application;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;

import vdm.allomairie.mapping.AgendaDAO;
import vdm.allomairie.mapping.FicheDAO;
import vdm.allomairie.mapping.FicheServDAO;
import vdm.allomairie.mapping.MessageDAO;
import vdm.allomairie.metier.Destinataire;
import vdm.allomairie.metier.Message;
import vdm.allomairie.metier.Utilisateur;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

public class BsEditionFop {
	/**
	 * The criteria, query and operator flag go unchanged to FicheDAO, and its document is returned
	 * as is.
	 */
	public static Document getListeFiche(Vector vctValeurCritere,
			String strSelectQuery, boolean operateur) {

		Document document = null;
		FicheDAO ficheDAO = FicheDAO.getInstance();
		document = ficheDAO.findListeFichesFop(vctValeurCritere,
				strSelectQuery, operateur);

		return document;
	}

	public static Document getMessage(String numMsg) {

		// The document is created before the try, so a failure anywhere below still returns a
		// "report" root. That root keeps whatever elements were added before the exception.
		Document document = new Document(new org.jdom.Element("report"));
		Message msg = new Message();

		try {
			MessageDAO messageDAO = MessageDAO.getInstance();

			// A null or non-numeric numMsg makes the Integer constructor throw, and the catch
			// below then returns the empty report.
			msg = messageDAO.loadCompletById(new Integer(numMsg));

			Element root = document.getRootElement();
			Element num = new Element("num");
			num.setText((msg.getNumMessage()).toString());
			root.addContent(num);
			Element expediteur = new Element("expediteur");
			expediteur.setText(msg.getCreateur().getLibUtilisateur());
			root.addContent(expediteur);

			Iterator it = msg.getDestinataires().iterator();
			while (it.hasNext()) {
				Destinataire dest = (Destinataire) it.next();
				Element destinataire = new Element("destinataire");
				destinataire.setText(dest.getId().getDestinataire()
						.getLibUtilisateur());

				// Each recipient with no reception date gets gras="Y" and every other recipient
				// gets "N". How the attribute is shown is left to the report layout.
				if (dest.getDtRecep() == null) {
					destinataire.setAttribute("gras", "Y");
				} else {
					destinataire.setAttribute("gras", "N");
				}
				root.addContent(destinataire);
			}
			Element destinataireInitial = new Element("destinataireInitial");
			destinataireInitial.setText(msg.getDestInit());
			root.addContent(destinataireInitial);

			Element dateEnvoi = new Element("dateEnvoi");
			dateEnvoi.setText(DateFormater.getDate(msg.getDtCreation(),
					"dd/MM/yyyy"));
			root.addContent(dateEnvoi);
			Element heureEnvoi = new Element("heureEnvoi");
			heureEnvoi.setText(DateFormater.getDate(msg.getDtCreation(),
					"HH:mm:ss"));
			root.addContent(heureEnvoi);

			Element numFiche = new Element("numFiche");
			numFiche.setText(msg.getNumFicheAffichage());
			root.addContent(numFiche);

			Element objet = new Element("objet");
			objet.setText(msg.getObjet());
			root.addContent(objet);

			// The message body is split on "\n" into one "text" element per line, in order. For
			// example, "a\nb\n" gives "a", "b" and a final empty element. A "\r" before a "\n"
			// stays in the line text. A null body throws here and is caught below.
			String text = msg.getTxtMessage();
			int index;
			while (text.indexOf("\n") != -1) {
				index = text.indexOf("\n");
				Element txt = new Element("text");
				txt.setText(text.substring(0, index));
				root.addContent(txt);
				text = text.substring(index + 1, text.length());
			}
			Element txt = new Element("text");
			txt.setText(text);
			root.addContent(txt);

			return document;

		} catch (Exception e) {
			Trace.printErrString(
					"vdm.allomairie.application.BsMessagerie.chargerMessageByNum",
					e.getMessage());
			e.printStackTrace();
		}

		return document;
	}

	public static Document getAgenda(String reportName,
			String idAgenda, String idCreneau, String daterdv,
			Vector vctAgendaElements) {

		Document document = null;
		Vector vctNumParamNb = new Vector();
		AgendaDAO agendaDAO = AgendaDAO.getInstance();
		// With a date, the slot identifiers come from findCreneauFopSortByParameter. Without one,
		// only idCreneau is used, and vctAgendaElements is ignored.
		if (daterdv != null) {
			vctNumParamNb = agendaDAO.findCreneauFopSortByParameter(idAgenda,
					daterdv, vctAgendaElements);
		} else {
			vctNumParamNb.addElement(idCreneau);
		}

		document = agendaDAO.findAgendaFop(reportName, idAgenda, vctNumParamNb);

		return document;
	}

	/**
	 * Slots are resolved the same way as in getAgenda, but the document comes from findFicheFop
	 * for the given user and operator flag.
	 */
	public static Document getFicheAgenda(String idAgenda, String idCreneau,
			String daterdv, Vector vctAgendaElements, boolean operateur,
			Utilisateur utilisateur) {

		Document document = null;
		Vector vctNumParamNb = new Vector();
		AgendaDAO agendaDAO = AgendaDAO.getInstance();
		if (daterdv != null) {
			vctNumParamNb = agendaDAO.findCreneauFopSortByParameter(idAgenda,
					daterdv, vctAgendaElements);
		} else {
			vctNumParamNb.addElement(idCreneau);
		}

		document = agendaDAO.findFicheFop(operateur, utilisateur,
				vctNumParamNb);

		return document;
	}

	public static Document getFiche(Vector vctNumFiches,
			boolean operateur, Utilisateur utilisateur, boolean appelant,
			boolean appelantmoyencom, boolean noteService,
			boolean noteOperateur, boolean doc, boolean historique,
			boolean message, boolean rappel, boolean relance, boolean dossier,
			boolean intervenant, boolean editeService) {

		// Each requested fiche adds one "fiche" element under the single root. When dossier is
		// set, the fiches linked to it follow straight after.
		Document document = new Document(new Element("report"));
		Element root = document.getRootElement();
		String numFiche = null;

		for (int j = 0; j < vctNumFiches.size(); j++) {

			Element fiche = null;
			// Each entry must be a String that parses as an integer, or the Integer constructor
			// throws.
			numFiche = (String) vctNumFiches.get(j);
			// In this case utilisateur.getService() must not be null. The fiche is marked edited
			// before its content is loaded.
			if (!operateur && editeService) {
				FicheServDAO ficheServDAO = FicheServDAO.getInstance();
				ficheServDAO.setEdite(new Integer(numFiche), utilisateur
						.getService().getIdService());
			}

			FicheDAO ficheDAO = FicheDAO.getInstance();

			// The boolean flags decide which sections getElementFiche puts in the element. The map
			// gives the element under "fiche" and a Vector of maps, each holding "numFiche", under
			// "fichesLiees".
			HashMap map = ficheDAO.getElementFiche(null, new Integer(numFiche),
					operateur, utilisateur, appelant, appelantmoyencom,
					noteService, noteOperateur, doc, historique, message,
					rappel, relance, intervenant);
			fiche = (Element) map.get("fiche");
			root.addContent(fiche);

			if (dossier) {
				Vector fichesLieesVector = (Vector) map.get("fichesLiees");

				for (int i = 0; i < fichesLieesVector.size(); i++) {
					HashMap ficheLieeMap = (HashMap) fichesLieesVector.get(i);
					// The linked entry for the current fiche itself is skipped so it is not
					// printed twice. A fiche linked to several requested fiches is still added
					// once for each of them.
					if (!(new Integer(numFiche)).equals((Integer) ficheLieeMap
							.get("numFiche"))) {
						Integer idFiche = (Integer) ficheLieeMap
								.get("numFiche");
						// Reassigning map is harmless, because fichesLieesVector already holds the
						// list being iterated.
						map = ficheDAO.getElementFiche(null, idFiche,
								operateur, utilisateur, appelant,
								appelantmoyencom, noteService, noteOperateur,
								doc, historique, message, rappel, relance,
								intervenant);

						fiche = (Element) map.get("fiche");
						root.addContent(fiche);

						// Each linked fiche is marked edited for the user's service under the
						// same condition as the requested fiche.
						if (!operateur && editeService) {
							FicheServDAO ficheServDAO = FicheServDAO
									.getInstance();
							ficheServDAO.setEdite(idFiche, utilisateur
									.getService().getIdService());
						}
					}
				}
			}
		}
		return document;
	}
}
