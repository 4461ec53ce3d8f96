/*
 * Lets the user define a quantifier as a trapezium over four x points and a maximum x value, then
 * builds it against the parent editor frame's knowledge base and adds its name to that frame's
 * quantifier combo box. The constructor takes the parent as an EditorFrame, and initComponents
 * builds the widgets and wires each button to one handler. Create reads the five numeric fields,
 * checks that they are ordered, builds a Quantifier, shows its meaning and selects it in the
 * combo. The two radio buttons switch between a fixed maximum of 1.0 and an editable one. OK, Exit
 * and closing the window all hide the dialog, ask the frame to show its knowledge base, and
 * dispose of the dialog.
 */
package editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import reasoner.KnowledgeBase;
import reasoner.Quantifier;

/**
 * The parent passed in must be an EditorFrame, because every handler reaches the knowledge base,
 * the quantifier combo and the refresh through it; modality is left to the caller.
 */
public class QuantifierDialog extends javax.swing.JDialog {

    /**
     * Set once in the constructor from the parent argument, and used for getKb, getQuantCB and
     * showKb.
     */
    private EditorFrame ef;
    protected JButton okBtn;
    protected JButton createBtn;
    protected JButton resetBtn;
    protected JButton exitBtn;
    /**
     * Kept as a field so the Create handler can replace its placeholder text with the new
     * quantifier's meaning.
     */
    protected JLabel jLabel11;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JRadioButton jRadioButton1;
    private JRadioButton jRadioButton2;
    /**
     * jTextField1 holds the quantifier name, jTextField2 the maximum x value, and jTextField3 to
     * jTextField6 the points x(a), x(b), x(c) and x(d) in that order, as the Create handler reads
     * them.
     */
    protected JTextField jTextField1;
    protected JTextField jTextField2;
    protected JTextField jTextField3;
    protected JTextField jTextField4;
    protected JTextField jTextField5;
    protected JTextField jTextField6;

