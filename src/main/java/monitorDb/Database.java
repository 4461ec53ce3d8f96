package monitorDb;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

public class Database {
	/**
	 * This class models a database and the properties associated to a
	 * database such as: url, driver, username. In addition the class will
	 * provide metods for retrieving, updating and deleting tuples from the
	 * database.
	 */
	protected String url;
                protected String driver;
	protected String user;
	protected Properties prop;
	protected Connection con;
	protected Statement stm;
	protected ResultSet rs;
	protected ResultSetMetaData rsmt;

	public Database(String propFile) throws Exception {
		/**
		 * This constructor load the file containing the properties about the
		 * database to be connected to and it loads the JDBC driver
		 * @param propFile the database properties file path.
		 */
                if (propFile == null) propFile = "monitorDb.properties";
                connect(propFile);
	}
        
        public Database() throws Exception {
                        String propFile = "monitorMyDb.properties"; 
                        connect(propFile);
         }
        
         public void connect(String propFile) throws FileNotFoundException,
         IOException, InstantiationException, IllegalAccessException,
         ClassNotFoundException, SQLException {
        	/**
        	 * @param propFile the database properties file path.
        	 */

		prop = new Properties();

        	// The path is resolved against the working directory; a missing file throws
        	// FileNotFoundException.
        	try (FileInputStream in = new FileInputStream(propFile)) {
        		prop.load(in);
        	}
		driver = prop.getProperty("jdbc.driver");
		url = prop.getProperty("jdbc.url");
   		// Only the username has a default (empty); "jdbc.driver" and "jdbc.url" must be present.
   		user = prop.getProperty("jdbc.username","");

		// Loading the driver class lets DriverManager resolve the url in later getConnection
		// calls.
		Class.forName(driver).newInstance();
	}


	/**
	 * Each call opens and closes its own connection. The lock keeps concurrent calls from
	 * overwriting the shared con, stm and rs fields.
	 */
	public synchronized Vector<String> getTable(String query)throws SQLException {
		/**
		 * This metod provides the connection to the database, executes the
		 * query passed as argument and puts the results of the query into
		 * a vector object.
		 * @param query
		 * @return the vector containing the results of the query.
		 * @throws SQLException
		 */
		con = DriverManager.getConnection(url, user, "");
		stm = con.createStatement();

		String s;
		int l;
		Vector<String> v = new Vector<String>();
		rs = stm.executeQuery(query);
		rsmt = rs.getMetaData();
		l = rsmt.getColumnCount();
		// Element 0 is always the header row, built from the column names with two leading spaces
		// each. For example, columns id and name give "  id  name".
		s = new String();
		for (int k = 1; k <= l; k++)
			s += "  " + rsmt.getColumnName(k);
		v.addElement(s);

		while (rs.next()) {
			s = "";
			for (int k = 1; k <= l; k++) {
				// An SQL NULL is concatenated as the text "null".
				s += "  " + rs.getString(k);
			}
			v.addElement(s);
		}
		rs.close();
		stm.close();
		con.close();
		return v;
	}

	public synchronized boolean updTable(String query)throws SQLException {
		/**
		 * This metod provides the connection to the database, executes the
		 * query passed as argument and makes the changes to the database.
		 * @param query
		 * @return true if at least one row was affected.
		 * @throws SQLException
		 */
		con = DriverManager.getConnection(url, user, "");
		stm = con.createStatement();
		// Statements that report zero affected rows, such as DDL, return false.
		boolean b = stm.executeUpdate(query) >= 1;
		stm.close();
		con.commit();
		con.close();
		return b;

	}

	public synchronized boolean isEmptyTable(Vector<String> v) {
		/**
		 * This metod investigates if a table read by getTable has no rows.
		 * @param v
		 * @return true if the vector holds only the header row.
		 */

		int l = v.size();
		// This relies on getTable's header row: size 1 means no data rows, and an empty vector
		// counts as not empty.
		if (l == 1) {
			return true;
                }
		return false;
        }

	public synchronized boolean delTuple(String tabella, String chiave,String value)throws SQLException {
		/**
		 * This metod provides the connection to the database, executes the
		 * delete query and deletes row(s) from the database.
		 * @param tabella the table name.
		 * @param chiave the column name.
		 * @param value the value of the column name that have to be deleted.
		 * @return true if at least one row was deleted.
		 * @throws SQLException
		 */

		String query;
		// quotes in the value are doubled so it stays a single SQL literal
		String escaped = value == null ? null : value.replace("'", "''");
		// Table and column names are inserted as given, so they must be plain identifiers. A null
		// value becomes the literal 'null'.
		query = "delete from " + tabella + " where " + chiave + " = '"
				+ escaped + "'";
		return updTable(query);
	}

}
