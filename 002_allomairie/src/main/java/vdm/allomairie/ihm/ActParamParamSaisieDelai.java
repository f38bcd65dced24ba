/*
 * Backs the entry screen for one delay parameter, made of a label and a count of months, days and
 * hours, as a Struts DispatchAction. charger fills the form from the record named by ID, or resets
 * it for a new one. enregistrer writes the form into a Delai and passes it to
 * BsParametres.ajouterSaisieParam, which uses the session attribute "paramparam_param" to select
 * the parameter kind.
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
import vdm.allomairie.metier.Delai;

public class ActParamParamSaisieDelai extends DispatchAction {
	
	public ActParamParamSaisieDelai() {
		super();
	}
	
	public ActionForward charger(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {

		// r&eacute;cup&eacute;ration de la session
		HttpSession session = request.getSession();
		DynaActionForm frm = (DynaActionForm) form;
		// Whether the ID request parameter is present decides between editing and creating; the id
		// value itself is taken from the form.
		if ( (request.getParameter("ID")) != null) {
			Delai obj = new Delai();
			obj = (Delai) BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));
			frm.set("ID",new Integer(obj.getIdDelai().toString()));
			frm.set("LIB",obj.getLibDelai());
			frm.set("NBMOIS",new Integer(obj.getNbMois().toString()));
			frm.set("NBJOURS",new Integer(obj.getNbJour().toString()));
			frm.set("NBHEURES",new Integer(obj.getNbHeure().toString()));
		}
		else {
			// A new delay starts at -1 with an empty label and zero months, days and hours, so the
			// form keeps no values from an earlier edit.
			frm.set("ID",new Integer(-1));
			frm.set("LIB","");
			frm.set("NBMOIS",new Integer(0));
			frm.set("NBJOURS",new Integer(0));
			frm.set("NBHEURES",new Integer(0));
		}

		return mapping.findForward("afficherParamSaisie");
	}



	public ActionForward enregistrer(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
		
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		
		Delai obj = new Delai();
			
			// -1 from charger means a new Delai; any other id reloads the stored record, which is
			// then updated in place.
			if ( ((Integer)frm.get("ID")).intValue() >= 0 ) {
				obj = (Delai) BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));
			}

			obj.setLibDelai(frm.get("LIB").toString());
			// Each count goes through toString and new Integer, so a non-numeric value raises
			// NumberFormatException.
			obj.setNbMois(new Integer(frm.get("NBMOIS").toString()));
			obj.setNbJour(new Integer(frm.get("NBJOURS").toString()));
			obj.setNbHeure(new Integer(frm.get("NBHEURES").toString()));
			
			String er = BsParametres.ajouterSaisieParam((String)session.getAttribute("paramparam_param"),obj);

			// A non-empty code becomes the message key "oracle.erreur." followed by the code, and
			// the entry page is shown again with the typed values; unlike the mail screen, no
			// lists need reloading here.
			if ( !er.equals("") ) {
				ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(er,new ActionMessage("oracle.erreur."+er));
				saveErrors(request,msgErreurs);
				return mapping.findForward("afficherParamSaisie");
			}
		return mapping.findForward("afficherParamListe");
	}

}
