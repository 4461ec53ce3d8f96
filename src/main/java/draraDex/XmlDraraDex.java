/*
 * Builds the pray-predator window on top of DraraDex. init lays out an XmlGraphPanel over a
 * Scramble button, adds edges from the edges parameter, then places and marks the center node.
 * main runs the applet standalone inside a JFrame. Because the panel is an XmlGraphPanel, its run
 * loop is the one that writes node positions to XML.
 */
package draraDex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class XmlDraraDex extends DraraDex {
    @Override
    public void init() {
        setLayout(new BorderLayout());
        panel = new XmlGraphPanel(this);
        panel.setVisible(true);
        add("Center", panel);
        controlPanel = new JPanel();
        controlPanel.setBackground(new Color(219, 229, 241));
        add("South", controlPanel);
        scramble = new JButton("Scramble");
        controlPanel.add(scramble);
        scramble.addActionListener(this);
// Parse the ``edges'' parameter. For every edge, add it to the graph.
        try {
            // Each comma-separated item has the form from-to with an optional /length. For
            // example, "Pray-One/50" adds Pray to One with len 50, and "A-B" keeps len 100. Items
            // whose dash is missing or is the first character are skipped.
            edges = getParameter("edges", "Pray-One/50,Pray-Two/50,Pray-Three/50");
            for (StringTokenizer tokens = new StringTokenizer(edges, ","); tokens.hasMoreTokens();) {
                String edge = tokens.nextToken();
                int dash = edge.indexOf('-');
                if (dash > 0) {
                    int len = 100;
                    int slash = edge.indexOf('/');
                    // The length is cut off before splitting on the dash. The dash index found
                    // earlier still applies, because the cut only removes text after the slash.
                    if (slash > 0) {
                        // A non-numeric length throws here, and the catch below then drops all
                        // remaining edges.
                        len = Integer.valueOf(edge.substring(slash + 1));
                        edge = edge.substring(0, slash);
                    }
                    panel.addEdge(edge.substring(0, dash), edge.substring(dash + 1), len);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
// Parse the ``center'' parameter - the node that is placed and marked as the pray
        Dimension size = getSize();
        try {
            center = getParameter("center", "Pray");
            if (center != null) {
                // The node is placed at one seventh of the applet's current size, so 700x560 gives
                // (100, 80). An unknown center label makes the lookup throw, which is caught and
                // printed.
                Node n = panel.nodes[panel.findNode(center)];
                n.x = size.width / 7;
                n.y = size.height / 7;
                n.setPray(true);
                n.dirx = 1;
                n.diry = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void main(String args[]) {
        DraraDex applet = new XmlDraraDex();
        applet.isStandalone = true;
        JFrame frame = new JFrame();
        frame.setTitle("Pray Predator XmlEmulator");
        frame.add(applet, BorderLayout.CENTER);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        frame.setSize(4 * screenSize.width / 5, 4 * screenSize.height / 5);
        // The frame is placed at three quarters of the free screen margin. For a 1920-wide screen
        // the frame is 1536 wide, and x = (384/4)*3 = 288.
        frame.setLocation((screenSize.width - frame.getSize().width) / 4 * 3,
                (screenSize.height - frame.getSize().height) / 4 * 3);
        // init and start are called here by hand, because no applet container calls them in
        // standalone mode.
        applet.init();
        applet.start();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }
}
