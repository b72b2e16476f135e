/*
 * Movie list screen contract that adds an empty state to the generic list callbacks.
 */
package mobi.quasatec.ui.view;

import mobi.quasatec.model.Movie;

public interface MovieListView extends ListView<Movie> {

    void showEmpty();
}
