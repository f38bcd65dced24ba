/*
 * Struts dispatch actions for the questions asked for one object/problem pair. charger loads the
 * linked questions and the full question list, builds the link to the answer screen, and resets
 * the add fields unless the previous add failed. ajouterQuestion, effacerQuestion and
 * modifierQuestion pass changes to BsNomenclature, turn a non-empty error code into an
 * "oracle.erreur." message, and put both ids in request attributes before forwarding to
 * apresUpdate. Those attributes are charger's fallback source for ids, and the erreur flag set by
 * ajouterQuestion controls its reset.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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
import vdm.allomairie.util.BooleanUtil;

public class ActParamParamSaisieNomenQuest extends DispatchAction 
{
	public ActionForward charger(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm)form;
		Integer idObjet = null;
		Integer idProbleme = null;
		// Ids come from the parameters when both are present; otherwise they come from the
		// attributes stored by the update methods.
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
		// New questions default to active, because the checkbox is pre-ticked on every load.
		frm.set("ACTIFQUESTION","on");
		// An empty libNomen is ignored as well as an absent one, so an existing label is not
		// overwritten with blank text.
		if( request.getParameter("libNomen") != null && !request.getParameter("libNomen").equals("") )
			frm.set("LIBNOMEN",request.getParameter("libNomen"));
		Vector vctQuestion = BsNomenclature.chargerListQuestionNomenclature(idObjet,idProbleme);
		request.setAttribute("vctQuestion",vctQuestion);
		// The question list is loaded without the pair's ids. Its element 0 (ids) and element 1
		// (labels) feed the add select in matching order.
		Vector vctQuestionRestant = BsNomenclature.chargerListQuestions();
		frm.set("IDQUESTION",(String[])vctQuestionRestant.get(0));		
		frm.set("LIBQUESTION",(String[])vctQuestionRestant.get(1));
		if( request.getParameter("lienObjet") != null && !request.getParameter("lienObjet").toString().equals("") )
			frm.set("LIENOBJET",request.getParameter("lienObjet").toString());
		if( request.getParameter("lienProbleme") != null && !request.getParameter("lienProbleme").toString().equals("") )
			frm.set("LIENPROBLEME",request.getParameter("lienProbleme").toString());
		if( request.getParameter("lienService") != null && !request.getParameter("lienService").toString().equals("") )
			frm.set("LIENSERVICE",request.getParameter("lienService").toString());
		// The answer screen URL repeats the current ids and the form's label and link fields, each
		// URL-encoded, so that screen opens on the same pair with the same context. For example,
		// idObjet 5, idProbleme 7 and the label "a b&c" give
		// ...idObjet=5&idProbleme=7&libNomen=a+b%26c...
		request.setAttribute("url",new StringBuffer("param_param_saisie_NomenReponse.do?HIDDEN=charger&idObjet=").append(idObjet)
																																																													.append("&idProbleme=")
																																																													.append(idProbleme)
																																																													.append("&libNomen=")
																																																													.append(encoder(frm.getString("LIBNOMEN")))
																																																													.append("&lienObjet=")
																																																													.append(encoder(frm.getString("LIENOBJET")))
																																																													.append("&lienProbleme=")
																																																													.append(encoder(frm.getString("LIENPROBLEME")))
																																																													.append("&lienService=")
																																																													.append(encoder(frm.getString("LIENSERVICE")))
																																																													.toString());
		// After a failed insert, keep the entered values so the user can correct them
		if( request.getAttribute("erreur") != Boolean.TRUE )
		{
				// ajouterQuestion stores the Boolean.TRUE constant itself, so the identity test
				// matches exactly that flag. On any other load, the order, sort flag, min and max
				// are emptied.
				frm.set("ORDREQUESTION",null);
				frm.set("TRIEQUESTION","");
				frm.set("MINQUESTION",null);
				frm.set("MAXQUESTION",null);
		}
		return mapping.findForward("afficherNomenclature");
	}
	
	/**
	 * String.valueOf turns a null field into the text "null" before encoding, so URLEncoder never
	 * receives null. Spaces become "+" and reserved characters become %XX escapes of their UTF-8
	 * bytes.
	 */
	private static String encoder(String valeur) throws UnsupportedEncodingException
	{
		return URLEncoder.encode(String.valueOf(valeur), "UTF-8");
	}
	
	public ActionForward ajouterQuestion(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm)form;
		
		// Every field except the two checkboxes is parsed as a whole number. The checkboxes map
		// "on" to BooleanUtil.TRUE and any other value to BooleanUtil.FALSE.
		Integer idObjet = new Integer(frm.getString("OBJET"));  
		Integer idProbleme = new Integer(frm.getString("PROBLEME"));
		Integer idQuestion = new Integer(frm.getString("QUESTION")); 
		Integer actif = (frm.getString("ACTIFQUESTION").equals("on")) ? BooleanUtil.TRUE : BooleanUtil.FALSE;
		Integer ordre = new Integer(frm.getString("ORDREQUESTION"));
		Integer trie =  (frm.getString("TRIEQUESTION").equals("on")) ? BooleanUtil.TRUE : BooleanUtil.FALSE;
		Integer min = new Integer(frm.getString("MINQUESTION"));
		Integer max = new Integer(frm.getString("MAXQUESTION"));
		
		String er = BsNomenclature.ajouterQuestionNomenclature(idObjet,idProbleme,idQuestion,actif,ordre,trie,min,max);
		if( !er.equals("") )
		{
				ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(er,new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				saveErrors(request,msgErreurs);
				// This is the flag charger tests before clearing the add fields, so the values the
				// user typed stay in the form.
				request.setAttribute("erreur",Boolean.TRUE);
		}
		request.setAttribute("idObjet",frm.get("OBJET"));
		request.setAttribute("idProbleme",frm.get("PROBLEME"));
		return mapping.findForward("apresUpdate");
	}
	
	public ActionForward effacerQuestion(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm)form;
		Vector vctQuest = new Vector();
		// Row i of NBLIGNEQUESTION is deleted when delQuestion i is "on". Only its IDQUESTIONNAIRE
		// i string is queued, without the object or problem ids.
		for( int i = 0 ; i < new Integer(request.getParameter("NBLIGNEQUESTION")).intValue() ; i++ )
		{
			if( request.getParameter(new StringBuffer("delQuestion").append(i).toString()) != null && request.getParameter(new StringBuffer("delQuestion").append(i).toString()).equals("on") )
					vctQuest.addElement(request.getParameter(new StringBuffer("IDQUESTIONNAIRE").append(i).toString()));	
		}
		// When nothing is ticked, no delete is sent and no message is added.
		if( vctQuest.size() > 0 )
		{
				String er = BsNomenclature.effacerQuestionNomenclature(vctQuest);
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
	
	public ActionForward modifierQuestion(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException 
	{
		DynaActionForm frm = (DynaActionForm)form;
		Vector vct = new Vector();
		// Each row ticked with majQuestion i yields a String[8] in which slots 0 to 3 are filled:
		// objet, probleme, IDQUESTIONNAIRE i and the active flag as text. The other slots stay
		// null.
		for( int i = 0 ; i < new Integer(request.getParameter("NBLIGNEQUESTION")).intValue() ; i++ )
		{
			if( request.getParameter(new StringBuffer("majQuestion").append(i).toString()) != null && request.getParameter(new StringBuffer("majQuestion").append(i).toString()).equals("on") )
			{
					String[] tab = new String[8];
					tab[0] = frm.getString("OBJET");
					tab[1] = frm.getString("PROBLEME");
					tab[2] = request.getParameter(new StringBuffer("IDQUESTIONNAIRE").append(i).toString());	
					// An unticked ACTIFQUESTION i checkbox posts nothing, so the flag starts as
					// FALSE and only an "on" value turns it TRUE.
					Integer val = BooleanUtil.FALSE;
					if( request.getParameter(new StringBuffer("ACTIFQUESTION").append(i).toString()) != null 
																													&& request.getParameter(new StringBuffer("ACTIFQUESTION").append(i).toString()).toString().equals("on") )
						val = BooleanUtil.TRUE;
					tab[3] = val.toString();
					vct.add(tab);
			}
		}
		// Nothing is sent when no row is ticked. Otherwise every queued row goes to BsNomenclature
		// in one call, and that call returns a single error code.
		if( vct.size() > 0 )
		{
			String er = BsNomenclature.modifierQuestionNomenclature(vct);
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
