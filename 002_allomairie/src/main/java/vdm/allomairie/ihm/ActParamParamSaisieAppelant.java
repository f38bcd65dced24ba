/*
 * Loads and saves one caller record. charger looks for a caller type and code, taken from request
 * parameters or request attributes. It fills the civility and caller-type lists, sets the flags
 * the page needs, and puts either the stored caller or a blank one into the form. enregistrer
 * takes the edited Appelant back from the form and stamps it. It then hands the caller to
 * BsAppelant for an insert or an update, chosen by the form's INSERT field. Both methods need the
 * session user under global_utilisateurCourant.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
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

import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsParametres;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.metier.Communication;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.GlobalConst;

public class ActParamParamSaisieAppelant extends DispatchAction {

	public ActionForward charger(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();

		String typeAppelant = null;
		String codeAppelant = null;
		// Request parameters take precedence over attributes. A source is used only when both its
		// type and its code are present, so a lone type or a lone code leaves both values null.
		if (request.getParameter("typeAppelant") != null
				&& request.getParameter("codeAppelant") != null) {
			typeAppelant = request.getParameter("typeAppelant");
			codeAppelant = request.getParameter("codeAppelant");
		} else if (request.getAttribute("typeAppelant") != null
				&& request.getAttribute("codeAppelant") != null) {
			typeAppelant = request.getAttribute("typeAppelant").toString();
			codeAppelant = request.getAttribute("codeAppelant").toString();
		}

		// Republished under these names whether found or not; both are null when no complete pair
		// was found.
		request.setAttribute("codeAppelant", codeAppelant);
		request.setAttribute("idTypeAppelant", typeAppelant);
		
		// The helper returns two parallel String arrays, ids at index 0 and labels at index 1,
		// which become the option values and texts of the civility list.
		Vector vctCivilite = BsCommun.chargerListCivilite();
		frm.set("IDCIVILITE", (String[]) vctCivilite.get(0));
		frm.set("LIBCIVILITE", (String[]) vctCivilite.get(1));
		
		// The CCAS and school caller types configured in PARAM_APPLI are filtered out of the type
		// list offered here.
		Vector vctTypeExclu = new Vector();
		vctTypeExclu.add(GlobalConst.PARAM_APPLI.getAppelantTypeCCAS());
		vctTypeExclu.add(GlobalConst.PARAM_APPLI.getAppelantTypeEcole());
		    
		Vector vctType = BsParametres.chargerListAppelantTypeFiltre(vctTypeExclu);
		frm.set("IDTYPE", (String[]) vctType.get(0));
		frm.set("LIBTYPE", (String[]) vctType.get(1));
		
		String exclu = "false";
		// exclu is "true" when the requested type is one of the filtered types, which are absent
		// from the list. A non-numeric type raises NumberFormatException here.
		for(int i = 0; i< vctTypeExclu.size(); i++){
		   if(typeAppelant != null && ((AppelantType)vctTypeExclu.get(i)).getIdAppelantType().intValue() == new Integer(typeAppelant).intValue())
			 exclu = "true";
		}
		request.setAttribute("exclu", exclu);		
		
		// Gestion des droits
		Utilisateur utilCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		// gestionAppelant is "true" only when the session user holds the GESTION_APPELANT profile.
		// If the session has no user, getProfils throws NullPointerException.
		String gestionAppelant = "false";
		if (utilCourant.getProfils().contains(ProfilType.GESTION_APPELANT))
			gestionAppelant = "true";
		request.setAttribute("gestionAppelant", gestionAppelant);

		// initAppelant supplies the blank caller used for a creation. It is replaced by the stored
		// caller when both type and code are known.
		Appelant appelant = BsAppelant.initAppelant();

		if (typeAppelant != null && codeAppelant != null) {
			request.setAttribute("insert", "false");
			appelant = BsAppelant.chargerAppelant(new Integer(typeAppelant),
					codeAppelant);
		} else { // Abonnement par défaut
			appelant.setAbon(BooleanUtil.TRUE);
			request.setAttribute("insert", "true");
		}

		frm.set("APPELANT", appelant);

		return mapping.findForward("afficherAppelant");
	}


	public ActionForward enregistrer(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		Date date = new Date();
		Utilisateur utilCourant = (Utilisateur) session
				.getAttribute("global_utilisateurCourant");
		Appelant appelant = (Appelant) frm.get("APPELANT");

		String er = "";

		// The communications are passed to the save as a map from type label to value. Two
		// communications with the same label keep only the later value.
		HashMap map = new HashMap();
		Communication[] com = appelant.getListeCommunication();
		for (int i = 0; i < com.length; i++)
			map.put(com[i].getCommunicationType().getLibCommunicationType(), com[i].getId().getValeurCommunication());

		// The modification stamp is applied on both paths. On insert, the creation stamp reuses
		// the same Date, so the two times are equal.
		appelant.setDtModif(date);
		appelant.setModificateur(utilCourant);
		// On insert, the type is reloaded by its id, a new code is generated and subscription is
		// forced on, whatever the form held.
		if (frm.getString("INSERT").equals("true")) {
			appelant.getId().setAppelantType(BsAppelant.getAppelantType(appelant.getId().getAppelantType().getIdAppelantType()));
			appelant.getId().setCodeAppelant(BsAppelant.genererCodeAppelant(null));
			appelant.setAbon(BooleanUtil.TRUE);
			appelant.setDtCreation(date);
			appelant.setCreateur(utilCourant);
			
			er += BsAppelant.enregistrerAppelant(appelant, true, utilCourant, date, map, null);
		} else {
			// On update the subscription follows the checkbox. A browser sends no parameter for an
			// unchecked box, so absence means FALSE.
			if (request.getParameter("APPELANT.abon") != null)
				appelant.setAbon(BooleanUtil.TRUE);
			else
				appelant.setAbon(BooleanUtil.FALSE);
			er += BsAppelant.enregistrerAppelant(appelant, false, utilCourant, date, map, null);
		}
		// An empty result means success. Otherwise the text is used as the message key and
		// appended to "oracle.erreur." for the resource lookup, and the page reloads with
		// closeWindow "false".
		if (!er.equals("")) {
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
			saveErrors(request, msgErreurs);
			request.setAttribute("closeWindow", "false");
			return mapping.findForward("chargerAppelant");
		} else{
		    request.setAttribute("closeWindow", "true");
		    // The label passed back is the name if it is non-empty, otherwise the company name,
		    // otherwise "".
		    request.setAttribute("nomOuRaisonAppelant", ((appelant.getNom() != null && !appelant.getNom().equals("")) ? appelant.getNom() : ((appelant.getRaison() != null && !appelant.getRaison().equals("")) ? appelant.getRaison(): "")));
		    return mapping.findForward("afficherAppelant");
		}
	}

}
