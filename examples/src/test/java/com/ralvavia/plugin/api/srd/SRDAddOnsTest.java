/*
 * Checks the add-ons as the host example finds them: all three are found, a search is limited to
 * each add-on's site, and the Pathfinder add-on keeps its own site's links while handing others
 * on.
 */
package com.ralvavia.plugin.api.srd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class SRDAddOnsTest {

    private static Map<String, SRDPluginBase> addOnsByName() {
        // A TreeMap keys the add-ons by name in String order: "5thsrd.com" sorts before "Archives
        // of Nethys: Pathfinder" and that before "D&D Beyond", since '5' precedes 'A' and 'A'
        // precedes 'D'.
        Map<String, SRDPluginBase> addOns = new TreeMap<>();
        for (SRDPluginBase addOn : SRDHostExample.findAddOns()) {
            addOns.put(addOn.peekName(), addOn);
        }
        return addOns;
    }

    @Test
    void hostFindsEveryAddOnThroughItsFactory() {
        assertEquals("[5thsrd.com, Archives of Nethys: Pathfinder, D&D Beyond]", addOnsByName().keySet().toString());
    }

    @Test
    void searchLimitsATwoWordTermToTheAddOnsSite() {
        Map<String, SRDPluginBase> addOns = addOnsByName();
        // URLEncoder turns the space in "fire ball" into + and turns the colon and slashes of the
        // site into %3A and %2F.
        assertEquals("https://www.google.com/search?q=site%3A5thsrd.com+fire+ball",
                addOns.get("5thsrd.com").generateURL("fire ball"));
        assertEquals("https://www.google.com/search?q=site%3Ahttps%3A%2F%2Fwww.aonprd.com+fire+ball",
                addOns.get("Archives of Nethys: Pathfinder").generateURL("fire ball"));
    }

    @Test
    void prdKeepsItsOwnLinksAndHandsOthersToTheSystemBrowser() {
        SRDPluginBase prd = addOnsByName().get("Archives of Nethys: Pathfinder");
        String own = "https://www.aonprd.com/Spells.aspx";
        // An inner value means the link stays in the add-on's view; an empty inner value means it
        // was handed on elsewhere.
        assertEquals(Optional.of(Optional.of(own)), prd.peekWebEngineOverride().follow(own));
        assertEquals(Optional.of(Optional.empty()), prd.peekWebEngineOverride().follow("https://example.org/"));
    }
}
