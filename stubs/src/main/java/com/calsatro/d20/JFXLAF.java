// Stand-in for the host program: prints the link that the host would hand to the system browser.
package com.calsatro.d20;

public class JFXLAF {
    public static void redirectURLToOS(String url) {
        System.out.println("Handed to the system browser: " + url);
    }
}
