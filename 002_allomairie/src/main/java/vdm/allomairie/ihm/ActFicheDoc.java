/*
 * Handles the documents of the current fiche. `ajouterDocument` builds a `Document` from the
 * upload form, saves it through `BsThesaurus` and, on success, notifies the fiche's creator and
 * clears the draft kept under "fiche_document_map". On failure it turns the returned error code
 * into a message key instead. `enregistrerItem` copies unsaved form input into that draft so it
 * survives between requests. The remaining actions call base-class helpers of the same name and
 * forward to "charger".
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.upload.FormFile;

import vdm.allomairie.application.BsThesaurus;
import vdm.allomairie.metier.Document;
import vdm.allomairie.metier.DocumentType;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;

public class ActFicheDoc extends AlloMairieDisptachAction {
    public ActFicheDoc() {
        super();
    }

    public ActionForward charger(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws IOException,
                                                                       ServletException {
        // Only forwards to the list view; the data shown is whatever is already stored for the
        // fiche.
        return mapping.findForward("afficherListe");
    }


    /**
     * Creates a document on the current fiche from the form fields TYPE, TITRE, VISUSERVICE and
     * NEWFILE, with the session user as both creator and modifier.
     */
    public ActionForward ajouterDocument(ActionMapping mapping,
                                         ActionForm form,
                                         HttpServletRequest request,
                                         HttpServletResponse response) throws IOException,ServletException {
        DynaActionForm frm = (DynaActionForm)form;

        Fiche fiche = (Fiche)getAttribute("fiche_fiche_map", request, true);
        Integer numFiche = fiche.getNumFiche();
        Utilisateur utilisateurCourant = (Utilisateur)request.getSession().getAttribute("global_utilisateurCourant");

        // A single Date is used so the creation and modification times are identical.
        Date date = new Date();
        String er = "";

        Document doc = new Document();
        doc.setCreateur(utilisateurCourant);
        doc.setDocumentType(new DocumentType(new Integer(frm.getString("TYPE"))));
        doc.setDtCreation(date);
        doc.setDtModif(date);
        // The document points to a new `Fiche` built only from the number, not to the stored fiche
        // object.
        doc.setFiche(new Fiche(numFiche));
        doc.setModificateur(utilisateurCourant);
        FormFile file = null;
        // The name is set only when a file was uploaded. Otherwise `file` stays null and is passed
        // as null to `enregistrerDocument`.
        if (frm.get("NEWFILE") != null ) {
          file = (FormFile)frm.get("NEWFILE");
          doc.setNom(FonctionUtil.formatNomFichier(file.getFileName()));
       }
        doc.setTxt(frm.getString("TITRE"));
        // Only the exact value "on" makes the document visible; anything else makes it not
        // visible.
        if (frm.getString("VISUSERVICE").equals("on"))
            doc.setVisible(BooleanUtil.TRUE);
        else
            doc.setVisible(BooleanUtil.FALSE);

            // `enregistrerDocument` returns an error code, and the empty string means success.
            // That is why the creator is messaged only when `er` is empty.
            er += BsThesaurus.enregistrerDocument(doc,file);

         // On envoie un message au créateur de la fiche
            if (er.equals(""))
                BsThesaurus.envoyerMessageToCreateurFiche(numFiche, doc, utilisateurCourant);

             // "indexation" maps to the key "indexation.erreur.defaut". Any other code maps to
             // "oracle.erreur." followed by the code, so a code "x" gives "oracle.erreur.x".
             // Returning here skips the reset, so the user's input stays in the form.
             if(!er.equals("")){
                 ActionMessages msgErreurs = new ActionMessages();
                 if(er.equals("indexation"))
                     msgErreurs.add(er, new ActionMessage("indexation.erreur.defaut"));
                 else
                     msgErreurs.add(er, new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
                 saveErrors(request, msgErreurs);
                 return mapping.findForward("afficherListe");
             }
             // si aucune erreur on remet à blanc le formulaire
             Document document = (Document)getAttribute("fiche_document_map", request, true);
             if (document == null)
                 document = new Document();
             document.setTxt("");
             document.setDocumentType(null);
             document.setVisible(BooleanUtil.FALSE);
             setAttribute("fiche_document_map", document, request, true);
             frm.reset(mapping, request);
             
        return mapping.findForward("afficherListe");
    }

    /**
     * Cette methode permet d'effacer le document dont l'identifiant est passe en parametre
     */
    public ActionForward effacerDocument(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        String er = "";

        // IDDOCUMENT is parsed as an Integer; a missing or non-numeric parameter throws
        // NumberFormatException.
        BsThesaurus.effacerDocument(new Integer(request.getParameter("IDDOCUMENT")));

        if (!er.equals("")) {
            ActionMessages msgErreurs = new ActionMessages();
            msgErreurs.add(er, new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
            saveErrors(request, msgErreurs);
        }
        return mapping.findForward("charger");
    }


    /**
     * Cette methode permet de supprimer logiquement la fiche en cours.
     */
    public ActionForward supprimerFicheLogiquement(ActionMapping mapping,
                                                   ActionForm form,
                                                   HttpServletRequest request,
                                                   HttpServletResponse response) throws IOException, ServletException {
        // Both the current fiche and its initial copy are read from the store and handed, with the
        // session user, to the inherited helper.
        Fiche fiche = (Fiche)getAttribute("fiche_fiche_map", request, true);
        Fiche ficheInit = (Fiche)getAttribute("fiche_fiche_init_map", request, true);
        Utilisateur utilisateurCourant = (Utilisateur)request.getSession().getAttribute("global_utilisateurCourant");
        supprimerFicheLogiquement(fiche, ficheInit, utilisateurCourant);
        return mapping.findForward("charger");
    }

    /**
     * Cette methode permet de copier le numFiche de la fiche en cours dans le numFiche de la fiche
     * de cle primaire
     */
    public ActionForward copierNumFichePrNumFicheInit(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // The work is delegated to the inherited helper, which receives the form and request; the
        // action then redisplays through "charger".
        copierNumFichePrNumFicheInit(form, request);
        return mapping.findForward("charger");
    }


    /**
     * Cette methode permet de copier la nomenclature de la fiche en cours dans la nomenclature de la fiche
     * de cle primaire
     */
    public ActionForward copierNomenclature(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // The work is delegated to the inherited helper, which needs only the request.
        copierNomenclature(request);
        return mapping.findForward("charger");
    }

    /**
     * Enregistrer les saisies du document en session
     */
    public void enregistrerItem(ActionForm form, HttpServletRequest request) {
        // Saves the form's title, type and visibility into the draft document without persisting
        // it, creating the draft when none is stored.
        DynaActionForm frm = (DynaActionForm)form;
        Document document = (Document)getAttribute("fiche_document_map", request, true);
        if (document == null)
            document = new Document();
        document.setTxt(frm.getString("TITRE"));
        // A null TYPE leaves the draft's type unchanged, an empty TYPE clears it, and any other
        // value is parsed as the type id.
        if (frm.getString("TYPE") != null) {
            if (!frm.getString("TYPE").equals(""))
                document.setDocumentType(new DocumentType(new Integer(frm.getString("TYPE"))));
            else
                document.setDocumentType(null);
        }
        // The request parameter is checked first because an unticked checkbox is not submitted at
        // all. The form may still hold "on" in that case, and this check still gives FALSE.
        String testCB = request.getParameter("VISUSERVICE");
        document.setVisible((testCB != null && frm.getString("VISUSERVICE").equals("on")) ? BooleanUtil.TRUE : BooleanUtil.FALSE);
        setAttribute("fiche_document_map", document, request, true);
    }
}
