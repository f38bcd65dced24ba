/*
 * Struts dispatch actions that maintain the service delays attached to one object/problem pair of
 * the nomenclature. charger fills the form with the two ids, the choice lists and the delay rows
 * already set, then forwards to afficherNomenclature. ajouterDelaiService, effacerDelaiService and
 * modifierDelaiService send their changes to BsNomenclature and turn a non-empty error code into
 * an "oracle.erreur." message. They then store both ids as request attributes and forward to
 * apresUpdate; those attributes are the second place charger looks for its ids.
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

public class ActParamParamSaisieNomenDelaiService extends DispatchAction 
{
	public ActionForward charger(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm)form;
		Integer idObjet = null;
		Integer idProbleme = null;
		// Ids are read from the request parameters first. Only when either parameter is missing
		// does charger fall back to the request attributes stored by the update methods below.
		// Both sources hold text, which is parsed with new Integer.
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
		// Each lookup returns a Vector whose element 0 is an array of ids and element 1 the array
		// of matching labels, so the two form fields stay index-aligned for the select list.
		Vector vctDelaiServiceRestant = BsNomenclature.chargerListDelaiServiceRestant(idObjet,idProbleme);
		frm.set("IDSERVICEDELAI",(String[])vctDelaiServiceRestant.get(0));		
		frm.set("LIBSERVICEDELAI",(String[])vctDelaiServiceRestant.get(1));
		// The full delay list goes into the form and also, as the same Vector, into the request as
		// vctDelai for the page to read directly.
		Vector vctDelai = BsNomenclature.chargerListDelai();
		frm.set("IDDELAISERVICE",(String[])vctDelai.get(0));		
		frm.set("LIBDELAISERVICE",(String[])vctDelai.get(1));
		request.setAttribute("vctDelai",vctDelai);
		// vctDelaiService holds the delays already set for this pair and is handed to the page as
		// it is.
		Vector vctDelaiService = BsNomenclature.chargerListDelaiServiceNomenclature(idObjet,idProbleme);
		request.setAttribute("vctDelaiService",vctDelaiService);
		// A link field is overwritten only by a non-empty parameter; an absent or empty one leaves
		// the form value as it was.
		if( request.getParameter("lienObjet") != null && !request.getParameter("lienObjet").toString().equals("") )
			frm.set("LIENOBJET",request.getParameter("lienObjet").toString());
		if( request.getParameter("lienProbleme") != null && !request.getParameter("lienProbleme").toString().equals("") )
			frm.set("LIENPROBLEME",request.getParameter("lienProbleme").toString());
		if( request.getParameter("lienService") != null && !request.getParameter("lienService").toString().equals("") )
			frm.set("LIENSERVICE",request.getParameter("lienService").toString());
		return mapping.findForward("afficherNomenclature");
	}
	
	public ActionForward ajouterDelaiService(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm)form;
		// An empty delay field is passed on as null instead of being parsed; any other text must
		// be a whole number.
		Integer delai = (!frm.getString("DELAISERVICE").equals("")) ? new Integer(frm.getString("DELAISERVICE")) : null;
		String er = BsNomenclature.ajouterDelaiServiceNomenclature(new Integer(frm.getString("OBJET")),
				 																																							new Integer(frm.getString("PROBLEME")),
																																																new Integer(frm.getString("SERVICEDELAI")),
																																																delai);
		// The business layer reports success with an empty string. Any other value is an error
		// code: code X gives the message key "oracle.erreur.X", and X is also used as the message
		// property.
		if( !er.equals("") )
		{
				ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(er,new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				saveErrors(request,msgErreurs);				
		}
		// The ids are stored as request attributes, which is where charger looks when no
		// idObjet/idProbleme parameters are present.
		request.setAttribute("idObjet",frm.get("OBJET"));
		request.setAttribute("idProbleme",frm.get("PROBLEME"));
		return mapping.findForward("apresUpdate");
	}
	
	public ActionForward effacerDelaiService(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm)form;
		Vector vct = new Vector();
		// NBLIGNEDELAISERVICE is the number of rows shown, and row i is selected when checkbox
		// delDelaiService i posts "on". For example, with 3 rows and only delDelaiService1 ticked,
		// one Integer[3] {objet, probleme, IDDELAISERVICE1} is queued.
		for( int i = 0 ; i < new Integer(request.getParameter("NBLIGNEDELAISERVICE")).intValue() ; i++ )
		{
			if( request.getParameter(new StringBuffer("delDelaiService").append(i).toString()) != null && request.getParameter(new StringBuffer("delDelaiService").append(i).toString()).equals("on") )
			{
					Integer[] tab = new Integer[3];
					tab[0] = new Integer(frm.getString("OBJET"));
					tab[1] = new Integer(frm.getString("PROBLEME"));
					tab[2] = new Integer(request.getParameter(new StringBuffer("IDDELAISERVICE").append(i).toString()));
					vct.add(tab);
			}
		}
		// When no row is ticked, nothing is called and no message is added.
		if( vct.size() > 0 )
		{
				String er = BsNomenclature.effacerDelaiServiceNomenclature(vct);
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
	public ActionForward modifierDelaiService(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm)form;
	
		Vector vct = new Vector();

		// The same row scan as the delete, keyed by the majDelaiService checkboxes. Each ticked
		// row yields a String[4] {objet, probleme, IDDELAISERVICE i, DELAI i}, kept as text.
		for( int i = 0 ; i < new Integer(request.getParameter("NBLIGNEDELAISERVICE")).intValue() ; i++ )
		{
			if( request.getParameter(new StringBuffer("majDelaiService").append(i).toString()) != null && request.getParameter(new StringBuffer("majDelaiService").append(i).toString()).equals("on") )
			{
					String[] tab = new String[4];
					tab[0] = frm.getString("OBJET");
					tab[1] = frm.getString("PROBLEME");
					tab[2] = request.getParameter(new StringBuffer("IDDELAISERVICE").append(i).toString());	
					tab[3] = request.getParameter(new StringBuffer("DELAI").append(i).toString());		
					
					vct.add(tab);
			}
		}
		
		if( vct.size() > 0 )
		{
			String er = BsNomenclature.modifierDelaiServiceNomenclature(vct);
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
