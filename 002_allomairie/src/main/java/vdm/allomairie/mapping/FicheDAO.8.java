package vdm.allomairie.mapping;

import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import org.jdom.Element;
import vdm.allomairie.mapping.base.BaseFicheDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.AgendaParamNb;
import vdm.allomairie.metier.AgendaParamUtil;
import vdm.allomairie.metier.AgendaParamValeur;
import vdm.allomairie.metier.AgendaParamValeurUtil;
import vdm.allomairie.metier.AgendaType;
import vdm.allomairie.metier.Destinataire;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServRelance;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Message;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

public class FicheDAO extends BaseFicheDAO
{	
	
    /**
     * Edition des paramètres de la demande en cours
     */
    private Element getElementParametres(String idCreneau, Integer numFiche)
    {
    	Element parametres=new Element("parametres");
    	try{
	    	StringBuffer sb=new StringBuffer();
	    	
	    	// The loop below reads this select list by position: 0 date, 1 start time, 2 end time,
	    	// 3 value label, 4 slot id, 5 summed count, 6 agenda type id, 7 order, 8 status label.
	    	// Reordering these columns means updating every obj[n] index.
	    	sb.append("select distinct to_char(creneau.").append(AgendaParamNb.PROP_DT_RDV).append(", 'DD/MM/YYYY'),")
			  .append("to_char(creneau.").append(AgendaParamNb.PROP_HEURE_DEB).append(", 'HH24:MI'),")
			  .append("to_char(creneau.").append(AgendaParamNb.PROP_HEURE_FIN).append(", 'HH24:MI'),")
			  .append("paramValeur.").append(AgendaParamValeur.PROP_LIB_AGENDA_PARAM_VALEUR).append(", ")
			  .append("creneau.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append(", ")
			  .append("sum(ficheAgenda.").append(FicheAgenda.PROP_NB_FICHE_AGENDA).append("), ")
			  .append("agenda.").append(Agenda.PROP_AGENDA_TYPE).append(".").append(AgendaType.PROP_ID_AGENDA_TYPE).append(", ")
			  .append("paramUtil.").append(AgendaParamUtil.PROP_ORDRE).append(", ")
			  .append("ficheAgenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(".").append(FicheAgendaStatut.PROP_LIB_FICHE_AGENDA_STATUT).append(" ")
	    	  .append("from ")
	    	  .append(AgendaParamNb.class.getName()).append(" as creneau, ")
			  .append(AgendaParamValeurUtil.class.getName()).append(" as paramValeurUtil, ")
			  .append(AgendaParamValeur.class.getName()).append(" as paramValeur, ")
			  .append(FicheAgenda.class.getName()).append(" as ficheAgenda, ")
			  .append(AgendaParamUtil.class.getName()).append(" as paramUtil, ")
			  .append(AgendaParam.class.getName()).append(" as param, ")
			  .append(Agenda.class.getName()).append(" as agenda ")
			  .append("where ficheAgenda.").append(FicheAgenda.PROP_FICHE).append("=").append(numFiche).append(" and ")
			  .append("creneau.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append("=ficheAgenda.").append(FicheAgenda.PROP_AGENDA_PARAM_NB).append(" and ")
			  .append("creneau.").append(AgendaParamNb.PROP_AGENDA).append(".").append(Agenda.PROP_ID_AGENDA).append("=agenda.").append(Agenda.PROP_ID_AGENDA).append(" and ")
			  .append("paramUtil.").append(AgendaParamUtil.PROP_ID).append(".agenda.").append(Agenda.PROP_ID_AGENDA).append("=agenda.").append(Agenda.PROP_ID_AGENDA).append(" and ")
			  .append("paramUtil.").append(AgendaParamUtil.PROP_ID).append(".param.").append(AgendaParam.PROP_ID_AGENDA_PARAM).append("=param.").append(AgendaParam.PROP_ID_AGENDA_PARAM).append(" and ")
			  .append("paramValeur.").append(AgendaParamValeur.PROP_ID).append(".agendaParam.").append(AgendaParam.PROP_ID_AGENDA_PARAM).append("=param.").append(AgendaParam.PROP_ID_AGENDA_PARAM).append(" and ");
	    	String chaine=sb.toString();
	    	
	    	// The :idCreneau clause is added only when idCreneau is set, matching the branch that
	    	// binds it below. The query then filters on the slot, otherwise it covers every slot
	    	// of the form.
	    	if(idCreneau!=null)
	    		chaine+="creneau."+AgendaParamNb.PROP_ID_AGENDA_PARAM_NB+"=:idCreneau and ";
	    	
	    	// The fixed part ends with "and ", so this clause must always follow it.
	    	chaine+="creneau."+AgendaParamNb.PROP_ID_AGENDA_PARAM_NB+"=paramValeurUtil."+AgendaParamValeurUtil.PROP_ID+".agendaParamNb."+AgendaParamNb.PROP_ID_AGENDA_PARAM_NB+" and "+
			  	"paramValeurUtil."+AgendaParamValeurUtil.PROP_ID+".agendaParamValeur."+AgendaParamValeur.PROP_ID+".agendaParam."+AgendaParam.PROP_ID_AGENDA_PARAM+"=paramValeur."+AgendaParamValeur.PROP_ID+".agendaParam."+AgendaParam.PROP_ID_AGENDA_PARAM+" and "+
  				"paramValeurUtil."+AgendaParamValeurUtil.PROP_ID+".agendaParamValeur."+AgendaParamValeur.PROP_ID+".idAgendaParamValeur=paramValeur."+AgendaParamValeur.PROP_ID+".idAgendaParamValeur ";
	    	
	    	// Every non-aggregated selected column is repeated here, so the sum covers each
	    	// distinct row.
	    	chaine+="group by to_char(creneau."+AgendaParamNb.PROP_DT_RDV+", 'DD/MM/YYYY'),"+
					"to_char(creneau."+AgendaParamNb.PROP_HEURE_DEB+", 'HH24:MI'),"+
					"to_char(creneau."+AgendaParamNb.PROP_HEURE_FIN+", 'HH24:MI'),"+
					"paramValeur."+AgendaParamValeur.PROP_LIB_AGENDA_PARAM_VALEUR+", "+
					"creneau."+AgendaParamNb.PROP_ID_AGENDA_PARAM_NB+", "+
					"agenda."+Agenda.PROP_AGENDA_TYPE+"."+AgendaType.PROP_ID_AGENDA_TYPE+", "+
					"paramUtil."+AgendaParamUtil.PROP_ORDRE+", "+
					"ficheAgenda."+FicheAgenda.PROP_AGENDA_STATUT+"."+FicheAgendaStatut.PROP_LIB_FICHE_AGENDA_STATUT+" ";
	    	
	    	// The loop depends on this ordering. Rows of one slot and status must be consecutive,
	    	// or a second element is opened for the same pair. Within a pair, the values follow
	    	// the parameter order.
	    	chaine+="order by creneau."+AgendaParamNb.PROP_ID_AGENDA_PARAM_NB+", "+
					"ficheAgenda."+FicheAgenda.PROP_AGENDA_STATUT+"."+FicheAgendaStatut.PROP_LIB_FICHE_AGENDA_STATUT+", "+
					"paramUtil."+AgendaParamUtil.PROP_ORDRE;
	    	                
	        Session session = HibernateUtil.currentSession();  
			List paramList;
			if(idCreneau!=null)
			{
				Query query=session.createQuery(chaine);
				query.setString("idCreneau", idCreneau);
				paramList=query.list();
			}
			else
				paramList=find( chaine, session );
			String idCre="",statut="";
			Element rdv=null;
			// un élément rdv/inscription par couple (créneau, statut), complété de ses paramètres
			for (int i=0; i<paramList.size(); i++)
			{
				Object[] obj=(Object[])paramList.get(i);
				// A change of slot or status closes the element being built. The i!=0 test keeps
				// the first row from adding the still-null rdv.
				if(i!=0 && (!idCre.equals(obj[4].toString()) || (idCre.equals(obj[4].toString()) && !statut.equals(obj[8].toString()))))
					parametres.addContent(rdv);				
				
				// This holds only when both the slot and the status match the previous row. The
				// row then just adds one more parameter label to the current element.
				if(idCre.equals(obj[4].toString()) && (!idCre.equals(obj[4].toString()) || statut.equals(obj[8].toString())))
					rdv.addContent(new Element("parametre").setText(obj[3].toString()));
				else
				{
					// Only agenda type "1" produces an rdv element carrying date and times. Any
					// other type produces an inscription element without them.
					if (obj[6].toString().equals("1"))
					{
						rdv=new Element("rdv");
						rdv.addContent(new Element("date").setText(obj[0].toString()));
						rdv.addContent(new Element("heureDebut").setText(obj[1].toString()));
						rdv.addContent(new Element("heureFin").setText(obj[2].toString()));
					}
					else
						rdv=new Element("inscription");
					rdv.addContent(new Element("nb").setText(obj[5].toString()));
					rdv.addContent(new Element("parametre").setText(obj[3].toString()));
					rdv.addContent(new Element("statut").setText(obj[8].toString()));
				}
				idCre=obj[4].toString();
				statut=obj[8].toString();
			}
			// The last group has no following row to close it, so it is added here. With no rows,
			// rdv stays null and the parametres element is returned empty.
			if(rdv!=null)
				parametres.addContent(rdv);
		}catch (HibernateException ex){
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		}finally{
			try {
				HibernateUtil.closeSession();
			}catch(HibernateException e){
				Trace.printErr(this, e.getMessage());				
				e.printStackTrace();
			}
		}		
		return parametres;
    }
    
    
    
    /**
     * Edition des messages attachés à la fiche
     */
    private Element getElementMessage(Integer numFiche)
    {
    	Element messages=new Element("messages");
    	MessageDAO messageDAO=MessageDAO.getInstance();
    	try {
    		Session session = HibernateUtil.currentSession();
    		StringBuffer sb = new StringBuffer()
    			.append("select message.").append(Message.PROP_NUM_MESSAGE).append(" ")
    			.append("from ").append(Message.class.getName()).append(" as message ")
    			.append("where message.").append(Message.PROP_FICHE).append("=").append(numFiche).append(" ")
    			.append("order by message.").append(Message.PROP_DT_CREATION);
			// Only message numbers are fetched here. Each message is then loaded through
			// loadCompletById, one load per message, keeping creation order.
			List messageList=find(sb.toString(),session );
				
			Message mes;
			Destinataire dest;
			Iterator it;
			String tempDate;
			for (int i=0; i<messageList.size(); i++)
			{
				Integer numMessage=(Integer)messageList.get(i);
				mes=messageDAO.loadCompletById(numMessage);
				Element msg=new Element("message");
				tempDate=DateFormater.getDateTime(mes.getDtCreation(),"dd/MM/yyyy HH:mm:ss");
				// The text that DateFormater gives for a missing date is written as an empty
				// element.
				msg.addContent(new Element("dateCreation").setText((tempDate.equals("Date non renseignée")) ? "" : tempDate));
				msg.addContent(new Element("createur").setText(mes.getCreateur().getLibUtilisateur()));
				
				for(it=mes.getDestinataires().iterator(); it.hasNext(); )
				{
					dest=(Destinataire)it.next();
					Element destinataire=new Element("destinataire");
					destinataire.setText(dest.getId().getDestinataire().getLibUtilisateur());	
					// A recipient with no reception date is flagged gras="Y". Once received, the
					// flag is "N".
					if(dest.getDtRecep()==null)
						destinataire.setAttribute("gras","Y");
					else
						destinataire.setAttribute("gras","N");
					msg.addContent(destinataire);
				}
				msg.addContent(new Element("objet").setText(mes.getObjet()));
				
				// The message body goes through FonctionUtil.formatStringPrImpression with 80. The
				// history text uses 70.
				messages.addContent(FonctionUtil.formatStringPrImpression(msg, mes.getTxtMessage(), "text", 80));
			}
    	} catch (HibernateException e){ 
    		Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch(HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
    	return messages;
    }
    
    
    
    /**
     * Edition des relances attachées à la fiche
     */
    private Element getElementRelance(Integer numFiche, boolean operateur, Utilisateur utilisateur)
    {
    	Element relances=new Element("relances");
    	try {
			StringBuffer stringBuffer = new StringBuffer()
					.append("select relance ")
					.append("from ").append(FicheServRelance.class.getName()).append(" as relance ")
					.append("where relance.").append(FicheServRelance.PROP_FICHE_SERV).append(".").append(FicheServ.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche).append(" ");
			// Non-operators see only reminders for their own service. utilisateur and its service
			// must then be non-null, whereas operators may pass null.
			if (!operateur) {
				stringBuffer.append("and relance.").append(FicheServRelance.PROP_FICHE_SERV).append(".").append(FicheServ.PROP_SERVICE).append(".").append(Service.PROP_ID_SERVICE).append("=").append(utilisateur.getService().getIdService()).append(" ");
			}
			stringBuffer.append("order by relance.").append(FicheServRelance.PROP_DT_CREATION);

    		Session session = HibernateUtil.currentSession();
			List relanceList=find(stringBuffer.toString(),session );
				
			FicheServRelance ficheServRelance;
			for (int i=0; i<relanceList.size(); i++)
			{
				ficheServRelance=(FicheServRelance)relanceList.get(i);
				Element relance =new Element("relance");
				String tempDate=DateFormater.getDateTime(ficheServRelance.getDtCreation(),"dd/MM/yyyy HH:mm:ss");
				relance.addContent(new Element("dateCreation").setText((tempDate.equals("Date non renseignée")) ? "" : tempDate));
				relance.addContent(new Element("createur").setText(ficheServRelance.getCreateur().getLibUtilisateur()));
				tempDate=DateFormater.getDateTime(ficheServRelance.getDtModif(),"dd/MM/yyyy HH:mm:ss");
				relance.addContent(new Element("dateModification").setText((tempDate.equals("Date non renseignée")) ? "" : tempDate));
				// A reminder may never have been modified, so a missing modifier gives an empty
				// element.
				relance.addContent(new Element("modificateur").setText((ficheServRelance.getModificateur() == null) ? "" : ficheServRelance.getModificateur().getLibUtilisateur()));
				
				// The text element carries the service label, not free text.
				relance.addContent(new Element("text").setText(ficheServRelance.getFicheServ().getService().getLibService()));
				relances.addContent(relance);
			}
    	} catch (HibernateException e){ 
    		Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch(HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
    	return relances;
    }
    
    
    /**
     * Edition des infos historiques attachés à la fiche
     */
    private Element getElementHistorique(Integer numFiche)
    {
    	Element historiques=new Element("historiques");
    	try {
    		Session session = HibernateUtil.currentSession();
    		StringBuffer sb = new StringBuffer()
    			.append("select ficheInfo ")
    			.append("from ").append(FicheInfo.class.getName()).append(" as ficheInfo ")
    			.append("where ficheInfo.").append(FicheInfo.PROP_FICHE).append(".").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche).append(" ")
    			.append("and ficheInfo.").append(FicheInfo.PROP_INFO_TYPE).append("=").append(InfoType.HISTO.getIdInfoType().toString()).append(" ")
    			.append("order by ficheInfo.").append(FicheInfo.PROP_DT_CREATION);
			List ficheInfoList=find(sb.toString(),session);
				
			FicheInfo ficheInfo;
			for (int i=0; i<ficheInfoList.size(); i++) {
				ficheInfo = (FicheInfo)ficheInfoList.get(i);
				Element historique =new Element("historique");
				historique.addContent(new Element("createur").setText(ficheInfo.getCreateur().getLibUtilisateur()));
				String tempDate=DateFormater.getDateTime(ficheInfo.getDtCreation(),"dd/MM/yyyy HH:mm:ss");
				historique.addContent(new Element("dateCreation").setText((tempDate.equals("Date non renseignée")) ? "" : tempDate));
				
				historiques.addContent(FonctionUtil.formatStringPrImpression(historique, ficheInfo.getTxtFicheInfo(), "text", 70));
			}
    	} catch (HibernateException e) { 
    		Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch(HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
    	return historiques;
    }
}
