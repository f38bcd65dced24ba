/*
 * Manages the links between a manifestation and its supporting documents: it shows them, adds one
 * and deletes the checked ones. charger takes the manifestation id from a request parameter or, if
 * there is none, from a request attribute. It then loads the manifestation, its linked documents
 * and the remaining choices into the request and the dynamic form. ajouterJustificatif and
 * effacerJustificatif write through BsManifestation and report any non-empty error code as an
 * oracle.erreur message. Both set idManifestation as a request attribute before forwarding to
 * apresUpdate.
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

import vdm.allomairie.application.BsManifestation;
import vdm.allomairie.metier.InterfaceCategorie;
import vdm.allomairie.metier.InterfaceCategoriePK;
import vdm.allomairie.metier.Justificatif;
import vdm.allomairie.metier.Manifestation;

public class ActParamParamSaisieInterfaceCategorie extends DispatchAction {

	/**
	 * Methode appelee lors de l'affichage des justificatifs de la manifestation
	 * @param mapping Mapping
	 * @param form Formulaire
	 * @param request Requete HTTP
	 * @param response Reponse HTTP
	 * @return Transfere vers afficherJustificatif
	 * @exception java.io.IOException
	 * @exception javax.servlet.ServletException
	**/
	public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		final DynaActionForm frm = (DynaActionForm) form;
		Integer idManifestation = null;
		// The parameter takes priority; the attribute branch covers the forward after an add or
		// delete, which supply the id only as an attribute.
		if (request.getParameter("idManifestation") != null)
			idManifestation = new Integer(request.getParameter("idManifestation").toString());
		else if (request.getAttribute("idManifestation") != null)
			idManifestation = new Integer(request.getAttribute("idManifestation").toString());
		// Kept as a string so the add and delete methods can rebuild the id with new
		// Integer(frm.getString("MANIFESTATION")).
		frm.set("MANIFESTATION", idManifestation.toString());

		Manifestation manifestation = BsManifestation.chargerManifestation(idManifestation);
		request.setAttribute("manifestation",manifestation);
		Vector vctJustificatif = BsManifestation.chargerListJustificatifByIdManifestation(idManifestation);
		request.setAttribute("vctJustificatif", vctJustificatif);
		Vector vctList = BsManifestation.chargerListJustificatifRestant(idManifestation);
		// Element 0 of the returned Vector holds the choice ids and element 1 their labels, each
		// cast to String[].
		frm.set("IDJUSTIFICATIF", (String[]) vctList.get(0));
		frm.set("LIBJUSTIFICATIF", (String[]) vctList.get(1));
		frm.set("CATEGORIEINTERFACE", "");
		// Identity comparison works because ajouterJustificatif stores the Boolean.TRUE constant
		// itself; after a failed add the chosen JUSTIFICATIF is kept, otherwise it is cleared.
		if (request.getAttribute("erreur") != Boolean.TRUE) {
			frm.set("JUSTIFICATIF", "");
			frm.set("CATEGORIEINTERFACE", "");
		}

		return mapping.findForward("afficherJustificatif");
	}

	public ActionForward ajouterJustificatif(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		final DynaActionForm frm = (DynaActionForm) form;
		Integer idManifestation = new Integer(frm.getString("MANIFESTATION"));
		Integer idJustificatif = new Integer(frm.getString("JUSTIFICATIF"));
		String codeCategorie = frm.getString("CATEGORIEINTERFACE");
		InterfaceCategorie interfaceCategorie = new InterfaceCategorie();
		// The link is keyed by the (justificatif, manifestation) pair built from id-only
		// instances; the category code is the only non-key value.
		InterfaceCategoriePK interfaceCategoriePK = new InterfaceCategoriePK();
		interfaceCategoriePK.setJustificatif(new Justificatif(idJustificatif));
		interfaceCategoriePK.setManifestation(new Manifestation(idManifestation));
		interfaceCategorie.setId(interfaceCategoriePK);
		interfaceCategorie.setCategorieInterface(codeCategorie);
		String er = BsManifestation.ajouterManifestationJustificatif(interfaceCategorie);
		if (!er.equals("")) {
			final ActionMessages msgErreurs = new ActionMessages();
			// An error code such as X becomes message key oracle.erreur.X, also registered under
			// property X.
			msgErreurs.add(er, new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
			saveErrors(request, msgErreurs);
			// Read by charger to keep the user's selection.
			request.setAttribute("erreur",Boolean.TRUE);
		}
		request.setAttribute("idManifestation",idManifestation);
		return mapping.findForward("apresUpdate");
	}

	public ActionForward effacerJustificatif(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		final DynaActionForm frm = (DynaActionForm) form;
		Integer idManifestation = new Integer(frm.getString("MANIFESTATION"));

		Vector vct = new Vector();
		// The page-supplied row count bounds the accepted checkbox indexes; rows at or above it
		// are ignored.
		final int nbLignes = new Integer(request.getParameter("NBLIGNEJUSTIFICATIF")).intValue();
		for (Iterator it = lignesCochees(request, "delJustificatif", nbLignes).iterator(); it.hasNext();) {
			final int i = ((Integer) it.next()).intValue();
			// Each checked row i contributes the value of IDJUSTIFICATIF<i>.
			vct.add(request.getParameter(new StringBuffer("IDJUSTIFICATIF").append(i).toString()));
		}
		// The delete call is skipped when no row is checked.
		if (vct.size() > 0) {
			String er = BsManifestation.effacerManifestationJustificatif(idManifestation, vct);
			if (!er.equals("")) {
				final ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(er, new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				saveErrors(request, msgErreurs);
			}
		}
		request.setAttribute("idManifestation",idManifestation);
		return mapping.findForward("apresUpdate");
	}

	/**
	 * Returns the ascending row numbers N for parameters named prefixe+N whose value is exactly
	 * "on", with 0 <= N < borneExclue. With prefix delJustificatif and bound 3,
	 * delJustificatif1=on and delJustificatif0=on give [0, 1], while delJustificatif3,
	 * delJustificatif01, delJustificatif2=off and delJustificatifX are all skipped.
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
					// The round-trip check rejects spellings such as 01 or +1, so each row has one
					// accepted name.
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
