// Stand-in for the host program's plug-in API: the search redirect that the add-ons hand to the tab.
package com.ralvavia.plugin.api.srd;

public class SRDPluginRedirect implements SRDBrowserTabWrap.HTMLRedirect {
}
