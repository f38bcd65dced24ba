/*
 * Drives a Struts screen that links services to an object and problem pair. charger loads the
 * services, communes, already linked services and candidate parent services into the form and the
 * request. ajouterService, effacerService and modifierService pass one new link, or the ticked
 * rows, to BsNomenclature. Each update method puts idObjet and idProbleme back as request
 * attributes and forwards to apresUpdate, and charger falls back on those attributes when the ids
 * are not request parameters. A non-empty result string is an error code shown with the key
 * oracle.erreur.<code>.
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

import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsNomenclature;
import vdm.allomairie.util.BooleanUtil;

public class ActParamParamSaisieNomenService extends DispatchAction
{
	public ActionForward charger(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm=(DynaActionForm)form;
		Integer idObjet=null;
		Integer idProbleme=null;
		// Request parameters take precedence over attributes. Both idObjet and idProbleme must be
		// present in one of the two sources.
		if (request.getParameter("idObjet") != null && request.getParameter("idProbleme")!=null)
		{
			idObjet = new Integer(request.getParameter("idObjet").toString());
			idProbleme = new Integer(request.getParameter("idProbleme").toString());
		}
		else
		{
			if (request.getAttribute("idObjet") != null && request.getAttribute("idProbleme")!=null)
			{
				idObjet = new Integer(request.getAttribute("idObjet").toString());
				idProbleme = new Integer(request.getAttribute("idProbleme").toString());
			}
		}
		
		frm.set("OBJET",idObjet.toString());
		frm.set("PROBLEME",idProbleme.toString());
		// Unlike the answer screen, libNomen is copied whenever it is present, even when it is
		// empty.
		if (request.getParameter("libNomen")!=null)
		{
			frm.set("LIBNOMEN",request.getParameter("libNomen"));
		}
		
		// Every loader returns ids at element 0 and labels at element 1, as parallel String
		// arrays.
		Vector vctServiceRestant = BsCommun.chargerListServices();
		frm.set("IDSERVICE",(String[])vctServiceRestant.get(0));
		frm.set("LIBSERVICE",(String[])vctServiceRestant.get(1));
		
		Vector vctCommune = BsNomenclature.chargerListCommune();
		frm.set("IDCOMMUNE",(String[])vctCommune.get(0));
		frm.set("LIBCOMMUNE",(String[])vctCommune.get(1));
		request.setAttribute("vctCommune",vctCommune);
		
		// Services already linked to this object and problem go to the page as vctService. The
		// parent choices are computed for the same pair.
		Vector vctService = BsNomenclature.chargerListServiceNomenclature(idObjet,idProbleme);
		request.setAttribute("vctService",vctService);
		
		Vector vctServiceParent = BsNomenclature.chargerListServiceNomenclatureParent(idObjet,idProbleme);
		frm.set("IDSERVICEPARENT",(String[])vctServiceParent.get(0));
		frm.set("LIBSERVICEPARENT",(String[])vctServiceParent.get(1));
		
		// The entry fields are always cleared, even after a failed add, because no error flag is
		// checked here.
		frm.set("COMMUNE","");
		frm.set("SERVICEPARENT","");
		frm.set("DEFAUT","");
		frm.set("INFORMATION","");
		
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
		
		return mapping.findForward("afficherNomenclature");
	}
	
	public ActionForward ajouterService(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm=(DynaActionForm)form;
		// Empty parent or commune selections become null, and ticked checkboxes post on and map to
		// BooleanUtil.TRUE. SERVICE, OBJET and PROBLEME must be numeric, or new Integer throws
		// NumberFormatException.
		Integer serviceParent=(!frm.getString("SERVICEPARENT").equals("")?new Integer(frm.getString("SERVICEPARENT")):null);
		Integer commune=(!frm.getString("COMMUNE").equals("")?new Integer(frm.getString("COMMUNE")):null);
		Integer defaut=(frm.getString("DEFAUT").equals("on")?BooleanUtil.TRUE:BooleanUtil.FALSE);
		Integer info=(frm.getString("INFORMATION").equals("on")?BooleanUtil.TRUE:BooleanUtil.FALSE);
		
		String er=BsNomenclature.ajouterServiceNomenclature(new Integer(frm.getString("OBJET")),new Integer(frm.getString("PROBLEME")),new Integer(frm.getString("SERVICE")),serviceParent,commune,defaut,info);
		
		//message erreur
		if (!er.equals(""))
		{
			ActionMessages msgErreurs=new ActionMessages();		
			msgErreurs.add(er,new ActionMessage("oracle.erreur."+er));
			saveErrors(request,msgErreurs);
		}
		
		request.setAttribute("idObjet",frm.get("OBJET"));
		request.setAttribute("idProbleme",frm.get("PROBLEME"));
		
		return mapping.findForward("apresUpdate");
	}
	
	public ActionForward effacerService(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm=(DynaActionForm)form;
		Integer[] tab=null;
		Vector vct=new Vector();
		
		// Row i posts delService<i> when ticked and IDSERVICE<i>. Each ticked row becomes {objet,
		// probleme, service}, so ticking row 2 with IDSERVICE2 = 7 adds {objet, probleme, 7}.
		for (int i=0;i<new Integer(request.getParameter("NBLIGNESERVICE")).intValue();i++)
		{
			if (request.getParameter("delService"+i)!=null && request.getParameter("delService"+i).equals("on"))
			{
				tab=new Integer[3];
				tab[0]=new Integer(frm.getString("OBJET"));
				tab[1]=new Integer(frm.getString("PROBLEME"));
				tab[2]=new Integer(request.getParameter("IDSERVICE"+i));
				vct.add(tab);
			}
		}
		
		// The service layer is only called when a row is ticked, so an empty selection just
		// reloads the screen.
		if (vct.size()>0)
		{
			String er=BsNomenclature.effacerServiceNomenclature(vct);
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
		
		return mapping.findForward("apresUpdate");
	}
	
	public ActionForward modifierService(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm=(DynaActionForm)form;
		Integer[] tab=null;
		Vector vct=new Vector();
		
		for (int i=0;i<new Integer(request.getParameter("NBLIGNESERVICE")).intValue();i++)
		{
			if (request.getParameter("majService"+i)!=null && request.getParameter("majService"+i).equals("on"))
			{
				// Each ticked row becomes six Integers in this order: objet, probleme, commune
				// (null when none is chosen), service, then the default and information flags. An
				// unticked or absent box gives BooleanUtil.FALSE.
				tab=new Integer[6];
				tab[0]=new Integer(frm.getString("OBJET"));
				tab[1]=new Integer(frm.getString("PROBLEME"));
				if (request.getParameter("COMMUNE"+i) != null && !request.getParameter("COMMUNE"+i).equals(""))
				{
					tab[2]=new Integer(request.getParameter("COMMUNE"+i));
				}
				else
				{
					tab[2]=null;
				}
				tab[3]=new Integer(request.getParameter("IDSERVICE"+i));
				
				if (request.getParameter("DEFAUT"+i)!=null && request.getParameter("DEFAUT"+i).toString().equals("on"))
				{
					tab[4]=BooleanUtil.TRUE;
				}
				else
				{
					tab[4]=BooleanUtil.FALSE;
				}
				
				if (request.getParameter("INFORMATION"+i)!=null && request.getParameter("INFORMATION"+i).toString().equals("on"))
				{
					tab[5]=BooleanUtil.TRUE;
				}
				else
				{
					tab[5]=BooleanUtil.FALSE;
				}
				
				vct.add(tab);
			}
		}
		
		if (vct.size()>0)
		{
			// The whole batch goes in one call, and its single result string decides whether one
			// error message is saved.
			String er=BsNomenclature.modifierServiceNomenclature(vct);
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
		
		return mapping.findForward("apresUpdate");
	}
	
}
