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

import vdm.allomairie.application.BsIndependant;
import vdm.allomairie.application.BsRechercheMultiCriteres;

/**
 * Paramètrage des troncons pour la géolocalisation de voie.
 * @see vdm.allomairie.ihm.ActParamParamRechercheTroncon
 * @see vdm.allomairie.application.BsIndependant
 */
public class ActParamParamRechercheTroncon extends DispatchAction{
    
    /**
     * Recherche de troncon en fonction de différents critères.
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
        
	    if (((request.getParameter("PARAM") != null && request.getParameter("PARAM").toString().equals("rechercher")) || 
		        (request.getAttribute("PARAM") != null && request.getAttribute("PARAM").equals("rechercher")))){
		        
	        if ((!frm.getString("VOIERECH").equals("")) && (!frm.getString("COMMUNERECH").equals(""))){
				Vector vctTroncon = BsIndependant.rechercheListTroncon(new Integer(frm.getString("VOIERECH")));
			    request.setAttribute("vctListTroncon", vctTroncon); 
			    request.setAttribute("idCommune", frm.getString("COMMUNERECH"));
			    request.setAttribute("idVoie", frm.getString("VOIERECH"));
	        }else{
	            request.setAttribute("idCommune", frm.getString("COMMUNERECH"));
			    request.setAttribute("idVoie", frm.getString("VOIERECH"));
	        }
	    }else{
	        	request.setAttribute("idCommune", "-1");
			    request.setAttribute("idVoie", "-1");
	    }
        
	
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
        Vector vct = BsRechercheMultiCriteres.chargerListCommunes();
        frm.set("IDCOMMUNE", (String[])vct.get(0));
	    frm.set("LIBCOMMUNE", (String[])vct.get(1));
	    
        vct = BsIndependant.chargerListVoieByIdCommune(frm.getString("COMMUNERECH"));
        frm.set("IDVOIE", (String[])vct.get(0));
	    frm.set("LIBVOIE", (String[])vct.get(1));
    }
    
    
    
    
     /**
     * Efface une ligne de la liste.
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
						Integer idCommune = new Integer((request.getParameter("IDCOMMUNE"+i)).toString());
						Integer idVoie = new Integer((request.getParameter("IDVOIE"+i)).toString());
						Integer idTroncon = new Integer((request.getParameter("IDTRONCON"+i)).toString());
						String er = BsIndependant.effacerTroncon(idCommune, idVoie, idTroncon);
			            
			            if (!er.equals("")){
				            //Par défaut, le message d'erreur gardé est le dernier stocké.
				            erGlobal = er;
			            	vct.add(idCommune+"_"+idVoie+"_"+idTroncon);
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
