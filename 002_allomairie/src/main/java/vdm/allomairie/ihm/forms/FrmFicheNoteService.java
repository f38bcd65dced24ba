package vdm.allomairie.ihm.forms;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsService;
import vdm.allomairie.ihm.AlloMairieDisptachAction;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.util.VoService;

public class FrmFicheNoteService extends DynaActionForm
{
    /**
     * Indique au formulaire de s'initialiser lui même
     * en rechargeant toutes les données depuis la base de donnée
     * @param mapping
     * @param request
     */
    @Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // chargement de la fiche affichée
        FicheServ ficheServ = (FicheServ)AlloMairieDisptachAction.getAttribute( "fiche_ficheServ_map",request,true );

        // The note list is reloaded from the database on every reset, so the form never shows a
        // list kept from an earlier request.
        List notesListe = BsService.chargerNote( ficheServ );
        // ajout de la liste précedemment récupérée
        dynaValues.put( "LISTENOTES",notesListe );

        // chargement de la note actuelle pour cette fiche
        VoService service = (VoService)AlloMairieDisptachAction.getAttribute( "fiche_voService",request,true );
        // With no service in the request, NOTE is not cleared and keeps its previous value.
        if( service!=null ){
            dynaValues.put( "NOTE",service.getNote() );
        }

        super.reset(mapping,request);
    }
}
