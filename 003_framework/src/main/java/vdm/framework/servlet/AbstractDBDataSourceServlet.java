/*
 * At servlet start-up, registers each JNDI DataSource named in the comma-separated init parameter
 * dbDataSourceSet into a DBDataSourceSet that subclasses reach through the protected field.
 */
package vdm.framework.servlet;

import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.sql.DataSource;

import vdm.framework.jdbc.DBDataSourceSet;

public abstract class AbstractDBDataSourceServlet extends AbstractServlet {
    protected DBDataSourceSet dbDataSourceSet;

    public void init(ServletConfig s) throws ServletException {
        super.init(s);
        // Initialisation des datasources
        dbDataSourceSet = new DBDataSourceSet();
        String names = (String) (s.getInitParameter("dbDataSourceSet"));
        // Tokens are not trimmed, so "a, b" looks up " b"; a missing parameter leaves names null
        // and the tokenizer constructor throws.
        StringTokenizer stk = new StringTokenizer(names, ",");
        while (stk.hasMoreTokens()) {
            String name = stk.nextToken();
            trace("--> INIT DATASOURCE : " + name);

            try {
                Context initContext = new InitialContext();
                Context envContext = (Context) initContext.lookup("java:comp/env");
                dbDataSourceSet.addDataSource((DataSource) envContext.lookup(name), name);
            } catch (Exception ex) {
                // One failed lookup stops init, so the servlet is not put in service.
                throw new ServletException("INIT DATASOURCE : " + name, ex);
            }
        }
    }
}
