/*
 * Prints the four stored settings and, when given an argument, sets the discovery timeout to it;
 * ConfigControllerTest shows that such a change is written to the file at once.
 */
package eu.welbenia.sonoair;

/**
 * Loads the stored settings, prints them, then stores the discovery timeout given as the argument.
 */
public class ConfigExample {
    public static void main(String[] args) {
        ConfigController controller = new ConfigController();
        controller.loadConfig();
        System.out.println("new discovery method: " + controller.getNewDiscoveryMethodProperty().get());
        System.out.println("old discovery method: " + controller.getOldDiscoveryMethodProperty().get());
        System.out.println("discovery timeout: " + controller.getDiscoveryTimeoutProperty().get());
        System.out.println("debug output: " + controller.getEnableDebugProperty().get());
        if (args.length > 0) {
            // Long.parseLong throws NumberFormatException on a non-number, and then nothing is
            // set.
            controller.getDiscoveryTimeoutProperty().set(Long.parseLong(args[0]));
        }
    }
}
