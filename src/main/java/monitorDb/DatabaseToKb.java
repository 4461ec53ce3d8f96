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

public class DatabaseToKb extends Database {
	/**
	 * This class extends the "database" class making a mapping between a
	 * db concrete concept and a db role. In other words, this class models
	 * the mapping between a database with the concrete domain and the roles.
	 */
	private KnowledgeBase kb;

	public DatabaseToKb(String propFile) throws Exception {
		super(propFile);
	}

	/**
	 * This implicitly runs Database(), which loads "monitorMyDb.properties".
	 */
	public DatabaseToKb() throws Exception {
	}

	public DatabaseToKb(String propFile, KnowledgeBase kb) throws Exception {
		this(propFile);
		this.kb = kb;
	}

	/**
	 * The query's first column names the line, and each further column's name must parse as a
	 * double, or NumberFormatException is thrown. The individual is the lowercased line name plus
	 * the column name: row "L1" with column "3.5" gives "l13.5".
	 */
	public synchronized void setABox(String query, Role r, ConcreteConcept tc)
			throws SQLException {
		/**
		 * This metod performs the connection to the database table, populates A and R boxes.
		 * In fact it maps the datatype property with the object property value fuzzyfing it.
		 * In addition it make an instance of the set of crisp elements and maps role values with datatype property values.
		 * @param query
		 * @param r
		 * @param tc
		 * @throws SQLException
		 */

		con = DriverManager.getConnection(url, user, "");
		stm = con.createStatement();
		Concept c = tc.toConcept();
		String s, name;
		double d, val;

		rs = stm.executeQuery(query);
		rsmt = rs.getMetaData();
		int l = rsmt.getColumnCount();

		while (rs.next()) {
			name = rs.getString(rsmt.getColumnName(1));
			// The event takes the name in its original case; only the individual names are
			// lowercased.
			ULineEvent ul = new ULineEvent(name, getKb());
			// A null first column makes toLowerCase throw.
			name = name.toLowerCase();
			for (int k = 2; k <= l; k++) {
				s = rsmt.getColumnName(k);
				// JDBC returns 0 for SQL NULL, so a missing cell is fuzzified as 0.
				d = rs.getDouble(s);
				Individual ind = new EventInd(name + s, ul, Double
						.parseDouble(s), getKb());
				// Role membership is crisp. Only the concept degree comes from tc.qvalue.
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
	 * The layout is the same as above, but there is no role: each individual gets a degree in both
	 * concepts from the same concrete value.
	 */
	public synchronized void setABox(String query, ConcreteConcept tc1,
			ConcreteConcept tc2) throws SQLException {
		/**
		 * This metod performs the connection to the database table and fuzzifies each
		 * concrete value into two concepts, one for each concrete concept given.
		 * @param query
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

		rs = stm.executeQuery(query);
		rsmt = rs.getMetaData();
		int l = rsmt.getColumnCount();

		while (rs.next()) {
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
