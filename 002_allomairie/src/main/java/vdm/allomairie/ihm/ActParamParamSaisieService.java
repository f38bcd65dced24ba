/*
 * Struts dispatch action behind the input page for a service record and its linked intervenants.
 * charger takes the service ID from a request parameter, or otherwise from a request attribute,
 * and fills text fields, dropdown selections and checkboxes from the stored Service. enregistrer
 * maps the form back and refuses a parent taken from the service's own sub-services before saving.
 * ajouterIntervenant and effacerIntervenant change the links, put the service ID in the request
 * attribute ID, where charger can read it as a fallback, and forward to apresUpdate. Stored flags
 * use BooleanUtil.TRUE and FALSE, shown as the checkbox value on or an empty string.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeSet;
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

import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsParametres;
import vdm.allomairie.metier.Delai;
import vdm.allomairie.metier.Service;
import vdm.allomairie.util.BooleanUtil;

public class ActParamParamSaisieService extends DispatchAction {
	
	public ActionForward charger(ActionMapping mapping
					            , ActionForm form
					            , HttpServletRequest request
					            , HttpServletResponse response)throws IOException, ServletException { 
		HttpSession session = request.getSession();
	
		DynaActionForm frm = (DynaActionForm)form;
		Integer idService = null;
		
		// A request parameter wins over the attribute left by ajouterIntervenant or
		// effacerIntervenant. That attribute may be an Integer or a String, hence the toString.
		if (request.getParameter("ID")!=null) {
			idService = new Integer(request.getParameter("ID"));
		} else if (request.getAttribute("ID")!=null) {
			idService = new Integer(request.getAttribute("ID").toString());
		}
		// The attribute is reset to the resolved Integer, or to null when neither source was
		// present.
		request.setAttribute("ID", idService);
		
		if (idService!=null) {
			Service obj = new Service();
			obj = (Service)BsParametres.chargerParametre(
			idService
			, (String)session.getAttribute("paramparam_param"));
			frm.set("IDSERVICE", new Integer(obj.getIdService().toString()));
			frm.set("LIBSERVICE", obj.getLibService());
			if (obj.getDelaiEpur()!=null) {
				frm.set("DELAI", obj.getDelaiEpur().getIdDelai().toString());
			} else {
				frm.set("DELAI", "");
			}
			if (obj.getServiceParent()!=null) {
				frm.set("SERVICEPARENT", obj.getServiceParent().getIdService().toString());
			} else {
				frm.set("SERVICEPARENT", "");
			}
			// Each flag is shown as on only when it equals BooleanUtil.TRUE; null or any other
			// value leaves the checkbox empty.
			if(obj.getSelectFiches()!=null){
				if(obj.getSelectFiches().equals(BooleanUtil.TRUE)){
					frm.set("SELECTFICHES", "on");
				}
				else{
					frm.set("SELECTFICHES", "");
				}
			}
			else{
				frm.set("SELECTFICHES", "");
			}
			
			if(obj.getVisuAllServices()!=null){
				if(obj.getVisuAllServices().equals(BooleanUtil.TRUE)){
					frm.set("VISUALL", "on");
				}
				else{
					frm.set("VISUALL", "");
				}
			}
			else{
				frm.set("VISUALL", "");
			}
			
			
			frm.set("EMAIL", obj.getEmail());
			
			if(obj.getMailInfo()!=null){
				if(obj.getMailInfo().equals(BooleanUtil.TRUE)){
					frm.set("MAILINFO", "on");
				}
				else{
					frm.set("MAILINFO", "");
				}
			}
			else{
				frm.set("MAILINFO", "");
			}
			
			frm.set("TELEPHONE", obj.getNumTel());
			frm.set("FAX", obj.getNumFax());
			
			if(obj.getReroutable()!=null){
				if(obj.getReroutable().equals(BooleanUtil.TRUE)){
					frm.set("REROUTABLE", "on");
				}
				else{
					frm.set("REROUTABLE", "");
				}
			}
			else{
				frm.set("REROUTABLE", "");
			}
			
			if(obj.getTraiterLot()!=null){
				if(obj.getTraiterLot().equals(BooleanUtil.TRUE)){
					frm.set("TRAITERLOT", "on");
				}
				else{
					frm.set("TRAITERLOT", "");
				}
			}
			else{
				frm.set("TRAITERLOT", "");
			}
			
			if(obj.getParamAgenda()!=null){
				if(obj.getParamAgenda().equals(BooleanUtil.TRUE)){
					frm.set("PARAMAGENDA", "on");
				}
				else{
					frm.set("PARAMAGENDA", "");
				}
			}
			else{
				frm.set("PARAMAGENDA", "");
			}
			
			
			// Index 0 and 1 of each vector hold IDs and labels as String arrays. The intervenants
			// not yet linked go into the form choice arrays, while the linked ones go into the
			// request attribute paramparam_vctIntervenant.
			Vector vctIntervenants = BsParametres.chargerListIntervenantRestant(idService);
			frm.set("IDINTERVENANTS", (String[])vctIntervenants.get(0));
			frm.set("LIBINTERVENANTS", (String[])vctIntervenants.get(1));
			Vector vctIntervenantService = BsParametres.chargerListIntervenantService(idService);
			request.setAttribute("paramparam_vctIntervenant", vctIntervenantService);
		} else {
			// A new service gets IDSERVICE -1; only the label is cleared here.
			frm.set("IDSERVICE", new Integer(-1));
			frm.set("LIBSERVICE", "");
		}
		// Runs for both cases; for a new service the parent list is requested with a null
		// idService.
		chargerListeDeroulante(frm, idService);
		return mapping. findForward("afficherParamSaisie");
   }
   
	public ActionForward enregistrer(ActionMapping mapping
                                   , ActionForm form
                                   , HttpServletRequest request
                                   , HttpServletResponse response) throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm)form;
		HttpSession session = request.getSession();
		Service obj = new Service();
		// IDSERVICE -1 keeps the fresh Service; otherwise the stored one is reloaded before the
		// form values overwrite it.
		if (((Integer)frm.get("IDSERVICE")).intValue()>=0) {
			obj = (Service)BsParametres.chargerParametre(
			new Integer(frm.get("IDSERVICE").toString())
			, (String)session.getAttribute("paramparam_param"));
		}
					
		obj.setLibService(frm.get("LIBSERVICE").toString());
		// An empty selection for delay or parent clears the link rather than keeping the stored
		// one.
		if (!frm.get("DELAI").toString().equals("")) {
			obj.setDelaiEpur(new Delai(new Integer (frm.get("DELAI").toString())));
		} else {
			obj.setDelaiEpur(null);
		}
		if (!frm.get("SERVICEPARENT").toString().equals("")) {
			obj.setServiceParent(new Service(new Integer (frm.get("SERVICEPARENT").toString())));
		} else {
			obj.setServiceParent(null);
		}
																	  
		// Anything other than on is stored as BooleanUtil.FALSE, so an unchecked box always resets
		// the flag.
		if(frm.get("SELECTFICHES").toString().equals("on")){
			obj.setSelectFiches(BooleanUtil.TRUE);
		}
		else{
			obj.setSelectFiches(BooleanUtil.FALSE);
		}
		
		if(frm.get("VISUALL").toString().equals("on")){
			obj.setVisuAllServices(BooleanUtil.TRUE);
		}
		else{
			obj.setVisuAllServices(BooleanUtil.FALSE);
		}
		
		
		obj.setEmail(frm.get("EMAIL").toString());
		
		if(frm.get("MAILINFO").toString().equals("on")){
			obj.setMailInfo(BooleanUtil.TRUE);
		}
		else{
			obj.setMailInfo(BooleanUtil.FALSE);
		}
		
		obj.setNumTel(frm.get("TELEPHONE").toString());
		obj.setNumFax(frm.get("FAX").toString());
		
		if(frm.get("REROUTABLE").toString().equals("on")){
			obj.setReroutable(BooleanUtil.TRUE);
		}
		else{
			obj.setReroutable(BooleanUtil.FALSE);
		}
		
		if(frm.get("TRAITERLOT").toString().equals("on")){
			obj.setTraiterLot(BooleanUtil.TRUE);
		}
		else{
			obj.setTraiterLot(BooleanUtil.FALSE);
		}
		
		if(frm.get("PARAMAGENDA").toString().equals("on")){
			obj.setParamAgenda(BooleanUtil.TRUE);
		}
		else{
			obj.setParamAgenda(BooleanUtil.FALSE);
		}
		
		// a service cannot get one of its own sub-services as parent
		Vector vctServiceFils = BsCommun.chargerListIdServiceFils(obj.getIdService());
		String er = "";
		// Example: for service 5 with sub-service 8, choosing 8 as parent gives the code
		// hierarchie and the message key oracle.erreur.hierarchie, and nothing is saved. A null
		// list or no parent skips the check.
		if (vctServiceFils!=null && obj.getServiceParent()!=null && vctServiceFils.contains(obj.getServiceParent().getIdService())) {
			er = "hierarchie";
		} else {
			er = BsParametres.ajouterSaisieParam((String)session.getAttribute("paramparam_param"), obj);
		}
		if (!er.equals("")) {
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add (er, new ActionMessage("oracle.erreur." + er));
			saveErrors(request, msgErreurs);
			// The dropdowns are refilled with the form's own IDSERVICE, so the parent list matches
			// the service being edited.
			chargerListeDeroulante(frm, (Integer)frm.get("IDSERVICE"));
			return mapping.findForward("afficherParamSaisie");
		} else {
			return mapping.findForward("afficherParamListe");
		}
	}


	public ActionForward ajouterIntervenant(ActionMapping mapping
                                			, ActionForm form
                                			, HttpServletRequest request
                                			, HttpServletResponse response) throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm)form;
		// An empty INTERVENANTS choice adds nothing. Otherwise the chosen intervenant is linked to
		// the service given by the IDSERVICE parameter, and any error code becomes an
		// oracle.erreur message.
		if (!request.getParameter("INTERVENANTS").toString().equals("")) {
	        String er = BsParametres.ajouterIntervenantService(new Integer (request.getParameter("INTERVENANTS").toString()), new Integer(request.getParameter("IDSERVICE")));
	        if (!er.equals("")) {
				ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add (er, new ActionMessage("oracle.erreur." + er));
				saveErrors(request, msgErreurs);
	        }
		}
        // Passes the service ID on for charger's attribute fallback, whether or not the add
        // failed.
        request.setAttribute("ID", frm.get("IDSERVICE"));
		return mapping.findForward("apresUpdate");
	}
			
	public ActionForward effacerIntervenant(ActionMapping mapping
							        		, ActionForm form
                                			, HttpServletRequest request
                                			, HttpServletResponse response) throws IOException, ServletException {
		Vector vct = new Vector();
        // NBLIGNE bounds the accepted row numbers, NBLIGNE itself included.
        int nbLigne = new Integer(request.getParameter("NBLIGNE")).intValue();
        TreeSet lignes = new TreeSet();
        for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
            String nom = (String)e.nextElement();
            // Only names made of del followed by a number in canonical form count: del3 is taken,
            // while del03 or del-1 are not, and non-numeric suffixes are dropped through the
            // caught exception. The TreeSet keeps rows unique and in ascending order.
            if (nom.startsWith("del")) {
                String suffixe = nom.substring(3);
                try {
                    int num = Integer.parseInt(suffixe);
                    if (num>=0 && num<=nbLigne && String.valueOf(num).equals(suffixe)) {
                        lignes.add(new Integer(num));
                    }
                } catch (NumberFormatException ex) {
                    // not a row checkbox
                }
            }
        }
        for (Iterator it = lignes.iterator(); it.hasNext();) {
            int i = ((Integer)it.next()).intValue();
		    // Example: with del0=on and del2=on, the pairs (IDSERVICE, IDINTERVENANT0) and
		    // (IDSERVICE, IDINTERVENANT2) are collected in that order; a row whose value is not on
		    // is skipped.
		    if (request.getParameter("del" + i)!=null && request.getParameter("del" + i).equals("on")) {
		        Integer[] tab = new Integer[2];
		        tab[0] = new Integer(request.getParameter("IDSERVICE"));
		        tab[1] = new Integer(request.getParameter("IDINTERVENANT" + i));
		        vct.add(tab);
		    }
        }
        // The delete call is made only when at least one row was checked.
        if (vct.size()>0) {
	        String er = BsParametres.effacerIntervenantService(vct);
	        if (!er.equals("")) {
				ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add (er, new ActionMessage("oracle.erreur." + er));
				saveErrors(request, msgErreurs);
	        }
        }
        // Here the attribute is the raw String parameter, which charger converts with toString.
        request.setAttribute("ID", request.getParameter("IDSERVICE"));
		return mapping.findForward("apresUpdate");
	}
			
						
	/**
	 * Fills the delay choices and the parent-service choices, the latter depending on idService.
	 * Each vector gives IDs at index 0 and labels at index 1 as String arrays.
	 */
	public void chargerListeDeroulante (DynaActionForm frm, Integer idService) {
		Vector vctDelai = BsParametres.chargerDelai();
		frm.set("IDDELAI", (String[])vctDelai.get(0));
		frm.set("LIBDELAI", (String[])vctDelai.get(1));
		
		Vector vctServiceParent = BsParametres.chargerListServiceParent(idService);
		frm.set("IDSERVICEPARENT", (String[])vctServiceParent.get(0));
		frm.set("LIBSERVICEPARENT", (String[])vctServiceParent.get(1));
	}

}
