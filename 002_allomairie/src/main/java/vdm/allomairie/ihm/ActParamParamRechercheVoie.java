/*
 * Backs a Struts screen that searches streets (voies) and deletes them by row, dispatching on the
 * method name. charger runs a search only when asked and a criterion is filled, then always loads
 * the commune drop-down before forwarding to "afficherListe". effacer deletes each checked row
 * through BsIndependant, reports failures as request errors and forwards to "chargerListe".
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

import vdm.allomairie.application.BsIndependant;
import vdm.allomairie.application.BsRechercheMultiCriteres;

public class ActParamParamRechercheVoie extends DispatchAction
	{
	public ActionForward charger(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
		{
		DynaActionForm frm=(DynaActionForm)form;
		HttpSession session=request.getSession();
		
		// The search is triggered either by a request parameter or by a request attribute, so a
		// forward that sets the attribute also runs it; && binds tighter than ||, so each source
		// is tested as its own pair.
		if (request.getParameter("PARAM")!=null && request.getParameter("PARAM").toString().equals("rechercher") ||
			request.getAttribute("PARAM")!=null  && request.getAttribute("PARAM").equals("rechercher") ) {
			// With both criteria empty, no search runs and "vctListVoie" stays unset.
			if (!frm.getString("VOIERECH").equals("") || !frm.getString("COMMUNERECH").equals(""))
				{
				Vector vctVoie=BsIndependant.rechercheListVoie(frm.getString("VOIERECH"), frm.getString("COMMUNERECH"));
				request.setAttribute("vctListVoie",vctVoie);
				}
			}
			
		chargerMenuDeroulant(frm, session);

		return (mapping.findForward("afficherListe"));
		}

	public void chargerMenuDeroulant(DynaActionForm frm, HttpSession session)
		{
		Vector vctCommune=BsRechercheMultiCriteres.chargerListCommunes();
		// Element 0 holds commune ids and element 1 their labels, as parallel arrays.
		frm.set("IDCOMMUNE",(String[])vctCommune.get(0));
		frm.set("LIBCOMMUNE",(String[])vctCommune.get(1));
		}

	public ActionForward effacer(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
		{
		Vector vct=new Vector();
		ActionMessages msgErreurs = new ActionMessages();
		String erGlobal="";

		// NBLIGNE must parse as an integer or a NumberFormatException is thrown.
		int nbLigne=new Integer(request.getParameter("NBLIGNE")).intValue();
		TreeSet lignes=new TreeSet();
		Enumeration noms=request.getParameterNames();
		while (noms.hasMoreElements()) {
			String nom=(String)noms.nextElement();
			// Only checked "del<n>" boxes count; the TreeSet drops duplicates and orders deletions
			// by ascending row.
			if (nom.startsWith("del") && "on".equals(request.getParameter(nom))) {
				int ligne=indiceLigne(nom.substring(3));
				if (ligne>=0 && ligne<=nbLigne) {
					lignes.add(new Integer(ligne));
					}
				}
			}

		for (Iterator it=lignes.iterator(); it.hasNext(); ) {
			int i=((Integer)it.next()).intValue();
			{
				Integer idCommune=new Integer(request.getParameter(new StringBuffer("IDCOMMUNE").append(i).toString()).toString());
				Integer idVoie=new Integer(request.getParameter(new StringBuffer("IDVOIE").append(i).toString()).toString());
				// A non-empty return marks a failure; erGlobal keeps only the last code, and vct
				// collects keys such as "12_345".
				String er=BsIndependant.effacerVoie(idCommune, idVoie);

				if (!er.equals("")) {
					erGlobal=er;
					vct.add((new StringBuffer()).append(idCommune).append("_").append(idVoie).toString());
					}
				}
			}

		if (vct.size()>0) {
			msgErreurs.add(erGlobal, new ActionMessage(new StringBuffer("oracle.erreur.").append(erGlobal).toString()));
			saveErrors(request,msgErreurs);
			request.setAttribute("vctErreur",vct);
			}

		return (mapping.findForward("chargerListe"));
		
		}

	private static int indiceLigne(String suffixe)
		{
		try {
			int i=Integer.parseInt(suffixe);
			// The round trip rejects non-canonical suffixes: "07" parses to 7, but "7" differs
			// from "07", so -1 is returned.
			return String.valueOf(i).equals(suffixe) ? i : -1;
			}
		catch (NumberFormatException e) {
			return -1;
			}
		}

	}
