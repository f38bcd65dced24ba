/*
 * Returns every Theme as a three-value row (the NUM_THEME, LIB_THEME and GRAS properties) sorted
 * by the number property, using HQL built on each call. The query runs on HibernateUtil's current
 * session. The finally block closes that session whether the query succeeded or not. On a
 * HibernateException the method logs the error and returns null.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseThemeDAO;
import vdm.allomairie.metier.Theme;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class ThemeDAO extends BaseThemeDAO
{


	/**
	 * Classe metier Theme, chargee a la premiere utilisation
	 */
	static Class themeClass;
	
	
	/**
	 * Constructeur
	 */
	public  ThemeDAO() {

		super();

	}

      /**
       * Retourne tous les elements ordonnÚs par numero
       * en tableau d'objet
       * 
       * @return List
       */
       public List findAllById() {
       	    // variables
       	    List result = null ;  
       	    // obtenir la connection 
    		Session oSession=null ;
    										
    		StringBuffer sbSql = new StringBuffer();
    	 
    		try {
    		oSession = HibernateUtil.currentSession();

    		// construction de la requete
    		sbSql.append("select " ).append( "theme." ) .append( Theme.PROP_NUM_THEME ); 
    		sbSql.append( ", theme.") .append( Theme.PROP_LIB_THEME ); 
    		sbSql.append( ", theme.") .append( Theme.PROP_GRAS ); 
    		
    		sbSql.append( " from "  );
    		// A Class.forName failure becomes NoClassDefFoundError. It passes the
    		// HibernateException catch and leaves the method after finally has closed the session.
    		if ( themeClass == null ) { 
    		      try {
    					 themeClass = Class.forName("vdm.allomairie.metier.Theme");
    		      } catch (ClassNotFoundException e) {
    		          throw new NoClassDefFoundError(e.getMessage());
    		      }
    		} 
    		sbSql.append( themeClass.getName() ) .append( " as theme" );	

    		sbSql.append( " order by theme.") 	.append( Theme.PROP_NUM_THEME );
    	
    		// The inherited find receives both the HQL and the session taken above.
    		result = this.find( sbSql.toString() , oSession) ;
    	
    	} catch (HibernateException e) {
    			Trace.printErr(this, e.getMessage() ) ;
    			e.printStackTrace(); 
    	} finally {
    		try {
    			HibernateUtil.closeSession();
    		} catch (HibernateException e) {
    			Trace.printErr(this, e.getMessage() ) ;
    			e.printStackTrace(); 
    		}
    	}
    	 
    	 return result;
       }   

}
