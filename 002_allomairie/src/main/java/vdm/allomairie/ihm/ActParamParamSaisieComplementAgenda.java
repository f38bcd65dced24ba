/*
 * Manages the complements attached to one agenda. charger loads the agenda, its attached
 * complements, and a select list of the complements not yet attached. ajouterComplement saves a
 * new agenda–complement link with a price and an order. effacerComplement deletes the links for
 * the ticked rows. Both update methods store idAgenda as a request attribute and forward to
 * apresUpdate. charger accepts idAgenda from a parameter or from that attribute. A Boolean.TRUE
 * "erreur" attribute keeps the entered price and order instead of clearing them.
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

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsAgenda;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.Complement;
import vdm.allomairie.metier.ComplementAgenda;
import vdm.allomairie.metier.ComplementAgendaPK;

public class ActParamParamSaisieComplementAgenda extends DispatchAction {

	public ActionForward charger(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		
		// recuperation du parametre
		Integer idAgenda = null;
		
		// The parameter wins over the attribute. If neither exists, idAgenda stays null and is
		// passed on unchanged.
		if( request.getParameter("idAgenda") != null )
			idAgenda = new Integer( request.getParameter("idAgenda").toString() );
		else if( request.getAttribute("idAgenda") != null )				
			idAgenda = new Integer( request.getAttribute("idAgenda").toString() );
			
		Agenda agenda = BsAgenda.chargerAgendaComplet( idAgenda );
		
		Vector vctComplement = BsAgenda.chargerListAgendaComplement( agenda );
		request.setAttribute("vctComplement", vctComplement);
		request.setAttribute("agenda", agenda );
		// The agenda id is kept as a String in AGENDA; both update methods parse it back into an
		// Integer.
		frm.set("AGENDA", agenda.getIdAgenda().toString());		
		
		// chargement des compléments restants
		Vector vctComplementRestant = BsAgenda.chargerListComplementRestantsByIdAgenda( idAgenda );
		
		// Index 0 holds the ids and index 1 the labels of the complements still available, as
		// parallel arrays.
		frm.set("IDCOMPLEMENT", (String[])vctComplementRestant.get(0));
		frm.set("LIBCOMPLEMENT", (String[])vctComplementRestant.get(1));
		
		// This is a reference comparison, so only the Boolean.TRUE constant set after a failed add
		// counts. In that case the typed price and order stay in the form for correction.
		if(request.getAttribute("erreur") != Boolean.TRUE) {
			frm.set("PRIXCOMPLEMENT",null);
			frm.set("ORDRECOMPLEMENT",null);
		}
		
		return mapping.findForward("afficherComplement");
	}

	public ActionForward ajouterComplement(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		
		DynaActionForm frm = (DynaActionForm) form;
		// Each field is parsed directly. Empty or non-numeric input throws NumberFormatException;
		// "12,5", for example, fails for the price because Float needs a dot.
		Integer idAgenda = new Integer(frm.getString("AGENDA"));
		Integer idComplement = new Integer( frm.getString("COMPLEMENT"));
		Float prixComplement = new Float(frm.getString("PRIXCOMPLEMENT")) ;
		Integer ordre = new Integer(frm.getString("ORDRECOMPLEMENT"));
		ComplementAgenda complementAgenda = new ComplementAgenda();
		ComplementAgendaPK complementAgendaPK = new ComplementAgendaPK();
		// The key holds id-only Agenda and Complement objects; the link needs nothing else from
		// them.
		complementAgendaPK.setAgenda(new Agenda(idAgenda));
		complementAgendaPK.setComplement(new Complement(idComplement));
		complementAgenda.setId(complementAgendaPK);
		complementAgenda.setPrixComplement(prixComplement);
		complementAgenda.setOrdreComplement(ordre);
		
		String er = BsAgenda.ajouterComplementAgenda(complementAgenda);
			if (!er.equals("")) {
				ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(er, new ActionMessage("oracle.erreur."
						+ er));
				saveErrors(request, msgErreurs);
				// The flag tells charger not to clear the price and order fields.
				request.setAttribute("erreur", Boolean.TRUE);
			}

		request.setAttribute("idAgenda", idAgenda);
		return mapping.findForward("apresUpdate");
	}
	
	public ActionForward effacerComplement(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;

		Vector vct = new Vector();
		Integer idAgenda = new Integer(frm.getString("AGENDA"));
		
		// NBLIGNECOMPLEMENT bounds the row indexes accepted below. A missing or non-numeric value
		// throws NumberFormatException.
		int nbLigne = (new Integer(request.getParameter("NBLIGNECOMPLEMENT"))).intValue();
		// The TreeSet drops duplicate rows and keeps them in ascending order, so ids are collected
		// in row order.
		TreeSet lignes = new TreeSet();
		Enumeration noms = request.getParameterNames();
		while (noms.hasMoreElements()) {
			String nom = (String) noms.nextElement();
			// A row is kept only if its name is exactly delComplement plus the plain decimal
			// index, the index lies in [0, nbLigne), and the value is "on". With nbLigne 3:
			// delComplement1=on is kept, delComplement01 fails the name equality, delComplement5
			// is out of range, and delComplementX is skipped by the catch.
			if (nom.startsWith("delComplement")) {
				try {
					int i = Integer.parseInt(nom.substring("delComplement".length()));
					if (i >= 0 && i < nbLigne && nom.equals("delComplement" + i)
							&& "on".equals(request.getParameter(nom)))
						lignes.add(new Integer(i));
				} catch (NumberFormatException e) {
					// nom de parametre sans numero de ligne
				}
			}
		}
		for (Iterator it = lignes.iterator(); it.hasNext();)
			vct.addElement(request.getParameter("IDCOMPLEMENT" + it.next()));
		
		// With no ticked row no delete is attempted, but the forward to apresUpdate still happens.
		if (vct.size() > 0) {
			String er = BsAgenda.effacerComplementAgenda(idAgenda, vct);	
			if (!er.equals("")) {
				ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(er, new ActionMessage("oracle.erreur."
						+ er));
				saveErrors(request, msgErreurs);
			}
		} 
		request.setAttribute("idAgenda", idAgenda);
		return mapping.findForward("apresUpdate");
	}

}
