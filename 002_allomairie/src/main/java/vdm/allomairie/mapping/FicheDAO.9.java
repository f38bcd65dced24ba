package vdm.allomairie.mapping;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import org.jdom.Element;
import vdm.allomairie.mapping.base.BaseFicheDAO;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.FicheQuestRep;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServInfo;
import vdm.allomairie.metier.FicheServInterv;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Intervenant;
import vdm.allomairie.metier.QuestRep;
import vdm.allomairie.metier.Question;
import vdm.allomairie.metier.Questionnaire;
import vdm.allomairie.metier.Reponse;
import vdm.allomairie.metier.ReponseType;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

public class FicheDAO extends BaseFicheDAO
{

	/**
	 * cette fonction rassemble les notes de service de la fiche
	 * (limitées au service de l'utilisateur s'il n'est pas opérateur),
	 * triées par date de création
	 */
	private Element getElementNoteService(final Integer numFiche, final boolean operateur, final Utilisateur utilisateur)
	{
		Element notesServices=new Element("notesServices"); 
		try
		{
			// récupérer les notes de service de la fiche
			StringBuffer sb = new StringBuffer();
			sb.append("select ficheServInfo from ");
				Class cl = FicheServInfo.class;
			sb.append(cl.getName())
					.append(" as ficheServInfo ")
					.append("where ficheServInfo.")
					.append(FicheServInfo.PROP_FICHE_SERV).append(".")
					.append(FicheServ.PROP_ID).append(".")
					.append("fiche").append(".")
					.append(Fiche.PROP_NUM_FICHE)
					.append("=").append(numFiche).append(" ")
					.append("and ficheServInfo.")
					.append(FicheServInfo.PROP_INFO_TYPE)
					.append("=").append(InfoType.NOTE.getIdInfoType().toString()).append(" ")
					;
			// Operators see the notes of every service. Other users see only those of their own
			// service, so utilisateur and its service must be non-null when operateur is false.
			// utilisateur is not read when operateur is true.
			if(!operateur)
			{
				sb.append("and ficheServInfo.")
				.append(FicheServInfo.PROP_FICHE_SERV).append(".")
				.append(FicheServ.PROP_SERVICE).append(".")
				.append(Service.PROP_ID_SERVICE)
				.append("=").append(utilisateur.getService().getIdService()).append(" ");
			}
				// Notes are listed oldest first.
				sb.append("order by ficheServInfo.")
				.append(FicheServInfo.PROP_DT_CREATION) ;
			
			String query = sb.toString();
			Session session = HibernateUtil.currentSession();
			List ficheServInfoList = find(query, session);
			
			for( int i=0; i<ficheServInfoList.size(); i++)
			{
				FicheServInfo ficheServInfo = (FicheServInfo)ficheServInfoList.get(i);
				Element noteService = new Element ("noteService");
				noteService.addContent(new Element ("createur").setText(ficheServInfo.getCreateur().getLibUtilisateur()));
				String tempDate=DateFormater.getDateTime(ficheServInfo.getDtCreation(), "dd/MM/yyyy HH:mm:ss");
				// When the formatter returns its "not filled in" text, the date element is left
				// empty.
				noteService.addContent(new Element("dateCreation").setText(tempDate.equals("Date non renseign\u00e9e") ? "" :tempDate));
				// The name is the service label followed by the order in brackets, for example "S1
				// (2)".
				noteService.addContent(new Element("nom").setText(ficheServInfo.getFicheServ().getService().getLibService()
						.concat(" (")
						.concat(ficheServInfo.getFicheServ().getId().getOrdre().toString().concat(")"))));
				
				notesServices.addContent(FonctionUtil.formatStringPrImpression (noteService, ficheServInfo.getTxtFicheServInfo(), "text" , 80));
			}
		}
		catch (HibernateException e)
		{
			// On a Hibernate error the message is logged and the element is returned with whatever
			// was added so far, which may be nothing.
			Trace.printErr(this,e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			try
			{
				// The current session is closed even after a failure, so a caller cannot keep
				// using it once this method returns.
				HibernateUtil.closeSession();
			}
			catch(HibernateException e)
			{
				Trace.printErr(this,e.getMessage());
				e.printStackTrace();
			}
		}
		return notesServices;
	}
	
	/**
	 * @param numFiche numéro de la fiche
	 * mise en forme pour edition,
	 * les intervenants sont regroupés par service
	 */
	private Element getElementIntervenantService(final Integer numFiche, final boolean operateur, final Utilisateur utilisateur)
	{
		Element intervenantsServices=new Element("intervenantsServices");
		try
		{
			
			StringBuffer sb = new StringBuffer();
					sb.append("select")
					.append( " ficheServInterv." ).append( FicheServInterv.PROP_ID).append( ".ficheServ." ).append( FicheServ.PROP_ID ).append( ".ordre," )
					.append( " ficheServ." ).append( FicheServ.PROP_SERVICE ).append( "." ).append( Service.PROP_LIB_SERVICE ).append( "," )
					.append( " ficheServInterv." ).append( FicheServInterv.PROP_ID ).append( "." ).append( "intervenant" ).append( "." ).append( Intervenant.PROP_LIB_INTERVENANT )
					.append(" from ")
				;
				Class cl = FicheServInterv.class;
				sb.append(cl.getName())
					.append(" as ficheServInterv,");
				// The two aliases are joined on both the fiche number and the ordre, so each
				// intervenant row carries the label of its own fiche service.
				cl = FicheServ.class;
				sb.append(cl.getName())
					.append(" as ficheServ")
					.append("\twhere")
					.append("\tficheServInterv.").append(FicheServInterv.PROP_ID).append(".ficheServ.").append(FicheServ.PROP_ID).append(".")
					.append("fiche").append(".").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche)
					.append(" and ")
					.append("  ficheServ.").append(FicheServ.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE)
					.append("=")
					.append(" ficheServInterv.").append(FicheServInterv.PROP_ID).append(".ficheServ.").append(FicheServ.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE)
					.append(" and ")
					.append("  ficheServ.").append(FicheServ.PROP_ID).append(".ordre ")
					.append("= ficheServInterv.").append(FicheServInterv.PROP_ID).append(".ficheServ.").append(FicheServ.PROP_ID).append(".ordre")
				;
				// Same service restriction as for the notes: utilisateur is only read when
				// operateur is false.
				if(!operateur)
				{
					sb.append(" and ")
					.append("ficheServInterv.").append(FicheServInterv.PROP_ID).append(".ficheServ.").append(FicheServ.PROP_SERVICE).append(".").append(Service.PROP_ID_SERVICE)
					.append("=").append(utilisateur.getService().getIdService()).append(" ");
				}
				// The grouping below depends on this sort by ordre. Without it the same service
				// could show up as several separate groups.
				sb.append(" order by")
				.append(" ficheServInterv.").append(FicheServInterv.PROP_ID).append(".ficheServ.").append(FicheServ.PROP_ID).append(".ordre")
				;
			
			String query = sb.toString();
			Session session = HibernateUtil.currentSession();
			List ficheServInfoList = find(query, session);
			
			int i=0;
			String serviceMemo = "";
			String serviceEncour = "";
			if(ficheServInfoList.size()!=0) // si liste non vide
			{
				Object obj[] = (Object[])ficheServInfoList.get(i);
				Element intervenantService=null;
				while (i<ficheServInfoList.size())
					{
					intervenantService = new Element("intervenantService");
					Element service = new Element("service");
					Element nom = new Element ("nom");
					serviceEncour=new StringBuffer().append(obj[1]).append(" (").append(obj[0]).append(")").toString();
					serviceMemo=serviceEncour;
					nom.setText(serviceEncour);
					service.addContent(nom);
					// Rows of one service arrive next to each other because the query sorts by
					// ordre, so this inner loop collects intervenants until the "lib (ordre)" key
					// changes. For rows (1, S1, A), (1, S1, B), (2, S2, C) it yields two
					// intervenantService elements: S1 (1) holding A and B, then S2 (2) holding C.
					while(i <ficheServInfoList.size()&& serviceMemo.equals(serviceEncour))
					{
						Element intervenant = new Element("intervenant");
						intervenant.addContent(new Element("intervenant").setText(obj[2].toString()));
						service.addContent(intervenant);
					
						i++;
						if ( i<ficheServInfoList.size())
						{
							// obj only moves on while a next row exists. The outer loop starts the
							// next group from this row, which is already read, so it must not be
							// fetched again there.
							obj = (Object[])ficheServInfoList.get(i);
							serviceEncour = new StringBuffer().append(obj[1]).append(" (").append(obj[0]).append(")").toString();
						}
					}
					intervenantService.addContent(service);
					intervenantsServices.addContent(intervenantService);
				}
				
			}
		}
		catch (HibernateException e)
		{
			Trace.printErr(this,e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			try
			{
				HibernateUtil.closeSession();
			}
			catch(HibernateException e)
			{
				Trace.printErr(this,e.getMessage());
				e.printStackTrace();
			}
		}
		
		return intervenantsServices;
	}
	
	/**
	 * création d'un élement contenant les questionnaires de la fiche
	 */
	public Element getElementQuestionnaire(final Integer numFiche, boolean bordereauAgenda, Session theseSession
			, boolean keepSession)
	{
		Element questionnaires = new Element("questionnaires");
		
		String quest="";
		String rep="";
		String libReponse="";
		String ordre="";
		Element question = null;
		Element reponse = null;
		
		try
		{
			Session session =theseSession;
			// With keepSession the caller's session is used and left open for the caller.
			// Otherwise the current Hibernate session is taken here and closed in the finally
			// block.
			if(!keepSession)
				session = HibernateUtil.currentSession();
			ReponseType rt = ReponseType.SANS;
			ReponseTypeDAO reponseTypeDAO = ReponseTypeDAO.getInstance();
			// The SANS type is loaded through the session so its label can be compared with each
			// answer label.
			rt=reponseTypeDAO.load(rt.getIdReponseType(), session);
			
			StringBuffer sb = new StringBuffer();
			sb.append("select question.").append(Question.PROP_LIB_QUESTION).append(", ")
			.append("ficheQuestRep.").append(FicheQuestRep.PROP_VAL_FICHE_QUEST_REP).append(", ")
			.append("reponse.").append(Reponse.PROP_LIB_REPONSE).append(", ")
			.append("ficheQuestRep.").append(FicheQuestRep.PROP_ORDRE).append(" ")
			.append("from ");
				Class cl = FicheQuestRep.class;
				sb.append(cl.getName())
					.append(" as ficheQuestRep, ");
				cl = Question.class;
				sb.append(cl.getName())
					.append(" as question, ")
					;
				 cl = Reponse.class;
				sb.append(cl.getName())
					.append(" as reponse ")
					.append("where ficheQuestRep.").append(FicheQuestRep.PROP_ID).append(".").append("fiche").append(".").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche)
					.append(" ")
					.append("and ficheQuestRep.").append(FicheQuestRep.PROP_ID).append(".questRep.").append(QuestRep.PROP_REPONSE).append(".").append(Reponse.PROP_ID_REPONSE)
					.append("=reponse.").append(Reponse.PROP_ID_REPONSE).append(" ")
					.append("and ficheQuestRep.").append(FicheQuestRep.PROP_ID).append(".questRep.").append(QuestRep.PROP_QUESTIONNAIRE).append(".").append(Questionnaire.PROP_QUESTION).append(".").append(Question.PROP_ID_QUESTION)
					.append("=question.").append(Question.PROP_ID_QUESTION).append(" ")
					.append("and ficheQuestRep.").append(FicheQuestRep.PROP_SELECT).append("=").append(BooleanUtil.TRUE).append(" ")
					.append(bordereauAgenda ? new StringBuffer()
					.append("and ").append("question").append(".").append(Question.PROP_ID_QUESTION).append("!= '96' ")
					.append("and ").append("question").append(".").append(Question.PROP_ID_QUESTION).append("!= '97' ").toString():"")
					.append("order by ficheQuestRep.").append(FicheQuestRep.PROP_ID).append(".questRep.").append(QuestRep.PROP_QUESTIONNAIRE).append(".").append(Questionnaire.PROP_ORDRE).append(", ").append("ficheQuestRep.").append(FicheQuestRep.PROP_ORDRE).append(", ")
					.append("ficheQuestRep.").append(FicheQuestRep.PROP_ID).append(".questRep.").append(QuestRep.PROP_ORDRE);
			
			String query = sb.toString();
			List questRepList = find(query, session);
			for(int i=0; i<questRepList.size();i++)
			{
				Object []qr = (Object[])questRepList.get(i);
				// Questions are grouped by their label text. The previous questionnaire element is
				// attached as soon as the label changes, and the last one is attached after the
				// loop. Two consecutive questions with the same label are merged into one element.
				if(i!=0 && !quest.equals(qr[0].toString()))
					questionnaires.addContent(question);
					
				if(!quest.equals(qr[0].toString()))
				{
					question = new Element("questionnaire");
					question.setAttribute("question",qr[0].toString());
				}
				reponse = new Element("reponse");
				libReponse=qr[2]==null? "" : qr[2].toString();
				// An order that is null or 0 adds no suffix.
				if(!(qr[3]==null )&&! qr[3].toString().equals("0"))
					ordre = new String(" (").concat(qr[3].toString()).concat(")"); 
				else
					ordre = "";
				rep = qr[1]==null? "" : qr[1].toString() ; 
				// When the answer label equals the SANS response type label, only the value is
				// shown. Otherwise label, value and order are joined: "Oui", "3" and ordre 2 give
				// "Oui - 3 (2)", and an empty value gives "Oui (2)".
				if(libReponse.equals(rt.getLibReponseType()))
					reponse.setText(rep.concat(ordre));
				else
					reponse.setText(libReponse.concat(rep.equals("")? "" : " - ").concat(rep).concat(ordre));
				question.addContent(reponse);
				quest=qr[0].toString();
			}
			if(question!=null)
			{
				questionnaires.addContent(question);
			}
		}
		catch (HibernateException e)
		{
			Trace.printErr(this,e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(!keepSession)
					HibernateUtil.closeSession();
			}
			catch(HibernateException e)
			{
				Trace.printErr(this,e.getMessage());
				e.printStackTrace();
			}
		}
		return questionnaires;
	}
	
