/*
 * Struts dispatch actions for the history notes of one object/problem pair. charger loads the
 * existing notes into the request as vctHisto and blanks the note field before forwarding to
 * afficherNomenclature. ajouterHisto stores the typed text together with the session user and the
 * current time, and reports a non-empty error code as an "oracle.erreur." message. It then puts
 * both ids in request attributes, the fallback source charger reads, and forwards to apresUpdate.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Date;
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
import vdm.allomairie.metier.Utilisateur;

public class ActParamParamSaisieNomenInfo extends DispatchAction 
{
	public ActionForward charger(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm)form;
		Integer idObjet = null;
		Integer idProbleme = null;
		// Request parameters are preferred; the attributes set by ajouterHisto are read only when
		// either parameter is absent.
		if( request.getParameter("idObjet") != null && request.getParameter("idProbleme") != null )
		{
				idObjet = new Integer(request.getParameter("idObjet").toString());
				idProbleme = new Integer(request.getParameter("idProbleme").toString());
		}
		else if( request.getAttribute("idObjet") != null && request.getAttribute("idProbleme") != null )
		{
				idObjet = new Integer(request.getAttribute("idObjet").toString());
				idProbleme = new Integer(request.getAttribute("idProbleme").toString());
		}
		frm.set("OBJET",idObjet.toString());
		frm.set("PROBLEME",idProbleme.toString());
		// LIBNOMEN is replaced only when a libNomen parameter is sent, even an empty one.
		if( request.getParameter("libNomen") != null )
			frm.set("LIBNOMEN",request.getParameter("libNomen"));
		Vector vctHisto = BsNomenclature.chargerListHistoNomenclature(idObjet,idProbleme);
		request.setAttribute("vctHisto",vctHisto);
		// Clearing TEXTHISTO makes the entry box start empty each time the page is built,
		// including after a note was added.
		frm.set("TEXTHISTO",null);
		if( request.getParameter("lienObjet") != null && !request.getParameter("lienObjet").toString().equals("") )
			frm.set("LIENOBJET",request.getParameter("lienObjet").toString());
		if( request.getParameter("lienProbleme") != null && !request.getParameter("lienProbleme").toString().equals("") )
			frm.set("LIENPROBLEME",request.getParameter("lienProbleme").toString());
		if( request.getParameter("lienService") != null && !request.getParameter("lienService").toString().equals("") )
			frm.set("LIENSERVICE",request.getParameter("lienService").toString());
		return mapping.findForward("afficherNomenclature");
	}
	
	public ActionForward ajouterHisto(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm)form;
		// The author is the Utilisateur kept in the session under global_utilisateurCourant. The
		// timestamp is taken on the server when the request is handled.
		HttpSession session = request.getSession();
		Utilisateur utilCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		Date date = new Date();
		
		String er = BsNomenclature.ajouterHistoNomenclature(new Integer(frm.getString("OBJET")),
				 																																							new Integer(frm.getString("PROBLEME")),
																																																frm.getString("TEXTHISTO"),
																																																utilCourant,
																																																date);
		// An empty string means the insert worked; otherwise the code selects the message key
		// "oracle.erreur." followed by the code.
		if( !er.equals("") )
		{
				ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(er,new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				saveErrors(request,msgErreurs);				
		}
		// Both ids go back as request attributes, where charger looks when no id parameters are
		// present.
		request.setAttribute("idObjet",frm.get("OBJET"));
		request.setAttribute("idProbleme",frm.get("PROBLEME"));
		return mapping.findForward("apresUpdate");
	}
}
