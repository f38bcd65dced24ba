package vdm.allomairie.ihm;

import java.io.IOException;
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
import vdm.allomairie.metier.PaiementType;
import vdm.allomairie.util.BooleanUtil;

/**
 * Action correspondant à la validation du formulaire de saisie de Paiement
 * Type
 */
public class ActParamParamSaisiePaiementType extends DispatchAction {

    /**
     * Voir les informations pour la saisie d'un mode de paiement
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @throws IOException
     * @throws ServletException
     * @return ActionForward
     */
    public ActionForward charger(
	    ActionMapping mapping,
	    ActionForm form,
	    HttpServletRequest request,
	    HttpServletResponse response) throws IOException, ServletException {
	DynaActionForm frm = (DynaActionForm) form;
	// Edit mode applies only when the ID parameter is present. Without it the form gets the -1 id
	// of a new entry and no nomenclature lists.
	if (request.getParameter("ID") != null) {
	    PaiementType paiementType = BsParametres.chargerPaiementType(new Integer(request
		    .getParameter("ID")));
	    Integer idPaiementType = new Integer(paiementType.getIdPaiementType()
		    .toString());
	    frm.set("ID", idPaiementType);
	    frm.set("LIB", paiementType.getLibPaiementType());
	    // PAIEMENTDIFFERE and NBJOURDELAI are written only when the stored value calls for it.
	    // Otherwise whatever the form already holds stays.
	    if (paiementType.getPaiementDiffere() != null
		    && paiementType.getPaiementDiffere().equals((BooleanUtil.TRUE))) {
		frm.set("PAIEMENTDIFFERE", "on");
	    }
	    if (paiementType.getNbJourDelai() != null) {
		frm.set("NBJOURDELAI", paiementType.getNbJourDelai().toString());
	    }
	    request.setAttribute("ID", idPaiementType);
	    // Gestion des nomenclatures spéciales
	    // Le select des nomenclatures est alimenté avec toutes la nomenclature
	    // pour lesquelles aucun mode de paiement n'est défini
	    Vector vctNomen = BsParametres.chargerListNomenSansPaiementType();
	    // Element 0 of the vector supplies the option ids of the select and element 1 its labels,
	    // both read as String arrays.
	    frm.set("IDNOMEN", (String[]) vctNomen.get(0));
	    frm.set("LIBNOMEN", (String[]) vctNomen.get(1));
	    // Le vector correspond aux nomenclature définies pour ce mode de paiement
	    vctNomen = BsParametres.chargerListNomenDuPaiementType(idPaiementType);
	    request.setAttribute("vctNomen", vctNomen);
	}
	else {
	    frm.set("ID", new Integer(-1));
	    frm.set("LIB", "");
	}
	return mapping.findForward("afficherParamSaisie");
    }

    /**
     * Enregistrer les informations pour la saisie d'un mode de paiement
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @throws IOException
     * @throws ServletException
     * @return ActionForward
     */
    public ActionForward enregistrer(
	    ActionMapping mapping,
	    ActionForm form,
	    HttpServletRequest request,
	    HttpServletResponse response) throws IOException, ServletException {
	DynaActionForm frm = (DynaActionForm) form;
	HttpSession session = request.getSession();
	PaiementType obj = new PaiementType();
	// -1 means a new entry. An ID of 0 or more reloads the stored object before the form values
	// are copied onto it.
	if (((Integer) frm.get("ID")).intValue() >= 0) {
	    obj = (PaiementType) BsParametres.chargerParametre(new Integer(frm
		    .get("ID").toString()), (String) session
		    .getAttribute("paramparam_param"));
	}
	obj.setLibPaiementType(frm.get("LIB").toString());
	// A ticked checkbox posts "on". Any other value, including an empty one, stores FALSE.
	if (frm.get("PAIEMENTDIFFERE").toString().equals("on")) {
	    obj.setPaiementDiffere(BooleanUtil.TRUE);
	}
	else {
	    obj.setPaiementDiffere(BooleanUtil.FALSE);
	}
	// An empty field clears the delay to null. "15" is stored as 15, and a non-numeric value
	// throws NumberFormatException.
	if (!frm.getString("NBJOURDELAI").equals("")) {
	    obj.setNbJourDelai(new Integer(frm.getString("NBJOURDELAI")));
	}
	else {
	    obj.setNbJourDelai(null);
	}
	String er = BsParametres.ajouterSaisieParam((String) session
		.getAttribute("paramparam_param"), obj);
	// An empty string means success. Otherwise the code becomes the key oracle.erreur.<code> and
	// the entry form is shown again.
	if (!er.equals("")) {
	    ActionMessages msgErreurs = new ActionMessages();
	    msgErreurs.add(er, new ActionMessage(new StringBuffer(
		    "oracle.erreur.").append(er).toString()));
	    saveErrors(request, msgErreurs);
	    return mapping.findForward("afficherParamSaisie");
	}
	return mapping.findForward("afficherParamListe");
    }

