package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeSet;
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

import vdm.allomairie.application.BsMessagerie;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.Message;
import vdm.allomairie.metier.Priorite;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.GlobalConst;

/** Action qui permet toutes les actions sur les messages.
 * Recevoir, lire, envoyer, répondre, effacer
 */

public class ActMsgRecept extends DispatchAction {

  // Charger la liste des messages de l'utilisateur
  public ActionForward charger(ActionMapping mapping,
                   ActionForm form,
                   HttpServletRequest request,
                   HttpServletResponse response)
          throws IOException, ServletException {

    HttpSession session = request.getSession();

    //récupére l'utilisateur courant
    Utilisateur utilisateurCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");

    // récupére le critére de tri
    String tri = request.getParameter("critereTri");
    // The default sort criterion for received messages is 1. A non-numeric critereTri throws
    // NumberFormatException.
    int critereTri = 1;
    if (tri != null)
      critereTri = new Integer(tri).intValue();
    Vector vctMsg = BsMessagerie.chargerMessageByUtil(utilisateurCourant, critereTri);

    request.setAttribute("vctMsg", vctMsg);
    request.setAttribute("critereTri",new Integer(critereTri));

    return mapping.findForward("afficherMessageReception");
  }

  // Charger un message
  public ActionForward chargerMsg(ActionMapping mapping,
                   ActionForm form,
                   HttpServletRequest request,
                   HttpServletResponse response)
          throws IOException, ServletException {

    HttpSession session = request.getSession();

    //récupére le numéro du message envoyé
    Integer numMsg = new Integer(request.getParameter("NUMMSG"));

    // récupérer si il provient d'une fiche
    String msgFiche = request.getParameter("MSGFICHE");

    // NUMMSG must be present and numeric, otherwise new Integer throws NumberFormatException.
    Utilisateur utilCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
    // si provient d'une fiche on affiche juste le message sinon on change le statut du message
    if (msgFiche != null)
      request.setAttribute("action","chargerMsgFiche");
    else{
      // Any MSGFICHE value, even empty, means display only. Otherwise the read status is updated
      // before loading, so the loaded message already carries the read date.
      request.setAttribute("action","charger");
      // mettre a jour le statut du message pour mettre la date de lecture
      BsMessagerie.changerStatutMessageByDest(numMsg,utilCourant);
      
    }

    // récupére le message
    Message msg = BsMessagerie.chargerMessageByNum(numMsg, utilCourant);

    request.setAttribute("msg", msg);

    return mapping.findForward("afficherMessage");

  }

  // effacer une liste de message
  public ActionForward effacerListeMsg(ActionMapping mapping,
                   ActionForm form,
                   HttpServletRequest request,
                   HttpServletResponse response)
          throws IOException, ServletException {
    // vector des numero de message a supprimer
    Vector vct = new Vector();
    HttpSession session = request.getSession();
    Utilisateur utilCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
    // récupérer la liste des numMsg à effacer
    int nbLigne = new Integer(request.getParameter("NBLIGNE")).intValue();
    // Only rows 0 to NBLIGNE that actually appear as del<n> parameters are visited, in ascending
    // order and once each. A checked row must also send NUMMSG<n>.
    for(Iterator it = indicesLignes(request, "del", nbLigne); it.hasNext();) {
        int i = ((Integer) it.next()).intValue();
        if(request.getParameter("del"+i) != null && request.getParameter("del"+i).equals("on")) {
            vct.add(new Integer(request.getParameter("NUMMSG"+i)));
        }
    }

    // If no row is checked, nothing is deleted and the list is simply reloaded.
    if(vct.size() > 0) {
        // effacer la liste
        String er = BsMessagerie.effacerMessage(vct, utilCourant);
        // An empty result means success. Otherwise the code is used both as the property and as
        // the suffix of the key "oracle.erreur.<code>".
        if(!er.equals("")) {
            // tester les messages d'erreur
            // conteneur qui permettra de mettre nos erreurs
            ActionMessages msgErreurs = null;


            msgErreurs = new ActionMessages();
            msgErreurs.add(er,
                    //lui envoyer le paramètre avec le format "oracle.erreur.Number"
                    new ActionMessage("oracle.erreur."+er)
            );
            saveErrors( request, msgErreurs );

        }

    }

    return mapping.findForward("chargerMessageReception");
  }

