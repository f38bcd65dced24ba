package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.application.BsParametres;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.Utilisateur;

/**
 * Paramètrage des appelants.
 * 
 * @see ActParamParamRechercheAppelant
 * @see BsAppelant
 */
public class ActParamParamRechercheAppelant extends Action
{
    /**
     * Affichage de la liste des appelants souhaitées.
     * @see org.apache.struts.action.Action#execute(
     * org.apache.struts.action.ActionMapping, 
     * org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, 
     * javax.servlet.http.HttpServletResponse)
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @throws IOException Erreur de manipulation des fichiers
     * @throws ServletException Erreur d'exécution de la servlet
     */
    public ActionForward execute(
                        ActionMapping mapping,
                        ActionForm form,
                        HttpServletRequest request,
                        HttpServletResponse response) 
    throws 	IOException, ServletException 
    {
        DynaActionForm frm=(DynaActionForm)form;
	    HttpSession session = request.getSession();
	    Utilisateur utilCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant"); 
	 
	    String gestionAppelant = "false";
	    if (utilCourant.getProfils().contains(ProfilType.GESTION_APPELANT)){
	        gestionAppelant = "true";
	    } 
        
        request.setAttribute("gestionAppelant", gestionAppelant);
        
        //Gestion de l'affichage de la partie recherche/content de la page.
        if (((request.getParameter("CHAMP") != null) && (!request.getParameter("CHAMP").toString().equals("")))){
            frm.set("CHAMP", request.getParameter("CHAMP").toString());
            request.setAttribute("champ", "true");
        }
        else if (!frm.getString("CHAMP").equals("")){
	       	request.setAttribute("champ", "true");
	    }  
	    
        //Appel du code métier
	    if (frm.getString("RECHERCHER").equals("true")){
			Vector vctAppelant = BsAppelant.rechercheListAppelant(frm.getString("NOM").replaceAll("'", "''"), frm.getString("COMMENCE"), frm.getString("PRENOM").replaceAll("'", "''"), frm.getString("CODE").replaceAll("'", "''"), new Integer(frm.get("TYPE").toString()));
			request.setAttribute("vctListAppelant", vctAppelant);   
	    }else{
	        frm.set("COMMENCE", "on");
	    }
	    
	    //Chargement des types d'appelants de la liste déroulante.
        Vector vctType = BsParametres.chargerListAppelantType(new Integer(-1), "Tous");
        frm.set("IDTYPE", (String[])vctType.get(0));
        frm.set("LIBTYPE", (String[])vctType.get(1));
        
        return  mapping.findForward("afficherListe");
    }
}
