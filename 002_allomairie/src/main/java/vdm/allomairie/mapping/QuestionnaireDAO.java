/*
 * Lists the questionnaires defined for one objet and probleme pair with a single HQL query run by
 * the inherited find on the current session. The session is closed in finally and errors are
 * logged, leaving the result null.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseQuestionnaireDAO;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.Questionnaire;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * Class QuestionnaireDAO. A Data Access Object (DAO) which handle 
 * persistence of the object {@link vdm.allomairie.metier.Questionnaire} 
 */
public class QuestionnaireDAO extends BaseQuestionnaireDAO
{
	/**
	 * Entity class cached on first use for the from clause.
	 */
	static Class questionnaireClass = null;
	
	/** Constructor. */
    public QuestionnaireDAO()
    {
    	super();
    }

	
	/**
	 * Finds all <code>quest</code> instances object and problem Type .
	 * 
	 * @param idObjet Objet id
	 * @param idProbleme Probleme id
	 * 
	 * @return List
	 */ 
	public List findQuestByNomen(Integer idObjet, Integer idProbleme)
	{ 
		List result = null;
		
		Session session = null;
        // Catches every exception, so a failure reaches the caller only as a null return.
        try
        {
            session = HibernateUtil.currentSession();
            StringBuffer buffer = new StringBuffer();
            // Objet and probleme are reached through the parts of the nomenclature's composite id,
            // and both ids are written into the query text. Results are sorted by actif, then by
            // ordre, so entries sharing an actif value are grouped and ordered within their group.
            buffer.append("select quest ")
            .append("from ")
            .append(((questionnaireClass == null)? (questionnaireClass = Questionnaire.class) : questionnaireClass).getName())
            .append(" as quest ")
            .append(" where quest")
            .append(".")
            .append(Questionnaire.PROP_NOMENCLATURE)
            .append(".")
            .append(Nomenclature.PROP_ID)
            .append(".objet.")
            .append(Objet.PROP_ID_OBJET)
            .append("=")
            .append(idObjet)
            .append("   and quest.")
            .append(Questionnaire.PROP_NOMENCLATURE)
            .append(".")
            .append(Nomenclature.PROP_ID)
            .append(".probleme.")
            .append(Probleme.PROP_ID_PROBLEME)
            .append("=")
            .append(idProbleme)
            .append(" order by quest.")
            .append(Questionnaire.PROP_ACTIF)
            .append(",quest.")
            .append(Questionnaire.PROP_ORDRE)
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
        // Null when building or running the query threw.
        return result;
	}
}
