/*
 * Builds a Swing dialog in which the user assembles a query from the names held in the editor
 * frame's KnowledgeBase: either an operator query over two concepts, or a role query over
 * quantifiers, a role and a concept. initComponents fills each combo box from a key set of the kb
 * and mirrors every selection into a label below it. Two check boxes switch which group of widgets
 * is enabled, and exactly one of them stays selected. Create Query hands the dialog to a
 * QueryVerifier and, when verify() returns true, looks the selected names up in the kb to build an
 * OpQuery or RoleQuery, then shows its text. Every way of closing hides the dialog, asks the frame
 * to show its kb, and disposes the dialog.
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
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import reasoner.KnowledgeBase;
import reasoner.OpQuery;
import reasoner.Query;
import reasoner.RoleQuery;

public class QueryDialog extends JDialog {
	/**
	 * Frame that opened the dialog; it supplies the kb at construction and has showKb called on it
	 * whenever the dialog closes.
	 */
	private EditorFrame ef;

	/**
	 * kb is read from ef before initComponents because every combo box is filled from kb during
	 * that call; passing a null ef fails at ef.getKb() before any widget exists.
	 */
	public QueryDialog(JFrame parent, String title, boolean modal, EditorFrame ef) {
            super(parent, title, modal);
            this.ef = ef;
            kb = ef.getKb();
            initComponents();
	}

	/**
	 * Every widget is created first, in one block, because setComponent(true) runs partway through
	 * and touches widgets that belong to both query modes. Each combo box gets its listener only
	 * after it has been filled. Filling selects the first added item and makes the combo fire an
	 * action event; a concComboBox1 handler already attached at that point would read opComboBox
	 * while its model is still empty, so getSelectedItem() would return null and the call on it
	 * would fail.
	 */
	private void initComponents() {
            ButtonGroup buttonGroup1 = new ButtonGroup();
            jPanel1 = new JPanel();
            jLabel1 = new JLabel();
            jButton1 = new JButton();
            jLabel3 = new JLabel();
            jButton2 = new JButton();
            closeBtn = new JButton();
            jLabel4 = new JLabel();
            jLabel12 = new JLabel();
            jCheckBox1 = new JCheckBox();
            jCheckBox2 = new JCheckBox();
            jLabel5 = new JLabel();
            concComboBox1 = new JComboBox();
            jLabel2 = new JLabel();
            quantComboBox = new JComboBox();
            jLabel6 = new JLabel();
            roleComboBox = new JComboBox();
            jLabel7 = new JLabel();
            concComboBox2 = new JComboBox();
            jLabel8 = new JLabel();
            jLabel9 = new JLabel();
            jLabel10 = new JLabel();
            jLabel11 = new JLabel();
            jLabel13 = new JLabel();
            jLabel14 = new JLabel();
            concComboBox3 = new JComboBox();
            jLabel15 = new JLabel();
            jLabel16 = new JLabel();
            opComboBox = new JComboBox();
            jLabel17 = new JLabel();
            quantComboBox1 = new JComboBox();
            jLabel18 = new JLabel();
            jLabel19 = new JLabel();
            tquantLabel = new JLabel();
            tquantComboBox = new JComboBox();
            tqLabel = new JLabel();
            tquantLabel1 = new JLabel();
            tquantComboBox1 = new JComboBox();
            tqLabel1 = new JLabel();

            // Closing the window through its frame decoration takes the same hide, showKb, dispose
            // path as the CLOSE and OK buttons.
            addWindowListener(new WindowAdapter() {
                @Override
                @SuppressWarnings("unchecked")
                public void windowClosing(WindowEvent evt) {
                    closeDialog(evt);
                }
            });

            jPanel1.setBackground(new java.awt.Color(219, 229, 241));

            jLabel1.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 18));
            jLabel1.setForeground(new java.awt.Color(0, 153, 0));
            jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel1.setText("QUERY EDITOR");
            jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);

            jButton1.setText("OK");
            jButton1.addActionListener(new ActionListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void actionPerformed(ActionEvent evt) {
                    jButton1ActionPerformed(evt);
                }
            });

            jLabel3.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 18));
            jLabel3.setForeground(new java.awt.Color(255, 51, 51));
            jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
            jLabel3.setText("QUERY as a new Concept, from already existing components:             ");

            jButton2.setText("Create Query");
            jButton2.addActionListener(new ActionListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void actionPerformed(ActionEvent evt) {
                    createButtonActionPerformed(evt);
                }
            });

            closeBtn.setText("CLOSE");
            closeBtn.addActionListener(new ActionListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void actionPerformed(ActionEvent evt) {
                    closeBtnActionPerformed(evt);
                }
            });

            jLabel4.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 18));
            jLabel4.setForeground(new java.awt.Color(255, 51, 51));
            jLabel4.setHorizontalAlignment(SwingConstants.LEFT);
            jLabel4.setText("from a role and a Concept, like: (TempQuantifier)(Quantifier)role.Concept");

            jLabel12.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 18));
            jLabel12.setForeground(new java.awt.Color(255, 51, 51));
            jLabel12.setHorizontalAlignment(SwingConstants.LEFT);
            jLabel12.setText("from two Concept, like (Quantifier)Concept1.Operator.Concept2");

            jCheckBox1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            jCheckBox1.setMargin(new Insets(0, 0, 0, 0));
            jCheckBox1.addActionListener(new ActionListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void actionPerformed(ActionEvent evt) {
                    jCheckBox1ActionPerformed(evt);
                }
            });

            // Role mode is the starting mode. setSelected does not fire an action event, so
            // neither check box handler runs here; setComponent(true) is therefore called by hand
            // to put the widgets in line with the check boxes.
            jCheckBox2.setSelected(true);
            jCheckBox2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            jCheckBox2.setMargin(new Insets(0, 0, 0, 0));
            jCheckBox1.setSelected(false);
            setComponent(true);
            jCheckBox2.addActionListener(new ActionListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void actionPerformed(ActionEvent evt) {
                    jCheckBox2ActionPerformed(evt);
                }
            });

            jLabel5.setText("Concept:");

            // Pattern used by every combo box below: start with a single placeholder, whose
            // trailing spaces make it wider, and replace it only when the kb supplies names. With
            // no names, the placeholder stays and is the selection. Items appear in the order the
            // key set's iterator returns them.
            concComboBox1.setModel(new DefaultComboBoxModel(new String[] { "...       " }));
            // keys is scratch state reused by each fill; only the set read just before a given
            // loop matters to that loop.
            keys = kb.getConcrConcepts().keySet();
            if (!keys.isEmpty()) {
                Iterator<String> it = keys.iterator();
                concComboBox1.removeAllItems();
                // This three-space placeholder is the exact string that the SubsNext handling
                // re-selects. A non-editable JComboBox ignores setSelectedItem for a value not in
                // its list, so with an empty concept map, where only the seven-space placeholder
                // exists, the forced reset has no effect.
                concComboBox1.addItem("...   ");
                while (it.hasNext()) {
                    String s = it.next();
                    concComboBox1.addItem(s);
                }
            }
            concComboBox1.addActionListener(new ActionListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void actionPerformed(ActionEvent evt) {
                    concComboBox1ActionPerformed(evt);
                }
            });

            jLabel2.setText("Quantifier: ");

            quantComboBox.setModel(new DefaultComboBoxModel(new String[] { "...       " }));
            keys = kb.getQuantifiers().keySet();
            if (!keys.isEmpty()) {
                Iterator<String> it = keys.iterator();
                // Clearing removes the placeholder. "...   ", added first, becomes the selection,
                // because the model selects its first element when nothing is selected; it leaves
                // the quantifier out of a role query.
                quantComboBox.removeAllItems();
                quantComboBox.addItem("...   ");
                while (it.hasNext()) {
                    String s = it.next();
                    quantComboBox.addItem(s);
                }
            }
            quantComboBox.addActionListener(new ActionListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void actionPerformed(ActionEvent evt) {
                    quantComboBoxActionPerformed(evt);
                }
            });

            jLabel6.setText("Role: ");

            // Unlike the quantifier boxes, the role box gets no placeholder when roles exist, so
            // its first role is selected from the start and a role is always picked in that case.
            roleComboBox.setModel(new DefaultComboBoxModel(new String[] { "...       " }));
            keys = kb.getRoles().keySet();
            if (!keys.isEmpty()) {
                Iterator<String> it = keys.iterator();
                roleComboBox.removeAllItems();
                while (it.hasNext()) {
                    String s = it.next();
                    roleComboBox.addItem(s);
                }
            }
            roleComboBox.addActionListener(new ActionListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void actionPerformed(ActionEvent evt) {
                    roleComboBoxActionPerformed(evt);
                }
            });

            jLabel7.setText("Concept: ");

            // The second and third concept boxes also drop the placeholder when concepts exist, so
            // each starts on the first concept name.
            concComboBox2.setModel(new DefaultComboBoxModel(new String[] { "...       " }));
            keys = kb.getConcrConcepts().keySet();
            if (!keys.isEmpty()) {
                Iterator<String> it = keys.iterator();
                concComboBox2.removeAllItems();
                while (it.hasNext()) {
                    String s = it.next();
                    concComboBox2.addItem(s);
                }
            }
            concComboBox2.addActionListener(new ActionListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void actionPerformed(ActionEvent evt) {
                    concComboBox2ActionPerformed(evt);
                }
            });

            jLabel8.setText("Query:  ....................................");

            jLabel9.setText("jLabel9");
            // Each mirror label starts with the text of its combo's current selection; it is never
            // null here because each model holds at least one item.
            jLabel9.setText(quantComboBox.getSelectedItem().toString());

            jLabel10.setText("jLabel10");
            jLabel10.setText(roleComboBox.getSelectedItem().toString());

            jLabel11.setText("jLabel11");
            jLabel11.setText(concComboBox2.getSelectedItem().toString());

            jLabel13.setText("jLabel13");
            jLabel13.setText(concComboBox1.getSelectedItem().toString());

            jLabel14.setText("Concept:");

            concComboBox3.setModel(new DefaultComboBoxModel(new String[] { "...       " }));
            keys = kb.getConcrConcepts().keySet();
            if (!keys.isEmpty()) {
                Iterator<String> it = keys.iterator();
                concComboBox3.removeAllItems();
                while (it.hasNext()) {
                    String s = it.next();
                    concComboBox3.addItem(s);
                }
            }
            concComboBox3.addActionListener(new ActionListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void actionPerformed(ActionEvent evt) {
                    concComboBox3ActionPerformed(evt);
                }
            });

            jLabel15.setText("jLabel15");
            jLabel15.setText(concComboBox3.getSelectedItem().toString());

            jLabel16.setText("Operator: ");

            // Fixed operator names. Only "SubsNext" triggers special handling, matched without
            // regard to case, so "SubsumedNext" is treated like the other operators.
            opComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Until", "Since", "Union", "Intersection",
                        "SubsumedNext", "SubsNext" }));
            // The operator handler runs first so that the SubsNext reset of the first concept
            // happens before the label shows the new operator.
            opComboBox.addActionListener(new java.awt.event.ActionListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    opComboBoxActionPerformed(evt);
                    jComboBox1ActionPerformed(evt);
                }
            });

            jLabel17.setText("jLabel17");
            jLabel17.setText(opComboBox.getSelectedItem().toString());

            // With quantifiers in the kb, this box has no placeholder, so a quantifier is always
            // selected and createButtonActionPerformed always sets it on the OpQuery.
            quantComboBox1.setModel(new DefaultComboBoxModel(new String[] { "...       " }));
            keys = kb.getQuantifiers().keySet();
            if (!keys.isEmpty()) {
                Iterator<String> it = keys.iterator();
                quantComboBox1.removeAllItems();
                while (it.hasNext()) {
                    String s = it.next();
                    quantComboBox1.addItem(s);
                }
            }
            quantComboBox1.addActionListener(new ActionListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void actionPerformed(ActionEvent evt) {
                    quantComboBox1ActionPerformed(evt);
                }
            });

            jLabel18.setText("Quantifier: ");

            jLabel19.setText("jLabel19");
            jLabel19.setText(quantComboBox1.getSelectedItem().toString());

            tquantLabel.setText("TempQuantifier: ");

            // Temporal quantifiers are drawn from the same quantifier map as the ordinary ones,
            // with a leading placeholder when the map is not empty.
            tquantComboBox.setModel(new DefaultComboBoxModel(new String[] { "...       " }));
            keys = kb.getQuantifiers().keySet();
            if (!keys.isEmpty()) {
                Iterator<String> it = keys.iterator();
                tquantComboBox.removeAllItems();
                // "...   " leaves the temporal quantifier out of a role query.
                tquantComboBox.addItem("...   ");
                while (it.hasNext()) {
                    String s = it.next();
                    tquantComboBox.addItem(s);
                }
            }
            tquantComboBox.addActionListener(new ActionListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void actionPerformed(ActionEvent evt) {
                    tquantComboBoxActionPerformed(evt);
                }
            });

            tqLabel.setText("tqlabel");
            tqLabel.setText(tquantComboBox.getSelectedItem().toString());

            // The operator query's temporal quantifier: QueryVerifier accepts an operator query
            // only while it is left at "...".
            tquantLabel1.setText("TempQuantifier: ");
            tquantComboBox1.setModel(new DefaultComboBoxModel(new String[] { "...       " }));
            keys = kb.getQuantifiers().keySet();
            if (!keys.isEmpty()) {
                Iterator<String> it = keys.iterator();
                tquantComboBox1.removeAllItems();
                tquantComboBox1.addItem("...   ");
                while (it.hasNext()) {
                    String s = it.next();
                    tquantComboBox1.addItem(s);
                }
            }
            // Mirrors the selection inline instead of through a named handler, like the other
            // combo boxes do.
            tquantComboBox1.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    tqLabel1.setText(tquantComboBox1.getSelectedItem().toString());
                }
            });
            tqLabel1.setText(tquantComboBox1.getSelectedItem().toString());

            // Horizontal layout built with the swing-layout GroupLayout. Triples such as 238, 238,
            // 238 are fixed minimum, preferred and maximum gaps in pixels, and most combo boxes
            // are pinned to a preferred width of 98, which keeps each mirror label under its
            // combo.
            GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
            jPanel1.setLayout(jPanel1Layout);
            jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
                        jPanel1Layout.createSequentialGroup().add(
                            jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
                                jPanel1Layout.createSequentialGroup().add(238, 238, 238).add(jLabel1)).add(
                                jPanel1Layout.createSequentialGroup().add(504, 504, 504).add(closeBtn)).add(
                                jPanel1Layout.createSequentialGroup().add(
                                    jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
                                        jPanel1Layout.createSequentialGroup().add(
                                            jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
                                                jPanel1Layout.createSequentialGroup().add(79, 79, 79).add(tquantLabel1).addPreferredGap(LayoutStyle.RELATED).add(
                                                        jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(tquantComboBox1,
                                                            GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE).add(tqLabel1)).add(
                                                        14, 14, 14).add(jLabel18).add(14, 14,
                                                        14).add(
                                                        jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(quantComboBox1,
                                                            GroupLayout.PREFERRED_SIZE, 98,
                                                            GroupLayout.PREFERRED_SIZE).add(jLabel19))).add(
                                                GroupLayout.TRAILING,
                                                jPanel1Layout.createSequentialGroup().add(
                                                    jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(tqLabel).add(
                                                        tquantComboBox, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                                                    LayoutStyle.RELATED))).add(58, 58, 58).add(
                                            jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
                                                GroupLayout.TRAILING,
                                                jPanel1Layout.createSequentialGroup().add(jLabel5).add(26, 26, 26).add(
                                                    jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
                                                        jPanel1Layout.createSequentialGroup().add(concComboBox1,
                                                            GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE).add(35, 35,
                                                            35).add(jLabel16)).add(jLabel13)).addPreferredGap(LayoutStyle.RELATED)).add(
                                                GroupLayout.TRAILING,
                                                jPanel1Layout.createSequentialGroup().add(jLabel2).add(20, 20, 20).add(
                                                    jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jLabel9).add(
                                                        jPanel1Layout.createSequentialGroup().add(quantComboBox,
                                                            GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE).add(47, 47,
                                                            47).add(jLabel6))).add(17, 17, 17)))).add(
                                jPanel1Layout.createSequentialGroup().add(39, 39, 39).add(
                                    jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jLabel3).add(
                                        jPanel1Layout.createSequentialGroup().add(
                                            jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jCheckBox2).add(jCheckBox1)).add(
                                            27, 27, 27).add(
                                            jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jLabel12).add(jLabel4).add(
                                                tquantLabel))).add(jLabel8).add(
                                        jPanel1Layout.createSequentialGroup().add(jButton1).add(64, 64, 64).add(jButton2))))).addPreferredGap(
                                LayoutStyle.RELATED).add(
                                jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jLabel10).add(jLabel17).add(
                                    jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false).add(
                                        jPanel1Layout.createSequentialGroup().add(opComboBox, GroupLayout.PREFERRED_SIZE, -1,
                                            GroupLayout.PREFERRED_SIZE).add(17, 17, 17).add(jLabel14)).add(
                                        GroupLayout.LEADING,
                                        jPanel1Layout.createSequentialGroup().add(roleComboBox, GroupLayout.PREFERRED_SIZE, 98,
                                            GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED,
                                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jLabel7)))).addPreferredGap(
                                LayoutStyle.RELATED).add(
                                jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jLabel11).add(
                                    jPanel1Layout.createParallelGroup(GroupLayout.TRAILING).add(concComboBox3,
                                        GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE).add(concComboBox2,
                                            GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, jLabel15))))).addContainerGap(
                            29, Short.MAX_VALUE)));
            // Vertical order, top to bottom: title, header, operator check box with its
            // description, operator combo row, its mirror labels, role check box with its
            // description, role combo row. Below that, the query label and the three buttons sit
            // in one column, beside the role mirror labels in another.
            jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
                        jPanel1Layout.createSequentialGroup().add(29, 29, 29).add(jLabel1, GroupLayout.PREFERRED_SIZE, 26,
                            GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel3, GroupLayout.PREFERRED_SIZE, 26,
                            GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
                            jPanel1Layout.createParallelGroup(GroupLayout.TRAILING).add(jCheckBox1).add(jLabel12, GroupLayout.PREFERRED_SIZE,
                                26, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED, 26, Short.MAX_VALUE).add(
                            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel14).add(concComboBox3,
                                GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).add(opComboBox, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE).add(jLabel16).add(jLabel18).add(quantComboBox1, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE).add(concComboBox1, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE).add(jLabel5).add(tquantLabel1).add(tquantComboBox1,
                                GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
                            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel17).add(jLabel19).add(jLabel13).add(jLabel15).add(tqLabel1)).add(
                            15, 15, 15).add(
                            jPanel1Layout.createParallelGroup(GroupLayout.TRAILING).add(jLabel4, GroupLayout.PREFERRED_SIZE, 26,
                                GroupLayout.PREFERRED_SIZE).add(jCheckBox2)).add(32, 32, 32).add(
                            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(concComboBox2, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE).add(jLabel7).add(roleComboBox, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE).add(jLabel6).add(quantComboBox, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE).add(jLabel2).add(tquantComboBox, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE).add(tquantLabel)).add(
                            jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
                                jPanel1Layout.createSequentialGroup().add(62, 62, 62).add(jLabel8).add(48, 48, 48).add(
                                    jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jButton1).add(jButton2).add(closeBtn))).add(
                                jPanel1Layout.createSequentialGroup().addPreferredGap(LayoutStyle.RELATED).add(
                                    jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel11).add(jLabel10).add(jLabel9).add(tqLabel)))).add(
                            79, 79, 79)));

            getContentPane().add(jPanel1, BorderLayout.CENTER);

            // pack sizes the dialog to the preferred sizes computed by the layout above.
            pack();
	}

	/**
	 * CLOSE only closes; any query already built stays in qry, and nothing else is done with it
	 * here.
	 */
	private void closeBtnActionPerformed(ActionEvent evt) {
            closeDialog();
	}

	/**
	 * The dialog is hidden before ef.showKb() so the frame's refresh happens with the dialog out
	 * of view; dispose then releases the window.
	 */
	private void closeDialog() {
            setVisible(false);
            ef.showKb();
            dispose();
	}

	private void tquantComboBoxActionPerformed(ActionEvent evt) {
            tqLabel.setText(tquantComboBox.getSelectedItem().toString());
	}

	private void quantComboBox1ActionPerformed(ActionEvent evt) {
            jLabel19.setText(quantComboBox1.getSelectedItem().toString());
	}

	private void jComboBox1ActionPerformed(ActionEvent evt) {
	}

	/**
	 * Choosing SubsNext forces the first concept back to its placeholder. That selection change
	 * fires concComboBox1's handler, which updates jLabel13 as well.
	 */
	private void opComboBoxActionPerformed(ActionEvent evt) {
            String op = opComboBox.getSelectedItem().toString();
            if (op.equalsIgnoreCase("subsNext")) concComboBox1.setSelectedItem("...   ");
            jLabel17.setText(opComboBox.getSelectedItem().toString());
	}

	private void concComboBox3ActionPerformed(ActionEvent evt) {
            jLabel15.setText(concComboBox3.getSelectedItem().toString());
	}

	/**
	 * The two check box handlers mirror each other. Whichever box is clicked, the other is set to
	 * the opposite state, so exactly one mode is selected after every click. Unchecking the
	 * selected box by clicking it again moves selection to the other box instead of leaving none
	 * selected.
	 */
	private void jCheckBox2ActionPerformed(ActionEvent evt) {
            if (jCheckBox2.isSelected()) {
                // setSelected on the other box fires no action event, so this handler does not
                // re-enter the other one.
                jCheckBox1.setSelected(false);
                setComponent(true);
            } else {
                jCheckBox1.setSelected(true);
                setComponent(false);
            }
	}

	/**
	 * true enables the role query widgets (temporal quantifier, quantifier, role, second concept
	 * and their labels) and disables the operator query widgets; false does the reverse. The check
	 * boxes, buttons, title and query label are never touched, so either mode stays reachable.
	 */
	public void setComponent(boolean roleQuery) {
            jLabel2.setEnabled(roleQuery);
            jLabel6.setEnabled(roleQuery);
            jLabel7.setEnabled(roleQuery);
            jLabel9.setEnabled(roleQuery);
            jLabel10.setEnabled(roleQuery);
            jLabel11.setEnabled(roleQuery);
            tquantComboBox.setEnabled(roleQuery);
            tqLabel.setEnabled(roleQuery);
            tquantLabel.setEnabled(roleQuery);
            // The two temporal quantifier groups are switched opposite to each other, so only the
            // one belonging to the current mode can be changed.
            tquantComboBox1.setEnabled(!roleQuery);
            tqLabel1.setEnabled(!roleQuery);
            tquantLabel1.setEnabled(!roleQuery);
            quantComboBox.setEnabled(roleQuery);
            roleComboBox.setEnabled(roleQuery);
            concComboBox2.setEnabled(roleQuery);
            jLabel2.setEnabled(roleQuery);
            jLabel5.setEnabled(!roleQuery);
            jLabel16.setEnabled(!roleQuery);
            jLabel14.setEnabled(!roleQuery);
            jLabel13.setEnabled(!roleQuery);
            jLabel17.setEnabled(!roleQuery);
            jLabel15.setEnabled(!roleQuery);
            jLabel18.setEnabled(!roleQuery);
            jLabel19.setEnabled(!roleQuery);
            quantComboBox1.setEnabled(!roleQuery);
            concComboBox1.setEnabled(!roleQuery);
            opComboBox.setEnabled(!roleQuery);
            concComboBox3.setEnabled(!roleQuery);
    }

	/**
	 * Same toggle as jCheckBox2ActionPerformed, seen from the operator query box.
	 */
	private void jCheckBox1ActionPerformed(ActionEvent evt) {
            if (jCheckBox1.isSelected()) {
                jCheckBox2.setSelected(false);
                setComponent(false);
            } else {
                jCheckBox2.setSelected(true);
                setComponent(true);
            }
	}

	/**
	 * While SubsNext is the operator, any pick in the first concept box is undone. For example,
	 * with concepts A and B, picking A while SubsNext is selected re-selects "...   ", and
	 * jLabel13 shows "...   ". Calling setSelectedItem from inside this handler does not loop,
	 * because JComboBox does not deliver a new action event while it is still delivering one.
	 */
	private void concComboBox1ActionPerformed(ActionEvent evt) {
            if (opComboBox.getSelectedItem().toString().equalsIgnoreCase("subsNext"))
                concComboBox1.setSelectedItem("...   ");
            jLabel13.setText(concComboBox1.getSelectedItem().toString());
	}

	private void concComboBox2ActionPerformed(ActionEvent evt) {
            jLabel11.setText(concComboBox2.getSelectedItem().toString());
	}

	private void roleComboBoxActionPerformed(ActionEvent evt) {
            jLabel10.setText(roleComboBox.getSelectedItem().toString());
	}

	private void quantComboBoxActionPerformed(ActionEvent evt) {
            jLabel9.setText(quantComboBox.getSelectedItem().toString());
	}

	/**
	 * OK closes the dialog exactly like CLOSE; building a query happens only through Create Query.
	 */
	private void jButton1ActionPerformed(ActionEvent evt) {
            closeDialog();
	}

	/**
	 * Builds a query only when the verifier accepts the dialog's current state; otherwise nothing
	 * changes here. Which branch runs follows the check boxes, and since the toggle handlers keep
	 * exactly one selected, qry is assigned before it is shown in jLabel8.
	 */
	private void createButtonActionPerformed(ActionEvent evt) {
            // The verifier receives the whole dialog; the widget fields are protected, so classes
            // in package editor can read them.
            QueryVerifier qv = new QueryVerifier(this);
            if (qv.verify()) {
                if (jCheckBox1.isSelected()) {
                    String c = concComboBox1.getSelectedItem().toString();
                    String c2 = concComboBox3.getSelectedItem().toString();
                    String op = opComboBox.getSelectedItem().toString();
                    // For SubsNext, the first concept's selection is replaced by the second
                    // concept. For example, concComboBox3 = B gives OpQuery(B, "SubsNext", B),
                    // whatever the first box shows, which the UI keeps at its placeholder for this
                    // operator.
                    if (op.equals("SubsNext")) {
                        c = c2;
                    }

                    // Concepts are looked up by display name in the kb's concept map, so the combo
                    // items must be the map's own keys, as the fill loops make them.
                    qry = new OpQuery(kb.getConcrConcepts().get(c), op, kb.getConcrConcepts().get(
                                                c2), kb);
                    // The quantifier is set only when the trimmed selection differs from "...".
                    String q = quantComboBox1.getSelectedItem().toString().trim();
                    // Both placeholders trim to "...": "...   " and "...       " compare equal
                    // here. The check therefore only skips setQ when the kb had no quantifiers and
                    // the box still shows its placeholder.
                    if (!q.equals("...")) {
                        ((OpQuery) qry).setQ(kb.getQuantifiers().get(q));
                    }			

                    // The message box has a null parent, so it is placed independently of this
                    // dialog.
                    JOptionPane.showMessageDialog(null, qry.toString(), "QUERY", JOptionPane.INFORMATION_MESSAGE);
                } else if (jCheckBox2.isSelected()) {
                    // The role query reads its four selections as they are, untrimmed, and looks
                    // each up in the matching kb map; the two quantifier boxes may still show
                    // their "...   " entries.
                    String qt = tquantComboBox.getSelectedItem().toString();
                    String q = quantComboBox.getSelectedItem().toString();
                    String r = roleComboBox.getSelectedItem().toString();
                    String c = concComboBox2.getSelectedItem().toString();
                    qry = new RoleQuery(kb.getQuantifiers().get(qt), kb.getQuantifiers().get(
                                              q), kb.getRoles().get(r), kb.getConcrConcepts().get(c), kb);
                    JOptionPane.showMessageDialog(null, qry.toString(), "QUERY", JOptionPane.INFORMATION_MESSAGE);
                }
            // Shows the text of the query just built in the query label beneath the two forms.
            jLabel8.setText(qry.toString());
        }
    }

	/**
	 * Window-close counterpart of closeDialog(); same steps, in the same order.
	 */
	private void closeDialog(WindowEvent evt) {
            setVisible(false);
            ef.showKb();
            dispose();
	}

	/**
	 * Standalone entry point. It constructs the dialog on the Swing event thread, using a fresh
	 * EditorFrame given a new KnowledgeBase and an unseen JFrame as the owner.
	 */
	public static void main(String args[]) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    String title = "Query Editor";
                    // the dialog reads its parts from the frame's kb, which NEW MT-Box would give
                    EditorFrame ef = new EditorFrame();
                    ef.setKb(new KnowledgeBase());
                    // The dialog is modal, so setVisible(true) blocks this run until the dialog is
                    // closed.
                    new QueryDialog(new JFrame(), title, true, ef).setVisible(true);
                }
            });
	}
	protected JButton closeBtn;
	protected JComboBox concComboBox1;
	protected JComboBox concComboBox2;
	protected JComboBox concComboBox3;
	protected JButton jButton1;
	protected JButton jButton2;
	/**
	 * Selected when the operator query form is active; the toggle handlers keep it opposite to
	 * jCheckBox2.
	 */
	protected JCheckBox jCheckBox1;
	/**
	 * Selected when the role query form is active; it starts selected, which matches the
	 * setComponent(true) call in initComponents.
	 */
	protected JCheckBox jCheckBox2;
	protected JLabel jLabel1;
	protected JLabel jLabel10;
	protected JLabel jLabel11;
	protected JLabel jLabel12;
	protected JLabel jLabel13;
	protected JLabel jLabel14;
	protected JLabel jLabel15;
	protected JLabel jLabel16;
	protected JLabel jLabel17;
	protected JLabel jLabel18;
	protected JLabel jLabel19;
	protected JLabel jLabel2;
	protected JLabel jLabel3;
	protected JLabel jLabel4;
	protected JLabel jLabel5;
	protected JLabel jLabel6;
	protected JLabel jLabel7;
	protected JLabel jLabel8;
	protected JLabel jLabel9;
	private JPanel jPanel1;
	protected JComboBox opComboBox;
	protected JComboBox quantComboBox;
	protected JComboBox quantComboBox1;
	protected JComboBox roleComboBox;
	protected JLabel tqLabel;
	protected JComboBox tquantComboBox;
	protected JLabel tquantLabel;
	protected JComboBox tquantComboBox1;
	protected JLabel tquantLabel1;
	protected JLabel tqLabel1;
	/**
	 * Knowledge base copied from the frame at construction; every combo box is filled from it and
	 * every created query is built against it.
	 */
	protected KnowledgeBase kb;
	/**
	 * Most recently built query, either an OpQuery or a RoleQuery; it stays unset until Create
	 * Query succeeds.
	 */
	protected Query qry;
	/**
	 * Holds whichever kb key set initComponents is currently copying into a combo box.
	 */
	private Set<String> keys;

}
