/*
 * Reads Statistique records through Hibernate HQL built in StringBuffers, and each method returns
 * a list of value rows rather than whole entities. Every method follows the same path: take the
 * current session from HibernateUtil, build the select, from and order clauses, run the query, log
 * any HibernateException, then close the session in finally. The entity name in each from clause
 * comes from the static statistiqueClass, which the first method to run loads and the others
 * reuse. Only findAllByFreqAndActif binds parameters; the others write their filter values
 * straight into the query text.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseStatistiqueDAO;
import vdm.allomairie.metier.StatFrequence;
import vdm.allomairie.metier.Statistique;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class StatistiqueDAO extends BaseStatistiqueDAO {

    // classe metier Statistique, chargee a la premiere utilisation
    static Class statistiqueClass;

    /**
     * @return liste de tous les enregitrements dans Statistique ordonnÚ par
     *         Actif, Id_stat_frequence et Ordre
     */
    public List findAllByFreqOrdre() {
		// ----- variables ---------------
        List liste = null;
		Session oSession=null;
		StringBuffer sbSql = new StringBuffer();
		
		try {
			oSession = HibernateUtil.currentSession();
            // construction de la requete
			sbSql.append("select " ).append( "stat." ) .append( Statistique.PROP_ID_STATISTIQUE );  
			sbSql.append(", stat."  ) .append( Statistique.PROP_LIB_STATISTIQUE );  
			sbSql.append(", stat."  ) .append( Statistique.PROP_FICHIER );  
			sbSql.append(", stat."  ) .append( Statistique.PROP_ACTIF );
			sbSql.append(", stat."  ) .append( Statistique.PROP_ORDRE );
			// Appending a StatFrequence property after the frequency property and a dot navigates
			// the association, so the label is read from the linked StatFrequence.
			sbSql.append(", stat."  ) .append( Statistique.PROP_FREQUENCE ) .append( "." );
			sbSql.append( StatFrequence.PROP_LIB_STAT_FREQUENCE );
			sbSql.append(", stat."  ) .append( Statistique.PROP_DT_DEB );

			sbSql.append( " from "  );
			// A missing class is rethrown as NoClassDefFoundError. That is not a
			// HibernateException, so it escapes the catch below, but finally still closes the
			// session.
			if ( statistiqueClass == null ) { 
			      try {
						 statistiqueClass = Class.forName("vdm.allomairie.metier.Statistique");
			      } catch (ClassNotFoundException e) {
			          throw new NoClassDefFoundError(e.getMessage());
			      }
			} 
			sbSql.append( statistiqueClass.getName() ) .append( " as stat " );   
			
			// Rows sort by active flag first, then by the id of the linked frequency, then by the
			// order property, so within each active state the rows are grouped by frequency.
			sbSql.append( " order by stat.")
				 .append( Statistique.PROP_ACTIF) .append(", stat.")
				 .append( Statistique.PROP_FREQUENCE ) .append( "." )
				 .append( StatFrequence.PROP_ID_STAT_FREQUENCE) .append(", stat.")
				 .append( Statistique.PROP_ORDRE);

			// Hands the finished HQL and the session opened above to the inherited find.
			liste=this.find(sbSql.toString(), oSession) ;
		}
		catch (HibernateException e) {
			Trace.printErr(this, e.getMessage() ) ;
			e.printStackTrace(); 
		}
		finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage() ) ;
				e.printStackTrace(); 
			}
		}
		// This is null when a HibernateException was caught, so a failure reaches callers as null
		// rather than an empty list.
		return liste;
    }
    
    /**
     * @return liste des enregitrements de Statistique filtres sur la frequence
     *         et l'etat actif (si renseignes), ordonnÚ par
     *         Actif, Id_stat_frequence et Ordre
     */
    public List findAllByFreqAndActif(String idFrequence, String idActif) {
		// ----- variables ---------------
        List liste = null;
		Session oSession=null;
		StringBuffer sbSql = new StringBuffer();
		String strSql="";
		
		try {
			oSession = HibernateUtil.currentSession();
            // construction de la requete
			sbSql.append("select " ).append( "stat." ) .append( Statistique.PROP_ID_STATISTIQUE );  
			sbSql.append(", stat."  ) .append( Statistique.PROP_LIB_STATISTIQUE );  
			sbSql.append(", stat."  ) .append( Statistique.PROP_FICHIER );  
			sbSql.append(", stat."  ) .append( Statistique.PROP_ACTIF );
			sbSql.append(", stat."  ) .append( Statistique.PROP_ORDRE );
			sbSql.append(", stat."  ) .append( Statistique.PROP_FREQUENCE ) .append( "." );
			sbSql.append( StatFrequence.PROP_LIB_STAT_FREQUENCE );
			sbSql.append(", stat."  ) .append( Statistique.PROP_DT_DEB );

			sbSql.append( " from "  );
			if ( statistiqueClass == null ) { 
			      try {
						 statistiqueClass = Class.forName("vdm.allomairie.metier.Statistique");
			      } catch (ClassNotFoundException e) {
			          throw new NoClassDefFoundError(e.getMessage());
			      }
			} 
			sbSql.append( statistiqueClass.getName() ) .append( " as stat " );   
			// The optional clauses below are added by string concatenation onto this copy of the
			// buffer.
			strSql = sbSql.toString();
			// The always-true condition lets each optional filter begin with " and" whether or not
			// an earlier one was added. With idFrequence "3" and idActif "" the text becomes "...
			// where 1=1 and stat.<frequency>.<id>=:idFrequence order by ...".
			strSql +=  " where 1=1 ";
			// Both arguments must be non-null, since equals is called on them directly; an empty
			// string leaves that filter out.
			if(!idFrequence.equals("")){
                strSql +=  " and stat." + Statistique.PROP_FREQUENCE + "."
                	   + StatFrequence.PROP_ID_STAT_FREQUENCE + "=:idFrequence";
			}
			if(!idActif.equals("")){
                strSql +=  " and stat." + Statistique.PROP_ACTIF + "=:idActif";
			}
			strSql +=  " order by stat." + Statistique.PROP_ACTIF + ", stat."
				 + Statistique.PROP_FREQUENCE + "."
				 + StatFrequence.PROP_ID_STAT_FREQUENCE + ", stat."
				 + Statistique.PROP_ORDRE;
			
			// The binding tests below repeat the tests that added the clauses, so a named
			// parameter is set exactly when its placeholder is in the query; change each pair
			// together.
			Query query = oSession.createQuery(strSql);
			if(!idFrequence.equals("")){
				query.setString("idFrequence", idFrequence);
			}
			if(!idActif.equals("")){
				query.setString("idActif", idActif);
			}
			// This runs on the session itself rather than through the inherited find, because the
			// parameters must be bound first. Each element is an array of the seven selected
			// values.
			liste=query.list() ;
		}
		catch (HibernateException e) {
			Trace.printErr(this, e.getMessage() ) ;
			e.printStackTrace(); 
		}
		finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage() ) ;
				e.printStackTrace(); 
			}
		}
		return liste;
    }
    
    /**
     * @return :  liste ordonnÚ des fichiers pour l'etat actif donne
     */
	public List findAllFichierByActif(Integer actif) {
		// ----- variables ---------------
        List liste = null;
		Session oSession=null;
		StringBuffer sbSql = new StringBuffer();
		
		try {
			oSession = HibernateUtil.currentSession();
            // construction de la requete
			sbSql.append("select distinct " ).append( "stat." ) .append( Statistique.PROP_FICHIER);  
			sbSql.append(", stat."  ) .append( Statistique.PROP_ORDRE );

			sbSql.append( " from  "  );
			if ( statistiqueClass == null ) { 
			      try {
						 statistiqueClass = Class.forName("vdm.allomairie.metier.Statistique");
			      } catch (ClassNotFoundException e) {
			          throw new NoClassDefFoundError(e.getMessage());
			      }
			} 
			sbSql.append( statistiqueClass.getName() ) .append( " as stat " );   
			// The actif value is written into the query as its toString text: 1 gives "where
			// stat.<actif>=1". No parameter is bound.
			sbSql.append( " where stat.") .append( Statistique.PROP_ACTIF).append("=").append(actif);
			sbSql.append( " order by stat.") .append( Statistique.PROP_ORDRE);
			
			liste=this.find(sbSql.toString(), oSession) ;
		}
		catch (HibernateException e) {
			Trace.printErr(this, e.getMessage() ) ;
			e.printStackTrace(); 
		}
		finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage() ) ;
				e.printStackTrace(); 
			}
		}
		return liste;
	}

    /**
     * @return :  liste des statistiques actives (id, id frequence),
     *            ordonnee par frequence et ordre
     */
	public List findActifsByFreqOrdre(){
		// ----- variables ---------------
        List liste = null;
		Session oSession=null;
		StringBuffer sbSql = new StringBuffer();
		
		try {
			oSession = HibernateUtil.currentSession();
            // construction de la requete
			sbSql.append("select " ).append( "stat." ) .append( Statistique.PROP_ID_STATISTIQUE );  
			sbSql.append( ",stat."  ) .append( Statistique.PROP_FREQUENCE ) .append( "." );
			sbSql.append( StatFrequence.PROP_ID_STAT_FREQUENCE );

			sbSql.append( " from "  );
			if ( statistiqueClass == null ) { 
			      try {
						 statistiqueClass = Class.forName("vdm.allomairie.metier.Statistique");
			      } catch (ClassNotFoundException e) {
			          throw new NoClassDefFoundError(e.getMessage());
			      }
			} 
			sbSql.append( statistiqueClass.getName() ) .append( " as stat " );   
			// Keeps only the rows whose active property equals the text of BooleanUtil.TRUE,
			// placed as a literal in the query.
			sbSql.append( " where stat.") .append( Statistique.PROP_ACTIF).append("=").append(BooleanUtil.TRUE);
			// The active flag is left out of the ordering because every returned row has the same
			// value.
			sbSql.append( " order by stat.") .append( Statistique.PROP_FREQUENCE ) .append( "." )
				 .append( StatFrequence.PROP_ID_STAT_FREQUENCE) .append(", stat.")
				 .append( Statistique.PROP_ORDRE);
			
			liste=this.find(sbSql.toString(), oSession) ;
		}
		catch (HibernateException e) {
			Trace.printErr(this, e.getMessage() ) ;
			e.printStackTrace(); 
		}
		finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage() ) ;
				e.printStackTrace(); 
			}
		}
		return liste;
	}
}