  // indices des lignes (0 à nbLigne) présents dans les paramètres commençant par le préfixe, triés
  private static Iterator indicesLignes(HttpServletRequest request, String prefixe, int nbLigne) {
    // The TreeSet sorts and removes duplicates. Non-numeric suffixes are ignored and the bound is
    // inclusive. Example: with del0, del3, delX, del12 and nbLigne 10, the result is 0, 3.
    TreeSet indices = new TreeSet();
    for (Enumeration noms = request.getParameterNames(); noms.hasMoreElements();) {
      String nom = (String) noms.nextElement();
      if (nom.startsWith(prefixe)) {
        try {
          int i = Integer.parseInt(nom.substring(prefixe.length()));
          if (i >= 0 && i <= nbLigne)
            indices.add(new Integer(i));
        } catch (NumberFormatException e) {
          // paramètre sans numéro de ligne
        }
      }
    }
    return indices.iterator();
  }

  // effacer la liste de tous les messages
  public ActionForward effacerAllMsg(ActionMapping mapping,
                   ActionForm form,
                   HttpServletRequest request,
                   HttpServletResponse response)
          throws IOException, ServletException {
    HttpSession session = request.getSession();
    Utilisateur utilCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
    // charger la liste des messages
    Vector vctMsg = BsMessagerie.chargerMessageByUtil(utilCourant, 0);
    // test si le vector possede des element et pour chaque element de la liste on appel la méthode pour effacer
    if (vctMsg.size() > 0){
      // vector des numero de message a supprimer
      Vector vct = new Vector();
      int tailleVct = vctMsg.size();
      for (int i = 0;  i <= tailleVct-1; i++) {
	String ligne[] = (String[])vctMsg.get(i);
         vct.add(new Integer((String)ligne[0]));
      }
      // effacer la liste
      String er = BsMessagerie.effacerMessage(vct, utilCourant);
      if(!er.equals("")) {
        // tester les messages d'erreur
        // conteneur qui permettra de mettre nos erreurs
        ActionMessages msgErreurs = null;


        msgErreurs = new ActionMessages();
        msgErreurs.add(er,
        //lui envoyer le paramètre avec le format "oracle.erreur.Number"
               new ActionMessage("oracle.erreur."+er)
        );
        saveErrors( request, msgErreurs );
      }
    }

    // envoyer sur la page de chargement de tous les messages
    return mapping.findForward("chargerMessageReception");

  }

  // création d'un nouveau message
  public ActionForward newMsg(ActionMapping mapping,
                             ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response)
          throws IOException, ServletException {

    HttpSession session = request.getSession();
    DynaActionForm frm = (DynaActionForm) form;
    // récupére l'utilisateur courant
    Utilisateur utilCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");

    // rajouter la date de création et l'utilisateur créateur
    Date date =  new Date();
    // The message is only prepared for the form here and is not stored.
    Message msg = new Message();
    msg.setCreateur(utilCourant);
    msg.setDtCreation(date);
    request.setAttribute("msg", msg);
    // si on vient d'une fiche, on a le numéro de fiche
    if (request.getParameter("numFiche") != null && !request.getParameter("numFiche").toString().equals("")) {
      // numFiche must be numeric, otherwise new Integer throws NumberFormatException.
      Integer numFiche =  new Integer(request.getParameter("numFiche").toString());
    
      msg.setFiche(new Fiche(numFiche));
      frm.set("NUMFICHE", msg.getFiche().getNumFiche().toString());
    }

    // initialiser les list déroulante
    this.chargerListDeroulante(frm);

    // récupére la priorité par défaut
    frm.set("PRIORITE", GlobalConst.PARAM_APPLI.getPrioriteDefaut().getIdPriorite().toString());
    // introduit l'action de l'objet
    request.setAttribute("action", "nouveau");

    return mapping.findForward("afficherMessage");
  }

