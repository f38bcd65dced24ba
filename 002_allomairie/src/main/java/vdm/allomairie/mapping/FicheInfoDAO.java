/*
 * Fetches the info entries of one fiche, split by type. Notes and history entries come from the
 * same query, which differs only in the InfoType constant compared against. Each query is ordered
 * by creation date, and each closes the session in its finally block.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseFicheInfoDAO;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class FicheInfoDAO extends BaseFicheInfoDAO {

   /** 
    * Retourne la liste des notes 
    *
    * @return List of ficheNotes
    */
    public List findNoteByFiche(Integer numFiche) {
        // Stays null if building or running the query throws, so a caller must handle null as well
        // as an empty list.
        List ficheInfoList = null;
        try {
            Session session = HibernateUtil.currentSession();            
            
            StringBuffer sqlBuf =  new StringBuffer(); 
            
            // The fiche is matched by number through the fiche property. The info type is compared
            // with the string form of InfoType.NOTE's id, appended directly into the query.
            sqlBuf.append("select ficheInfo from ")
            .append(FicheInfo.class.getName())
		    .append(" as ficheInfo ")
            .append("where ficheInfo.")   
            .append(FicheInfo.PROP_FICHE)
            .append(".")
            .append(Fiche.PROP_NUM_FICHE)
            .append("=")
            .append(numFiche)
            .append(" ")
            .append("and ficheInfo.")   
            .append(FicheInfo.PROP_INFO_TYPE)
            .append("=")
            .append(InfoType.NOTE.getIdInfoType().toString())
            .append(" ")
            .append("order by ficheInfo.")
            .append(FicheInfo.PROP_DT_CREATION);
            
            // The inherited find runs the query in the current session.
            ficheInfoList = find(sqlBuf.toString(), session);
                  
        } catch (Exception e) {
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();            
        } finally {
            try {
                // The session is closed after success or failure alike.
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErr(this, e.getMessage());
                e.printStackTrace();
            }
        }
        return ficheInfoList;
    }

   /** 
    * Retourne la liste des actions/historiques 
    *
    * @return List of ficheInfo
    */
    public List findHistoriqueByFiche(Integer numFiche) {
        // Null is returned when an exception occurs.
        List ficheInfoList = null;
        try {
            Session session = HibernateUtil.currentSession();            
            
            StringBuffer sqlBuf =  new StringBuffer(); 
            
            // Same query as findNoteByFiche except that the type compared is InfoType.HISTO, so a
            // fiche's notes and history never mix.
            sqlBuf.append("select ficheInfo from ")
            .append(FicheInfo.class.getName())
            .append(" as ficheInfo ")
            .append("where ficheInfo.")   
            .append(FicheInfo.PROP_FICHE)
            .append(".")
            .append(Fiche.PROP_NUM_FICHE)
            .append("=")
            .append(numFiche)
            .append(" ")
            .append("and ficheInfo.")   
            .append(FicheInfo.PROP_INFO_TYPE)
            .append("=")
            .append(InfoType.HISTO.getIdInfoType().toString())
            .append(" ")
            .append("order by ficheInfo.")
            .append(FicheInfo.PROP_DT_CREATION);
            
            // The list holds FicheInfo entities ordered from oldest to newest creation date.
            ficheInfoList = find(sqlBuf.toString(), session);
                  
        } catch (Exception e) {
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();            
        } finally {
            try {
                // Closing here means lazy data on the returned entries must not rely on this
                // session.
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErr(this, e.getMessage());
                e.printStackTrace();
            }
        }
        return ficheInfoList;
    }


}
