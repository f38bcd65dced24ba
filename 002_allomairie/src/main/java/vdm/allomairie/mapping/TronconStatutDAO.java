/*
 * Lists every TronconStatut as id and label rows sorted by label. The HQL is built on each call
 * and run through the inherited find with HibernateUtil's current session. The session is closed
 * in finally. A HibernateException is logged and the method returns null.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseTronconStatutDAO;
import vdm.allomairie.metier.TronconStatut;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class TronconStatutDAO extends BaseTronconStatutDAO
{

	/**
	 * Classe metier TronconStatut, chargee a la premiere utilisation
	 */
	static Class tronconStatutClass;
	
	
	/**
	 * Constructeur
	 */
	public  TronconStatutDAO() {

		super();

	}  

	 /**
     * Retourne la liste exhaustive des statuts
     * ordre croissant sur le libellÚ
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
  		sbSql.append("select " ).append( "troncon." ) .append( TronconStatut.PROP_ID_TRONCON_STATUT ); 
  		sbSql.append( ", troncon.") .append( TronconStatut.PROP_LIB_TRONCON_STATUT );
  		
  		sbSql.append( " from "  );
  		// The TronconStatut class is loaded once, and its getName() becomes the entity name,
  		// aliased "troncon", in the from clause. A missing class is thrown as
  		// NoClassDefFoundError, past the HibernateException handler.
  		if ( tronconStatutClass == null ) { 
  		      try {
  					 tronconStatutClass = Class.forName("vdm.allomairie.metier.TronconStatut");
  		      } catch (ClassNotFoundException e) {
  		          throw new NoClassDefFoundError(e.getMessage());
  		      }
  		} 
  		sbSql.append( tronconStatutClass.getName() ) .append( " as troncon " );	

  		sbSql.append( " order by troncon.") 	.append( TronconStatut.PROP_LIB_TRONCON_STATUT );
  	
  		// Each row is a two-element array: the id, then the label.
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
