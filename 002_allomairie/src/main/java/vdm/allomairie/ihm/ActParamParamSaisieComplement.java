/*
 * Creates or edits one complement parameter entry, holding a label and a group-option flag.
 * charger reads the stored Complement through BsParametres.chargerComplement, using the ID request
 * parameter. enregistrer reloads through chargerParametre with the session table name
 * paramparam_param. It then writes the label and flag, and saves through ajouterSaisieParam. The
 * flag is exchanged with the page as "on" or "".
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
import vdm.allomairie.metier.Complement;
import vdm.allomairie.util.BooleanUtil;

public class ActParamParamSaisieComplement extends DispatchAction {

	public ActionForward charger(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;

		// Unlike the other parameter screens, the id is parsed straight from the request
		// parameter. A non-numeric value throws NumberFormatException.
		if (request.getParameter("ID") != null) {
			Complement complement = BsParametres.chargerComplement(new Integer(
					request.getParameter("ID")));
			Integer idComplement = new Integer(complement.getIdComplement()
					.toString());
			frm.set("ID", idComplement);
			frm.set("LIB", complement.getLibComplement());
			// Only a stored TRUE checks the box; FALSE and null both give "".
			if (complement.getOptionGroupe() != null){
			     if(complement.getOptionGroupe().equals(BooleanUtil.TRUE))
			         frm.set("OPTIONGROUPE", "on");
			     else
			         frm.set("OPTIONGROUPE", "");
			}else
			 		frm.set("OPTIONGROUPE", "");
			// The id is also exposed as a request attribute, besides the form field.
			request.setAttribute("ID", idComplement);
		} else {
			// -1 makes enregistrer build a fresh Complement instead of reloading one.
			frm.set("ID", new Integer(-1));
			frm.set("LIB", "");
		}

		return mapping.findForward("afficherParamSaisie");
	}

	public ActionForward enregistrer(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();

		Complement complement = new Complement();
		// A non-negative ID reloads the stored complement through the generic parameter loader, so
		// its other fields are kept.
		if (((Integer) frm.get("ID")).intValue() >= 0) {
			complement = (Complement) BsParametres.chargerParametre(new Integer(
					frm.get("ID").toString()), (String) session
					.getAttribute("paramparam_param"));
		}
		complement.setLibComplement(frm.get("LIB").toString());
		// getString returns the field as text. Only "on" saves TRUE; anything else saves FALSE.
		if (frm.getString("OPTIONGROUPE").equals("on"))
				complement.setOptionGroupe(BooleanUtil.TRUE);
			else
				complement.setOptionGroupe(BooleanUtil.FALSE);
		String er = BsParametres.ajouterSaisieParam((String) session
				.getAttribute("paramparam_param"), complement);
		// An empty result shows the list. A non-empty result is reported under "oracle.erreur."
		// plus that text, and the entry page is shown again.
		if (!er.equals("")) {
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
			saveErrors(request, msgErreurs);
			return mapping.findForward("afficherParamSaisie");
		} else
			return mapping.findForward("afficherParamListe");
	}

}
