/*
 * Lists the QuestRep rows attached to one questionnaire through an HQL query run by the inherited
 * find on the current session. The session is closed in finally and any exception is logged,
 * leaving a null result.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseQuestRepDAO;
import vdm.allomairie.metier.QuestRep;
import vdm.allomairie.metier.Questionnaire;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * Class QuestRepDAO. A Data Access Object (DAO) which handle 
 * persistence of the object {@link vdm.allomairie.metier.QuestRep} 
 */
public class QuestRepDAO extends BaseQuestRepDAO
{
	/**
	 * Entity class cached on first use for the from clause.
	 */
	static Class questRepClass = null;
	
	/** Constructor. */
    public QuestRepDAO()
    {
    	super();
    }

    
	/**
	 * Finds all <code> quest_rep</code> liée à un questionnaire.
	 * 
	 * @param idQuestionnaire Questionnaire id
	 * 
	 * @return List
	 */ 
	public List findReponseByNomenAndQuestion(Integer idQuestionnaire)
	{ 
		List result = null;

		Session session = null;
		
        // Catches every exception, not only Hibernate ones, so a failure reaches callers only as a
        // null return.
        try
        {
        	session = HibernateUtil.currentSession();
        	
        	// The questionnaire id is written into the query text. Rows are sorted first by actif
        	// and then by ordre, so rows sharing an actif value stay together, each group in ordre
        	// sequence.
        	StringBuffer buffer = new StringBuffer()
        	.append("select rep ")
        	.append("from ")
        	.append(((questRepClass == null)? questRepClass = QuestRep.class : questRepClass).getName())
        	.append(" as rep ")
        	.append(" where rep")
        	.append(".")
        	.append(QuestRep.PROP_QUESTIONNAIRE)
        	.append(".")
        	.append(Questionnaire.PROP_ID_QUESTIONNAIRE)
        	.append("=")
        	.append(idQuestionnaire)
        	.append(" order by rep")
        	.append(".")
        	.append(QuestRep.PROP_ACTIF)
        	.append(",rep")
        	.append(".")
        	.append(QuestRep.PROP_ORDRE)
        	;
        	
        	String query = buffer.toString();
            
            result = find(query, session); 
        }
        catch (Exception e)
        {
        	Trace.printErr(this, e.getMessage());
        	e.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch (HibernateException he)
            {
            	Trace.printErr(this, he.getMessage());
            	he.printStackTrace();
            }
        }
        return result;
	}
}
