/*
 * Looks up the call records of one fiche for one caller. The caller is matched by fiche number,
 * caller type and caller code, through properties reached under the caller's id. Results are
 * ordered by the creation-date property, and the session is closed after each call.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseFicheAppelantAppelDAO;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAppelantAppel;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class FicheAppelantAppelDAO extends BaseFicheAppelantAppelDAO {
   
   /** 
    * Retourne la liste des appels depuis codeAppelant 
    *
    * @return List of ficheAppelantAppel
    */
    public List findAppelantAppel(Integer numFiche, Integer appelantType, 
                                  String codeAppelant) {
         // Null is returned when any exception is thrown during the query.
         List list = null;
        try {
            Session session = HibernateUtil.currentSession();            
            
            StringBuffer sqlBuf =  new StringBuffer(); 
            
            // The numbers are appended as text. The code is quoted, with its single quotes
            // doubled. A null code is appended as the letters null inside the quotes, so it only
            // matches a code stored as that text.
            sqlBuf.append("select ficheAppelantAppel from ")
            .append(FicheAppelantAppel.class.getName())
            .append(" as ficheAppelantAppel ")
            .append("where ")
            .append("ficheAppelantAppel.")   
            .append(FicheAppelantAppel.PROP_FICHE)
            .append(".")
            .append(Fiche.PROP_NUM_FICHE)
            .append("=")
            .append(numFiche)
            .append(" ")
            .append("and ficheAppelantAppel.")   
            .append(FicheAppelantAppel.PROP_APPELANT)
            .append(".")
            .append(Appelant.PROP_ID)
            .append(".appelantType.")            
            .append(AppelantType.PROP_ID_APPELANT_TYPE)
            .append("=")
            .append(appelantType)
            .append(" ")
            .append("and ficheAppelantAppel.")   
            .append(FicheAppelantAppel.PROP_APPELANT)
            .append(".")
            .append(Appelant.PROP_ID)                      
            .append(".codeAppelant=")
            .append("'")
            .append(codeAppelant == null ? null : codeAppelant.replace("'", "''"))
            .append("' ")
            .append("order by ficheAppelantAppel.")
            .append(FicheInfo.PROP_DT_CREATION);
            
            // The inherited find runs the query in the current session.
            list = find(sqlBuf.toString(), session);
                  
        } catch (Exception e) {
            // Errors are logged and printed, and the list stays null.
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();            
        } finally {
            try {
                // The session is closed on every path, so entities returned here can no longer use
                // it.
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErr(this, e.getMessage());
                e.printStackTrace();
            }
        }
        return list;
    }
   
}
