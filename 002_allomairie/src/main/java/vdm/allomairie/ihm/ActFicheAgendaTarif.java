/*
 * Handles the tariff popup of an agenda record as a Struts dispatch action. charger reads the
 * agenda, slot-count and record ids from the request, loads three lists through BsAgenda (proofs
 * with tariffs, per-tariff complements, common complements) and exposes them as request
 * attributes. It also writes each list size into the form. enregistrer reads those sizes back to
 * bound its loops over indexed request parameters. It builds tickets, unit complements, grouped
 * complements and history texts, then stores them together in one session map before forwarding to
 * "fermer". The page must therefore post parameters suffixed 0 to size-1 for each list.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsAgenda;
import vdm.allomairie.metier.BilletComplement;
import vdm.allomairie.metier.BilletComplementPK;
import vdm.allomairie.metier.Complement;
import vdm.allomairie.metier.FicheAgendaBillet;
import vdm.allomairie.metier.FicheAgendaComplement;
import vdm.allomairie.metier.FicheAgendaComplementPK;
import vdm.allomairie.metier.InterfaceStatut;
import vdm.allomairie.metier.Justificatif;
import vdm.allomairie.metier.Tarif;
import vdm.allomairie.util.FonctionUtil;

public class ActFicheAgendaTarif extends DispatchAction {

	/**
	 * Methode permettant le chargement des donnees
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws ServletException
	 */
	public ActionForward charger(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		// idAgenda, nbCreneau and idFicheAgenda stay null when their parameter is absent or empty;
		// a non-numeric value makes new Integer throw NumberFormatException.
		Integer idAgenda = null;
		Integer nbCreneau = null;
		Integer idFicheAgenda = null;
		// Sent to the page as the text "true" or "false", never as a Boolean.
		String modification = "false";

		// Chargement des paramètres
		if (request.getParameter("idAgenda") != null
				&& !request.getParameter("idAgenda").equals("")) {
			idAgenda = new Integer(request.getParameter("idAgenda"));
		}
		if (request.getParameter("nbCreneau") != null
				&& !request.getParameter("nbCreneau").equals("")) {
			nbCreneau = new Integer(request.getParameter("nbCreneau"));
		}
		if (request.getParameter("idFicheAgenda") != null
				&& !request.getParameter("idFicheAgenda").equals("")) {
			idFicheAgenda = new Integer(request.getParameter("idFicheAgenda"));
		}

		DynaActionForm frm = (DynaActionForm) form;

		Vector vctJustificatif = new Vector();
		Vector vctComplementTarif = new Vector();
		Vector vctComplementCommun = new Vector();

		// Both branches make the same three loads with the same arguments; only the else branch,
		// taken when an idFicheAgenda was posted, switches modification to "true".
		if (idFicheAgenda == null) {
			vctJustificatif = BsAgenda.chargerListJustificatifAndTarif(
					idAgenda, idFicheAgenda);
			vctComplementTarif = BsAgenda
					.chargerListComplementTarifByIdFicheAgenda(idAgenda,
							idFicheAgenda);
			vctComplementCommun = BsAgenda
					.chargerListComplementCommunByIdFicheAgenda(idAgenda,
							idFicheAgenda);
		} else {
			vctJustificatif = BsAgenda.chargerListJustificatifAndTarif(
					idAgenda, idFicheAgenda);
			vctComplementTarif = BsAgenda
					.chargerListComplementTarifByIdFicheAgenda(idAgenda,
							idFicheAgenda);
			vctComplementCommun = BsAgenda
					.chargerListComplementCommunByIdFicheAgenda(idAgenda,
							idFicheAgenda);
			modification = "true";
		}

		// idAgenda and nbCreneau must have been posted, otherwise toString on null throws
		// NullPointerException here.
		frm.set("IDAGENDA", idAgenda.toString());
		frm.set("NBCRENEAUX", nbCreneau.toString());
		// These sizes are the loop bounds enregistrer parses back, so they must match the number
		// of indexed rows the page renders.
		frm.set("NBLIGNEJUSTIFICATIF", String.valueOf(vctJustificatif.size()));
		frm.set("NBLIGNECOMPLEMENT", String.valueOf(vctComplementTarif.size()));
		frm.set("NBLIGNECOMMUN", String.valueOf(vctComplementCommun.size()));
		request.setAttribute("vctJustificatif", vctJustificatif);
		request.setAttribute("vctComplementTarif", vctComplementTarif);
		request.setAttribute("vctComplementCommun", vctComplementCommun);
		request.setAttribute("modification", modification);
		return mapping.findForward("afficherAgendaTarifDetail");
	}

	public ActionForward enregistrer(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;

		int nbligneJustificatif = 0;
		int nbligneComplement = 0;
		int nbligneCommun = 0;

		// An empty count leaves the bound at 0 and skips the matching loop; a non-numeric count
		// throws NumberFormatException.
		if (!frm.getString("NBLIGNEJUSTIFICATIF").equals(""))
			nbligneJustificatif = new Integer(frm
					.getString("NBLIGNEJUSTIFICATIF")).intValue();
		if (!frm.getString("NBLIGNECOMPLEMENT").equals(""))
			nbligneComplement = new Integer(frm.getString("NBLIGNECOMPLEMENT"))
					.intValue();
		if (!frm.getString("NBLIGNECOMMUN").equals(""))
			nbligneCommun = new Integer(frm.getString("NBLIGNECOMMUN"))
					.intValue();

		// Vector pour l'historique
		Vector vctHisto = new Vector();

		// Billet
		Vector vctBillet = new Vector();
		// For row i every parameter named with suffix i must be present, because getParameter
		// returns null for a missing name and the equals or toString calls on it then throw
		// NullPointerException.
		for (int i = 0; i < nbligneJustificatif; i++) {

			// A blank nbPlace or nbPlaceOld counts as 0, so clearing a field is recorded as a
			// change to zero.
			Integer nbPlace = new Integer(0);
			Integer nbPlaceOld = new Integer(0);

			if (!(request.getParameter(new StringBuffer("nbPlace").append(i)
					.toString()).equals(""))) {
				nbPlace = new Integer(request.getParameter(new StringBuffer(
						"nbPlace").append(i).toString()));
			}
			if (!(request.getParameter(new StringBuffer("nbPlaceOld").append(i)
					.toString()).equals(""))) {
				nbPlaceOld = new Integer(request.getParameter(new StringBuffer(
						"nbPlaceOld").append(i).toString()));
			}
			// One FicheAgendaBillet is built per place: nbPlace2 = "3" yields three tickets, each
			// taking just2, prix2 and tarif2; a count of 0 yields none.
			for (int j = 0; j < nbPlace.intValue(); j++) {
				FicheAgendaBillet billet = new FicheAgendaBillet();
				billet
						.setJustificatif(new Justificatif(new Integer(request
								.getParameter(
										new StringBuffer("just").append(i)
												.toString()).toString())));
				billet.setPrixTarif(new Float(
						request.getParameter(new StringBuffer("prix")
								.append(i).toString())));
				billet
						.setTarif(new Tarif(new Integer(request.getParameter(
								new StringBuffer("tarif").append(i).toString())
								.toString())));
				// Every new ticket starts in the INITIAL interface status.
				billet.setInterfaceStatut(InterfaceStatut.INITIAL);
				vctBillet.add(billet);
			}
			// Integer.equals compares values, so a history line is added only when the count
			// changed, e.g. old 1 and new 3 gives creerTexteHistorique("1", "3", libJust).
			if (!nbPlace.equals(nbPlaceOld)) {
				vctHisto.add(FonctionUtil.creerTexteHistorique(nbPlaceOld
						.toString(), nbPlace.toString(), request
						.getParameter(
								new StringBuffer("libJust").append(i)
										.toString()).toString()));
			}
		}

		// Complement simple
		Vector vctComplement = new Vector();
		// Per-tariff complements follow the same pattern as tickets, using the nombre, nombreOld,
		// cpt, prixCpt and libComplement parameters.
		for (int i = 0; i < nbligneComplement; i++) {
			Integer nombreComplement = new Integer(0);
			Integer nombreComplementOld = new Integer(0);

			if (!(request.getParameter(new StringBuffer("nombre").append(i)
					.toString()).equals(""))) {
				nombreComplement = new Integer(request
						.getParameter(new StringBuffer("nombre").append(i)
								.toString()));
			}
			if (!(request.getParameter(new StringBuffer("nombreOld").append(i)
					.toString()).equals(""))) {
				nombreComplementOld = new Integer(request
						.getParameter(new StringBuffer("nombreOld")
								.append(i).toString()));
			}

			// Each unit becomes its own BilletComplement with count 1: nombre0 = "2" adds two
			// entries with count 1, not one entry with count 2.
			for (int j = 0; j < nombreComplement.intValue(); j++) {
				BilletComplement complement = new BilletComplement();
				BilletComplementPK complementPK = new BilletComplementPK();
				complementPK.setComplement(new Complement(
						new Integer(request.getParameter(
								new StringBuffer("cpt").append(i).toString())
								.toString())));
				complement.setId(complementPK);
				complement.setPrixComplement(new Float(request
						.getParameter(new StringBuffer("prixCpt").append(i)
								.toString())));
				complement.setNombreComplement(new Integer(1));
				vctComplement.add(complement);
			}
			if (!nombreComplement.equals(nombreComplementOld)) {
				vctHisto
						.add(FonctionUtil.creerTexteHistorique(
								nombreComplementOld.toString(), nombreComplement
										.toString(), request.getParameter(
										new StringBuffer("libComplement")
												.append(i).toString())
										.toString()));
			}
		}

		// Complément commun
		Vector vctComplementGroupe = new Vector();
		// Common complements, unlike the two lists above, produce exactly one
		// FicheAgendaComplement per row, even when the count is 0.
		for (int i = 0; i < nbligneCommun; i++) {
			Integer nombreCommun = new Integer(0);
			Integer nombreCommunOld = new Integer(0);

			if (!(request.getParameter(new StringBuffer("nombreCommun").append(
					i).toString()).equals(""))) {
				nombreCommun = new Integer(request.getParameter(new StringBuffer(
						"nombreCommun").append(i).toString()));
			}
			if (!(request.getParameter(new StringBuffer("nombreCommunOld")
					.append(i).toString()).equals(""))) {
				nombreCommunOld = new Integer(request.getParameter(new StringBuffer(
						"nombreCommunOld").append(i).toString()));
			}

			FicheAgendaComplement complement = new FicheAgendaComplement();
			FicheAgendaComplementPK complementPK = new FicheAgendaComplementPK();
			complementPK.setComplement(new Complement(new Integer(request
					.getParameter(
							new StringBuffer("cptCommun").append(i).toString())
					.toString())));
			complement.setId(complementPK);
			complement.setPrixComplement(new Float(request.getParameter(new StringBuffer(
					"prixCommun").append(i).toString())));
			// The whole posted count is kept on the single entry, so nombreCommun1 = "4" gives one
			// object with nombreComplement 4.
			complement.setNombreComplement(nombreCommun);
			vctComplementGroupe.add(complement);

			// History is written only when the common count differs from its previous value.
			if (!nombreCommun.equals(nombreCommunOld)) {
				vctHisto.add(FonctionUtil.creerTexteHistorique(nombreCommunOld
						.toString(), nombreCommun.toString(), request.getParameter(
						new StringBuffer("libCommun").append(i).toString())
						.toString()));
			}
		}

		// Integration dans la session
		HttpSession session = request.getSession();
		// The four vectors travel together in one map; setting it on the session replaces any map
		// stored earlier under the same key.
		HashMap map = new HashMap();
		map.put("vctJustificatifFicheAgenda", vctBillet);
		map.put("vctComplementFicheAgenda", vctComplement);
		map.put("vctComplementGroupeFicheAgenda", vctComplementGroupe);
		map.put("vctHisto", vctHisto);
		session.setAttribute("fiche_agenda_paiment_map", map);

		// Nothing is persisted here; the built objects stay in the session map.
		return mapping.findForward("fermer");

	}
}
