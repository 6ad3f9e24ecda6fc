// Stand-in for the host program's web view API: the host asks it about each followed link.
package com.evrenix.jfx.node.web;

import java.util.Optional;

public class WebEngineOverride {
    private final HyperlinkRedirect redirect;

    public WebEngineOverride(HyperlinkRedirect redirect) {
        this.redirect = redirect;
    }

    public Optional<Optional<String>> follow(Object rawURL) {
        return redirect.redirect(rawURL);
    }
}
