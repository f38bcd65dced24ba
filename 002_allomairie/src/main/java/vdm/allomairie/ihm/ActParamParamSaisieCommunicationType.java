/*
 * Creates or edits one communication-type parameter entry, holding a label and an email flag.
 * charger loads the stored CommunicationType matching the form ID, or resets the form with ID -1.
 * enregistrer copies the label and flag back and saves through BsParametres.ajouterSaisieParam.
 * Both methods work on the parameter table named by the session attribute paramparam_param. The
 * email flag is exchanged with the page as the checkbox value "on" or "".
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
import vdm.allomairie.metier.CommunicationType;
import vdm.allomairie.util.BooleanUtil;

public class ActParamParamSaisieCommunicationType extends DispatchAction {

	public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
		HttpSession session = request.getSession();
		DynaActionForm frm = (DynaActionForm) form;

		// The ID parameter only selects edit mode. The id used for loading comes from the form
		// field Struts fills from it.
		if (request.getParameter("ID") != null) {
			CommunicationType obj = new CommunicationType();
			obj = (CommunicationType)BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));
			frm.set("ID", new Integer(obj.getIdCommunicationType().toString()));
			frm.set("LIB", obj.getLibCommunicationType());
			// TRUE becomes "on". FALSE or a null flag both become "", so the box appears
			// unchecked.
			if (obj.getEmail() != null){
			     if(obj.getEmail().equals(BooleanUtil.TRUE))
			         frm.set("EMAIL", "on");
			     else
			         frm.set("EMAIL", "");
			}else
			 		frm.set("EMAIL", "");

		} else {
			// ID -1 is the marker enregistrer reads as a new entry.
			frm.set("ID", new Integer(-1));
			frm.set("LIB", "");
			frm.set("EMAIL", "");
		}

		return mapping.findForward("afficherParamSaisie");
	}

	
	public ActionForward enregistrer(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();

		CommunicationType obj = new CommunicationType();
		// A non-negative ID reloads the stored entry, so only the label and flag change. A
		// negative ID saves a new object.
		if (((Integer)frm.get("ID")).intValue() >= 0) 
			obj = (CommunicationType)BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));
		obj.setLibCommunicationType(frm.get("LIB").toString());
		// Any value other than "on" stores FALSE, including the empty string left by an unchecked
		// box.
		if(frm.get("EMAIL").toString().equals("on"))
		        obj.setEmail(BooleanUtil.TRUE);
		 else
		        obj.setEmail(BooleanUtil.FALSE);

		String er = BsParametres.ajouterSaisieParam((String)session.getAttribute("paramparam_param"), obj);
		// Success returns "" and shows the list. Any other text becomes an "oracle.erreur."
		// message key, and the entry form is redisplayed.
		if (!er.equals("")) {
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
			saveErrors(request, msgErreurs);
			return mapping.findForward("afficherParamSaisie");
		} else
			return mapping.findForward("afficherParamListe");
	}

}
