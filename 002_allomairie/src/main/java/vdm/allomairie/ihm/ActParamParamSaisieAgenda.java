/*
 * Runs the entry screen for one agenda's settings as a Struts DispatchAction, keeping its state
 * only in the DynaActionForm and the request. charger takes the agenda id from the "ID" request
 * parameter or, failing that, the "ID" request attribute, copies the stored agenda into the form,
 * and publishes its non-working-day and parameter rows as request attributes. enregistrer goes the
 * other way: it builds an Agenda from the form and passes it to BsAgenda. The methods that add,
 * delete or update parameters and non-working dates each call one BsAgenda routine, turn a
 * non-empty result into an error message, set "ID" and forward to "apresUpdate".
 * chargerListeDeroulante fills the dropdown arrays before the entry page is shown again.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsAgenda;
import vdm.allomairie.application.BsParametres;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaBordereau;
import vdm.allomairie.metier.AgendaLien;
import vdm.allomairie.metier.AgendaType;
import vdm.allomairie.metier.Manifestation;
import vdm.allomairie.metier.Question;
import vdm.allomairie.metier.Service;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.framework.date.DateFormater;

/**
 * Struts DispatchAction picks the method to run from the request parameter named in the action
 * mapping. The class has no fields, so each call works only on the form and request passed to it.
 */
public class ActParamParamSaisieAgenda extends DispatchAction {
  
  /**
   * Loads the agenda into the form
   */
  public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    DynaActionForm frm = (DynaActionForm) form;
    
    Integer idAgenda = null;
    Agenda agenda;
    
    // The request parameter wins over the attribute. The attribute path covers a forward from one
    // of the update methods below, which store "ID" as an attribute. A non-numeric value throws
    // NumberFormatException.
    if ((request.getParameter("ID") != null)) idAgenda = new Integer(request.getParameter("ID"));
    else if ((request.getAttribute(("ID")) != null)) idAgenda = new Integer(request.getAttribute("ID").toString());

    // The id, which may be null for a new agenda, is written back as an attribute so the page can
    // see which agenda it shows.
    request.setAttribute("ID",idAgenda );
    
    if (idAgenda != null) {
      agenda = new Agenda();
      // The object made on the previous line is replaced at once by the fully loaded agenda.
      agenda = BsAgenda.chargerAgendaComplet(idAgenda);
      frm.set("IDAGENDA", new Integer(agenda.getIdAgenda().toString()));
      frm.set("LIBAGENDA", agenda.getLibAgenda());
      // A checkbox is set to "on" only when the stored flag equals BooleanUtil.TRUE. Otherwise the
      // form field keeps whatever value it already held.
      if ( agenda.getElement()!=null && agenda.getElement().equals(BooleanUtil.TRUE)) frm.set("ELEMENT", "on");
      frm.set("ELEMENTPOSSIBLE", agenda.getLibPos());
      frm.set("ELEMENTPRIS", agenda.getLibPris());
      frm.set("ELEMENTRESTANT", agenda.getLibRest());
      // getNbMaxRdv() must be non-null here, or toString() throws.
      frm.set("NBMAX", new Integer(agenda.getNbMaxRdv().toString()));
      if (agenda.getActif()!=null && agenda.getActif().equals(BooleanUtil.TRUE)) frm.set("ACTIF", "on");

      // An empty string selects the blank option. enregistrer reads a blank QUESTION as "leave the
      // question unchanged".
      if (agenda.getQuestion() != null) frm.set("QUESTION", agenda.getQuestion().getIdQuestion().toString());
      else frm.set("QUESTION","");
      if (agenda.getService() != null) frm.set("SERVICE", agenda.getService().getIdService().toString());
      else frm.set("SERVICE","");
      if (agenda.getManifestation() != null) frm.set("MANIFESTATION", agenda.getManifestation().getIdManifestation().toString());
      else frm.set("MANIFESTATION","");

      // Any stored type other than AgendaType.AGENDA is shown as "Inscription". getAgendaType()
      // must not be null here.
      if(agenda.getAgendaType().equals(AgendaType.AGENDA))
      {
        frm.set("CHOIXTYPE","RDV");
        request.setAttribute("valAgendaRdv","RDV");
      }
      else
      {
        frm.set("CHOIXTYPE","Inscription");
        request.setAttribute("valAgendaRdv","Inscription");
      }
      
      // Unlike QUESTION, SERVICE and MANIFESTATION, this field is not reset to "" when the agenda
      // has no link.
      if (agenda.getAgendaLien() != null) {
        frm.set("AGENDALIEN", agenda.getAgendaLien().getIdAgendaLien().toString());
      }

      frm.set("NBJOURS", agenda.getNbJours());
      
      if (agenda.getBordereau() != null){
        frm.set("AGENDABORDEREAU", agenda.getBordereau().getIdAgendaBordereau().toString());
      }
      
      // Midnight counts as "no edit time". For example, 00:00 gives a blank field and 08:30 gives
      // "08:30". A blank field is saved as null by enregistrer.
      if (agenda.getHeureEdite() != null) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(agenda.getHeureEdite());
        if ((calendar.get(Calendar.HOUR_OF_DAY) == 0) && (calendar.get(Calendar.MINUTE) == 0))
          frm.set("HEUREEDITE", "");
        else
          frm.set("HEUREEDITE", DateFormater.getDateTime(agenda.getHeureEdite(),"HH:mm"));
      }
      
