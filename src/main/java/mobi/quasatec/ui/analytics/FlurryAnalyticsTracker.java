/*
 * Turns the integer codes of AnalyticsTracker into named events sent through FlurryAgent.
 * trackEvent and trackSearch each map a code through a switch and send nothing for codes outside
 * it, so a code reaches Flurry only through the method whose switch lists it. trackError sends one
 * fixed event name with the error text as a parameter. No state is kept between calls.
 */
package mobi.quasatec.ui.analytics;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryAnalyticsTracker implements AnalyticsTracker {

    @Override
    public void trackEvent(int eventCode) {
        // Stays null for any unlisted code, including PERFORM_SEARCH and SEARCH_RESULT_EMPTY,
        // which only trackSearch names.
        String eventName = null;

        switch (eventCode) {
            case CHOSE_MOVIES_LIST:
                eventName = "Chose movies list";
                break;
            case CHOSE_TV_SERIES_LIST:
                eventName = "Chose tv series list";
                break;
            case MOVIE_WATCH_STARTED:
                eventName = "Movie watch started";
                break;
            case TV_SERIES_EPISODE_STARTED:
                eventName = "TV series episode started";
                break;
            case PLAYER_INITIALIZED:
                eventName = "Player initialized";
                break;
            case VIDEO_90_PERCENT_WATCHED:
                eventName = "90% of video watched";
                break;
            case CHOSE_FAVORITES:
                eventName = "Chose favorites";
                break;
            case MOVIE_ADD_TO_FAVORITES:
                eventName = "Movie add to favorites";
                break;
            case MOVIE_REMOVED_FROM_FAVORITES:
                eventName = "Movie removed from favorites";
                break;
            case CHOSE_TV_CHANNELS_LIST:
                eventName = "Choose tv channels list";
                break;
            case VIDEO_PLAYBACK_STARTED:
                eventName = "Video playback started";
                break;
        }

        // A null name means the code had no case, so the call is silently dropped.
        if (eventName != null)
            FlurryAgent.logEvent(eventName);
    }

    @Override
    public void trackError(int errorCode, String error) {
        // The errorCode argument is not sent; only the text goes out, under the key Error.
        Map<String, String> params = new HashMap<>();
        params.put("Error", error);

        FlurryAgent.logEvent("Media player error", params);
    }

    @Override
    public void trackSearch(int eventCode, String value) {
        String eventName = null;

        switch (eventCode) {
            case SEARCH_RESULT_EMPTY:
                eventName = "Search result empty";
                break;
            case PERFORM_SEARCH:
                eventName = "Perform search";
                break;
        }

        if (eventName != null) {
            Map<String, String> params = new HashMap<>();
            // The query goes out under the key Query, even when it is null or empty.
            params.put("Query", value);

            FlurryAgent.logEvent(eventName, params);
        }

    }
}
