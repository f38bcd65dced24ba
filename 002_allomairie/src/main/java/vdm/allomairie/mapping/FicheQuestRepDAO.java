/*
 * Counts, with one count query, how many selected answer rows link a fiche to a given question and
 * answer, for questionnaire handling. It opens the session with HibernateUtil.currentSession and
 * closes it in finally after each call.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseFicheQuestRepDAO;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheQuestRep;
import vdm.allomairie.metier.QuestRep;
import vdm.allomairie.metier.Question;
import vdm.allomairie.metier.Questionnaire;
import vdm.allomairie.metier.Reponse;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class FicheQuestRepDAO extends BaseFicheQuestRepDAO {
	
	/**
	 * Retourne le nombre de réponses sélectionnées pour la fiche numFiche,
	 * la question numQuestion et la réponse numReponse.
	 * Context : Gestion de questionnaire.
	 */
	public int nbFicheQuestRepByNumFiche(Integer numFiche,Integer numQuestion,
	Integer numReponse){

			
			List list=null;
			// Stays 0 when the query throws a HibernateException or find returns null.
			int nb=0;
			try {
			Session session = HibernateUtil.currentSession();
			
			StringBuffer buf = new StringBuffer();
			
			// The count runs over the fiche number reached through the row's id. The other filters
			// follow id.questRep.questionnaire.question and id.questRep.reponse.
			buf.append("SELECT count(quest.").append(FicheQuestRep.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append(")");
			buf.append(" FROM ");
			buf.append(FicheQuestRep.class.getName());
			buf.append(" as quest ");
			buf.append(" WHERE").append( " quest.").append(FicheQuestRep.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche);
			
			buf.append(" AND quest.").append(FicheQuestRep.PROP_ID).append(".questRep.").append(QuestRep.PROP_QUESTIONNAIRE).append(".").append(Questionnaire.PROP_QUESTION).append(".").append(Question.PROP_ID_QUESTION).append("=").append(numQuestion);
			
			buf.append(" AND quest.").append(FicheQuestRep.PROP_ID).append(".questRep.").append(QuestRep.PROP_REPONSE).append(".").append(Reponse.PROP_ID_REPONSE).append("=").append(numReponse);
			
			// Only rows whose select flag equals BooleanUtil.TRUE are counted, so answers saved
			// but not selected add nothing.
			buf.append(" AND quest.").append(FicheQuestRep.PROP_SELECT).append("=").append(BooleanUtil.TRUE);
	       
			list = find(buf.toString(), session);
			if (list!=null){
			// The count query yields one value in the first element. Its string form is parsed to
			// an int, so a count of 2 becomes nb = 2.
			nb=new Integer(list.get(0).toString()).intValue();
			}
			}catch (HibernateException e) {
			
			// Only HibernateException is caught. Other runtime exceptions reach the caller after
			// finally has closed the session.
			e.printStackTrace();
			}finally {
			try {
			HibernateUtil.closeSession();
			} catch (HibernateException e) {
			  Trace.printErr(this, e.getMessage());
			  e.printStackTrace();
			}
			}  
	  return nb;
	}
 }
