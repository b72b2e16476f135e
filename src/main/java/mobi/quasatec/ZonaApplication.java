/*
 * At startup, configures Flurry analytics with logging turned off, then builds the ZonaComponent
 * injector from an AppModule wrapping this application. getComponent returns null until onCreate
 * has run. The class also holds two mutable URL strings that other code can read or replace.
 */
package mobi.quasatec;

import androidx.multidex.MultiDexApplication;

import com.flurry.android.FlurryAgent;

public class ZonaApplication extends MultiDexApplication {

    private ZonaInjector component;
    private String baseUrl = "https://api.video.example";
    private String updateUrl = "https://android0.media-host.example";

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public ZonaInjector getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FlurryAgent.setLogEnabled(false);
        new FlurryAgent.Builder().build(this, "FLURRY_API_KEY");

        ZonaComponent.Builder builder = ZonaComponent.builder();
        builder.appModule(new AppModule(this));
        component = builder.build();
    }
}
