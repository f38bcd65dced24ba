/*
 * Backs the entry screen for one mail template ("Courrier") in the parameter pages, as a Struts
 * DispatchAction whose charger and enregistrer methods are chosen by the dispatch request
 * parameter. charger fills the form from a stored record, or marks it as new with ID -1.
 * enregistrer copies the form back into a Courrier and hands it to BsParametres to be saved. Both
 * methods pass the session attribute "paramparam_param" so BsParametres knows which kind of
 * parameter is meant, and chargerListeDeroulante must run before the entry page is shown, since
 * that page reads the printer and file lists from the form.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Vector;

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
import vdm.allomairie.metier.Courrier;
import vdm.allomairie.metier.Imprimante;
import vdm.allomairie.util.GlobalConst;

public class ActParamParamSaisieCourrier extends DispatchAction {
	
	public ActParamParamSaisieCourrier() {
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
		// The raw request parameter only tells whether an existing record was asked for; the id
		// itself is read from the form, which Struts has already filled from the same parameter.
		if ( (request.getParameter("ID")) != null) {
			Courrier obj = new Courrier();
			obj = (Courrier) BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));
			frm.set("ID",new Integer(obj.getIdCourrier().toString()));
			frm.set("LIB",obj.getLibCourrier());
			frm.set("FICHIER",obj.getFichier());
			// A mail with no printer is shown as an empty selection, the same empty string that
			// enregistrer turns back into a null printer.
			if ( obj.getImprimante() != null ) {
				frm.set("IMPRIMANTE",obj.getImprimante().getIdImprimante().toString());
			}
			else {
				frm.set("IMPRIMANTE","");
			}
			frm.set("NBPAGES",obj.getNbPages());
		}
		else {
			// -1 is the marker that enregistrer tests with ID >= 0, so that a new Courrier is
			// created instead of a stored one being reloaded.
			frm.set("ID",new Integer(-1));
			
		}

		chargerListeDeroulante(frm);
		return mapping.findForward("afficherParamSaisie");
	}



	public ActionForward enregistrer(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
		
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		
		Courrier obj = new Courrier();
			
			// An id of 0 or more reloads the stored record so that fields not on the form keep
			// their values; -1 keeps the fresh Courrier.
			if ( ((Integer)frm.get("ID")).intValue() >= 0 ) {
				obj = (Courrier) BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(String)session.getAttribute("paramparam_param"));
			}

			obj.setLibCourrier(frm.getString("LIB"));
			obj.setFichier(frm.getString("FICHIER"));
			if ( !frm.getString("IMPRIMANTE").equals("") ) {
				obj.setImprimante(new Imprimante(new Integer(frm.get("IMPRIMANTE").toString())));
			}
			else {
				obj.setImprimante(null);
			}
			// new Integer throws NumberFormatException if NBPAGES does not hold a whole number.
			obj.setNbPages(new Integer(frm.get("NBPAGES").toString()));
			
			// An empty returned string means the save succeeded; any other value is an error code.
			String er = BsParametres.ajouterSaisieParam((String)session.getAttribute("paramparam_param"),obj);

			if ( !er.equals("") ) {
				ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(er,new ActionMessage("oracle.erreur."+er));
				saveErrors(request,msgErreurs);
				// The lists are reloaded because the entry page is shown again and reads them from
				// the form.
				chargerListeDeroulante(frm);
				return mapping.findForward("afficherParamSaisie");
			}
		return mapping.findForward("afficherParamListe");
	}

	/**
	 * Element 0 of each returned Vector is the array of option values and element 1 the array of
	 * labels, matched by position.
	 */
	public void chargerListeDeroulante (DynaActionForm frm) {
		Vector vctImprimante = BsParametres.chargerListImprimantes();
		frm.set("IDIMPRIMANTE",(String [])vctImprimante.get(0));
		frm.set("LIBIMPRIMANTE",(String [])vctImprimante.get(1));

		// Paths end with a slash, e.g. PATH_APPLI/PATH_DOCUMENT/PATH_EDITION/.
		Vector vctFichierReport = BsParametres.chargerListFichiers(
				new StringBuffer().append(GlobalConst.PATH_APPLI).append("/")
						.append(GlobalConst.PATH_DOCUMENT).append("/")
						.append(GlobalConst.PATH_EDITION).append("/").toString(),
				new StringBuffer().append(GlobalConst.PATH_APPLI).append("/")
						.append(GlobalConst.PATH_DOCUMENT).append("/")
						.append(GlobalConst.PATH_PDF).append("/").toString());

		frm.set("IDFICHIER",(String [])vctFichierReport.get(0));
		frm.set("LIBFICHIER",(String [])vctFichierReport.get(1));

	}

}
