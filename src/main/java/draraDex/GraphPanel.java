package draraDex;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Draws the emulator's graph and moves it: at each step of the relaxer thread the pray advances
 * along its direction, bouncing off the borders, every predator closes part of the gap to the
 * length of its edge, and predators closer than SPACE push each other apart.
 */
public class GraphPanel extends JPanel implements Runnable {

    /** pixels the pray moves at each step */
    static final double PRAY_STEP = 15;
    /** pixels a predator moves at most at each step */
    static final double PREDATOR_STEP = 20;
    /** pixels predators keep between them */
    static final double SPACE = 40;

    DraraDex graph;
    Node nodes[] = new Node[100];
    int nnodes;
    Edge edges[] = new Edge[200];
    int nedges;
    Thread relaxer;

    public GraphPanel(DraraDex graph) {
        this.graph = graph;
        setBackground(Color.white);
    }

    /**
     * @return the index of the node labelled lbl, added at a random place when new
     */
    int findNode(String lbl) {
        for (int i = 0; i < nnodes; i++) {
            if (nodes[i].getLbl().equals(lbl)) {
                return i;
            }
        }
        Node n = new Node(lbl);
        n.x = 10 + 380 * Math.random();
        n.y = 10 + 380 * Math.random();
        nodes[nnodes] = n;
        return nnodes++;
    }

    void addEdge(String from, String to, int len) {
        Edge e = new Edge();
        e.from = findNode(from);
        e.to = findNode(to);
        e.len = len;
        edges[nedges++] = e;
    }

    public void run() {
        Thread me = Thread.currentThread();
        while (relaxer == me) {
            relax();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    synchronized void relax() {
        double w = getWidth() > 0 ? getWidth() : 400;
        double h = getHeight() > 0 ? getHeight() : 400;
        for (int i = 0; i < nnodes; i++) {
            Node n = nodes[i];
            if (n.isPray()) {
                n.x += n.dirx * PRAY_STEP;
                n.y += n.diry * PRAY_STEP;
                if (n.x < 0 || n.x > w) {
                    n.dirx = -n.dirx;
                    n.x = Math.max(0, Math.min(w, n.x));
                }
                if (n.y < 0 || n.y > h) {
                    n.diry = -n.diry;
                    n.y = Math.max(0, Math.min(h, n.y));
                }
            }
        }
        for (int i = 0; i < nedges; i++) {
            Edge e = edges[i];
            pull(nodes[e.to], nodes[e.from], e.len);
            pull(nodes[e.from], nodes[e.to], e.len);
        }
        for (int i = 0; i < nnodes; i++) {
            for (int j = i + 1; j < nnodes; j++) {
                if (!nodes[i].isPray() && !nodes[j].isPray()
                        && Math.hypot(nodes[i].x - nodes[j].x, nodes[i].y - nodes[j].y) < SPACE) {
                    pull(nodes[i], nodes[j], SPACE);
                    pull(nodes[j], nodes[i], SPACE);
                }
            }
        }
        repaint();
    }

    /**
     * Moves the predator n towards (or away from) other, by part of the gap to len.
     */
    private void pull(Node n, Node other, double len) {
        if (n.isPray()) {
            return;
        }
        double vx = other.x - n.x;
        double vy = other.y - n.y;
        double d = Math.max(Math.hypot(vx, vy), 1);
        double move = Math.max(-PREDATOR_STEP, Math.min(PREDATOR_STEP, (d - len) / 2));
        n.x += vx / d * move;
        n.y += vy / d * move;
    }

    synchronized void scramble() {
        for (int i = 0; i < nnodes; i++) {
            if (!nodes[i].isPray()) {
                nodes[i].x = 10 + (getWidth() - 20) * Math.random();
                nodes[i].y = 10 + (getHeight() - 20) * Math.random();
            }
        }
        repaint();
    }

    void start() {
        relaxer = new Thread(this);
        relaxer.start();
    }

    void stop() {
        relaxer = null;
    }

    @Override
    protected synchronized void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.gray);
        for (int i = 0; i < nedges; i++) {
            Node a = nodes[edges[i].from];
            Node b = nodes[edges[i].to];
            g.drawLine((int) a.x, (int) a.y, (int) b.x, (int) b.y);
        }
        for (int i = 0; i < nnodes; i++) {
            Node n = nodes[i];
            g.setColor(n.isPray() ? Color.red : Color.blue);
            g.fillOval((int) n.x - 6, (int) n.y - 6, 12, 12);
            g.setColor(Color.black);
            g.drawString(n.getLbl(), (int) n.x + 8, (int) n.y - 8);
        }
    }
}
