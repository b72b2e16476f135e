/*
 * Turns zona links, a zona:?xt=urn:<name>: prefix followed by a URL-encoded address, into a
 * playable stream URL. resolve strips the prefix and decodes the rest. It then either hands the
 * address to the extractor registered for that exact prefix or, for the webpage prefix, fetches
 * the page and scans it with extractUrl; any failure gives a null URL. extractUrl tries the file
 * and streamer pair first, then each fallback pattern in order. Every match passes through URL
 * decoding, the client's normalizeUrl and a check that drops results without a scheme.
 */
package ru.quasatec.tv.api;

import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.quasatec.tv.api.extractor.BaseExtractor;
import ru.quasatec.tv.api.extractor.ChromecastExtractor;
import ru.quasatec.tv.api.extractor.FileUrlExtractor;
import ru.quasatec.tv.api.extractor.FrameExtractor;
import ru.quasatec.tv.api.extractor.HdSourcesParser;
import ru.quasatec.tv.api.extractor.MediaSpaceExtractor;
import ru.quasatec.tv.api.extractor.PhpIframeExtractor;
import ru.quasatec.tv.api.extractor.PlayerjsExtractor;
import ru.quasatec.tv.api.extractor.ProtectedPageExtractor;
import ru.quasatec.tv.api.extractor.SecondProtectedPageExtractor;
import ru.quasatec.tv.api.extractor.SplitStreamExtractor;
import ru.quasatec.tv.api.extractor.YoutubeExcludingExtractor;
import ru.quasatec.tv.api.util.StringUtils;

public class LinkResolver {

    /**
     * Matches through the colon after the urn name, e.g. "zona:?xt=urn:tivix:" in
     * "zona:?xt=urn:tivix:http%3A%2F%2F…", which is exactly the key form used in resolvers.
     */
    private static final Pattern ZONA_PREFIX_PATTERN = Pattern.compile("zona:\\?xt=urn:[^:]+:");
    /**
     * The lazy group stops at the first quote or ampersand, so "file=a.mp4&x=1" yields "a.mp4"; a
     * value at the very end of the content with neither after it does not match.
     */
    private static final Pattern FILE_PATTERN = Pattern.compile("file=(.*?)[\"&]");
    private static final Pattern STREAMER_PATTERN = Pattern.compile("streamer=(.*?)[\"&]");
    private static final Pattern SRC_PATTERN = Pattern.compile("\"src=(.*?)[\"&]");
    private static final Pattern PARAM_URL_PATTERN = Pattern.compile("<param name=\"url\" value=\"(.*?)\"");
    private static final Pattern VLC_PATTERN = Pattern.compile("vlc\\(\"(.*?)\"\\)");
    private static final Pattern NET_CONNECTION_PATTERN = Pattern.compile("netConnectionUrl&quot;:&quot;(.*?)&quot;");
    private static final Pattern LIVE_STREAM_PATTERN = Pattern.compile("liveStreamUrl=(.*?)[\"&]");
    private static final Pattern JS_FILE_PATTERN = Pattern.compile("'?file'?:\\s*[\"\'](.+?://.+?)[\"\']");
    private static final Pattern PLAYER_SOURCE_PATTERN = Pattern.compile("Player\\(\\{\\s+source: \"(.*?)\"");

    /**
     * Fallbacks, tried in this order only when FILE_PATTERN finds nothing; the first one that
     * yields a non-null result wins. STREAMER_PATTERN is not among them and is used only together
     * with a file match.
     */
    private static final Pattern[] PATTERNS = new Pattern[]{
            SRC_PATTERN, PARAM_URL_PATTERN, VLC_PATTERN, NET_CONNECTION_PATTERN,
            LIVE_STREAM_PATTERN, JS_FILE_PATTERN, PLAYER_SOURCE_PATTERN
    };

    private final ZonaClient client;

    private Map<String, BaseExtractor> resolvers;

