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
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsParametres;

/**
 * Paramètrage d'une liste de valeurs.
 * @see vdm.allomairie.ihm.ActParamParamListe
 * @see vdm.allomairie.application.BsParametres
 */
public class ActParamParamListe extends DispatchAction
{
    /**
     * Affichage de la liste des valeurs d'un paramêtre
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @throws IOException Erreur de manipulation des fichiers
     * @throws ServletException Erreur d'exécution de la servlet
     */
    public ActionForward charger(
                        ActionMapping mapping,
                        ActionForm form,
                        HttpServletRequest request,
                        HttpServletResponse response) 
    throws 	IOException, ServletException 
    {
        HttpSession session = request.getSession();
        
	    String param = "";
	    if (request.getParameter("PARAM") != null){
	        param = request.getParameter("PARAM");
	    }else{
	        param = (String)session.getAttribute("paramparam_param");
	    }
	    session.setAttribute("paramparam_param", param);
	    
        Vector vct = BsParametres.chargerListeParametre(param);
        
        String libParam = (String)vct.get(0);
        session.setAttribute("paramparam_libParam", libParam);
        
        String[] titreCol = (String[])vct.get(1);
        session.setAttribute("paramparam_titreCol", titreCol);
        
        String[] tailleCol = (String[])vct.get(2);
        session.setAttribute("paramparam_tailleCol", tailleCol);
        
        Vector vctligne = (Vector)vct.get(3);
        session.setAttribute("paramparam_vctligne", vctligne);
        
        String typeIdent= (String)vct.get(4);
        session.setAttribute("paramparam_typeIdent", typeIdent);
        
        return mapping.findForward("afficherParamListe");
    }
    
    
    
     /**
     * Efface un ligne d'une liste de paramètre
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
	    HttpSession session = request.getSession();
	    ActionMessages msgErreurs=new ActionMessages();
	    String erGlobal = "";
	    
	    for (int i=0; i<=(new Integer(request.getParameter("NBLIGNE"))).intValue(); i++) {
					if ((request.getParameter("del"+i) != null) && 
							(request.getParameter("del"+i).equals("on"))){
						String id = request.getParameter("IDLISTE"+i).toString();
						String er = BsParametres.effacerListeParam(
						    (String)session.getAttribute("paramparam_param"), id, 
						    (String)session.getAttribute("paramparam_typeIdent"));
			            
			            if (!er.equals("")){
				            //Par défaut, le message d'erreur gardé est le dernier stocké.
				            erGlobal = er;
			            	vct.add(id);
			            }
					}
	    }
	    
	    if (vct.size() > 0){
	        //Des problèmes sont survenus pendant la suppression de certaines lignes.
			request.setAttribute("vctErreur", vct);
			msgErreurs.add(erGlobal, new ActionMessage("oracle.erreur."+erGlobal));
			saveErrors(request, msgErreurs);
	    }
            
        return  mapping.findForward("afficherParamCharger");
    }
}
