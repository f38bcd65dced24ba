/*
 * Reads and deletes the ticket rows of one agenda entry. Two methods run native SQL on the JDBC
 * connection of the Hibernate session, and three go through the inherited find and load with
 * queries built from the property-name constants of the mapped classes. The summary method turns
 * grouped ticket counts into HTML lines. The delete works inside a session the caller owns and
 * leaves it open. The three other lookups call HibernateUtil.closeSession in their finally block,
 * so anything lazy is reached before that call, as loadCompletById does.
 */
package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseFicheAgendaBilletDAO;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaBillet;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.InterfaceStatut;
import vdm.allomairie.metier.Justificatif;
import vdm.allomairie.metier.Manifestation;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Tarif;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class FicheAgendaBilletDAO extends BaseFicheAgendaBilletDAO  
{

    /**
     * 
     * Retourne, pour la fiche agenda, une ligne HTML par tarif et justificatif :
     * nbPlace libTarif (prixTarif&euro;) libJustificatif
     */
    public Vector findListFicheAgendaBilletInfoTarif(Integer idFicheAgenda) {
        
        ResultSet rs = null;
        PreparedStatement ps = null;
        Vector vct = new Vector();        
        // The query joins each ticket row to its agenda entry, tarif and justificatif, and groups
        // by justificatif, tarif and the price stored on the ticket. count(*) then gives nbPlace
        // per group, so the same tarif sold at two prices gives two lines.
        String sql = new StringBuffer("select justificatif.").append(Justificatif.PROP_ID_JUSTIFICATIF)
               .append(" as idJustificatif ")
		   .append(",justificatif.").append(Justificatif.PROP_LIB_JUSTIFICATIF)
		   .append(" as libJustificatif ")
		   .append(",tarif.").append(Tarif.PROP_ID_TARIF)
		   .append(" as idTarif ")
		   .append(",tarif.").append(Tarif.PROP_LIB_TARIF)
		   .append(" as libTarif ")
		   .append(",ficheAgendaBillet.").append(FicheAgendaBillet.PROP_PRIX_TARIF)
		   .append(" as prixTarif ")
		   .append(",count(*) as nbPlace ")
		   .append(" from AM_FicheAgendaBillet ficheAgendaBillet ").toString();
            sql += ", AM_FicheAgenda ficheAgenda ";
            sql += ", AM_Tarif tarif ";
            sql += ", Am_Justificatif justificatif ";
            sql += " where ficheAgenda." + FicheAgenda.PROP_ID_FICHE_AGENDA+"=ficheAgendaBillet."+ FicheAgenda.PROP_ID_FICHE_AGENDA;
            // The only placeholder is bound below with idFicheAgenda. A null argument makes
            // intValue throw, the catch prints it, and the caller gets an empty vector.
            sql += " AND ficheAgenda." + FicheAgenda.PROP_ID_FICHE_AGENDA + " = ? ";
            sql += " AND ficheAgendaBillet." + Tarif.PROP_ID_TARIF+"=tarif."+ Tarif.PROP_ID_TARIF;
            sql += " AND ficheAgendaBillet." + Justificatif.PROP_ID_JUSTIFICATIF+"=justificatif."+ Justificatif.PROP_ID_JUSTIFICATIF;
            sql += " GROUP BY" ;
            sql += " justificatif."+ Justificatif.PROP_ID_JUSTIFICATIF+",justificatif."+ Justificatif.PROP_LIB_JUSTIFICATIF;
            sql += ",tarif."+ Tarif.PROP_ID_TARIF+",tarif."+ Tarif.PROP_LIB_TARIF;
            sql += ",ficheAgendaBillet."+FicheAgendaBillet.PROP_PRIX_TARIF;
            // Lines come out sorted by tarif label, then by justificatif label within a tarif.
            sql += " order by tarif." + Tarif.PROP_LIB_TARIF + ", justificatif." + Justificatif.PROP_LIB_JUSTIFICATIF; 
            
    
   		 		try {
   			    		
		   				// Only the session's JDBC connection is used here. The session stays open,
		   				// and the finally block closes just the result set and the statement.
		   				Session session = HibernateUtil.currentSession(); 
		   				Connection con=session.connection();
				  		   				 
				   		ps =
				   		       con.prepareStatement(sql);
				  		   		ps.setInt(1, idFicheAgenda.intValue());

				   		   
				   		   rs = ps.executeQuery();
				   		   
				   		   // i counts the lines already written, so every line but the first
				   		   // starts with <br> and the vector can be joined into one HTML block
				   		   // with no leading break.
				   		   int i = 0;
				   		   while (rs.next()) {
				   		   
				   		      String ligne = "";
				   		      if(i > 0){
				   		      	ligne += "<br>";
				   		      }
				   		      i++;
				   		   	  // For example, 3 seats of "Plein" at 12.5 give "3 Plein (12.5&euro;)
				   		   	  // " followed by the justificatif label. Float.toString prints a
				   		   	  // whole price as "10.0".
				   		   	  ligne += new Integer(rs.getInt("nbPlace")) + " "
								 + (rs.getString("libTarif")) + " ("
				   		   	  	 + (new Float(rs.getFloat("prixTarif"))).toString() + "&euro;)" 
								 + " " + rs.getString("libJustificatif");
				   		      vct.add(ligne); 
				   		   	  }
			   
				      } catch (Exception e) {
				      		// Any failure is only printed, so the caller gets the lines collected
				      		// so far, possibly none.
				      		e.printStackTrace();
			      } finally {
			      		// Each close has its own try, so a failure closing the result set still
			      		// lets the statement be closed.
			      		try {
			      			if (rs != null) rs.close();
			      		} catch (Exception e) {
			      			e.printStackTrace();
			      		}
			      		try {
			      			if (ps != null) ps.close();
			      		} catch (Exception e) {
			      			e.printStackTrace();
			      		}
			      } 
			      
			      return vct;
   }

   /** Supprime les lignes billets de la fiche agenda
    *  session externe
    */	  
   public void deleteByIdFicheAgenda(Integer idFicheAgenda,Session session) {
       // The caller supplies the session and keeps ownership of it; this method neither opens nor
       // closes it.
       PreparedStatement ps = null;
       try {
           String sqlCommand = "";
        
           // No commit is issued here, so whether the delete is kept depends on the caller's
           // session and transaction.
           sqlCommand += " delete AM_FicheAgendaBillet";
           sqlCommand += " where idFicheAgenda= ? ";
     		  		
           Connection con=session.connection();
  	   		ps =
  	   				con.prepareStatement(sqlCommand);
  	   		ps.setInt(1, idFicheAgenda.intValue());
  	   		// Errors are printed and rethrown, so the caller can tell a failed delete from one
  	   		// that removed no rows.
  	   		ps.execute();      
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try {
                // The statement is closed on both paths, also when the delete has just thrown.
                if (ps != null) ps.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } 
 } 
 
	/**
	* retourne la liste de ficheAgendaBillet
	* pour numFiche 
	*/
	public List findListBilletByNumFiche(Integer numFiche){
		// Stays null when the query fails, so a caller must handle null as well as an empty list.
		List list = null;
		try{
		String sql ="select ficheAgendaBillet from " ;
		
				// The query names the mapped class by its qualified name and walks
				// ficheAgenda.fiche.numFiche, so Hibernate makes the join to the parent Fiche.
				sql +=vdm.allomairie.metier.FicheAgendaBillet.class.getName();
				sql +=" as ficheAgendaBillet ";
				sql +=" where ficheAgendaBillet.";
				sql +=FicheAgendaBillet.PROP_FICHE_AGENDA+"."+FicheAgenda.PROP_FICHE+"."+Fiche.PROP_NUM_FICHE;

				sql+="="+numFiche;
				Session session = HibernateUtil.currentSession();
				list=find(sql, session);
		
		}catch (HibernateException ex) {
		    Trace.printErr(this, ex.getMessage());
		    ex.printStackTrace();
		}finally {
		  try {
		      // closeSession runs after every call, success or failure, pairing it with the
		      // currentSession call above.
		      HibernateUtil.closeSession();
		  } catch (HibernateException e) {
		     Trace.printErr(this, e.getMessage());
		     e.printStackTrace();
		  }
		}  
		return list;			
		}		
		
	/**
	* retourne la liste des id_FicheAgendaBillet dont :
	* statut fiche =traite et statut ficheAgenda < annuler
	* interfaceStatut = initial (si auto)
	* référence non vide	
	* respect de la période dateDeb,dateFin par rapport à date_paiement de la fiche demande
	*	
	*/
	public List findListBilletInterfaceByIdManif(Integer idManifestation,boolean auto,String dateDeb,String dateFin){
		// Null is returned when the query throws a HibernateException.
		List list = null;
		try{
		// Only the billet ids are selected, not whole entities.
		String sql ="select ficheAgendaBillet." + FicheAgendaBillet.PROP_ID;
				sql +=" from " ;
		
				sql +=vdm.allomairie.metier.FicheAgendaBillet.class.getName();
				sql +=" as ficheAgendaBillet ";
		
				sql +=" where ficheAgendaBillet.";
				sql +=FicheAgendaBillet.PROP_MANIFESTATION+"."+Manifestation.PROP_ID_MANIFESTATION;
				
				//manifestation 
				sql+="="+idManifestation;
				//référence non nulle
				sql+=" AND ficheAgendaBillet."+ FicheAgendaBillet.PROP_REFERENCE +" is not null ";
				
				// interface statut initial
				if (auto) {
					// When auto is true, only billets still at the initial interface status are
					// kept. When it is false, any interface status passes.
					sql+=" AND ficheAgendaBillet."+ FicheAgendaBillet.PROP_INTERFACE_STATUT +"=" + InterfaceStatut.INITIAL.getIdInterfaceStatut();

				} 
				// Each bound is optional and null skips it. trunc drops the time of day, so a
				// payment at any hour of the dateFin day still passes. Quotes in the text are
				// doubled to stay inside the literal, which must read as dd/mm/yyyy.
				if (dateDeb!=null) {
					sql+=" AND trunc(ficheAgendaBillet." + FicheAgendaBillet.PROP_FICHE_AGENDA+"."+FicheAgenda.PROP_FICHE + "." + Fiche.PROP_DATE_PAIEMENT+")>=to_date('"+ dateDeb.replace("'", "''") + "','dd/mm/yyyy')";
				}	
				if (dateFin!=null) {
					sql+=" AND trunc(ficheAgendaBillet." + FicheAgendaBillet.PROP_FICHE_AGENDA+"."+FicheAgenda.PROP_FICHE + "." + Fiche.PROP_DATE_PAIEMENT+")<=to_date('"+ dateFin.replace("'", "''") + "','dd/mm/yyyy')";
				}				//statut ficheAgenda different d'annulé
				// Statuses are kept by numeric order, below the id of ANNULE, so any agenda status
				// numbered at or above it is left out.
				sql+=" AND ficheAgendaBillet." + FicheAgendaBillet.PROP_FICHE_AGENDA +"."+FicheAgenda.PROP_AGENDA_STATUT + " < " + FicheAgendaStatut.ANNULE.getIdFicheAgendaStatut() + " ";
				//statut fiche = traite
				sql+=" AND ficheAgendaBillet."+FicheAgendaBillet.PROP_FICHE_AGENDA +"."+FicheAgenda.PROP_FICHE +"."+ Fiche.PROP_STATUT + "=" + Statut.TRAITE.getIdStatut();
				
				
		        Session session = HibernateUtil.currentSession();
		        list=find(sql, session);
		
		}catch (HibernateException ex) {
		    Trace.printErr(this, ex.getMessage());
		    ex.printStackTrace();
		}finally {
		  try {
		      HibernateUtil.closeSession();
		  } catch (HibernateException e) {
		     Trace.printErr(this, e.getMessage());
		     e.printStackTrace();
		  }
		}  
		return list;			
		}	
		
	/** charge un ficheAgendaBillet complet (instance de billet et complementaire)*/
	public FicheAgendaBillet loadCompletById(Integer idFicheAgendaBillet){
		
		// Starts as an empty instance, so on failure the caller gets a blank billet rather than
		// null.
		FicheAgendaBillet ficheAgendaBillet = new FicheAgendaBillet();
		boolean ok ;
		try{
		     Session s = HibernateUtil.currentSession();
		     // load reads the billet in the current session, which is closed in finally before the
		     // method returns.
		     ficheAgendaBillet = load(idFicheAgendaBillet, s);
		     
             // accès aux compléments pour forcer leur chargement avant fermeture de la session
             ok=ficheAgendaBillet.getComplementTarifs().isEmpty();
             ok = !ok;
		}catch (Exception ex) {
	       Trace.printErr(this, ex.getMessage());
		   ex.printStackTrace();
		} finally {
		  	try {
		      	// The complement collection was already touched above, so closing here comes after
		      	// it has been loaded.
		      	HibernateUtil.closeSession();
		  	} catch (HibernateException e) {
		     	Trace.printErr(this, e.getMessage());
		     	e.printStackTrace();
		  	}
		}  
		return  ficheAgendaBillet;
	} 	


}
