// Stand-in for the host program's web view API: decides where a followed link goes.
package com.evrenix.jfx.node.web;

import java.util.Optional;

@FunctionalInterface
public interface HyperlinkRedirect {
    /** An empty inner value means the link was handed on elsewhere. */
    Optional<Optional<String>> redirect(Object rawURL);
}
