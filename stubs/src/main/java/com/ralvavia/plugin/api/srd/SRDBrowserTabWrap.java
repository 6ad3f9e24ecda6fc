// Stand-in for the host program's plug-in API: the browser tab that shows an add-on's pages.
package com.ralvavia.plugin.api.srd;

public class SRDBrowserTabWrap {
    /** Marks how the tab treats the page that a search leads to. */
    public interface HTMLRedirect {
    }
}
