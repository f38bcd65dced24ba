/*
 * Struts dispatch action for agenda time slots. It lists the agendas the current user may see,
 * searches slots by criteria, creates slots over a date range for chosen weekdays, and deletes a
 * slot or changes its count. Which agendas are in scope comes from the session attributes
 * "global_utilisateurCourant" and "global_vctServiceFils", and isCreneauAutorise applies the same
 * rule to a single slot. Each create, delete or change ends by calling rechercher, which reruns
 * the slot search and reloads the agenda list into request attributes before forwarding to
 * "afficherListeAgenda". An empty AGENDA form field skips most of the work.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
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
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsAgenda;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaNonOuvre;
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.AgendaParamNb;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;

/**
 * DispatchAction runs the public method whose name arrives in the request parameter set in the
 * action mapping, so each ActionForward method here is an entry point.
 */
public class ActAgenda extends DispatchAction{


	/**
	 * Affichage de la liste des agenda
	 */
	public ActionForward chargerListeAgenda(ActionMapping mapping,
		    						ActionForm form,
		    						HttpServletRequest request,
		    						HttpServletResponse response)
								   throws IOException,
								   		  ServletException {

	    DynaActionForm frm = (DynaActionForm ) form;

		HttpSession session = request.getSession();
		Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
		Vector vctServiceFils = (Vector)session.getAttribute("global_vctServiceFils");

		Vector vctTemp = new Vector();

		// When the user's service is not responsible for agendas, vctTemp stays empty and is
		// passed unchanged to chargerListAgenda.
		boolean serviceResponsableAgenda = FonctionUtil.isServiceResponsableAgenda(utilisateurCourant, GlobalConst.PARAM_APPLI, vctServiceFils);

		if (serviceResponsableAgenda) {
			// A TRUE agenda parameter widens the scope to every child service held in the session,
			// using that same Vector. Otherwise the scope is only the user's own service.
			if (utilisateurCourant.getService().getParamAgenda().equals(BooleanUtil.TRUE) ) {
				vctTemp = vctServiceFils;
			}
			else {
				Service service = utilisateurCourant.getService();
				vctTemp.add(service);
			}
		}

		Vector vctAgendas = BsAgenda.chargerListAgenda(vctTemp);
		// Element 0 of the result holds the agenda ids and element 1 the matching labels, as
		// parallel String arrays.
		frm.set("IDAGENDA", (String[])vctAgendas.get(0));
		frm.set("LIBAGENDA", (String[])vctAgendas.get(1));

		String idAgenda = frm.getString("AGENDA");
		// Only a non-empty AGENDA loads the agenda and its elements. The id must parse as an
		// integer, or new Integer throws NumberFormatException.
		if (!idAgenda.equals("")){
			request.setAttribute("agenda_agendaSelectionne", "true");
			Agenda agenda = BsAgenda.chargerAgenda(new Integer(idAgenda));
			Vector vctAgendaElements = BsAgenda.chargerListElementsByAgenda(new Integer(idAgenda));
			request.setAttribute("agenda_vctAgendaElements", vctAgendaElements);
			request.setAttribute("agenda_agendaCourant", agenda);
		}

		// Clearing the date and hour fields here is the only difference from
		// chargerListeAgendaEtCriteres, which keeps them so a search result is shown with the
		// criteria that produced it.
		razChampsHeureEtDate(frm);
		return mapping.findForward("afficherListeAgenda");
	}

