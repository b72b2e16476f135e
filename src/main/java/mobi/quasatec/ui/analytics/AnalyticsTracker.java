/*
 * Event codes and the three calls that report them; FlurryAnalyticsTracker maps each code to an
 * event name, and its search and error calls also send a text value.
 */
package mobi.quasatec.ui.analytics;

public interface AnalyticsTracker {
    int CHOSE_MOVIES_LIST = 1;
    int CHOSE_TV_SERIES_LIST = 2;
    int PERFORM_SEARCH = 3;
    int MOVIE_WATCH_STARTED = 4;
    int TV_SERIES_EPISODE_STARTED = 5;
    int PLAYER_INITIALIZED = 6;
    int VIDEO_90_PERCENT_WATCHED = 7;
    int SEARCH_RESULT_EMPTY = 8;
    int CHOSE_FAVORITES = 9;
    int MOVIE_ADD_TO_FAVORITES = 10;
    int MOVIE_REMOVED_FROM_FAVORITES = 11;
    int CHOSE_TV_CHANNELS_LIST = 14;
    int VIDEO_PLAYBACK_STARTED = 13;

    void trackEvent(int eventCode);

    void trackSearch(int eventCode, String query);

    void trackError(int eventCode, String error);
}
