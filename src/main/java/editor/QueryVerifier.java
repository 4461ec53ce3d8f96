/*
 * Checks the selections in a QueryDialog before a query is accepted. Each combo box's text is
 * trimmed and compared with "...", which counts as nothing chosen, and each rejection that warns
 * shows an error dialog. verify(JComponent) is the Swing focus hook and checks only the concepts,
 * while verify() applies the full rules for the operator or role query that jCheckBox1 selects.
 */
package editor;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class QueryVerifier extends InputVerifier {

	QueryDialog qd;
	
	/**
	 * Keeps the dialog so every check reads its current selections.
	 */
	public QueryVerifier(QueryDialog qd) {
		super();
		this.qd=qd;
	}

	@Override
	public boolean verify(JComponent input) {
		// With jCheckBox1 cleared all input passes; a subsNext operator (any case) needs only the
		// second concept set.
		if (qd.jCheckBox1.isSelected()  ) { // QUERY
			
			String c0=qd.concComboBox1.getSelectedItem().toString().trim();
			String op=qd.opComboBox.getSelectedItem().toString().trim();
			String c1=qd.concComboBox2.getSelectedItem().toString().trim();

			if(op.equalsIgnoreCase("subsNext") && !c1.equalsIgnoreCase("..."))
				return true;
			else if ( c0.equalsIgnoreCase("...") || c1.equalsIgnoreCase("...")  ) {
				JOptionPane.showMessageDialog(null, "Set the concepts  , please! ", "WARNING", JOptionPane.ERROR_MESSAGE);
				return false;
				}
		} 

		return true;
	}
	
	/**
	 * Operators here match case-sensitively, and the operator branch takes concComboBox3 as the
	 * second concept.
	 */
	public boolean verify() {
		if (qd.jCheckBox1.isSelected()) { //OPQUERY
			
			String tq=qd.tquantComboBox1.getSelectedItem().toString().trim();
			String q=qd.quantComboBox1.getSelectedItem().toString().trim();
			String c0=qd.concComboBox1.getSelectedItem().toString().trim();
			String op=qd.opComboBox.getSelectedItem().toString().trim();
			String c1=qd.concComboBox3.getSelectedItem().toString().trim();
			
			// An unset second concept is rejected without showing the warning.
			if (c1.equals("..."))
				return false;
			
			// only these operator/component combinations are accepted
			if ((op.equals("Union")||op.equals("Intersection")) && !c0.equals("...") && q.equals("...") )
				return true;
			
			// Here the first concept and temporal quantifier must stay unset, e.g. Incr with c0
			// and tq both "..." passes.
			if( (op.equals("SubsNext") || op.equals("SubsPrev") || op.equals("Incr") || op.equals("Decr") || op.equals("Const")) && c0.equals("...") && tq.equals("...") )
				return true;
			
			if((op.equals("Until") || op.equals("Since")) && !c0.equals("...") && tq.equals("...") )
				return true;
			
			JOptionPane.showMessageDialog(null, "Check components, please! ", "WARNING", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		else { //ROLEQUERY
			
			String tq=qd.tquantComboBox.getSelectedItem().toString().trim();
			String q=qd.quantComboBox.getSelectedItem().toString().trim();
			String role=qd.roleComboBox.getSelectedItem().toString().trim();		
			String c1=qd.concComboBox2.getSelectedItem().toString().trim();
			
			// A role query needs the concept, the role and at least one quantifier.
			if(c1.equals("...") || role.equals("...") || (tq.equals("...") && q.equals("..."))) {  
				JOptionPane.showMessageDialog(null, "Check components, please! ", "WARNING", JOptionPane.ERROR_MESSAGE);
				return false;			
			}
		}
		
		return true;
	}
	
}
