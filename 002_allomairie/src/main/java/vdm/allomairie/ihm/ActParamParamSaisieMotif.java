/*
 * Edits a Motif through a Struts dynamic form. charger either fills the form from the record
 * returned by chargerParametre or prepares a blank entry with ID -1. enregistrer copies the label
 * and the OBLIG checkbox back and saves through ajouterSaisieParam. Both use the session attribute
 * paramparam_param when loading or saving, and an error code from the save returns the user to the
 * entry page.
 */
package vdm.allomairie.ihm;

import java.io.IOException;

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
import vdm.allomairie.metier.Motif;
import vdm.allomairie.util.BooleanUtil;

public class ActParamParamSaisieMotif extends DispatchAction {
	
	public ActionForward charger(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) 
									throws IOException, ServletException
	{
		HttpSession session = request.getSession();
		DynaActionForm frm = (DynaActionForm) form;
		// The request parameter only chooses the branch. The id actually loaded is the form's ID
		// property, which Struts fills from the request before the action runs.
		if(request.getParameter("ID")!=null) {
			Motif obj = new Motif();
			obj = (Motif)BsParametres.chargerParametre(
					new Integer(frm.get("ID").toString()), 
					(String)session.getAttribute("paramparam_param"));
			
			frm.set("ID", new Integer(obj.getIdMotif().toString()));
			frm.set("LIB", obj.getLibMotif());
			// OBLIG becomes "on" only when getTxtOblig equals BooleanUtil.TRUE; FALSE and null
			// both give "".
			if(obj.getTxtOblig() != null) {
				if(obj.getTxtOblig().equals(BooleanUtil.TRUE)) {
					frm.set("OBLIG", "on");
				}else{
					frm.set("OBLIG", "");
				}
			}else{
				frm.set("OBLIG", "");
			}
			
		}else{
			frm.set("ID", new Integer(-1));	
			frm.set("LIB", "");
			frm.set("OBLIG", "");
		}
		

		return mapping.findForward("afficherParamSaisie");
	}
	
	public ActionForward enregistrer(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response) 
		throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm) form;		
		HttpSession session = request.getSession();
		Motif obj = new Motif();
		// The -1 set by charger creates a new Motif; any ID of 0 or above reloads the stored one
		// so that the save updates it.
		if(((Integer)frm.get("ID")).intValue() >= 0) {
			obj = (Motif)BsParametres.chargerParametre(
					new Integer(frm.get("ID").toString()), 
					(String)session.getAttribute("paramparam_param"));
		}
		obj.setLibMotif(frm.get("LIB").toString());
		// Only "on", the value a ticked checkbox submits, stores TRUE; any other value stores
		// FALSE.
		if(frm.get("OBLIG").toString().equals("on")) {
			obj.setTxtOblig(BooleanUtil.TRUE);
		}else{
			obj.setTxtOblig(BooleanUtil.FALSE);
		}
		String er = BsParametres.ajouterSaisieParam(
				(String)session.getAttribute("paramparam_param"), 
				obj);
		
		// "" means success. Otherwise the error code picks the message key; for example, code X
		// gives oracle.erreur.X.
		if(!er.equals("")) {
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add(er, new ActionMessage ("oracle.erreur."+er));
			this.saveErrors(request, msgErreurs);
			return mapping.findForward("afficherParamSaisie");
		}else{
			return mapping.findForward("afficherParamListe");
		}
	}
		
}
