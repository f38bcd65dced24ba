/*
 * Builds an HTML summary of the complements ordered for one agenda entry. It runs native SQL on
 * the JDBC connection of the current Hibernate session, and its finally block calls
 * HibernateUtil.closeSession.
 */
package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseFicheAgendaComplementDAO;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class FicheAgendaComplementDAO extends BaseFicheAgendaComplementDAO  {
	
	/**
	 * Retourne, pour la fiche agenda, une ligne HTML par complément :
	 * <br>nombreComplement libComplement (prixComplement&euro;)
	 */
    public Vector findListFicheAgendaComplementInfoTarif(Integer idFicheAgenda) {
        	
        Vector vct = new Vector();
        PreparedStatement ps = null;
        try {
	        Session session = HibernateUtil.currentSession();
 		     
	        ResultSet rs = null;
	        String sql = "";
	        sql += "select" ;
	        // Grouping by complement id, label and stored price, and summing nombreComplement,
	        // gives one line per complement and price. Two rows of the same complement at the same
	        // price, with quantities 1 and 2, give a single line with 3.
	        sql +=" ficheAgendaComplement." + "idComplement" + " idComplement";
	        sql +=","+"complement." + "libComplement"+" libComplement ";
	        sql +="," +"ficheAgendaComplement." + "prixComplement" + " as  prixComplement ";
	        sql +=","+"sum(ficheAgendaComplement." + "nombreComplement" + ") as ";
	        sql += "nombreComplement";
	        sql+= " from AM_FicheAgendaComplement ficheAgendaComplement";
	        sql+= ", AM_Complement complement ";
	        sql+= " WHERE ficheagendacomplement.";
			// The placeholder is bound below with idFicheAgenda, and a null argument fails there
			// and lands in the catch.
			sql+= "idFicheAgenda" +"= ? ";
			sql+=" AND ficheAgendaComplement."+ "idComplement";
			sql+="="+"complement.";
			sql+= "idComplement";
        
            sql+= " GROUP BY ";
            sql+= "ficheAgendaComplement."+ "idComplement";
            sql+= "," + "complement."+ "libComplement" ;
            sql+= "," + "ficheAgendaComplement." + "prixComplement";
            sql+= " order by complement." + "libComplement";	 
            
	       Connection con=session.connection();
           ps =
           con.prepareStatement(sql);
           ps.setInt(1, idFicheAgenda.intValue());

           rs = ps.executeQuery();
           
          
           while (rs.next()) {
           		String ligne = "";
           		// Unlike the ticket lines, every line here, including the first, starts with <br>.
           		// For example, 2 of "Repas" at 8.0 give "<br>2 Repas (8.0&euro;)".
           		ligne = ligne + "<br>" +
           				rs.getInt("nombreComplement")
						+" "+rs.getString("libComplement") + " " 
						+"(" +
						rs.getFloat("prixComplement")+ 
						"&euro;)";
				vct.add(ligne);
           }
		 							
           // Returning from inside try still runs the finally block, so the statement is closed
           // and the session released before the caller sees the vector.
           return vct;
        } catch (Exception ex) {
             // On any error the catch only logs it, and the final return hands back the lines
             // gathered so far.
             Trace.printErr(this, ex.getMessage());
             ex.printStackTrace();
        } finally {
          try {
              // Closing the statement also closes its result set.
              if (ps != null) ps.close();
          } catch (SQLException e) {
             Trace.printErr(this, e.getMessage());
          }
          try {
              // The session is released whether or not the query succeeded.
              HibernateUtil.closeSession();
          } catch (HibernateException e) {
             Trace.printErr(this, e.getMessage());
             e.printStackTrace();
           }
        }
    	
        return vct;
    }
    
}
