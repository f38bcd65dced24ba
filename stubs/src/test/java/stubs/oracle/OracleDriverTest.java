package stubs.oracle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.BeforeClass;
import org.junit.Test;

public class OracleDriverTest {

	private static final String URL = "jdbc:oracle:stub:mem:essai;SCRIPTS=/sql/essai.sql";

	private static Connection con;

	@BeforeClass
	public static void ouvrir() throws SQLException {
		con = DriverManager.getConnection(URL, "sa", "");
	}

	/** Lignes de la requête, colonnes séparées par ',' et lignes par ';'. */
	private static String lignes(String sql, Object... params) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
		ResultSet rs = ps.executeQuery();
		StringBuilder sb = new StringBuilder();
		while (rs.next()) {
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				sb.append(i > 1 ? "," : "").append(rs.getString(i));
			}
			sb.append(';');
		}
		return sb.toString();
	}

	@Test
	public void jointureExterneSimple() throws SQLException {
		assertEquals("1,Tel;2,null;3,null;", lignes("select fiche.numfiche, prov.libprovenance from am_fiche fiche,am_provenance prov"
				+ " where 1=1 and fiche.idprovenance=prov.idprovenance(+) order by fiche.numfiche"));
	}

	@Test
	public void jointuresExternesEnChaineSurDeuxColonnesEtSousRequete() throws SQLException {
		assertEquals("1,1,Voirie,note,2;1,2,null,null,2;2,null,null,null,0;", lignes("select fiche.numfiche, ficheserv.ordreficheserv, service.libservice, ficheservinfo.txt,"
				+ " (select count(*) from am_ficheserv fs where fiche.numfiche = fs.numfiche(+)) nb"
				+ " from am_fiche fiche,am_ficheserv ficheserv,am_service service,am_ficheservinfo ficheservinfo"
				+ " where fiche.numfiche < ? and (fiche.numfiche=ficheserv.numfiche(+)) and ficheserv.idservice=service.idservice(+)"
				+ " and ficheserv.numfiche=ficheservinfo.numfiche(+) and ficheserv.ordreficheserv=ficheservinfo.ordreficheserv(+)"
				+ " and ficheservinfo.txt(+) = ? order by 1, 2", 3, "note"));
	}

	@Test
	public void hierarchie() throws SQLException {
		assertEquals("1,1;2,2;3,2;", lignes("select numfiche,level from am_fiche start  with numfiche=? connect BY prior numfiche = numficheinit ORDER SIBLINGS BY numfiche", 1));
		assertEquals("3;1;", lignes("select numfiche from am_fiche start  with numfiche=? connect BY prior numficheinit = numfiche ORDER SIBLINGS BY numficheinit", 3));
	}

	@Test
	public void joursEnFrancais() throws SQLException {
		assertEquals("2024-12-16 00:00:00,2024-12-22 00:00:00;", lignes("select NEXT_DAY(min(dtcreation)-to_char(min(dtcreation),'d'),'LUNDI') datedeb,"
				+ " NEXT_DAY(min(dtcreation)-to_char(min(dtcreation),'d'),'LUNDI')+6 datefin from am_fiche"
				+ " where trim(to_char(dtcreation, 'day')) = ? and dtcreation >= ?", "mercredi", "17/12/24"));
	}

	@Test
	public void erreursOracle() {
		String[][] cas = { { "insert into am_provenance values (1, 'Mail')", "ORA-00001:" }, { "delete from am_fiche where numfiche = 1", "ORA-02292:" },
				{ "insert into am_provenance values (2, null)", "ORA-01400:" }, { "update am_provenance set libprovenance = 'Telephone!!' where idprovenance = 1", "ORA-01401:" } };
		for (String[] c : cas) {
			try {
				con.createStatement().executeUpdate(c[0]);
				throw new AssertionError(c[0]);
			} catch (SQLException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith(c[1]) && e.getCause() instanceof SQLException);
			}
		}
	}

	@Test
	public void scriptsUneFoisParBase() throws SQLException {
		assertEquals("1;", lignes("select count(*) from am_provenance"));
		Connection autre = DriverManager.getConnection("jdbc:oracle:stub:mem:essai2;SCRIPTS=/sql/essai.sql", "sa", "");
		autre.createStatement().execute("delete from am_ficheserv");
		assertEquals("4;", lignes("select count(*) from am_fiche f, am_ficheserv s where f.numfiche = s.numfiche(+)"));
		assertEquals("1;", lignes("select seq_num_message.nextval from dual"));
		DriverManager.getConnection(URL, "sa", "").close();
		assertEquals("2;", lignes("select seq_num_message.nextval from dual"));
	}
}
