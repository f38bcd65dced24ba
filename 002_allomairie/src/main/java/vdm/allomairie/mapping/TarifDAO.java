/*
 * Lists every Tarif as id and label rows sorted by label. It builds the HQL on each call and runs
 * it on HibernateUtil's current session, which finally closes. A HibernateException is logged and
 * null is returned.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseTarifDAO;
import vdm.allomairie.metier.Tarif;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class TarifDAO extends BaseTarifDAO {

   // classe metier Tarif, chargee a la premiere utilisation
   static Class tarifClass;

   /**
    * Retourne tous les Tarif
    * en tableau d'objet
    * 
    * @return List
    */
   public List findAll() {
   	    // variables
   	    List result = null ;  
   	    // obtenir la connection 
		Session oSession=null ;
										
		StringBuffer sbSql = new StringBuffer();
	 
		try {
		oSession = HibernateUtil.currentSession();

		// construction de la requete
		sbSql.append("select " ).append( "tarif." ) .append( Tarif.PROP_ID_TARIF ); 
		sbSql.append( ", tarif.") .append( Tarif.PROP_LIB_TARIF ); 
		
		sbSql.append( " from "  );
		if ( tarifClass == null ) { 
		      try {
					 tarifClass = Class.forName("vdm.allomairie.metier.Tarif");
		      } catch (ClassNotFoundException e) {
		          throw new NoClassDefFoundError(e.getMessage());
		      }
		} 
		sbSql.append( tarifClass.getName() ) .append( " as tarif" );	

		sbSql.append( " order by tarif.") 	.append( Tarif.PROP_LIB_TARIF );
	
		// Each row is a two-element array, id then label, in select order.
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
