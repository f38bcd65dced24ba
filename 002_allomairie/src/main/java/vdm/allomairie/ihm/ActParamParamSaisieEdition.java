/*
 * Drives the edit screen of one edition through Struts dispatch methods that share one
 * DynaActionForm. charger takes the edition id from the ID parameter, or else the ID request
 * attribute, and fills the form and request attributes from BsParametres; a new edition gets
 * IDEDITION -1. enregistrer copies the form back into an Edition and saves it. The link and theme
 * methods each call one BsParametres routine, turn a non-empty return into an "oracle.erreur."
 * message, and store the edition id in the ID attribute before forwarding to "apresUpdate".
 * ajouterTheme also sets INITIALISE, which makes charger clear the theme filters.
 */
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
import vdm.allomairie.metier.Edition;
import vdm.allomairie.metier.Imprimante;
import vdm.allomairie.metier.Question;
import vdm.allomairie.metier.Reponse;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.framework.date.DateFormater;

/**
 * Gére les setvlet liés au module de paramétrage parametre
 */
public class ActParamParamSaisieEdition extends DispatchAction{

	/**
	* Appelé lors d'un chargement de page
	*/
	public ActionForward charger (ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response)
	throws IOException,ServletException{
		DynaActionForm frm = (DynaActionForm)form;
		Integer idEdition = null;

		// The request parameter wins over the attribute; the attribute is the fallback that the
		// update methods set before forwarding. A non-numeric value makes new Integer throw
		// NumberFormatException.
		if (request.getParameter("ID")!=null)
		{
			idEdition=new Integer(request.getParameter("ID"));
		}
		else if (request.getAttribute("ID")!=null)
		{
			idEdition=new Integer(request.getAttribute("ID").toString());
		}
		
		// Publishes the resolved id, which may be null, as an attribute, so an id that came as a
		// parameter is also available as an attribute.
		request.setAttribute("ID",idEdition);

		if (idEdition!=null)
		{
			
			// ajouterTheme sets INITIALISE. It resets both theme selections to -1 after a theme is
			// added, and is then cleared so it does not apply again within this request.
			if (request.getAttribute("INITIALISE")!=null)
			{
				frm.set("OBJET","-1");
				frm.set("PROBLEME","-1");
				request.setAttribute("INITIALISE",null);
			}
			
			// Empty selections become "-1" because OBJET and PROBLEME are parsed with new Integer
			// further down, which would throw on "".
			if (frm.get("OBJET").equals("")){frm.set("OBJET","-1");}
			if (frm.get("PROBLEME").equals("")){frm.set("PROBLEME","-1");}

			Edition edition=new Edition();
			edition=BsParametres.chargerEdition(idEdition);
			
			// Each optional relation is shown as its id in text form, or as "" when absent; "" is
			// also the value enregistrer reads back as "no relation".
			frm.set("IDEDITION",new Integer(edition.getIdEdition().toString()));
			frm.set("LIBEDITION",edition.getLibEdition());
			if (edition.getQuestionMail()!=null)
			{
				frm.set("QUESTION",edition.getQuestionMail().getIdQuestion().toString());
			}
			else{frm.set("QUESTION","");}
			if (edition.getReponseMail()!=null)
			{
				frm.set("REPONSE",edition.getReponseMail().getIdReponse().toString());
			}
			else{frm.set("REPONSE","");}
			if (edition.getImprimanteBordereau()!=null)
			{
				frm.set("IMPRIMANTE",edition.getImprimanteBordereau().getIdImprimante().toString());
			}
			else{frm.set("IMPRIMANTE","");}

			// Flags are stored as BooleanUtil.TRUE or FALSE and shown as checkbox values: "on" for
			// TRUE, "" for FALSE or null. TRAITER and APRESPAIEMENTEDITION follow the same rule.
			if (edition.getActif()!=null)
			{
				if (edition.getActif().equals(BooleanUtil.TRUE))
				{
					frm.set("ACTIF","on");
				}
				else
				{
					frm.set("ACTIF","");
				}
			}
			else
			{
				frm.set("ACTIF","");
			}
			
			frm.set("DECALE",new Integer(edition.getDecal().toString()));
			frm.set("MAIL",edition.getMail());
			// The date is written only when present, formatted as dd/MM/yyyy; when it is null,
			// DATEMAIL keeps whatever the form already held.
			if (edition.getDtMail()!=null){frm.set("DATEMAIL",DateFormater.getDateTime(edition.getDtMail(),"dd/MM/yyyy"));}
			if (edition.getTraiterFiche()!=null)
			{
				if (edition.getTraiterFiche().equals(BooleanUtil.TRUE))
				{
					frm.set("TRAITER","on");
				}
				else
				{
					frm.set("TRAITER","");
				}
			}
			else
			{
				frm.set("TRAITER","");
			}
			if (edition.getDtDeb()!=null){frm.set("DATEDEB",DateFormater.getDateTime(edition.getDtDeb(),"dd/MM/yyyy"));}

			if (edition.getApresPaiement()!=null)
			{
				if (edition.getApresPaiement().equals(BooleanUtil.TRUE))
				{
					frm.set("APRESPAIEMENTEDITION","on");
				}
				else
				{
					frm.set("APRESPAIEMENTEDITION","");
				}
			}
			else
			{
				frm.set("APRESPAIEMENTEDITION","");
			}
			
			// Each list Vector holds two parallel String arrays: index 0 has the ids and index 1
			// the labels. The "restant" lists fill the choice lists, while the letters already
			// attached go to request attributes for display.
			Vector vctCourriers=BsParametres.chargerListCourrierRestant(idEdition);
			frm.set("IDCOURRIERS",(String[])vctCourriers.get(0));
			frm.set("LIBCOURRIERS",(String[])vctCourriers.get(1));
			Vector vctCourrierEdition=BsParametres.chargerListCourrierEdition(edition);
			request.setAttribute("paramparam_vctCourrier",vctCourrierEdition);
			
			Vector vctCourriersLie=BsParametres.chargerListCourrierLieRestant(idEdition);
			frm.set("IDCOURRIERSLIE",(String[])vctCourriersLie.get(0));
			frm.set("LIBCOURRIERSLIE",(String[])vctCourriersLie.get(1));
			Vector vctCourrierEditionLie=BsParametres.chargerListCourrierLieEdition(edition);
			request.setAttribute("paramparam_vctCourrierLie",vctCourrierEditionLie);

			// The two theme lists filter each other: the objects offered depend on the selected
			// problem, and the problems offered depend on the selected object, with -1 passed when
			// nothing is chosen.
			Vector vctObjet=BsParametres.chargerListObjetRestantEdition(idEdition,new Integer(frm.get("PROBLEME").toString()));
			frm.set("IDOBJET",(String[])vctObjet.get(0));
			frm.set("LIBOBJET",(String[])vctObjet.get(1));

			Vector vctProbleme=BsParametres.chargerListProblemeRestantEdition(idEdition,new Integer(frm.get("OBJET").toString()));
			frm.set("IDPROBLEME",(String[])vctProbleme.get(0));
			frm.set("LIBPROBLEME",(String[])vctProbleme.get(1));

			Vector vctTheme=BsParametres.chargerListThemeEdition(edition);
			request.setAttribute("paramparam_vctTheme",vctTheme);
			
			// Clears the add-row inputs so the order and link fields start empty after every load.
			frm.set("ORDRE",null);
			frm.set("LIEN","");
			frm.set("ORDRELIE",null);
		}
		else
		{
			// -1 marks a new edition; enregistrer then fills a fresh Edition instead of loading
			// one.
			frm.set("IDEDITION",new Integer(-1));
		}
		
		// Runs in both branches, so the question, reply and printer lists are always filled before
		// display.
		chargerListeDeroulante(frm);
		return mapping.findForward("afficherParamSaisie");
	}

