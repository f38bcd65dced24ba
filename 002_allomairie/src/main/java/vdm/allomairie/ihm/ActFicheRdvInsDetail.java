/*
 * Struts dispatch action that shows the detail of one agenda slot. It reads the slot id and the
 * rdvIns value from the request, loads the FicheAgenda through BsFiche, stores both in the
 * DynaActionForm as CRENEAU and RDVINS, and forwards to afficherRdvInsDetail.
 */
package vdm.allomairie.ihm;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.metier.FicheAgenda;

public class ActFicheRdvInsDetail extends DispatchAction {

	public ActionForward charger(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
					throws IOException, ServletException {

		String rdvIns = request.getParameter("rdvIns");
		String idFicheAgenda = request.getParameter("idFicheAgenda");
		// new Integer throws NumberFormatException when idFicheAgenda is absent or not numeric, so
		// every request must carry a valid id.
		FicheAgenda ficheAgenda = BsFiche
				.chargerListFicheAgendaByIdFicheAgenda(
						new Integer(idFicheAgenda));
		DynaActionForm frm = (DynaActionForm) form;
		frm.set("CRENEAU", ficheAgenda);
		frm.set("RDVINS", rdvIns);
		return mapping
				.findForward("afficherRdvInsDetail");
	}
}
