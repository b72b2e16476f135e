package ru.quasatec.tv.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProtocolPorts {

    public static final List<String> protocolPrefixes = new ArrayList<String>();

    public static final Map<String, Integer> defaultPorts = new HashMap<String, Integer>();

    static {
        defaultPorts.put("rtmp", 1935);
        defaultPorts.put("mms", 1755);
        defaultPorts.put("http", 80);
        defaultPorts.put("https", 443);
        // Prefixes follow HashMap key order, so their order in the list is not fixed.
        for (String protocol : defaultPorts.keySet()) {
            protocolPrefixes.add(protocol + "://");
        }
    }

    public static Integer getDefaultPort(String url) {
        // The fragment is cut first so a "://" inside it cannot add a third split part.
        if (url.contains("#")) {
            url = url.substring(0, url.indexOf('#'));
        }
        // Only the first "://" ends the scheme; a URL in the query string is left whole.
        String[] parts = url.split("://", 2);
        if (parts.length == 2) {
            // Scheme lookup is case-sensitive: "HTTP" finds no port.
            Integer port = defaultPorts.get(parts[0]);
            if (port != null) {
                return port;
            }
        }
        return null;
    }

}
