<%@ page pageEncoding="UTF-8" import="java.util.*,vdm.allomairie.metier.*,vdm.allomairie.util.*" %>
<%-- Fonctions communes des pages d'agenda : textes, dates, créneaux et listes des éléments d'un agenda. --%>
<script type="text/javascript" src="<%= request.getContextPath() %>/js/agenda.js"></script>
<%!
	/** Texte vide pour null. */
	static String t(Object o) {
		return o == null ? "" : o.toString();
	}

	/** Date au format donné, vide pour null. */
	static String d(Date date, String format) {
		return date == null ? "" : vdm.framework.date.DateFormater.getDateTime(date, format);
	}

	/** Date et heures d'un créneau : "dd/MM/yyyy HH:mm-HH:mm". */
	static String creneau(AgendaParamNb c) {
		return d(c.getDtRdv(), "dd/MM/yyyy") + " " + d(c.getHeureDeb(), "HH:mm") + "-" + d(c.getHeureFin(), "HH:mm");
	}

	/** Listes ELEMENTi des éléments d'un agenda : toutes les valeurs (00) ou une valeur (idParam-idValeur). */
	static String elements(Vector v, Vector selection) {
		StringBuffer s = new StringBuffer();
		for (int i = 0; v != null && i < v.size(); i++) {
			AgendaParam p = (AgendaParam) v.get(i);
			s.append(p.getLibAgendaParam()).append(" : <select name=\"ELEMENT").append(i).append("\"><option value=\"00\">Tous</option>");
			Iterator it = p.getValeurs().iterator();
			while (it.hasNext()) {
				AgendaParamValeur a = (AgendaParamValeur) it.next();
				String id = p.getIdAgendaParam() + "-" + a.getId().getIdAgendaParamValeur();
				s.append("<option value=\"").append(id).append(selection != null && selection.contains(id) ? "\" selected>" : "\">")
					.append(a.getLibAgendaParamValeur()).append("</option>");
			}
			s.append("</select> ");
		}
		return s.toString();
	}
%>