    /**
     * Creates new form QuantifierDialog
     */
    public QuantifierDialog(javax.swing.JFrame parent, String title, boolean modal) {
        super(parent, title, modal);
        // The cast throws ClassCastException for any other frame type; a null parent casts to null
        // and only fails later, when a handler uses ef.
        ef = (EditorFrame) parent;
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The group is only a local variable, yet it still keeps the two radio buttons mutually
        // exclusive, since each button refers back to the group it joined.
        ButtonGroup buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();
        okBtn = new JButton();
        JLabel jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jTextField1 = new JTextField();
        jRadioButton1 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        JLabel jLabel5 = new JLabel();
        jTextField2 = new JTextField();
        JLabel jLabel6 = new JLabel();
        JLabel jLabel7 = new JLabel();
        jTextField3 = new JTextField();
        jTextField4 = new JTextField();
        JLabel jLabel8 = new JLabel();
        jTextField5 = new JTextField();
        JLabel jLabel9 = new JLabel();
        jTextField6 = new JTextField();
        JLabel jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        createBtn = new JButton();
        resetBtn = new JButton();
        exitBtn = new JButton();
        JLabel jLabel13 = new JLabel();

        // Closing through the window frame goes through the same hide, refresh and dispose steps
        // as the Exit and OK buttons, so the parent is refreshed whichever way the dialog is left.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setBackground(new Color(219, 229, 241));
        jPanel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, new Color(51, 255, 51), Color.darkGray));

        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        jLabel1.setForeground(new Color(0, 153, 0));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("QUANTIFIER EDITOR");
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);

        jLabel2.setLabelFor(jTextField1);
        jLabel2.setText("Quantifier Name: ");

        okBtn.setText("OK");
        okBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                okBtnActionPerformed(evt);
            }
        });

        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        jLabel3.setForeground(new Color(255, 51, 51));
        jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
        // This heading and the one below state the rule that the Create handler enforces: a
        // trapezium shape plus ordered points.
        jLabel3.setText("QUANTIFIER AS A Trapezium(a,b,c,d), WHERE y(a) = y(d) = 0.0,  y(b) = y(c) = 1.0 ");

        jLabel4.setText("Quantifier Type:");

        // The default name goes with the default points below, so Create works on a fresh dialog
        // without any typing.
        jTextField1.setText("Most");

        buttonGroup1.add(jRadioButton1);
        // Relative starts selected to match jTextField2, which starts read-only at 1.0; the two
        // must change together, as radioBtnActionPerformed and the reset handler do.
        jRadioButton1.setSelected(true);
        jRadioButton1.setText("Relative");
        jRadioButton1.setBorder(BorderFactory.createLineBorder(new Color(102, 102, 255)));
        jRadioButton1.setMargin(new Insets(0, 0, 0, 0));
        jRadioButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioBtnActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioButton2);
        jRadioButton2.setText("Absolute");
        jRadioButton2.setBorder(BorderFactory.createLineBorder(new Color(102, 102, 255)));
        jRadioButton2.setMargin(new Insets(0, 0, 0, 0));
        jRadioButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioBtnActionPerformed(evt);
            }
        });

        jLabel5.setText("maxXVal: ");

        // The maximum stays locked while Relative is selected; only choosing Absolute makes it
        // editable.
        jTextField2.setEditable(false);
        jTextField2.setText("1.0");
        // Each numeric field gets its own verifier bound to this dialog; Swing consults an
        // InputVerifier before focus may leave the field.
        jTextField2.setInputVerifier(new QuantVerifier(this));

        jLabel6.setText("Set Points: ");

        jLabel7.setText("x(a) = ");

        // The defaults are a = 0.4, b = 0.6, c = 1.0, d = 1.0 with a maximum of 1.0, and 0.4 <=
        // 0.6 <= 1.0 <= 1.0 <= 1.0, so they pass the ordering check in
        // createButtonActionPerformed.
        jTextField3.setText("0.4");
        jTextField3.setInputVerifier(new QuantVerifier(this));

        jTextField4.setText("0.6");
        jTextField4.setInputVerifier(new QuantVerifier(this));

        jLabel8.setText("x(b) = ");

        jTextField5.setText("1.0");
        jTextField5.setInputVerifier(new QuantVerifier(this));

        jLabel9.setText("x(c) = ");

        jTextField6.setText("1.0");
        jTextField6.setInputVerifier(new QuantVerifier(this));

        jLabel10.setText("x(d) = ");

        // Placeholder text, replaced by the quantifier's meaning after a successful Create; the
        // layout gives this label a fixed width of 155.
        jLabel11.setText("Most                               ");

        createBtn.setText("Create Quantifier");
        createBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                createButtonActionPerformed(evt);
            }
        });

        resetBtn.setText("Reset");
        resetBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                resetBtnActionPerformed(evt);
            }
        });

        exitBtn.setText("Exit");
        exitBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                exitBtnActionPerformed(evt);
            }
        });

        jLabel13.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        jLabel13.setForeground(new Color(255, 51, 51));
        jLabel13.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel13.setText("AND 0.0 <= x(a) <= x(b) <= x(c) <= x(d) <= maxXVal ");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(238, 238, 238)
                                        .addComponent(jLabel1))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(39, 39, 39)
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                        .addComponent(jLabel4)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(jRadioButton2)
                                                                .addComponent(jRadioButton1, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(68, 68, 68)
                                                        .addComponent(jLabel5)
                                                        .addGap(37, 37, 37)
                                                        .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(jLabel2)
                                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                                        .addComponent(jLabel6)
                                                                        .addGap(32, 32, 32)
                                                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                                                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                                                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
                                                                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                                                                        .addComponent(jLabel7)
                                                                                                        .addGap(13, 13, 13)
                                                                                                        .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                                                        .addGap(18, 18, 18)
                                                                                                        .addComponent(jLabel8)))
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                                        .addGap(16, 16, 16)
                                                                                        .addComponent(jLabel9)
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addComponent(jTextField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                                        .addGap(29, 29, 29)
                                                                                        .addComponent(jLabel10)
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addComponent(jTextField6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addComponent(okBtn)
                                                                .addGap(64, 64, 64)
                                                                .addComponent(createBtn)
                                                                .addGap(320, 320, 320)
                                                                .addComponent(resetBtn)
                                                                .addGap(85, 85, 85)
                                                                .addComponent(exitBtn)))
                                        .addComponent(jLabel13)
                                        .addComponent(jLabel3))))
                        .addContainerGap(86, Short.MAX_VALUE))
        );

        // Gives the four point labels and the four point fields one shared width, so the row of
        // points stays evenly spaced.
        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, jLabel10, jLabel7, jLabel8, jLabel9, jTextField3, jTextField4, jTextField5, jTextField6);

        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(29, 29, 29)
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(jLabel5)
                                                .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addGap(64, 64, 64))
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(jLabel4)
                                                .addComponent(jRadioButton1))
                                        .addGap(19, 19, 19)
                                        .addComponent(jRadioButton2)
                                        .addGap(26, 26, 26)))
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel2)
                                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(47, 47, 47)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel6)
                                .addComponent(jLabel7)
                                .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel9)
                                .addComponent(jTextField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel10)
                                .addComponent(jTextField6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel8)
                                .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(27, 27, 27)
                                        .addComponent(jLabel11)
                                        .addGap(47, 47, 47)
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(okBtn)
                                                .addComponent(createBtn)))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(81, 81, 81)
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(exitBtn)
                                                .addComponent(resetBtn))))
                        .addGap(79, 79, 79))
        );

        // The panel fills the dialog, and pack then sizes the dialog to the layout's preferred
        // size, so no explicit size is set anywhere.
        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Leaves without creating anything; only the Create button builds a quantifier.
     */
    private void exitBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_exitBtnActionPerformed
        closeDialog();
    }//GEN-LAST:event_exitBtnActionPerformed

    /**
     * Puts every point back to 0.0 and restores the Relative mode with its fixed maximum. The
     * ordering 0.0 <= 0.0 <= 0.0 <= 0.0 <= 1.0 still holds, so Create accepts a reset form. The
     * quantifier name and the meaning label are left as they are.
     */
    private void resetBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_resetBtnActionPerformed
        jTextField3.setText("0.0");
        jTextField4.setText("0.0");
        jTextField5.setText("0.0");
        jTextField6.setText("0.0");
        // setSelected below does not fire an ActionEvent, so radioBtnActionPerformed will not run;
        // the maximum field is therefore reset and locked here by hand.
        jTextField2.setText("1.0");
        jTextField2.setEditable(false);
        jRadioButton1.setSelected(true);
        jRadioButton2.setSelected(false);
    }//GEN-LAST:event_resetBtnActionPerformed

    /**
     * Does the same as Exit; a quantifier already created stays in the combo, and pressing OK
     * alone creates none.
     */
    private void okBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okBtnActionPerformed
        closeDialog();
    }//GEN-LAST:event_okBtnActionPerformed

    /**
     * Shared by OK and Exit. It hides the dialog, has the parent frame show its knowledge base,
     * and then releases the dialog's window resources; the window-closing variant below repeats
     * these steps.
     */
    private void closeDialog() {
        setVisible(false);
        ef.showKb();
        dispose();
    }

    /**
     * Results reach the user in three places: the meaning label here, and the name added to and
     * selected in the parent's combo box.
     */
    private void createButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_createButtonActionPerformed
        // Double.valueOf throws NumberFormatException for empty or non-numeric text; nothing here
        // catches it, so the handler stops before any quantifier is built and no warning dialog
        // appears.
        double a = Double.valueOf(jTextField3.getText());
        double b = Double.valueOf(jTextField4.getText());
        double c = Double.valueOf(jTextField5.getText());
        double d = Double.valueOf(jTextField6.getText());
        double m = Double.valueOf(jTextField2.getText());
        // Checks a single chain of comparisons. For a = 0.7, b = 0.6 the first test fails and the
        // warning is shown. A field holding "NaN" parses, but every comparison with NaN is false,
        // so that also ends in the warning. No lower bound of 0.0 is tested here.
        if (a <= b && b <= c && c <= d && d <= m) {
            String name = jTextField1.getText();
            // Built with the parent frame's current knowledge base, so the frame must have one set
            // before Create is pressed, as main does with setKb.
            Quantifier q = new Quantifier(name, a, b, c, d, m, ef.getKb());
            // The relative flag is not a constructor argument, so it is set right after
            // construction from whichever radio button is selected.
            q.setRelative(jRadioButton1.isSelected());
            jLabel11.setText(q.getMeaning());
            // The name is added each time Create succeeds, so creating the same name twice leaves
            // two identical entries; setSelectedItem then selects the first entry equal to it.
            ef.getQuantCB().addItem(q.getName());
            ef.getQuantCB().setSelectedItem(q.getName());
        } else {
            // A null parent puts the message on Swing's shared default frame rather than over this
            // dialog.
            JOptionPane.showMessageDialog(null, " x(a) <= x(b) <= x(c) <= x(d) <= maxVal, please! ", "WARNING", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_createButtonActionPerformed

    /**
     * Both radio buttons share this handler and it checks both, so it does not matter which one
     * fired. Relative forces the maximum to 1.0 and locks it. Absolute only unlocks it and keeps
     * its current text. Example: with Absolute, a maximum of 10 and points 2, 4, 6, 8, Create
     * succeeds; switching back to Relative sets the maximum to 1.0, and the same points then fail
     * the check.
     */
    private void radioBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioBtnActionPerformed
        if (jRadioButton1.isSelected()) {
            // The ButtonGroup already deselects the other button, so this call does not change the
            // outcome.
            jRadioButton2.setSelected(false);
            jTextField2.setText("1.0");
            jTextField2.setEditable(false);
        }
        if (jRadioButton2.isSelected()) {
            jRadioButton1.setSelected(false);
            jTextField2.setEditable(true);
        }
    }//GEN-LAST:event_radioBtnActionPerformed

    /**
     * Closes the dialog
     */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Reached from the window listener installed in initComponents; its steps and their order
        // match closeDialog().
        setVisible(false);
        ef.showKb();
        dispose();
    }//GEN-LAST:event_closeDialog

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Builds the frame and dialog inside invokeLater, so every Swing component here is
                // created on the event dispatch thread.
                String title = "Quantifier Editor";
                // Standalone start. The dialog needs an EditorFrame parent, so one is created here
                // just to own it, with the kb that NEW MT-Box would give it.
                EditorFrame ef = new EditorFrame();
                // Set before the dialog is made, so ef.getKb() in the Create handler returns this
                // empty knowledge base rather than nothing.
                ef.setKb(new KnowledgeBase());
                QuantifierDialog dialog = (new QuantifierDialog(ef, title, true));

                // The dialog is created as modal, so this call blocks until the dialog is closed,
                // while Swing keeps handling events for it.
                dialog.setVisible(true);
            }
        });
    }
}