      if (agenda.getFiche()!=null && agenda.getFiche().equals(BooleanUtil.TRUE)) frm.set("FICHE", "on");
      if (agenda.getDossier()!=null && agenda.getDossier().equals(BooleanUtil.TRUE)) frm.set("DOSSIER", "on");

      if (agenda.getSelCren()!=null && agenda.getSelCren().equals(BooleanUtil.TRUE)) frm.set("CRENAUX", "on");
      if (agenda.getSelJour()!=null && agenda.getSelJour().equals(BooleanUtil.TRUE)) frm.set("JOURS", "on");

      if (agenda.getLundi()!=null && agenda.getLundi().equals(BooleanUtil.TRUE)) frm.set("LUNDI", "on");
      if (agenda.getMardi()!=null && agenda.getMardi().equals(BooleanUtil.TRUE)) frm.set("MARDI", "on");
      if (agenda.getMercredi()!=null && agenda.getMercredi().equals(BooleanUtil.TRUE)) frm.set("MERCREDI", "on");
      if (agenda.getJeudi()!=null && agenda.getJeudi().equals(BooleanUtil.TRUE)) frm.set("JEUDI", "on");
      if (agenda.getVendredi()!=null && agenda.getVendredi().equals(BooleanUtil.TRUE)) frm.set("VENDREDI", "on");
      if (agenda.getSamedi()!=null && agenda.getSamedi().equals(BooleanUtil.TRUE)) frm.set("SAMEDI", "on");
      if (agenda.getDimanche()!=null && agenda.getDimanche().equals(BooleanUtil.TRUE)) frm.set("DIMANCHE", "on");

		  if (agenda.getCodeProduit() != null) frm.set("CODEPRODUIT", agenda.getCodeProduit());
      
      // Chargement de la liste déroulante des Agenda non Ouvré
      Vector vctAgendaNonOuvreRes = BsAgenda.chargerListAgendaNonOuvreRestant(agenda);
      // Each of these BsAgenda/BsParametres calls returns a Vector with the id array at index 0
      // and a parallel label array at index 1. Here they feed the dropdown of non-working days not
      // yet attached.
      frm.set("IDAGENDANONOUVRE", (String[]) vctAgendaNonOuvreRes.get(0));
      frm.set("LIBAGENDANONOUVRE", (String[]) vctAgendaNonOuvreRes.get(1));

      // These are the non-working days already attached, which the page lists with
      // "deldate"/"IDAGENDANONOUVRE" rows for effacerAgendaNonOuvre.
      Vector vctAgendaNonOuvre = BsAgenda.chargerListAgendaNonOuvre(agenda);
      request.setAttribute("vctAgendaNonOuvre", vctAgendaNonOuvre);

      // Chargement des lignes des Param Agenda
      Vector vctAgendaParamRes = BsParametres.chargerListAgendaParamRestant(agenda);
      frm.set("IDAGENDAPARAM", (String[]) vctAgendaParamRes.get(0));
      frm.set("LIBAGENDAPARAM", (String[]) vctAgendaParamRes.get(1));

