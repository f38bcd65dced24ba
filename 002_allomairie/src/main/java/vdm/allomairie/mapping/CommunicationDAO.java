/*
 * Finds an email address for a caller, given the caller code and caller type. A single HQL query
 * reaches the caller through the communication's composite id and keeps only communications whose
 * type is flagged as email. The first value returned is the answer, and the HibernateUtil session
 * is closed in finally.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseCommunicationDAO;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.metier.Communication;
import vdm.allomairie.metier.CommunicationType;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class CommunicationDAO extends BaseCommunicationDAO {
    
    /**
     * Retourne l'email d'un appelant suivant un code appelant et un type d'appelant.
     * @param codeAppelant
     * @param idAppelantType
     * @return
     */
    public String findEmailByAppelant(String codeAppelant, Integer idAppelantType) {
        List retour = null;
        String valeur = null;
        Session s = null;
        try {
            s = HibernateUtil.currentSession();

            // The paths com.id.valeurCommunication and com.id.appelant.id.codeAppelant go through
            // composite identifiers. The caller code is bound as parameter 0, while idAppelantType
            // and BooleanUtil.TRUE are written straight into the text.
            Query query = s.createQuery(new StringBuffer()
	            .append("SELECT com.")
	            .append(Communication.PROP_ID)
	            .append(".valeurCommunication")
	            .append(" FROM ")
	            .append(Communication.class.getName())
	            .append(" as com ")
	            .append(" WHERE com.")
	            .append(Communication.PROP_ID)
	            .append(".appelant.")
	            .append(Appelant.PROP_ID)
	            .append(".codeAppelant=?")
	            .append(" and com.")
	            .append(Communication.PROP_ID)
	            .append(".appelant.")
	            .append(Appelant.PROP_ID)
	            .append(".appelantType.")
	            .append(AppelantType.PROP_ID_APPELANT_TYPE)
	            .append("=")
	            .append(idAppelantType)
	            .append(" and com.")
	            .append(Communication.PROP_COMMUNICATION_TYPE)
	            .append(".")
	            .append(CommunicationType.PROP_EMAIL)
	            .append("=")
	            .append(BooleanUtil.TRUE)
	            .toString());
            query.setString(0, codeAppelant);
            retour = query.list();
            // If one caller has several email communications, only the first in list order is
            // kept. With no ORDER BY, the database decides which one comes first.
            if (retour != null && retour.size() > 0) {
                valeur = (String) retour.get(0);
            }

        } catch (HibernateException hex) {
            Trace.printErr(this, hex.getMessage());
            hex.printStackTrace();
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException hex) {
                Trace.printErr(this, hex.getMessage());
                hex.printStackTrace();
            }
        }
        // Null when no email matches or a HibernateException was caught.
        return valeur;
    }
}
