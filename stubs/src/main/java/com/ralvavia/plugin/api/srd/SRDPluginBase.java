// Stand-in for the host program's plug-in API: the base of the add-ons, with the members they override.
package com.ralvavia.plugin.api.srd;

import com.evrenix.jfx.node.web.WebEngineOverride;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public abstract class SRDPluginBase implements SRDPlugin {

    protected abstract String peekHomeURL();

    protected abstract String peekSiteForSearch();

    protected SRDBrowserTabWrap.HTMLRedirect peekSearchRedirect() {
        return null;
    }

    protected WebEngineOverride peekWebEngineOverride() {
        return null;
    }

    protected String generateURL(String searchTerm) {
        return "https://www.google.com/search?q=site%3A"
                + URLEncoder.encode(peekSiteForSearch(), StandardCharsets.UTF_8) + "+"
                + URLEncoder.encode(searchTerm, StandardCharsets.UTF_8);
    }
}
