package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.hibernate.HibernateException;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import vdm.allomairie.application.BsAppel;
import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.GlobalConst;
import vdm.framework.util.Trace;

public class ActAppelDetailAppelant extends Action {

    public ActionForward execute (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException,ServletException {

		/* =====================================================================================
		* Recuperation des données du formulaire
		* ===================================================================================== */
		String typeAppelant = request.getParameter("typeAppelant");
		String codeAppelant = request.getParameter("codeAppelant");

		/* =====================================================================================
		* appel à la BS et gestion du retour
		* ===================================================================================== */
		Appelant appelant = null;
		try {
			appelant = BsAppel.chargerDetailAppelant(new Integer (typeAppelant), codeAppelant);  
		} catch (HibernateException e) {
			Trace.printErrString(this.getClass().getName() + ".execute", e.getMessage());
			e.printStackTrace();
			throw new ServletException(e.getMessage(), e);
		}	
		
			
        /* =====================================================================================
         * Mise en forme de la réponse
         * ===================================================================================== */
        // les données en provenance du métier sont placées dans la request 
        request.setAttribute("appel_detail_appelant", appelant);


        /* =====================================================================================
         * Des boutons spécifiques sont propsésen fonction des services gestionnaires
         * ===================================================================================== */
		Utilisateur utilCourant = (Utilisateur)request.getSession().getAttribute("global_utilisateurCourant");
		String gestionAppelant = "false";
		if (utilCourant.getProfils().contains(ProfilType.GESTION_APPELANT)){
			gestionAppelant = "true";
            // si l'utilisateur a ce profil on lui propose d'afficher les détails de tous les appelant
        }   
        Vector vctTypeExclu = new Vector();
		vctTypeExclu.add(GlobalConst.PARAM_APPLI.getAppelantTypeCCAS());
		vctTypeExclu.add(GlobalConst.PARAM_APPLI.getAppelantTypeEcole());
//		 Si il y a un type alors on regarde s'il fait partie des types exclus (ccas, ecole)
		String exclu = "false";
		for (int i = 0; i < vctTypeExclu.size(); i++) {
			if (typeAppelant!=null && ((AppelantType)vctTypeExclu.get(i)).getIdAppelantType().intValue() == new Integer(typeAppelant).intValue()){
				exclu="true";
			}
		}

        //on charge les différents moyens de communication afin de pouvoir afficher les bouton criatère si nécessaire
        Vector vctMoyensDeCommunicationAppelant = BsAppelant.chargerMoyensComPourAffichage(appelant, exclu, gestionAppelant);
        request.getSession().setAttribute("appel_vctMoyensDeCommunication", vctMoyensDeCommunicationAppelant);

		/* =====================================================================================
		* affichage du resultat
		* ===================================================================================== */
        return (mapping.findForward("afficherAppelDetailAppelant"));
    }
    
}