    /**
     * Ajout d'une nomenclature associée au mode de paiement Type
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @throws IOException
     * @throws ServletException
     * @return ActionForward
     */
    public ActionForward ajouterNomen(
	    ActionMapping mapping,
	    ActionForm form,
	    HttpServletRequest request,
	    HttpServletResponse response) throws IOException, ServletException {
	DynaActionForm frm = (DynaActionForm) form;
	// An empty selection adds nothing and only reloads the page.
	if (!request.getParameter("NOMEN").toString().equals("")) {
	    // On ne peut envoyer qu'un String dans le porperty du selecbox
	    // J'envoie idObjet"_"idProbleme
	    String idNomen = request.getParameter("NOMEN").toString();
	    // The option value packs both keys as idObjet_idProbleme, so "12_34" gives 12 and 34. A
	    // value without an underscore fails on index 1.
	    Integer idObjet = new Integer(idNomen.split("_")[0]);
	    Integer idProbleme = new Integer(idNomen.split("_")[1]);
	    String er = BsParametres.ajouterPaiementType(idObjet, idProbleme,
		    new Integer(request.getParameter("ID")));
	    if (!er.equals("")) {
		ActionMessages msgErreurs = new ActionMessages();
		msgErreurs.add(er, new ActionMessage(new StringBuffer(
			"oracle.erreur.").append(er).toString()));
		saveErrors(request, msgErreurs);
	    }
	}
	request.setAttribute("ID", frm.get("ID"));
	return mapping.findForward("apresUpdate");
    }

    /**
     * Effacer une ou plusieurs NOMENCLATURES associées à un paiement Type
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @throws IOException
     * @throws ServletException
     * @return ActionForward
     */
    public ActionForward effacerNomen(
	    ActionMapping mapping,
	    ActionForm form,
	    HttpServletRequest request,
	    HttpServletResponse response) throws IOException, ServletException {

	// Rows 0 through NBLIGNE inclusive are scanned. Each ticked row's IDNOMEN is split as in
	// ajouterNomen into {idObjet, idProbleme}.
	Vector vct = new Vector();
	// parcourir les objets
	for (int i = 0; i <= new Integer(request.getParameter("NBLIGNE"))
		.intValue(); i++) {
	    if (request.getParameter("del" + i) != null) {
		if (request.getParameter("del" + i).equals("on")) {
		    Integer[] tab = new Integer[2];
		    // séparer le idObjet et idProbleme
		    String idNomen = request.getParameter("IDNOMEN" + i).toString();
		    Integer idObjet = new Integer(idNomen.split("_")[0]);
		    Integer idProbleme = new Integer(idNomen.split("_")[1]);
		    tab[0] = idObjet;
		    tab[1] = idProbleme;
		    vct.add(tab);
		}
	    }
	}
	if (vct.size() > 0) {
	    String er = BsParametres.effacerNomenPaiementType(vct);
	    if (!er.equals("")) {
		ActionMessages msgErreurs = new ActionMessages();
		msgErreurs.add(er, new ActionMessage(new StringBuffer(
			"oracle.erreur.").append(er).toString()));
		saveErrors(request, msgErreurs);
	    }
	}
	// Here the id is the raw String request parameter, while ajouterNomen passes the form's
	// Integer.
	request.setAttribute("ID", request.getParameter("ID"));
	return mapping.findForward("apresUpdate");
    }

}
