/*
 * Creates or edits one civility parameter entry, holding a label and a short label. charger fills
 * the form from the stored Civilite matching the form ID, or blanks it with ID -1. enregistrer
 * writes both labels back and saves through BsParametres.ajouterSaisieParam. Both methods use the
 * parameter table named by the session attribute paramparam_param.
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
import vdm.allomairie.metier.Civilite;

public class ActParamParamSaisieCivilite extends DispatchAction {

	public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
		HttpSession session = request.getSession();
		DynaActionForm frm = (DynaActionForm) form;

		// Edit mode is chosen by the presence of the ID parameter. The id is read from the form,
		// which Struts fills from that parameter.
		if (request.getParameter("ID") != null) {
			Civilite obj = new Civilite();
			obj = (Civilite)BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));
			frm.set("ID", new Integer(obj.getIdCivilite().toString()));
			frm.set("LIB", obj.getLibCivilite());
			frm.set("LIBABREG", obj.getLibAbregCivilite());
		} else {
			// -1 signals a new entry to enregistrer, whose test ID >= 0 then fails.
			frm.set("ID", new Integer(-1));
			frm.set("LIB", "");
			frm.set("LIBABREG", "");
		}

		return mapping.findForward("afficherParamSaisie");
	}

	
	public ActionForward enregistrer(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();

		Civilite obj = new Civilite();
		// An existing entry is reloaded before the labels are overwritten, so its id and any other
		// stored fields are kept.
		if (((Integer)frm.get("ID")).intValue() >= 0) 
			obj = (Civilite)BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));
		obj.setLibCivilite(frm.get("LIB").toString());
		obj.setLibAbregCivilite(frm.get("LIBABREG").toString());

		String er = BsParametres.ajouterSaisieParam((String)session.getAttribute("paramparam_param"), obj);
		// An empty result leads to the list. Otherwise the error key, prefixed with
		// "oracle.erreur.", is reported and the entry form is shown again.
		if (!er.equals("")) {
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
			saveErrors(request, msgErreurs);
			return mapping.findForward("afficherParamSaisie");
		} else
			return mapping.findForward("afficherParamListe");
	}

}
