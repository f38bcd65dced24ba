/*
 * Stand-in for the Oracle JDBC driver and database (Oracle can't be had here): URLs
 * jdbc:oracle:stub:<h2 part>[;SCRIPTS=<res1>,<res2>...] open an embedded H2 database in Oracle
 * mode. Every SQL string goes through SqlRewriter, H2 errors come back with the ORA- code the
 * application reads, and the first opening of a database in the JVM registers the French
 * session functions and runs the scripts (classpath resources, else files); a file database
 * given scripts starts empty there (its old files are deleted).
 */
package stubs.oracle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

import org.h2.tools.DeleteDbFiles;

public class OracleDriver implements Driver {

	private static final String PREFIXE = "jdbc:oracle:stub:";

	private static final String[] JOURS = { "lundi", "mardi", "mercredi", "jeudi", "vendredi", "samedi", "dimanche" };

	/** Bases déjà ouvertes dans la JVM (partie H2 avant le premier ';'). */
	private static final Set<String> OUVERTES = new HashSet<String>();

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String partie = url.substring(PREFIXE.length());
		String scripts = null;
		int i = partie.toUpperCase().indexOf(";SCRIPTS=");
		if (i >= 0) {
			int j = partie.indexOf(';', i + 1);
			scripts = partie.substring(i + 9, j < 0 ? partie.length() : j);
			partie = partie.substring(0, i) + (j < 0 ? "" : partie.substring(j));
		}
		String nom = partie.split(";")[0];
		if (scripts != null && !nom.startsWith("mem:") && !OUVERTES.contains(nom)) {
			File f = new File(nom);
			DeleteDbFiles.execute(f.getParent(), f.getName(), true);
		}
		Connection c = new org.h2.Driver().connect("jdbc:h2:" + partie + ";MODE=Oracle;DB_CLOSE_DELAY=-1;DEFAULT_NULL_ORDERING=HIGH", info);
		Connection oracle = (Connection) envelopper(c, Connection.class, null, null);
		synchronized (OUVERTES) {
			if (OUVERTES.add(nom)) {
				Statement st = oracle.createStatement();
				st.execute("create alias if not exists NEXT_DAY for \"stubs.oracle.OracleDriver.nextDay\"");
				st.execute("create alias if not exists ORA_JOUR for \"stubs.oracle.OracleDriver.jour\"");
				st.execute("create alias if not exists ORA_NUMJOUR for \"stubs.oracle.OracleDriver.numJour\"");
				st.execute("create alias if not exists ORA_TO_DATE for \"stubs.oracle.OracleDriver.toDate\"");
				for (String s : scripts == null ? new String[0] : scripts.split(",")) {
					executer(st, s.trim());
				}
				st.close();
			}
		}
		return oracle;
	}

	/** Exécute un script instruction par instruction : ';' en fin de ligne, lignes "--" sautées. */
	private static void executer(Statement st, String script) throws SQLException {
		try {
			InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(script.startsWith("/") ? script.substring(1) : script);
			BufferedReader r = new BufferedReader(new InputStreamReader(in != null ? in : new FileInputStream(script), "UTF-8"));
			StringBuilder sql = new StringBuilder();
			for (String ligne = r.readLine(); ligne != null; ligne = r.readLine()) {
				if (!ligne.trim().startsWith("--")) {
					sql.append(ligne).append('\n');
				}
				if (ligne.trim().endsWith(";")) {
					st.execute(sql.substring(0, sql.lastIndexOf(";")));
					sql.setLength(0);
				}
			}
			r.close();
		} catch (java.io.IOException e) {
			throw new SQLException("Script " + script + " illisible", e);
		}
	}

	/** Enveloppe une connexion ou une instruction H2 : SQL réécrit, erreurs traduites. */
	private static Object envelopper(final Object cible, Class<?> type, final Object connexion, final String requete) {
		return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
				String n = m.getName();
				String sql = requete;
				if (n.equals("equals")) {
					return proxy == args[0];
				}
				if (n.equals("getConnection") && connexion != null) {
					return connexion;
				}
				if (args != null && args[0] instanceof String && (n.startsWith("prepare") || n.startsWith("execute") || n.equals("addBatch"))) {
					sql = (String) args[0];
					args[0] = SqlRewriter.rewrite(sql);
				}
				// Une chaîne 'dd/MM/yy' comparée à une date est convertie par Oracle (NLS_DATE_FORMAT) ; 'dd/MM/yyyy' aussi, là
				// où H2 attend une date (pas dans to_date(?, ...) ni face à une colonne de texte).
				if (args != null && args.length == 2 && (n.equals("setString") || n.equals("setObject")) && (String.valueOf(args[1]).matches("\\d\\d/\\d\\d/\\d\\d")
						|| String.valueOf(args[1]).matches("\\d\\d/\\d\\d/\\d{4}") && ((PreparedStatement) cible).getParameterMetaData().getParameterType((Integer) args[0]) == Types.TIMESTAMP)
						&& requete.trim().toLowerCase().startsWith("select")) {
					m = PreparedStatement.class.getMethod("setTimestamp", int.class, Timestamp.class);
					args = new Object[] { args[0], toDate((String) args[1]) };
				}
				// Une date Oracle n'a pas de fraction de seconde : Oracle la tronque, H2 l'arrondirait.
				if (args != null && args.length == 2 && args[1] instanceof Timestamp && ((Timestamp) args[1]).getNanos() != 0) {
					Timestamp t = new Timestamp(((Timestamp) args[1]).getTime());
					t.setNanos(0);
					args[1] = t;
				}
				Object r;
				try {
					r = m.invoke(cible, args);
				} catch (InvocationTargetException e) {
					throw traduire(e.getCause(), sql);
				}
				Object c = connexion == null ? proxy : connexion;
				if (r instanceof CallableStatement) {
					return envelopper(r, CallableStatement.class, c, sql);
				} else if (r instanceof PreparedStatement) {
					return envelopper(r, PreparedStatement.class, c, sql);
				} else if (r instanceof Statement) {
					return envelopper(r, Statement.class, c, null);
				}
				return r;
			}
		});
	}

	/** Donne à une erreur H2 le code ORA- qu'Oracle aurait levé (vdm.allomairie.util.HibernateErreur). */
	private static Throwable traduire(Throwable t, String sql) {
		if (!(t instanceof SQLException)) {
			return t;
		}
		SQLException e = (SQLException) t;
		int code = e.getErrorCode();
		String ora = code == 23505 ? "ORA-00001: unique constraint violated"
				: code == 23503 ? "ORA-02292: integrity constraint violated - child record found"
				: code == 22001 ? "ORA-01401: inserted value too large for column"
				: code == 22003 || code == 22004 ? "ORA-01438: value larger than specified precision allowed for this column"
				: code == 22018 ? "ORA-01722: invalid number"
				: code == 23502 && sql != null && sql.trim().toLowerCase().startsWith("update") ? "ORA-01407: cannot update to NULL"
				: code == 23502 ? "ORA-01400: cannot insert NULL"
				: code == 50200 ? "ORA-00054: resource busy and acquire with NOWAIT specified"
				: null;
		return ora == null ? e : new SQLException(ora + " (" + e.getMessage() + ")", e.getSQLState(), Integer.parseInt(ora.substring(4, 9)), e);
	}

	/** to_char(d, 'day') d'une session française : nom complété à 8 caractères, casse du masque. */
	public static String jour(Timestamp d, String format) {
		if (d == null) {
			return null;
		}
		String j = String.format("%-8s", JOURS[numJour(d) - 1]);
		return format.equals("DAY") ? j.toUpperCase() : format.equals("Day") ? j.substring(0, 1).toUpperCase() + j.substring(1) : j;
	}

	/** to_char(d, 'd') en France : lundi = 1. */
	public static Integer numJour(Timestamp d) {
		return d == null ? null : d.toLocalDateTime().getDayOfWeek().getValue();
	}

	/** NEXT_DAY(d, jour) : le premier jour de ce nom (français, abrégé ou non) après d. */
	public static Timestamp nextDay(Timestamp d, String jour) throws SQLException {
		if (d == null || jour == null) {
			return null;
		}
		for (int i = 0; i < JOURS.length; i++) {
			if (JOURS[i].startsWith(jour.trim().toLowerCase())) {
				LocalDateTime t = d.toLocalDateTime();
				return Timestamp.valueOf(t.plusDays((i + 1 - t.getDayOfWeek().getValue() + 6) % 7 + 1));
			}
		}
		throw new SQLException("ORA-01846: not a valid day of the week");
	}

	/** to_date(x) sans masque : format de session DD/MM/RR ; une date garde le seul jour. */
	public static Timestamp toDate(String s) {
		if (s == null) {
			return null;
		}
		if (s.matches("\\d{4}-.*")) {
			return Timestamp.valueOf(s.substring(0, 10) + " 00:00:00");
		}
		String[] p = s.trim().split("/");
		int a = Integer.parseInt(p[2]);
		return Timestamp.valueOf(LocalDate.of(p[2].length() > 2 ? a : a < 50 ? 2000 + a : 1900 + a, Integer.parseInt(p[1]), Integer.parseInt(p[0])).atStartOfDay());
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIXE);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
