package mobi.quasatec.ui.view;

/**
 * Settings screen; each setter pushes one stored option value into the view.
 */
public interface SettingsView {

    /**
     * Clears every shown setting value back to the screen's initial state.
     */
    void reset();

    void setTimeout(long timeout);

    void setUserAgent(String value);

    void setDebug(boolean enabled);

    void setHost(String host);

    void setSecure(boolean enabled);

    void setPath(String folder);

    void setCache(boolean interval);

    void setRegion(String country);

    void setNotify(boolean enabled);

    void setLanguage(String value);

    void setAutoPlay(boolean enabled);

    void setQuality(String quality);

    void setSubtitles(boolean enabled);

    void setProxyHost(String host);

    void setWifiOnly(boolean enabled);

    void setToken(String token);

    void setDarkTheme(boolean enabled);

    void setEmail(String email);

    void setHistory(boolean enabled);

    void setCountry(String country);

    void setLoop(boolean enabled);

    void setFolder(String folder);

    void setPreload(boolean interval);

    void setCodec(String codecs);

    void setAdBlock(boolean enabled);

    void setTitle2(String title);

    void setFullscreen(boolean enabled);

    void setSort(String sort);

    void setFilter(String filter);

    void setSearch(String search);

    void setShuffle(boolean enabled);
}
