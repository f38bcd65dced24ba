/*
 * Serves a Struts page where a user picks an agenda, browses its time slots week by week, and
 * books or cancels reservations. chargerListeAgendaConsult is the entry point. When an agenda is
 * selected, it puts the agenda, its elements, its payment types and a starting week into the
 * session. Every other action relies on that session state, so it must have run first. The
 * week-navigation actions rewrite agenda_creneauHoraire, then call rechercherCreneaux to query
 * that week's slots and chargerListeAgendaConsultEtCriteres to reload the user's reservations. All
 * actions forward to the same page.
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
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;

/**
 * As a DispatchAction, each public method taking the mapping, form, request and response is an
 * entry point, chosen by a request parameter named in the Struts mapping; calculDateMin and
 * rechercherCreneaux are helpers shared by those entry points.
 */
public class ActAgendaConsult extends DispatchAction {

    /**
     * Prepares the consultation page: with no agenda chosen it only fills the agenda list; with
     * AGENDA set it loads that agenda's criteria lists, the user's reservations and an initial
     * week, and may run a first search.
     */
    public ActionForward chargerListeAgendaConsult(ActionMapping mapping, ActionForm form,
                                                   HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        DynaActionForm frm = (DynaActionForm)form;

        HttpSession session = request.getSession();
        // Every method that uses the current user assumes this attribute was stored at login; a
        // null here fails at the first call on it.
        Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
        Vector vctServiceFils = (Vector) session.getAttribute("global_vctServiceFils");
        //R‚cup‚ration de la liste des agendas ‚ditables par l'utilisateur courant
        Vector vctTemp = new Vector();
        // The element ids from global_vctServiceFils are passed on only when the user's service is
        // responsible for agendas; otherwise the empty vector is passed to the agenda list query.
        boolean serviceResponsableAgenda = FonctionUtil.isServiceResponsableAgenda(utilisateurCourant,GlobalConst.PARAM_APPLI,vctServiceFils);
        if(serviceResponsableAgenda)
            vctTemp=vctServiceFils;
        Vector vctAgendas = (Vector)session.getAttribute("agenda_vctListeAgendas");
        // The agenda list is queried once per session and then reused, so the form's id and label
        // arrays are filled only on this first load.
        if(vctAgendas==null) {
            vctAgendas = BsAgenda.chargerListAgenda(vctTemp);
            session.setAttribute("agenda_vctListeAgendas",vctAgendas);

            // Index 0 of the returned vector holds the ids and index 1 the labels, as parallel
            // String arrays.
            frm.set("IDAGENDA", (String[])vctAgendas.get(0));
            frm.set("LIBAGENDA", (String[])vctAgendas.get(1));

           }

        // Users of the operator service start with the availability filter checked.
        if(utilisateurCourant.getService().equals(GlobalConst.PARAM_APPLI.getServiceOperateur())){
            frm.set("DISPONIBLE","on");
        }

        String idAgenda = frm.getString("AGENDA");
        //Si l'utilisateur a sélectionné un agenda
         if(!idAgenda.equals("")){
             request.setAttribute("agenda_agendaSelectionne","true");

             // The agenda is cached in the session so later requests can read it without reloading
             // it.
             Agenda agenda = BsAgenda.chargerAgenda(new Integer(idAgenda));
             session.setAttribute("agenda_agendaCourant",agenda);

             //Calcul du nombre Min de jours pour pouvoir RDV
             calculDateMin(request, frm, agenda);

             //Toutes los listes sont à coupler
             boolean flagChargeListe = true;

             Vector vctAgendaElements = BsAgenda.chargerListElementsByAgenda(new Integer(idAgenda));
             // Later actions read the element list from the session, so this line must run before
             // any search or navigation action.
             session.setAttribute("agenda_vctAgendaElements",vctAgendaElements);

             Vector vctJours = BsAgenda.chargerListJours(new Integer(idAgenda));
             frm.set("IDJOUR",(String[])vctJours.get(0));
             frm.set("LIBJOUR",(String[])vctJours.get(1));
             // When the agenda does not preselect all days, JOUR is set to a single space, which
             // rechercherCreneaux treats as no day filter.
             if(agenda.getSelJour().equals(BooleanUtil.TRUE)){
                 frm.set("JOUR","tous");
             }
             else{
                 frm.set("JOUR"," ");
                 flagChargeListe = false;
             }

             Vector vctCreneaux = BsAgenda.chargerListCreneauxHoraires(new Integer(idAgenda),vctAgendaElements);
             frm.set("IDCRENEAU",(String[])vctCreneaux.get(0));
             frm.set("LIBCRENEAU",(String[])vctCreneaux.get(1));
             if(agenda.getSelCren().equals(BooleanUtil.TRUE)){
                 frm.set("CRENEAU","tous");
             }
             else{
                 frm.set("CRENEAU","");
                 flagChargeListe = false;
             }

             // Any single element that is not preset to 'tous' is enough to cancel the automatic
             // search.
             for(int i=0;i<vctAgendaElements.size();i++){
                 AgendaParam agendaParam = (AgendaParam)vctAgendaElements.get(i);
                 if(!agendaParam.isTous())
                      flagChargeListe = false;
             }

             Vector vctEltsSelectionnes = new Vector();

             // The ids of every element of the agenda are collected as strings, so the reservation
             // query covers them all.
             for(int i=0;i<vctAgendaElements.size();i++){
                 AgendaParam agendaParam = (AgendaParam)vctAgendaElements.get(i);
                 vctEltsSelectionnes.add(agendaParam.getIdAgendaParam().toString());
             }

             // Passing the current user's id limits the result to that user's own reservations for
             // this agenda.
             Vector vctReservations = BsAgenda.chargerListAgendaParamNbByCriteres(new Integer(idAgenda),
                       "","","","",null,null,vctEltsSelectionnes,"",utilisateurCourant.getIdUtilisateur(),null,null,null);
             request.setAttribute("agenda_vctReservations",vctReservations);

              //R‚cup‚ration semaine contenant un cr‚neau disponible
              Date dateCreneauxHoraires = new Date();
              // Looks for the first week from today with a free slot, with no hour, day or element
              // filter. An empty string means none was found, and the current week is used
              // instead.
              String creneauxHoraires = BsAgenda.chargerSemaineAvecDispo(agenda.getIdAgenda(),dateCreneauxHoraires,"","",new Vector(),new Vector());
              if(creneauxHoraires.equals(""))
                  creneauxHoraires = FonctionUtil.getSemaineCourante(dateCreneauxHoraires);
              // The stored week string is later split on the characters 'a' and 'u' by
              // rechercherCreneaux and the navigation methods, so its format must stay in step
              // with FonctionUtil.
              session.setAttribute("agenda_creneauHoraire",creneauxHoraires);
              // Clears the chosen-day field so the 'semaine' action only acts on a date the user
              // picks afterwards.
              frm.set("CRENEAUHORAIRE","");

             //Toutes les listes de critères sont à 'tous' : traité comme une recherche
             if(flagChargeListe){
                 // Passing true makes the search use all of the agenda's elements instead of the
                 // checkboxes in the request, which were never submitted on this first load.
                 rechercherCreneaux(frm,request,true);
             }    

             //Types de paiement de l'agenda courant
             Vector vctPaiementType = BsAgenda.chargerListPaiementTypeByIdAgenda(new Integer(idAgenda));
             // The payment types are kept for the page; a chosen PAIEMENTTYPE value is read as a
             // day count by calculDateMin.
             session.setAttribute("agenda_vctPaiementType",vctPaiementType);
         }


        return mapping.findForward("afficherListeAgendaConsult");
    }

