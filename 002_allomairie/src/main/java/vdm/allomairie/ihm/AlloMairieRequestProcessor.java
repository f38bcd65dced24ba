package vdm.allomairie.ihm;

import com.oroad.stxx.plugin.StxxRequestProcessor;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.config.ForwardConfig;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.application.BsService;
import vdm.allomairie.metier.Fiche;
import vdm.framework.widgets.web.Menu;

/**
 * Permet de réaliser des traitements automatisés sur toutes
 * les actions explicitement forwardées 
 *
 */
public class AlloMairieRequestProcessor extends StxxRequestProcessor {
	
	/**
	 * Runs on every forward. Without a fiche for the current number, menus and navigation are left
	 * as they are.
	 */
	protected void processForwardConfig(HttpServletRequest request, HttpServletResponse response, ForwardConfig forward)
	throws IOException, ServletException {
		
		// Les attributs sont renseignés au niveau de la hashMap via la clé numFiche
		Fiche fiche = (Fiche)AlloMairieDisptachAction.getAttribute("fiche_fiche_map",request,true);
		// ne pas traiter si (fiche==null)
		if(fiche != null){
				// Permet de définir le menu en fonction du menu global
				Integer numFiche = fiche.getNumFiche();
				// Menu normal
				BsFiche.setMenuColor(numFiche,(Menu)AlloMairieDisptachAction.getAttribute("fiche_menus_map",request,true)); 
				// Pour les menus de services
				Menu menu = (Menu)AlloMairieDisptachAction.getAttribute("fiche_service_menus_map",request,true);
				// Service menus are optional, unlike the normal menu.
				if(menu != null){
					BsService.setMenuColor(numFiche,menu); 
				}
				// traiter les flèches de navigation dans les resultats d'une recherche ou liste
				Vector vctListeNumFiches = (Vector) request.getSession().getAttribute("global_vctListeNumFiches");
				// Previous and next are set only when the fiche is in the list. For [10, 20, 30]
				// and fiche 20, prev is "10" and next is "30". At either end the missing side is
				// null. A service's list holds {numFiche, service} pairs: their fiche numbers are
				// read, each once.
				if(vctListeNumFiches != null){
					Vector vctNumFiches = new Vector();
					for(int i=0;i<vctListeNumFiches.size();i++){
						Object o = vctListeNumFiches.elementAt(i);
						Object num = (o instanceof Object[])?((Object[])o)[0]:o;
						if(!vctNumFiches.contains(num)) vctNumFiches.add(num);
					}
					vctListeNumFiches = vctNumFiches;
					if(vctListeNumFiches.contains(numFiche)){
						int numFichePosition = vctListeNumFiches.indexOf(numFiche);
						// recuperer l'id du resultat precedent
						String numFichePrev = (numFichePosition>0)?((Integer)vctListeNumFiches.elementAt(numFichePosition-1)).toString():null;
						request.setAttribute("fiche_numFichePrev",numFichePrev);
						// recuperer l'id du resultat suivant 
						String numFicheNext = (numFichePosition<vctListeNumFiches.size()-1)?((Integer)vctListeNumFiches.elementAt(numFichePosition+1)).toString():null;
						request.setAttribute("fiche_numFicheNext",numFicheNext);
					}
				}
			}
		// Reached whether or not a fiche was found.
		super.processForwardConfig(request,response,forward);
	}
}
