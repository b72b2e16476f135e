// Stand-in for the IMA SDK, which is not served here. The ads stand-in requests no ads, so nothing
// reads these settings.
package com.google.ads.interactivemedia.v3.api;

public final class ImaSdkSettings {
    ImaSdkSettings() {
    }

    public void setLanguage(String language) {
    }

    public void setDebugMode(boolean debugMode) {
    }
}
