/*
 * Exercises LinkResolver, built over a TvApiClient, both against channel pages from the catalogue
 * server and against pages held in a map. Links have the form zona:?xt=urn:<name>:<encoded page
 * URL>, and the name chooses how the page is read. A fresh server starts before each test and
 * stops after it, and base is that server's root URL. Two tests override a single TvApiClient
 * method in an anonymous subclass. One sets where hosts appear to redirect through fetchRedirect.
 * The other answers every fetch from a map through fetchWithOptions, so no network is used.
 */
package mobi.quasatec.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import catalogue.CatalogueServer;
import mobi.quasatec.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quasatec.tv.api.HttpResult;
import ru.quasatec.tv.api.LinkResolver;
import ru.quasatec.tv.api.ProxyUrlResolver;
import ru.quasatec.tv.api.extractor.BaseExtractor;
import ru.quasatec.tv.api.extractor.PhpIframeExtractor;
import ru.quasatec.tv.api.extractor.PlayerjsExtractor;
import ru.quasatec.tv.api.extractor.YoutubeExcludingExtractor;

/** The stream-link library, built as TvLinkResolver builds it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LinkResolverTest {

    private final LinkResolver resolver = new LinkResolver(new TvApiClient());
    private CatalogueServer server;
    private String base;

    @Before
    public void serve() {
        server = StartApp.serveCatalogue();
        base = server.baseUrl();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String link(String name, String pageUrl) {
        return "zona:?xt=urn:" + name + ":" + URLEncoder.encode(pageUrl, StandardCharsets.UTF_8);
    }

    private String resolve(String name, String page) {
        // Pages live under base/tv/<page>.html, and 15000 is the timeout; getUrl is null when
        // nothing was found.
        return resolver.resolve(link(name, base + "/tv/" + page + ".html"), 15000).getUrl();
    }

    @Test
    public void eachRegisteredNameResolvesItsChannelPage() {
        for (String name : Arrays.asList("glaztv", "vikstv", "tivix", "adultc", "chastv", "worldhd",
                "onlytv", "fantv", "oktv", "pokaztv", "webpage")) {
            // Every registered page is expected to yield the same stream with via set to its name,
            // so a stream read from the wrong page shows up as the wrong via.
            assertEquals(name, base + "/media/live.m3u8?via=" + name, resolve(name, name));
        }
        // The onlinetv page's stream carries an extra q=lq parameter.
        assertEquals(base + "/media/live.m3u8?via=onlinetv&q=lq", resolve("onlinetv", "onlinetv"));
        // A page of another shape yields nothing; an unregistered name gives the decoded URL.
        assertNull(resolve("fantv", "glaztv"));
        assertEquals(base + "/tv/fantv.html", resolve("unknown", "fantv"));
    }

    @Test
    public void extractUrlJoinsStreamerTriesPatternsInOrderAndStripsDefaultPort() {
        // The streamer and the file name are joined into one URL, and the RTMP default port 1935
        // is dropped.
        assertEquals("rtmp://tv.example.com/live/ch1.flv",
                resolver.extractUrl("<embed flashvars=\"file=ch1.flv&streamer=rtmp://tv.example.com:1935/live\">"));
        // A streamer that already ends in the file name is not joined with it a second time.
        assertEquals("rtmp://tv.example.com/live/ch1.flv",
                resolver.extractUrl("flashvars=\"file=ch1.flv&streamer=rtmp://tv.example.com/live/ch1.flv\""));
        // The relative src is passed over; vlc( comes before the file option in pattern order.
        assertEquals("http://tv.example.com:8080/vlc.m3u8",
                resolver.extractUrl("setup({'file': 'http://tv.example.com/js.m3u8'}); "
                        + "<embed flashvars=\"src=/rel.m3u8&a=1\"> vlc(\"http://tv.example.com:8080/vlc.m3u8\")"));
    }

    @Test
    public void filterByDomainKeepsOriginsThatStayOnTheirDomain() {
        // getOrigin reduces the link to its page's scheme, host and port, which equals base.
        String origin = resolver.getOrigin(link("fantv", base + "/tv/fantv.html"));
        assertEquals(base, origin);
        LinkResolver redirecting = new LinkResolver(new TvApiClient() {
            @Override
            public String fetchRedirect(String url) {
                return url.contains("www.") ? "cdn.example.org" : "www.elsewhere.net";
            }
        });
        assertEquals(new HashSet<>(Collections.singletonList("http://www.tv.example.com")),
                redirecting.filterByDomain(new HashSet<>(Arrays.asList(
                        "http://www.tv.example.com", "http://tv.example.com"))));
        // localhost answers, but a single-label host cannot be compared.
        assertEquals(Collections.singleton(origin), resolver.filterByDomain(new HashSet<>(Arrays.asList(
                origin, origin.replace("127.0.0.1", "localhost")))));
    }

    @Test
    public void extractorsReadOtherFormsOfTheirPageShape() throws Exception {
        // The oktv page lists a youtu.be clip ahead of a host whose name merely starts with
        // youtube. The fantv page escapes its slashes and quotes its keys with single quotes. The
        // adultc page puts a non-.php iframe, whose query holds /a.php, before the .php one.
        Map<String, String> pages = Map.of(
                "http://tv.example.com/oktv", "file:\"https://youtu.be/promo\", file:\"http://youtubers.example/live.m3u8\"",
                "http://tv.example.com/fantv", "new Playerjs({'file':'http:\\/\\/tv.example.com\\/live.m3u8'})",
                "http://tv.example.com/adultc", "<iframe src=\"https://ads.example/x?r=/a.php\"></iframe>"
                        + "<iframe src=\"//cdn.example.com/p.php?id=1&amp;k=2\"></iframe>",
                "http://cdn.example.com/p.php?id=1&k=2", "player({file: 'http://cdn.example.com/live.m3u8'})");
        TvApiClient client = new TvApiClient() {
            @Override
            public HttpResult fetchWithOptions(String url, Charset charset, int timeout, Map<String, String> headers,
                    Map<String, List<String>> respHeaders, ProxyUrlResolver resolver, BaseExtractor extractor) {
                // Any URL missing from the map gets an empty body and a null proxy, so fetching a
                // wrong frame URL gives no stream.
                return new HttpResult(pages.getOrDefault(url, ""), null);
            }
        };
        // youtubers.example is not a YouTube host, so only the youtu.be clip is skipped.
        assertEquals(Collections.singletonList("http://youtubers.example/live.m3u8"),
                new YoutubeExcludingExtractor(client).extract("http://tv.example.com/oktv", 1000).getUrls());
        // The escaped \/ slashes are turned into / before matching, so the URL comes out plain.
        assertEquals(Collections.singletonList("http://tv.example.com/live.m3u8"),
                new PlayerjsExtractor(client).extract("http://tv.example.com/fantv", 1000).getUrls());
        assertEquals(Collections.singletonList("http://cdn.example.com/live.m3u8"),
                new PhpIframeExtractor(client).extract("http://tv.example.com/adultc", 1000).getUrls());
    }
}