    /**
     * Reloads only the current user's reservations for the chosen agenda. It is called after each
     * search, navigation or update, so the list reflects the latest additions and deletions.
     */
    public ActionForward chargerListeAgendaConsultEtCriteres(ActionMapping mapping, ActionForm form,
                                                             HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        DynaActionForm frm = (DynaActionForm)form;

        HttpSession session = request.getSession();
        Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");

        //On r‚cupŠre l'id de l'agenda courant choisi
        String idAgenda = frm.getString("AGENDA");
        if(!idAgenda.equals("")) {
            request.setAttribute("agenda_agendaSelectionne","true");

            // Depends on chargerListeAgendaConsult having stored the element list; without it,
            // size() is called on null.
            Vector vctAgendaElements = (Vector)request.getSession().getAttribute("agenda_vctAgendaElements");

            Vector vctEltsSelectionnes = new Vector();

            for(int i=0;i<vctAgendaElements.size();i++){
                AgendaParam agendaParam = (AgendaParam)vctAgendaElements.get(i);
                vctEltsSelectionnes.add(agendaParam.getIdAgendaParam().toString());
            }

            //Chargement de la vctRéservations récemment mise à jour en modif, suppression ou ajout
            Vector vctReservations = BsAgenda.chargerListAgendaParamNbByCriteres(new Integer(idAgenda),
                    "","","","",null,null,vctEltsSelectionnes,"",utilisateurCourant.getIdUtilisateur(),null,null,null);
            request.setAttribute("agenda_vctReservations",vctReservations);

            // An unchecked checkbox is not sent by the browser, so an absent parameter means the
            // user cleared the filter, and the form value is reset to match.
            if(request.getParameter("DISPONIBLE")==null) {
                frm.set("DISPONIBLE","");
            }
        }

        return mapping.findForward("afficherListeAgendaConsult");
    }
    
