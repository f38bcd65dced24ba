/*
 * Handles notes on the current FicheServ, read from the "fiche_ficheServ_map" attribute.
 * ajouterNote builds a FicheServInfo with the session user, the current time, the FicheServ, the
 * typed text and the type NOTE, and has BsService create it. The pending note text is held in a
 * VoService stored under "fiche_voService" rather than on the FicheServ itself. enregistrerItem
 * keeps that text between requests, and ajouterNote clears it once the note is created.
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

import vdm.allomairie.application.BsService;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServInfo;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.VoService;

public class ActFicheNoteService extends AlloMairieDisptachAction
{

	public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	    throws IOException, ServletException
	{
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
        Utilisateur utilCourant =
            (Utilisateur)session.getAttribute("global_utilisateurCourant");
        FicheServ ficheServ = (FicheServ)getAttribute("fiche_ficheServ_map",request,true);
        Date date = new Date();
        FicheServInfo note = new FicheServInfo();
        note.setCreateur(utilCourant);
        note.setDtCreation(date);
        // Unlike the fiche-level note, the note links to the stored FicheServ object itself.
        note.setFicheServ(ficheServ);
        String texte = (String)frm.get("NOTE");
        note.setTxtFicheServInfo(texte);
        note.setInfoType(InfoType.NOTE);
        BsService.creerNote(note);
        // on vide le texte afin de pouvoir entrer une nouvelle note
        VoService service = (VoService)getAttribute("fiche_voService",request,true);
        service.setNote("");
        setAttribute("fiche_voService", service, request, true);
        // Resetting the form empties the NOTE field so the next note starts blank.
        frm.reset(mapping, request);
        return mapping.findForward("afficherListe");
    }

	/**
	 * Méthode qui enregistre le champ note dans la VO service
	 */
	public void enregistrerItem(ActionForm form, HttpServletRequest request)
	{
		DynaActionForm frm = (DynaActionForm) form;
		VoService service = (VoService) getAttribute("fiche_voService", request, true);
		// The first save creates the VoService when none is stored yet.
		if(service == null)
		{
			service = new VoService();
		}
		service.setNote(frm.getString("NOTE"));
		setAttribute("fiche_voService", service, request, true);
	}
}
