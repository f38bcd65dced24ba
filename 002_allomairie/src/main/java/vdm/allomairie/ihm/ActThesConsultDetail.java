/*
 * Struts dispatch action behind the thesaurus document detail page. charger fills the
 * DynaActionForm from a stored document, or prepares an empty form marked with IDDOCUMENT -1 for a
 * new one. enregistrer writes the form back, with an optional uploaded file, and the two
 * nomenclature methods link or unlink an object/problem pair. The session keys
 * thes_consult_detail_vctSol and thes_consult_detail_docAvecFiche, plus the request attributes
 * ajout, gestionThes, tel1, tel2 and mail, tell the view what to show. Every write method answers
 * 403 unless the session user has the GESTION_THESAURUS profile.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Date;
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
import org.apache.struts.upload.FormFile;

import vdm.allomairie.application.BsNomenclature;
import vdm.allomairie.application.BsThesaurus;
import vdm.allomairie.metier.Document;
import vdm.allomairie.metier.DocumentType;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.framework.date.DateFormater;

public class ActThesConsultDetail extends DispatchAction {
  public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
    HttpSession session = request.getSession();
    DynaActionForm frm = (DynaActionForm)form;
    Integer idDoc = null;
    // A request parameter wins over the value already in the form, so a link carrying IDDOCUMENT
    // opens that document whatever the form held.
    if (request.getParameter("IDDOCUMENT") != null)
      idDoc = new Integer(request.getParameter("IDDOCUMENT").toString());
    else if (frm.get("IDDOCUMENT") != null)
      idDoc = new Integer(frm.get("IDDOCUMENT").toString());
    
    if (idDoc != null) {
      Document doc = new Document();
      doc = BsThesaurus.chargerPartielDocument(idDoc);
      // On met à jour le formulaire de la vue
      frm.set("IDDOCUMENT", doc.getIdDocument());
      frm.set("TITRE", doc.getTxt());
      frm.set("TYPE", doc.getDocumentType().getIdDocumentType().toString());
      frm.set("NOMFICHIER", doc.getNom());
      // VALIDITE is set only when the document has a validity date; otherwise the field keeps
      // whatever the form already held.
      if (doc.getValidite() != null)
        frm.set("VALIDITE", DateFormater.getDateTime(doc.getValidite(), "dd/MM/yyyy"));
      frm.set("SOURCE", doc.getSrc());
      frm.set("TEL1", doc.getSrcTel1());
      frm.set("TEL2", doc.getSrcTel2());
      frm.set("EMAIL", doc.getSrcEmail());
      // The link has the form ./PATH_DOCUMENT/PATH_THESAURUS/<id formatted by
      // formatNumFiche>/<stored file name>, so it depends on both the id and the file name.
      String fichier = new StringBuffer("./").append(GlobalConst.PATH_DOCUMENT).append("/").append(GlobalConst.PATH_THESAURUS)
          .append("/").append(FonctionUtil.formatNumFiche(doc.getIdDocument().toString())).append("/").append(doc.getNom())
          .toString();
      frm.set("FICHIER", fichier);
      // On charge la liste des objets associés avec problèmes associés
      Vector vctSol = BsThesaurus.chargerListNomenSolution(doc);
      session.setAttribute("thes_consult_detail_vctSol",vctSol);
      // FALSE tells the view that an existing document is shown rather than a creation form.
      request.setAttribute("ajout", Boolean.FALSE);
      // On verifie s'il a une fiche
      if (doc.getFiche() != null) {
        frm.set("VISIBILITESERVICE", doc.getVisible());
        session.setAttribute("thes_consult_detail_docAvecFiche", "ok");
      }
      else
        session.setAttribute("thes_consult_detail_docAvecFiche", "ko");
    }
    else {
      // ajout
      session.removeAttribute("thes_consult_detail_vctSol");
      session.removeAttribute("thes_consult_detail_docAvecFiche");
      // -1 marks creation mode; enregistrer compares IDDOCUMENT against -1 to choose between
      // creating and updating.
      frm.set("IDDOCUMENT", new Integer(-1));
      request.setAttribute("ajout", Boolean.TRUE);
    }
    // Rights are computed only after the form is filled, because the tel1, tel2 and mail flags
    // depend on the TEL1, TEL2 and EMAIL values just set.
    Utilisateur utilCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
    chargerDroit(utilCourant, request, frm);
    chargerMenuDeroulant(frm);
    // The dropdowns were already built from the previous OBJET/PROBLEME selection; only the
    // selection itself is reset here.
    frm.set("OBJET", "");
    frm.set("PROBLEME", "");
    return mapping.findForward("afficher");
  }

  
  public ActionForward enregistrer(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
    String er = "";
    HttpSession session = request.getSession();
    DynaActionForm frm = (DynaActionForm)form;
    Utilisateur utilCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
    // Without the thesaurus management profile the call stops with 403, and the null forward means
    // no view is rendered.
    if (utilCourant == null || !utilCourant.getProfils().contains(ProfilType.GESTION_THESAURUS)) {
      response.sendError(HttpServletResponse.SC_FORBIDDEN);
      return null;
    }
    // One Date instance serves as both creation and modification time, so a new document gets
    // equal timestamps.
    Date date = new Date();
    Document doc = new Document();
    Integer idDocument = new Integer(frm.get("IDDOCUMENT").toString());
    // An existing document is fully reloaded and then overwritten field by field. A new one gets
    // the current user as creator and starts invisible.
    if (!idDocument.equals(new Integer(-1))) {
      // En modif
      doc = BsThesaurus.chargerDocument(idDocument);
    }
    else {
      // En ajout
      doc.setCreateur(utilCourant);
      doc.setDtCreation(date);
      doc.setVisible(BooleanUtil.FALSE);
    }
    doc.setDocumentType(new DocumentType(new Integer(frm.getString("TYPE"))));
    doc.setDtModif(date);
    doc.setModificateur(utilCourant);
    FormFile file = null;
    // If no file was chosen, the stored file name is kept and file stays null when passed to
    // enregistrerDocument.
    if ((frm.get("NEWFILE") != null) && (!frm.get("NEWFILE").toString().equals(""))) {
      file = (FormFile)frm.get("NEWFILE");
      doc.setNom(FonctionUtil.formatNomFichier(file.getFileName()));
    }
    doc.setSrc(frm.getString("SOURCE"));
    doc.setSrcEmail(frm.getString("EMAIL"));
    doc.setSrcTel1(frm.getString("TEL1"));
    doc.setSrcTel2(frm.getString("TEL2"));
    doc.setTxt(frm.getString("TITRE"));
    doc.setValidite(FonctionUtil.formatDate(frm.getString("VALIDITE")));
    // An unchecked checkbox sends no parameter, so absence means FALSE. The form is updated too,
    // so a redisplay after an error keeps the choice.
    if (request.getParameter("VISIBILITESERVICE") != null) {
      doc.setVisible(BooleanUtil.TRUE);
      frm.set("VISIBILITESERVICE", BooleanUtil.TRUE);
    }
    else {
      doc.setVisible(BooleanUtil.FALSE);
      frm.set("VISIBILITESERVICE", BooleanUtil.FALSE);
    }
    // An empty result means success. "indexation" maps to the key indexation.erreur.defaut, and
    // any other code c maps to oracle.erreur.c; for example, "1" gives oracle.erreur.1.
    er += BsThesaurus.enregistrerDocument(doc, file);
    // On regarde s'il y a eu une erreur
    if (!er.equals("")) {
      ActionMessages msgErreurs = new ActionMessages();
      if (er.equals("indexation"))
        msgErreurs.add(er, new ActionMessage("indexation.erreur.defaut"));
      else
        msgErreurs.add(er, new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
      // on recharge les infos du document
      frm.set("IDDOCUMENT", BsThesaurus.chargerPartielDocument(doc.getIdDocument()).getIdDocument());
      // On error the page is redisplayed with rights, dropdowns and messages, and the form keeps
      // the user's input.
      chargerDroit(utilCourant, request, frm);
      chargerMenuDeroulant(frm);
      saveErrors(request ,msgErreurs);
      return mapping.findForward("charger");
    }
    // After a creation, the id read from doc after saving replaces -1, so the page comes back as
    // the now-existing document. An update instead drops the cached solution list and forwards to
    // "fermeture".
    if (idDocument.intValue() == -1) {
      // En ajout
      frm.set("IDDOCUMENT", doc.getIdDocument());
      return mapping.findForward("charger");
    }
    session.removeAttribute("thes_consult_detail_vctSol");
    return mapping.findForward("fermeture");
  }

  
  
  /**
   * Redisplays the page without reloading the document. The dropdowns are rebuilt against the
   * current OBJET/PROBLEME selection, so choosing one list narrows the other.
   */
  public ActionForward actualiserRecherche(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws IOException, ServletException {
    DynaActionForm frm = (DynaActionForm)form;
    HttpSession session = request.getSession();
    Utilisateur utilCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");
    chargerDroit(utilCourant, request, frm);
    chargerMenuDeroulant(frm);
    request.setAttribute("ajout", Boolean.FALSE);
    return mapping.findForward("afficher");
  }

  
  /**
   * Each loader returns a Vector whose element 0 is the id array and element 1 the matching label
   * array. Objects are filtered by the selected problem and problems by the selected object;
   * document types are not filtered.
   */
  public void chargerMenuDeroulant(DynaActionForm frm) {
    Vector vctObjet = BsNomenclature.chargerListObjetCritere(null, frm.getString("PROBLEME"));
    frm.set("IDOBJET", (String[])vctObjet.get(0));
    frm.set("LIBOBJET", (String[])vctObjet.get(1));
    Vector vctProbleme = BsNomenclature.chargerListProblemeCritere(null, frm.getString("OBJET"));
    frm.set("IDPROBLEME", (String[])vctProbleme.get(0));
    frm.set("LIBPROBLEME", (String[])vctProbleme.get(1));
    Vector vctType = BsThesaurus.chargerListTypeDocument();
    frm.set("IDTYPE", (String[])vctType.get(0));
    frm.set("LIBTYPE", (String[])vctType.get(1));
  }


  /**
   * For example, an operator without the thesaurus profile, with TEL1 filled, TEL2 empty and EMAIL
   * filled, gets tel1 TRUE, tel2 FALSE and mail FALSE. A number or email is flagged only when it
   * is non-empty and the matching right holds.
   */
  public void chargerDroit(Utilisateur utilCourant, HttpServletRequest request, DynaActionForm frm) {
    Boolean gestionThes = Boolean.FALSE;
    if (utilCourant.getProfils().contains(ProfilType.GESTION_THESAURUS)) {
      gestionThes = Boolean.TRUE;
    }
    request.setAttribute("gestionThes", gestionThes);
    // Droit d'accès de la fiche reponse de l'operateur
    /** Le numero de tel 1 peut etre consulte par les operateurs uniquement */
    boolean op = utilCourant.isOperateur();
    if (op && frm.getString("TEL1") != null && !frm.getString("TEL1").equals("") ) {
      request.setAttribute("tel1", Boolean.TRUE);
    }
    else {
      request.setAttribute("tel1", Boolean.FALSE);
    }
    /** Le numero de tel 2 peut etre consulte par les operateurs uniquement. */
    if (op && frm.getString("TEL2") != null && !frm.getString("TEL2").equals("") ) {
      request.setAttribute("tel2", Boolean.TRUE);
    }
    else {
      request.setAttribute("tel2", Boolean.FALSE);
    }
    /** L'email peut être consulté par les profils de gestion du thésaurus. */
    if (frm.getString("EMAIL") != null && !frm.getString("EMAIL").equals("") && gestionThes) {
      request.setAttribute("mail", Boolean.TRUE);
    }
    else {
      request.setAttribute("mail", Boolean.FALSE);
    }
  }

  
  /**
   * Both an object and a problem must be selected; otherwise nothing is written and the page
   * simply reloads.
   */
  public ActionForward ajouterNomenclature(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  throws IOException, ServletException {
    Utilisateur utilCourant = (Utilisateur)request.getSession().getAttribute("global_utilisateurCourant");
    if (utilCourant == null || !utilCourant.getProfils().contains(ProfilType.GESTION_THESAURUS)) {
      response.sendError(HttpServletResponse.SC_FORBIDDEN);
      return null;
    }
    DynaActionForm frm = (DynaActionForm)form;
    String er = "";
    if (!frm.getString("OBJET").equals("") && !frm.getString("PROBLEME").equals("")) {
      er += BsThesaurus.ajouterNomenclatureDocument(new Integer(frm.get("IDDOCUMENT").toString()), new Integer(frm.getString("OBJET")), new Integer(frm.getString("PROBLEME")));
      // On regarde s'il y a eu une erreur
      if (!er.equals("")) {
        ActionMessages msgErreurs = new ActionMessages();
        msgErreurs.add(er, new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
        saveErrors(request ,msgErreurs);
      }
      else {
        // The selection is cleared only on success, so after an error the user still sees the pair
        // that failed.
        frm.set("OBJET", "");
        frm.set("PROBLEME", "");
      }
    }
    // On recharge les informations de la page
    return mapping.findForward("charger");
  }

  
  public ActionForward effacerNomenclature(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  throws IOException, ServletException {
    Utilisateur utilCourant = (Utilisateur)request.getSession().getAttribute("global_utilisateurCourant");
    if (utilCourant == null || !utilCourant.getProfils().contains(ProfilType.GESTION_THESAURUS)) {
      response.sendError(HttpServletResponse.SC_FORBIDDEN);
      return null;
    }
    DynaActionForm frm = (DynaActionForm)form;
    String er = "";
    // The pair to remove comes from IDOBJETDEL and IDPROBLEMEDEL, not from the OBJET/PROBLEME
    // dropdowns used for adding.
    er += BsThesaurus.effacerNomenclatureDocument(new Integer(frm.get("IDDOCUMENT").toString()), new Integer(frm.getString("IDOBJETDEL")), new Integer(frm.getString("IDPROBLEMEDEL")));
    // On regarde s'il y a eu une erreur
    if (!er.equals("")) {
      ActionMessages msgErreurs = new ActionMessages();
      msgErreurs.add(er, new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
      saveErrors(request ,msgErreurs);
    }
    // On recharge les informations de la page
    return mapping.findForward("charger");
  }

  
}
