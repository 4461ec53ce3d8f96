package draraDex;

import java.applet.Applet;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The pray-predator emulator: a graph whose centre node, the pray, moves while the predators are
 * pulled after it along their edges. It runs as an applet or, with isStandalone set, inside a
 * frame; init builds the graph (XmlDraraDex), start and stop run its relaxer.
 */
public class DraraDex extends Applet implements ActionListener {

    boolean isStandalone = false;
    GraphPanel panel;
    JPanel controlPanel;
    JButton scramble;
    String edges;
    String center;

    /**
     * @return the applet parameter key, or def when it is not given or there is no applet context
     */
    public String getParameter(String key, String def) {
        String value = isStandalone ? null : getParameter(key);
        return value != null ? value : def;
    }

    @Override
    public void start() {
        panel.start();
    }

    @Override
    public void stop() {
        panel.stop();
    }

    /**
     * Scramble throws the predators to random places.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == scramble) {
            panel.scramble();
        }
    }
}
