/*
 * Drives the appointment (rdv) screen of a fiche in a Struts application: it loads an agenda's
 * days, time slots, appointments and reservations into the form and request, moves the displayed
 * week, and adds, modifies, cancels or deletes appointments and reservations. chargerListes
 * prepares the first display. Each other handler, apart from chargerListesEtCriteres itself, does
 * its own step, calls rechercherCreneaux, then calls chargerListesEtCriteres, which reads what
 * rechercherCreneaux left in the request. State is shared through the fiche under fiche_fiche_map,
 * the week string under fiche_creneauHoraire_map, the session's current user and a payment map
 * taken out of the session before each booking call.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsAgenda;
import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.Message;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;

/**
 * The class has no fields; all state travels through the DynaActionForm, request attributes, the
 * session and the getAttribute/setAttribute helpers. Every handler with the four Struts arguments
 * returns an ActionForward. The two public void methods, envoyerMessageUserServiceActif and
 * rechercherCreneaux, are shared steps called by the handlers.
 */
public class ActFicheRdv extends AlloMairieDisptachAction {

	/**
	 * First display of the screen: fills the form's agenda id, day and slot lists and default
	 * filters, and puts the fiche's appointments, the reservations and the minimum booking date
	 * where the page reads them. It also stores the initial week, which every later week-moving
	 * handler starts from. The fiche under fiche_fiche_map must already exist with a nomenclature
	 * and an agenda, since their getters are dereferenced without checks.
	 */
	public ActionForward chargerListes(
		ActionMapping pObjMapping,
		ActionForm pObjForm,
		HttpServletRequest pObjRequest,
		HttpServletResponse pObjResponse)
		throws IOException, ServletException {

		// The form must be a DynaActionForm; the cast fails otherwise. The current user read next
		// from the session is dereferenced below, so a session without global_utilisateurCourant
		// cannot reach the end.
		DynaActionForm frm = (DynaActionForm) pObjForm;
		// récupération de la session
		final HttpSession session = pObjRequest.getSession();
		// réupération de l'utilisateur courant
		final Utilisateur utilisateurCourant = 
		(Utilisateur) session.getAttribute("global_utilisateurCourant");

        // récupérer la fiche de la resa
        Fiche fiche = (Fiche)getAttribute("fiche_fiche_map", pObjRequest, true);
        
        // 1 - récupérer et affecter l'id de l'agenda à afficher
        // l'agenda est récupéré de la nomenclature reliée à la fiche
		Agenda agenda = fiche.getNomenclature().getAgenda();
		// AGENDA holds the agenda id as a string; rechercherCreneaux and semaineAvecDispo parse it
		// back with new Integer, so it must stay a plain number.
		frm.set("AGENDA", agenda.getIdAgenda().toString());

        // 2 - vérifier la date min de rdv
        // on essaie d'abord avec le délai défini dans le moyen de paiement de la
        // nomenclature
        Integer nbJour = agenda.getNbJours();
        // The delay of the nomenclature's payment type wins over the agenda's own day count, but
        // only when both the type and its delay are non-null. Example: agenda 3 days, payment
        // delay 5 gives 5; payment delay null keeps 3.
        if ((fiche.getNomenclature().getPaiementType() != null)
            && (fiche.getNomenclature().getPaiementType().getNbJourDelai() != null)) {
            nbJour = fiche.getNomenclature().getPaiementType().getNbJourDelai();
        }
        // Only the Date of the computed Calendar is stored, so the page sees a fixed instant
        // rather than a mutable calendar.
        Calendar calendar = BsAgenda.calculDateMinRDV(agenda, nbJour);
        setAttribute( "fiche_dateOuvreeMin_map", calendar.getTime(), pObjRequest, true);

        // 3 - figer le bon élément de l'agenda
        figerLeBonElement(fiche, agenda, pObjRequest);
        
        // 4 - récupérer les ags-elts de l'agenda
		final Vector vctAgendaElements =
			(Vector) getAttribute("fiche_vctAgendaElements_map", pObjRequest, true);
        
        // 4 - bis - sélectionner les éléments associés puis
        // récupérer les ags-rdv de la fiche
        Vector vctEltsSelectionnes = new Vector();
        // Both vectors start empty and are handed to selectionnerElementsAssocies; what it leaves
        // in vctEltsSelectionnes restricts the appointment lookup, and what it leaves in
        // vctElementsPourResa restricts the reservation lookup.
        Vector vctElementsPourResa = new Vector();
        selectionnerElementsAssocies(pObjRequest,
                                     vctEltsSelectionnes,
                                     vctElementsPourResa,
                                     vctAgendaElements);
        // Appointments of this fiche, limited to the selected element ids; the result replaces
        // nothing yet and may be enriched below.
        Vector vctRdv =
            BsAgenda.chargerListRdvOuInscripByIdFiche(
                fiche.getNumFiche(),
                vctEltsSelectionnes);
        // A justificatif count above zero makes the list go through chargerListInfoBillets, whose
        // result replaces vctRdv; with zero the plain list is kept. The count itself is also
        // published for the page.
        Integer nbJustificatif =
           BsAgenda.findNbJustificatifByIdAgenda(agenda.getIdAgenda());
        
        if (nbJustificatif.intValue() > 0){
        	// chargement des informations des billets
			vctRdv = BsAgenda.chargerListInfoBillets(vctRdv);
        }
        // These are request attributes, so they live only for this rendering; the refresh path
        // rebuilds them in chargerListesEtCriteres.
        pObjRequest.setAttribute("fiche_vctRdv", vctRdv);
        pObjRequest.setAttribute("agenda_nbJustificatif", nbJustificatif);
        
        // 5 - récupérer les réservations déjà faites sur l'agenda
        // nomenclature
        Nomenclature nomenclature = fiche.getNomenclature();
        //premier appelant
        Appelant premierAppelant = 
            recupererPremierAppelant(pObjRequest);
        // Passes empty strings and nulls for dates, hours, days and availability, but the current
        // user's id; rechercherCreneaux makes the same call with the week bounds and filters and a
        // null user id.
        Vector vctReservations = BsAgenda.chargerListAgendaParamNbByCriteres(
                                      agenda.getIdAgenda(),
                                      "",
                                      "",
                                      "",
                                      "",
                                      null,
                                      null,
                                      vctElementsPourResa,
                                      "",
                                      utilisateurCourant.getIdUtilisateur(),
                                      nomenclature,
                                      premierAppelant,
                                      fiche);
        // The reservation list is read by the page from the request under this key.
        pObjRequest.setAttribute( "fiche_vctReservations", vctReservations);

	// 6 - si l'utilisateur appartient au service opérateur,
	// on coche pour n'afficher que les créneaux "Libres"
        if (utilisateurCourant.getService().equals(
				GlobalConst.PARAM_APPLI.getServiceOperateur())) {
			// DISPONIBLE is only switched on here, for users whose service equals the configured
			// operator service; others keep whatever value the form already held.
			frm.set("DISPONIBLE", "on");
		}

        // 7 - récupérer la liste des jours proposés dans l'agenda
		final Vector vctJours = BsAgenda.chargerListJours(agenda.getIdAgenda());
		// chargerListJours returns a vector whose element 0 is the id array and element 1 the
		// label array, paired by index; both must be String arrays or the casts fail.
		frm.set("IDJOUR", (String[]) vctJours.get(0));
		frm.set("LIBJOUR", (String[]) vctJours.get(1));
		// JOUR defaults to "tous" when day selection is enabled, otherwise to a single space.
		// rechercherCreneaux and semaineAvecDispo treat "tous", " " and "" alike: no day filter.
		if (agenda.getSelJour().equals( BooleanUtil.TRUE)) {
			frm.set("JOUR", "tous");
		} else {
			frm.set("JOUR", " ");
		}

        // 8 - récupérer les créneaux horaires proposés dans l'agenda
		final Vector vctCreneaux =
			BsAgenda.chargerListCreneauxHoraires(agenda.getIdAgenda(), vctAgendaElements);
		// Slots are computed from the agenda's element vector read above, and returned as an id
		// array and a label array in the same layout as the day lists.
		frm.set( "IDCRENEAU", (String[]) vctCreneaux.get(0));
		frm.set( "LIBCRENEAU", (String[]) vctCreneaux.get(1));        
		// CRENEAU defaults to "tous" or to the empty string. With "", rechercherCreneaux finds no
		// token to split, so both hour bounds become null rather than empty.
		if (agenda.getSelCren().equals( BooleanUtil.TRUE)) {
			frm.set( "CRENEAU", "tous");
		} else {
			frm.set( "CRENEAU", "");
		}

        // 10 - On initialise la variable contenant l'id de la réservation sélectionnée à vide
        frm.set( "IDRESERVATIONSELECTIONNE", "");
      
        // 11 - récupérer la semaine courante
        Date dateCreneauxHoraires = new Date();
        // Looks, from today, for the first week with availability, with no hour, day or element
        // filter; an empty string back means no such week.
        String creneauxHoraires = BsAgenda.chargerSemaineAvecDispo(agenda.getIdAgenda(),
                                                                   dateCreneauxHoraires,
                                                                   "",
                                                                   "",
                                                                   new Vector(),
                                                                   new Vector());
        // Example: no availability at all makes the displayed week the one containing today.
        if (creneauxHoraires.equals("")) {
            creneauxHoraires = FonctionUtil.getSemaineCourante(dateCreneauxHoraires);
        }
        // This week string is the anchor for semainePrecedente, semaineSuivante and
        // rechercherCreneaux, which all split it into start and end dates.
        setAttribute("fiche_creneauHoraire_map", creneauxHoraires, pObjRequest, true);
        
		return pObjMapping.findForward("afficherFicheRdv");
	}

