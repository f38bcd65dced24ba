/*
 * Stand-in for the Oracle database, SQL side: rewrites the Oracle SQL of the application into SQL
 * that H2 (MODE=Oracle) runs, and only what H2 cannot run: (+) outer joins, CONNECT BY
 * hierarchies, to_char(d,'day'|'d') and to_date(x) under a French session, integer literal
 * divisions and 'DD/MM/RR' literals compared with dates.
 */
package stubs.oracle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlRewriter {

	private static final Pattern JETON = Pattern.compile("\\s+|--[^\\n]*|/\\*.*?\\*/|'(?:[^']|'')*'|\"[^\"]*\"|[\\w$#.]+|<=|>=|<>|!=|\\|\\||.", Pattern.DOTALL);

	private static final Pattern DATE = Pattern.compile("'\\d\\d/\\d\\d/\\d\\d(\\d\\d)?'");

	private static final Pattern STRUCTURE = Pattern.compile("\\(\\s*\\+\\s*\\)|\\bconnect\\s+by\\b");

	/** Mots clés des clauses d'un SELECT, chacun suivi des mots qui peuvent le suivre. */
	private static final String[] CLAUSES = { "from", "", "where", "", "start", ",with,", "connect", ",by,", "group", ",by,", "having", "", "order", ",by,siblings,", "for", ",update," };

	/** Requêtes récursives (WITH RECURSIVE) tirées des CONNECT BY, placées en tête. */
	private final List<String> ctes = new ArrayList<String>();

	/**
	 * Réécrit une instruction Oracle pour H2. Les ? deviennent ?1, ?2... dès que des morceaux de
	 * l'instruction changent de place, l'ordre des paramètres JDBC reste donc celui du texte donné.
	 */
	public static String rewrite(String sql) {
		String bas = sql.toLowerCase();
		boolean structure = STRUCTURE.matcher(bas).find();
		if (!structure && !bas.contains("to_char") && !bas.contains("to_date") && !bas.contains("/")) {
			return sql;
		}
		List<String> jetons = new ArrayList<String>();
		Matcher m = JETON.matcher(sql);
		int n = 0;
		while (m.find()) {
			jetons.add(structure && m.group().equals("?") ? "?" + ++n : m.group());
		}
		SqlRewriter r = new SqlRewriter();
		List<Object> arbre = arbre(jetons.iterator());
		r.niveau(arbre);
		fonctions(arbre);
		String resultat = texte(arbre);
		return r.ctes.isEmpty() ? resultat : "with recursive " + String.join(", ", r.ctes) + " " + resultat;
	}

	/** Arbre des jetons : chaque parenthèse devient une liste (sans les parenthèses). */
	private static List<Object> arbre(java.util.Iterator<String> it) {
		List<Object> l = new ArrayList<Object>();
		while (it.hasNext()) {
			String j = it.next();
			if (j.equals(")")) {
				break;
			}
			l.add(j.equals("(") ? arbre(it) : j);
		}
		return l;
	}

	private static String texte(List<?> l) {
		StringBuilder sb = new StringBuilder();
		for (Object o : l) {
			sb.append(o instanceof List ? "(" + texte((List<?>) o) + ")" : o);
		}
		return sb.toString();
	}

	private static boolean mot(Object o, String m) {
		return o instanceof String && ((String) o).equalsIgnoreCase(m);
	}

	private static boolean blanc(Object o) {
		return o instanceof String && (((String) o).trim().isEmpty() || ((String) o).startsWith("--") || ((String) o).startsWith("/*"));
	}

	private static List<Object> pleins(List<Object> l) {
		List<Object> p = new ArrayList<Object>();
		for (Object o : l) {
			if (!blanc(o)) {
				p.add(o);
			}
		}
		return p;
	}

	/** Vrai pour le groupe (+). */
	private static boolean plus(Object o) {
		return o instanceof List && texte((List<?>) o).trim().equals("+");
	}

	private static boolean contientPlus(List<Object> l) {
		for (Object o : l) {
			if (plus(o) || o instanceof List && contientPlus((List<Object>) o)) {
				return true;
			}
		}
		return false;
	}

	private static int suivant(List<Object> l, int i) {
		do {
			i++;
		} while (i < l.size() && blanc(l.get(i)));
		return i;
	}

	/** Découpe au niveau 0 sur un séparateur (",", "and" hors BETWEEN, "=" ...). */
	private static List<List<Object>> decouper(List<Object> l, String sep) {
		List<List<Object>> parts = new ArrayList<List<Object>>();
		List<Object> p = new ArrayList<Object>();
		int between = 0;
		for (Object o : l) {
			if (mot(o, "between")) {
				between++;
			}
			if (mot(o, sep) && !(sep.equals("and") && between-- > 0)) {
				parts.add(p);
				p = new ArrayList<Object>();
			} else {
				p.add(o);
			}
		}
		parts.add(p);
		return parts;
	}

	/** Conditions reliées par AND, en ouvrant les parenthèses qui ne font que regrouper des (+). */
	private static List<List<Object>> conjonctions(List<Object> l) {
		List<List<Object>> c = new ArrayList<List<Object>>();
		for (List<Object> p : decouper(l, "and")) {
			List<Object> s = pleins(p);
			if (s.size() == 1 && s.get(0) instanceof List && contientPlus((List<Object>) s.get(0)) && decouper((List<Object>) s.get(0), "or").size() == 1) {
				c.addAll(conjonctions((List<Object>) s.get(0)));
			} else if (!s.isEmpty()) {
				c.add(p);
			}
		}
		return c;
	}

	private static void joindre(List<Object> dest, List<List<Object>> parts, String sep) {
		for (int i = 0; i < parts.size(); i++) {
			dest.add(i == 0 ? " " : sep);
			dest.addAll(parts.get(i));
		}
		dest.add(" ");
	}

	/** Alias d'un élément du FROM : le dernier mot, sans le schéma. */
	private static String alias(List<Object> element) {
		List<Object> s = pleins(element);
		Object o = s.get(s.size() - 1);
		String a = o instanceof String ? (String) o : "";
		return a.substring(a.lastIndexOf('.') + 1).toLowerCase();
	}

	/** Relève les alias cités (refs) et celui que marque (+) (opt[0]), puis ôte les (+). */
	private static void analyser(List<Object> l, Set<String> alias, Set<String> refs, String[] opt) {
		String prefixe = null;
		for (int i = 0; i < l.size(); i++) {
			Object o = l.get(i);
			if (plus(o)) {
				opt[0] = prefixe;
				l.remove(i--);
			} else if (o instanceof List) {
				analyser((List<Object>) o, alias, refs, opt);
			} else if (!blanc(o)) {
				String s = ((String) o).toLowerCase();
				prefixe = s.indexOf('.') > 0 ? s.substring(0, s.indexOf('.')) : null;
				if (alias.contains(prefixe)) {
					refs.add(prefixe);
				}
			}
		}
	}

	/** Positions des clauses de niveau 0 d'une requête (mots clés de CLAUSES) ; une clause absente n'y figure pas. */
	private static Map<String, Integer> clauses(List<Object> b) {
		Map<String, Integer> c = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < b.size(); i++) {
			for (int k = 0; k < CLAUSES.length; k += 2) {
				int j = suivant(b, i);
				if (mot(b.get(i), CLAUSES[k]) && !c.containsKey(CLAUSES[k]) && (CLAUSES[k + 1].isEmpty() || j < b.size() && CLAUSES[k + 1].contains("," + String.valueOf(b.get(j)).toLowerCase() + ","))) {
					c.put(CLAUSES[k], i);
				}
			}
		}
		return c;
	}

	/** Fin de la clause qui commence en i : début de la clause suivante ou fin de requête. */
	private static int fin(Map<String, Integer> c, int i, int taille) {
		int f = taille;
		for (int p : c.values()) {
			if (p > i && p < f) {
				f = p;
			}
		}
		return f;
	}

	private static List<Object> region(List<Object> b, Map<String, Integer> c, String k, int saut) {
		Integer i = c.get(k);
		return i == null ? new ArrayList<Object>() : new ArrayList<Object>(b.subList(i + saut, fin(c, i, b.size())));
	}

	/** Traite un niveau : d'abord les sous-requêtes, puis chaque SELECT d'une union. */
	private void niveau(List<Object> l) {
		for (Object o : l) {
			if (o instanceof List) {
				niveau((List<Object>) o);
			}
		}
		int debut = 0;
		while (debut < l.size() && !mot(l.get(debut), "select")) {
			debut++;
		}
		if (debut == l.size()) {
			return;
		}
		List<List<Object>> branches = new ArrayList<List<Object>>();
		List<Object> seps = new ArrayList<Object>();
		List<Object> b = new ArrayList<Object>();
		for (int i = debut; i < l.size(); i++) {
			Object o = l.get(i);
			if (mot(o, "union") || mot(o, "intersect") || mot(o, "minus") || mot(o, "except")) {
				branches.add(b);
				b = new ArrayList<Object>();
				int j = suivant(l, i);
				seps.add(" " + o + (j < l.size() && mot(l.get(j), "all") ? " all " : " "));
				i = j < l.size() && mot(l.get(j), "all") ? j : i;
			} else {
				b.add(o);
			}
		}
		branches.add(b);
		List<Object> nouveau = new ArrayList<Object>(l.subList(0, debut));
		for (int i = 0; i < branches.size(); i++) {
			nouveau.addAll(hierarchie(jointures(branches.get(i)), branches.size() == 1));
			if (i < seps.size()) {
				nouveau.add(seps.get(i));
			}
		}
		l.clear();
		l.addAll(nouveau);
	}

	/** FROM a x, b y WHERE x.c = y.c(+) ... devient FROM a x LEFT OUTER JOIN b y ON x.c = y.c WHERE ... */
	private static List<Object> jointures(List<Object> b) {
		Map<String, Integer> c = clauses(b);
		List<Object> where = region(b, c, "where", 1);
		if (!c.containsKey("from") || !contientPlus(where)) {
			return b;
		}
		List<List<Object>> elements = decouper(region(b, c, "from", 1), ",");
		Map<String, List<Object>> tables = new LinkedHashMap<String, List<Object>>();
		for (List<Object> e : elements) {
			tables.put(alias(e), e);
		}
		List<List<Object>> conds = conjonctions(where);
		String[] opts = new String[conds.size()];
		Map<String, Set<String>> deps = new LinkedHashMap<String, Set<String>>();
		for (int i = 0; i < conds.size(); i++) {
			Set<String> refs = new HashSet<String>();
			String[] opt = new String[1];
			analyser(conds.get(i), tables.keySet(), refs, opt);
			if (opt[0] != null) {
				refs.remove(opt[0]);
				opts[i] = opt[0];
				if (!deps.containsKey(opt[0])) {
					deps.put(opt[0], new HashSet<String>());
				}
				deps.get(opt[0]).addAll(refs);
			}
		}
		// Une table marquée (+) sans lien avec une autre table du FROM reste une table ordinaire.
		Map<String, List<List<Object>>> on = new LinkedHashMap<String, List<List<Object>>>();
		List<List<Object>> restent = new ArrayList<List<Object>>();
		for (int i = 0; i < conds.size(); i++) {
			if (opts[i] != null && !deps.get(opts[i]).isEmpty()) {
				if (!on.containsKey(opts[i])) {
					on.put(opts[i], new ArrayList<List<Object>>());
				}
				on.get(opts[i]).add(conds.get(i));
			} else {
				restent.add(conds.get(i));
			}
		}
		List<Object> from = new ArrayList<Object>();
		Set<String> placees = new HashSet<String>();
		for (Map.Entry<String, List<Object>> t : tables.entrySet()) {
			if (on.containsKey(t.getKey())) {
				continue;
			}
			if (!placees.isEmpty()) {
				from.add(" cross join ");
			}
			from.addAll(t.getValue());
			placees.add(t.getKey());
			for (boolean ajout = true; ajout;) {
				ajout = false;
				for (String o : on.keySet()) {
					if (!placees.contains(o) && placees.containsAll(deps.get(o))) {
						from.add(" left outer join ");
						from.addAll(tables.get(o));
						from.add(" on ");
						joindre(from, on.get(o), " and ");
						placees.add(o);
						ajout = true;
					}
				}
			}
		}
		if (!placees.containsAll(on.keySet())) {
			return b;
		}
		List<Object> r = new ArrayList<Object>(b.subList(0, c.get("from") + 1));
		r.addAll(from);
		if (!restent.isEmpty()) {
			r.add(" where");
			joindre(r, restent, " and ");
		}
		r.addAll(b.subList(fin(c, c.get("where"), b.size()), b.size()));
		return r;
	}

	/**
	 * SELECT ... START WITH s CONNECT BY PRIOR x = y [ORDER SIBLINGS BY k] : une requête récursive
	 * parcourt la hiérarchie depuis chaque ligne de la jointure du FROM (identifiants _ROWID_ de la
	 * racine et de la ligne, niveau, chemin de tri) ; la requête garde les racines qui vérifient s
	 * et filtre ensuite par les autres conditions du WHERE, comme Oracle. LEVEL devient le niveau.
	 * Les paramètres restent hors de la requête récursive (H2 2.2 ne les y lie pas) et dans leur
	 * ordre.
	 */
	private List<Object> hierarchie(List<Object> b, boolean seule) {
		Map<String, Integer> c = clauses(b);
		if (!c.containsKey("connect") || !c.containsKey("from")) {
			return b;
		}
		String n = "cb" + (ctes.size() + 1);
		List<List<Object>> elements = decouper(region(b, c, "from", 1), ",");
		Set<String> alias = new HashSet<String>();
		String rowids = "";
		String racines = "";
		String egalites = "";
		String colonnes = "";
		for (int i = 0; i < elements.size(); i++) {
			String a = alias(elements.get(i));
			alias.add(a);
			rowids += (i == 0 ? "" : ", ") + a + "._rowid_";
			racines += (i == 0 ? "" : ", ") + n + ".cb_s" + i;
			egalites += (i == 0 ? "" : " and ") + a + "._rowid_ = " + n + ".cb_r" + i;
			colonnes += "cb_s" + i + ", cb_r" + i + ", ";
		}
		String joints = "";
		for (List<Object> cond : conjonctions(region(b, c, "where", 1))) {
			Set<String> refs = new HashSet<String>();
			analyser(new ArrayList<Object>(cond), alias, refs, new String[1]);
			joints += refs.size() > 1 ? texte(cond) + " and " : "";
		}
		List<List<Object>> cote = decouper(region(b, c, "connect", 3), "=");
		int p = contientMot(cote.get(0), "prior") ? 0 : 1;
		cote.get(p).remove(indexMot(cote.get(p), "prior"));
		String x = texte(cote.get(p));
		String y = texte(cote.get(1 - p));
		String cle = "";
		List<Object> ordre = region(b, c, "order", 1);
		boolean soeurs = contientMot(ordre, "siblings");
		for (List<Object> k : soeurs ? decouper(ordre.subList(indexMot(ordre, "by") + 1, ordre.size()), ",") : new ArrayList<List<Object>>()) {
			cle += (cle.isEmpty() ? "" : " || ") + "nvl(lpad(cast(" + texte(k) + " as varchar), 20, '0'), lpad('~', 20, '~'))";
		}
		cle = soeurs ? cle : "lpad(cast(" + rowids.split(",")[0] + " as varchar), 20, '0')";
		String from = texte(region(b, c, "from", 1));
		ctes.add(n + "(" + colonnes + "cb_k, cb_niveau, cb_chemin) as (select " + entrelacer(rowids, rowids) + ", " + x + ", 1, cast(" + cle + " as varchar(4000)) from "
				+ from + " where " + joints + "1=1 union all select " + entrelacer(racines, rowids) + ", " + x + ", " + n + ".cb_niveau + 1, " + n + ".cb_chemin || " + cle
				+ " from " + from + ", " + n + " where " + joints + y + " = " + n + ".cb_k)");
		List<Object> r = new ArrayList<Object>(b.subList(0, c.get("from") + 1));
		r.addAll(region(b, c, "from", 1));
		r.add(", " + n + " where " + egalites + " ");
		if (c.containsKey("where")) {
			r.add("and (");
			r.addAll(region(b, c, "where", 1));
			r.add(") ");
		}
		if (c.containsKey("start")) {
			r.add("and (" + racines + ") in (select " + rowids + " from " + from + " where " + joints + "(");
			r.addAll(region(b, c, "start", 3));
			r.add(")) ");
		}
		r.addAll(region(b, c, "group", 0));
		r.addAll(region(b, c, "having", 0));
		if (!soeurs && c.containsKey("order")) {
			r.addAll(region(b, c, "order", 0));
		} else if (seule) {
			r.add(" order by " + n + ".cb_chemin");
		}
		for (int i = 0; i < r.size(); i++) {
			if (mot(r.get(i), "level")) {
				r.set(i, n + ".cb_niveau");
			}
		}
		return r;
	}

	/** "a, b" et "c, d" donnent "a, c, b, d" : colonnes racine et ligne de chaque table. */
	private static String entrelacer(String racines, String lignes) {
		String[] s = racines.split(", ");
		String[] l = lignes.split(", ");
		String e = "";
		for (int i = 0; i < s.length; i++) {
			e += (i == 0 ? "" : ", ") + s[i] + ", " + l[i];
		}
		return e;
	}

	private static int indexMot(List<Object> l, String m) {
		for (int i = 0; i < l.size(); i++) {
			if (mot(l.get(i), m)) {
				return i;
			}
		}
		return -1;
	}

	private static boolean contientMot(List<Object> l, String m) {
		return indexMot(l, m) >= 0;
	}

	/**
	 * Fonctions d'une session française : to_char(d,'day') et to_char(d,'d') (lundi = 1) passent
	 * par ORA_JOUR et ORA_NUMJOUR, to_date(x) sans masque par ORA_TO_DATE (DD/MM/RR). 1/48 se
	 * calcule en décimal et un littéral 'DD/MM/RR' comparé devient une date, sauf face à un
	 * to_char(...) : texte comparé à un texte.
	 */
	private static void fonctions(List<Object> l) {
		for (int i = 0; i < l.size(); i++) {
			Object o = l.get(i);
			int j = suivant(l, i);
			Object s = j < l.size() ? l.get(j) : null;
			if (o instanceof List) {
				fonctions((List<Object>) o);
			} else if (s instanceof List && (mot(o, "to_char") || mot(o, "to_date"))) {
				List<List<Object>> args = decouper((List<Object>) s, ",");
				String format = args.size() == 2 ? texte(args.get(1)).trim() : "";
				if (mot(o, "to_date") && args.size() == 1) {
					l.set(i, "ORA_TO_DATE");
				} else if (mot(o, "to_char") && format.equalsIgnoreCase("'day'")) {
					l.set(i, "ORA_JOUR");
				} else if (mot(o, "to_char") && format.equalsIgnoreCase("'d'")) {
					l.set(i, "ORA_NUMJOUR");
					l.set(j, args.get(0));
				}
			} else if (String.valueOf(o).matches("\\d+") && "/".equals(s) && suivant(l, j) < l.size() && String.valueOf(l.get(suivant(l, j))).matches("\\d+")) {
				l.set(i, o + ".0");
			} else if (o instanceof String && DATE.matcher((String) o).matches() && (comparaison(l, i, -1) || comparaison(l, i, 1))) {
				l.set(i, "to_date(" + o + ", 'DD/MM/" + (((String) o).length() == 10 ? "RR')" : "YYYY')"));
			}
		}
	}

	/**
	 * Vrai si le jeton voisin de i (avant : sens -1, après : 1) est un opérateur de comparaison
	 * (un "and" après i n'en est pas un) dont l'autre membre n'est pas un texte to_char(...).
	 */
	private static boolean comparaison(List<Object> l, int i, int sens) {
		i = voisin(l, i, sens);
		int a = voisin(l, i, sens);
		int f = sens < 0 && a >= 0 && l.get(a) instanceof List ? voisin(l, a, sens) : a;
		return i >= 0 && i < l.size() && l.get(i) instanceof String
				&& ((String) l.get(i)).toLowerCase().matches(sens < 0 ? "=|<|>|<=|>=|<>|!=|between|and" : "=|<|>|<=|>=|<>|!=|between")
				&& !(f >= 0 && f < l.size() && mot(l.get(f), "to_char"));
	}

	/** Premier jeton non blanc avant (sens -1) ou après (sens 1) i, hors de la liste au bout. */
	private static int voisin(List<Object> l, int i, int sens) {
		do {
			i += sens;
		} while (i >= 0 && i < l.size() && blanc(l.get(i)));
		return i;
	}
}
