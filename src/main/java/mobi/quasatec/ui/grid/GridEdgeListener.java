/*
 * Receives GridKeyListener's reports that the selection hit the grid's top or left edge.
 */
package mobi.quasatec.ui.grid;

public interface GridEdgeListener {
    void onTopEdge();

    void onLeftEdge();
}
