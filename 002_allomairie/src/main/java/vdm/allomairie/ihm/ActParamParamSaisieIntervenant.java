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
import vdm.allomairie.metier.Intervenant;

public class ActParamParamSaisieIntervenant extends DispatchAction {

	/**
	 * Methode appelee lors de l'affichage de la saisie d'un intervenant
	 * @param mapping Mapping
	 * @param form Formulaire
	 * @param request Requete HTTP
	 * @param response Reponse HTTP
	 * @return Transfere vers afficherParamSaisie
	 * @exception java.io.IOException
	 * @exception javax.servlet.ServletException
	**/
	public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		final HttpSession session = request.getSession();

		final DynaActionForm frm = (DynaActionForm) form;
		// The presence test uses the request parameter, but the id is read from the form's ID. An
		// ID of -1 marks a new intervenant for enregistrer.
		if(request.getParameter("ID") != null){
			Intervenant obj = new Intervenant();
			// The session attribute "paramparam_param" selects the kind of parameter. The result
			// is cast to Intervenant, so that attribute must name this type.
			obj = (Intervenant)BsParametres.chargerParametre(
					new Integer(frm.get("ID").toString()),
					(String)session.getAttribute("paramparam_param"));
			frm.set("ID",new Integer(obj.getIdIntervenant().toString()));
			frm.set("LIB",obj.getLibIntervenant());
		}
		else{
			frm.set("ID",new Integer("-1"));
			frm.set("LIB","");
		}
		return mapping.findForward("afficherParamSaisie");
	}

	 /**
	 * Methode appelee lors de l'enregistrement de la saisie d'un parametre
	 * @param mapping Mapping
	 * @param form Formulaire
	 * @param request Requete HTTP
	 * @param response Reponse HTTP
	 * @return Transfere vers afficherParamListe, ou afficherParamSaisie en cas d'erreur
	 * @exception java.io.IOException
	 * @exception javax.servlet.ServletException
	**/
	public ActionForward enregistrer(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		final DynaActionForm frm = (DynaActionForm) form;
		final HttpSession session = request.getSession();

		Intervenant obj = new Intervenant();
		// When ID >= 0, the existing intervenant is loaded and only its label changes. A negative
		// ID, such as the -1 set by charger, creates a new one.
		if(((Integer)frm.get("ID")).intValue() >= 0)
			obj = (Intervenant)BsParametres.chargerParametre(
					new Integer(frm.get("ID").toString()),
					(String)session.getAttribute("paramparam_param"));
		obj.setLibIntervenant(frm.get("LIB").toString());

		String er = BsParametres.ajouterSaisieParam(
				(String)session.getAttribute("paramparam_param"),
				obj);
		// On error the saisie page is shown again, with the error message under the key
		// "oracle.erreur." + code.
		if (!er.equals("")) {
			final ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add(er,
					new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
			saveErrors(request, msgErreurs);

			return mapping.findForward("afficherParamSaisie");
		}
		return mapping.findForward("afficherParamListe");
	}
}
