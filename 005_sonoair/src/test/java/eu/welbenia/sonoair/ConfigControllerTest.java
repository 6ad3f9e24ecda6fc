/*
 * Checks ConfigController against a settings file in a temporary home. The tests cover three
 * cases: setting a property writes it at once, a missing file leaves the defaults, and one
 * unparsable stored value stops loading partway. Each test gets a fresh @TempDir as user.home, so
 * config.xml lands under .vrl/config there and no file carries over between tests.
 */
package eu.welbenia.sonoair;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigControllerTest {

    @TempDir
    Path home;

    @BeforeEach
    void useTemporaryHome() {
        // Set before each test builds a controller; the stub VRL reads user.home each time it is
        // asked for the folder.
        System.setProperty("user.home", home.toString());
    }

    @Test
    void changedSettingIsSavedAndReadBack() throws IOException {
        // No save call is made; setting the property alone must write the file, which the next
        // line reads straight from disk.
        new ConfigController().getDiscoveryTimeoutProperty().set(2500);

        // Properties' XML form stores each setting as an entry element keyed by its name, here
        // with the value 2500.
        assertTrue(Files.readString(home.resolve(".vrl/config/config.xml")).contains(
                "<entry key=\"" + ConfigController.KEY_DISCOVERY_TIMEOUT + "\">2500</entry>"));
        // A fresh controller shows that the value comes back from the file, not from the first
        // controller's state.
        ConfigController reopened = new ConfigController();
        reopened.loadConfig();
        assertEquals(2500, reopened.getDiscoveryTimeoutProperty().get());
    }

    @Test
    void withoutAFileTheDefaultsStand() {
        ConfigController controller = new ConfigController();
        // The temporary home has no config.xml, so loading finds nothing and every property keeps
        // its starting value.
        controller.loadConfig();

        assertTrue(controller.getNewDiscoveryMethodProperty().get());
        assertFalse(controller.getOldDiscoveryMethodProperty().get());
        assertEquals(10_000, controller.getDiscoveryTimeoutProperty().get());
        assertFalse(controller.getEnableDebugProperty().get());
    }

    @Test
    void timeoutThatIsNoLongThrowsAfterTheOtherSettingsApply() throws IOException {
        Properties stored = new Properties();
        stored.setProperty(ConfigController.KEY_NEW_DISCOVERY, "false");
        stored.setProperty(ConfigController.KEY_OLD_DISCOVERY, "true");
        stored.setProperty(ConfigController.KEY_ENABLE_DEBUG, "true");
        // "soon" can't be parsed as a number, while the three flags stored with it are valid.
        stored.setProperty(ConfigController.KEY_DISCOVERY_TIMEOUT, "soon");
        Path config = Files.createDirectories(home.resolve(".vrl/config")).resolve("config.xml");
        try (OutputStream out = Files.newOutputStream(config)) {
            // storeToXML writes the same form that the stub ConfigurationFile reads back with
            // loadFromXML.
            stored.storeToXML(out, null);
        }
        ConfigController controller = new ConfigController();

        // loadConfig throws on the timeout, yet the flags read before it already hold their stored
        // values, and the timeout keeps its default of 10000.
        assertThrows(NumberFormatException.class, controller::loadConfig);
        assertFalse(controller.getNewDiscoveryMethodProperty().get());
        assertTrue(controller.getOldDiscoveryMethodProperty().get());
        assertTrue(controller.getEnableDebugProperty().get());
        assertEquals(10_000, controller.getDiscoveryTimeoutProperty().get());
    }
}
