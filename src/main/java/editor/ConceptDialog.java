/*
 * Collects a concept name, a domain maximum and four trapezium points as text, parses and checks
 * them, and on success builds a ConcreteConcept in the EditorFrame's knowledge base. It then shows
 * the concept's meaning in the dialog and names it in the frame's concept list. OK, Exit and the
 * window's close box all run closeDialog, so the frame redraws its knowledge base after the
 * dialog. Create can be pressed many times before closing, and each valid press makes one more
 * concept.
 */
package editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import reasoner.ConcreteConcept;

/**
 * Dialog for defining a concrete concept as a trapezium (a, b, c, d) over [0, maxXVal], and for
 * adding it to the EditorFrame's concept list. The frame shows its knowledge base again when the
 * dialog closes.
 */
public class ConceptDialog extends javax.swing.JDialog {

    /**
     * Frame whose knowledge base receives the new concepts and whose concept list names them; only
     * the listeners use it, after construction.
     */
    private EditorFrame ef;
    protected JButton okBtn;
    protected JButton createBtn;
    protected JButton exitBtn;
    /**
     * Shows the meaning of the last concept made, and starts as three dots.
     */
    protected JLabel jLabel11;
    /**
     * jTextField1 holds the concept name, jTextField2 holds maxXVal, and jTextField3 to
     * jTextField6 hold x(a) to x(d).
     */
    protected JTextField jTextField1;
    protected JTextField jTextField2;
    protected JTextField jTextField3;
    protected JTextField jTextField4;
    protected JTextField jTextField5;
    protected JTextField jTextField6;

    public ConceptDialog(JFrame parent, String title, boolean modal, EditorFrame ef) {
        super(parent, title, modal);
        this.ef = ef;
        initComponents();
    }

    private void initComponents() {
        // The defaults already pass the check, 0 <= 0 <= 25 <= 50 <= 75 <= 100, so pressing Create
        // at once makes D(0, 25, 50, 75).
        jTextField1 = new JTextField("D", 12);
        jTextField2 = new JTextField("100.0", 5);
        jTextField3 = new JTextField("0.0", 5);
        jTextField4 = new JTextField("25.0", 5);
        jTextField5 = new JTextField("50.0", 5);
        jTextField6 = new JTextField("75.0", 5);
        jLabel11 = new JLabel("...");
        okBtn = new JButton("OK");
        createBtn = new JButton("Create Concept");
        exitBtn = new JButton("Exit");

        // Closing the window also goes through closeDialog, so the frame's showKb still runs.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                closeDialog();
            }
        });
        ActionListener close = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeDialog();
            }
        };
        // OK and Exit share one listener and act the same; only Create builds a concept.
        okBtn.addActionListener(close);
        exitBtn.addActionListener(close);
        createBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                createButtonActionPerformed(evt);
            }
        });

        JPanel jPanel1 = new JPanel();
        jPanel1.setBackground(new Color(219, 229, 241));
        jPanel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, new Color(51, 255, 51), Color.darkGray));
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
        JLabel jLabel1 = new JLabel("CONCEPT EDITOR");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 18));
        jLabel1.setForeground(new Color(0, 153, 0));
        JLabel jLabel3 = new JLabel("CONCEPT AS A Trapezium(a,b,c,d), WHERE y(a) = y(d) = 0.0,  y(b) = y(c) = 1.0 ");
        JLabel jLabel13 = new JLabel("AND 0.0 <= x(a) <= x(b) <= x(c) <= x(d) <= maxXVal ");
        for (JLabel rule : new JLabel[] { jLabel3, jLabel13 }) {
            rule.setFont(new Font("Tahoma", Font.PLAIN, 18));
            rule.setForeground(new Color(255, 51, 51));
        }
        jPanel1.add(row(jLabel1));
        jPanel1.add(row(jLabel3));
        jPanel1.add(row(jLabel13));
        jPanel1.add(row(new JLabel("Concept Name: "), jTextField1, new JLabel("   maxXVal: "), jTextField2));
        jPanel1.add(row(new JLabel("Set Points:   x(a) = "), jTextField3, new JLabel(" x(b) = "), jTextField4,
                new JLabel(" x(c) = "), jTextField5, new JLabel(" x(d) = "), jTextField6));
        jPanel1.add(row(jLabel11));
        jPanel1.add(row(okBtn, createBtn, exitBtn));
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        pack();
    }

    private static JPanel row(JComponent... components) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        // Transparent, so the panel's light blue background shows behind each row.
        row.setOpaque(false);
        for (JComponent c : components) row.add(c);
        return row;
    }

    /**
     * Hides the dialog, has the frame show its knowledge base, then releases the window.
     */
    private void closeDialog() {
        setVisible(false);
        ef.showKb();
        dispose();
    }

    /**
     * Creates the concept in the frame's knowledge base and selects it in the frame's concept
     * list, when the fields are numbers and 0.0 <= x(a) <= x(b) <= x(c) <= x(d) <= maxXVal.
     */
    private void createButtonActionPerformed(ActionEvent evt) {
        double a, b, c, d, m;
        try {
            // Any text that Double.valueOf rejects, in any of the five fields, ends here with a
            // single warning and no concept.
            a = Double.valueOf(jTextField3.getText());
            b = Double.valueOf(jTextField4.getText());
            c = Double.valueOf(jTextField5.getText());
            d = Double.valueOf(jTextField6.getText());
            m = Double.valueOf(jTextField2.getText());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(null, " a number, please! ", "WARNING", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Equal neighbours pass: with a = b = 0 the concept is 1.0 from the start.
        // Trapezoid.qvalue tests [b, c] first, so a zero-width side never divides by zero. A NaN
        // field fails every comparison and ends in the warning.
        if (0.0 <= a && a <= b && b <= c && c <= d && d <= m) {
            // The constructor registers the concept with ef.getKb(), so the knowledge base holds
            // it before the list is updated.
            ConcreteConcept cc = new ConcreteConcept(jTextField1.getText(), a, b, c, d, m, ef.getKb());
            jLabel11.setText(cc.getMeaning());
            ef.getConcCB().addItem(cc.getName());
            ef.getConcCB().setSelectedItem(cc.getName());
        } else {
            JOptionPane.showMessageDialog(null, " 0.0 <= x(a) <= x(b) <= x(c) <= x(d) <= maxVal, please! ", "WARNING", JOptionPane.ERROR_MESSAGE);
        }
    }
}
