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

import vdm.allomairie.application.BsNomenclature;
import vdm.allomairie.application.BsParametres;
import vdm.allomairie.application.BsRechercheMultiCriteres;

/**
 * Recherche de nomenclature.
 * @see vdm.allomairie.ihm.ActParamParamRechercheNomenclature
 * @see vdm.allomairie.application.BsNomenclature
 */
public class ActParamParamRechercheNomenclature extends DispatchAction{
    
    /**
     * Recherche de nomenclatures en fonction de différents critères.
     * Affichage de la page de recherche.
     */
    public ActionForward charger(
                        ActionMapping mapping,
                        ActionForm form,
                        HttpServletRequest request,
                        HttpServletResponse response) 
                        throws 	IOException, ServletException 
    {
        DynaActionForm frm=(DynaActionForm)form;
	    HttpSession session = request.getSession();
        
	    //Chargement des critères de recherche stockés en session.
	    if (session.getAttribute("ParamNomen_RechercheService") != null){
	        frm.set("SERVICERECH", session.getAttribute("ParamNomen_RechercheService").toString());
	    }
	    if (session.getAttribute("ParamNomen_RechercheObjet") != null){
	        frm.set("OBJETRECH", session.getAttribute("ParamNomen_RechercheObjet").toString());
	    }
	    if (session.getAttribute("ParamNomen_RechercheProbleme") != null){
	        frm.set("PROBLEMERECH", session.getAttribute("ParamNomen_RechercheProbleme").toString());
	    }
		
		//Récupération des paramètres d'une action précédente.
		request.setAttribute("lienObjet",frm.getString("OBJETRECH"));
		request.setAttribute("lienProbleme", frm.getString("PROBLEMERECH"));
		request.setAttribute("lienService", frm.getString("SERVICERECH"));

		// Recherche de nomenclature sans doublon selon les critères de
		// recherche.
		if (((request.getParameter("PARAM") != null && request.getParameter("PARAM").toString().equals("rechercher")) || 
            (request.getAttribute("PARAM") != null && request.getAttribute("PARAM").equals("rechercher"))) && 
            (!frm.getString("OBJETRECH").equals("") || !frm.getString("PROBLEMERECH").equals("") || !frm.getString("SERVICERECH").equals(""))) {
            
            Vector vctNomen = BsNomenclature.rechercheListNomenclature(frm.getString("OBJETRECH"), frm.getString("PROBLEMERECH"), frm.getString("SERVICERECH"));
            request.setAttribute("vctListNomen", vctNomen);
		}

		// Chargement des listes déroulantes.
		this.chargerMenuDeroulant(frm, session);
        
        return  mapping.findForward("afficherListe");
    }
  
    /**
     * Actualisation de la recherche suite au changement d'un critère.
     * Affichage de la page de recherche.     
     */
    public ActionForward actualiseRecherche(
                        ActionMapping mapping,
                        ActionForm form,
                        HttpServletRequest request,
                        HttpServletResponse response) 
                        throws 	IOException, ServletException 
    {
        DynaActionForm frm=(DynaActionForm)form;
	    HttpSession session = request.getSession();
        
		//Chargement des listes déroulantes.
		this.chargerMenuDeroulant(frm, session);
        
        return  mapping.findForward("afficherListe");
    }

    /**
     * Chargement des listes déroulantes.
     * @param frm DynaActionForm
     * @param session HttpSession
     */
    public void chargerMenuDeroulant(DynaActionForm frm, HttpSession session){
        //Chargement du menu déroulant du service
        Vector vctService = BsParametres.chargerListServicesAvecNomenclatures();
        frm.set("IDSERVICE", (String[])vctService.get(0));
	    frm.set("LIBSERVICE", (String[])vctService.get(1));
	    
	    //Chargement des listes déroulantes selon les éléments sélectionnées par l'utilisateur..
        Vector vctObjet = BsRechercheMultiCriteres.chargerListObjetCritere(frm.getString("SERVICERECH"));
        frm.set("IDOBJET", (String[])vctObjet.get(0));
	    frm.set("LIBOBJET", (String[])vctObjet.get(1));
	
	    Vector vctProbleme = BsRechercheMultiCriteres.chargerListProblemeCritere(frm.getString("SERVICERECH"), frm.getString("OBJETRECH"));
        frm.set("IDPROBLEME", (String[])vctProbleme.get(0));
	    frm.set("LIBPROBLEME", (String[])vctProbleme.get(1));
	    
	    //Enregistrement en session des critères de recherche.
	    session.setAttribute("ParamNomen_RechercheService", frm.getString("SERVICERECH"));
	    session.setAttribute("ParamNomen_RechercheObjet", frm.getString("OBJETRECH"));
	    session.setAttribute("ParamNomen_RechercheProbleme", frm.getString("PROBLEMERECH"));
    }
    
    
    
    
     /**
     * Efface une ligne de la liste affichée à l'écran.
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @throws IOException Erreur de manipulation des fichiers
     * @throws ServletException Erreur d'exécution de la servlet
     */
    public ActionForward effacer(
                        ActionMapping mapping,
                        ActionForm form,
                        HttpServletRequest request,
                        HttpServletResponse response) 
    throws 	IOException, ServletException 
    {
        Vector vct = new  Vector();
	    ActionMessages msgErreurs=new ActionMessages();
	    String erGlobal = "";
	    
	    for (int i=0; i<=(new Integer(request.getParameter("NBLIGNE"))).intValue(); i++) {
					if ((request.getParameter("del"+i) != null) && 
							(request.getParameter("del"+i).equals("on"))){
						Integer idObjet = new Integer((request.getParameter("IDOBJET"+i)).toString());
						Integer idProbleme = new Integer((request.getParameter("IDPROBLEME"+i)).toString());
						String er = BsNomenclature.effacerNomenclature(idObjet, idProbleme);
			            
			            if (!er.equals("")){
				            //Par défaut, le message d'erreur gardé est le dernier stocké.
				            erGlobal = er;
			            	vct.add(idObjet+"_"+idProbleme);
			            }
					}
	    }
	    
	    if (vct.size() > 0){
	        //Des problèmes sont survenus pendant la suppression de certaines lignes.
			msgErreurs.add(erGlobal, new ActionMessage("oracle.erreur."+erGlobal));
			saveErrors(request, msgErreurs);
			request.setAttribute("vctErreur", vct);
	    }
        return  mapping.findForward("chargerListe");
    }
}
