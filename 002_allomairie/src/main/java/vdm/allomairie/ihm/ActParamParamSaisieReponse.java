/*
 * Struts dispatch action behind the input page for a reponse record, holding an ID and a label.
 * charger either copies the stored record into the form or prepares a new entry with ID -1 and an
 * empty label. enregistrer uses that ID to choose between reloading the stored record and starting
 * a fresh Reponse, sets the label and saves through BsParametres. The session attribute
 * paramparam_param is passed to BsParametres on every load and save.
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
import vdm.allomairie.metier.Reponse;

public class ActParamParamSaisieReponse extends DispatchAction {
	
	public ActionForward charger (ActionMapping mapping
	                            , ActionForm form
		                        , HttpServletRequest request
		                        , HttpServletResponse response) throws IOException, ServletException {
		HttpSession session = request.getSession();
		
		DynaActionForm frm = (DynaActionForm)form;
		// The parameter is only tested for presence; the value comes from the form, which Struts
		// populated from the request.
		if (request.getParameter("ID")!=null) {
			Reponse obj = new Reponse();
			obj = (Reponse)BsParametres.chargerParametre(
			new Integer(frm.get("ID").toString())
			, (String)session.getAttribute("paramparam_param"));
			frm.set("ID", new Integer(obj.getIdReponse().toString()));
			frm.set("LIB", obj.getLibReponse());
		} else {
			frm.set("ID", new Integer(-1));
			frm.set("LIB", "");
		}
			
		return mapping.findForward("afficherParamSaisie");
	}
	
	
	public ActionForward enregistrer(ActionMapping mapping
                                   , ActionForm form
                                   , HttpServletRequest request
                                   , HttpServletResponse response) throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm)form;
		HttpSession session = request.getSession();
		Reponse obj = new Reponse();
		// Reload only for a stored record; the -1 marker from charger means insert a fresh
		// Reponse.
		if (((Integer)frm.get("ID")).intValue()>=0) {
			obj = (Reponse)BsParametres.chargerParametre(
			new Integer(frm.get("ID").toString())
			, (String)session.getAttribute("paramparam_param"));
		}
					
		obj.setLibReponse(frm.get("LIB").toString());
																	  
		String er = BsParametres.ajouterSaisieParam((String)session.getAttribute("paramparam_param"), obj);
		// An empty code is success and goes to the list; otherwise the code is appended to
		// oracle.erreur. as the message key and the input page is shown again.
		if (!er.equals("")) {
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add (er, new ActionMessage("oracle.erreur." + er));
			saveErrors(request, msgErreurs);
			return mapping.findForward("afficherParamSaisie");
		} else {
			return mapping.findForward("afficherParamListe");
		}
	}
	
}
