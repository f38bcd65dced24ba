/*
 * Manages the notes of the current Fiche, which is read from the "fiche_fiche_map" attribute.
 * ajouterNote builds a FicheInfo carrying the session user, the current time, a reference to the
 * fiche number, the typed text and the type NOTE, has BsFiche create it, then clears the pending
 * note text and resets the form. supprimerNote, modifierNote and afficherNote all identify the
 * note by the IDNOTE string in the form. enregistrerItem copies the form's NOTE field into the
 * stored Fiche so typed text is kept between requests. The remaining actions delegate to inherited
 * helpers and forward to "charger".
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Utilisateur;

public class ActFicheNote extends AlloMairieDisptachAction
{

	public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	    throws IOException, ServletException
	{
		// No data is loaded here; the view is shown as it is.
		return mapping.findForward("afficherListe");
	}

    /**
     * Action permettant l'ajout d'une note
     */
    public ActionForward ajouterNote(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
        DynaActionForm frm = (DynaActionForm)form;
        HttpSession session = request.getSession();
        Fiche fiche = (Fiche)getAttribute("fiche_fiche_map",request,true);
        Integer numFiche = fiche.getNumFiche();
        Utilisateur utilCourant =
            (Utilisateur)session.getAttribute("global_utilisateurCourant");
        // The creation time is the server clock at the moment of the request.
        Date date = new Date();
        FicheInfo note = new FicheInfo();
        note.setCreateur(utilCourant);
        note.setDtCreation(date);
        // The note points to a new Fiche holding only the number, not to the stored object.
        note.setFiche(new Fiche(numFiche));
        String texte = (String)frm.get("NOTE");
        note.setTxtFicheInfo(texte);
        note.setInfoType(InfoType.NOTE);
        BsFiche.creerNote(note);
        // on vide le texte afin de pouvoir entrer une nouvelle note
        fiche.setNote("");
        // The modified fiche is written back under the same key so the cleared note survives to
        // the next request.
        setAttribute("fiche_fiche_map", fiche, request, true);
        // Resetting the form empties the NOTE field as well, so the text just saved is not shown
        // again.
        frm.reset(mapping, request);
        return mapping.findForward("afficherListe");
    }

	public ActionForward supprimerFicheLogiquement(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	    HttpServletResponse response) throws IOException, ServletException
	    {

		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request, true);
		Fiche ficheInit = (Fiche) getAttribute("fiche_fiche_init_map", request, true);
		Utilisateur utilisateurCourant =
		    (Utilisateur) request.getSession().getAttribute("global_utilisateurCourant");
		supprimerFicheLogiquement(fiche, ficheInit, utilisateurCourant);
		return mapping.findForward("charger"); }

	public ActionForward copierNumFichePrNumFicheInit(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	    HttpServletResponse response) throws IOException, ServletException
	    {
		copierNumFichePrNumFicheInit(form, request);
		return mapping.findForward("charger"); }

	public ActionForward copierNomenclature(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	    HttpServletResponse response) throws IOException, ServletException
	    {
		copierNomenclature(request);
		return mapping.findForward("charger"); }

	public ActionForward supprimerNote(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	    HttpServletResponse response) throws IOException, ServletException
	    {
		DynaActionForm frm = (DynaActionForm)form;
	    String idNote = (String)frm.get("IDNOTE");
	    // IDNOTE is parsed as an integer; a null or non-numeric value throws NumberFormatException
	    // before BsFiche is called.
	    BsFiche.supprimerNote(new Integer(idNote));
	    return mapping.findForward("charger");
	}

	public ActionForward modifierNote(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	    HttpServletResponse response) throws IOException, ServletException
	    {
	    DynaActionForm frm = (DynaActionForm)form;
	    String idNote = (String)frm.get("IDNOTE");
	    String texte = (String)frm.get("NOTE");
	    BsFiche.modifierNote(new Integer(idNote), texte);
	    // The same afficherModifNote view is used by afficherNote, so this "ok" flag is what tells
	    // the view the save has already happened.
	    request.setAttribute("fiche_note_modification_flagPourFermer", "ok");
	    return mapping.findForward("afficherModifNote");
	}

	public ActionForward afficherNote(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	    HttpServletResponse response) throws IOException, ServletException
	    {
	    DynaActionForm frm = (DynaActionForm)form;
	    String idNote = (String)frm.get("IDNOTE");
	    FicheInfo ficheInfo = BsFiche.chargerNote (new Integer(idNote));
	    // The stored text is copied into NOTE so the edit form opens filled in; a null result from
	    // chargerNote causes a NullPointerException here.
	    frm.set("NOTE", ficheInfo.getTxtFicheInfo());
	    return mapping.findForward("afficherModifNote");
    }


    /**
	 * Méthode qui enregistre le champ note dans l'objet Fiche
	 */
	public void enregistrerItem(ActionForm form, HttpServletRequest request)
	{
		DynaActionForm frm = (DynaActionForm) form;
		Fiche fiche = (Fiche) AlloMairieDisptachAction.getAttribute("fiche_fiche_map", request, true);
		// The form value overwrites whatever note text the stored fiche held.
		fiche.setNote(frm.getString("NOTE"));
		AlloMairieDisptachAction.setAttribute("fiche_fiche_map", fiche, request, true);
	}


}
