package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseBilletComplementDAO;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class BilletComplementDAO extends BaseBilletComplementDAO {

    /**
     * Builds one HTML line per complement and price for an agenda fiche, summed over all its
     * billets, for example "<br>3 Parking (5.0&euro;)". Grouping by price gives one complement
     * sold at two prices two lines. idFicheAgenda must not be null. Returns an empty vector if
     * nothing is found or on error.
     */
    public Vector findListBilletComplementInfoTarif(Integer idFicheAgenda) {
	Vector vct  = new Vector();
	try {
	    Session s = HibernateUtil.currentSession();
	    String sql = "select billetComplement.idComplement idComplement,complement.libComplement libComplement ,"
			+ "billetComplement.prixComplement as  prixComplement "
			+ ",sum(billetComplement.nombreComplement) as nombreComplement "
			+ "from AM_BilletComplement billetComplement, AM_Complement complement, "
			+ " AM_FicheAgendaBillet ficheAgendaBillet "
			+ " WHERE billetComplement.idBillet=ficheAgendaBillet.idBillet "
			+ " AND ficheAgendaBillet.idFicheAgenda= ? "
			+ " AND billetComplement.idComplement=complement.idComplement "
			+"GROUP BY billetComplement.idComplement,complement.libComplement,billetComplement.prixComplement"
			+ " order by complement.libComplement";

	    Connection con  = s.connection();
	    PreparedStatement ps  = con.prepareStatement(sql);
  
	    ps.setInt(1, idFicheAgenda.intValue());
	    ResultSet rs  = ps.executeQuery(); 
 
	    while (rs.next()) {
		String ligne  = "";
		ligne = new StringBuffer(String.valueOf(ligne))
			.append("<br>")
			.append(rs.getInt("nombreComplement"))
			.append(" ")
			.append(rs.getString("libComplement"))		  
			.append(" ")
			.append("(")
			.append(rs.getFloat("prixComplement"))	    
			.append("&euro;)")
			.toString();
		vct.add(ligne);
	    }
	    rs.close();
	    ps.close();
	    return vct;
	} catch (Exception ex) {
	    Trace.printErr(this, ex.getMessage());
	    ex.printStackTrace();
	} finally {
	    try {
		HibernateUtil.closeSession();
	    } catch (HibernateException hex) {
		Trace.printErr(this, hex.getMessage());
		hex.printStackTrace();
	    }
	}
	return vct;
    }
    
    
    
    /**
     * supprime tous les complment pour une fiche agenda donnée
     * @param idFicheAgenda
     * @param s
     */
    public void deleteByIdFicheAgenda(Integer idFicheAgenda,Session s ){
	// Runs on the caller's session and does not close it. Errors are printed and rethrown. It
	// must run before the AM_FicheAgendaBillet rows are removed, because the subquery finds the
	// billets through them.
	try{
	    String sql = "delete Am_BilletComplement where idBillet in (select idBillet from AM_FicheAgendaBillet where idFicheAgenda= ? )" ;
            Connection con = s.connection();
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setInt(1, idFicheAgenda.intValue());
            ps.execute();
            ps.close();
	}catch(Exception e){
	    e.printStackTrace();
	    throw new RuntimeException(e);
	}
	
    }

}
