/*
 * Backs the entry screen for a document type, which has only an id and a label, as a Struts
 * DispatchAction. charger shows an existing record or a blank one with ID -1. enregistrer saves
 * the label through BsParametres.ajouterSaisieParam and returns to the list page on success, or to
 * the entry page with an error message otherwise. For both the load and the save, the session
 * attribute "paramparam_param" names the parameter kind.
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
import vdm.allomairie.metier.DocumentType;

public class ActParamParamSaisieDocumentType extends DispatchAction {
	
	public ActParamParamSaisieDocumentType() {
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
		// Only the presence of the ID parameter is tested here; the number is read from the form
		// that Struts filled.
		if ( (request.getParameter("ID")) != null) {
			DocumentType obj = new DocumentType();
			obj = (DocumentType) BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));
			frm.set("ID",new Integer(obj.getIdDocumentType().toString()));
			frm.set("LIB",obj.getLibDocumentType());
		}
		else {
			frm.set("ID",new Integer(-1));
			frm.set("LIB","");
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
		
		DocumentType obj = new DocumentType();
		
			// An id of zero or more reloads the stored DocumentType so it can be updated; -1
			// leaves the new empty object.
			if ( ((Integer)frm.get("ID")).intValue() >= 0 ) {
				obj = (DocumentType) BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));
			}
				
			obj.setLibDocumentType(frm.get("LIB").toString());

			String er = BsParametres.ajouterSaisieParam((String)session.getAttribute("paramparam_param"),obj);

			// An empty string from the save means success; any other value becomes the suffix of
			// the "oracle.erreur." message key.
			if ( !er.equals("") ) {
				ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(er,new ActionMessage("oracle.erreur."+er));
				saveErrors(request,msgErreurs);
				return mapping.findForward("afficherParamSaisie");
			}
		return mapping.findForward("afficherParamListe");
	}

}
