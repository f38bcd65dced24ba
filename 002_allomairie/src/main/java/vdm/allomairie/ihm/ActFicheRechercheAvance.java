/*
 * Struts dispatch action behind the advanced fiche search screen. It works on its own form
 * together with the basic search form kept in the session under frmFicheRecherche. charger fills
 * the drop-down lists once per form. rechercher and sauvegarder merge both forms into a
 * CriteresFiches and store it in the session under two different keys, while restaurer and effacer
 * push a saved or empty CriteresFiches back into the forms through ActFicheRecherche. The static
 * helpers copy a CriteresFiches into form fields: ids for selects, "on" or "" for checkboxes,
 * oui/non/inactif for radio groups and dd/MM/yyyy strings for dates, and most handlers read the
 * current user from the session attribute global_utilisateurCourant.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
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

import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsRechercheMultiCriteres;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.Intervenant;
import vdm.allomairie.metier.Motif;
import vdm.allomairie.metier.NomenTheme;
import vdm.allomairie.metier.Parametre;
import vdm.allomairie.metier.Question;
import vdm.allomairie.metier.Reponse;
import vdm.allomairie.metier.Source;
import vdm.allomairie.metier.Urgence;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.CriteresFiches;
import vdm.allomairie.util.GlobalConst;
import vdm.framework.date.DateFormater;

public class ActFicheRechercheAvance extends DispatchAction {

	/**
	 * Entry point of the advanced search screen: it loads the lists only when the form has none
	 * yet, and it always forwards to afficherFicheRechercheAvance.
	 */
	public ActionForward charger(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
					throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		// The user must be present in the session, because chargerListeDeroulantes dereferences it
		// through getService() whenever the lists get loaded.
		Utilisateur utilisateurCourant = (Utilisateur) session
				.getAttribute("global_utilisateurCourant");
		// On re-initialise le formulaire si les listes ne sont pas encore chargees
		if (((String[]) frm.get("IDQUESTION")).length == 0) {
			// An empty IDQUESTION array is taken as the sign that the lists are not loaded. The
			// reset runs before the loading so that it does not wipe the lists just set. Once
			// IDQUESTION is filled, later calls with the same form instance skip this block and
			// leave the entered criteria alone.
			frm.reset(mapping, request);
			chargerListeDeroulantes(frm, utilisateurCourant,
					GlobalConst.PARAM_APPLI);
			// Both radio groups start at "inactif", the same value selectionnerRadioBoutons uses
			// when a criterion is null.
			frm.set("SERVICEENATTENTE", "inactif");
			frm.set("FICHEEDITE", "inactif");
		} // if
		return mapping.findForward("afficherFicheRechercheAvance");
	}

	public void chargerListeDeroulantes(DynaActionForm frm,
			Utilisateur utilisateurCourant, Parametre paramAppli) {
		Vector vctCommunes = BsRechercheMultiCriteres.chargerListCommunes();
		frm.set("IDCOMMUNE", (String[]) vctCommunes.get(0));
		frm.set("LIBCOMMUNE", (String[]) vctCommunes.get(1));
		Vector vctSources = BsCommun.chargerListSources();
		frm.set("IDSOURCE", (String[]) vctSources.get(0));
		frm.set("LIBSOURCE", (String[]) vctSources.get(1));
		// The intervenant list depends on the user. The first argument is true when the user's
		// service equals the operator service held in paramAppli, and the user's service id is
		// passed as a string.
		Vector vctIntervenants = BsRechercheMultiCriteres
				.chargerListIntervenants((utilisateurCourant.getService()
						.equals(paramAppli.getServiceOperateur())), utilisateurCourant
						.getService().getIdService().toString()
				);
		frm.set("IDINTERVENANT", (String[]) vctIntervenants.get(0));
		frm.set("LIBINTERVENANT", (String[]) vctIntervenants.get(1));
		Vector vctMotifs = BsCommun.chargerListMotifs();
		frm.set("IDMOTIF", (String[]) vctMotifs.get(0));
		frm.set("LIBMOTIF", (String[]) vctMotifs.get(1));
		Vector vctUrgences = BsRechercheMultiCriteres.chargerListUrgences();
		frm.set("IDURGENCE", (String[]) vctUrgences.get(0));
		frm.set("LIBURGENCE", (String[]) vctUrgences.get(1));
		Vector vctNomenThemes = BsRechercheMultiCriteres
				.chargerListNomenThemes();
		frm.set("IDNOMENTHEME", (String[]) vctNomenThemes.get(0));
		frm.set("LIBNOMENTHEME", (String[]) vctNomenThemes.get(1));
		Vector vctQuestions = BsRechercheMultiCriteres.chargerListQuestions();
		frm.set("IDQUESTION", (String[]) vctQuestions.get(0));
		frm.set("LIBQUESTION", (String[]) vctQuestions.get(1));
		Vector vctReponses = BsRechercheMultiCriteres.chargerListReponses();
		frm.set("IDREPONSE", (String[]) vctReponses.get(0));
		frm.set("LIBREPONSE", (String[]) vctReponses.get(1));
	}// chargerListeDeroulantes

	/**
	 * An unchecked checkbox sends no parameter, so each flag missing from the request is cleared
	 * to "" here. Otherwise the form could keep "on" from an earlier submit. This handler forwards
	 * to the basic view afficherFicheRecherche, not the advanced one.
	 */
	public ActionForward changerPage(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
					throws IOException, ServletException {
		DynaActionForm frmFicheRechercheAvance = (DynaActionForm) form;
		if (request.getParameter("RELANCEENCOURS") == null) {
			frmFicheRechercheAvance.set("RELANCEENCOURS", "");
		}
		if (request.getParameter("RELANCEEXECUTEE") == null) {
			frmFicheRechercheAvance.set("RELANCEEXECUTEE", "");
		}
		if (request.getParameter("RELANCESANS") == null) {
			frmFicheRechercheAvance.set("RELANCESANS", "");
		}
		if (request.getParameter("RAPPELOPERATEUR") == null) {
			frmFicheRechercheAvance.set("RAPPELOPERATEUR", "");
		}
		if (request.getParameter("RAPPELAPPELANT") == null) {
			frmFicheRechercheAvance.set("RAPPELAPPELANT", "");
		}
		if (request.getParameter("RAPPELSANS") == null) {
			frmFicheRechercheAvance.set("RAPPELSANS", "");
		}
		if (request.getParameter("REPONSELIEE") == null) {
			frmFicheRechercheAvance.set("REPONSELIEE", "");
		}
		return mapping.findForward("afficherFicheRecherche");
	}

	public ActionForward rechercher(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
					throws IOException, ServletException {
		// First clears the checkboxes that were not submitted. It then merges the basic and
		// advanced forms into search criteria, makes them the active search in the session and
		// sets recherche_validation to "true" on the request before showing the advanced view
		// again.
		HttpSession session = request.getSession();
		DynaActionForm frmFicheRechercheAvance = (DynaActionForm) form;
		// The basic form is read from the session without a null check and is handed as is to
		// remplirCritereFicheFromForms.
		DynaActionForm frmFicheRecherche =
				(DynaActionForm) session.getAttribute("frmFicheRecherche");
		Utilisateur utilisateurCourant = (Utilisateur) session
				.getAttribute("global_utilisateurCourant");
		// checkbox
		majCheckBox(null, frmFicheRechercheAvance, request,
				utilisateurCourant, GlobalConst.PARAM_APPLI);
		// A new CriteresFiches is filled on each search, so criteria from an earlier search are
		// not carried over. The basic form was passed as null to majCheckBox just above, which
		// only touches the advanced form.
		CriteresFiches criteresFiches = new CriteresFiches();
		// rappatriement des valeurs du formulaire
		criteresFiches = ActFicheRecherche.remplirCritereFicheFromForms(
				criteresFiches,
				frmFicheRecherche,
				frmFicheRechercheAvance,
				utilisateurCourant,
				GlobalConst.PARAM_APPLI,
				request);
		// Kept apart from global_criteresFichesRechercheSauvegarder, so running a search never
		// overwrites the criteria saved by sauvegarder.
		session.setAttribute("global_criteresFichesRecherche", criteresFiches);
		request.setAttribute("recherche_validation", "true");
		return mapping.findForward("afficherFicheRechercheAvance");
	}

	// ******************************
	// * Selection des listes deroulantes *
	// ******************************
	public static void selectionnerListeDeroulantes(
			CriteresFiches criteresFiches,
			DynaActionForm frm,
			Utilisateur utilisateurCourant,
			Parametre paramAppli) {
		// Each select gets the chosen entity's id as a string, or "" when that criterion is null.
		// For example, a Commune with id 12 sets COMMUNE to "12", and no Commune sets it to "".
		Commune commune = criteresFiches.getCommune();
		if (commune != null) {
			frm.set("COMMUNE", commune.getIdCommune().toString());
		} else {
			frm.set("COMMUNE", "");
		}
		Source source = criteresFiches.getSource();
		if (source != null) {
			frm.set("SOURCE", source.getIdSource().toString());
		} else {
			frm.set("SOURCE", "");
		}
		Intervenant intervenant = criteresFiches.getIntervenant();
		if (intervenant != null) {
			frm.set("INTERVENANT", intervenant.getIdIntervenant().toString());
		} else {
			frm.set("INTERVENANT", "");
		}
		Motif motif = criteresFiches.getMotif();
		if (motif != null) {
			frm.set("MOTIF", motif.getIdMotif().toString());
		} else {
			frm.set("MOTIF", "");
		}
		Urgence urgence = criteresFiches.getUrgence();
		if (urgence != null) {
			frm.set("URGENCE", urgence.getIdUrgence().toString());
		} else {
			frm.set("URGENCE", "");
		}
		NomenTheme nomenTheme = criteresFiches.getNomenTheme();
		if (nomenTheme != null) {
			frm.set("NOMENTHEME", nomenTheme.getIdNomenTheme().toString());
		} else {
			frm.set("NOMENTHEME", "");
		}
		Question question = criteresFiches.getQuestion();
		if (question != null) {
			frm.set("QUESTION", question.getIdQuestion().toString());
		} else {
			frm.set("QUESTION", "");
		}
		Reponse reponse = criteresFiches.getReponse();
		if (reponse != null) {
			frm.set("REPONSE", reponse.getIdReponse().toString());
		} else {
			frm.set("REPONSE", "");
		}
	}

	// ******************************
	// * Cocher les checkbox *
	// ******************************
	public static void cocherCheckbox(
			CriteresFiches criteresFiches,
			DynaActionForm frm,
			Utilisateur utilisateurCourant,
			Parametre paramAppli) {
		// Each boolean criterion becomes "on", the value an HTML checkbox without a value
		// attribute submits when checked, or "" when false. For example, isSansRelance() true sets
		// RELANCESANS to "on".
		if (criteresFiches.isRelanceEncours()) {
			frm.set("RELANCEENCOURS", "on");
		} else {
			frm.set("RELANCEENCOURS", "");
		}
		if (criteresFiches.isRelanceExecutee()) {
			frm.set("RELANCEEXECUTEE", "on");
		} else {
			frm.set("RELANCEEXECUTEE", "");
		}
		if (criteresFiches.isSansRelance()) {
			frm.set("RELANCESANS", "on");
		} else {
			frm.set("RELANCESANS", "");
		}
		if (criteresFiches.isRappelOperateur()) {
			frm.set("RAPPELOPERATEUR", "on");
		} else {
			frm.set("RAPPELOPERATEUR", "");
		}
		if (criteresFiches.isRappelAppelant()) {
			frm.set("RAPPELAPPELANT", "on");
		} else {
			frm.set("RAPPELAPPELANT", "");
		}
		if (criteresFiches.isSansRappel()) {
			frm.set("RAPPELSANS", "on");
		} else {
			frm.set("RAPPELSANS", "");
		}
		if (criteresFiches.isReponseLiee()) {
			frm.set("REPONSELIEE", "on");
		} else {
			frm.set("REPONSELIEE", "");
		}
	}

	// ******************************
	// * Selection des radio boutons *
	// ******************************
	public static void selectionnerRadioBoutons(
			CriteresFiches criteresFiches,
			DynaActionForm frm,
			Utilisateur utilisateurCourant,
			Parametre paramAppli) {
		// Three-state mapping: BooleanUtil.TRUE gives "oui", BooleanUtil.FALSE gives "non" and
		// null gives "inactif". A non-null value equal to neither leaves SERVICEENATTENTE
		// unchanged, and FICHEEDITE below follows the same rule.
		Integer serviceEnAttente = criteresFiches.getServiceEnAttente();
		if (serviceEnAttente != null) {
			if (serviceEnAttente.equals(BooleanUtil.TRUE)) {
				frm.set("SERVICEENATTENTE", "oui");
			} else if (serviceEnAttente.equals(BooleanUtil.FALSE)) {
				frm.set("SERVICEENATTENTE", "non");
			}
		} else {
			frm.set("SERVICEENATTENTE", "inactif");
		}
		Integer ficheEdite = criteresFiches.getFicheEdite();
		if (ficheEdite != null) {
			if (ficheEdite.equals(BooleanUtil.TRUE)) {
				frm.set("FICHEEDITE", "oui");
			} else if (ficheEdite.equals(BooleanUtil.FALSE)) {
				frm.set("FICHEEDITE", "non");
			}
		} else {
			frm.set("FICHEEDITE", "inactif");
		}
	}

	// ******************************
	// * Remplir les input text *
	// ******************************
	public static void remplirInputText(
			CriteresFiches criteresFiches,
			DynaActionForm frm,
			Utilisateur utilisateurCourant,
			Parametre paramAppli) {
		// The creation hours are copied as returned, while every date bound is formatted by
		// DateFormater.getDate as dd/MM/yyyy. Any null criterion writes "" so that the field is
		// blanked instead of keeping an older value.
		if (criteresFiches.getHCreationDeb() != null) {
			frm.set("HEURECREATIONDEB", criteresFiches.getHCreationDeb());
		} else {
			frm.set("HEURECREATIONDEB", "");
		}
		if (criteresFiches.getHCreationFin() != null) {
			frm.set("HEURECREATIONFIN", criteresFiches.getHCreationFin());
		} else {
			frm.set("HEURECREATIONFIN", "");
		}
		if (criteresFiches.getDtModifDeb() != null) {
			frm.set("DATEMODIFDEB", DateFormater.getDate(criteresFiches
					.getDtModifDeb(), "dd/MM/yyyy"));
		} else {
			frm.set("DATEMODIFDEB", "");
		}
		if (criteresFiches.getDtModifFin() != null) {
			frm.set("DATEMODIFFIN", DateFormater.getDate(criteresFiches
					.getDtModifFin(), "dd/MM/yyyy"));
		} else {
			frm.set("DATEMODIFFIN", "");
		}
		if (criteresFiches.getDtExecDeb() != null) {
			frm.set("DATEEXECDEB", DateFormater.getDate(criteresFiches
					.getDtExecDeb(), "dd/MM/yyyy"));
		} else {
			frm.set("DATEEXECDEB", "");
		}
		if (criteresFiches.getDtExecFin() != null) {
			frm.set("DATEEXECFIN", DateFormater.getDate(criteresFiches
					.getDtExecFin(), "dd/MM/yyyy"));
		} else {
			frm.set("DATEEXECFIN", "");
		}
		if (criteresFiches.getDtSaisieExecDeb() != null) {
			frm.set("DATESAISIEEXECDEB", DateFormater.getDate(
					criteresFiches.getDtSaisieExecDeb(),
					"dd/MM/yyyy"));
		} else {
			frm.set("DATESAISIEEXECDEB", "");
		}
		if (criteresFiches.getDtSaisieExecFin() != null) {
			frm.set("DATESAISIEEXECFIN", DateFormater.getDate(
					criteresFiches.getDtSaisieExecFin(),
					"dd/MM/yyyy"));
		} else {
			frm.set("DATESAISIEEXECFIN", "");
		}
		if (criteresFiches.getDtModifServiceDeb() != null) {
			frm.set("DATEMODIFSERVDEB", DateFormater.getDate(criteresFiches
					.getDtModifServiceDeb(), "dd/MM/yyyy"));
		} else {
			frm.set("DATEMODIFSERVDEB", "");
		}
		if (criteresFiches.getDtModifServiceFin() != null) {
			frm.set("DATEMODIFSERVFIN", DateFormater.getDate(criteresFiches
					.getDtModifServiceFin(), "dd/MM/yyyy"));
		} else {
			frm.set("DATEMODIFSERVFIN", "");
		}
		if (criteresFiches.getDtRdvDeb() != null) {
			frm.set("DATERDVDEB", DateFormater.getDate(criteresFiches
					.getDtRdvDeb(), "dd/MM/yyyy"));
		} else {
			frm.set("DATERDVDEB", "");
		}
		if (criteresFiches.getDtRdvFin() != null) {
			frm.set("DATERDVFIN", DateFormater.getDate(criteresFiches
					.getDtRdvFin(), "dd/MM/yyyy"));
		} else {
			frm.set("DATERDVFIN", "");
		}
		if (criteresFiches.getDtButeeDeb() != null) {
			frm.set("DATEBUTEEDEB", DateFormater.getDate(criteresFiches
					.getDtButeeDeb(), "dd/MM/yyyy"));
		} else {
			frm.set("DATEBUTEEDEB", "");
		}
		if (criteresFiches.getDtButeeFin() != null) {
			frm.set("DATEBUTEEFIN", DateFormater.getDate(criteresFiches
					.getDtButeeFin(), "dd/MM/yyyy"));
		} else {
			frm.set("DATEBUTEEFIN", "");
		}
		if (criteresFiches.getDtCreationRelanceDeb() != null) {
			frm.set("DATECREATIONRELANCEDEB", DateFormater.getDate(criteresFiches
					.getDtCreationRelanceDeb(), "dd/MM/yyyy"));
		} else {
			frm.set("DATECREATIONRELANCEDEB", "");
		}
		if (criteresFiches.getDtCreationRelanceFin() != null) {
			frm.set("DATECREATIONRELANCEFIN", DateFormater.getDate(criteresFiches
					.getDtCreationRelanceFin(), "dd/MM/yyyy"));
		} else {
			frm.set("DATECREATIONRELANCEFIN", "");
		}
		if (criteresFiches.getDtExecRelanceDeb() != null) {
			frm.set("DATEEXECRELANCEDEB", DateFormater.getDate(criteresFiches
					.getDtExecRelanceDeb(), "dd/MM/yyyy"));
		} else {
			frm.set("DATEEXECRELANCEDEB", "");
		}
		if (criteresFiches.getDtExecRelanceFin() != null) {
			frm.set("DATEEXECRELANCEFIN", DateFormater.getDate(criteresFiches
					.getDtExecRelanceFin(), "dd/MM/yyyy"));
		} else {
			frm.set("DATEEXECRELANCEFIN", "");
		}
		// The communication means and the response text are free text and are copied unchanged.
		if (criteresFiches.getMoyenCommunication() != null) {
			frm.set("MOYENCOM", criteresFiches.getMoyenCommunication());
		} else {
			frm.set("MOYENCOM", "");
		}
		if (criteresFiches.getReponseText() != null) {
			frm.set("REPONSETEXT", criteresFiches.getReponseText());
		} else {
			frm.set("REPONSETEXT", "");
		}
	}

	// ************************
	// * Action Effacer *
	// ************************
	public ActionForward effacer(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
					throws IOException, ServletException {
		// Clears the search: an empty CriteresFiches replaces global_criteresFichesRecherche.
		// ActFicheRecherche.remiseAZero then resets both forms, and the basic form's lists and
		// their dependencies are rebuilt from the empty criteria. The criteria saved under
		// global_criteresFichesRechercheSauvegarder stay untouched, so restaurer still works after
		// this.
		HttpSession session = request.getSession();
		DynaActionForm frmFicheRechercheAvance = (DynaActionForm) form;
		DynaActionForm frmFicheRecherche =
				(DynaActionForm) session.getAttribute("frmFicheRecherche");
		Utilisateur utilisateurCourant = (Utilisateur) session
				.getAttribute("global_utilisateurCourant");
		CriteresFiches criteresFiches = new CriteresFiches();
		session.setAttribute("global_criteresFichesRecherche", criteresFiches);
		ActFicheRecherche.remiseAZero(frmFicheRecherche, frmFicheRechercheAvance,
				utilisateurCourant);
		// Gere les listes deroulantes ainsi que les dependances
		ActFicheRecherche.chargerListeDeroulantesAvecDependances(
				frmFicheRecherche,
				criteresFiches);
		// Stores the basic form instance that the calls above modified back under the same session
		// key.
		session.setAttribute("frmFicheRecherche", frmFicheRecherche);
		return mapping.findForward("afficherFicheRechercheAvance");
	}

	// ****************************
	// * Action Sauvegarder *
	// ****************************
	public ActionForward sauvegarder(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
					throws IOException, ServletException {
		// Builds the criteria the same way as rechercher, except that the basic form is also
		// passed to majCheckBox. The result goes to global_criteresFichesRechercheSauvegarder,
		// where restaurer reads it, and the active search criteria are left as they are.
		HttpSession session = request.getSession();
		DynaActionForm frmFicheRechercheAvance = (DynaActionForm) form;
		DynaActionForm frmFicheRecherche =
				(DynaActionForm) session.getAttribute("frmFicheRecherche");
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		majCheckBox(frmFicheRecherche, frmFicheRechercheAvance, request, utilisateurCourant, GlobalConst.PARAM_APPLI);
		CriteresFiches criteresFiches = new CriteresFiches();
		// rappatriement des valeurs du formulaire
		criteresFiches = ActFicheRecherche.remplirCritereFicheFromForms(criteresFiches, frmFicheRecherche, frmFicheRechercheAvance, utilisateurCourant, GlobalConst.PARAM_APPLI, request);
		session.setAttribute("global_criteresFichesRechercheSauvegarder", criteresFiches);
		return mapping.findForward("afficherFicheRechercheAvance");
	}

	// ***************************
	// * Action restaurer *
	// ***************************
	public ActionForward restaurer(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
					throws IOException, ServletException {
		HttpSession session = request.getSession();
		DynaActionForm frmFicheRechercheAvance = (DynaActionForm) form;
		DynaActionForm frmFicheRecherche = (DynaActionForm) session.getAttribute("frmFicheRecherche");
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		CriteresFiches criteresFiches = (CriteresFiches) session.getAttribute("global_criteresFichesRechercheSauvegarder");
		// With nothing saved yet, restaurerGlobal gets an empty CriteresFiches instead of null.
		if (criteresFiches == null) {
			criteresFiches = new CriteresFiches();
		}
		ActFicheRecherche.restaurerGlobal(frmFicheRecherche, frmFicheRechercheAvance, utilisateurCourant, GlobalConst.PARAM_APPLI, criteresFiches);
		session.setAttribute("frmFicheRecherche", frmFicheRecherche);
		return mapping.findForward("afficherFicheRechercheAvance");
	}

	// ******************************
	// * checkbox
	// ******************************
	public static void majCheckBox(
			DynaActionForm frmFicheRecherche,
			DynaActionForm frmFicheRechercheAvance,
			HttpServletRequest request,
			Utilisateur utilisateurCourant,
			Parametre paramAppli) {
		// A flag is cleared when it is already empty or absent from the request, so a box keeps
		// its value only when it is both set in the form and submitted. For example, RELANCESANS
		// "on" with no RELANCESANS parameter becomes "". A null advanced form makes the call do
		// nothing.
		if (frmFicheRechercheAvance != null) {
			if (frmFicheRechercheAvance.getString("RELANCEENCOURS").equals("")
					|| request.getParameter("RELANCEENCOURS") == null) {
				frmFicheRechercheAvance.set("RELANCEENCOURS", "");
			}
			if (frmFicheRechercheAvance.getString("RELANCEEXECUTEE").equals("")
					|| request.getParameter("RELANCEEXECUTEE") == null) {
				frmFicheRechercheAvance.set("RELANCEEXECUTEE", "");
			}
			if (frmFicheRechercheAvance.getString("RELANCESANS").equals("")
					|| request.getParameter("RELANCESANS") == null) {
				frmFicheRechercheAvance.set("RELANCESANS", "");
			}
			if (frmFicheRechercheAvance.getString("RAPPELOPERATEUR").equals("")
					|| request.getParameter("RAPPELOPERATEUR") == null) {
				frmFicheRechercheAvance.set("RAPPELOPERATEUR", "");
			}
			if (frmFicheRechercheAvance.getString("RAPPELAPPELANT").equals("")
					|| request.getParameter("RAPPELAPPELANT") == null) {
				frmFicheRechercheAvance.set("RAPPELAPPELANT", "");
			}
			if (frmFicheRechercheAvance.getString("RAPPELSANS").equals("")
					|| request.getParameter("RAPPELSANS") == null) {
				frmFicheRechercheAvance.set("RAPPELSANS", "");
			}
			if (frmFicheRechercheAvance.getString("REPONSELIEE").equals("")
					|| request.getParameter("REPONSELIEE") == null) {
				frmFicheRechercheAvance.set("REPONSELIEE", "");
			}
		}
	}
}
