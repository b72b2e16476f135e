/*
 * Key handler for a GridView that moves the selection one item per left or right press, running
 * across row ends, and reports edges to a GridEdgeListener. Only key-down events are acted on.
 * Returning true consumes the key, while false leaves it to the grid's own handling, as happens
 * for up presses below the first row.
 */
package mobi.quasatec.ui.grid;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

public class GridKeyListener implements View.OnKeyListener {
    private GridView gridView;
    private GridEdgeListener edgeListener;

    /**
     * Creates grid key listener with specified edge listener
     */
    public GridKeyListener(GridView gridView, GridEdgeListener edgeListener) {
        this.gridView = gridView;
        this.edgeListener = edgeListener;
    }

    /**
     * Listens for d-pad keys and handles edges
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // At the last item the press is not consumed, so the grid's default
                        // handling gets it.
                        if (gridView.getSelectedItemPosition() < gridView.getAdapter().getCount() - 1) {
                            gridView.setSelection(gridView.getSelectedItemPosition() + 1);
                            return true;
                        }
                    } catch (Exception e) {
                        // If reading the selection throws, the selection moves to the last item
                        // instead.
                        gridView.setSelection(gridView.getAdapter().getCount() - 1);
                        return true;
                    }
                }
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // At position 0 the key is consumed only when a listener takes it; with no
                        // listener it falls through to false. A position of -1, with nothing
                        // selected, matches neither branch.
                        if (gridView.getSelectedItemPosition() == 0) {
                            if (edgeListener != null) {
                                edgeListener.onLeftEdge();
                                return true;
                            }
                        } else if (gridView.getSelectedItemPosition() > 0) {
                            gridView.setSelection(gridView.getSelectedItemPosition() - 1);
                            return true;
                        }
                    } catch (Exception e) {
                        gridView.setSelection(0);
                        return true;
                    }
                }
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Positions below the column count form the first row; with 4 columns,
                    // position 2 reports the top edge, while position 5 goes to default handling.
                    // The key is consumed here even without a listener.
                    if (gridView.getSelectedItemPosition() < gridView.getNumColumns()) {
                        if (edgeListener != null) edgeListener.onTopEdge();
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Menu also reports the left edge, but the key is not consumed.
                    if (edgeListener != null) edgeListener.onLeftEdge();
                }
                break;
        }

        return false;
    }


}