	/**
	 * Cette méthode rassemble toutes les notes opérateurs
	 * de la fiche triées par date de saisie croissantes
	 * Chaque note est formaté
	 */
	private Element getElementNoteOperateur(final Integer numFiche)
	{
		Element notesOperateurs=new Element("notesOperateurs");
		try
		{
			Session session = HibernateUtil.currentSession();
			
			StringBuffer sb = new StringBuffer();
			sb.append("select ficheInfo from ");
				Class cl = FicheInfo.class;
				sb.append(cl.getName())
					.append(" as ficheInfo ")
					.append("where ficheInfo.")
					.append(FicheInfo.PROP_FICHE).append(".")
					.append(Fiche.PROP_NUM_FICHE)
					.append("=").append(numFiche).append(" ")
					.append("and ficheInfo.")
					.append(FicheInfo.PROP_INFO_TYPE)
					.append("=").append(InfoType.NOTE.getIdInfoType().toString()).append(" ")
					.append("order by ficheInfo.")
					.append(FicheInfo.PROP_DT_CREATION)
					;
			
			String query = sb.toString();
			
			List ficheInfoList = find(query, session);
			
			for( int i=0; i<ficheInfoList.size(); i++)
			{
				FicheInfo ficheInfo = (FicheInfo)ficheInfoList.get(i);
				Element noteOperateur = new Element ("noteOperateur");
				noteOperateur.addContent(new Element ("createur").setText(ficheInfo.getCreateur().getLibUtilisateur()));
				String tempDate=DateFormater.getDateTime(ficheInfo.getDtCreation(), "dd/MM/yyyy HH:mm:ss");
				noteOperateur.addContent(new Element("dateCreation").setText(tempDate.equals("Date non renseign\u00e9e") ? "" :tempDate));
				
				notesOperateurs.addContent(FonctionUtil.formatStringPrImpression (noteOperateur, ficheInfo.getTxtFicheInfo(), "text" , 80));
			}
		}
		catch (HibernateException e)
		{
			Trace.printErr(this,e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			try
			{
				HibernateUtil.closeSession();
			}
			catch(HibernateException e)
			{
				Trace.printErr(this,e.getMessage());
				e.printStackTrace();
			}
		}
		return notesOperateurs;
	}
}