	/**
	 * Sauvegarde des criteres saisis par l'utilisateur
	 */
	public ActionForward chargerListeAgendaEtCriteres(ActionMapping mapping,
		    						ActionForm form,
		    						HttpServletRequest request,
		    						HttpServletResponse response)
								   throws IOException,
								   		  ServletException {

	    DynaActionForm frm = (DynaActionForm ) form;

		HttpSession session = request.getSession();
		Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
		Vector vctServiceFils = (Vector)session.getAttribute("global_vctServiceFils");

		Vector vctTemp = new Vector();

		boolean serviceResponsableAgenda = FonctionUtil.isServiceResponsableAgenda(utilisateurCourant, GlobalConst.PARAM_APPLI, vctServiceFils);

		if (serviceResponsableAgenda) {
			if (utilisateurCourant.getService().getParamAgenda().equals(BooleanUtil.TRUE) ) {
				vctTemp = vctServiceFils;
			}
			else {
				Service service = utilisateurCourant.getService();
				vctTemp.add(service);
			}
		}

		Vector vctAgendas = BsAgenda.chargerListAgenda(vctTemp);
		frm.set("IDAGENDA", (String[])vctAgendas.get(0));
		frm.set("LIBAGENDA", (String[])vctAgendas.get(1));

		String idAgenda = frm.getString("AGENDA");
		if (!idAgenda.equals("")){
			request.setAttribute("agenda_agendaSelectionne", "true");
			Agenda agenda = BsAgenda.chargerAgenda(new Integer(idAgenda));
			Vector vctAgendaElements = BsAgenda.chargerListElementsByAgenda(new Integer(idAgenda));
			request.setAttribute("agenda_vctAgendaElements", vctAgendaElements);
			request.setAttribute("agenda_agendaCourant", agenda);
		}

		// The date and hour criteria are left untouched, unlike chargerListeAgenda, so after a
		// search or an update the form still shows what was entered.
		return mapping.findForward("afficherListeAgenda");
	}

	/**
	 * Recherche des creneaux en fonction des criteres saisis par l'utilisateur
	 */
	public ActionForward rechercher(ActionMapping	mapping,
								    ActionForm 		form,
								    HttpServletRequest request,
								    HttpServletResponse response)
									throws IOException,
										   ServletException {

		DynaActionForm frm = (DynaActionForm) form;

		// The search runs first and stores its slots as request attributes. The list reload then
		// fills IDAGENDA and LIBAGENDA, and its returned forward is ignored.
		rechercherCreneaux(frm, request);
		chargerListeAgendaEtCriteres(mapping, frm, request, response);
		return mapping.findForward("afficherListeAgenda");
	}

