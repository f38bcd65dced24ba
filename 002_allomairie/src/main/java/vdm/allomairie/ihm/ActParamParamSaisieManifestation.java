/*
 * Loads a Manifestation into a Struts dynamic form for editing and writes the edited form back
 * through BsParametres. charger fills the form from the record returned by chargerManifestation
 * when an ID request parameter is present; otherwise it sets ID to -1 to mark a new entry.
 * enregistrer turns that -1 into a fresh Manifestation and any ID of 0 or above into a reload
 * through chargerParametre. It then copies every field across and saves with ajouterSaisieParam,
 * passing the session attribute paramparam_param on both calls. Both methods fill the drop-down
 * lists through chargerListDeroulante before showing the entry page, and a non-empty error code
 * from the save sends the user back to that page.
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
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsParametres;
import vdm.allomairie.metier.Manifestation;
import vdm.allomairie.metier.SocieteBilleterie;
import vdm.allomairie.metier.StatFrequence;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.framework.date.DateFormater;

public class ActParamParamSaisieManifestation extends DispatchAction {
	
	/**
	 * Also exposes the loaded id as the request attribute ID for the view. The ID parameter must
	 * be numeric, or new Integer throws NumberFormatException before anything is loaded.
	 */
	public ActionForward charger(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) 
									throws IOException, ServletException
	{
		DynaActionForm frm = (DynaActionForm) form;
		if(request.getParameter("ID")!=null) {
			Manifestation manifestation = BsParametres.chargerManifestation(new Integer(request.getParameter("ID")));
			Integer idManifestation = manifestation.getIdManifestation();
			frm.set("ID", idManifestation);
			frm.set("LIB", manifestation.getLibManifestation());
			request.setAttribute("ID", idManifestation);
			
			// ACTIF is held as checkbox text: "on" when the stored flag equals BooleanUtil.TRUE,
			// and "" for FALSE or a missing flag. This matches the "on" test in enregistrer.
			if(manifestation.getActif() != null) {
				if(manifestation.getActif().equals(BooleanUtil.TRUE)) {
					frm.set("ACTIF", "on");
				}else{
					frm.set("ACTIF", "");
				}
			}else{
				frm.set("ACTIF", "");
			}
			
			// No null check is made here, so a stored Manifestation must carry a SocieteBilleterie
			// with an id. Its id is turned into a string to match the String[] ids of the company
			// drop-down.
			frm.set("SOCIETEBILLETERIE", manifestation.getSocieteBilleterie().getIdSocieteBilleterie().toString());
			frm.set("MASQUEFICHIERSORTIE", manifestation.getMasqueFichierSortie());
			// Frequency and the two dates are copied only when present, so when one is null the
			// form keeps whatever value that property already held. Dates are written as
			// dd/MM/yyyy text.
			if(manifestation.getFrequence() != null) {
				frm.set("FREQUENCE", manifestation.getFrequence().getIdStatFrequence().toString());
			}
			if(manifestation.getDebutEnvoi() != null) {
				frm.set("DEBUTENVOI", DateFormater.getDateTime(manifestation.getDebutEnvoi(),"dd/MM/yyyy"));
			}
			if(manifestation.getFinEnvoi() != null) {
				frm.set("FINENVOI", DateFormater.getDateTime(manifestation.getFinEnvoi(),"dd/MM/yyyy"));
			}
			frm.set("CHEMINRESEAU", manifestation.getCheminReseau());
			frm.set("SERVEURFTP", manifestation.getServeurFTP());
			frm.set("DOSSIERFTP", manifestation.getDossierFTP());
			frm.set("LOGINFTP", manifestation.getLoginFTP());
			frm.set("MDPFTP", manifestation.getMdpFTP());
			frm.set("ADRESSEMAIL", manifestation.getAdresseMail());
			
		}else{
			// -1 marks a new record; enregistrer tests ID >= 0 to choose between loading an
			// existing record and creating a new one.
			frm.set("ID", new Integer(-1));	
			frm.set("LIB", "");
		}
		// The lists are filled on both branches because the entry page needs them whether the
		// record is new or existing.
		this.chargerListDeroulante(form);

		return mapping.findForward("afficherParamSaisie");
	}
	
	public ActionForward enregistrer(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) 
		throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm) form;		
		HttpSession session = request.getSession();
		Manifestation manifestation = new Manifestation();
		
		// Any ID of 0 or above reloads the stored record so the save applies to it; -1 keeps the
		// empty Manifestation built above.
		if(((Integer)frm.get("ID")).intValue() >= 0) {
			manifestation = (Manifestation)BsParametres.chargerParametre(
					new Integer(frm.get("ID").toString()), 
					(String)session.getAttribute("paramparam_param"));
		}
		
		manifestation.setLibManifestation(frm.get("LIB").toString());
		// SOCIETEBILLETERIE must be a numeric string; an empty selection makes new Integer throw
		// NumberFormatException.
		manifestation.setSocieteBilleterie( new SocieteBilleterie(new Integer(frm.getString("SOCIETEBILLETERIE")))); 
		// A ticked checkbox submits "on"; any other value, including "", stores FALSE.
		if(frm.getString("ACTIF").equals("on")){
			manifestation.setActif( BooleanUtil.TRUE );
		}else{
			manifestation.setActif( BooleanUtil.FALSE );
		}
		// Each optional field follows the same rule: empty text is stored as null rather than "",
		// so clearing a field in the form erases the stored value. For example, DEBUTENVOI "" sets
		// the start date to null, while a filled value is parsed by FonctionUtil.formatDate.
		if(!frm.get("FREQUENCE").toString().equals("")) {
			manifestation.setFrequence(new StatFrequence(new Integer(frm.getString("FREQUENCE"))));
		}else{
			manifestation.setFrequence(null);
		}
		if(!frm.getString("MASQUEFICHIERSORTIE").equals("")) {
			manifestation.setMasqueFichierSortie(frm.getString("MASQUEFICHIERSORTIE"));
		}else{
			manifestation.setMasqueFichierSortie(null);
		}
		if(!frm.getString("DEBUTENVOI").equals("")) {
			manifestation.setDebutEnvoi(FonctionUtil.formatDate(frm.getString("DEBUTENVOI")));
		}else{
			manifestation.setDebutEnvoi(null);
		}
		
		if(!frm.getString("FINENVOI").equals("")) {
			manifestation.setFinEnvoi(FonctionUtil.formatDate(frm.getString("FINENVOI")));
		}else{
			manifestation.setFinEnvoi(null);
		}
		
		if(!frm.getString("CHEMINRESEAU").equals("")) {
			manifestation.setCheminReseau(frm.getString("CHEMINRESEAU"));
		}else{
			manifestation.setCheminReseau(null);
		}
		
		if(!frm.getString("SERVEURFTP").equals("")) {
			manifestation.setServeurFTP(frm.getString("SERVEURFTP"));
		}else{
			manifestation.setServeurFTP(null);
		}
		if(!frm.getString("DOSSIERFTP").equals("")) {
			manifestation.setDossierFTP(frm.getString("DOSSIERFTP"));
		}else{
			manifestation.setDossierFTP(null);
		}
		if(!frm.getString("LOGINFTP").equals("")) {
			manifestation.setLoginFTP(frm.getString("LOGINFTP"));
		}else{
			manifestation.setLoginFTP(null);
		}
		if(!frm.getString("MDPFTP").equals("")) {
			manifestation.setMdpFTP(frm.getString("MDPFTP"));
		}else{
			manifestation.setMdpFTP(null);
		}
		if(!frm.getString("ADRESSEMAIL").equals("")) {
			manifestation.setAdresseMail(frm.getString("ADRESSEMAIL"));
		}else{
			manifestation.setAdresseMail(null);
		}
		
		// ajouterSaisieParam reports success as "". Any other value is an error code that serves
		// both as the message property and as the suffix of the resource key; for example, code X
		// gives the key oracle.erreur.X.
		String er = BsParametres.ajouterSaisieParam(
				(String)session.getAttribute("paramparam_param"), 
				manifestation);
		
		if(!er.equals("")) {
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add(er, new ActionMessage ("oracle.erreur."+er));
			this.saveErrors(request, msgErreurs);
			// The lists are filled again because this path does not go through charger, where they
			// are normally loaded, and the entry page needs them.
			this.chargerListDeroulante(form);
			return mapping.findForward("afficherParamSaisie");
		}else{
			return mapping.findForward("afficherParamListe");
		}
	}
	
	/**
	 * Each BsParametres list call returns a Vector. Element 0 goes to the id property and element
	 * 1 to the label property, and both must be String[] or the cast fails.
	 */
	public void chargerListDeroulante(ActionForm form) {
		DynaActionForm frm = (DynaActionForm) form;

		//SOCIETE BILLETERIE
		Vector vctSoc = BsParametres.chargerListSocieteBilleterie();
		frm.set("IDSOCIETEBILLETERIE", (String[])vctSoc.get(0));
		frm.set("LIBSOCIETEBILLETERIE", (String[])vctSoc.get(1));
		
		//FREQUENCE
		Vector vctFrequence = BsParametres.chargerListFrequences();
		frm.set("IDFREQUENCE", (String[])vctFrequence.get(0));
		frm.set("LIBFREQUENCE", (String[])vctFrequence.get(1));
		
		
	}
		
}
