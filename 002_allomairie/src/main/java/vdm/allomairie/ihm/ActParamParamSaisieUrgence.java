/*
 * Struts dispatch action for the Urgence entry screen. charger fills the form from an Urgence
 * loaded through BsParametres, or with blank values and ID -1 for a new one. enregistrer copies
 * the form back and saves it. The session attribute paramparam_param is passed to both the load
 * and the save, so it must be set before either action runs.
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
import vdm.allomairie.metier.Urgence;
import vdm.allomairie.util.BooleanUtil;

public class ActParamParamSaisieUrgence extends DispatchAction 
{
    public ActionForward charger (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    throws IOException, ServletException 
	{
        HttpSession session = request.getSession();
	    DynaActionForm frm = (DynaActionForm)form;

		// The ID request parameter only selects edit mode; the key actually loaded is read from
		// the form's ID property.
		if (request.getParameter("ID")!=null)
		{
			// Récupération de la description de l'urgence
			Urgence obj = new Urgence(); 
			obj = (Urgence)BsParametres.chargerParametre(new Integer(frm.get("ID").toString()), (String)session.getAttribute("paramparam_param"));

			frm.set("ID", new Integer(obj.getIdUrgence().toString()));
		    frm.set("LIB", obj.getLibUrgence());
		    frm.set("COULEUR", obj.getCouleur());
			// The stored flag maps to the checkbox: BooleanUtil.TRUE gives "on", and any other
			// value or null gives "".
			if (obj.getGras()!=null)
			{
			    if (obj.getGras().equals(BooleanUtil.TRUE))
			            frm.set("GRAS", "on");
			    else
			        frm.set("GRAS", "");
			}
			else
			    frm.set("GRAS", "");		
			frm.set("POIDS", new Integer(obj.getPoidsUrgence().toString()));
		}
		else
		{
			// -1 marks a new record; enregistrer reloads only when ID is 0 or more, so here it
			// starts from an empty Urgence.
			frm.set("ID", new Integer(-1));
		    frm.set("LIB", "");
		    frm.set("COULEUR", "");
		    frm.set("GRAS", "");	
		    frm.set("POIDS", null);
		}
		return mapping.findForward("afficherParamSaisie");	
    }
    
    public ActionForward enregistrer (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
	throws IOException, ServletException 
	{	    
	    DynaActionForm frm = (DynaActionForm)form;
	    HttpSession session = request.getSession();

		Urgence obj = new Urgence();
		if (((Integer)frm.get("ID")).intValue()>=0)
			obj = (Urgence)BsParametres.chargerParametre(new Integer(frm.get("ID").toString()), (String)session.getAttribute("paramparam_param"));
			    
	    obj.setLibUrgence(frm.get("LIB").toString());
	    obj.setCouleur(frm.get("COULEUR").toString());
	    // An unchecked box leaves a value other than "on", so it saves as BooleanUtil.FALSE.
	    if (frm.get("GRAS").toString().equals("on"))
	        obj.setGras(BooleanUtil.TRUE);
	    else
	        obj.setGras(BooleanUtil.FALSE);
	    obj.setPoidsUrgence(new Integer(frm.get("POIDS").toString()));
		
		// Enregistrement, retour à la saisie en cas d'erreur
        String er = BsParametres.ajouterSaisieParam ((String)session.getAttribute("paramparam_param"), obj);
        // An empty code means success; otherwise the code becomes the key suffix, for example
        // "oracle.erreur.1", and the entry page is shown again.
        if(!er.equals("")) 
        {
		    ActionMessages msgErreurs = new ActionMessages();
	        msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
	        saveErrors (request, msgErreurs);
		    return mapping.findForward("afficherParamSaisie");	
        }
		return mapping.findForward("afficherParamListe");	
	}	
}
