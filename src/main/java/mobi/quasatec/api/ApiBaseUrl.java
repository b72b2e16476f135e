/*
 * Wraps the API base address, parsed once into an HttpUrl (null if malformed).
 */
package mobi.quasatec.api;

import okhttp3.HttpUrl;

public class ApiBaseUrl {
    private HttpUrl url;

    public ApiBaseUrl(String url) {
        this.url = HttpUrl.parse(url);
    }

    public HttpUrl getUrl() {
        return url;
    }
}