    /**
     * Stores in the session the earliest date a reservation may be made, and the day count used to
     * compute it.
     */
    public void calculDateMin(HttpServletRequest request,ActionForm form,Agenda agenda) {

        HttpSession session = request.getSession();
        DynaActionForm frm = (DynaActionForm)form;

        Integer nbJour = agenda.getNbJours();

        // A non-empty PAIEMENTTYPE overrides the agenda's own day count. Otherwise the form is
        // seeded with that count. Example: agenda count 3 with an empty field gives a form value
        // of "3" and nbJour 3; a field value of "1" gives nbJour 1.
        if((frm.get("PAIEMENTTYPE")!=null) && (!frm.getString("PAIEMENTTYPE").equals(""))) {
            nbJour = new Integer(frm.getString("PAIEMENTTYPE"));
        }
        else {
            frm.set("PAIEMENTTYPE",agenda.getNbJours().toString());
        }

        // The one-day step back depends on the agenda's own count, not on nbJour. With agenda
        // count 3 and PAIEMENTTYPE "1", the date is still moved back one day. Calendar's lenient
        // default turns day 0 into the last day of the previous month.
        Calendar calendar =   BsAgenda.calculDateMinRDV(agenda,nbJour);

        //Recul d'un jour de la date min si l'agenda impose plus d'un jour
        if(agenda.getNbJours().intValue()>1)
               calendar.set(Calendar.DATE,calendar.get(Calendar.DATE)-1);

        session.setAttribute("agenda_dateMinRdv",calendar.getTime());
        // Stored as a String, next to the date it produced.
        session.setAttribute("agenda_nbJour",nbJour.toString());
    }


