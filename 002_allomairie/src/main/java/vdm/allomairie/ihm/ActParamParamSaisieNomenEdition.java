/*
 * Struts dispatch actions that manage which editions are linked to one object/problem pair of the
 * nomenclature. charger loads the ids, the editions still available to add and the ones already
 * linked, then forwards to afficherNomenclature. ajouterEdition and effacerEdition apply a change
 * through BsNomenclature and report a non-empty error code as an "oracle.erreur." message. They
 * store both ids as request attributes, the fallback source charger reads, before forwarding to
 * apresUpdate.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsNomenclature;

public class ActParamParamSaisieNomenEdition extends DispatchAction 
{
	public ActionForward charger(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm)form;
		Integer idObjet = null;
		Integer idProbleme = null;
		// Parameters win over attributes. The attributes are consulted only when either parameter
		// is missing, and the update methods of this class are what set them.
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
		if( request.getParameter("libNomen") != null )
			frm.set("LIBNOMEN",request.getParameter("libNomen"));
		// Element 0 holds the ids and element 1 the labels of the editions not yet linked; they
		// feed the add list in matching order.
		Vector vctEditionRestant = BsNomenclature.chargerListEditionRestant(idObjet,idProbleme);
		frm.set("IDEDITION",(String[])vctEditionRestant.get(0));		
		frm.set("LIBEDITION",(String[])vctEditionRestant.get(1));
		// The editions already linked to the pair go to the page as the request attribute
		// vctEdition.
		Vector vctEdition = BsNomenclature.chargerListEditionNomenclature(idObjet,idProbleme);
		request.setAttribute("vctEdition",vctEdition);
		// A link field is replaced only by a non-empty parameter; otherwise the form keeps its
		// current value.
		if( request.getParameter("lienObjet") != null && !request.getParameter("lienObjet").toString().equals("") )
			frm.set("LIENOBJET",request.getParameter("lienObjet").toString());
		if( request.getParameter("lienProbleme") != null && !request.getParameter("lienProbleme").toString().equals("") )
			frm.set("LIENPROBLEME",request.getParameter("lienProbleme").toString());
		if( request.getParameter("lienService") != null && !request.getParameter("lienService").toString().equals("") )
			frm.set("LIENSERVICE",request.getParameter("lienService").toString());
		return mapping.findForward("afficherNomenclature");
	}
	
	public ActionForward ajouterEdition(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm)form;
		// An empty EDITION choice skips the insert entirely, but the method still sets the id
		// attributes and returns the apresUpdate forward.
		if( !request.getParameter("EDITION").toString().equals("") )
		{
			String er = BsNomenclature.ajouterEditionNomenclature(new Integer(frm.getString("OBJET")),
					 																																							new Integer(frm.getString("PROBLEME")),
																																																	new Integer(request.getParameter("EDITION").toString()));
			// An empty result means success; a code becomes the message key "oracle.erreur."
			// followed by the code.
			if( !er.equals("") )
			{
					ActionMessages msgErreurs = new ActionMessages();
					msgErreurs.add(er,new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
					saveErrors(request,msgErreurs);				
			}
		}
		request.setAttribute("idObjet",frm.get("OBJET"));
		request.setAttribute("idProbleme",frm.get("PROBLEME"));
		return mapping.findForward("apresUpdate");
	}
	
	public ActionForward effacerEdition(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm)form;
		Vector vct = new Vector();
		// Each of the NBLIGNEEDITION rows is checked for delEdition i equal to "on". Ticked rows
		// give Integer[3] {objet, probleme, IDEDITION i}, so ticking rows 0 and 2 of 4 queues two
		// entries in that order.
		for( int i = 0 ; i < new Integer(request.getParameter("NBLIGNEEDITION")).intValue() ; i++ )
		{
			if( request.getParameter(new StringBuffer("delEdition").append(i).toString()) != null && request.getParameter(new StringBuffer("delEdition").append(i).toString()).equals("on") )
			{
					Integer[] tab = new Integer[3];
					tab[0] = new Integer(frm.getString("OBJET"));
					tab[1] = new Integer(frm.getString("PROBLEME"));
					tab[2] = new Integer(request.getParameter(new StringBuffer("IDEDITION").append(i).toString()));
					vct.add(tab);
			}
		}
		// The delete call is skipped when no row is ticked, and then no message can be added.
		if( vct.size() > 0 )
		{
				String er = BsNomenclature.effacerEditionNomenclature(vct);
				if( !er.equals("") )
				{
						ActionMessages msgErreurs = new ActionMessages();
						msgErreurs.add(er,new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
						saveErrors(request,msgErreurs);				
				}
		}
		request.setAttribute("idObjet",frm.get("OBJET"));
		request.setAttribute("idProbleme",frm.get("PROBLEME"));
		return mapping.findForward("apresUpdate");
	}
}
