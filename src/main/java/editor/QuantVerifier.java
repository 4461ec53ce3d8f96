package editor;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

/**
 * Checks that a number field of a QuantifierDialog holds a number; otherwise it warns and keeps
 * the focus in the field.
 */
public class QuantVerifier extends InputVerifier {

	QuantifierDialog qd;

	public QuantVerifier(QuantifierDialog qd) {
		super();
		this.qd = qd;
	}

	@Override
	public boolean verify(JComponent input) {
		try {
			Double.valueOf(((JTextComponent) input).getText());
			return true;
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(qd, " a number, please! ", "WARNING", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
}
