/*
 * Reads Question entities with two HQL queries run by the inherited find on the current session.
 * findAll projects every id and label pair, and findQuestionRestant returns the questions that no
 * active questionnaire of a given objet and probleme pair uses yet. Each method opens the current
 * session, closes it in finally and logs errors instead of rethrowing, so a failure returns null.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseQuestionDAO;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.Question;
import vdm.allomairie.metier.Questionnaire;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * Class QuestionDAO. A Data Access Object (DAO) which handle 
 * persistence of the object {@link vdm.allomairie.metier.Question} 
 */
public class QuestionDAO extends BaseQuestionDAO
{
	/**
	 * Class objects cached on first use to name the entities in the queries; both methods share
	 * them.
	 */
	static Class questionClass = null;
	static Class questionnaireClass = null;
	
	/** Constructor. */
    public QuestionDAO()
    {
    	super();
    }


	/**
	 * Finds all <code>Question</code> instances in database.
	 * 
	 * @return List
	 */ 
	public List findAll()
	{ 
		List result = null;
		Session session = null;
		
        // Only Hibernate errors are caught; other runtime exceptions propagate once the session
        // has been closed.
        try
        {
        	session = HibernateUtil.currentSession();
        	
        	StringBuffer sb = new StringBuffer();
        	// Selecting two properties with distinct returns Object[] rows of id and label,
        	// ordered by label, rather than Question objects.
        	sb.append("select distinct quest.")
        	.append(Question.PROP_ID_QUESTION)
        	.append(", quest.")
        	.append(Question.PROP_LIB_QUESTION)
        	.append(" from ")
        	.append(((questionClass == null)? (questionClass = Question.class) : questionClass).getName())
        	.append(" as quest order by quest")
        	.append(".")
        	.append(Question.PROP_LIB_QUESTION);
        	
        	String query = sb.toString();
        	
        	result = find(query, session);   
        	
        }
        catch (HibernateException e)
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
	
	
	/**
	 * Finds the <code>Question</code> instances not yet used by an active
	 * <code>Questionnaire</code> of the <code>Nomenclature</code> parameters.
	 * 
	 * @param idObjet of question
	 * @param idProbleme of question 
	 * 
	 * @return List
	 */ 
	public List findQuestionRestant(Integer idObjet, Integer idProbleme)
	{ 
		List result = null;    	
    	Session session = null;
        // Catches every exception here, unlike findAll.
        try
        { 
        	session = HibernateUtil.currentSession();
        	StringBuffer sb = new StringBuffer();
        	// The subquery matches questionnaires on the objet and probleme parts of the
        	// nomenclature's composite id, on the same question, and on actif equal to
        	// BooleanUtil.TRUE. A question is kept only when no such questionnaire exists. For
        	// example, if question 5 is used by an active questionnaire for objet 2 and probleme
        	// 7, calling with 2 and 7 leaves 5 out, while an inactive use of it would not. Both
        	// ids are written into the query text.
        	sb.append("select question from ")
        	.append(((questionClass == null)? (questionClass = Question.class) : questionClass).getName())
        	.append(" as question ")
        	.append("where not exists ")
        	.append(" (select questionnaireDispo")
        	.append(".")
        	.append(Questionnaire.PROP_ID_QUESTIONNAIRE)
        	.append(" from ")
        	.append(((questionnaireClass == null) ? (questionnaireClass = Questionnaire.class) : questionnaireClass).getName())
        	.append(" as questionnaireDispo WHERE questionnaireDispo")
        	.append(".")
        	.append(Questionnaire.PROP_NOMENCLATURE)
        	.append(".")
        	.append(Nomenclature.PROP_ID)
        	.append(".objet.")
        	.append(Objet.PROP_ID_OBJET)
        	.append("=")
        	.append(idObjet)
        	.append(" AND questionnaireDispo")
        	.append(".")
        	.append(Questionnaire.PROP_NOMENCLATURE)
        	.append(".")
        	.append(Nomenclature.PROP_ID)
        	.append(".probleme.")
        	.append(Probleme.PROP_ID_PROBLEME)
        	.append("=")
        	.append(idProbleme)
        	.append(" AND questionnaireDispo")
        	.append(".")
        	.append(Questionnaire.PROP_QUESTION)
        	.append(".")
        	.append(Question.PROP_ID_QUESTION)
        	.append("=question.")
        	.append(Question.PROP_ID_QUESTION)
        	.append(" AND questionnaireDispo")
        	.append(".")
        	.append(Questionnaire.PROP_ACTIF)
        	.append("=")
        	.append(BooleanUtil.TRUE)
        	.append(")")
        	.append(" order by question.")
        	.append(Question.PROP_LIB_QUESTION)

        	;
        	String query = sb.toString();        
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
            	Trace.printErr(this,he.getMessage());
            	he.printStackTrace();
            }
        }
        // Null if building or running the query threw.
        return result;
	}
}