	/**
	 * Refreshes the screen after another handler has acted, without resetting the JOUR, CRENEAU or
	 * DISPONIBLE selections the user made. Unlike chargerListes, it takes all agenda elements for
	 * the appointment list and reads the selected elements from the request attribute set by
	 * rechercherCreneaux. Each call in this class comes right after rechercherCreneaux for that
	 * reason.
	 */
	public ActionForward chargerListesEtCriteres(
		ActionMapping pObjMapping,
		ActionForm pObjForm,
		HttpServletRequest pObjRequest,
		HttpServletResponse pObjResponse)
		throws IOException, ServletException {
            
        // Same setup as chargerListes: the session's current user and the fiche under
        // fiche_fiche_map are dereferenced without checks.
        DynaActionForm frm = (DynaActionForm) pObjForm;
        // récupération de la session
        final HttpSession session = pObjRequest.getSession();
        // réupération de l'utilisateur courant
        final Utilisateur utilisateurCourant = 
            (Utilisateur) session.getAttribute("global_utilisateurCourant");

        // récupérer la fiche de la resa
        Fiche fiche = (Fiche)getAttribute("fiche_fiche_map", pObjRequest, true);
        
        // 1 - récupérer et affecter l'id de l'agenda à afficher
        // l'agenda est récupéré de la nomenclature reliée à la fiche
        final Agenda agenda = fiche.getNomenclature().getAgenda();
        // Re-set from the fiche each time, so a changed nomenclature switches the agenda shown.
        frm.set("AGENDA", agenda.getIdAgenda().toString());

        // 2 - récupérer les ags-elts de l'agenda
        Vector vctAgendaElements =
            (Vector) getAttribute("fiche_vctAgendaElements_map", pObjRequest, true);
        // The element list is loaded and cached under fiche_vctAgendaElements_map only when
        // absent; a cached list is reused as is, even after the agenda changes.
        if(vctAgendaElements == null){
            vctAgendaElements = BsAgenda.chargerListElementsByAgenda(agenda.getIdAgenda());
            setAttribute("fiche_vctAgendaElements_map", vctAgendaElements, pObjRequest, true);
        }
        
        //      sélectionner TOUS les éléments
        Vector vctEltsSelectionnes = new Vector();
        // Every element's id, as a string, is selected, so the appointment list here is never
        // narrowed by the user's element choice.
        for (int i=0; i<vctAgendaElements.size(); i++) {
            final AgendaParam agendaParam = (AgendaParam) vctAgendaElements.get(i);
            vctEltsSelectionnes.add(agendaParam.getIdAgendaParam().toString());
        }

        // 3 - récupération des ags-rdv de la fiche
        Vector vctRdv =
            BsAgenda.chargerListRdvOuInscripByIdFiche(
                fiche.getNumFiche(),
                vctEltsSelectionnes);
        // Same justificatif rule as chargerListes: a positive count swaps vctRdv for the list with
        // ticket information.
        Integer nbJustificatif =
           BsAgenda.findNbJustificatifByIdAgenda(agenda.getIdAgenda());
        
        if (nbJustificatif.intValue() > 0){
        	// chargement des informations des billets
        	vctRdv = BsAgenda.chargerListInfoBillets(vctRdv);
        }
        pObjRequest.setAttribute("fiche_vctRdv", vctRdv);
        pObjRequest.setAttribute("agenda_nbJustificatif", nbJustificatif);
        
        // Set by rechercherCreneaux in the same request; if it has not run, this vector is null
        // and the loop below throws.
        final Vector vctElementsPourResa =
            (Vector) pObjRequest.getAttribute("fiche_vctAgendaElementsSelectionnes");
        // vérifier que cet elt ne soit pas le sans objet
        Vector vctElementsPourResaTraite = new Vector();
        // Element ids equal to "01" are dropped; example: ids "01", "05", "07" leave "05" and "07"
        // for the reservation lookup.
        for (int i=0; i<vctElementsPourResa.size(); i++){
            if (!((String)vctElementsPourResa.get(i)).equals("01"))
                vctElementsPourResaTraite.add(vctElementsPourResa.get(i));
        }

        // 8 - récupérer les réservations déjà faites sur l'agenda
        Nomenclature nomenclature = fiche.getNomenclature();
        //premier appelant
        Appelant premierAppelant = new Appelant();
        // Picks the first entry of fiche_appelants_map when that array is non-empty; when the
        // array is empty or missing, the appelant stored under fiche_appelant_map is used instead,
        // which may itself be null.
        Appelant[] appelantExistant = 
            (Appelant[]) getAttribute(
                "fiche_appelants_map",
                pObjRequest,
                true);
        if (appelantExistant != null){
            if (appelantExistant.length == 0)
                 // il peut y avoir un appelant en cours de saisie
                 premierAppelant = (Appelant)getAttribute("fiche_appelant_map", pObjRequest, true);
            else
                premierAppelant = appelantExistant[0];
        }else
             // il peut y avoir un appelant en cours de saisie
             premierAppelant = (Appelant)getAttribute("fiche_appelant_map", pObjRequest, true);        
        // Same reservation query as chargerListes, with the current user's id and no date, hour,
        // day or availability criterion, but with the filtered element list.
        final Vector vctReservations =
            BsAgenda.chargerListAgendaParamNbByCriteres(
                                      agenda.getIdAgenda(),
                                      "",
                                      "",
                                      "",
                                      "",
                                      null,
                                      null,
                                      vctElementsPourResaTraite,
                                      "",
                                      utilisateurCourant.getIdUtilisateur(),
                                      nomenclature,
                                      premierAppelant,
                                      fiche);
        // Overwrites the reservation list for this request so the page reflects the change the
        // calling handler just made.
        pObjRequest.setAttribute( "fiche_vctReservations", vctReservations);

	    // 6 - On est en premier accès si le paramètre "DISPONIBLE"
        // est absent de la requête
        if (pObjRequest.getParameter("DISPONIBLE") == null)
            frm.set("DISPONIBLE", "");

        // 7 - récupérer la semaine courante
        String creneauxHoraires = (String)getAttribute("fiche_creneauHoraire_map", pObjRequest, true);
        // A missing week falls back to the week containing today; the value is then stored again
        // so later handlers always find one.
        if (creneauxHoraires == null){
            Date date = new Date();
            creneauxHoraires = FonctionUtil.getSemaineCourante(date);
        }
        setAttribute("fiche_creneauHoraire_map", creneauxHoraires, pObjRequest, true);

        // 9 - récupérer la liste des jours proposés dans l'agenda
            final Vector vctJours = BsAgenda.chargerListJours(agenda.getIdAgenda());
            // Only the day id and label arrays are refilled; the chosen JOUR value stays as
            // submitted.
            frm.set("IDJOUR", (String[]) vctJours.get(0));
            frm.set("LIBJOUR", (String[]) vctJours.get(1));

        // 10 - récupérer les créneaux horaires proposés dans l'agenda
        final Vector vctCreneaux =
            BsAgenda.chargerListCreneauxHoraires(agenda.getIdAgenda(), vctAgendaElements);
        // Only the slot arrays are refilled; the chosen CRENEAU value stays as submitted.
        frm.set( "IDCRENEAU", (String[]) vctCreneaux.get(0));
        frm.set( "LIBCRENEAU", (String[]) vctCreneaux.get(1));
        
        // 10 - On initialise la variable contenant l'id de la réservation sélectionnée à vide
        frm.set( "IDRESERVATIONSELECTIONNE", "");
        
        // Handlers that call this method ignore its return value and return their own
        // afficherFicheRdv forward.
        return pObjMapping.findForward("afficherFicheRdv");
    }

	/**
	 * Moves the displayed week back by one: takes the start date of the stored week, asks
	 * FonctionUtil for the previous week, stores it, then refreshes slots and lists for that week.
	 */
	public ActionForward semainePrecedente(
		ActionMapping pObjMapping,
		ActionForm pObjForm,
		HttpServletRequest pObjRequest,
		HttpServletResponse pObjResponse)
		throws IOException, ServletException {

	    // The fiche_creneauHoraire_map value must be present; a null string makes the
	    // StringTokenizer constructor throw.
	    DynaActionForm frm = (DynaActionForm) pObjForm;
		String creneauHoraireEncours = (String)getAttribute("fiche_creneauHoraire_map", pObjRequest, true);
        
        // StringTokenizer treats each character of "au" as a delimiter, so a week string "D1 au
        // D2" yields " D1 " and " D2 ". The array has two slots, so a value giving a third token
        // overflows it.
        StringTokenizer st = new StringTokenizer(creneauHoraireEncours, "au");
        String[] tab = new String[2];
        int j = 0;
        while (st.hasMoreTokens()) {
            tab[j] = st.nextToken();
            j++;
        }
        
        // Only the start date is used; it is trimmed, converted by FonctionUtil.formatDate, and
        // the previous week's string replaces the stored one before rechercherCreneaux reads it.
        String horaire = FonctionUtil.getSemainePrecedente(FonctionUtil.formatDate(tab[0].trim()));
        setAttribute("fiche_creneauHoraire_map", horaire, pObjRequest, true);

	    // on rafraichi les créneaux
	    rechercherCreneaux(frm, pObjRequest);
        // 1- charger les listes et critères de l'agenda
        chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);

