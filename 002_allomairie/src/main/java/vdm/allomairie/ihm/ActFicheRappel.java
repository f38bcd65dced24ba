/*
 * Struts actions for a fiche's reminder screen. charger lists the fiche's reminders and the
 * callers a reminder can be tied to. ajouterRappel builds a reminder that falls due after an
 * optional delay in months, days and hours, then creates it. validerRappel passes a reminder
 * number and the current user to BsFiche.validerRappel. The fiche is read from the session key
 * "fiche_fiche_map". Every action except charger returns to the "charger" forward, so the list is
 * reloaded after each change.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.AppelantPK;
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAppelant;
import vdm.allomairie.metier.FicheAppelantPK;
import vdm.allomairie.metier.FicheRappel;
import vdm.allomairie.metier.Utilisateur;

public class ActFicheRappel extends AlloMairieDisptachAction {

	public ActFicheRappel() {
		super();
	}

	public ActionForward charger(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException{
		DynaActionForm frm = (DynaActionForm) form;
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map",request,true);

		Integer numFiche= fiche.getNumFiche(); 
		List rappelsListe = BsFiche.chargerRappelByFiche(numFiche);
		request.setAttribute("fiche_rappelsListe", rappelsListe);

		// The vector holds the caller ids at index 0 and their labels at index 1. The entry fields
		// are then blanked so the form opens empty.
		Vector vctAppelant = BsFiche.chargerListAppelant(numFiche);
		frm.set("IDAPPELANT", (String[]) vctAppelant.get(0)); 
		frm.set("LIBAPPELANT", (String[]) vctAppelant.get(1));

		frm.set("APPELANT", "");
		frm.set("MOIS", "");
		frm.set("JOURS", "");
		frm.set("HEURES", "");
		frm.set("HIDDEN", "");

		return mapping.findForward("afficherListe");
	}

	/**
	 * The due date is now plus the entered hours, then days, then months; an empty field adds
	 * nothing.
	 */
	public ActionForward ajouterRappel(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException{
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map",request,true);
		Utilisateur utilCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		Date date = new Date();

		FicheRappel rappel=new FicheRappel();
		rappel.setCreateur(utilCourant);
		rappel.setDtCreation(date);
		String mois=frm.getString("MOIS");
		String jours=frm.getString("JOURS");
		String heures=frm.getString("HEURES");
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(new Date());
		// Calendar's default lenient mode carries overflow forward, e.g. 22h plus 5 hours becomes
		// 3h the next day. Months are added last, so 31 January plus one month lands in early
		// March.
		if(!heures.equals(""))
			calendar.set(Calendar.HOUR_OF_DAY,calendar.get(Calendar.HOUR_OF_DAY)+new Integer(heures).intValue());
		if(!jours.equals(""))
			calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)+new Integer(jours).intValue());
		if(!mois.equals("")){
			calendar.set(Calendar.MONTH,calendar.get(Calendar.MONTH)+new Integer(mois).intValue());
		}
		rappel.setDtMax(calendar.getTime());

		//Si un appelant a été selectionné
		if(!frm.get("APPELANT").equals("")){
			String id =(String)(frm.get("APPELANT"));
			String codeAppelant="";
			String typeAppelant="";
			String[] tabId=new String[3];
			StringTokenizer st = new StringTokenizer(id,"-") ;
			int i = 0;
			while (st.hasMoreTokens()) {
				tabId[i] = st.nextToken();
				i++;
			}
			if(tabId[2]==null){
				codeAppelant = tabId[0];
				typeAppelant = tabId[1]; 
			}else{
				codeAppelant = tabId[0]+"-"+tabId[1];
				typeAppelant = tabId[2];
			}
			// Only the keys are filled in: the caller is referenced by code and type, and the link
			// to the fiche is passed with the reminder to BsFiche.creerRappel.
			FicheAppelant ficheAppelant = new FicheAppelant();
			ficheAppelant.setCreateur(utilCourant);
			ficheAppelant.setDtCreation(date);
			FicheAppelantPK ficheAppelantPK=new FicheAppelantPK();
			Appelant appelant=new Appelant();
			AppelantPK appelantPK = new AppelantPK();
			appelantPK.setAppelantType(new AppelantType(new Integer(typeAppelant)));
			appelantPK.setCodeAppelant(codeAppelant);
			appelant.setId(appelantPK);
			ficheAppelantPK.setAppelant(appelant);
			ficheAppelantPK.setFiche(fiche);
			ficheAppelant.setId(ficheAppelantPK);
			rappel.setFicheAppelant(ficheAppelant);
		}
		rappel.setFiche(fiche);

	BsFiche.creerRappel(rappel);
	return  mapping.findForward("charger");
}

public ActionForward validerRappel(ActionMapping mapping, ActionForm form, 
		HttpServletRequest request, HttpServletResponse response)
throws IOException, ServletException{
	HttpSession session = request.getSession();
	Utilisateur utilCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
	// The reminder number comes from a request parameter, not the form, and is parsed to Integer
	// before the call.
	String numFicheRappel = request.getParameter("numFicheRappel");

	BsFiche.validerRappel(new Integer(numFicheRappel),utilCourant);
	
	return mapping.findForward("charger");
}
	
/**
 * Hands both session copies and the current user to the inherited logical-delete helper, then
 * reloads the reminder list.
 */
public ActionForward supprimerFicheLogiquement(ActionMapping mapping,
		ActionForm form, HttpServletRequest request,
		HttpServletResponse response) throws IOException, ServletException {
	Fiche fiche =(Fiche)getAttribute("fiche_fiche_map",request,true);
	Fiche ficheInit =(Fiche)getAttribute("fiche_fiche_init_map",request,true);
	Utilisateur utilisateurCourant = (Utilisateur) request.getSession().getAttribute("global_utilisateurCourant");

	supprimerFicheLogiquement(fiche, ficheInit, utilisateurCourant);

	return mapping.findForward("charger");
}
/**
 * Delegates to the inherited helper of the same name, then reloads the reminder list.
 */
public ActionForward copierNumFichePrNumFicheInit(ActionMapping mapping, ActionForm form, 
		HttpServletRequest request, HttpServletResponse response)
throws IOException, ServletException{
	copierNumFichePrNumFicheInit(form, request);
	return mapping.findForward("charger");	
}
/**
 * Delegates to the inherited copierNomenclature helper, then reloads the reminder list.
 */
public ActionForward copierNomenclature(ActionMapping mapping, ActionForm form, 
		HttpServletRequest request, HttpServletResponse response)
throws IOException, ServletException{
	copierNomenclature(request);
	return mapping.findForward("charger");
}
}