	/**
	* Appelé lors de l'enregistrement de la saisie d'une édition
	*/
	public ActionForward enregistrer (ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response)
	throws IOException,ServletException{

		DynaActionForm frm = (DynaActionForm)form;

		HttpSession session = request.getSession();
		Edition edition=new Edition();

		// An existing edition is reloaded through the parameter type kept in the session attribute
		// paramparam_param, so fields that this form does not touch keep their stored values. For
		// -1, the blank Edition created above is used.
		if(((Integer)frm.get("IDEDITION")).intValue()>=0)
		{
			edition=(Edition)BsParametres.chargerParametre(new Integer(frm.get("IDEDITION").toString()),(java.lang.String)session.getAttribute("paramparam_param"));
		}
		
		edition.setLibEdition(frm.getString("LIBEDITION"));
		
		// An empty selection clears the relation; otherwise a Question built from the id alone is
		// attached.
		if (!frm.getString("QUESTION").equals(""))
		{
			edition.setQuestionMail(new Question(new Integer(frm.getString("QUESTION"))));
		}
		else
		{
			edition.setQuestionMail(null);
		}
			
		if (!frm.getString("REPONSE").equals(""))
		{
			edition.setReponseMail(new Reponse(new Integer(frm.getString("REPONSE"))));
		}
		else
		{
			edition.setReponseMail(null);
		}

		if (!frm.getString("IMPRIMANTE").equals(""))
		{
			edition.setImprimanteBordereau(new Imprimante(new Integer(frm.get("IMPRIMANTE").toString())));
		}
		else
		{
			edition.setImprimanteBordereau(null);
		}

		// Only the exact value "on" sets TRUE; anything else, including "", gives FALSE.
		if (frm.getString("ACTIF").equals("on"))
		{
			edition.setActif(BooleanUtil.TRUE);
		}
		else
		{
			edition.setActif(BooleanUtil.FALSE);
		}

		edition.setDecal(new Integer(frm.get("DECALE").toString()));
		edition.setMail(frm.get("MAIL").toString());
		
		edition.setDtMail(FonctionUtil.formatDate(frm.getString("DATEMAIL")));
		
		if (frm.get("TRAITER").toString().equals("on"))
		{
			edition.setTraiterFiche(BooleanUtil.TRUE);
		}
		else
		{
			edition.setTraiterFiche(BooleanUtil.FALSE);
		}

		edition.setDtDeb(FonctionUtil.formatDate(frm.getString("DATEDEB")));
		
		if (frm.get("APRESPAIEMENTEDITION").toString().equals("on"))
		{
			edition.setApresPaiement(BooleanUtil.TRUE);
		}
		else
		{
			edition.setApresPaiement(BooleanUtil.FALSE);
		}

		// An empty return means success. Any other value is treated as an error code and appended
		// to the message key, so code X gives "oracle.erreur.X".
		String er=BsParametres.ajouterSaisieParam((java.lang.String)session.getAttribute("paramparam_param"),edition);
		if (!er.equals(""))
		{
			ActionMessages msgErreurs=new ActionMessages();
			msgErreurs.add(er,new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
			saveErrors(request,msgErreurs);
			// On error the same form is redisplayed, so the drop-down arrays are reloaded before
			// the forward.
			chargerListeDeroulante(frm);
			return mapping.findForward("afficherParamSaisie");
		}
		else
		{
			// On success the list page is shown instead of the edit page.
			return mapping.findForward("afficherParamListe");
		}

	}

	/**
	* Appelé lorsque l'on ajoute un lien avec un courrier
	*/
	public ActionForward ajouterCourrier(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{
		DynaActionForm frm = (DynaActionForm) form;
		
		// No link is added when no letter is chosen, but the ID attribute is still set below.
		if (!request.getParameter("COURRIERS").toString().equals(""))
		{

			// LIEN comes from the form checkbox, while the letter, edition and order come straight
			// from request parameters; ORDRE must parse as an integer.
			Integer lien=BooleanUtil.FALSE;
			
			if (frm.get("LIEN").toString().equals("on"))
			{
				lien=BooleanUtil.TRUE;
			}

			String er=BsParametres.ajouterCourrierEdition(new Integer(request.getParameter("COURRIERS").toString()),
										 				 new Integer(request.getParameter("IDEDITION")),
														 new Integer(request.getParameter("ORDRE")),
														 lien);
			if (!er.equals(""))
			{
				ActionMessages msgErreurs=new ActionMessages();
				msgErreurs.add(er,new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				saveErrors(request,msgErreurs);
			}
		}
		// Sets the attribute that charger falls back to when no ID parameter is present.
		request.setAttribute("ID",frm.get("IDEDITION"));
		return mapping.findForward("apresUpdate");
	}
		
	/**
	* Appelé lorsque l'on efface un lien avec un courrier
	*/
	public ActionForward effacerCourrier(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{
		Vector vct=new Vector();
		
		// The bound is inclusive: NBLIGNE = 3 checks del0 to del3, four rows in all. Only rows
		// whose del{i} checkbox is "on" are collected.
		for (int i=0;i<=(new Integer(request.getParameter("NBLIGNE")).intValue());i++)
		{
			if ((request.getParameter(new StringBuffer("del").append(i).toString()))!=null && request.getParameter(new StringBuffer("del").append(i).toString()).equals("on"))
			{
				// Each selected row becomes [edition id, letter id, link flag]. LIENCOURRIER{i}
				// must be sent for every selected row because its value is dereferenced.
				Integer[] tab=new Integer[3];
				tab[0]=new Integer(request.getParameter("IDEDITION"));
				tab[1]=new Integer(request.getParameter(new StringBuffer("IDCOURRIER").append(i).toString()));
				String lien=request.getParameter(new StringBuffer("LIENCOURRIER").append(i).toString()).toString();
				if (lien.equals("on"))
				{
					tab[2]=BooleanUtil.TRUE;
				}
				else
				{
					tab[2]=BooleanUtil.FALSE;				
				}
				vct.add(tab);
			}
			
		}

		// The delete routine is called only when at least one row was ticked; otherwise the method
		// only sets the ID attribute.
		if (vct.size()>0)
		{
			String er=BsParametres.effacerCourrierEdition(vct);
			if (!er.equals(""))
			{
				ActionMessages msgErreurs=new ActionMessages();
				msgErreurs.add(er,new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				saveErrors(request,msgErreurs);
			}
		}
		
		// Here the id is stored as the raw parameter String rather than an Integer; charger
		// converts either form through toString.
		request.setAttribute("ID",request.getParameter("IDEDITION"));
		return mapping.findForward("apresUpdate");
	}
	
	/**
	* Appelé lorsque l'on ajoute un lien avec un courrier lié
	*/
	public ActionForward ajouterCourrierLie(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{
		DynaActionForm frm = (DynaActionForm) form;

		// Same flow as ajouterCourrier, but with no link flag and with ORDRELIE as the order.
		if (!request.getParameter("COURRIERSLIE").toString().equals(""))
		{
			String er=BsParametres.ajouterCourrierLieEdition(new Integer(request.getParameter("COURRIERSLIE").toString()),
												   new Integer(request.getParameter("IDEDITION")),
												   new Integer(request.getParameter("ORDRELIE")));
			if (!er.equals(""))
			{
				ActionMessages msgErreurs=new ActionMessages();
				msgErreurs.add(er,new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				saveErrors(request,msgErreurs);
			}
		}
		request.setAttribute("ID",frm.get("IDEDITION"));
		return mapping.findForward("apresUpdate");
	}

	/**
	* Appelé lorsque l'on efface un lien avec un courrier lié
	*/
	public ActionForward effacerCourrierLie(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{
		Vector vct=new Vector();
		
		// Same inclusive loop, over dellie0 to dellie{NBLIGNELIE}; each ticked row yields [edition
		// id, linked-letter id].
		for (int i=0;i<=(new Integer(request.getParameter("NBLIGNELIE")).intValue());i++)
		{
			if ((request.getParameter(new StringBuffer("dellie").append(i).toString()))!=null && request.getParameter(new StringBuffer("dellie").append(i).toString()).equals("on"))
			{
				Integer[] tab=new Integer[2];
				tab[0]=new Integer(request.getParameter("IDEDITION"));
				tab[1]=new Integer(request.getParameter(new StringBuffer("IDCOURRIERLIE").append(i).toString()));
				vct.add(tab);
			}
			
		}

		if (vct.size()>0)
		{
			String er=BsParametres.effacerCourrierLieEdition(vct);
			if (!er.equals(""))
			{
				ActionMessages msgErreurs=new ActionMessages();
				msgErreurs.add(er,new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				saveErrors(request,msgErreurs);
			}
		}
		
		request.setAttribute("ID",request.getParameter("IDEDITION"));
		return mapping.findForward("apresUpdate");
	}

	/**
	* Appelé lorsque l'on modufie un lien avec un courrier
	*/
	public ActionForward modifierCourrier(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{
		Vector vct=new Vector();

		// Rows are chosen by the maj{i} checkbox and share the NBLIGNE count and the IDCOURRIER{i}
		// names with effacerCourrier.
		for (int i=0;i<=(new Integer(request.getParameter("NBLIGNE")).intValue());i++)
		{
			if ((request.getParameter(new StringBuffer("maj").append(i).toString()))!=null && request.getParameter(new StringBuffer("maj").append(i).toString()).equals("on"))
			{
				// Row layout is [edition, letter, order, LIEN{i} flag, LIENCOURRIER{i} flag]. An
				// absent checkbox counts as FALSE, and ORDRE{i} must be numeric.
				Integer[] tab=new Integer[5];
				tab[0]=new Integer(request.getParameter("IDEDITION"));
				tab[1]=new Integer(request.getParameter(new StringBuffer("IDCOURRIER").append(i).toString()));
				tab[2]=new Integer(request.getParameter(new StringBuffer("ORDRE").append(i).toString()));

				if ((request.getParameter(new StringBuffer("LIEN").append(i).toString()))!=null && request.getParameter(new StringBuffer("LIEN").append(i).toString()).toString().equals("on"))
				{
					tab[3]=BooleanUtil.TRUE;
				}
				else
				{
					tab[3]=BooleanUtil.FALSE;
				}

				if ((request.getParameter(new StringBuffer("LIENCOURRIER").append(i).toString()))!=null && request.getParameter(new StringBuffer("LIENCOURRIER").append(i).toString()).toString().equals("on"))
				{
					tab[4]=BooleanUtil.TRUE;
				}
				else
				{
					tab[4]=BooleanUtil.FALSE;
				}

				vct.add(tab);
			}
		}

		if (vct.size()>0)
		{
			String er=BsParametres.modifierCourrierEdition(vct);

			if (!er.equals(""))
			{
				ActionMessages msgErreurs=new ActionMessages();
				msgErreurs.add(er,new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				saveErrors(request,msgErreurs);
			}
		}
		
		request.setAttribute("ID",request.getParameter("IDEDITION"));
		return mapping.findForward("apresUpdate");
	}

	/**
	* Appelé lorsque l'on modufie un lien avec un courrier lié
	*/
	public ActionForward modifierCourrierLie(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{

		Vector vct=new Vector();
		
		for (int i=0;i<=(new Integer(request.getParameter("NBLIGNELIE")).intValue());i++)
		{
			if ((request.getParameter(new StringBuffer("majlie").append(i).toString()))!=null && request.getParameter(new StringBuffer("majlie").append(i).toString()).equals("on"))
			{
				// Unlike the other batches, these rows are passed as unparsed Strings [edition,
				// linked letter, order], so this method does no number parsing.
				String[] tab=new String[3];
				tab[0]=request.getParameter("IDEDITION");
				tab[1]=request.getParameter(new StringBuffer("IDCOURRIERLIE").append(i).toString());
				tab[2]=request.getParameter(new StringBuffer("ORDRELIE").append(i).toString());
				vct.add(tab);
			}
		}

		if (vct.size()>0)
		{
			String er=BsParametres.modifierCourrierLieEdition(vct);
			if (!er.equals(""))
			{
				ActionMessages msgErreurs=new ActionMessages();
				msgErreurs.add(er,new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				saveErrors(request,msgErreurs);
			}
		}
		request.setAttribute("ID",request.getParameter("IDEDITION"));
		return mapping.findForward("apresUpdate");
	}

	/**
	* Appelé lors de l'ajout d'un thème (objet et problème) à l'édition
	*/
	public ActionForward ajouterTheme(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{
		DynaActionForm frm = (DynaActionForm) form;

		// Both an object and a problem must be chosen, since a theme is the pair of the two.
		if (!request.getParameter("OBJET").toString().equals("") && !request.getParameter("PROBLEME").toString().equals(""))
		{
			String er=BsParametres.ajouterThemeEdition(new Integer(request.getParameter("OBJET").toString()),
														new Integer(request.getParameter("PROBLEME").toString()),
														new Integer(request.getParameter("IDEDITION")));

			if (!er.equals(""))
			{
				ActionMessages msgErreurs=new ActionMessages();
				msgErreurs.add(er,new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				saveErrors(request,msgErreurs);
			}

		}

		request.setAttribute("ID",frm.get("IDEDITION"));
		// Makes charger reset the object and problem selections to -1 on the next load.
		request.setAttribute("INITIALISE","OK");
		return mapping.findForward("apresUpdate");
	}

	/**
	* Appelé lorsqu'un supprimme un theme
	*/
	public ActionForward effacerTheme(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{
	
		Vector vct=new Vector();
		
		for (int i=0;i<=(new Integer(request.getParameter("NBLIGNETHEME")).intValue());i++)
		{
			if ((request.getParameter(new StringBuffer("deltheme").append(i).toString()))!=null && request.getParameter(new StringBuffer("deltheme").append(i).toString()).equals("on"))
			{
				// Each ticked row gives [edition, object, problem], which identifies one theme to
				// delete.
				Integer[] theme=new Integer[3];
				theme[0]=new Integer(request.getParameter("IDEDITION"));
				theme[1]=new Integer(request.getParameter(new StringBuffer("IDOBJET").append(i).toString()));
				theme[2]=new Integer(request.getParameter(new StringBuffer("IDPROBLEME").append(i).toString()));
				vct.add(theme);
			}
		}

		if (vct.size()>0)
		{
			String er=BsParametres.effacerThemeEdition(vct);
			if (!er.equals(""))
			{
				ActionMessages msgErreurs=new ActionMessages();
				msgErreurs.add(er,new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
				saveErrors(request,msgErreurs);
			}
		}
		
		request.setAttribute("ID",request.getParameter("IDEDITION"));
		return mapping.findForward("apresUpdate");
	}

	/**
	* Appelé lorsque l'on actualise les thémes
	*/
	public ActionForward actualiseTheme(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{
		// No INITIALISE is set, so charger keeps the OBJET and PROBLEME values already in the form
		// and uses them to filter each other's list.
		request.setAttribute("ID",request.getParameter("IDEDITION"));
		return mapping.findForward("apresUpdate");
	}

	/**
	* Charge les liste deroulante	
	* @param frm
	*/
	public void chargerListeDeroulante (DynaActionForm frm)
	{
		// Uses the same two-array Vector layout as charger. It is called from charger and from the
		// error path of enregistrer.
		Vector vctQuestion=BsParametres.chargerListQuestion();
		frm.set("IDQUESTION",(String[])vctQuestion.get(0));
		frm.set("LIBQUESTION",(String[])vctQuestion.get(1));
		
		Vector vctReponse=BsParametres.chargerListReponse();
		frm.set("IDREPONSE",(String[])vctReponse.get(0));
		frm.set("LIBREPONSE",(String[])vctReponse.get(1));
		
		Vector vctImprimante=BsParametres.chargerListImprimantes();
		frm.set("IDIMPRIMANTE",(String[])vctImprimante.get(0));
		frm.set("LIBIMPRIMANTE",(String[])vctImprimante.get(1));
		
	}

}