    public LinkResolver(ZonaClient client) {
        this.client = client;
        // The map is wrapped with Collections.synchronizedMap, so individual get and put calls are
        // synchronized; every extractor shares this resolver's client.
        resolvers = Collections.synchronizedMap(new HashMap<String, BaseExtractor>());
        resolvers.put("zona:?xt=urn:glaztv:", new ChromecastExtractor(client));
        resolvers.put("zona:?xt=urn:vikstv:", new SplitStreamExtractor(client));
        resolvers.put("zona:?xt=urn:tivix:", new SecondProtectedPageExtractor(client));
        resolvers.put("zona:?xt=urn:adultc:", new PhpIframeExtractor(client));
        resolvers.put("zona:?xt=urn:chastv:", new FileUrlExtractor(client));
        resolvers.put("zona:?xt=urn:worldhd:", new HdSourcesParser(client));
        resolvers.put("zona:?xt=urn:onlytv:", new FrameExtractor(client));
        resolvers.put("zona:?xt=urn:fantv:", new PlayerjsExtractor(client));
        resolvers.put("zona:?xt=urn:oktv:", new YoutubeExcludingExtractor(client));
        resolvers.put("zona:?xt=urn:onlinetv:", new MediaSpaceExtractor(client));
        resolvers.put("zona:?xt=urn:pokaztv:", new ProtectedPageExtractor(client));
    }