        // chargerListesEtCriteres' own forward is discarded; this handler's forward is the same
        // afficherFicheRdv.
        return pObjMapping.findForward("afficherFicheRdv");
	}

	/**
	 * Mirror of semainePrecedente: the same split of the stored week, but
	 * FonctionUtil.getSemaineSuivante moves it one week forward before the refresh.
	 */
	public ActionForward semaineSuivante(
		ActionMapping pObjMapping,
		ActionForm pObjForm,
		HttpServletRequest pObjRequest,
		HttpServletResponse pObjResponse)
		throws IOException, ServletException {

	    // Needs the stored week string, like semainePrecedente; the whole week is replaced, not
	    // only its start date.
	    DynaActionForm frm = (DynaActionForm) pObjForm;
		String creneauHoraireEncours = (String)getAttribute("fiche_creneauHoraire_map", pObjRequest, true);
        
        StringTokenizer st = new StringTokenizer(creneauHoraireEncours, "au");
        String[] tab = new String[2];
        int j = 0;
        while (st.hasMoreTokens()) {
            tab[j] = st.nextToken();
            j++;
        }            
        
        // The new week must be stored before rechercherCreneaux runs, as that method reads the
        // stored value to bound its search.
        String horaire = FonctionUtil.getSemaineSuivante(FonctionUtil.formatDate(tab[0].trim()));
        setAttribute("fiche_creneauHoraire_map", horaire, pObjRequest, true);
        
        // on rafraichi les créneaux
        rechercherCreneaux(frm, pObjRequest);
        // 1- charger les listes et critères de l'agenda
        chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);

        return pObjMapping.findForward("afficherFicheRdv");
	}

	/**
	 * Applies the current form filters to the stored week without moving it: rechercherCreneaux
	 * then chargerListesEtCriteres.
	 */
	public ActionForward rechercher(
		ActionMapping pObjMapping,
		ActionForm pObjForm,
		HttpServletRequest pObjRequest,
		HttpServletResponse pObjResponse)
		throws IOException, ServletException {

        DynaActionForm frm = (DynaActionForm) pObjForm;
        // The form's AGENDA, CRENEAU, JOUR and DISPONIBLE values, as submitted, drive the search.
        rechercherCreneaux(frm, pObjRequest);

        // 1- charger les listes et critères de l'agenda
        chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);
        return pObjMapping.findForward("afficherFicheRdv");
	}

	/**
	 * Jumps to the week containing the day submitted in CRENEAUHORAIRE, then refreshes.
	 */
	public ActionForward semaine(
		ActionMapping pObjMapping,
		ActionForm pObjForm,
		HttpServletRequest pObjRequest,
		HttpServletResponse pObjResponse)
		throws IOException, ServletException {

        DynaActionForm frm = (DynaActionForm) pObjForm;
        // CRENEAUHORAIRE must be a date string FonctionUtil.formatDate accepts; it is not the week
        // string itself.
        String jourChoisi = frm.getString("CRENEAUHORAIRE");
        
        // The week computed from the chosen day replaces the stored week before the search reads
        // it.
        String horaire = FonctionUtil.getSemaineCourante(FonctionUtil.formatDate(jourChoisi));
        setAttribute("fiche_creneauHoraire_map", horaire, pObjRequest, true);

        rechercherCreneaux(frm, pObjRequest);
        // 1- charger les listes et critères de l'agenda
        chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);
        return pObjMapping.findForward("afficherFicheRdv");
	}

	/**
	 * Jumps to the first week, from today, that has availability under the current hour, day and
	 * element filters. When none exists, the week stays unchanged and the page is told so through
	 * fiche_creneauHoraireDispo.
	 */
	public ActionForward semaineAvecDispo(
		ActionMapping pObjMapping,
		ActionForm pObjForm,
		HttpServletRequest pObjRequest,
		HttpServletResponse pObjResponse)
		throws IOException, ServletException {

        DynaActionForm frm = (DynaActionForm) pObjForm;
		// Kept so it can be stored back unchanged when no week with availability is found.
		String creneauHoraireEncours = (String)getAttribute("fiche_creneauHoraire_map", pObjRequest, true);
        
        // AGENDA must be numeric; it is passed through new Integer below.
        String idAgenda = frm.getString("AGENDA");

        // les créneaux
        String creneau = frm.getString("CRENEAU");
        String heureDeb ="";
        String heureFin ="";
        // Any value other than "tous" is split on "-": "X-Y" gives start X and end Y. A value
        // without "-" leaves the end null; one with two "-" overflows the two-slot array.
        if (!creneau.equals("tous")){
            final StringTokenizer tokenizer = new StringTokenizer(creneau, "-");
            final String[] tabHeures = new String[2];
            int k = 0;
            while (tokenizer.hasMoreTokens()) {
                tabHeures[k] = tokenizer.nextToken();
                k++;
            }
            heureDeb = tabHeures[0];
            heureFin = tabHeures[1];
        }

        // les jours
        final Vector vctJours = new Vector();
        String jour = frm.getString("JOUR");
        // Only a real day value becomes a filter, stored as the pair {jour, "ok"}; "tous", a space
        // or empty means every day.
        if ((!jour.equals("tous")) && (!jour.equals(" ")) && (!jour.equals(""))) {
            String[] tabJour = new String[2];
            tabJour[0] = jour;
            tabJour[1] = "ok";
            vctJours.add(tabJour);
        }

	    // récupérer les éléments sélectionnés de l'agenda
	    Vector vctAgendaElements = null;
	    // The element list is reloaded from BsAgenda on each call instead of using the one cached
	    // by chargerListesEtCriteres.
	    vctAgendaElements = BsAgenda.chargerListElementsByAgenda(new Integer(idAgenda));

	    // ActAgenda.recupererElementsSelectionnes builds the element selection from the agenda
	    // elements and the request.
	    Vector vctEltSelectionnes =
		    ActAgenda.recupererElementsSelectionnes(
		    vctAgendaElements,
		    pObjRequest);

        // The search always starts at today, not at the displayed week, so the result can be an
        // earlier week than the one shown.
        String horaire = BsAgenda.chargerSemaineAvecDispo(new Integer(idAgenda),
                                                          new Date(),
                                                          heureDeb,
                                                          heureFin,
                                                          vctJours,
                                                          vctEltSelectionnes);
        // Example: an empty result keeps the displayed week and sets the "ko" flag; any other
        // result becomes the new displayed week.
        if (!horaire.equals("")){
            setAttribute("fiche_creneauHoraire_map", horaire, pObjRequest, true);
        } else {
            setAttribute("fiche_creneauHoraire_map", creneauHoraireEncours, pObjRequest, true);
            pObjRequest.setAttribute("fiche_creneauHoraireDispo", "ko");
        }

        // rechercherCreneaux repeats the availability search and may set the same "ko" flag again.
        rechercherCreneaux(frm, pObjRequest);
        // 1- charger les listes et critères de l'agenda
        chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);
        return pObjMapping.findForward("afficherFicheRdv");
	}

    /**
     * Sets the selected appointment's status to ANNULE, then, on success and when MESSAGE is "ok",
     * notifies the active users of the agenda's service. The screen is refreshed in every case,
     * including failure.
     */
    public ActionForward annuler(
           ActionMapping pObjMapping,
           ActionForm pObjForm,
           HttpServletRequest pObjRequest,
           HttpServletResponse pObjResponse)
           throws IOException, ServletException {

        DynaActionForm frm = (DynaActionForm) pObjForm;            
        // récupération de la session
       final HttpSession session = pObjRequest.getSession();
       // récupérer la fiche de la resa
       Fiche fiche = (Fiche)getAttribute("fiche_fiche_map", pObjRequest, true);
        // réupération de l'utilisateur courant
        final Utilisateur utilisateurCourant = 
            (Utilisateur) session.getAttribute("global_utilisateurCourant");
        
        String erreur = "";
        String idRdv = "";
        String message = "";
        String affichageCreneauComplet = "";
        // IDRDVSELECTIONNE must be a numeric string; new Integer throws NumberFormatException on
        // an empty or non-numeric value.
        idRdv = frm.getString("IDRDVSELECTIONNE");
        message = frm.getString("MESSAGE");
        affichageCreneauComplet = frm.getString("AFFICHAGECRENEAUCOMPLET");

        // The back end returns an error string; empty means the status change succeeded.
        erreur = BsAgenda.modifierStatutRdvOuInscription(
                     new Integer(idRdv),
                     FicheAgendaStatut.ANNULE,
                     utilisateurCourant);

        // Any non-empty error shows the same generic database message; the returned text itself is
        // not shown.
        if (!erreur.equals(""))
             pObjRequest.setAttribute("fiche_messageErreur", 
                 "Erreur avec la base de données. Contactez votre Administrateur !<br>");

        // The notification goes out only when the change succeeded and the page asked for it with
        // MESSAGE "ok".
        if (erreur.equals("") && message.equals("ok")) {
            String[] tab = new String[3];           
            // AFFICHAGECRENEAUCOMPLET is read as "A|B|C": A is the slot date in the subject, B the
            // interval and C the element. Fewer than three parts leave nulls that StringBuffer
            // appends as "null"; more than three overflow the array.
            StringTokenizer st = new StringTokenizer(affichageCreneauComplet, "|");
            int i = 0;
            while (st.hasMoreTokens()) {
                tab[i] = st.nextToken();
                i++;
            }

           // The subject carries only the slot date, the body adds the formatted fiche number, the
           // element and the interval.
           final String objetMsg = 
              new StringBuffer("Annulation de rendez-vous pour le ").append(tab[0]).toString();
           final String texteMsg =
               new StringBuffer("Un rendez-vous a été annulé pour le ")
               .append(tab[0])
               .append(".\nIl concerne l'intervention n° ")
               .append(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()))
               .append(",\nsur ").append(tab[2])
               .append(" et l'intervalle ")
               .append(tab[1])
               .append(".").toString();
                   
            // The slot text is passed along but the helper builds nothing from it; recipients are
            // derived from the fiche's agenda service.
            envoyerMessageUserServiceActif(fiche,
                                           affichageCreneauComplet,
                                           objetMsg,
                                           texteMsg,
                                           utilisateurCourant);
         } 
        // 4 - on rafraichi les créneaux et son affichage
        rechercherCreneaux(frm, pObjRequest);
        // 5 - charger les listes et critères de l'agenda
        chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);
        
        return pObjMapping.findForward("afficherFicheRdv");
    }

    /**
     * Deletes the selected reservation through BsAgenda.effacerReservation with the current user,
     * shows a generic error on failure, then refreshes the screen. No notification is sent.
     */
    public ActionForward supprimer(
             ActionMapping pObjMapping,
             ActionForm pObjForm,
             HttpServletRequest pObjRequest,
             HttpServletResponse pObjResponse)
             throws IOException, ServletException {

        DynaActionForm frm = (DynaActionForm) pObjForm;
            
        String erreur = "";
        String idResa = "";
        // IDRESERVATIONSELECTIONNE must be numeric, since it goes through new Integer.
        idResa = frm.getString("IDRESERVATIONSELECTIONNE");
        final Utilisateur utilisateurCourant = 
            (Utilisateur) pObjRequest.getSession().getAttribute("global_utilisateurCourant");

        // suppression de la réservation si elle est celle de l'utilisateur courant
        erreur = BsAgenda.effacerReservation(new Integer(idResa), utilisateurCourant);

        // The error text is not displayed; only the generic database message is set.
        if (!erreur.equals(""))
            pObjRequest.setAttribute("fiche_messageErreur", 
                "Erreur avec la base de données. Contactez votre Administrateur !<br>");

        // 4 - on rafraichi les créneaux et son affichage
        rechercherCreneaux(frm, pObjRequest);
        // 5 - charger les listes et critères de l'agenda
        chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);
            
        return pObjMapping.findForward("afficherFicheRdv");
    }

    /**
     * Changes the number of places of the selected appointment. On success and when MESSAGE is
     * "ok", it notifies the active users of the agenda's service with the same message fields
     * envoyerMessageUserServiceActif sets, built inline here. The screen is refreshed afterwards
     * in every case.
     */
    public ActionForward modifier(ActionMapping pObjMapping,
                 ActionForm pObjForm,
                 HttpServletRequest pObjRequest,
                 HttpServletResponse pObjResponse)
                 throws IOException, ServletException {

        DynaActionForm frm = (DynaActionForm) pObjForm;            
       // récupération de la session
       final HttpSession session = pObjRequest.getSession();
        // récupérer la fiche de la resa
        Fiche fiche = (Fiche)getAttribute("fiche_fiche_map", pObjRequest, true);
        // réupération de l'utilisateur courant
        final Utilisateur utilisateurCourant = 
                    (Utilisateur) session.getAttribute("global_utilisateurCourant");

        String erreur = "";
        String idRdv = "";
        String newNbElements = "";
        String message = "";
        String affichageCreneauComplet = "";
        
        idRdv = frm.getString("IDRDVSELECTIONNE");
        newNbElements = frm.getString("NEWNBELEMENTS");
        message = frm.getString("MESSAGE");
        affichageCreneauComplet = frm.getString("AFFICHAGECRENEAUCOMPLET");

        // récupérer puis retirer de la session la map de paiement de l'agenda
        HashMap map = (HashMap)session.getAttribute("fiche_agenda_paiment_map");
        // The payment map is removed from the session before the call, so it is handed over once
        // whatever the outcome; a retry finds no map in the session.
        session.removeAttribute("fiche_agenda_paiment_map");
        
        // NEWNBELEMENTS must be numeric here, unlike ajouterResa and ajouterRdv, which map an
        // empty value to null.
        erreur = BsAgenda.modifierRdvOuInscription(new Integer(idRdv),
                                               new Integer(newNbElements),
                                               fiche,
                                               affichageCreneauComplet,
                                               utilisateurCourant,
                                               map);

        // "erreurNbInvalide" gets its own message about exceeding the available places; any other
        // non-empty error gets the generic database message.
        if (erreur.equals("erreurNbInvalide"))
           pObjRequest.setAttribute("fiche_messageErreur", 
             "Modification impossible! <BR>Somme des éléments pris et réservés + nombre saisi > places disponibles");

        if ((!erreur.equals("")) && (!erreur.equals("erreurNbInvalide")))
             pObjRequest.setAttribute("fiche_messageErreur", 
                 "Erreur avec la base de données. Contactez votre Administrateur !<br>");

        if (erreur.equals("") && message.equals("ok")) {
            final Agenda agenda = fiche.getNomenclature().getAgenda();
            
            // Recipients are every user returned by BsCommun.chargerListUtilisateurActifByService
            // for the agenda's service, copied into a Vector for BsCommun.envoyerMessage.
            final Vector vctDestinataires = new Vector();
            final Service service = agenda.getService();
            final List listDestinataires =
                BsCommun.chargerListUtilisateurActifByService(service.getIdService());
            final Iterator iterator = listDestinataires.iterator(); //parcourir la liste
            while (iterator.hasNext()) {
                final Utilisateur utilisateur = (Utilisateur) iterator.next();
                vctDestinataires.add(utilisateur);
            }

            // Same three-part split of AFFICHAGECRENEAUCOMPLET as annuler: date, interval,
            // element.
            String[] tab = new String[3];           
            StringTokenizer st = new StringTokenizer(affichageCreneauComplet, "|");
            int i = 0;
            while (st.hasMoreTokens()) {
                tab[i] = st.nextToken();
                i++;

            }   
            final String objetMsg = 
               new StringBuffer("Modification de rendez-vous pour le ").append(tab[0]).toString();
            final String texteMsg =
                new StringBuffer("Un rendez-vous a été modifié pour le ")
                .append(tab[0])
                .append(".\nIl concerne l'intervention n° ")
                .append(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()))
                .append(",\nsur ").append(tab[2])
                .append(" et l'intervalle ")
                .append(tab[1])
                .append(".").toString();

            // Created now by the current user, urgent priority, with the service label as initial
            // recipient and the fiche attached.
            final Message msg = new Message();
            msg.setDtCreation(new Date());
            msg.setCreateur(utilisateurCourant);
            msg.setObjet(objetMsg);
            msg.setTxtMessage(texteMsg);
            msg.setPriorite(GlobalConst.PARAM_APPLI.getPrioriteUrgent());
            msg.setDestInit(service.getLibService());
            msg.setFiche(fiche);
            BsCommun.envoyerMessage(msg, vctDestinataires);
        }

        // 4 - on rafraichi les créneaux et son affichage
        rechercherCreneaux(frm, pObjRequest);
        // 5 - charger les listes et critères de l'agenda
        chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);

                return pObjMapping.findForward("afficherFicheRdv");
            }

    /**
     * Books a reservation. For a fiche not yet created, number 0, it first checks for a duplicate
     * subscriber, then checks fiche and appelant, books through the creation variant, sends the
     * fiche and forwards to afficherFicheDetailInitital. For an existing fiche it books directly.
     * Failures fall through to the refresh and the afficherFicheRdv forward.
     */
    public ActionForward ajouterResa(ActionMapping pObjMapping,
                 ActionForm pObjForm,
                 HttpServletRequest pObjRequest,
                 HttpServletResponse pObjResponse)
                 throws IOException, ServletException {

        DynaActionForm frm = (DynaActionForm) pObjForm;            
       // récupération de la session
       final HttpSession session = pObjRequest.getSession();
         // réupération de l'utilisateur courant
        final Utilisateur utilisateurCourant = 
                    (Utilisateur) session.getAttribute("global_utilisateurCourant");
        // récupérer la fiche de la resa
        Fiche fiche = (Fiche)getAttribute("fiche_fiche_map", pObjRequest, true);
        // The appelant is used only on the creation path; the existing-fiche path books without
        // it.
        Appelant appelant = (Appelant)getAttribute("fiche_appelant_map", pObjRequest, true);

        String erreur = "";
        String idResa = "";
        String newNbElements = "";
        // MESSAGE and AFFICHAGECRENEAUCOMPLET always come from the form here, even on the
        // confirmation round trip, unlike ajouterRdv, which stashes them.
        String message = frm.getString("MESSAGE");
        String affichageCreneauComplet = frm.getString("AFFICHAGECRENEAUCOMPLET");

        // Integer.equals compares by value, so any fiche numbered 0 takes the creation path.
        if (fiche.getNumFiche().equals(new Integer("0"))) {

            boolean existe = false;
            // TESTAPPELANTABONNE equal to BooleanUtil.TRUE asks for the duplicate check; any other
            // value, as on the confirmed second call, skips it and reads the stashed reservation
            // values below.
            Integer testAppelantAbonneExisteDeja = (Integer)frm.get("TESTAPPELANTABONNE");
            if (testAppelantAbonneExisteDeja.equals(BooleanUtil.TRUE))
            {
                // Si l'appelant existe
                // l'abonné ne possède pas de code
                // et que l'on est en train de saisir un abonné 
                if ((   (   (!(new String("").equals(appelant.getNom())))
                         && (!(new String("").equals(appelant.getPrenom()))))
                         || (!(new String("").equals(appelant.getRaison()))))
                    && ((appelant.getAbon().equals(BooleanUtil.TRUE))
                    && (appelant.getId().getCodeAppelant() == null)))
                        existe = BsAppelant.isExiste(appelant);
            }

            // On a possible duplicate, the page gets a confirmation text and the handler name to
            // call again, the reservation id and count are stashed under the existeAppelant keys,
            // and nothing is booked yet.
            if (existe) {
                pObjRequest.setAttribute("fiche_messageErreurConfirm", 
                    "Un abonné avec le même nom et prénom ou la même raison sociale existe déjà. "
                    + "\\nConfirmez-vous la création du nouvel abonné ?");
                pObjRequest.setAttribute("fiche_messageErreurConfirmFonctionAAppele", 
                    "ajouterResa");
                // These two values are what the confirmed call reads back when TESTAPPELANTABONNE
                // is not TRUE.
                setAttribute("fiche_existeAppelantIdResa_map",
                                         frm.getString("IDRESERVATIONSELECTIONNE"),
                    pObjRequest,
                    true); 
                setAttribute("fiche_existeAppelantNewNbElements_map",
                                         frm.getString("NEWNBELEMENTS"),
                    pObjRequest,
                    true);
                // 4 - on rafraichi les créneaux et son affichage
                rechercherCreneaux(frm, pObjRequest);
                // 5 - charger les listes et critères de l'agenda
                chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);
                
                return pObjMapping.findForward("afficherFicheRdv");
            }

            // Both controls return an empty string when fine; a non-empty string is shown as a
            // popup and stops the handler before anything is booked or the payment map is taken.
            String controleFicheEtAppelant = "";
                    
            // contrôle de la fiche
            Vector vctQuestionnaire = 
                (Vector)getAttribute(
                        "fiche_vctQuestionnaire_map",
                        pObjRequest,
                        true);
            controleFicheEtAppelant = BsFiche.controle(fiche, vctQuestionnaire);
            // pas de problème de cohérence?
            if (!controleFicheEtAppelant.equals("")){
                pObjRequest.setAttribute("fiche_messageErreurPopUp", controleFicheEtAppelant);
                // Fiche errors send the user back to the fiche detail view, appelant errors to the
                // appelant popup.
                return pObjMapping.findForward("afficherFicheDetail");
            }
                        
            // contrôle de l'appelant
            controleFicheEtAppelant = BsAppelant.controle(appelant, fiche.getNomenclature());
            if (!controleFicheEtAppelant.equals("")){
                pObjRequest.setAttribute("fiche_messageErreurPopUp", controleFicheEtAppelant);
                // retour sur la popup appelant
                return pObjMapping.findForward("afficherFicheAppelant");
            }                   
                        
            // Example: first call with TESTAPPELANTABONNE TRUE and no duplicate uses the form's
            // values; the confirmed call uses the stashed ones.
            if (testAppelantAbonneExisteDeja.equals(BooleanUtil.TRUE))
            {
                idResa = frm.getString("IDRESERVATIONSELECTIONNE");
                newNbElements = frm.getString("NEWNBELEMENTS");
            }
            else
            {
                // If no stash exists, idResa is null and new Integer(idResa) below throws.
                idResa = (String)getAttribute("fiche_existeAppelantIdResa_map", pObjRequest, true);
                newNbElements = (String)getAttribute("fiche_existeAppelantNewNbElements_map", pObjRequest, true);
            }
            
            // récupérer puis retirer de la session la map de paiement de l'agenda
            HashMap map = (HashMap)session.getAttribute("fiche_agenda_paiment_map");
            // Removed only after both controls passed, so a failed control leaves the payment map
            // in the session for the next try.
            session.removeAttribute("fiche_agenda_paiment_map");
            
            // An empty count becomes null; otherwise it must be numeric. The boolean argument is
            // false on both booking paths of this handler.
            erreur = BsAgenda.ajouterReservationEnCreationDeFiche(
                                         new Integer(idResa),
                                         (newNbElements.equals("")) ? null : new Integer(newNbElements),
                                         utilisateurCourant,
                                         false,
                                         fiche,
                                         appelant,
                                         map);
            // Success on the creation path leaves this screen: the fiche is sent and the user goes
            // to the initial detail view.
            if (erreur.equals("")) {
            
                // The first condition repeats the enclosing check; only MESSAGE "ok" decides the
                // notification.
                if ( erreur.equals("") && message.equals("ok")) {
                    String[] tab = new String[3];                           
                    StringTokenizer st = new StringTokenizer(affichageCreneauComplet, "|");
                    int i = 0;
                    while (st.hasMoreTokens()) {
                        tab[i] = st.nextToken();
                        i++;
                    }   
                     
                    final String objetMsg = 
                       new StringBuffer("Ajout de rendez-vous pour le ").append(tab[0]).toString();
                    final String texteMsg =
                        new StringBuffer("Un rendez-vous supplémentaire a été pris pour le ")
                        .append(tab[0])
                        .append(".\nIl concerne l'intervention n° ")
                        .append(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()))
                        .append(",\nsur ").append(tab[2])
                        .append(" et l'intervalle ")
                        .append(tab[1])
                        .append(".").toString();
                            
                    envoyerMessageUserServiceActif(fiche,
                                                   affichageCreneauComplet,
                                                   objetMsg,
                                                   texteMsg,
                                                   utilisateurCourant);
                }
            
                // The result of BsFiche.envoyerFiche is shown as a popup on the next view.
                String msg = BsFiche.envoyerFiche(fiche, utilisateurCourant, true, null);
                pObjRequest.setAttribute("fiche_messageErreurPopUp", msg);
                // These session values seed the next fiche with the same nomenclature, appelant,
                // school and address; a null street number is stored as an empty string.
                // fiche_creation_nbResa is reset to empty.
                session.setAttribute("fiche_creation_nbResa", "");
                session.setAttribute("fiche_initialisation_nomenclature", fiche.getNomenclature());
                session.setAttribute("fiche_initialisation_appelant", appelant);
                session.setAttribute("fiche_initialisation_ecole", fiche.getEcole());
                session.setAttribute("fiche_initialisation_voie", fiche.getVoie());
                session.setAttribute("fiche_initialisation_voie_arrondissement", fiche.getArrondissement());
                session.setAttribute("fiche_initialisation_voie_quartier", fiche.getQuartier());
                session.setAttribute("fiche_initialisation_voie_bpnumvoie", 
                    (fiche.getBpNumVoie() != null) ? fiche.getBpNumVoie().toString() : "");
                session.setAttribute("fiche_initialisation_voie_bpextvoie", fiche.getBpExtVoie());
                pObjRequest.setAttribute("NUMFICHE", fiche.getNumFiche().toString());
                // NUMFICHE is read from the fiche after envoyerFiche ran.
                return pObjMapping.findForward("afficherFicheDetailInitital");
            }

            // Reached only on failure of the creation booking; as elsewhere, the invalid-number
            // error gets its own text and any other error the generic one.
            if (erreur.equals("erreurNbInvalide"))
                pObjRequest.setAttribute("fiche_messageErreur", 
                    "Modification impossible ! <BR>Somme des éléments pris et réservés + nombre saisi > places disponibles.");
            if ((!erreur.equals("")) && (!erreur.equals("erreurNbInvalide")))
                pObjRequest.setAttribute("fiche_messageErreur", 
                    "Erreur avec la base de données. Contactez votre Administrateur !<br>");
        }
        else
        {
            // Existing fiche: values come straight from the form, with no duplicate check or
            // controls.
            idResa = frm.getString("IDRESERVATIONSELECTIONNE");
            newNbElements = frm.getString("NEWNBELEMENTS");

            // récupérer puis retirer de la session la map de paiement de l'agenda
            HashMap map = (HashMap)session.getAttribute("fiche_agenda_paiment_map");
            session.removeAttribute("fiche_agenda_paiment_map");
            
            // The existing-fiche variant takes the fiche and the payment map but no appelant.
            erreur =
                BsAgenda.ajouterReservation(
                    new Integer(idResa),
                    (newNbElements.equals("")) ? null : new Integer(newNbElements),
                    utilisateurCourant,
                    false,
                fiche,
                map);
            if (erreur.equals("erreurNbInvalide"))
                pObjRequest.setAttribute("fiche_messageErreur", 
                    "Modification impossible ! <BR>Somme des éléments pris et réservés + nombre saisi > places disponibles.");
            if ((!erreur.equals("")) && (!erreur.equals("erreurNbInvalide")))
                pObjRequest.setAttribute("fiche_messageErreur", 
                    "Erreur avec la base de données. Contactez votre Administrateur !<br>");
            
            // The notification needs both success and MESSAGE "ok"; an error leaves only the error
            // text.
            if (erreur.equals("") && message.equals("ok")) {
                String[] tab = new String[3];           
                StringTokenizer st = new StringTokenizer(affichageCreneauComplet, "|");
                int i = 0;
                while (st.hasMoreTokens()) {
                    tab[i] = st.nextToken();
                    i++;
                }   
                 
                final String objetMsg = 
                   new StringBuffer("Ajout de rendez-vous pour le ").append(tab[0]).toString();
                final String texteMsg =
                    new StringBuffer("Un rendez-vous supplémentaire a été pris pour le ")
                    .append(tab[0])
                    .append(".\nIl concerne l'intervention n° ")
                    .append(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()))
                    .append(",\nsur ").append(tab[2])
                    .append(" et l'intervalle ")
                    .append(tab[1])
                    .append(".").toString();
                        
                envoyerMessageUserServiceActif(fiche,
                                               affichageCreneauComplet,
                                               objetMsg,
                                               texteMsg,
                                               utilisateurCourant);
            }
        }

        // 4 - on rafraichi les créneaux et son affichage
        rechercherCreneaux(frm, pObjRequest);
        // 5 - charger les listes et critères de l'agenda
        chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);
        
        // Reached on the existing-fiche path and on a failed creation booking.
        return pObjMapping.findForward("afficherFicheRdv");
    }

       /**
        * Books an appointment on a slot, after first deleting the reservation selected in
        * IDRESERVATIONSELECTIONNE, if any. If the appointment fails, that reservation is booked
        * again. For a fiche numbered 0 the flow matches ajouterResa: duplicate-subscriber
        * confirmation, fiche and appelant controls, the creation variant, then sending the fiche.
        * Errors go through Struts ActionMessages instead of fiche_messageErreur.
        */
       public ActionForward ajouterRdv(ActionMapping pObjMapping,
                    ActionForm pObjForm,
                    HttpServletRequest pObjRequest,
                    HttpServletResponse pObjResponse)
                    throws IOException, ServletException {

           DynaActionForm frm = (DynaActionForm) pObjForm;            
          // récupération de la session
          final HttpSession session = pObjRequest.getSession();
            // réupération de l'utilisateur courant
           final Utilisateur utilisateurCourant = 
                       (Utilisateur) session.getAttribute("global_utilisateurCourant");
           // récupérer la fiche de la resa
           Fiche fiche = (Fiche)getAttribute("fiche_fiche_map", pObjRequest, true);
           Appelant appelant = (Appelant)getAttribute("fiche_appelant_map", pObjRequest, true);

           String erreur = "";
           String idCreneau = "";
           String newNbElements = "";
           String message = "";
           String affichageCreneauComplet = "";
           
           // Integer.equals compares by value; fiche number 0 selects the creation path.
           if (fiche.getNumFiche().equals(new Integer("0"))) {
                boolean existe = false;
                Integer testAppelantAbonneExisteDeja = (Integer)frm.get("TESTAPPELANTABONNE");
                if (testAppelantAbonneExisteDeja.equals(BooleanUtil.TRUE))
                {
                    // Si l'appelant existe
                    // l'abonné ne possède pas de code
                    // et que l'on est en train de saisir un abonné 
                    if ((   (   (!(new String("").equals(appelant.getNom())))
                             && (!(new String("").equals(appelant.getPrenom()))))
                             || (!(new String("").equals(appelant.getRaison()))))
                        && ((appelant.getAbon().equals(BooleanUtil.TRUE))
                        && (appelant.getId().getCodeAppelant() == null)))
                            existe = BsAppelant.isExiste(appelant);
                }

                // Unlike ajouterResa, the confirmation stash also keeps MESSAGE and
                // AFFICHAGECRENEAUCOMPLET, so the confirmed call can still send the notification
                // with the original slot text.
                if (existe) {
                    pObjRequest.setAttribute("fiche_messageErreurConfirm", 
                        "Un abonné avec le même nom et prénom ou la même raison sociale existe déjà. "
                            + "\\nConfirmez-vous la création du nouvel abonné ?");
                    pObjRequest.setAttribute("fiche_messageErreurConfirmFonctionAAppele", 
                        "ajouterRdv");
                    // The slot id is stashed under its own key, distinct from the reservation id
                    // key used by ajouterResa.
                    setAttribute(
                            "fiche_existeAppelantIdCreneau_map",
                            frm.getString("IDCRENEAUSELECTIONNE"),
                        pObjRequest,
                        true); 
                    setAttribute(
                        "fiche_existeAppelantNewNbElements_map", 
                        frm.getString("NEWNBELEMENTS"),
                        pObjRequest,
                        true);
                    setAttribute("fiche_existeAppelantMessage_map", 
                        frm.getString("MESSAGE"),
                        pObjRequest,
                        true);
                    setAttribute("fiche_existeAppelantAffichageCreneauComplet_map", 
                        frm.getString("AFFICHAGECRENEAUCOMPLET"),
                        pObjRequest,
                        true);
                    // 4 - on rafraichi les créneaux et son affichage
                    rechercherCreneaux(frm, pObjRequest);
                    // 5 - charger les listes et critères de l'agenda
                    chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);
                    
                    return pObjMapping.findForward("afficherFicheRdv");
                }

                String controleFicheEtAppelant = "";
                        
                // contrôle de la fiche
                Vector vctQuestionnaire = 
                    (Vector)getAttribute(
                            "fiche_vctQuestionnaire_map",
                            pObjRequest,
                            true);
                controleFicheEtAppelant = BsFiche.controle(fiche, vctQuestionnaire);
                // pas de problème de cohérence?
                if (!controleFicheEtAppelant.equals("")){
                    pObjRequest.setAttribute("fiche_messageErreurPopUp", controleFicheEtAppelant);
                    return pObjMapping.findForward("afficherFicheDetail");
                }
                        
                // contrôle de l'appelant
                controleFicheEtAppelant = BsAppelant.controle(appelant, fiche.getNomenclature());
                if (!controleFicheEtAppelant.equals("")){
                    pObjRequest.setAttribute("fiche_messageErreurPopUp", controleFicheEtAppelant);
                    // retour sur la popup appelant
                    return pObjMapping.findForward("afficherFicheAppelant");
                } 
                               
                // The confirmed second call, with TESTAPPELANTABONNE not TRUE, reads all four
                // values from the stash; a missing stash leaves idCreneau null and new Integer
                // throws below.
                if (testAppelantAbonneExisteDeja.equals(BooleanUtil.TRUE))
                {
                    idCreneau = frm.getString("IDCRENEAUSELECTIONNE");
                    newNbElements = frm.getString("NEWNBELEMENTS");
                    message = frm.getString("MESSAGE");
                    affichageCreneauComplet = frm.getString("AFFICHAGECRENEAUCOMPLET");
                }
                else
                {
                    idCreneau = (String)getAttribute("fiche_existeAppelantIdCreneau_map", pObjRequest, true);
                    newNbElements = (String)getAttribute("fiche_existeAppelantNewNbElements_map", pObjRequest, true);
                    message = (String)getAttribute("fiche_existeAppelantMessage_map", pObjRequest, true);
                    affichageCreneauComplet = (String)getAttribute("fiche_existeAppelantAffichageCreneauComplet_map", pObjRequest, true);
                }
                // on supprime au préalable la réservation sélectionnée, si elle est celle de l'utilisateur courant
                String idResa = frm.getString("IDRESERVATIONSELECTIONNE"); 
                // The reservation is loaded before it is deleted so it can be rebooked if the
                // appointment fails. If the deletion returns an error, resa is cleared so nothing
                // is rebooked.
                FicheAgenda resa = null;
                if (idResa != null && !idResa.equals("")) {
                    resa = BsAgenda.chargerFicheAgenda(new Integer(idResa));
                    erreur = BsAgenda.effacerReservation(new Integer(idResa), utilisateurCourant);
                    if (!erreur.equals("")) resa = null;
                }
                // This error only sets a message; booking still goes on, and the next call
                // overwrites erreur.
                if (!erreur.equals(""))
                    pObjRequest.setAttribute("fiche_messageErreur", 
                    "Erreur avec la base de données. Contactez votre Administrateur !<br>");

                // récupérer puis retirer de la session la map de paiement de l'agenda
                HashMap map = (HashMap)session.getAttribute("fiche_agenda_paiment_map");
                session.removeAttribute("fiche_agenda_paiment_map");
                
                // If the appointment fails and a reservation was deleted, ajouterReservation
                // rebooks it with its slot id and original count, with the boolean false and null
                // fiche and payment map.
                erreur = BsAgenda.ajouterRdvOuInscriptionEnCreationDeFiche(new Integer(idCreneau),
                                   (newNbElements.equals("")) ? null : new Integer(newNbElements),
                                   utilisateurCourant,
                                   false,
                                   fiche, 
                                   appelant,
                                   map);
                // la réservation supprimée est reprise si le rendez-vous n'a pu être pris
                if (!erreur.equals("") && resa != null)
                    BsAgenda.ajouterReservation(resa.getAgendaParamNb().getIdAgendaParamNb(), resa.getNbFicheAgenda(), utilisateurCourant, false, null, null);

                // Success ends like ajouterResa's creation path: optional notification, fiche
                // sent, session seeded for the next fiche, forward to the initial detail view.
                if (erreur.equals("")) {

                    if ( erreur.equals("") && message.equals("ok")) {
                        String[] tab = new String[3];                           
                        StringTokenizer st = new StringTokenizer(affichageCreneauComplet, "|");
                        int i = 0;
                        while (st.hasMoreTokens()) {
                            tab[i] = st.nextToken();
                            i++;
                        }   
                         
                        final String objetMsg = 
                           new StringBuffer("Ajout de rendez-vous pour le ").append(tab[0]).toString();
                        final String texteMsg =
                            new StringBuffer("Un rendez-vous supplémentaire a été pris pour le ")
                            .append(tab[0])
                            .append(".\nIl concerne l'intervention n° ")
                            .append(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()))
                            .append(",\nsur ").append(tab[2])
                            .append(" et l'intervalle ")
                            .append(tab[1])
                            .append(".").toString();
                                
                        envoyerMessageUserServiceActif(fiche,
                                                       affichageCreneauComplet,
                                                       objetMsg,
                                                       texteMsg,
                                                       utilisateurCourant);
                    }
                    
                    // The popup shows BsFiche.envoyerFiche's result on the next view.
                    String msg = BsFiche.envoyerFiche(fiche, utilisateurCourant, true, null);
                    pObjRequest.setAttribute("fiche_messageErreurPopUp", msg);
                    session.setAttribute("fiche_creation_nbResa", "");
                    session.setAttribute("fiche_initialisation_nomenclature", fiche.getNomenclature());
                    session.setAttribute("fiche_initialisation_appelant", appelant);
                    session.setAttribute("fiche_initialisation_ecole", fiche.getEcole());
                    session.setAttribute("fiche_initialisation_voie", fiche.getVoie());
                    session.setAttribute("fiche_initialisation_voie_arrondissement", fiche.getArrondissement());
                    session.setAttribute("fiche_initialisation_voie_quartier", fiche.getQuartier());
                    session.setAttribute("fiche_initialisation_voie_bpnumvoie", 
                        (fiche.getBpNumVoie() != null) ? fiche.getBpNumVoie().toString() : "");
                    session.setAttribute("fiche_initialisation_voie_bpextvoie", fiche.getBpExtVoie());
                    pObjRequest.setAttribute("NUMFICHE", fiche.getNumFiche().toString());
                    // NUMFICHE is read from the fiche after envoyerFiche ran.
                    return pObjMapping.findForward("afficherFicheDetailInitital");
                }

                // "agenda.nbResaInvalide" is used directly as the message key; any other error
                // string e becomes the key "oracle.erreur." + e, so an error "X" looks up
                // "oracle.erreur.X". Both are saved with saveErrors.
                if (erreur.equals("agenda.nbResaInvalide")) {
                    final ActionMessages msgErreurs =
                        new ActionMessages();
                    msgErreurs.add(erreur, new ActionMessage(erreur));
                    // enregistrer les messages d'erreur
                    saveErrors(pObjRequest, msgErreurs);
                }
                // The error string also serves as the property name under which the message is
                // added.
                if ((!erreur.equals("")) && (!erreur.equals("agenda.nbResaInvalide"))) {
                    final ActionMessages msgErreurs =
                        new ActionMessages();
                    msgErreurs.add(
                        erreur,
                        new ActionMessage(new StringBuffer("oracle.erreur.")
                            .append(erreur).toString()));
                    // enregistrer le message d'erreur
                    saveErrors(pObjRequest, msgErreurs);
                }
           }
            else
            {
                // Existing fiche: all values come from the form; no duplicate check and no
                // controls.
                idCreneau = frm.getString("IDCRENEAUSELECTIONNE");
                newNbElements = frm.getString("NEWNBELEMENTS");
                message = frm.getString("MESSAGE");
                affichageCreneauComplet = frm.getString("AFFICHAGECRENEAUCOMPLET");
                // on supprime au préalable la réservation sélectionnée, si elle est celle de l'utilisateur courant
                String idResa = frm.getString("IDRESERVATIONSELECTIONNE"); 
                FicheAgenda resa = null;
                // Same delete-then-restore guard as the creation path, so a failed appointment
                // does not lose the user's reservation.
                if (idResa != null && !idResa.equals("")) {
                    resa = BsAgenda.chargerFicheAgenda(new Integer(idResa));
                    erreur = BsAgenda.effacerReservation(new Integer(idResa), utilisateurCourant);
                    if (!erreur.equals("")) resa = null;
                }
                
                if (!erreur.equals(""))
                    pObjRequest.setAttribute("fiche_messageErreur", 
                    "Erreur avec la base de données. Contactez votre Administrateur !<br>");

                // récupérer puis retirer de la session la map de paiement de l'agenda
                HashMap map = (HashMap)session.getAttribute("fiche_agenda_paiment_map");
                session.removeAttribute("fiche_agenda_paiment_map");
                
                // Existing-fiche variant with the fiche and the payment map but no appelant.
                erreur = BsAgenda.ajouterRdvOuInscription(
                            new Integer(idCreneau),
                            (newNbElements.equals("")) ? null : new Integer(newNbElements),
                            utilisateurCourant,
                            false,
                            fiche,
                            map);
                // la réservation supprimée est reprise si le rendez-vous n'a pu être pris
                if (!erreur.equals("") && resa != null)
                    BsAgenda.ajouterReservation(resa.getAgendaParamNb().getIdAgendaParamNb(), resa.getNbFicheAgenda(), utilisateurCourant, false, null, null);
                
                // Same error mapping as the creation path: nbResaInvalide as a key of its own,
                // other errors under "oracle.erreur.".
                if (erreur.equals("agenda.nbResaInvalide")) {
                    final ActionMessages msgErreurs =
                        new ActionMessages();
                    msgErreurs.add(erreur, new ActionMessage(erreur));
                    // enregistrer los messages d'erreur
                    saveErrors(pObjRequest, msgErreurs);
                }
                if ((!erreur.equals("")) && (!erreur.equals("agenda.nbResaInvalide"))) {
                    final ActionMessages msgErreurs =
                        new ActionMessages();
                    msgErreurs.add(
                        erreur,
                        new ActionMessage(
                            new StringBuffer("oracle.erreur.")
                            .append(erreur)
                            .toString()));
                    // enregistrer los messages d'erreur
                    saveErrors(pObjRequest, msgErreurs);
                }
                
                // Notification only on success with MESSAGE "ok", using the same three-part slot
                // text as the other handlers.
                if (erreur.equals("") && message.equals("ok")) {
                    String[] tab = new String[3];           
                    StringTokenizer st = new StringTokenizer(affichageCreneauComplet, "|");
                    int i = 0;
                    while (st.hasMoreTokens()) {
                        tab[i] = st.nextToken();
                        i++;
                    }   
                     
                    final String objetMsg = 
                       new StringBuffer("Ajout de rendez-vous pour le ").append(tab[0]).toString();
                    final String texteMsg =
                        new StringBuffer("Un rendez-vous supplémentaire a été pris pour le ")
                        .append(tab[0])
                        .append(".\nIl concerne l'intervention n° ")
                        .append(FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()))
                        .append(",\nsur ").append(tab[2])
                        .append(" et l'intervalle ")
                        .append(tab[1])
                        .append(".").toString();
                            
                    envoyerMessageUserServiceActif(fiche,
                                                   affichageCreneauComplet,
                                                   objetMsg,
                                                   texteMsg,
                                                   utilisateurCourant);
                }
            }
            
            // 4 - on rafraichi les créneaux et son affichage
            rechercherCreneaux(frm, pObjRequest);
            // 5 - charger les listes et critères de l'agenda
            chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);
            
            return pObjMapping.findForward("afficherFicheRdv");
        }

    /**
     * Sends one urgent message, created now by the current user and attached to the fiche, to
     * every user returned by BsCommun.chargerListUtilisateurActifByService for the service of the
     * fiche's agenda. The affichageCreneauComplet argument is not read; callers put the slot
     * details into objetMsg and texteMsg themselves.
     */
    public void envoyerMessageUserServiceActif(Fiche fiche,
                                             String affichageCreneauComplet,
                                             String objetMsg,
                                             String texteMsg,
                                             Utilisateur utilisateurCourant){
        // The fiche must have a nomenclature, an agenda and a service, all dereferenced without
        // checks.
        final Agenda agenda = fiche.getNomenclature().getAgenda();
            
        final Vector vctDestinataires = new Vector();
        final Service service = agenda.getService();
        // The List is copied element by element into a Vector because BsCommun.envoyerMessage
        // receives the recipients as a Vector.
        final List listDestinataires =
          BsCommun.chargerListUtilisateurActifByService(service.getIdService());
        final Iterator iterator = listDestinataires.iterator(); //parcourir la liste
        while (iterator.hasNext()) {
          final Utilisateur utilisateur = (Utilisateur) iterator.next();
          vctDestinataires.add(utilisateur);
        }    
        final Message message = new Message();
        message.setDtCreation(new Date());
        message.setCreateur(utilisateurCourant);
        message.setObjet(objetMsg);
        message.setTxtMessage(texteMsg);
        message.setPriorite(GlobalConst.PARAM_APPLI.getPrioriteUrgent());
        // The initial recipient is the service's label, not a user.
        message.setDestInit(service.getLibService());
        message.setFiche(fiche);
         
        BsCommun.envoyerMessage(message, vctDestinataires);

    }

	/**
	 * Recomputes the slots of the stored week under the form's filters and publishes them with the
	 * element selection, which chargerListesEtCriteres then reads. It also sets flags the page
	 * uses: a search was done, slots are selected, and, when no week from today has availability
	 * under the same filters, "ko" under fiche_creneauHoraireDispo.
	 */
	public void rechercherCreneaux(
		DynaActionForm frm,
		HttpServletRequest pObjRequest) {
	    String idAgenda = frm.getString("AGENDA");

	    Vector vctAgendaElements = null;
        // AGENDA must be numeric; the element list is reloaded from BsAgenda on each call rather
        // than taken from the cache.
        vctAgendaElements = BsAgenda.chargerListElementsByAgenda(new Integer(idAgenda));

        
        Fiche fiche = (Fiche)getAttribute(
            "fiche_fiche_map",
            pObjRequest,
            true);
            
        // The stored week must exist. With the "au" delimiter characters, "D1 au D2" gives start
        // D1 and end D2 after trimming; a week string yielding fewer than two tokens leaves tab[1]
        // null and trim throws.
        String creneauHoraireEncours = (String)getAttribute("fiche_creneauHoraire_map", pObjRequest, true);
        StringTokenizer st = new StringTokenizer(creneauHoraireEncours, "au");
        String[] tab = new String[2];
        int j = 0;
        while (st.hasMoreTokens()) {
            tab[j] = st.nextToken();
            j++;
        }        
        
        String dateDeb = tab[0].trim();
        String dateFin = tab[1].trim();
        

        // les créneaux
        String creneau = frm.getString("CRENEAU");
        String heureDeb = "";
        String heureFin = "";
        // Example: "X-Y" gives heureDeb X and heureFin Y; "tous" leaves both empty; an empty
        // CRENEAU gives no token and sets both to null.
        if(!creneau.equals("tous")){
            final StringTokenizer st2 = new StringTokenizer(creneau, "-");
            final String[] tabHeures = new String[2];
            int i = 0;
            while (st2.hasMoreTokens()) {
                tabHeures[i] = st2.nextToken();
                i++;
            }
            heureDeb = tabHeures[0];
            heureFin = tabHeures[1];
        }

        // les jours
        final Vector vctJours = new Vector();
        String jour = frm.getString("JOUR");
        // Only a real day value adds the pair {jour, "ok"}; "tous", a space or empty leaves the
        // day vector empty.
        if ((!jour.equals("tous")) && (!jour.equals(" ")) && (!jour.equals(""))) {
            String[] tabJour = new String[2];
            tabJour[0] = jour;
            tabJour[1] = "ok";
            vctJours.add(tabJour);
        }

		// DISPONIBLE is passed as submitted: "on" from the checkbox, or the empty string
		// chargerListesEtCriteres sets when the parameter is absent.
		String disponible= frm.getString("DISPONIBLE");

        // récupérer les éléments sélectionnés de l'agenda
        Vector vctEltSelectionnes =
            ActAgenda.recupererElementsSelectionnes(
                vctAgendaElements,
                pObjRequest);

        // premier appelant
        // récup de la nomenclature
        Nomenclature nomenclature = fiche.getNomenclature();
        
        // Same first-appelant rule as chargerListesEtCriteres: the first stored appelant if the
        // array has one, else the one under fiche_appelant_map.
        Appelant premierAppelant = new Appelant();
        Appelant[] appelantExistant = 
            (Appelant[]) getAttribute(
                "fiche_appelants_map",
                pObjRequest,
                true);
        if (appelantExistant != null){
            if (appelantExistant.length == 0)
                premierAppelant = (Appelant)getAttribute("fiche_appelant_map", pObjRequest, true);        
            else
                premierAppelant = appelantExistant[0];
        }
        else
            premierAppelant = (Appelant)getAttribute("fiche_appelant_map", pObjRequest, true);        
            
        // Unlike the reservation queries in the two list loaders, this call passes the week
        // bounds, hours, days and availability, and null where those pass the user id.
        final Vector vctCreneaux =
            BsAgenda.chargerListAgendaParamNbByCriteres(
                new Integer(idAgenda),
                dateDeb,
				dateFin,
                heureDeb,
                heureFin,
                null,
                vctJours,
                vctEltSelectionnes,
                disponible,
                null,
                nomenclature,
                premierAppelant,
                fiche);

        pObjRequest.setAttribute("fiche_vctCreneaux", vctCreneaux);
        // This attribute is the element selection chargerListesEtCriteres needs; its absence there
        // makes that method throw.
        pObjRequest.setAttribute(
            "fiche_vctAgendaElementsSelectionnes",
            vctEltSelectionnes);
        // indique que une recherche à été faite
        pObjRequest.setAttribute("fiche_rechercherSurOnLoad", "ok");
        
        // The search starts at today, whatever week is displayed; only emptiness matters, the week
        // string found is discarded.
        String horaireDispo = BsAgenda.chargerSemaineAvecDispo(new Integer(idAgenda),
                                                               new Date(),
                                                               heureDeb,
                                                               heureFin,
                                                               vctJours,
                                                               vctEltSelectionnes);
        if (horaireDispo.equals("")){
            pObjRequest.setAttribute("fiche_creneauHoraireDispo", "ko");
        }
        
        // indique que des créneaux sont sélectionnés
        pObjRequest.setAttribute("fiche_creneauxSelectionne", "true");
       }

    /**
     * Calls the inherited supprimerFicheLogiquement with the current fiche, the fiche stored under
     * fiche_fiche_init_map and the current user, then refreshes the screen.
     */
    public ActionForward supprimerFicheLogiquement(ActionMapping pObjMapping,
          ActionForm pObjForm,
          HttpServletRequest pObjRequest,
          HttpServletResponse pObjResponse)
          throws IOException, ServletException {
              
        DynaActionForm frm = (DynaActionForm) pObjForm;
    
        // --- récup de la fiche    
        final Fiche fiche = (Fiche)getAttribute("fiche_fiche_map", pObjRequest, true);
        
        // --- récup de la fiche initiale 
        final Fiche ficheInit = (Fiche)getAttribute("fiche_fiche_init_map", pObjRequest, true);
        
        final Utilisateur utilisateurCourant = 
            (Utilisateur)pObjRequest.getSession().getAttribute(
                "global_utilisateurCourant");
    
        // --- suppression logique de la fiche
        supprimerFicheLogiquement(fiche, ficheInit, utilisateurCourant);
        
        // on rafraichi les créneaux
        rechercherCreneaux(frm, pObjRequest);
        // 1- charger les listes et critères de l'agenda
        chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);

        return pObjMapping.findForward("afficherFicheRdv");
    }            
                
    /**
     * Delegates to the inherited copierNumFichePrNumFicheInit with the form and request, then
     * refreshes slots and lists so the appointment screen stays in place.
     */
    public ActionForward copierNumFichePrNumFicheInit(ActionMapping pObjMapping,
                                                             ActionForm pObjForm,
                                                             HttpServletRequest pObjRequest,
                                                             HttpServletResponse pObjResponse)
        throws IOException, ServletException {
                            
        DynaActionForm frm = (DynaActionForm) pObjForm;     
        
        // --- Recopie du num de la fiche courante
        copierNumFichePrNumFicheInit(pObjForm, pObjRequest);
        
        // on rafraichi les créneaux
        rechercherCreneaux(frm, pObjRequest);
        // 1- charger les listes et critères de l'agenda
        chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);
            
        return pObjMapping.findForward("afficherFicheRdv");
    }            
                
    /**
     * Delegates to the inherited copierNomenclature with the request, then refreshes;
     * chargerListesEtCriteres re-reads the agenda from the fiche's nomenclature.
     */
    public ActionForward copierNomenclature(ActionMapping pObjMapping,
                                            ActionForm pObjForm,
                                            HttpServletRequest pObjRequest,
                                            HttpServletResponse pObjResponse)
            throws IOException, ServletException {
                    
        DynaActionForm frm = (DynaActionForm) pObjForm;     
                
        // --- Recopie des champs de la nomenclature
        copierNomenclature(pObjRequest);
                
        // on rafraichi les créneaux
        rechercherCreneaux(frm, pObjRequest);
        // 1- charger les listes et critères de l'agenda
        chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);
                    
        return pObjMapping.findForward("afficherFicheRdv");
    }            
        
        /**
         * Sets the selected appointment's status back to ENCOURS, the reverse of annuler, but
         * without any notification; errors show the generic database message and the screen is
         * refreshed in every case.
         */
        public ActionForward remettreEnCours(ActionMapping pObjMapping,
                     ActionForm pObjForm,
                     HttpServletRequest pObjRequest,
                     HttpServletResponse pObjResponse)
                     throws IOException, ServletException {

            DynaActionForm frm = (DynaActionForm) pObjForm;            
           // récupération de la session
           final HttpSession session = pObjRequest.getSession();
            // réupération de l'utilisateur courant
           final Utilisateur utilisateurCourant = 
                       (Utilisateur) session.getAttribute("global_utilisateurCourant");
            
            String erreur = "";
            String idRdv = "";
            idRdv = frm.getString("IDRDVSELECTIONNE");

            // IDRDVSELECTIONNE must be numeric; an empty result string means the status was
            // changed.
            erreur = BsAgenda.modifierStatutRdvOuInscription(
                new Integer(idRdv),
                FicheAgendaStatut.ENCOURS,
                utilisateurCourant);

            if (!erreur.equals(""))
                 pObjRequest.setAttribute("fiche_messageErreur", 
                     "Erreur avec la base de données. Contactez votre Administrateur !<br>");

            // 4 - on rafraichi les créneaux et son affichage
            rechercherCreneaux(frm, pObjRequest);
            // 5 - charger les listes et critères de l'agenda
            chargerListesEtCriteres(pObjMapping, frm, pObjRequest, pObjResponse);
                
            return pObjMapping.findForward("afficherFicheRdv");
        }
}
