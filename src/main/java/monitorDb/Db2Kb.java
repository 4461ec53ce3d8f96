package monitorDb;

import java.sql.DriverManager;
import java.sql.SQLException;

import reasoner.Concept;
import reasoner.ConcreteConcept;
import reasoner.EventInd;
import reasoner.Individual;
import reasoner.KnowledgeBase;
import reasoner.Role;
import reasoner.ULineEvent;

public class Db2Kb extends Database {
        /**
         * This class extends the "database" class making a mapping between a
         * db concrete concept and a db role. In other words, this class models
         * the mapping between a database with the concrete domain and the roles.
         */
	private KnowledgeBase kb;

	/**
	 * The other constructors follow the same pattern as in DatabaseToKb; the no-argument one loads
	 * "monitorMyDb.properties".
	 */
	public Db2Kb(String propFile) throws Exception {
		super(propFile);
	}

	public Db2Kb() throws Exception {
	}

	public Db2Kb(String propFile, KnowledgeBase kb) throws Exception {
		this(propFile);
		this.kb = kb;
	}

	/**
	 * This reads the whole table. Its first declared column must hold the line name, and every
	 * other column name must parse as a double.
	 */
	public synchronized void setABox(String tableName, Role r, ConcreteConcept tc)
			throws SQLException {
		/**
		 * This metod performs the connection to the database table, populates A and R boxes.
		 * In fact it maps the datatype property with the object property value fuzzyfing it.
		 * In addition it make an instance of the set of crisp elements and maps role values with datatype property values.
		 * @param tableName
		 * @param r
		 * @param tc
		 * @throws SQLException
		 */

		con = DriverManager.getConnection(url, user, "");
		stm = con.createStatement();
		Concept c = tc.toConcept();
		String s, name;
		double d, val;
		// tableName is concatenated as it stands, so it must be a plain table identifier.
		String query = "SELECT * FROM " + tableName;

		rs = stm.executeQuery(query);
		rsmt = rs.getMetaData();
		int l = rsmt.getColumnCount();

		while (rs.next()) {
			name = rs.getString(rsmt.getColumnName(1));
			ULineEvent ul = new ULineEvent(name, getKb());
			// Individual names use the lowercased row name plus the column name: row "L1" with
			// column "3.5" gives "l13.5".
			name = name.toLowerCase();
			for (int k = 2; k <= l; k++) {
				s = rsmt.getColumnName(k);
				// SQL NULL is read as 0 before fuzzification.
				d = rs.getDouble(s);
				Individual ind = new EventInd(name + s, ul, Double
						.parseDouble(s), getKb());
				// Role membership is fixed at degree 1.0, while the concept degree is fuzzified.
				r.add(ind, 1.0);
				val = tc.qvalue(d);
				c.add(ind, val);
			}
		}
		rs.close();
		stm.close();
		con.close();
	}

	/**
	 * Like the overload above, but with no role: each cell yields one individual with a degree in
	 * both concepts.
	 */
	public synchronized void setABox(String tableName, ConcreteConcept tc1,
			ConcreteConcept tc2) throws SQLException {
		/**
		 * This metod performs the connection to the database table and fuzzifies each
		 * concrete value into two concepts, one for each concrete concept given.
		 * @param tableName
		 * @param tc1
		 * @param tc2
		 * @throws SQLException
		 */
		con = DriverManager.getConnection(url, user, "");
		stm = con.createStatement();
		Concept c1 = tc1.toConcept();
		Concept c2 = tc2.toConcept();
		String s, name;
		double d, val1, val2;
		String query = "SELECT * FROM " + tableName;

		rs = stm.executeQuery(query);
		rsmt = rs.getMetaData();
		int l = rsmt.getColumnCount();

		while (rs.next()) {
			// A null name column makes toLowerCase throw.
			name = rs.getString(rsmt.getColumnName(1));
			ULineEvent ul = new ULineEvent(name, getKb());
			name = name.toLowerCase();
			for (int k = 2; k <= l; k++) {
				s = rsmt.getColumnName(k);
				d = rs.getDouble(s);
				Individual ind = new EventInd(name + s, ul, Double
						.parseDouble(s), getKb());
				val1 = tc1.qvalue(d);
				c1.add(ind, val1);
				val2 = tc2.qvalue(d);
				c2.add(ind, val2);
			}
		}
		rs.close();
		stm.close();
		con.close();
	}

	public KnowledgeBase getKb() {
		return kb;
	}

	public void setKb(KnowledgeBase kb) {
		this.kb = kb;
	}

}
