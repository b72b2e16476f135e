/*
 * Turns TV channel links into playable URLs and image addresses. Link work goes through one shared
 * LinkResolver over a TvApiClient: resolveFirstLink tries links in order, and
 * filterAvailableChannels keeps only links on domains the resolver accepts. getImageUrl maps a
 * site URL to an image path named by its MD5 hash.
 */
package mobi.quasatec.tv;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import rx.Observable;

import mobi.quasatec.model.TvChannel;
import mobi.quasatec.model.TvLink;

import ru.quasatec.tv.api.LinkResolver;
import ru.quasatec.tv.api.ResolvedUrl;

public class TvLinkResolver {

  private LinkResolver linkResolver = new LinkResolver(new TvApiClient());

    private String getFileExtension(String url) {
        String name = getFileName(url);
        int lastDot = name.lastIndexOf('.');
        String extension = "";
        // Needs at least one character after the dot: pic.JPG gives jpg, while archive. or README
        // give an empty string.
        if (lastDot >= 0 && lastDot < name.length() - 1) {
            extension = name.substring(lastDot + 1).toLowerCase();
        }
        return extension;
    }

    private String getFileName(String url) {
        String fileName;
        try {
            fileName = (new File((new URL(url)).getPath())).getName();
        } catch (MalformedURLException e) {
            // For text that is not a valid URL, takes what follows the last slash and drops any
            // query, so a/b/pic.png?x=1 gives pic.png.
            String[] parts = (new File(url)).getName().split("\\?");
            fileName = parts[0];
        }
        return fileName;
    }

    private String buildImagePath(String url) throws IOException {
        String filename = md5Hex(url);
        // The first two hex digits of the hash name the folder, giving a path like ab/ab12…ef.jpg;
        // an empty extension leaves the path ending in a dot.
        String folder = filename.substring(0, 2);
        String extension = getFileExtension(url);
        return folder + "/" + filename + "." + extension;
    }

    private String md5Hex(String message) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(message.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder builder = new StringBuilder();
            int length = digest.length;
            for (int i = 0; i < length; ++i) {
                byte b = digest[i];
                // Masking with 255 reads the byte as unsigned and the loop pads to two digits:
                // byte -1 gives ff and byte 10 gives 0a, so a 16-byte digest yields 32 characters.
                String hexStr = Integer.toHexString(b & 255);
                while (hexStr.length() < 2) {
                    hexStr = '0' + hexStr;
                }
                builder.append(hexStr);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public Observable<String> resolveFirstLink(final List<TvLink> links) {
        // fromCallable defers the work until subscription, and each subscription resolves the
        // links again.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                for (TvLink link : links) {
                    try {
                        // Each link gets a 15000 ms limit; a null URL or any throwable other than
                        // ThreadDeath moves on to the next link.
                        ResolvedUrl resolved = linkResolver.resolve(link.getUrl(), 15000);
                        if (resolved.getUrl() != null) {
                            return resolved.getUrl();
                        }
                    } catch (ThreadDeath er) {
                        throw er;
                    } catch (Throwable e) {
                        // try the next link
                    }
                }
                // Reached when every link fails or the list is empty, and the Observable then ends
                // with this error.
                throw new RuntimeException("link extraction error");
            }
        });
    }

    public String getImageUrl(String siteUrl) {
        try {
            String imgPath = buildImagePath(siteUrl);
            // spreads the images over four servers
            int imageServerId = Math.abs(imgPath.hashCode()) % 4 + 1;
            String baseUrl = "http://bimg" + imageServerId + ".tvimages.example/broadcast/tv/img/";
            return baseUrl + imgPath;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public List<TvChannel> filterAvailableChannels(List<TvChannel> channels) {
        List<TvChannel> filteredChannels = new ArrayList<TvChannel>();
        Set<String> domains = new HashSet<String>();
        // Collects origins from all channels first, so each distinct domain is checked once in a
        // single filterByDomain call.
        for (TvChannel channel : channels) {
            for (TvLink link : channel.getLinks()) {
                domains.add(linkResolver.getOrigin(link.getUrl()));
            }
        }
        Set<String> availableDomains = linkResolver.filterByDomain(domains);
        for (TvChannel channel : channels) {
            List<TvLink> filteredLinks = new ArrayList<>();
            for (TvLink link : channel.getLinks()) {
                String domain = linkResolver.getOrigin(link.getUrl());
                if (availableDomains.contains(domain)) {
                    filteredLinks.add(link);
                }
            }
            // Channels left with no links are dropped; the kept channels are the input objects,
            // with their link lists replaced.
            if (!filteredLinks.isEmpty()) {
                channel.setLinks(filteredLinks);
                filteredChannels.add(channel);
            }
        }
        return filteredChannels;
    }
}