  // supprimer un message
  public ActionForward effacerMsg(ActionMapping mapping,
                   ActionForm form,
                   HttpServletRequest request,
                   HttpServletResponse response)
          throws IOException, ServletException{

    // vector des numero de message a supprimer
    Vector vct = new Vector();
    HttpSession session = request.getSession();
    Utilisateur utilCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");

    // récupérer le numero de message
    DynaActionForm frm = (DynaActionForm) form;

    // ajoute le numero de message a la liste
    vct.add(new Integer(frm.get("NUMMESSAGE").toString()));

    if(vct.size() > 0) {
      // effacer la liste
      String er = BsMessagerie.effacerMessage(vct, utilCourant);
      if(!er.equals("")) {
        // tester les messages d'erreur
        // conteneur qui permettra de mettre nos erreurs
        ActionMessages msgErreurs = null;

        msgErreurs = new ActionMessages();
        msgErreurs.add(er,
            //lui envoyer le paramètre avec le format "oracle.erreur.Number"
            new ActionMessage("oracle.erreur."+er)
            );
        saveErrors( request, msgErreurs );
      }
    }

    // The flow forwards to "fermer" even when an error was saved.
    return mapping.findForward("fermer");
  }

  // envoyer un message
  public ActionForward envoyerMsg(ActionMapping mapping,
                   ActionForm form,
                   HttpServletRequest request,
                   HttpServletResponse response)
          throws IOException, ServletException {

    HttpSession session = request.getSession();
    DynaActionForm frm = (DynaActionForm) form;
    // récupére l'utilisateur courant
    Utilisateur utilCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");

    // rajouter la date de création, l'utilisateur créateur
    Date date =  new Date();
    Message msg = new Message();
    msg.setCreateur(utilCourant);
    msg.setDtCreation(date);
    // récupérer le destinataire initial (envoyé par la jsp)
    msg.setDestInit(frm.getString("DESTINIT"));
    // récupérer l'objet
    msg.setObjet(frm.getString("OBJET"));
    // récupére la priorité
    msg.setPriorite(new Priorite (new Integer(frm.getString("PRIORITE"))));
    // récupére le texte
    msg.setTxtMessage(frm.getString("TEXTE"));


    // récupére la liste des identifiants de la liste des destinataires
    String[] tabDest = frm.getString("IDDESTINIT").split(";");

    // Si un numero de fiche est affecté il faut rattacher la fiche au message
    if (!frm.getString("NUMFICHE").equals("")){
      // A non-numeric NUMFICHE throws NumberFormatException. For an unknown fiche, nothing is sent
      // and the form is shown again with its lists reloaded.
      Integer numFiche = new Integer(frm.getString("NUMFICHE"));
      // si cette fiche n'existe pas il ne faut pas la positionner mais afficher un message
      if (!BsMessagerie.existFiche(numFiche)){
        // conteneur qui permet de mettre les erreurs lors de la saisie
        ActionMessages msgErreurs = new ActionMessages();
        msgErreurs.add("fiche",
        new ActionMessage("message.erreur.fiche"));
        // sauve les erreurs
        saveErrors(request, msgErreurs);

        request.setAttribute("action", "nouveau");
        // donner le message a la jsp
        request.setAttribute("msg", msg);
        // initialiser les list déroulante
        this.chargerListDeroulante(frm);
        return mapping.findForward("afficherMessage");
      }
      msg.setFiche(new Fiche(numFiche));
    }

    // envoyer le message vers oracle et
    // récupére le message d'erreur généré par ORACLE
    String er = BsMessagerie.envoyerMessage(msg, tabDest);
    // An empty result means the message was stored. Any other value becomes the key
    // "oracle.erreur.<code>".
    if (!er.equals("")) {
      // tester les messages d'erreur
      // conteneur qui permettra de mettre nos erreurs
      ActionMessages msgErreurs = null;

      msgErreurs = new ActionMessages();
      msgErreurs.add(er,
      //lui envoyer le paramètre avec le format "oracle.erreur.Number"
              new ActionMessage("oracle.erreur."+er)
      );
      saveErrors(request, msgErreurs);
      request.setAttribute("action", "nouveau");
      // donner le message a la jsp
      request.setAttribute("msg", msg);
      // initialiser les list déroulante
      this.chargerListDeroulante(frm);
      return mapping.findForward("afficherMessage");
    }

    return mapping.findForward("fermer");
  }