    private String extractFirst(Pattern pattern, String content) {
        // Only the first match counts, and it goes through resolveMatch, so a match without a
        // scheme returns null and extractUrl moves on to the next pattern.
        String result = null;
        final Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            result = resolveMatch(matcher.group(1));
        }
        return result;
    }

    private String nullIfLocalScheme(String url) {
        // A URL with a blank scheme such as "/live/a.m3u8" gives null; an unparsable URL is only
        // logged and returned unchanged.
        try {
            if (StringUtils.isBlank(new URI(url).getScheme())) {
                return null;
            }
        } catch (URISyntaxException e) {
            System.err.println(e);
        }
        return url;
    }

    private String urlDecode(String url) {
        if (StringUtils.isBlank(url) || url.contains("://")) {
            return url;
        }
        String result = url;
        try {
            result = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    private String resolveMatch(String url) {
        // Decoding must come before the scheme check, because an encoded "http%3A…" has no colon
        // and so no scheme until it is decoded.
        return nullIfLocalScheme(client.normalizeUrl(urlDecode(url)));
    }

    private String stripWww(String host) {
        if (host.startsWith("www.")) {
            host = host.substring("www.".length());
        }
        return host;
    }

    /**
     * @return Protocol and host of the link that follows the zona prefix, or null.
     */
    public String getOrigin(String url) {
        String result = null;
        String prefix = matchPrefix(url);
        if (!StringUtils.isBlank(prefix)) {
            url = url.substring(prefix.length());
            try {
                url = URLDecoder.decode(url, "UTF-8");
                URL parsedUrl = new URL(url);
                result = parsedUrl.getProtocol() + "://" + parsedUrl.getHost() + (parsedUrl.getPort() == -1 ? "" : ":" + parsedUrl.getPort());
            } catch (Throwable e) {
                result = null;
            }
        }
        return result;
    }

    public Set<String> filterByDomain(Set<String> urls) {
        Set<String> resultSet = new HashSet<String>();
        for (String url : urls) {
            try {
                URL urlParts = new URL(url);
                String host = stripWww(urlParts.getHost());
                String newHost = stripWww(client.fetchRedirect(url));
                String[] hostSplit = host.split("\\.");
                String[] newHostSplit = newHost.split("\\.");
                if (hostSplit.length > 1) {
                    // Stopping before the last label means a match on the top-level label alone
                    // does not count.
                    for (int i = 0; i < newHostSplit.length - 1; i++) {
                        if (newHostSplit[i].equals(hostSplit[hostSplit.length - 2])) {
                            resultSet.add(url);
                            break;
                        }
                    }
                }
            } catch (Throwable e) {
                if (e instanceof ThreadDeath) throw (ThreadDeath) e;
            }
        }
        return resultSet;
    }

    /**
     * The result URL is the input unchanged when there is no zona prefix. With a registered
     * extractor it is the extractor's first URL, or null when the extractor returns none. With the
     * webpage prefix it is the stream extracted from the fetched page, and otherwise it is the
     * decoded remainder. Any exception sets it to null.
     */
    public ResolvedUrl resolve(String url, int timeout) {
        String prefix = matchPrefix(url);
        // A null prefix looks up the null key, finds nothing, and the blank check below then skips
        // all resolution.
        BaseExtractor resolver = resolvers.get(prefix);
        Proxy proxy = null;
        if (!StringUtils.isBlank(prefix)) {
            url = url.substring(prefix.length());
            try {
                url = URLDecoder.decode(url, "UTF-8");
                if (resolver == null) {
                    if (prefix.equals("zona:?xt=urn:webpage:")) {
                        // Fetches as UTF-8 with the caller's timeout; extractUrl returns null when
                        // no pattern matches.
                        url = extractUrl(client.fetch(url, StringUtils.utf8, timeout).getBody());
                    }
                } else {
                    StreamSources streamSources = resolver.extract(url, timeout);
                    proxy = streamSources.getProxy();
                    List<String> urls = streamSources.getUrls();
                    if (!urls.isEmpty()) {
                        url = urls.get(0);
                    } else {
                        url = null;
                    }
                }
            } catch (Throwable e) {
                url = null;
            }
        }
        return new ResolvedUrl(url, proxy);
    }

    /**
     * @return The zona URN prefix found in the link, or null if there is none.
     */
    public String matchPrefix(String url) {
        String result = null;
        final Matcher matcher = ZONA_PREFIX_PATTERN.matcher(url);
        if (matcher.find()) {
            result = matcher.group();
        }
        return result;
    }

    /**
     * Extracts a real URL to stream from a player page
     */
    public String extractUrl(String content) {
        // When FILE_PATTERN matches, the fallback patterns are never tried, even if resolveMatch
        // then returns null.
        String result = null;
        final Matcher matcher = FILE_PATTERN.matcher(content);
        if (!matcher.find()) {
            for (Pattern pattern : PATTERNS) {
                result = extractFirst(pattern, content);
                if (result != null) {
                    break;
                }
            }
        } else {
            String file = matcher.group(1);
            // lookup streamer, add to file
            Matcher streamerMatcher = STREAMER_PATTERN.matcher(content);
            if (streamerMatcher.find()) {
                String streamer = streamerMatcher.group(1);
                if (streamer.endsWith(file)) {
                    file = streamer;
                } else {
                    streamer = urlDecode(streamer);
                    file = urlDecode(file);
                    if (!streamer.endsWith("/") && !file.startsWith("/")) {
                        streamer += "/";
                    }
                    file = streamer + file;
                }
            }
            result = resolveMatch(file);
        }

        // Removes the port if there is a default port match for the protocol used in the stream link.
        if (!StringUtils.isBlank(result)) {
            // Null for schemes missing from ProtocolPorts, such as rtsp, so their port is kept.
            Integer defaultPort = ProtocolPorts.getDefaultPort(result);
            if (defaultPort != null) {
                String[] resultParts = result.split("/");
                if (resultParts.length > 2) {
                    String[] parts = resultParts[2].split(":");
                    // A host part with several colons, such as a bracketed IPv6 literal, fails the
                    // length check and is left unchanged.
                    if (parts.length == 2 && parts[1].equals(defaultPort.toString())) {
                        resultParts[2] = parts[0];
                        result = StringUtils.join(Arrays.asList(resultParts), "/");
                    }
                }
            }
        }
        return result;
    }

}