      // These are the linked parameters, which the page renders as numbered rows read back by
      // effacerAgendaParam and modifierAgendaParam.
      Vector vctAgendaParam = BsParametres.chargerListAgendaParam(agenda);
      request.setAttribute("vctAgendaParam", vctAgendaParam);

      // Clearing these fields empties the add-parameter inputs after each reload.
      frm.set("ORDRE", null);
      frm.set("SELECTION", "");
      frm.set("ORDRE", null);
      frm.set("SELECTION", "");
    } else {
      // -1 marks a new agenda. enregistrer tests IDAGENDA >= 0 to decide whether to load an
      // existing record first.
      frm.set("IDAGENDA", new Integer(-1));
      frm.set("CHOIXTYPE","Inscription");
      request.setAttribute("valAgendaRdv","");
    }
    
    // The dropdowns are filled in both branches, since the page needs them whether the agenda is
    // new or existing.
    chargerListeDeroulante(frm);
    return mapping.findForward("afficherParamSaisie");
  }
  
  
  /**
   * Copies every form field onto an Agenda and saves it through BsAgenda.ajouterSaisieAgenda. On
   * error it redisplays the entry page; on success it goes to "afficherParamListe".
   */
  public ActionForward enregistrer(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    DynaActionForm frm = (DynaActionForm) form;
    
    String er = "";
    Agenda agenda = new Agenda();
    
    // An existing agenda is loaded first, so properties the form does not carry keep their stored
    // values. For -1 a fresh Agenda is filled instead.
    if ((((Integer) frm.get("IDAGENDA")).intValue()) >= 0)
      agenda = BsAgenda.chargerAgendaComplet(new Integer(frm.get("IDAGENDA").toString()));
    agenda.setLibAgenda(frm.get("LIBAGENDA").toString());
    if (frm.get("ELEMENT").toString().equals("on")) agenda.setElement(BooleanUtil.TRUE);
    else agenda.setElement(BooleanUtil.FALSE);
    agenda.setLibPos(frm.get("ELEMENTPOSSIBLE").toString());
    agenda.setLibPris(frm.get("ELEMENTPRIS").toString());
    agenda.setLibRest(frm.get("ELEMENTRESTANT").toString());
    // NBMAX must parse as an integer, or NumberFormatException is thrown.
    agenda.setNbMaxRdv(new Integer(frm.get("NBMAX").toString()));
    if (frm.get("ACTIF").toString().equals("on")) agenda.setActif(BooleanUtil.TRUE);
    else agenda.setActif(BooleanUtil.FALSE);
    // A blank QUESTION or SERVICE leaves the current value unchanged, whereas a blank
    // MANIFESTATION or AGENDABORDEREAU clears it to null.
    if (!frm.get("QUESTION").toString().equals("")) agenda.setQuestion(new Question(new Integer(frm.get("QUESTION").toString())));
    if (!frm.get("SERVICE").toString().equals("")) agenda.setService(new Service(new Integer(frm.get("SERVICE").toString())));
    
    if (!frm.get("MANIFESTATION").toString().equals(""))
      agenda.setManifestation(new Manifestation(new Integer(frm.get("MANIFESTATION").toString())));
    else
      agenda.setManifestation(null);
    
    // A blank AGENDALIEN likewise keeps any link loaded from the database.
    if (!frm.get("AGENDALIEN").toString().equals(""))
      agenda.setAgendaLien(new AgendaLien(new Integer(frm.get("AGENDALIEN").toString())));

    if (!frm.get("AGENDABORDEREAU").toString().equals(""))
      agenda.setBordereau(new AgendaBordereau(new Integer(frm.get("AGENDABORDEREAU").toString())));
    else
      agenda.setBordereau(null);

    if (!frm.get("HEUREEDITE").toString().equals("")){
      StringTokenizer st = new StringTokenizer(frm.get("HEUREEDITE").toString(), ":");
      // This expects hour and minute separated by ":". "8:30" gives two tokens and passes, while
      // "830" gives one and is rejected. StringTokenizer skips empty tokens, so ":30" is rejected
      // and "8::30" passes as 8 and 30.
      if (st.countTokens() != 2) {
        ActionMessages msgErreurs = new ActionMessages();
        msgErreurs.add("HEUREEDITE", new ActionMessage("oracle.erreur.valInvalide"));
        // The dropdowns are reloaded because the page is redisplayed straight away without going
        // through charger.
        saveErrors(request, msgErreurs);
        chargerListeDeroulante(frm);
        return mapping.findForward("afficherParamSaisie");
      }
      String[] tab = new String[2];
      int k = 0;
      while (st.hasMoreTokens()) {
        tab[k] = st.nextToken();
        k++;
      }
      // The Calendar starts at the current moment, so only hour and minute are replaced. The date,
      // seconds and milliseconds of "now" stay in the stored value. Non-numeric parts throw
      // NumberFormatException.
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.HOUR_OF_DAY, new Integer(tab[0]).intValue());
      calendar.set(Calendar.MINUTE, new Integer(tab[1]).intValue());
      agenda.setHeureEdite(calendar.getTime());
    }else
      agenda.setHeureEdite(null);
    
    // NBJOURS is parsed only when present, so a null leaves the loaded value in place.
    if (frm.get("NBJOURS") != null)
      agenda.setNbJours(new Integer(frm.get("NBJOURS").toString()));
    
    if (frm.get("FICHE").toString().equals("on")) agenda.setFiche(BooleanUtil.TRUE);
    else agenda.setFiche(BooleanUtil.FALSE);
    
    if (frm.get("DOSSIER").toString().equals("on")) agenda.setDossier(BooleanUtil.TRUE);
    else agenda.setDossier(BooleanUtil.FALSE);

    if (frm.get("DOSSIER").toString().equals("on")) agenda.setDossier(BooleanUtil.TRUE);
    else agenda.setDossier(BooleanUtil.FALSE);
    
    if (frm.get("CRENAUX").toString().equals("on")) agenda.setSelCren(BooleanUtil.TRUE);
    else agenda.setSelCren(BooleanUtil.FALSE);
    
    if (frm.get("JOURS").toString().equals("on")) agenda.setSelJour(BooleanUtil.TRUE);
    else agenda.setSelJour(BooleanUtil.FALSE);
    
    if (frm.get("LUNDI").toString().equals("on")) agenda.setLundi(BooleanUtil.TRUE);
    else agenda.setLundi(BooleanUtil.FALSE);

    if (frm.get("MARDI").toString().equals("on")) agenda.setMardi(BooleanUtil.TRUE);
    else agenda.setMardi(BooleanUtil.FALSE);
    
    if (frm.get("MERCREDI").toString().equals("on")) agenda.setMercredi(BooleanUtil.TRUE);
    else agenda.setMercredi(BooleanUtil.FALSE);

    if (frm.get("JEUDI").toString().equals("on")) agenda.setJeudi(BooleanUtil.TRUE);
    else agenda.setJeudi(BooleanUtil.FALSE);

    if (frm.get("VENDREDI").toString().equals("on")) agenda.setVendredi(BooleanUtil.TRUE);
    else agenda.setVendredi(BooleanUtil.FALSE);

    if (frm.get("SAMEDI").toString().equals("on")) agenda.setSamedi(BooleanUtil.TRUE);
    else agenda.setSamedi(BooleanUtil.FALSE);

    if (frm.get("DIMANCHE").toString().equals("on")) agenda.setDimanche(BooleanUtil.TRUE);
    else agenda.setDimanche(BooleanUtil.FALSE);

    // An agenda already of type AGENDA stays AGENDA whatever CHOIXTYPE says. For example, stored
    // INSCR with "RDV" chosen becomes AGENDA, while stored AGENDA with "Inscription" chosen stays
    // AGENDA. If neither branch matches, the type is left as it was.
    if((frm.get("CHOIXTYPE").equals("RDV"))
            ||(agenda.getAgendaType()!=null && agenda.getAgendaType().equals(AgendaType.AGENDA)))
    {
      agenda.setAgendaType(AgendaType.AGENDA);
    }
    else
    if((frm.get("CHOIXTYPE").equals("Inscription"))
            ||(agenda.getAgendaType()!=null && agenda.getAgendaType().equals(AgendaType.INSCR)))
    {
      agenda.setAgendaType(AgendaType.INSCR);
    }
		// A blank product code is stored as null rather than "".
		if (!frm.getString("CODEPRODUIT").equals("")) agenda.setCodeProduit(frm.getString("CODEPRODUIT"));
		else agenda.setCodeProduit(null);

    // BsAgenda returns "" on success or a key suffix. The suffix is prefixed with "oracle.erreur."
    // to form the message resource key.
    er = er + BsAgenda.ajouterSaisieAgenda(agenda);
    
    if (!er.equals("")) {
      ActionMessages msgErreurs = new ActionMessages();
      msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
      saveErrors(request, msgErreurs);
      chargerListeDeroulante(frm);
      return mapping.findForward("afficherParamSaisie");
    }
    
    return mapping.findForward("afficherParamListe");
  }  
  
    
  
  /**
   * Links one parameter to the agenda using the chosen parameter id, order and selection flag.
   * AGENDAPARAM, ORDRE and IDAGENDA come from request parameters, while SELECTION comes from the
   * form. A blank AGENDAPARAM does nothing.
   */
  public ActionForward ajouterAgendaParam(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    DynaActionForm frm = (DynaActionForm) form;
    
    if (!request.getParameter("AGENDAPARAM").toString().equals("")) {
      Integer sel = BooleanUtil.FALSE;
      if (frm.get("SELECTION").toString().equals("on")) sel = BooleanUtil.TRUE;
      
      // ORDRE and IDAGENDA must be numeric, or NumberFormatException is thrown before BsAgenda is
      // called.
      String er = BsAgenda.ajouterParametreAgenda(new Integer(request.getParameter("AGENDAPARAM").toString()),
                                                  new Integer(request.getParameter("ORDRE").toString()),
                                                  sel,
                                                  new Integer(request.getParameter("IDAGENDA")));
      if (!er.equals("")) {
        ActionMessages msgErreurs = new ActionMessages();
        msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
        saveErrors(request, msgErreurs);
      }
    }
    // "ID" is set so the agenda can be found again after the "apresUpdate" forward; charger
    // accepts it as a request attribute.
    request.setAttribute("ID", frm.get("IDAGENDA"));
    return mapping.findForward("apresUpdate");
  }

  /**
   * Collects every checked "del" row into a batch of [agenda id, parameter id] pairs and deletes
   * them in one BsAgenda call.
   */
  public ActionForward effacerAgendaParam(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    Vector vct = new Vector();
    
    // The bound is inclusive, so NBLIGNE=2 examines del0, del1 and del2. Rows missing from the
    // request are skipped by the null check.
    for (int i = 0; i <= new Integer(request.getParameter("NBLIGNE")).intValue(); i++) {
      if ((request.getParameter("del" + i) != null) && (request.getParameter("del" + i).equals("on"))) {
        Integer[] tab = new Integer[2];
        tab[0] = new Integer(request.getParameter("IDAGENDA"));
        tab[1] = new Integer(request.getParameter("IDAGENDAPARAM" + i));
        
        vct.add(tab);
      }
    }
    
    // An empty batch makes no call, so nothing is reported when no row was ticked.
    if (vct.size() > 0) {
      String er = BsAgenda.effacerParametreAgenda(vct);
      if (!er.equals("")) {
        ActionMessages msgErreurs = new ActionMessages();
        msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
        saveErrors(request, msgErreurs);
      }
    }
    request.setAttribute("ID", request.getParameter("IDAGENDA"));
    return mapping.findForward("apresUpdate");
  }
  
  /**
   * Gathers every row whose "maj" box is ticked into a batch of updates and applies them in one
   * BsAgenda call.
   */
  public ActionForward modifierAgendaParam(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    Vector vct = new Vector();
    
    for (int i = 0; i <= new Integer(request.getParameter("NBLIGNE")).intValue(); i++) {
      if ((request.getParameter("maj" + i) != null) && (request.getParameter("maj" + i).equals("on"))) {
        // The entries are agenda id, parameter id, order and selection flag, all kept as strings.
        // The flag is BooleanUtil.TRUE or FALSE turned into text.
        String[] tab = new String[4];
        Integer sel;
        
        tab[0] = request.getParameter("IDAGENDA");
        tab[1] = request.getParameter("IDAGENDAPARAM" + i);
        tab[2] = request.getParameter("ORDRE" + i);
        sel = BooleanUtil.FALSE;
        // An unticked SELECTION box is absent from the request, which is why null counts as FALSE.
        if ((request.getParameter("SELECTION" + i) != null) && (request.getParameter("SELECTION" + i).toString().equals("on"))) sel = BooleanUtil.TRUE;
        tab[3] = sel.toString();
        
        vct.add(tab);
      }
    }
    
    if (vct.size() > 0) {
      String er = BsAgenda.modifierParametreAgenda(vct);
      if (!er.equals("")) {
        ActionMessages msgErreurs = new ActionMessages();
        msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
        saveErrors(request, msgErreurs);
      }
    }
    request.setAttribute("ID", request.getParameter("IDAGENDA"));
    return mapping.findForward("apresUpdate");
  }
  
  public ActionForward ajouterAgendaNonOuvre(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    DynaActionForm frm = (DynaActionForm) form;
    
    // A blank date does nothing; otherwise the date string is passed through
    // FonctionUtil.formatDate before being stored.
    if (!request.getParameter("AGENDANONOUVRE").toString().equals("")) {
      String er = BsAgenda.ajouterNonOuvreAgenda(FonctionUtil.formatDate(request.getParameter("AGENDANONOUVRE").toString()), new Integer(request.getParameter("IDAGENDA")));
      if (!er.equals("")) {
        ActionMessages msgErreurs = new ActionMessages();
        msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
        saveErrors(request, msgErreurs);
      }
    }
    
    request.setAttribute("ID", frm.get("IDAGENDA"));
    return mapping.findForward("apresUpdate");
        
  }

  
  public ActionForward effacerAgendaNonOuvre(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    Vector vct = new Vector();
    
    // This uses the same inclusive loop as effacerAgendaParam, but over NBLIGNENONOUVRE and the
    // "deldate"/"IDAGENDANONOUVRE" row fields.
    for (int i = 0; i <= new Integer(request.getParameter("NBLIGNENONOUVRE")).intValue(); i++) {
      if ((request.getParameter("deldate" + i) != null) && (request.getParameter("deldate" + i).equals("on"))) {
        String[] tab = new String[2];
        tab[0] = request.getParameter("IDAGENDA");
        tab[1] = request.getParameter("IDAGENDANONOUVRE" + i);
        vct.add(tab);
      }
    }
    
    if (vct.size() > 0) {
      String er = BsAgenda.effacerNonOuvreAgenda(vct);
      if (!er.equals("")) {
        ActionMessages msgErreurs = new ActionMessages();
        msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
        saveErrors(request, msgErreurs);
      }
    }
    request.setAttribute("ID", request.getParameter("IDAGENDA"));
    return mapping.findForward("apresUpdate");
  }
  
  
  /**
   * Changes no data. It only passes the current agenda id as "idDuplicage" to the "dupliquer"
   * forward.
   */
  public ActionForward dupliquer(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    DynaActionForm frm = (DynaActionForm) form;
    
    Integer idAgenda = new Integer(frm.get("IDAGENDA").toString());
    
    request.setAttribute("idDuplicage", idAgenda);
    return mapping.findForward("dupliquer");
  }
  
  /**
   * Fills the id and label arrays for the question, service, agenda-link, bordereau and event
   * dropdowns. Each source returns ids at index 0 and matching labels at index 1.
   */
  public void chargerListeDeroulante(DynaActionForm frm) {
    Vector vctQuestion = BsParametres.chargerListQuestion();
    frm.set("IDQUESTION", (String[]) vctQuestion.get(0));
    frm.set("LIBQUESTION", (String[]) vctQuestion.get(1));

    Vector vctService = BsParametres.chargerListServices();
    frm.set("IDSERVICE", (String[]) vctService.get(0));
    frm.set("LIBSERVICE", (String[]) vctService.get(1));
    
    Vector vctLienAgenda = BsAgenda.chargerListAgendaLien();
    frm.set("IDAGENDALIEN", (String[]) vctLienAgenda.get(0));
    frm.set("LIBAGENDALIEN", (String[]) vctLienAgenda.get(1));

    Vector vctBordereauAgenda = BsAgenda.chargerListAgendaBordereau();
    frm.set("IDAGENDABORDEREAU", (String[]) vctBordereauAgenda.get(0));
    frm.set("LIBAGENDABORDEREAU", (String[]) vctBordereauAgenda.get(1));

    Vector vctManifestation = BsAgenda.chargerListManifestations();
    frm.set("IDMANIFESTATION", (String[]) vctManifestation.get(0));
    frm.set("LIBMANIFESTATION", (String[]) vctManifestation.get(1));
  }
}
