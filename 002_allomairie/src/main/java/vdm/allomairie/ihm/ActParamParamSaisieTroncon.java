/*
 * Struts dispatch action behind the Troncon entry screen. charger fills the DynaActionForm in one
 * of two ways: from a Troncon loaded by its three request keys, or with blank key fields for a new
 * one. enregistrer rebuilds a Troncon from the form fields and hands it to BsIndependant for
 * insert or update. The INSERT form field, written by charger and read by enregistrer, carries the
 * mode from one request to the next. Before showing the entry page, each path calls
 * chargerListeDeroulante so the drop-down arrays are present; a successful save goes to the list
 * page instead.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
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

import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsIndependant;
import vdm.allomairie.application.BsRechercheMultiCriteres;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.Quartier;
import vdm.allomairie.metier.Troncon;
import vdm.allomairie.metier.TronconPK;
import vdm.allomairie.metier.TronconStatut;
import vdm.allomairie.metier.Voie;
import vdm.allomairie.metier.VoiePK;

public class ActParamParamSaisieTroncon extends DispatchAction 
{
    public ActionForward charger (
    		ActionMapping mapping, 
    		ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response ) throws IOException, ServletException 
	{
	    DynaActionForm 	frm = (DynaActionForm)form;
        // Cas de modification d'un tronçon
	    if (request.getParameter("idVoie")!=null && request.getParameter("idCommune")!=null 
	    	&& request.getParameter("idTroncon")!=null)
	    {
	    	Troncon troncon = new Troncon();
	    	// Each key goes through new Integer, so a non-numeric parameter throws
	    	// NumberFormatException before anything is loaded.
	    	Integer idVoie = new Integer(request.getParameter("idVoie").toString());
	    	Integer idCommune = new Integer(request.getParameter("idCommune").toString());
	    	Integer idTroncon = new Integer(request.getParameter("idTroncon").toString());
	     	// Keys are passed in the order voie, commune, troncon, the same order enregistrer uses
	     	// when it reloads for an update.
	     	troncon = BsIndependant.chargerTroncon(idVoie, idCommune, idTroncon);
	     	
	    	// enregistrer treats only the exact value FALSE as update mode; any other value means
	    	// insert.
	    	frm.set("INSERT", "FALSE");
	    	// The commune is reached through the composite key: TronconPK, then its Voie, then
	    	// VoiePK, then Commune. An empty string is this form's convention for no value,
	    	// matching the equals("") tests in enregistrer.
	    	if (troncon.getId().getVoie()!=null)
	    		frm.set("COMMUNE", troncon.getId().getVoie().getId().getCommune().getIdCommune().toString());
	    	else
	    		frm.set("COMMUNE", "");
	    	
	    	if (troncon.getId().getVoie()!=null)
	    		frm.set("VOIE", troncon.getId().getVoie().getId().getIdVoie().toString());
	    	else
	    		frm.set("VOIE", "");
	    
	    	frm.set("IDTRONCON", troncon.getId().getIdTroncon().toString());
	    	
	    	if (troncon.getTronconStatut()!=null)
	    		frm.set("TRONCONSTATUT", troncon.getTronconStatut().getIdTronconStatut().toString());
	    	else
	    		frm.set("TRONCONSTATUT", "");
	    	
	    	if (troncon.getQuartierGauche()!=null)
	    		frm.set("QUARTIERGAUCHE", troncon.getQuartierGauche().getIdQuartier().toString());
	    	else
	    		frm.set("QUARTIERGAUCHE", "");
	    	
	    	if (troncon.getQuartierDroit()!=null)
	    		frm.set("QUARTIERDROIT", troncon.getQuartierDroit().getIdQuartier().toString());
	    	else
	    		frm.set("QUARTIERDROIT", "");
	    	
	    	// The departure voie is split into a commune field and a voie field, and the arrival
	    	// voie below follows the same pattern; enregistrer rebuilds a voie only when both
	    	// halves are non-empty.
	    	if (troncon.getVoieDepart()!=null)
	    		frm.set("COMMUNEDEPART", troncon.getVoieDepart().getId().getCommune().getIdCommune().toString());
	    	else
	    		frm.set("COMMUNEDEPART", "");
	    	
	    	if (troncon.getVoieDepart()!=null)
	    		frm.set("VOIEDEPART", troncon.getVoieDepart().getId().getIdVoie().toString());
	    	else
	    		frm.set("VOIEDEPART", "");
	    	
	    	if (troncon.getVoieArrivee()!=null)
	    		frm.set("COMMUNEARRIVEE", troncon.getVoieArrivee().getId().getCommune().getIdCommune().toString());
	    	else
	    		frm.set("COMMUNEARRIVEE", "");
	    	
	    	if (troncon.getVoieArrivee()!=null)
	    		frm.set("VOIEARRIVEE", troncon.getVoieArrivee().getId().getIdVoie().toString());
	    	else
	    		frm.set("VOIEARRIVEE", "");
	    	
	    	frm.set("NUMSEQTRONCON", troncon.getNumSeq().toString());
	    	frm.set("BPDGTRONCON", troncon.getBpdg());
	    	frm.set("BPFGTRONCON", troncon.getBpfg());
	    	frm.set("BPDDTRONCON", troncon.getBpdd());
	    	frm.set("BPFDTRONCON", troncon.getBpfd());	
	    	// Exposes the Integer key to the page as a request attribute, alongside the IDTRONCON
	    	// text field.
	    	request.setAttribute("idTroncon", idTroncon);
	    }
	    else
	    {
	    	// New-record mode sets only the key fields and INSERT; the other fields are not
	    	// touched by this branch.
	    	frm.set("VOIE", "");
	    	frm.set("INSERT", "TRUE");  
	    	frm.set("COMMUNE", "");
	    	frm.set("IDTRONCON", "");
	    } 
	    // Called in both branches, because the entry page needs the option arrays whatever the
	    // mode.
	    chargerListeDeroulante (frm);								
  	    return mapping.findForward("afficherParamSaisie");  
    }
    
	public ActionForward enregistrer (
			ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response ) throws IOException, ServletException 
	{
	    DynaActionForm 	frm = (DynaActionForm)form;
		// Only the exact string FALSE selects update; everything else falls through to insert.
		boolean			insert = true;
		if (frm.getString("INSERT").equals("FALSE"))
			insert = false;
		Troncon troncon = new Troncon();
		// Read in both modes: an update parses it to reload the record, and an insert either keeps
		// an id typed by the user or replaces a blank one.
		String idTroncon = frm.get("IDTRONCON").toString();
	    if(!insert) 
	    { 
	    	Integer idCommune = new Integer(frm.getString("COMMUNE").toString());
	    	Integer idVoie = new Integer(frm.getString("VOIE").toString());
	    	// An update starts from the stored Troncon, so any field this method does not set
	    	// keeps its stored value; the setters below overwrite the rest.
	    	troncon = BsIndependant.chargerTroncon(idVoie, idCommune, new Integer(idTroncon));	    	
	    }
	    else
	    {
	    	// A blank id on insert is filled from findNextIdTroncon; a non-blank id is used as
	    	// typed.
	    	if (idTroncon.equals(""))
	    		idTroncon = BsIndependant.findNextIdTroncon().toString();
	    	// The new composite key is built from COMMUNE and VOIE; both must parse as integers or
	    	// new Integer throws.
	    	VoiePK voiePK = new VoiePK();
	    	voiePK.setCommune(new Commune(new Integer(frm.getString("COMMUNE").toString())));
	    	voiePK.setIdVoie(new Integer(frm.getString("VOIE").toString()));
	    	TronconPK tronconPK = new TronconPK();
	    	tronconPK.setVoie(new Voie(voiePK));
	    	tronconPK.setIdTroncon(new Integer(idTroncon));
	    	troncon.setId(tronconPK);
	    }
	    // Mise à jour du troncon
		if (!frm.getString("TRONCONSTATUT").equals(""))
			troncon.setTronconStatut(new TronconStatut(frm.get("TRONCONSTATUT").toString()));
		else
			troncon.setTronconStatut(null);
	    
		// Each optional reference follows one rule: an empty field sets null, otherwise a new
		// object carrying only the id. The statut above is built from the raw string, while the
		// quartiers are built from a parsed Integer.
		if (!frm.getString("QUARTIERGAUCHE").equals(""))
			troncon.setQuartierGauche(new Quartier(new Integer(frm.get("QUARTIERGAUCHE").toString())));
		else
			troncon.setQuartierGauche(null);
		
		if (!frm.getString("QUARTIERDROIT").equals(""))
			troncon.setQuartierDroit(new Quartier(new Integer(frm.get("QUARTIERDROIT").toString())));
		else
			troncon.setQuartierDroit(null);
	
		// Both halves are required. For example, COMMUNEDEPART "3" with VOIEDEPART "" clears the
		// departure voie to null.
		if (!frm.getString("COMMUNEDEPART").equals("") && !frm.getString("VOIEDEPART").equals(""))
		{
			VoiePK voiePK = new VoiePK();
			voiePK.setCommune(new Commune(new Integer(frm.get("COMMUNEDEPART").toString())));
			voiePK.setIdVoie(new Integer(frm.get("VOIEDEPART").toString()));
			troncon.setVoieDepart(new Voie(voiePK));
		}
		else
			troncon.setVoieDepart(null);
		
		if (!frm.getString("COMMUNEARRIVEE").equals("") && !frm.getString("VOIEARRIVEE").equals(""))
		{
			VoiePK voiePK = new VoiePK();
			voiePK.setCommune(new Commune(new Integer(frm.get("COMMUNEARRIVEE").toString())));
			voiePK.setIdVoie(new Integer(frm.get("VOIEARRIVEE").toString()));
			troncon.setVoieArrivee(new Voie(voiePK));
		}
		else
			troncon.setVoieArrivee(null);
		
		// NUMSEQTRONCON has no empty-string branch, so an empty or non-numeric value throws
		// NumberFormatException here.
		troncon.setNumSeq(new Integer (frm.getString("NUMSEQTRONCON")));
		troncon.setBpdg(frm.getString("BPDGTRONCON"));
		troncon.setBpfg(frm.getString("BPFGTRONCON"));
		troncon.setBpdd(frm.getString("BPDDTRONCON"));
		troncon.setBpfd(frm.getString("BPFDTRONCON"));
		// Enregistrement, retour à la saisie en cas d'erreur
        String er = "";
        // Both calls return an error code, and the empty string means success.
        if (insert)
            er = BsIndependant.ajouterTroncon (troncon);
        else
            er = BsIndependant.modifierTroncon (troncon);
        if(!er.equals("")) 
        {
		    ActionMessages msgErreurs = new ActionMessages();
	        // The code serves both as the message property and as the suffix of the resource key:
	        // er "1" gives key "oracle.erreur.1".
	        msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
	        saveErrors (request, msgErreurs);
		    // The lists are reloaded because the form is shown again for correction.
		    chargerListeDeroulante (frm);								
		    return mapping.findForward("afficherParamSaisie");	
        }
		return mapping.findForward("afficherParamListe");
    }
	
	/**
	 * Each loader returns a Vector whose element 0 is the id array and element 1 the matching
	 * label array. The commune arrays fill three selects: main, departure and arrival.
	 */
	public void chargerListeDeroulante (DynaActionForm frm)
	{
	    Vector vct = BsRechercheMultiCriteres.chargerListCommunes();
	    frm.set("IDCOMMUNE", (String[])vct.get(0));
	    frm.set("LIBCOMMUNE", (String[])vct.get(1));
	    
	    frm.set("IDCOMMUNEDEPART", (String[])vct.get(0));
	    frm.set("LIBCOMMUNEDEPART", (String[])vct.get(1));
	    frm.set("IDCOMMUNEARRIVEE", (String[])vct.get(0));
	    frm.set("LIBCOMMUNEARRIVEE", (String[])vct.get(1));
	    	    
	    // Called with null, so one voie list serves the main, departure and arrival selects,
	    // whatever commune is chosen.
	    vct = BsIndependant.chargerListVoieByIdCommune(null);
	    frm.set("IDVOIE", (String[])vct.get(0));
	    frm.set("LIBVOIE", (String[])vct.get(1));
	    frm.set("IDVOIEDEPART", (String[])vct.get(0));
	    frm.set("LIBVOIEDEPART", (String[])vct.get(1));
	    frm.set("IDVOIEARRIVEE", (String[])vct.get(0));
	    frm.set("LIBVOIEARRIVEE", (String[])vct.get(1));
	    
	    vct = BsIndependant.chargerListTronconStatut();
	    frm.set("IDTRONCONSTATUT", (String[])vct.get(0));
	    frm.set("LIBTRONCONSTATUT", (String[])vct.get(1));
	    
	    vct = BsIndependant.chargerListTronconStatut();
	    frm.set("IDTRONCONSTATUT", (String[])vct.get(0));
	    frm.set("LIBTRONCONSTATUT", (String[])vct.get(1));
	    
	    // The same quartier arrays feed both the left and right selects.
	    vct = BsCommun.chargerListQuartierParArrondissements(null);
	    frm.set("IDQUARTIERGAUCHE", (String[])vct.get(0));
	    frm.set("LIBQUARTIERGAUCHE", (String[])vct.get(1));
	    frm.set("IDQUARTIERDROIT", (String[])vct.get(0));
	    frm.set("LIBQUARTIERDROIT", (String[])vct.get(1));
	}
}
