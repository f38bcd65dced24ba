/*
 * Struts dispatch action for the Utilisateur entry screen and that user's profile assignments.
 * charger finds the user id and fills the form, the remaining-profile select and the
 * assigned-profile table. enregistrer saves the edited user through BsParametres under the session
 * attribute paramparam_param. ajouterProfil and effacerProfil change profile links, then leave the
 * user id in the ID request attribute, where charger also looks for it, and forward to
 * apresProfil. IDUTILISATEUR -1 marks a new user.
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
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.framework.date.DateFormater;

public class ActParamParamSaisieUtilisateur extends DispatchAction 
{
    public ActionForward charger (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    throws IOException, ServletException 
	{
        HttpSession session = request.getSession();
	    DynaActionForm frm = (DynaActionForm)form;
        // Cas de modification d'un utilisateur
	    Integer idUtil = null;
	    // The request parameter wins over the attribute. ajouterProfil stores an Integer and
	    // effacerProfil a String, and toString handles both.
	    if (request.getParameter("ID")!=null)
	        idUtil = new Integer(request.getParameter("ID"));
	    else if (request.getAttribute("ID")!=null)
	        idUtil = new Integer(request.getAttribute("ID").toString());
	    // Writes back the resolved id, null for a new user, so the page sees one value whichever
	    // source supplied it.
	    request.setAttribute("ID",idUtil);
	    
		if (idUtil!=null)
		{
			// Récupération de l'utilisateur
		    // et configuration du formulaire d'entrée
			Utilisateur obj = new Utilisateur(); 
			obj = (Utilisateur)BsParametres.chargerParametre(idUtil, (String)session.getAttribute("paramparam_param"));

			frm.set("IDUTILISATEUR", new Integer(obj.getIdUtilisateur().toString()));
		    frm.set("LIBUTILISATEUR", obj.getLibUtilisateur());
		    frm.set("LOGINUTILISATEUR", obj.getLogin());
		    frm.set("LOGINBCCUTILISATEUR", obj.getLoginBCC());
		    frm.set("PWDBCCUTILISATEUR", obj.getPwdBCC());
		    // Set only when a date exists, in the form "dd/MM/yyyy à HH:mm:ss"; otherwise this
		    // branch leaves the field as it was.
		    if (obj.getDtDerConn()!=null)
		        frm.set("DTDERCONNUTILISATEUR", DateFormater.getDateTime(obj.getDtDerConn(), "dd/MM/yyyy à HH:mm:ss"));
		    if (obj.getActif()!=null)
		    {
			    if (obj.getActif().equals(BooleanUtil.TRUE))
			            frm.set("ACTIFUTILISATEUR", "on");
			    else
			        frm.set("ACTIFUTILISATEUR", "");
		    }
		    else
		        frm.set("ACTIFUTILISATEUR", "");
			frm.set("SERVICE", obj.getService().getIdService().toString());
			
			// Chargement des profils restant
			Vector vctProfils = BsParametres.chargerListProfilRestant(idUtil);
		    frm.set("IDPROFILS", (String[])vctProfils.get(0));
		    frm.set("LIBPROFILS", (String[])vctProfils.get(1));
		    
			Vector vctProfilUtil = BsParametres.chargerListProfilUtil(idUtil);
			request.setAttribute("paramparam_vctProfil", vctProfilUtil);
		}
		else
		{
			// A new user gets no profile lists, because profiles are linked to an existing id.
			frm.set("IDUTILISATEUR", new Integer(-1));
		    frm.set("LIBUTILISATEUR", "");
		    frm.set("LOGINUTILISATEUR", "");
		    frm.set("LOGINBCCUTILISATEUR", "");
		    frm.set("PWDBCCUTILISATEUR", "");
		    frm.set("DTDERCONNUTILISATEUR", "");
		    frm.set("ACTIFUTILISATEUR", "");
			frm.set("SERVICE", "");
		}
	
		chargerListeDeroulante (frm);								
  	    return mapping.findForward("afficherParamSaisie") ;	
    }
    
    public ActionForward enregistrer (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
	throws IOException, ServletException 
	{	    
	    DynaActionForm frm = (DynaActionForm)form;
	    HttpSession session = request.getSession();
		
		Utilisateur obj = new Utilisateur();
		// Only a non-negative id reloads the stored user; -1 starts from an empty Utilisateur.
		if (((Integer)frm.get("IDUTILISATEUR")).intValue()>=0)
			obj = (Utilisateur)BsParametres.chargerParametre(new Integer(frm.get("IDUTILISATEUR").toString()), (String)session.getAttribute("paramparam_param"));
	
	    obj.setLibUtilisateur(frm.get("LIBUTILISATEUR").toString());
	    obj.setLogin(frm.get("LOGINUTILISATEUR").toString());
	    obj.setLoginBCC(frm.get("LOGINBCCUTILISATEUR").toString());
	    obj.setPwdBCC(frm.get("PWDBCCUTILISATEUR").toString());
	    // The checkbox sends "on" when ticked; any other value saves as BooleanUtil.FALSE.
	    if (frm.get("ACTIFUTILISATEUR").toString().equals("on"))
	        obj.setActif(BooleanUtil.TRUE);
	    else
	        obj.setActif(BooleanUtil.FALSE);
	    obj.setService(new Service(new Integer(frm.get("SERVICE").toString())));
		
		// Enregistrement, retour à la saisie en cas d'erreur
        String er = BsParametres.ajouterSaisieParam ((String)session.getAttribute("paramparam_param"), obj);
        if(!er.equals("")) 
        {
		    ActionMessages msgErreurs = new ActionMessages();
	        msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
	        saveErrors (request, msgErreurs);
		    chargerListeDeroulante (frm);
		    return mapping.findForward("afficherParamSaisie");	
        }
		return mapping.findForward("afficherParamListe");	
	}	
    
    /**
     * Ajout d'un profil à l'utilisateur.
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @throws java.io.IOException
     * @throws javax.servlet.ServletException
     */
    public ActionForward ajouterProfil (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
	throws IOException, ServletException
	{
        // An empty PROFILS selection skips the insert but still forwards, so the page is rebuilt
        // either way.
        DynaActionForm 	frm = (DynaActionForm)form;
        
		// Enregistrement du profil de l'utilisateur
	    // param1 = id du profil
	    // param2 = id de l'utilisateur
		if (!request.getParameter("PROFILS").toString().equals(""))
		    {
	        String er = BsParametres.ajouterProfilUtilisateur (new Integer(request.getParameter("PROFILS").toString()), 
	                new Integer(request.getParameter("IDUTILISATEUR")));
	        if(!er.equals("")) {
			    ActionMessages msgErreurs = new ActionMessages();
		        msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
		        saveErrors (request, msgErreurs);
	        	}
		    }
        // Rechargement des profils
        request.setAttribute("ID", frm.get("IDUTILISATEUR"));
  	    return mapping.findForward("apresProfil");	
	}
    
    /**
     * Effacement des profils cochés de l'utilisateur.
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     */
    public ActionForward effacerProfil (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
	throws IOException, ServletException
	{
		// Récupération des profils cochés à effacer
	    Vector vct = new Vector();
	    // The bound is inclusive: NBLIGNE 2 checks del0, del1 and del2. Each ticked row adds a
	    // pair of user id and that row's IDPROFILi.
	    for (int i=0; i<=new Integer(request.getParameter("NBLIGNE")).intValue(); i++) {
	        if (request.getParameter("del"+i)!=null && request.getParameter("del"+i).equals("on")) {
		        Integer[] profil = new Integer[2]; 
		        profil[0] = new Integer(request.getParameter("IDUTILISATEUR"));
		        profil[1] = new Integer(request.getParameter("IDPROFIL"+i));
		        vct.add(profil);
		    }
	    }
	    // Nothing is sent when no row is ticked, so no error can be raised.
	    if (vct.size()>0) {
	        // Effacement des profils de l'utilisateur
		    String er = BsParametres.effacerProfilUtilisateur(vct);
		    if(!er.equals("")) {
			    ActionMessages msgErreurs = new ActionMessages();
		        msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
		        saveErrors (request, msgErreurs);
	        }
	    }
        // Rechargement des profils
        request.setAttribute("ID", request.getParameter("IDUTILISATEUR"));
  	    return mapping.findForward("apresProfil");	
    }
    
	/**
	 * Only the service select is needed; element 0 holds the ids and element 1 the labels.
	 */
	public void chargerListeDeroulante (DynaActionForm frm)
	{
        // Liste des services
	    Vector vctServices = BsParametres.chargerListServices();
		frm.set("IDSERVICE", (String[])vctServices.get(0));
		frm.set("LIBSERVICE", (String[])vctServices.get(1));
	}
}
