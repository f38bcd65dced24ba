/*
 * Loads the notes of the current fiche into the form as a FicheInfo array under TABNOTE, and the
 * fiche's own note under NOTE. The fiche must be present under fiche_fiche_map.
 */
package vdm.allomairie.ihm.forms;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.ihm.AlloMairieDisptachAction;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheInfo;

public class FrmFicheNote extends DynaActionForm {

    @Override
	public void reset(ActionMapping mapping, HttpServletRequest request){
        //RECUPERATION DE LA FICHE COURANTE
        //---------------------------------
        Fiche fiche = (Fiche)AlloMairieDisptachAction.getAttribute("fiche_fiche_map", request, true);
        List notesListe = BsFiche.chargerNoteByFiche(fiche.getNumFiche());
        // The array is sized from the list, so toArray fills it in place; an empty list gives an
        // empty array.
        FicheInfo[] tabNotes = new FicheInfo[notesListe.size()];
        notesListe.toArray(tabNotes);

        //CHARGEMENT DE LA LISTE DES NOTES DE LA FICHE
        //--------------------------------------------
        dynaValues.put("TABNOTE", tabNotes);
        dynaValues.put("NOTE", fiche.getNote());
        
        super.reset(mapping, request);
    }
}
