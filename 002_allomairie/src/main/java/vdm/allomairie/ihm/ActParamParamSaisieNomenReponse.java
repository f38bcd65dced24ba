/*
 * Drives a Struts screen that attaches answers to a questionnaire. charger fills the form and the
 * request with the questionnaire's current answers and the choice lists. ajouterReponse,
 * effacerReponse and modifierReponse send one new answer, or the ticked rows, to BsNomenclature.
 * Each of those three ends by putting the object, problem and questionnaire ids back as request
 * attributes and forwarding to apresUpdate, and charger reads those attributes when the same ids
 * are not request parameters. A non-empty string from BsNomenclature is an error code, shown
 * through the message key oracle.erreur.<code>.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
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
import vdm.allomairie.metier.Delai;
import vdm.allomairie.metier.QuestRep;
import vdm.allomairie.metier.Questionnaire;
import vdm.allomairie.metier.Reponse;
import vdm.allomairie.metier.ReponseType;
import vdm.allomairie.util.BooleanUtil;

public class ActParamParamSaisieNomenReponse extends DispatchAction
{
	public ActionForward charger(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm=(DynaActionForm)form;
		Integer idObjet=null;
		Integer idProbleme=null;
		Integer idQuestionnaire=null;
		// On a direct call the ids come from request parameters, and otherwise from the attributes
		// left by an update method. idObjet and idProbleme decide which source is used, and
		// idQuestionnaire is then read from that same source.
		if (request.getParameter("idObjet") != null && request.getParameter("idProbleme")!=null)
		{
			idObjet = new Integer(request.getParameter("idObjet").toString());
			idProbleme = new Integer(request.getParameter("idProbleme").toString());
			idQuestionnaire=new Integer(request.getParameter("idQuestionnaire").toString());
		}
		else
		{
			if (request.getAttribute("idObjet") != null && request.getAttribute("idProbleme")!=null)
			{
				idObjet = new Integer(request.getAttribute("idObjet").toString());
				idProbleme = new Integer(request.getAttribute("idProbleme").toString());
				idQuestionnaire=new Integer(request.getAttribute("idQuestionnaire").toString());
			}
		}
		
		// Ids are kept in the form as strings so the update methods can rebuild them with new
		// Integer. ACTIFREPONSE starts ticked for a new answer.
		frm.set("OBJET",idObjet.toString());
		frm.set("PROBLEME",idProbleme.toString());
		frm.set("IDQUESTIONNAIRE",idQuestionnaire.toString());
		frm.set("ACTIFREPONSE","on");
		
		// A label is only overwritten by a non-empty parameter, so an empty one leaves the form's
		// current value in place.
		if (request.getParameter("libNomen") != null && !request.getParameter("libNomen").equals(""))
		{
			frm.set("LIBNOMEN",request.getParameter("libNomen"));
		}
		
		if (request.getParameter("libQuestion") != null && !request.getParameter("libQuestion").equals(""))
		{
			frm.set("LIBQUESTION",request.getParameter("libQuestion"));
		}
		
		
		// The answers already linked to this questionnaire are handed to the page as the vctRep
		// attribute.
		Vector vctRep = BsNomenclature.chargerListReponseNomenclature(idQuestionnaire);
		request.setAttribute("vctRep",vctRep);
		
		// Each list loader returns a Vector whose element 0 is the array of ids and element 1 the
		// matching array of labels, index for index.
		Vector vctListReponse = BsNomenclature.chargerListReponse();
		frm.set("IDREPONSE",(String[])vctListReponse.get(0));
		frm.set("LIBREPONSE",(String[])vctListReponse.get(1));
		
		Vector vctTypeReponse = BsNomenclature.chargerListTypeReponse();
		frm.set("IDTYPEREPONSE",(String[])vctTypeReponse.get(0));
		frm.set("LIBTYPEREPONSE",(String[])vctTypeReponse.get(1));
		
		Vector vctDelai = BsNomenclature.chargerListDelai();
		// One delay list feeds both the minimum and the maximum selectors, and it is also exposed
		// as vctDelai.
		frm.set("IDDELAIMINREPONSE",(String[])vctDelai.get(0));
		frm.set("LIBDELAIMINREPONSE",(String[])vctDelai.get(1));
		request.setAttribute("vctDelai",vctDelai);
		frm.set("IDDELAIMAXREPONSE",(String[])vctDelai.get(0));
		frm.set("LIBDELAIMAXREPONSE",(String[])vctDelai.get(1));
		
		if (request.getParameter("lienObjet") != null && !request.getParameter("lienObjet").toString().equals(""))
		{
			frm.set("LIENOBJET",request.getParameter("lienObjet").toString());
		}
		if (request.getParameter("lienProbleme") != null && !request.getParameter("lienProbleme").toString().equals(""))
		{
			frm.set("LIENPROBLEME",request.getParameter("lienProbleme").toString());
		}
		if (request.getParameter("lienService") != null && !request.getParameter("lienService").toString().equals(""))
		{
			frm.set("LIENSERVICE",request.getParameter("lienService").toString());
		}
		
		// The url replays this screen with HIDDEN=charger, every id and every label, each label
		// URL-encoded, so the page can link back to the same state.
		request.setAttribute("url","?HIDDEN=charger&idObjet="+idObjet+"&idProbleme="+idProbleme+"&idQuestionnaire="+idQuestionnaire+"&libNomen="+encoder(frm.getString("LIBNOMEN"))+"&libQuestion="+encoder(frm.getString("LIBQUESTION"))+"&lienObjet="+encoder(frm.getString("LIENOBJET"))+"&lienProbleme="+encoder(frm.getString("LIENPROBLEME"))+"&lienService="+encoder(frm.getString("LIENSERVICE")));
		
		// ajouterReponse sets erreur to Boolean.TRUE on failure, so this identity test keeps the
		// user's entry for correction. Otherwise the entry fields are cleared for the next answer.
		if (request.getAttribute("erreur") != Boolean.TRUE)
		{
			frm.set("REPONSE","");
			frm.set("TYPEREPONSE","");
			frm.set("ORDREREPONSE",null);
			frm.set("DEFAUTREPONSE","");
			frm.set("MINREPONSE",null);
			frm.set("MAXREPONSE",null);
			frm.set("FORCEMINREPONSE","");
			frm.set("FORCEMAXREPONSE","");
			frm.set("DELAIMINREPONSE",null);
			frm.set("DELAIMAXREPONSE",null);
			frm.set("PRIXREPONSE",null);
		}

		return mapping.findForward("afficherNomenclature");
	}
	
	/**
	 * Encodes for a URL in UTF-8. String.valueOf turns a null label into the text null rather than
	 * failing, so a missing LIENSERVICE gives lienService=null.
	 */
	private static String encoder(String valeur) throws IOException
	{
		return URLEncoder.encode(String.valueOf(valeur), "UTF-8");
	}
	
	public ActionForward ajouterReponse(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm=(DynaActionForm)form;
		
		// REPONSE, TYPEREPONSE and ORDREREPONSE must hold whole numbers. An empty or non-numeric
		// value makes new Integer throw NumberFormatException.
		Integer idQuestionnaire=new Integer(frm.getString("IDQUESTIONNAIRE"));
		Integer idReponse=new Integer(frm.getString("REPONSE"));
		Integer idType=new Integer(frm.getString("TYPEREPONSE"));
		// A ticked checkbox posts on, which maps to BooleanUtil.TRUE; any other value maps to
		// BooleanUtil.FALSE.
		Integer actif=(frm.getString("ACTIFREPONSE").equals("on")?BooleanUtil.TRUE:BooleanUtil.FALSE);
		Integer ordre=new Integer(frm.getString("ORDREREPONSE"));
		String defaut=frm.getString("DEFAUTREPONSE");
		Integer forceMin=(frm.getString("FORCEMINREPONSE").equals("on")?BooleanUtil.TRUE:BooleanUtil.FALSE);
		Integer forceMax=(frm.getString("FORCEMAXREPONSE").equals("on")?BooleanUtil.TRUE:BooleanUtil.FALSE);
		String min=frm.getString("MINREPONSE");
		String max=frm.getString("MAXREPONSE");
		// Empty delay and price fields stay null, so the answer is saved without a delay or price
		// instead of failing to parse.
		Integer minDelai=null;
		if (!frm.getString("DELAIMINREPONSE").equals(""))
		{
			minDelai=new Integer(frm.getString("DELAIMINREPONSE"));
		}
		Integer maxDelai=null;
		if (!frm.getString("DELAIMAXREPONSE").equals(""))
		{
		      maxDelai=new Integer(frm.getString("DELAIMAXREPONSE"));
		}
		Float prix=null;
		if (!frm.getString("PRIXREPONSE").equals(""))
		{
			prix=new Float(frm.getString("PRIXREPONSE"));
		}
		
		// QuestRep gathers the link between questionnaire and answer with the answer's type,
		// order, default, bounds, delays and price. Related objects are built from their ids only.
		QuestRep quest=new QuestRep();
		Questionnaire questionnaire =new Questionnaire(idQuestionnaire);
		quest.setQuestionnaire(questionnaire);
		quest.setReponse(new Reponse(idReponse));
		quest.setActif(actif);
		if (maxDelai!=null)
		{
			quest.setDelaiMax(new Delai(maxDelai));
		}
		else
		{
			quest.setDelaiMax(null);
		}
		if (minDelai!=null)
		{
			quest.setDelaiMin(new Delai(minDelai));
		}
		else
		{
			quest.setDelaiMin(null);
		}
		quest.setForceMax(forceMax);
		quest.setForceMin(forceMin);
		quest.setMax(max);
		quest.setMin(min);
		quest.setOrdre(ordre);
		quest.setDef(defaut);
		quest.setReponseType(new ReponseType(idType));
		quest.setPrix(prix);
		
		// An empty string means success. Otherwise er is used both as the message property and as
		// the suffix of the resource key, so code 20001 gives key oracle.erreur.20001.
		String er=BsNomenclature.ajouterReponseNomenclature(quest);

		//message erreur
		if (!er.equals(""))
		{
			ActionMessages msgErreurs=new ActionMessages();		
			msgErreurs.add(er,new ActionMessage("oracle.erreur."+er));
			saveErrors(request,msgErreurs);
			request.setAttribute("erreur",Boolean.TRUE);
		}

		// Passing the ids back as attributes lets charger rebuild the screen when they are not
		// request parameters.
		request.setAttribute("idObjet",frm.get("OBJET"));
		request.setAttribute("idProbleme",frm.get("PROBLEME"));
		request.setAttribute("idQuestionnaire",frm.get("IDQUESTIONNAIRE"));
		
		return mapping.findForward("apresUpdate");
	}
	
	public ActionForward effacerReponse(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm=(DynaActionForm)form;
		
		// NBLIGNEREPONSE gives the number of rows shown. Row i posts delReponse<i> when ticked and
		// IDQUESTREP<i> with the link id. With two rows and only row 1 ticked, vctRep holds just
		// the value of IDQUESTREP1.
		Vector vctRep=new Vector();
		
		for (int i=0;i<new Integer(request.getParameter("NBLIGNEREPONSE")).intValue();i++)
		{
			if (request.getParameter("delReponse"+i)!=null && request.getParameter("delReponse"+i).equals("on"))
			{
				vctRep.add(request.getParameter("IDQUESTREP"+i));
			}
		}
		
		// BsNomenclature is only called when at least one row is ticked. No erreur flag is set
		// here, so charger clears the entry fields either way.
		if (vctRep.size()>0)
		{
			String er=BsNomenclature.effacerReponseNomenclature(vctRep);
			
			//message erreur
			if (!er.equals(""))
			{
				ActionMessages msgErreurs=new ActionMessages();		
				msgErreurs.add(er,new ActionMessage("oracle.erreur."+er));
				saveErrors(request,msgErreurs);
			}
		}
		
		request.setAttribute("idObjet",frm.get("OBJET"));
		request.setAttribute("idProbleme",frm.get("PROBLEME"));
		request.setAttribute("idQuestionnaire",frm.get("IDQUESTIONNAIRE"));
		
		return mapping.findForward("apresUpdate");
	}
	
	
	public ActionForward modifierReponse(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm=(DynaActionForm)form;
		
		// Each ticked row becomes a pair: the link id and the string form of BooleanUtil.TRUE or
		// FALSE for its active box. An unticked box is not posted, so getParameter returns null
		// and the row is saved as inactive.
		Vector vctRep=new Vector();
		
		for (int i=0;i<new Integer(request.getParameter("NBLIGNEREPONSE")).intValue();i++)
		{
			if (request.getParameter("majReponse"+i)!=null && request.getParameter("majReponse"+i).equals("on"))
			{
				String[] tab=new String[2];
				tab[0]=request.getParameter("IDQUESTREP"+i);
				Integer val=BooleanUtil.FALSE;
				if (request.getParameter("ACTIFREPONSE"+i)!=null && request.getParameter("ACTIFREPONSE"+i).toString().equals("on"))
				{
					val=BooleanUtil.TRUE;
				}
				tab[1]=val.toString();
				vctRep.add(tab);
			}
		}
		
		if (vctRep.size()>0)
		{
			String er=BsNomenclature.modifierReponseNomenclature(vctRep);
			
			//message erreur
			if (!er.equals(""))
			{
				ActionMessages msgErreurs=new ActionMessages();		
				msgErreurs.add(er,new ActionMessage("oracle.erreur."+er));
				saveErrors(request,msgErreurs);
			}
		}
		
		request.setAttribute("idObjet",frm.get("OBJET"));
		request.setAttribute("idProbleme",frm.get("PROBLEME"));
		request.setAttribute("idQuestionnaire",frm.get("IDQUESTIONNAIRE"));
		
		return mapping.findForward("apresUpdate");
	}
	
}
