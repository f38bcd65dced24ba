/*
 * Manages the ordered conditions attached to an objet/probleme pair in the nomenclature. charger
 * resolves the pair from request parameters, or from request attributes when those are absent. It
 * then puts the condition list into the request attribute vctCondition and copies the link values
 * into the form. ajouterCondition, effacerCondition and modifierCondition each call BsNomenclature
 * and record any error code as a Struts error. Each then sets the pair as the request attributes
 * idObjet and idProbleme, the same ones charger falls back on, and forwards to apresUpdate. Rows
 * to delete or update come from numbered request parameters, counted by NBLIGNECONDITION.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsNomenclature;

public class ActParamParamSaisieNomenCond extends DispatchAction {
	
	public ActionForward charger(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) 
									throws IOException, ServletException
	{
		DynaActionForm frm = (DynaActionForm) form;
		Integer idObjet = null;
		Integer idProbleme = null;
		// Parameters take precedence over attributes. One of the two sources must supply both ids,
		// since they are converted with toString just below.
		if(request.getParameter("idObjet")!=null && 
				request.getParameter("idProbleme")!=null) {
			idObjet = new Integer(request.getParameter("idObjet").toString());
			idProbleme = new Integer(request.getParameter("idProbleme").toString());
		}else if(request.getAttribute("idObjet")!=null && 
				request.getAttribute("idProbleme")!=null) {
			idObjet = new Integer(request.getAttribute("idObjet").toString());
			idProbleme = new Integer(request.getAttribute("idProbleme").toString());
		}
		
		frm.set("OBJET", idObjet.toString());
		frm.set("PROBLEME", idProbleme.toString());
		if(request.getParameter("libNomen")!=null) {
			frm.set("LIBNOMEN", request.getParameter("libNomen"));
		}
	
		Vector vctCondition = BsNomenclature.chargerListConditionNomenclature(idObjet, idProbleme);
		request.setAttribute("vctCondition", vctCondition);
		
		// The entry fields are cleared unless errors were saved, so a rejected entry stays on
		// screen for correction.
		if(request.getAttribute(Globals.ERROR_KEY)==null) {
			frm.set("CONDITION", null);
			frm.set("ORDRE", null);
		}
		
		// Each link value is copied only when present and non-empty; otherwise the form keeps
		// whatever value it already held.
		if(request.getParameter("lienObjet")!=null && 
				!request.getParameter("lienObjet").toString().equals("")) {
			frm.set("LIENOBJET", request.getParameter("lienObjet").toString());
		}
		if(request.getParameter("lienProbleme")!=null && 
				!request.getParameter("lienProbleme").toString().equals("")) {
			frm.set("LIENPROBLEME", request.getParameter("lienProbleme").toString());
		}
		if(request.getParameter("lienService")!=null && 
				!request.getParameter("lienService").toString().equals("")) {
			frm.set("LIENSERVICE", request.getParameter("lienService").toString());
		}
		
		
		return mapping.findForward("afficherNomenclature");
	}
	
	/**
	 * OBJET and PROBLEME are stored as strings and converted here, while ORDRE is read from the
	 * form already as an Integer. On success CONDITION and ORDRE are cleared so the next entry
	 * starts blank; on error they stay set for correction.
	 */
	public ActionForward ajouterCondition(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) 
		throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm) form;	

		String er = BsNomenclature.ajouterConditionNomenclature(new Integer(frm.getString("OBJET")), 
				new Integer(frm.getString("PROBLEME")), 
				(Integer)frm.get("ORDRE"), 
				frm.getString("CONDITION"));
		
		if(!er.equals("")) {
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add(er, new ActionMessage ("oracle.erreur."+er));
			this.saveErrors(request, msgErreurs);
		}else{
			frm.set("CONDITION", null);
			frm.set("ORDRE", null);
		}
		
		// Setting these attributes lets charger rebuild the page around the same pair when no
		// idObjet/idProbleme parameters are present.
		request.setAttribute("idObjet", frm.get("OBJET"));
		request.setAttribute("idProbleme", frm.get("PROBLEME"));
		return mapping.findForward("apresUpdate");
	}
	
	public ActionForward effacerCondition(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) 
		throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm) form;
		Vector vct = new Vector();
			
		// Rows are numbered from 0 to NBLIGNECONDITION-1, and a row is deleted when its
		// delCondition checkbox is "on". Each key is {objet, probleme, ordre}. For example, with
		// NBLIGNECONDITION 3 and only delCondition1 ticked, a single key is built using ORDRE1.
		for(int i=0; i < new Integer(request.getParameter("NBLIGNECONDITION")).intValue(); i++) {
			if(request.getParameter("delCondition"+i)!=null && 
					request.getParameter("delCondition"+i).equals("on")) {
				
				Integer[] tab = new Integer[3];
				tab[0] = new Integer(frm.getString("OBJET"));
				tab[1] = new Integer(frm.getString("PROBLEME"));
				tab[2] = new Integer(request.getParameter("ORDRE"+i));
				vct.add(tab);
			}
		}
		
		// BsNomenclature is called only when at least one row is ticked, so a submit with nothing
		// ticked just reloads the page.
		if(vct.size() > 0) {
			String er = BsNomenclature.effacerConditionNomenclature(vct);
			if(!er.equals("")) {
				ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(er, new ActionMessage ("oracle.erreur."+er));
				this.saveErrors(request, msgErreurs);
			}
		}
		request.setAttribute("idObjet", frm.get("OBJET"));
		request.setAttribute("idProbleme", frm.get("PROBLEME"));
		return mapping.findForward("apresUpdate");
	}
	
	public ActionForward modifierCondition(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) 
		throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm) form;
		Vector vct = new Vector();
		// A row is sent for update only when its majCondition checkbox is "on", using the same
		// numbering as the delete loop.
		for(int i=0; i < new Integer(request.getParameter("NBLIGNECONDITION")).intValue(); i++) {
			if(request.getParameter("majCondition"+i)!=null && 
					request.getParameter("majCondition"+i).equals("on")) {
				
				// Values stay as strings here, unlike the Integer keys built for deletion. Each
				// row carries the pair, the new ORDRE and CONDITION, and ORDREOLD in that order.
				String[] tab = new String[5];
				tab[0] = frm.getString("OBJET");
				tab[1] = frm.getString("PROBLEME");
				tab[2] = request.getParameter("ORDRE"+i);
				tab[3] = request.getParameter("CONDITION"+i);
				tab[4] = request.getParameter("ORDREOLD"+i);
				vct.add(tab);
			}
		}
		
		if(vct.size() > 0) {
			String er = BsNomenclature.modifierConditionNomenclature(vct);
			if(!er.equals("")) {
				ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(er, new ActionMessage ("oracle.erreur."+er));
				this.saveErrors(request, msgErreurs);
			}
		}
		request.setAttribute("idObjet", frm.get("OBJET"));
		request.setAttribute("idProbleme", frm.get("PROBLEME"));
		return mapping.findForward("apresUpdate");
	}
		
}