	/**
	 * Ajout des creneaux definis par l'utilisateur
	 */
    public ActionForward ajouter(ActionMapping mapping,
        	    								ActionForm form,
        	    								HttpServletRequest request,
        	    								HttpServletResponse response)
		    							   throws IOException,
		    							   		  ServletException {

          DynaActionForm frm = (DynaActionForm) form;
          String idAgenda = frm.getString("AGENDA");

          // Nothing is created unless an agenda is selected and NBELEMENTS is filled in. The page
          // is still refreshed by rechercher at the end.
          if (!idAgenda.equals("") && frm.getString("NBELEMENTS") != null && !frm.getString("NBELEMENTS").equals("")) {
		  	  String nbElements = frm.getString("NBELEMENTS");
		  	  // Each checked day maps to its Calendar.DAY_OF_WEEK number, from Sunday as 1 to
		  	  // Saturday as 7. An unchecked day gets -1, which can never equal a DAY_OF_WEEK
		  	  // value.
		  	  int dimanche = ((frm.getString("DIMANCHE")) != null && !frm.getString("DIMANCHE").equals(""))?1:-1;
		  	  int lundi = ((frm.getString("LUNDI")) != null && !frm.getString("LUNDI").equals(""))?2:-1;
			  int mardi = ((frm.getString("MARDI")) != null && !frm.getString("MARDI").equals(""))?3:-1;
			  int mercredi = ((frm.getString("MERCREDI")) != null && !frm.getString("MERCREDI").equals(""))?4:-1;
			  int jeudi = ((frm.getString("JEUDI")) != null && !frm.getString("JEUDI").equals(""))?5:-1;
			  int vendredi = ((frm.getString("VENDREDI")) != null && !frm.getString("VENDREDI").equals(""))?6:-1;
			  int samedi = ((frm.getString("SAMEDI")) != null && !frm.getString("SAMEDI").equals(""))?7:-1;
			  String dateDeb = frm.getString("DATEDEB");
			  String dateFin = frm.getString("DATEFIN");
			  String heureDeb = frm.getString("HEUREDEB");
			  String heureFin = frm.getString("HEUREFIN");

			  Agenda agendaCourant = new Agenda(new Integer(idAgenda));
			  AgendaParamNb agendaParamNb = null;
		      Vector vctAgendaParamNb = new Vector();
		      // on va creer les AgendaParamNb
			  Date dateD = FonctionUtil.formatDate(dateDeb);
			  Date dateF = FonctionUtil.formatDate(dateFin);

			  Calendar calendar = Calendar.getInstance();
			  calendar.setTime(dateD);
			  // compareTo <= 0 makes the end date inclusive. For example, a seven-day range with
			  // Monday and Wednesday checked produces at most two slot definitions, one per
			  // matching day.
			  while (calendar.getTime().compareTo(dateF)<=0) {
			      int jourATraite = calendar.get(Calendar.DAY_OF_WEEK);

			      if (jourATraite == dimanche
			              || jourATraite == lundi
			              || jourATraite == mardi
			              || jourATraite == mercredi
			              || jourATraite == jeudi
			              || jourATraite == vendredi
			              || jourATraite == samedi) {

			          // verifier que ce jour n'est pas dans les AgendaNonOuvre
			          AgendaNonOuvre agendaNonOuvre = null;
			           // A non-null result means the date is a non-working day for this agenda, so
			           // no slot is built for it.
			           agendaNonOuvre = BsAgenda.chargerAgendaNonOuvre(agendaCourant, calendar.getTime());
				      if (agendaNonOuvre==null) {
				          // on traite ce jour cette date
				    	  agendaParamNb = new AgendaParamNb();
				    	  agendaParamNb.setAgenda(agendaCourant);
				    	  agendaParamNb.setDtRdv(calendar.getTime());

				          // Start and end times are placed on today's date. Only HOUR_OF_DAY and
				          // MINUTE are set, so seconds and milliseconds keep the current clock
				          // values.
				          Date testDate = new Date();
				          Calendar calendarHD = Calendar.getInstance();
				          //  Heure de debut
				          calendarHD.setTime(testDate);
				      	  // The hour is split on ":". For example, "09:30" gives tab {"09","30"},
				      	  // which sets hour 9 and minute 30. Three parts overflow the two-cell
				      	  // array with ArrayIndexOutOfBoundsException. A single part leaves tab[1]
				      	  // null, and new Integer then throws NumberFormatException.
				      	  StringTokenizer st = new StringTokenizer(heureDeb, ":");
				      	  String tab[]=new String[2];
						  int k=0;
						  while(st.hasMoreTokens()){
						    tab[k]=st.nextToken();k++;
						  }
					      calendarHD.set(Calendar.HOUR_OF_DAY, new Integer(tab[0]).intValue());
					      calendarHD.set(Calendar.MINUTE, new Integer(tab[1]).intValue());
				    	  agendaParamNb.setHeureDeb(calendarHD.getTime());

				          Calendar calendarHF = Calendar.getInstance();
				          // Heure de fin
				          calendarHF.setTime(testDate);
				      	  st = new StringTokenizer(heureFin, ":");
				      	  tab=new String[2];
						  k=0;
						  while(st.hasMoreTokens()){
						    tab[k]=st.nextToken();k++;
						  }
					      calendarHF.set(Calendar.HOUR_OF_DAY, new Integer(tab[0]).intValue());
					      calendarHF.set(Calendar.MINUTE, new Integer(tab[1]).intValue());
				    	  agendaParamNb.setHeureFin(calendarHF.getTime());

				    	  // Every generated slot gets the same NBELEMENTS count.
				    	  agendaParamNb.setNb(new Integer(nbElements));
				    	  vctAgendaParamNb.add(agendaParamNb);
				      }

			      }
			      // Adding one to DATE relies on the default lenient Calendar to roll over month
			      // and year ends. For example, 31 January becomes 1 February.
			      calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
			  }

			  Vector vctAgendaElements = BsAgenda.chargerListElementsByAgenda(new Integer(idAgenda));
			  // The selected elements are read from the ELEMENTi request parameters and then
			  // turned into the list of values used to create slots.
			  Vector vctEltSelectionnes = recupererElementsSelectionnes(vctAgendaElements, request);

			  // Creation de la liste des valeurs pour le nombre de creneaux a creer
			  Vector vctListeValeurUtilCreneauxACreer = BsAgenda.chargerListValeurUtilCreneauxACreer(vctEltSelectionnes, new Integer(idAgenda));

			  // When no day in the range matched a checked weekday outside the non-working days,
			  // the error "frmAgenda.errCreneaux" is saved and nothing is persisted.
			  if (vctAgendaParamNb.isEmpty()) {
				  ActionMessages msgErreurs = new ActionMessages();
		          msgErreurs.add("errCreneaux", new ActionMessage("frmAgenda.errCreneaux"));
				  this.saveErrors(request, msgErreurs);
			  }
			  else {
				  // The slot definitions and the element value list are handed to the service
				  // layer together.
				  BsAgenda.ajouterCreneaux(vctAgendaParamNb, vctListeValeurUtilCreneauxACreer);
			  }
          }

          // The search is rerun so the response shows the slots as they stand after the insert.
          rechercher(mapping, frm, request, response);
          return mapping.findForward("afficherListeAgenda");
    }
   /**
    * Suppression des creneaux
    */
    public ActionForward supprimer(ActionMapping mapping,
        	    								ActionForm form,
        	    								HttpServletRequest request,
        	    								HttpServletResponse response)
		    							   throws IOException,
		    							   		  ServletException {

          DynaActionForm frm = (DynaActionForm) form;
          String idAgenda = frm.getString("AGENDA");
          // erreur stays "" when no agenda is selected. Otherwise it takes the result of the
          // authorization or the delete.
          String erreur = "";

          if (!idAgenda.equals("")) {
		  	  String idCreneau = frm.getString("IDCRENEAU");
		  	  // The authorization check runs first, so effacerCreneau is only called for a slot in
		  	  // the user's scope. A refused slot yields "valInvalide".
		  	  erreur = isCreneauAutorise(request, idCreneau) ? BsAgenda.effacerCreneau(new Integer(idCreneau)) : "valInvalide";
          }

          // A non-empty code becomes a message key prefixed with "oracle.erreur.". For example,
          // "valInvalide" becomes "oracle.erreur.valInvalide".
          if (!erreur.equals("")) {
			  	ActionMessages msgErreurs = new ActionMessages();
			      msgErreurs.add(erreur, new ActionMessage(new StringBuffer("oracle.erreur.").append(erreur).toString()));
				  this.saveErrors(request, msgErreurs);
		  }

          rechercher(mapping, frm, request, response);
          return mapping.findForward("afficherListeAgenda");
    }

