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

import vdm.allomairie.application.BsParametres;
import vdm.allomairie.metier.Justificatif;

public class ActParamParamSaisieJustificatif  extends DispatchAction {

	 /**
	 * Methode appelee lors de l'affichage de la saisie du parametre
	 * @param mapping Mapping
	 * @param form Formulaire
	 * @param request Requete HTTP
	 * @param response Reponse HTTP
	 * @return Transfere vers afficherParamSaisie
	 * @exception java.io.IOException
	 * @exception javax.servlet.ServletException
	**/
	public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request,
						 HttpServletResponse response) throws IOException, ServletException
	{
		final DynaActionForm frm = (DynaActionForm) form;

		// The ID is read straight from the request parameter. An ID of -1 marks a new justificatif
		// for enregistrer.
		if(request.getParameter("ID") != null){
			final Justificatif obj = BsParametres.chargerJustificatif(
					new Integer(request.getParameter("ID")));

		  final Integer idJustificatif = new Integer(obj.getIdJustificatif().toString());
		  frm.set("ID",idJustificatif);
		  frm.set("LIB",obj.getLibJustificatif());
		  // The ID is also exposed as a request attribute, in addition to the form field.
		  request.setAttribute("ID",idJustificatif);
		}
		else{
		  frm.set("ID",new Integer("-1"));
		  frm.set("LIB","");
		}
		return mapping.findForward("afficherParamSaisie");
	  }

	 /**
	 * Methode appelee lors de la saisie d'un parametre
	 * @param mapping Mapping
	 * @param form Formulaire
	 * @param request Requete HTTP
	 * @param response Reponse HTTP
	 * @return Transfere vers afficherParamListe, ou afficherParamSaisie en cas d'erreur
	 * @exception java.io.IOException
	 * @exception javax.servlet.ServletException
	**/
	public ActionForward enregistrer(ActionMapping mapping, ActionForm form, HttpServletRequest request,
						 HttpServletResponse response) throws IOException, ServletException {

		final DynaActionForm frm = (DynaActionForm) form;
		final HttpSession session = request.getSession();

		Justificatif obj = new Justificatif();
		// When ID >= 0, the existing object is loaded through the session's "paramparam_param"
		// type. A negative ID creates a new Justificatif.
		if(((Integer)frm.get("ID")).intValue() >= 0)
			obj = (Justificatif)BsParametres.chargerParametre(
					new Integer(frm.get("ID").toString()),
					(String)session.getAttribute("paramparam_param"));
		obj.setLibJustificatif(frm.get("LIB").toString());

		String er = BsParametres.ajouterSaisieParam(
				(String)session.getAttribute("paramparam_param"),
				obj);
		if (!er.equals("")) {
			final ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add(er,
					new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
			saveErrors(request, msgErreurs);

			return mapping.findForward("afficherParamSaisie");
		}
		return mapping.findForward("afficherParamListe");
	  }

	 /**
	 * Methode appelee lors de l'ajouter selection
	 * @param mapping Mapping
	 * @param form Formulaire
	 * @param request Requete HTTP
	 * @param response Reponse HTTP
	 * @return Transfere vers apresUpdate
	 * @exception java.io.IOException
	 * @exception javax.servlet.ServletException
	**/
	public ActionForward ajouterNomen(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			 HttpServletResponse response) throws IOException, ServletException {

		DynaActionForm frm = (DynaActionForm) form;
		// NOMEN must be present, because toString on a null parameter throws a
		// NullPointerException. An empty value means nothing was selected, so no call is made.
		if(!request.getParameter("NOMEN").toString().equals("")){
			final String idNomen = request.getParameter("NOMEN").toString();
			// NOMEN has the form "objet_probleme", so "12_34" gives idObjet 12 and idProbleme 34.
			// A value without "_" throws an ArrayIndexOutOfBoundsException.
			final Integer idObjet = new Integer(idNomen.split("_")[0]);
			final Integer idProbleme = new Integer(idNomen.split("_")[1]);
			String er = BsParametres.ajouterPaiementType(
					idObjet,
					idProbleme,
					new Integer(request.getParameter("ID")));

			if (!er.equals("")) {
				final ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(er,
						new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				saveErrors(request, msgErreurs);
			}
		}
		// The form's ID goes back as an attribute for the apresUpdate forward.
		request.setAttribute("ID",frm.get("ID"));
		return mapping.findForward("apresUpdate");
	}

	 /**
	 * Methode appelee lors de l'effacer selection
	 * @param mapping Mapping
	 * @param form Formulaire
	 * @param request Requete HTTP
	 * @param response Reponse HTTP
	 * @return Transfere vers apresUpdate
	 * @exception java.io.IOException
	 * @exception javax.servlet.ServletException
	**/
	public ActionForward effacerNomen(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			 HttpServletResponse response) throws IOException, ServletException {

		Vector vct = new Vector();
		final int nbLignes = new Integer(request.getParameter("NBLIGNE")).intValue();
		// The bound is NBLIGNE + 1, so rows 0 to NBLIGNE inclusive are accepted. For example,
		// NBLIGNE=3 accepts del0 to del3.
		for (Iterator it = lignesCochees(request, "del", nbLignes + 1L).iterator(); it.hasNext();) {
			final int i = ((Integer) it.next()).intValue();
			// Each entry passed to effacerNomenPaiementType is {idObjet, idProbleme}, split from
			// IDNOMENi in the same "objet_probleme" form.
			Integer tab[] = new Integer[2];
			final String idNomen = request.getParameter(new StringBuffer("IDNOMEN").append(i).toString()).toString();
			final Integer idObjet = new Integer(idNomen.split("_")[0]);
			final Integer idProbleme = new Integer(idNomen.split("_")[1]);

			tab[0] = idObjet;
			tab[1] = idProbleme;
			vct.add(tab);
		}
		if (vct.size() > 0) {
			String er = BsParametres.effacerNomenPaiementType(vct);
			if (!er.equals("")) {
				final ActionMessages msgErreurs = new ActionMessages();
				msgErreurs.add(er, new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				saveErrors(request, msgErreurs);
			}
		}
		// Here the ID comes from the request parameter as a String, not from the form as an
		// Integer.
		request.setAttribute("ID",request.getParameter("ID"));
		return mapping.findForward("apresUpdate");
	  }

	/**
	 * Returns the ascending, duplicate-free indices N of the parameters prefixe+N with the value
	 * "on" and 0 <= N < borneExclue. The suffix must be in plain decimal form.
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
