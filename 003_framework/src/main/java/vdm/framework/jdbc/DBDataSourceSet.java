/*
 * Registry of DataSources keyed by name, where adding an existing name replaces the earlier
 * source.
 */
package vdm.framework.jdbc;

import java.util.Hashtable;

import javax.sql.DataSource;

public class DBDataSourceSet {

    private Hashtable dataSources = new Hashtable();

    public void addDataSource(DataSource ds, String nom) {
        dataSources.put(nom, ds);
    }

    public DataSource getDataSource(String nom) {
        return (DataSource) dataSources.get(nom);
    }

}
