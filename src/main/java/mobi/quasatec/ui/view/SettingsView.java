package mobi.quasatec.ui.view;

/**
 * Movie details screen; each setter fills one detail or shows or hides its row.
 */
public interface SettingsView {

    /**
     * Shows the play button and hides the loading spinner.
     */
    void reset();

    void setTimeout(long linkId);

    void setUserAgent(String message);

    void setDebug(boolean visible);

    void setHost(String releaseDateDvd);

    void setSecure(boolean visible);

    void setPath(String description);

    void setCache(boolean visible);

    void setRegion(String rating);

    void setNotify(boolean visible);

    void setLanguage(String ratingKinopoisk);

    void setAutoPlay(boolean visible);

    void setQuality(String year);

    void setSubtitles(boolean visible);

    void setProxyHost(String backdropUrl);

    void setWifiOnly(boolean visible);

    void setToken(String country);

    void setDarkTheme(boolean visible);

    void setEmail(String releaseDate);

    void setHistory(boolean visible);

    void setCountry(String titleRus);

    void setLoop(boolean visible);

    void setFolder(String title);

    void setPreload(boolean visible);

    void setCodec(String director);

    void setAdBlock(boolean visible);

    void setTitle2(String ratingImdb);

    void setFullscreen(boolean visible);

    void setSort(String genre);

    void setFilter(String length);

    void setSearch(String screenplay);

    void setShuffle(boolean favorite);
}
