/*
 * Configures an SRD plugin for the Archives of Nethys Pathfinder site. It supplies a display name,
 * a home page and an empty creature list, and it installs a web engine override whose redirect
 * hook keeps links to that site in the embedded browser and hands every other link to the
 * operating system. Searches go through a Google query limited to the site.
 */
package com.ralvavia.plugin.srd.prd;

import com.ralvavia.plugin.api.srd.SRDPluginBase;
import com.evrenix.jfx.node.web.HyperlinkRedirect;
import com.evrenix.jfx.node.web.WebEngineOverride;
import com.calsatro.d20.JFXLAF;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.apache.log4j.Logger;

public class PRDAddOn extends SRDPluginBase {

    private static final Logger lg = Logger.getLogger(PRDAddOn.class);

    public PRDAddOn() {
    }

    @Override
    public String peekName() {
        return "Archives of Nethys: Pathfinder";
    }

    private HyperlinkRedirect peekOutboundURLTransform() {
        return (rawURL) -> {
            String url = (String) rawURL;
            lg.debug("Handling URL: " + url);
            if (!url.startsWith("https://www.aonprd.com/")) {
                lg.debug("Redirecting URL: " + url);
                JFXLAF.redirectURLToOS(url);
                return Optional.of(Optional.empty());
            }
            lg.debug("Return modified URL: " + url);
            return Optional.of(Optional.of(url));
        };
    }

    @Override
    protected WebEngineOverride peekWebEngineOverride() {
        return new WebEngineOverride(peekOutboundURLTransform());
    }

    @Override
    public ObservableList<String> peekKnownCreatures() {
        // Each call builds a new empty list, so no creatures are listed.
        return FXCollections.observableArrayList();
    }

    @Override
    protected String peekHomeURL() {
        return "https://www.aonprd.com/";
    }

    @Override
    protected String generateURL(String searchTerm) {
        // The term is form-encoded, so "fire ball" becomes "fire+ball" and "&", "+" or "#" stay
        // part of the term.
        String term = URLEncoder.encode(searchTerm, StandardCharsets.UTF_8);
        // The prefix is the percent-encoded "site:" filter, so results are limited to pages under
        // the home URL.
        return "https://www.google.com/search?q=site%3Ahttps%3A%2F%2Fwww.aonprd.com+" + term;
    }

    @Override
    protected String peekSiteForSearch() {
        throw new UnsupportedOperationException("");
    }
}