    /**
     * Modification du nombre de Rdv par creneau
     */
    public ActionForward modifier(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
        throws IOException,
        ServletException {

    	DynaActionForm frm = (DynaActionForm) form;
    	String idAgenda = frm.getString("AGENDA");
    	String erreur = "";

    	if (!idAgenda.equals("")) {
    		String idCreneau = frm.getString("IDCRENEAU");
    		String newNbElements = frm.getString("NEWNBELEMENTS");
    		// Both IDCRENEAU and NEWNBELEMENTS must parse as integers. As in supprimer, the update
    		// only runs after the slot passes the scope check.
    		erreur = isCreneauAutorise(request, idCreneau) ? BsAgenda.modifierCreneau(new Integer(idCreneau), new Integer(newNbElements)) : "valInvalide";
    	}

    	// This one code is already a full message key, so it is saved as is.
    	if (erreur.equals("agendaEtInscription.parametre.nbModifInvalide")) {
    		ActionMessages msgErreurs = new ActionMessages();
    		msgErreurs.add(erreur, new ActionMessage(erreur));
    		this.saveErrors(request, msgErreurs);
    	}

    	// Any other non-empty code gets the "oracle.erreur." prefix, as in supprimer.
    	if (!erreur.equals("")&&!erreur.equals("agendaEtInscription.parametre.nbModifInvalide")) {
    		ActionMessages msgErreurs = new ActionMessages();
    		msgErreurs.add(erreur, new ActionMessage(new StringBuffer("oracle.erreur.").append(erreur).toString()));
    		this.saveErrors(request, msgErreurs);
    	}

    	rechercher(mapping, frm, request, response);
    	return mapping.findForward("afficherListeAgenda");
    }

    /**
     * Le creneau est-il dans un agenda de la liste de l'utilisateur courant :
     * tous si ses services ne sont responsables d'aucun agenda, sinon ceux de ses services
     */
    private boolean isCreneauAutorise(HttpServletRequest request, String idCreneau) {
        HttpSession session = request.getSession();
        Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
        Vector vctServiceFils = (Vector)session.getAttribute("global_vctServiceFils");
        // A user whose service is not responsible for agendas may act on any slot, and the slot is
        // not even loaded.
        if (!FonctionUtil.isServiceResponsableAgenda(utilisateurCourant, GlobalConst.PARAM_APPLI, vctServiceFils)) {
            return true;
        }
        Vector vctTemp = vctServiceFils;
        // The scope is built the same way as in chargerListeAgenda: all child services when the
        // agenda parameter is TRUE, otherwise only the user's own service.
        if (!utilisateurCourant.getService().getParamAgenda().equals(BooleanUtil.TRUE)) {
            vctTemp = new Vector();
            vctTemp.add(utilisateurCourant.getService());
        }
        AgendaParamNb creneau = BsAgenda.chargerAgendaParamNb(new Integer(idCreneau));
        // An unknown slot id is refused. Otherwise the slot's agenda id must belong to one of the
        // services in scope.
        return creneau != null && FonctionUtil.isServiceAdminAgenda(vctTemp, creneau.getAgenda().getIdAgenda());
    }

    /**
     * Recherche des creneaux d'un agenda par criteres
     */
    public void rechercherCreneaux(DynaActionForm frm, HttpServletRequest request) {
        String idAgenda = frm.getString("AGENDA");

        // With no agenda selected, no search attributes are set and the page shows no slot list.
        if (!idAgenda.equals("")) {
	        Vector vctAgendaElements = BsAgenda.chargerListElementsByAgenda(new Integer(idAgenda));
			String dateDeb = frm.getString("DATEDEB");
			String dateFin = frm.getString("DATEFIN");
			String heureDeb = frm.getString("HEUREDEB");
			String heureFin = frm.getString("HEUREFIN");
			String nb = frm.getString("NBELEMENTS");
			// vctJours holds {dayName, "ok"} pairs in Monday-to-Sunday order. This differs from
			// ajouter, which matches days by their Calendar numbers.
			Vector vctJours = new Vector();
			String lundi = ((frm.getString("LUNDI")) != null && !frm.getString("LUNDI").equals(""))?"lundi":"";
			String mardi = ((frm.getString("MARDI")) != null && !frm.getString("MARDI").equals(""))?"mardi":"";
			String mercredi = ((frm.getString("MERCREDI")) != null && !frm.getString("MERCREDI").equals(""))?"mercredi":"";
			String jeudi = ((frm.getString("JEUDI")) != null && !frm.getString("JEUDI").equals(""))?"jeudi":"";
			String vendredi = ((frm.getString("VENDREDI")) != null && !frm.getString("VENDREDI").equals(""))?"vendredi":"";
			String samedi = ((frm.getString("SAMEDI")) != null && !frm.getString("SAMEDI").equals(""))?"samedi":"";
			String dimanche = ((frm.getString("DIMANCHE")) != null && !frm.getString("DIMANCHE").equals(""))?"dimanche":"";
			if (!lundi.equals("")) { String[] tabLundi = {"lundi","ok"}; vctJours.add(tabLundi); }
			if (!mardi.equals("")) { String[] tabMardi = {"mardi","ok"}; vctJours.add(tabMardi); }
			if (!mercredi.equals("")) { String[] tabMercredi = {"mercredi","ok"}; vctJours.add(tabMercredi); }
			if (!jeudi.equals("")) { String[] tabJeudi = {"jeudi","ok"}; vctJours.add(tabJeudi); }
			if (!vendredi.equals("")) { String[] tabVendredi = {"vendredi","ok"}; vctJours.add(tabVendredi); }
			if (!samedi.equals("")) { String[] tabSamedi = {"samedi","ok"}; vctJours.add(tabSamedi); }
			if (!dimanche.equals("")) { String[] tabDimanche = {"dimanche","ok"}; vctJours.add(tabDimanche); }

			// Recuperation des elements de l'agenda qui ont ete selectionnes
			Vector vctEltSelectionnes = recupererElementsSelectionnes(vctAgendaElements, request);
			// NBELEMENTS is passed as null when blank, so it only filters when filled in. The
			// trailing arguments are always an empty string and four nulls.
			Vector vctCreneaux = BsAgenda.chargerListAgendaParamNbByCriteres(new Integer(idAgenda),
					dateDeb,
					dateFin,
					heureDeb,
					heureFin,
					nb!=null&&!nb.equals("")?new Integer(nb):null,
					vctJours,
					vctEltSelectionnes,
					"", null, null, null, null);
			// These three attributes feed the slot list on "afficherListeAgenda". The "true" flag
			// marks that a search ran.
			request.setAttribute("agenda_vctCreneaux", vctCreneaux);
			request.setAttribute("agenda_vctAgendaElementsSelectionnes", vctEltSelectionnes);
			request.setAttribute("agenda_creneauxSelectionne", "true");
        }
    }

    /**
     * RAZ des champs heure et date saisies
     */
	public void razChampsHeureEtDate(DynaActionForm frm) {
       	// Only the date and hour fields are cleared. AGENDA, NBELEMENTS and the day checkboxes
       	// keep their values.
       	frm.set("DATEDEB",null);
       	frm.set("DATEFIN",null);
       	frm.set("HEUREDEB",null);
       	frm.set("HEUREFIN",null);
      }

	/**
	 * Request parameters ELEMENT0 to ELEMENTn-1 correspond by position to the agenda's elements. A
	 * missing or empty value is skipped, "00" is replaced by the id of the AgendaParam at that
	 * position, and any other value is added as is. For example, with three elements,
	 * ELEMENT0="00", ELEMENT1="" and ELEMENT2="17" give [that element's id, "17"].
	 */
	public static Vector recupererElementsSelectionnes(Vector vctAgendaElements, HttpServletRequest request) {
	  Vector vctValeurs = new Vector();
      for (int i=0; i<vctAgendaElements.size(); i++) {
          if (request.getParameter("ELEMENT"+i)!=null) {
            if (!request.getParameter("ELEMENT"+i).equals("") && !request.getParameter("ELEMENT"+i).equals("00")) {
            	vctValeurs.add(request.getParameter("ELEMENT"+i));
            }
            else if (request.getParameter("ELEMENT"+i).equals("00")) {
            	// C'est la premiere case a cocher : il faut recuperer tous les id des AgendaParam de cette dimension
            	// afin d'avoir tous les AgendaParamNb qui reference ce parametre
            	AgendaParam agendaParam = (AgendaParam)vctAgendaElements.get(i);
            	// The cast requires each entry of vctAgendaElements to be an AgendaParam, at least
            	// at any position where "00" is submitted.
            	vctValeurs.add(agendaParam.getIdAgendaParam().toString());
            }
          }
      }
      // The returned Vector holds only Strings, in element order. It is empty when nothing was
      // selected.
      return vctValeurs;
	 }

}
