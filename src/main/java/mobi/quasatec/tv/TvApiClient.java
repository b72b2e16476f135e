/*
 * Gives the script-loading layer HTTP and JavaScript support: OkHttp does the fetching and a Rhino
 * engine runs scripts. fetchWithOptions either hands the URL to a proxy resolver or downloads the
 * page body, normalizeUrl decodes HTML entities, and fetchRedirect reports the host a URL ends up
 * on after redirects. The superclass receives an engine factory that creates a new RhinoJsEngine
 * each time it is asked.
 */
package mobi.quasatec.tv;

import android.os.Build;
import android.text.Html;

import com.faendir.rhino_android.RhinoAndroidHelper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import ru.quasatec.tv.api.AbstractScriptLoader;
import ru.quasatec.tv.api.HttpResult;
import ru.quasatec.tv.api.IZonaJsPrint;
import ru.quasatec.tv.api.JsEngine;
import ru.quasatec.tv.api.JsEngineFactory;
import ru.quasatec.tv.api.ProxyUrlResolver;
import ru.quasatec.tv.api.extractor.BaseExtractor;

public class TvApiClient extends AbstractScriptLoader {

    TvApiClient() {
        super(new JsEngineFactory() {
            @Override
            public JsEngine createEngine() {
                return new RhinoJsEngine();
            }
        });
    }

    /**
     * Builds a new client per call, with the same millisecond timeout for both connect and read.
     */
    private OkHttpClient createHttpClient(int timeout) {
        return new OkHttpClient.Builder().connectTimeout(timeout, TimeUnit.MILLISECONDS).
                readTimeout(timeout, TimeUnit.MILLISECONDS).
                addNetworkInterceptor(
                        new Interceptor() {

                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request();
                                // A network interceptor runs after the caller's headers are set,
                                // so header() replaces any User-Agent passed in the headers map
                                // with this fixed one.
                                request = request.newBuilder().header("User-Agent",
                                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
                                                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.120 Safari/537.36").build();
                                return chain.proceed(request);
                            }
                        }
                ).build();
    }

    @Override
    public HttpResult fetchWithOptions(String url, Charset charset, int connectTimeout, Map<String, String> headers, Map<String, List<String>> respHeaders, ProxyUrlResolver urlResolver, BaseExtractor extractor) throws IOException {
        // With a resolver no request is made here; the resolved URL takes the place of the fetched
        // body.
        if (urlResolver != null) {
            url = urlResolver.resolve(url, null);
        } else {
            OkHttpClient client = createHttpClient(connectTimeout);
            Request.Builder builder = new Request.Builder();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
            builder.url(url);
            Response response = client.
                    newCall(builder.build()).execute();
            if (respHeaders != null) {
                for (String name : response.headers().names()) {
                    respHeaders.put(name, response.headers(name));
                }
            }
            // In this branch the body text, not a URL, becomes the first value of the HttpResult.
            url = response.body().string();
        }
        return new HttpResult(url, null);
    }

    @Override
    public String normalizeUrl(String url) {
        // FROM_HTML_MODE_COMPACT exists from API 24 on, and older devices use the one-argument
        // form; either way, &amp; in a link becomes &.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(url, Html.FROM_HTML_MODE_COMPACT).toString();
        } else {
            return Html.fromHtml(url).toString();
        }
    }

    @Override
    public String fetchRedirect(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = createHttpClient(15000);
        Response response = client.newCall(request).execute();
        response.close();
        // OkHttp follows redirects by default, so the response's request is the last one in the
        // chain, and its host can still be read after close.
        Request redirectRequest = response.request();
        HttpUrl redirectUrl = redirectRequest.url();
        return redirectUrl.host();
    }

    /**
     * Keeps one Rhino context and one global scope per engine, so state defined by one evaluate
     * call is visible to the next.
     */
    private static class RhinoJsEngine implements JsEngine {

        private RhinoAndroidHelper rhinoHelper = new RhinoAndroidHelper();
        private Context context = rhinoHelper.enterContext();
        private Scriptable scope;
        private IZonaJsPrint printer;

        /*package*/ RhinoJsEngine() {
            // Level -1 makes Rhino interpret scripts instead of compiling them to JVM bytecode,
            // which Android cannot load.
            context.setOptimizationLevel(-1);
            // The safe standard objects leave out Java package access, so scripts reach Java
            // through objects added by bind.
            scope = context.initSafeStandardObjects();
            // evaluate enters the context again for each call.
            Context.exit();
        }

        @Override
        public String evaluate(String script) {
            rhinoHelper.getContextFactory().enterContext(context);
            try {
                Object result = context.
                        evaluateString(scope,
                                script, // Your javascript code
                                null,   // The 'name' of your script, used in stack traces
                                1,      // Line number to start at
                                null    // Security domain (null ensures the default domain / controller is used)
                        );
                // Text the script printed through the bound printer wins over its return value;
                // bind must run before evaluate, since printer is read here.
                String captured = printer.getOut();
                if (captured != null && !captured.isEmpty()) {
                    return captured;
                }
                return Context.toString(result);
            } finally {
                // Exits the context entered above, even when evaluation throws.
                Context.exit();
            }
        }

        @Override
        public void bind(String name, IZonaJsPrint jsPrint) {
            // Wraps the Java object as a JS value and stores it as a global under the given name.
            Object jsJavaContext = Context.javaToJS(jsPrint, scope, context);
            ScriptableObject.putProperty(scope, name, jsJavaContext);
            printer = jsPrint;
        }
    }
}
