package draraDex;

/**
 * A node of the emulator's graph: the pray, which moves along (dirx, diry), or a predator.
 */
class Node {

    double x, y;
    double dirx, diry;
    private String lbl;
    private boolean pray;

    Node(String lbl) {
        this.lbl = lbl;
    }

    public void setPray(boolean pray) {
        this.pray = pray;
    }

    public boolean isPray() {
        return pray;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public String getLbl() {
        return lbl;
    }
}
