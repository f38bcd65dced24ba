/*
 * Drives the edit screen for one printer with two Struts dispatch methods over a shared
 * DynaActionForm. charger fills the form from the stored printer when an ID parameter is sent, or
 * resets it with ID -1 for a new printer. enregistrer reloads the printer when ID is 0 or more,
 * applies the name and grouping, and saves through the parameter type held in the session
 * attribute paramparam_param. Both methods fill the grouping list through chargerListeDeroulante.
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
import vdm.allomairie.metier.Imprimante;
import vdm.allomairie.metier.ImprimanteRegroup;

/**
 * Gére les setvlet liés au module de paramétrage parametre.
 */
public class ActParamParamSaisieImprimante extends DispatchAction{
	
	/**
	 * Appelé lie chargement d'une page
	 */
	 public ActionForward charger (ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response)
	 throws IOException, ServletException{

		HttpSession session=request.getSession();

		DynaActionForm frm = (DynaActionForm) form;

		// Only the presence of the ID parameter is tested; the id actually used comes from the
		// form's ID value.
		if (request.getParameter("ID")!=null)
		{
			Imprimante obj=new Imprimante();

			obj=(Imprimante)BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(java.lang.String)session.getAttribute("paramparam_param"));
			frm.set("ID",new Integer(obj.getIdImprimante().toString()));
			frm.set("LIB",obj.getLibImprimante());
			frm.set("REGROUPEMENT",obj.getImprimanteRegroup().getIdImprimanteRegroup().toString());
		}
		else
		{
			// -1 marks a new printer for enregistrer. URL and NBPAGE are reset here but are not
			// set in the other branch.
			frm.set("ID",new Integer(-1));
			frm.set("LIB","");
			frm.set("URL","");
			frm.set("NBPAGE",new Integer(0));
		}

		chargerListeDeroulante(frm);
		return mapping.findForward("afficherParamSaisie");
	 }

	/**
	 * Appelé aprés enregistrement de la saisie
	 */	
	 public ActionForward enregistrer (ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response)
	 throws IOException, ServletException{
			DynaActionForm frm = (DynaActionForm) form;
			HttpSession session=request.getSession();
			Imprimante obj=new Imprimante();
			
			if(((Integer)frm.get("ID")).intValue()>=0)
			{
				obj=(Imprimante)BsParametres.chargerParametre(new Integer(frm.get("ID").toString()),(java.lang.String)session.getAttribute("paramparam_param"));
			}

			obj.setLibImprimante(frm.get("LIB").toString());
			// An empty grouping choice removes the grouping; otherwise a grouping built from the
			// id alone is set.
			if (!frm.getString("REGROUPEMENT").equals(""))
			{
				obj.setImprimanteRegroup(new ImprimanteRegroup(new Integer(frm.get("REGROUPEMENT").toString())));
			}
			else
			{
				obj.setImprimanteRegroup(null);
			}
		
			// As for editions, an empty return means success. Any other code shows
			// "oracle.erreur." plus the code and redisplays the form with its list reloaded.
			String er=BsParametres.ajouterSaisieParam((java.lang.String)session.getAttribute("paramparam_param"),obj);
			if (!er.equals(""))
			{
				ActionMessages msgErreurs=new ActionMessages();
				msgErreurs.add(er,new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				saveErrors(request,msgErreurs);
				chargerListeDeroulante(frm);
				return mapping.findForward("afficherParamSaisie");
			}
			else
			{
				return mapping.findForward("afficherParamListe");
			}
	 }

	//charge la liste deroulante des regroupements
	public void chargerListeDeroulante(DynaActionForm frm) {
		Vector vctRegroup=BsParametres.chargerListImprimanteRegroup();
		frm.set("IDREGROUPEMENT",(String[])vctRegroup.get(0));
		frm.set("LIBREGROUPEMENT",(String[])vctRegroup.get(1));
	}

}
