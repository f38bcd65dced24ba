/*
 * Struts dispatch action behind the input page for a quartier record. charger fills the dynamic
 * form from the stored record, or marks a new entry with ID -1. enregistrer later reads that ID
 * back to decide whether to update a reloaded record or fill a fresh Quartier before saving
 * through BsParametres. Both methods pass the session attribute paramparam_param along to
 * BsParametres, and both fill the arrondissement choice arrays the page needs.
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
import vdm.allomairie.application.BsRechercheMultiCriteres;
import vdm.allomairie.metier.Arrondissement;
import vdm.allomairie.metier.Quartier;

public class ActParamParamSaisieQuartier extends DispatchAction {
	
	public ActionForward charger (ActionMapping mapping
	                            , ActionForm form
		                        , HttpServletRequest request
		                        , HttpServletResponse response) throws IOException, ServletException {
		HttpSession session = request.getSession();
		
		DynaActionForm frm = (DynaActionForm)form;
		// Only the presence of the request parameter is tested; the ID actually used comes from
		// the form, which Struts has filled from the same request. Without it the form gets ID -1,
		// which enregistrer reads as a new record.
		if (request.getParameter("ID")!=null) {
			Quartier obj = new Quartier();
			obj = (Quartier)BsParametres.chargerParametre(
			new Integer(frm.get("ID").toString())
			, (String)session.getAttribute("paramparam_param"));
			frm.set("ID", new Integer(obj.getIdQuartier().toString()));
			frm.set("LIBQUARTIER", obj.getLibQuartier());
			// A quartier without arrondissement is shown as an empty selection, the same empty
			// string that enregistrer turns back into null.
			if (obj.getArrondissement()!=null) {
				frm.set("ARRONDISSEMENT", obj.getArrondissement().getIdArrondissement().toString());
			} else {
				frm.set("ARRONDISSEMENT", "");
			}
		} else {
			frm.set("ID", new Integer(-1));
		}
		chargerListeDeroulante(frm);
			
		return mapping.findForward("afficherParamSaisie");
	}
	
	
	public ActionForward enregistrer(ActionMapping mapping
                                   , ActionForm form
                                   , HttpServletRequest request
                                   , HttpServletResponse response) throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm)form;
		HttpSession session = request.getSession();
		Quartier obj = new Quartier();
		
		// An ID of 0 or more reloads the stored record, so the form values are applied on top of
		// it; -1 keeps the new empty Quartier.
		if (((Integer)frm.get("ID")).intValue()>=0) {
			obj = (Quartier)BsParametres.chargerParametre(
			new Integer(frm.get("ID").toString())
			, (String)session.getAttribute("paramparam_param"));
		}

	    obj.setLibQuartier(frm.getString("LIBQUARTIER"));
	    if (!frm.getString("ARRONDISSEMENT").equals("")) {
		    obj.setArrondissement(new Arrondissement(new Integer (frm.get("ARRONDISSEMENT").toString())));
	    } else {
	    	obj.setArrondissement(null);
	    }
										
		String er = BsParametres.ajouterSaisieParam((String)session.getAttribute("paramparam_param"), obj);
		// A non-empty code from the save becomes a message keyed oracle.erreur. plus that code.
		// The dropdown is refilled so the redisplayed input page still lists the arrondissements.
		if (!er.equals("")) {
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add (er, new ActionMessage("oracle.erreur." + er));
			saveErrors(request, msgErreurs);
			chargerListeDeroulante(frm);
			return mapping.findForward("afficherParamSaisie");
		} else {
			return mapping.findForward("afficherParamListe");
		}
	}

	
	/**
	 * Index 0 of the returned vector holds the arrondissement IDs and index 1 their labels, both
	 * as String arrays.
	 */
	public void chargerListeDeroulante (DynaActionForm frm) {
		Vector vct = BsRechercheMultiCriteres.chargerListArrondissements();
		frm.set("IDARRONDISSEMENT", (String[])vct.get(0));
		frm.set("LIBARRONDISSEMENT", (String[])vct.get(1));
	}
}
