/*
 * Creates or edits one caller-type parameter entry. charger either loads the AppelantType matching
 * the form ID or resets the form with ID -1. enregistrer copies the label and the two subscription
 * flags back into the entry and saves it through BsParametres.ajouterSaisieParam. Both methods
 * pass the session attribute paramparam_param to BsParametres, so it must be set first. The flags
 * travel as checkbox strings, "on" or "".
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
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.util.BooleanUtil;

public class ActParamParamSaisieAppelantType extends DispatchAction {

	public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
		HttpSession session = request.getSession();
		DynaActionForm frm = (DynaActionForm) form;

		// An ID parameter selects edit mode. The value itself is read from the form field that
		// Struts fills from that parameter.
		if (request.getParameter("ID") != null) {
			AppelantType obj = new AppelantType();
			obj = (AppelantType)BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));
			frm.set("ID", new Integer(obj.getIdAppelantType().toString()));
			frm.set("LIB", obj.getLibAppelantType());
			// A stored TRUE shows as "on". A stored FALSE or null shows as "", leaving the box
			// unchecked.
			if (obj.getAbonne() != null){
			     if(obj.getAbonne().equals(BooleanUtil.TRUE))
			         frm.set("ABONNABLE", "on");
			     else
			         frm.set("ABONNABLE", "");
			}else
			 		frm.set("ABONNABLE", "");
			
			if (obj.getDesabonne() != null){
			     if(obj.getDesabonne().equals(BooleanUtil.TRUE))
			         frm.set("DESABONNABLE", "on");
			     else
			         frm.set("DESABONNABLE", "");
			}else
			 		frm.set("DESABONNABLE", "");
		} else {
			// -1 marks a new entry; enregistrer treats any negative ID as a creation.
			frm.set("ID", new Integer(-1));
			frm.set("LIB", "");
			frm.set("ABONNABLE", "");
			frm.set("DESABONNABLE", "");
		}

		return mapping.findForward("afficherParamSaisie");
	}

	
	public ActionForward enregistrer(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();

		AppelantType obj = new AppelantType();
		// For an ID of 0 or more the stored object is reloaded, so fields not on this form keep
		// their values.
		if (((Integer)frm.get("ID")).intValue() >= 0) 
			obj = (AppelantType)BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));
		obj.setLibAppelantType(frm.get("LIB").toString());
		// Anything other than "on", including "" from an unchecked box, saves FALSE.
		if(frm.get("ABONNABLE").toString().equals("on"))
		        obj.setAbonne(BooleanUtil.TRUE);
		 else
		        obj.setAbonne(BooleanUtil.FALSE);
		if(frm.get("DESABONNABLE").toString().equals("on"))
		        obj.setDesabonne(BooleanUtil.TRUE);
		 else
		        obj.setDesabonne(BooleanUtil.FALSE);

		String er = BsParametres.ajouterSaisieParam((String)session.getAttribute("paramparam_param"), obj);
		// An empty string means saved, and the list is shown. Otherwise the error key, prefixed
		// with "oracle.erreur.", is reported and the entry page is shown again.
		if (!er.equals("")) {
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
			saveErrors(request, msgErreurs);
			return mapping.findForward("afficherParamSaisie");
		} else
			return mapping.findForward("afficherParamListe");
	}

}
