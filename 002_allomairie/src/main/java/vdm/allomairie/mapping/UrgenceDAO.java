/*
 * Reads Urgence records through two HQL listings sorted by label, both using the static
 * urgenceClass for the entity name. findAllByLibelle takes HibernateUtil's current session, passes
 * it to the inherited find and closes it in finally. findAll calls the one-argument find and does
 * no session handling of its own. Both methods log a HibernateException and return null.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseUrgenceDAO;
import vdm.allomairie.metier.Urgence;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class UrgenceDAO extends BaseUrgenceDAO
{


	/**
	 * Classe metier Urgence, chargee a la premiere utilisation
	 */
	static Class urgenceClass;

	/**
	 * Constructeur
	 */
	public  UrgenceDAO() {

		super();

	} 

	
    /**
     * Retourne tous les elements ordonnÚ par libellÚ
     * en tableau d'objet
     * 
     * @return List
     */
    public List findAllByLibelle() {
    	    // variables
    	    List result = null ;  
    	    // obtenir la connection 
		Session oSession=null ;
										
		StringBuffer sbSql = new StringBuffer();
	 
		try {
		oSession = HibernateUtil.currentSession();

		// construction de la requete
		sbSql.append("select " ).append( "urgence." ) .append( Urgence.PROP_ID_URGENCE ); 
		sbSql.append( ", urgence.") .append( Urgence.PROP_LIB_URGENCE ); 
		sbSql.append( ", urgence.") .append( Urgence.PROP_COULEUR ); 
		sbSql.append( ", urgence.") .append( Urgence.PROP_GRAS ); 
		sbSql.append( ", urgence.") .append( Urgence.PROP_POIDS_URGENCE ); 
		
		
		sbSql.append( " from "  );
		// A failed Class.forName surfaces as NoClassDefFoundError, which the HibernateException
		// handler does not catch.
		if ( urgenceClass == null ) { 
		      try {
					 urgenceClass = Class.forName("vdm.allomairie.metier.Urgence");
		      } catch (ClassNotFoundException e) {
		          throw new NoClassDefFoundError(e.getMessage());
		      }
		} 
		sbSql.append( urgenceClass.getName() ) .append( " as urgence" );	

		sbSql.append( " order by urgence.") 	.append( Urgence.PROP_LIB_URGENCE );
	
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

    
    /**
     * Retourne tous les elements ordonne par libelle
     * en tableau d'objet ID LIB 
     * 
     * @return List
     */
    public List findAll() {
    	    // variables
    	    List result = null ;  
									
		StringBuffer sbSql = new StringBuffer();
	 
		try {

		// construction de la requete
		sbSql.append("select " );
		// distinct covers the id and label together, so only identical pairs are merged.
		sbSql.append( " distinct urgence.") .append( Urgence.PROP_ID_URGENCE ); 
		sbSql.append( ", urgence.") .append( Urgence.PROP_LIB_URGENCE ); 
		
		
		sbSql.append( " from "  );
		if ( urgenceClass == null ) { 
		      try {
					 urgenceClass = Class.forName("vdm.allomairie.metier.Urgence");
		      } catch (ClassNotFoundException e) {
		          throw new NoClassDefFoundError(e.getMessage());
		      }
		} 
		sbSql.append( urgenceClass.getName() ) .append( " as urgence" );	

		sbSql.append( " order by urgence.") 	.append( Urgence.PROP_LIB_URGENCE );
	
		// Unlike findAllByLibelle, this method neither takes nor closes a session; it uses the
		// single-argument inherited find.
		result = this.find( sbSql.toString()) ;
	
	} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage() ) ;
			e.printStackTrace(); 
	} 
	 
	 // This is null if a HibernateException was caught.
	 return result;
    }   

	
}