    /**
     * Runs a search with the criteria the user submitted, then reloads the reservations before
     * showing the page again.
     */
    public ActionForward rechercher(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {

        DynaActionForm frm = (DynaActionForm)form;
        rechercherCreneaux(frm,request,false);

        //Chargement de la page avec les donnes chargees dans la precedente fonction
        chargerListeAgendaConsultEtCriteres(mapping,frm,request,response);

        return mapping.findForward("afficherListeAgendaConsult");
    }

    /**
     * Queries the agenda's slots for the week stored in the session, filtered by slot hours, day,
     * availability and elements. It stores the results in request and session. fromListe=true
     * takes every element; false reads the ticked ones from the request. AGENDA must be non-empty,
     * or the Integer conversion throws.
     */
    public void rechercherCreneaux(DynaActionForm frm,HttpServletRequest request,boolean fromListe) {

        String idAgenda = frm.getString("AGENDA");

        //Calcul du nombre de jours Min pour r‚server, au cas o‚ le type de paiement a ‚t‚ modifi‚
        HttpSession session = request.getSession();

        Agenda agenda = BsAgenda.chargerAgenda(new Integer(idAgenda));
        // Recomputed on each search, so a changed payment type moves the minimum date straight
        // away.
        calculDateMin(request,frm,agenda);

        Vector vctAgendaElements = (Vector)request.getSession().getAttribute("agenda_vctAgendaElements");

         //Calcul de la date de dÅbut et de fin … partir de la semaine du cr‚neau horaire choisi
         String creneauHoraireEncours = (String) session.getAttribute("agenda_creneauHoraire");
         // StringTokenizer treats every 'a' and every 'u' as a delimiter, not the word. The stored
         // week must therefore split into exactly two tokens: a third would overrun tab, and only
         // one would leave tab[1] null.
         StringTokenizer st = new StringTokenizer(creneauHoraireEncours, "au");
         String[] tab = new String[2];
         int j = 0;
         while(st.hasMoreTokens())
         {
              tab[j] = st.nextToken();
              j++;
         }
         String dateDeb = tab[0].trim();
         String dateFin = tab[1].trim();

        //R‚cup‚ration du cr‚neau horaire choisi
        String creneau = frm.getString("CRENEAU");
        String heureDeb="";
        String heureFin="";
        // A specific slot is expected as "start-end", split on '-' into two hours. Any value other
        // than 'tous' must have exactly two parts for the same reason as the week string.
        if(!creneau.equals("tous"))
        {
             StringTokenizer tokenizer = new StringTokenizer(creneau, "-");
             String[] tabHeures = new String[2];
             int k = 0;
             while(tokenizer.hasMoreTokens())
             {
                tabHeures[k] = tokenizer.nextToken();
                k++;
             }

             //Chargement des variables demandées
            heureDeb = tabHeures[0];
            heureFin = tabHeures[1];
          }

         //R‚cup‚ration du jour choisi
         Vector vctJours = new Vector();
         String jour = frm.getString("JOUR");
         // 'tous', a single space and an empty string all mean no day filter, which leaves the
         // vector empty. A chosen day is added as a one-entry pair with "ok".
         if(!jour.equals("tous") && !jour.equals(" ") && !jour.equals("")) {
            String[] tabJour = {jour,"ok"};
            vctJours.add(tabJour);
         }

        // Filtre de disponibilité ignoré si le paramètre DISPONIBLE est absent
        String disponible = frm.getString("DISPONIBLE");
        // The form value may still be "on" from an earlier request, so the request parameter
        // decides whether the filter really applies.
        if (request.getParameter("DISPONIBLE")== null){
            disponible="";
        }
        
        //R‚cup‚ration des s‚lections d'‚l‚ments
        Vector vctEltSelectionnes = new Vector();
        // Only the first automatic search, called from chargerListeAgendaConsult, takes all
        // elements; every user-triggered search uses the checkboxes in the request.
        if(fromListe) {
             for(int i=0;i<vctAgendaElements.size();i++){
                     AgendaParam agendaParam = (AgendaParam)vctAgendaElements.get(i);
                     vctEltSelectionnes.add(agendaParam.getIdAgendaParam().toString());
              }
        }
        else{
            vctEltSelectionnes = ActAgenda.recupererElementsSelectionnes(vctAgendaElements,request);
        }

         // Unlike the reservation queries, this one passes no user id, and it passes the week
         // bounds, hours, day, element and availability filters.
         Vector vctCreneaux = BsAgenda.chargerListAgendaParamNbByCriteres(new Integer(idAgenda),dateDeb,dateFin,heureDeb,heureFin,null,vctJours,vctEltSelectionnes,disponible,null,null,null,null);

        //R‚affectation des valeurs dans la requŠte
        request.setAttribute("agenda_vctCreneaux",vctCreneaux);

        request.setAttribute("agenda_vctAgendaElementsSelectionnes",vctEltSelectionnes);
        // The selected elements are put in both scopes: the request serves this page, and the
        // session keeps them for later requests.
        session.setAttribute("agenda_vctAgendaElementsSelectionnes",vctEltSelectionnes);

         //R‚cup‚ration semaine contenant un cr‚neau disponible
        String horaireDispo = BsAgenda.chargerSemaineAvecDispo( new Integer(idAgenda),new Date(),heureDeb,heureFin,vctJours,vctEltSelectionnes);
        if(horaireDispo.equals(""))
        {
            request.setAttribute("agenda_creneauHoraireDispo","ko");
        }

        request.setAttribute("agenda_creneauxSelectionne","true");
    }

////////// NAVIGATION DANS HORAIRES A PARTIR DEL'AFFICHAGE INITIAL ///////////

      public ActionForward semaineSuivante(ActionMapping mapping, ActionForm form,
                                            HttpServletRequest request, HttpServletResponse response)
     throws IOException, ServletException {

            DynaActionForm frm = (DynaActionForm)form;

            //R‚cup‚ration du creneau horaire encours et le mettre … la semaine suivante
            HttpSession session = request.getSession();
            String creneauHoraireEncours = (String) session.getAttribute("agenda_creneauHoraire");
            StringTokenizer st = new StringTokenizer(creneauHoraireEncours, "au");
            String[] tab = new String[2];
            int j = 0;
            while(st.hasMoreTokens())
            {
                        tab[j] = st.nextToken();
                        j++;
            }
            // Only the first date of the stored week is used; the next week string is built from
            // it. The session must hold the new week before rechercherCreneaux runs, because that
            // method reads it from there.
            String horaire = FonctionUtil.getSemaineSuivante(FonctionUtil.formatDate(tab[0].trim()));
            session.setAttribute("agenda_creneauHoraire",horaire);

            rechercherCreneaux(frm,request,false);

            //Chargement de la page avec les donnes chargees dans la precedente fonction
            chargerListeAgendaConsultEtCriteres(mapping,frm,request,response);

            return mapping.findForward("afficherListeAgendaConsult");
      }



     /**
      * Same as semaineSuivante, but moves the stored week back one week.
      */
     public ActionForward semainePrecedente(ActionMapping mapping, ActionForm form,
                                            HttpServletRequest request, HttpServletResponse response)
     throws IOException, ServletException {

            DynaActionForm frm = (DynaActionForm)form;

            //R‚cup‚ration du creneau horaire encours et le mettre … la semaine précédente
            HttpSession session = request.getSession();
            String creneauHoraireEncours = (String) session.getAttribute("agenda_creneauHoraire");

            StringTokenizer st = new StringTokenizer(creneauHoraireEncours, "au");

            String[] tab = new String[2];
            int j = 0;
            while(st.hasMoreTokens()) {
                        tab[j] = st.nextToken();
                        j++;
            }
            String horaire = FonctionUtil.getSemainePrecedente(FonctionUtil.formatDate(tab[0].trim()));
            session.setAttribute("agenda_creneauHoraire",horaire);

            rechercherCreneaux(frm,request,false);

            //Chargement de la page avec les donnes chargees dans la precedente fonction
            chargerListeAgendaConsultEtCriteres(mapping,frm,request,response);

            return mapping.findForward("afficherListeAgendaConsult");
      }

    /**
     * Jumps to the week that contains the date typed into CRENEAUHORAIRE, then searches it.
     */
    public ActionForward semaine(ActionMapping mapping, ActionForm form,
                                         HttpServletRequest request, HttpServletResponse response)
              throws IOException, ServletException {

           DynaActionForm frm = (DynaActionForm)form;

           //R‚cup‚ration de la semaine … partir du creneau horaire choisi
           HttpSession session = request.getSession();
           String jourChoisi = frm.getString("CRENEAUHORAIRE");
           String horaire = FonctionUtil.getSemaineCourante(FonctionUtil.formatDate(jourChoisi));
           session.setAttribute("agenda_creneauHoraire",horaire);

           rechercherCreneaux(frm,request,false);

           //Chargement de la page avec les donnes chargees dans la precedente fonction
           chargerListeAgendaConsultEtCriteres(mapping,frm,request,response);

           return mapping.findForward("afficherListeAgendaConsult");
    }


     /**
      * Jumps to the first week from today that has a free slot under the current filters. If none
      * exists, the previous week is kept and the page is flagged.
      */
     public ActionForward semaineAvecDispo(ActionMapping mapping, ActionForm form,
                                         HttpServletRequest request, HttpServletResponse response)
              throws IOException, ServletException {

           DynaActionForm frm = (DynaActionForm)form;

           //R‚cup‚ration de l'horaire encours pour le conserver en cas d'echec de recherche d'une semaine avec dispo
           HttpSession session = request.getSession();
           // Saved before the lookup so it can be put back when no week with a free slot is found.
           String creneauHoraireEncours = (String) session.getAttribute("agenda_creneauHoraire");

           String idAgenda = frm.getString("AGENDA");

           //R‚cup‚ration du cr‚neau horaire choisi
           String creneau = frm.getString("CRENEAU");
           String heureDeb="";
           String heureFin="";
           // Parses the slot, day and element selections the same way rechercherCreneaux does, so
           // this lookup matches the search that follows.
           if(!creneau.equals("tous"))
           {
                StringTokenizer tokenizer = new StringTokenizer(creneau, "-");
                String[] tabHeures = new String[2];
                int k = 0;
                while(tokenizer.hasMoreTokens())
                {
                   tabHeures[k] = tokenizer.nextToken();
                   k++;
                }
               heureDeb = tabHeures[0];
               heureFin = tabHeures[1];
             }

           //R‚cup‚ration du jour choisi
            Vector vctJours = new Vector();
            String jour = frm.getString("JOUR");
            if(!jour.equals("tous") && !jour.equals(" ") && !jour.equals("")) {
                String[] tabJour = {jour, "ok"};
                vctJours.add(tabJour);
            }

            //R‚cup‚ration des s‚lections d'‚l‚ments
            Vector vctAgendaElements = (Vector)request.getSession().getAttribute("agenda_vctAgendaElements");
            Vector vctEltSelectionnes =ActAgenda.recupererElementsSelectionnes(vctAgendaElements,request);

           String horaire = BsAgenda.chargerSemaineAvecDispo(new Integer(idAgenda),new Date(),heureDeb,heureFin,vctJours,vctEltSelectionnes);
           if(!horaire.equals(""))
               session.setAttribute("agenda_creneauHoraire",horaire);
           else
           {
               // Writing the saved value back keeps the week shown unchanged; the 'ko' flag tells
               // the page why.
               session.setAttribute("agenda_creneauHoraire",creneauHoraireEncours);
               request.setAttribute("agenda_creneauHoraireDispo","ko");
           }

           // rechercherCreneaux runs its own availability lookup with the same filters, so when
           // none is found it sets the same 'ko' flag again.
           rechercherCreneaux(frm,request,false);

           //Chargement de la page avec les donnes chargees dans la precedente fonction
           chargerListeAgendaConsultEtCriteres(mapping,frm,request,response);

           return mapping.findForward("afficherListeAgendaConsult");
       }

    
    /**
     * Books NEWNBELEMENTS places on the selected slot for the current user. It shows any error
     * code returned, then reruns the search and the reservation reload so the page shows the new
     * counts.
     */
    public ActionForward ajouter(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {

        DynaActionForm frm = (DynaActionForm)form;

        String idAgenda = frm.getString("AGENDA");
        String erreur = "";

        if(!idAgenda.equals("")) {
            HttpSession session = request.getSession();
            Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");

            String idCreneau  = frm.getString("IDCRENEAUSELECTIONNE");
            String newNbElements = frm.getString("NEWNBELEMENTS");

            // An empty return means success. Both form values must be numeric strings, or the
            // Integer conversion throws before the booking is attempted.
            erreur = BsAgenda.ajouterReservation(new Integer(idCreneau), new Integer(newNbElements), utilisateurCourant,false,null,null);
        }

        //Cas d'un nombre de réservations invalide
        if(erreur.equals("agenda.consultation.nbResaInvalide")) {
            ActionMessages msgErreurs = new ActionMessages();
            msgErreurs.add(erreur, new ActionMessage(erreur));
            saveErrors(request, msgErreurs);
        }

        //Autres codes d'erreurs
        if(!erreur.equals("") && !erreur.equals("agenda.consultation.nbResaInvalide")) {
            ActionMessages msgErreurs = new ActionMessages();
            msgErreurs.add(erreur, new ActionMessage("oracle.erreur." + erreur));
            saveErrors(request, msgErreurs);
        }
        
        // Runs even when AGENDA was empty, and it needs the session week and elements set by an
        // earlier load.
        rechercherCreneaux(frm,request,false);
        chargerListeAgendaConsultEtCriteres(mapping,frm,request,response);

        return mapping.findForward("afficherListeAgendaConsult");
    }

     /**
      * Cancels the selected reservation, shows any error code returned, then refreshes the slots
      * and the user's reservations.
      */
     public ActionForward supprimer(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request, HttpServletResponse response)
   throws IOException, ServletException {

        DynaActionForm frm = (DynaActionForm)form;

        String idAgenda = frm.getString("AGENDA");

        String erreur = "";
        String idResa = "";
        if(!idAgenda.equals("")) {
            idResa = frm.getString("IDRESERVATIONSELECTIONNE");
            Utilisateur utilisateurCourant = (Utilisateur)request.getSession().getAttribute("global_utilisateurCourant");
            //Suppression de la réservation si elle est celle de l'utilisateur courant
            erreur = BsAgenda.effacerReservation(new Integer(idResa), utilisateurCourant);
        }

        // Any error code is shown through the "oracle.erreur." message prefix; an empty string
        // means the deletion succeeded.
        if(!erreur.equals("")) {
            ActionMessages msgErreurs = new ActionMessages();
            msgErreurs.add(erreur, new ActionMessage("oracle.erreur." + erreur));
            saveErrors(request, msgErreurs);
        }

        rechercherCreneaux(frm,request,false);
        chargerListeAgendaConsultEtCriteres(mapping,frm,request,response);

         return mapping.findForward("afficherListeAgendaConsult");
   }


}