  // répondre à un message
  public ActionForward repondreMsg(ActionMapping mapping,
                   ActionForm form,
                   HttpServletRequest request,
                   HttpServletResponse response)
          throws IOException, ServletException {
    HttpSession session = request.getSession();
    DynaActionForm frm = (DynaActionForm) form;
    // récupére l'utilisateur courant
    Utilisateur utilCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");

    // rajouter la date de création et l'utilisateur créateur
    Date date =  new Date();
    // NUMMESSAGE must be present and numeric.
    Integer numMsg = new Integer(request.getParameter("NUMMESSAGE"));
    // récuperer le message d'origine
    Message msg = BsMessagerie.chargerMessageByNum(numMsg, utilCourant);


    // The loaded original is reused as the reply, with its number cleared. Recipient fields must
    // be taken from the original creator before the creator is replaced below.
    msg.setNumMessage(null);


    // positionner le créateur en destinataire initial
    msg.setDestInit(msg.getCreateur().getLibUtilisateur());
    // positionner l'id destinataire dans les destinataires de la réponse
    frm.set("IDDESTINIT","UTIL_" + msg.getCreateur().getIdUtilisateur() + ";");
    // positionner le destinataire initial pour la jsp
    frm.set("DESTINIT",msg.getCreateur().getLibUtilisateur() + " ; ");

    // champ idLibAffiche
    frm.set("IDSELECTION",new String[]{"UTIL_" + msg.getCreateur().getIdUtilisateur()});
    // The "UTIL_<id>;" format matches the ';' split done by envoyerMsg. The selection arrays hold
    // the same single recipient.
    frm.set("LIBSELECTION",new String[]{msg.getCreateur().getLibUtilisateur()});
    // Si la fiche existe imposer le numéro de fiche
    if (msg.getFiche() != null)
      frm.set("NUMFICHE", msg.getFiche().getNumFiche().toString());


    // le créateur de la réponse est l'utilisateur courant
    msg.setCreateur(utilCourant);
    // From here on the creator is the current user. getDestInit() still holds the original
    // author's label, which the quoted header uses.
    msg.setDtCreation(date);
    // changer l'objet par réponse
    msg.setObjet("RE : " + msg.getObjet());
    // "RE : " is added each time, so replying to a reply gives "RE : RE : ...".
    frm.set("OBJET", msg.getObjet());

    // changer le message
    msg.setTxtMessage("\n\n\n________________\n" + msg.getDestInit() + " a \u00e9crit :\n\n" + msg.getTxtMessage());
    // seter le message pour la jsp d'envoi de message
    request.setAttribute("msg", msg);
    request.setAttribute("action", "nouveau");

    // initialiser les liste déroulante
    this.chargerListDeroulante(frm);
    // positionner la priorité
    frm.set("PRIORITE", msg.getPriorite().getIdPriorite().toString());
    // dire au message afficher qu'il s'agit d'une réponse
    request.setAttribute("reponse", "true");

    return mapping.findForward("afficherMessage");

  }
  // charger les list déroulant
  public void chargerListDeroulante(DynaActionForm frm){
      //récupére la liste des priorités
      Vector vctPrio = BsMessagerie.chargerListPriorite();
      // Element 0 holds the ids and element 1 the labels, in the same order.
      frm.set("IDPRIORITE", (String[])vctPrio.get(0));
      frm.set("LIBPRIORITE", (String[])vctPrio.get(1));

      //récupére le liste déroulante des destinataires
      Vector vctDest = BsMessagerie.chargerListDestinataire();
      frm.set("IDDEST", (String[])vctDest.get(0));
      frm.set("LIBDEST", (String[])vctDest.get(1));


  }

  // visualiser les messages envoyés
  public ActionForward visualiserMsgEnvoyer(ActionMapping mapping,
                   ActionForm form,
                   HttpServletRequest request,
                   HttpServletResponse response)
          throws IOException, ServletException {


    HttpSession session = request.getSession();

    //récupére le numero du message envoyé
    Integer numMsg = new Integer(request.getParameter("NUMMSG"));

    Utilisateur utilCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");

    // récuperer le message a partir du numero du message
    Message msg = BsMessagerie.chargerMessageByNum(numMsg, utilCourant);


    // Viewing a sent message does not change its status.
    request.setAttribute("msg", msg);
    request.setAttribute("action", "visu");


    return mapping.findForward("afficherMessage");
  }

}
