package mobi.quasatec.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's own headers to every request made through the shared OkHttpClient.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already on the request, so each request sends only this
        // value.
        Request request = chain.request().newBuilder()
                .header("User-Agent", "mobi.cinema")
                .build();
        return chain.proceed(request);
    }
}
