/*
 * Manages the tariff codes linked to a manifestation. charger takes the manifestation id from a
 * request parameter, or from a request attribute when there is none. It then puts into the request
 * and form the manifestation, its tariff links, the tariff choices from BsAgenda and two
 * complement lists split by a boolean option. ajouterTarif builds one key string from the chosen
 * tariff id and the checked complements, while effacerTarif deletes the checked rows. Both pass
 * idManifestation back as a request attribute and forward to apresUpdate.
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
import vdm.allomairie.application.BsManifestation;
import vdm.allomairie.metier.InterfaceTarif;
import vdm.allomairie.metier.InterfaceTarifPK;
import vdm.allomairie.metier.Manifestation;

public class ActParamParamSaisieInterfaceTarif extends DispatchAction {

	/**
	 * Methode appelee lors de l'affichage des tarifs de la manifestation
	 * @param mapping Mapping
	 * @param form Formulaire
	 * @param request Requete HTTP
	 * @param response Reponse HTTP
	 * @return Transfere vers afficherTarif
	 * @exception java.io.IOException
	 * @exception javax.servlet.ServletException
	**/
	public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		final DynaActionForm frm = (DynaActionForm) form;
		Integer idManifestation = null;
		// The attribute branch serves the forward after ajouterTarif or effacerTarif, which put
		// the id only in a request attribute.
		if (request.getParameter("idManifestation") != null)
			idManifestation = new Integer(request.getParameter("idManifestation").toString());
		else if (request.getAttribute("idManifestation") != null)
			idManifestation = new Integer(request.getAttribute("idManifestation").toString());
		frm.set("MANIFESTATION", idManifestation.toString());

		Manifestation manifestation = BsManifestation.chargerManifestation(idManifestation);
		request.setAttribute("manifestation",manifestation);
		Vector vctTarif = BsManifestation.chargerListInterfaceTarifByIdManifestation(idManifestation);
		request.setAttribute("vctTarif", vctTarif);

		Vector vctList = BsAgenda.chargerListTarif();
		// Element 0 holds tariff ids and element 1 their labels, each as a String[].
		frm.set("IDTARIF", (String[]) vctList.get(0));
		frm.set("LIBTARIF", (String[]) vctList.get(1));
		frm.set("CODE", "");
		// Loaded twice, with option false and option true, into separate request attributes
		// vctComplement and vctComplementGroupe.
		Vector vctComplement = BsManifestation.chargerListComplementByOption(false);
		request.setAttribute("vctComplement", vctComplement);
		Vector vctComplementGroupe = BsManifestation.chargerListComplementByOption(true);
		request.setAttribute("vctComplementGroupe", vctComplementGroupe);
		// Only an identical Boolean.TRUE, as set by a failed ajouterTarif, keeps the entered TARIF
		// and CODE; otherwise they are cleared.
		if (request.getAttribute("erreur") != Boolean.TRUE) {
			frm.set("TARIF", "");
			frm.set("CODE", "");
		}

		return mapping.findForward("afficherTarif");
	}

	public ActionForward ajouterTarif(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		final DynaActionForm frm = (DynaActionForm) form;
		Integer idManifestation = new Integer(frm.getString("MANIFESTATION"));
		Integer idTarif = new Integer(frm.getString("TARIF"));
		String code = frm.getString("CODE");
		InterfaceTarif interfaceTarif = new InterfaceTarif();
		InterfaceTarifPK interfaceTarifPK = new InterfaceTarifPK();
		// Id du tarif suivi des complements coches, separes par "-"
		String concat = idTarif.toString();
		// For tariff 12, complement rows 0 and 2 checked with values A and C, and group row 1
		// checked with value G, concat becomes 12-A-C-G. Plain complements come first, then group
		// ones, each in ascending row order.
		final int nbComplement = new Integer(request.getParameter("NBLIGNECOMPLEMENT")).intValue();
		// The prefix complement also matches complementGroupe<N> and complementValue<N>, but their
		// suffixes are not integers, so lignesCochees drops them.
		for (Iterator it = lignesCochees(request, "complement", nbComplement).iterator(); it.hasNext();) {
			final int i = ((Integer) it.next()).intValue();
			concat += "-"
					+ request.getParameter(new StringBuffer("complementValue").append(i).toString());
		}
		final int nbComplementGroupe = new Integer(request.getParameter("NBLIGNECOMPLEMENTGROUPE")).intValue();
		for (Iterator it = lignesCochees(request, "complementGroupe", nbComplementGroupe).iterator(); it.hasNext();) {
			final int i = ((Integer) it.next()).intValue();
			concat += "-"
					+ request.getParameter(new StringBuffer("complementGroupeValue").append(i).toString());
		}
		// The concatenated string and the manifestation form the key, and CODE is stored as the
		// value.
		interfaceTarifPK.setConcatTarifCompl(concat);
		interfaceTarifPK.setManifestation(new Manifestation(idManifestation));
		interfaceTarif.setId(interfaceTarifPK);
		interfaceTarif.setTarifInterface(code);
		// An empty string means success; any other value is an error code.
		String er = BsManifestation.ajouterManifestationInterfaceTarif(interfaceTarif);
		if (!er.equals("")) {
			final ActionMessages msgErreurs = new ActionMessages();
			// An error code X is shown through message key oracle.erreur.X.
			msgErreurs.add(er, new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
			saveErrors(request, msgErreurs);
			// Tells charger to keep TARIF and CODE so the user can correct them.
			request.setAttribute("erreur",Boolean.TRUE);
		}
		request.setAttribute("idManifestation",idManifestation);
		return mapping.findForward("apresUpdate");
	}

	public ActionForward effacerTarif(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		final DynaActionForm frm = (DynaActionForm) form;
		Integer idManifestation = new Integer(frm.getString("MANIFESTATION"));

		Vector vct = new Vector();
		// NBLIGNETARIF bounds the row indexes accepted from delTarif<N> checkboxes.
		final int nbLignes = new Integer(request.getParameter("NBLIGNETARIF")).intValue();
		for (Iterator it = lignesCochees(request, "delTarif", nbLignes).iterator(); it.hasNext();) {
			final int i = ((Integer) it.next()).intValue();
			// Each checked row i contributes the value of parameter IDTARIF<i>.
			vct.add(request.getParameter(new StringBuffer("IDTARIF").append(i).toString()));
		}
		// No delete call is made when no row is checked.
		if (vct.size() > 0) {
			String er = BsManifestation.effacerManifestationInterfaceTarif(idManifestation, vct);
			if (!er.equals("")) {
				final ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(er, new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				// No erreur flag is set here, so the following charger clears the selection.
				saveErrors(request, msgErreurs);
			}
		}
		request.setAttribute("idManifestation",idManifestation);
		return mapping.findForward("apresUpdate");
	}

	/**
	 * Returns the sorted, distinct row numbers N with 0 <= N < borneExclue whose parameter
	 * prefixe+N equals "on". Names with a non-numeric suffix fall into the caught
	 * NumberFormatException.
	 */
	private static Vector lignesCochees(HttpServletRequest request, String prefixe, long borneExclue) {
		final TreeSet lignes = new TreeSet();
		final Enumeration noms = request.getParameterNames();
		while (noms.hasMoreElements()) {
			final String nom = (String) noms.nextElement();
			if (nom.startsWith(prefixe)) {
				final String suffixe = nom.substring(prefixe.length());
				try {
					final int i = Integer.parseInt(suffixe);
					// Rejects suffixes such as 07 or +7 that parse but differ from the canonical
					// integer text.
					if (i >= 0 && i < borneExclue && Integer.toString(i).equals(suffixe)
							&& "on".equals(request.getParameter(nom)))
						lignes.add(new Integer(i));
				} catch (NumberFormatException e) {
					// nom de parametre sans numero de ligne
				}
			}
		}
		return new Vector(lignes);
	}
}
