/*
 * Keeps four application settings as JavaFX properties and persists them in a config.xml file
 * inside the VRL config folder. The constructor opens and loads the file, then attaches listeners
 * so that each later change to a property is written to the file and saved at once. loadConfig
 * copies stored values into the properties, keeping a property's current value when its key is
 * absent. Because the listeners already exist by then, any loaded value that differs from the
 * current one triggers a save.
 */
package eu.welbenia.sonoair;

import eu.welbenia.vrl.base.ConfigurationFile;
import eu.welbenia.vrl.base.IOUtil;
import eu.welbenia.vrl.base.VRL;

import java.io.File;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleLongProperty;

/**
 * Controller that handles the application configuration.
 */
public class ConfigController {

    /**
     * Keys under which each property's value is stored as text in the config file.
     */
    public static final String KEY_NEW_DISCOVERY = "sonoair:discovery-method:new";
    public static final String KEY_OLD_DISCOVERY = "sonoair:discovery-method:old";
    public static final String KEY_DISCOVERY_TIMEOUT = "sonoair:discovery-timeout";
    public static final String KEY_ENABLE_DEBUG = "sonoair:enable-debug";

    // Config properties.
    private final BooleanProperty newDiscoveryMethodProperty = new SimpleBooleanProperty(true);
    private final BooleanProperty oldDiscoveryMethodProperty = new SimpleBooleanProperty(false);
    /**
     * Default timeout, kept whenever the file holds no value for its key.
     */
    private final LongProperty discoveryTimeoutProperty = new SimpleLongProperty(10_000);
    private final BooleanProperty enableDebugProperty = new SimpleBooleanProperty(false);

    // Configfile
    private final File configFile;
    private final ConfigurationFile config;

    public ConfigController() {
        configFile = new File(VRL.getPropertyFolderManager().getConfigFolder(), "config.xml");
        config = IOUtil.newConfigurationFile(configFile);
        // A failed load only prints a warning, so construction still completes and the defaults
        // stay in place.
        if(!config.load()) {
            System.err.println(">> WARNING: cannot load config file " + configFile);
        }
        // JavaFX fires change listeners only when a value really changes, so setting a property to
        // its current value causes no save.
        initListeners();
    }

    private void initListeners() {

        // change:new-discovery-method
        getNewDiscoveryMethodProperty().addListener((observable, oldValue, newValue) -> {
            // Saves on every single change, storing the value's toString text, for example "false"
            // or "10000".
            config.setProperty(KEY_NEW_DISCOVERY, newValue.toString());
            config.save();
        });

        // change:old-discovery-method
        getOldDiscoveryMethodProperty().addListener((observable, oldValue, newValue) -> {
            config.setProperty(KEY_OLD_DISCOVERY, newValue.toString());
            config.save();
        });

        // change:discovery-timeout
        getDiscoveryTimeoutProperty().addListener((observable, oldValue, newValue) -> {
            config.setProperty(KEY_DISCOVERY_TIMEOUT, newValue.toString());
            config.save();
        });

        // change:enable-debug-output
        getEnableDebugProperty().addListener((observable, oldValue, newValue) -> {
            config.setProperty(KEY_ENABLE_DEBUG, newValue.toString());
            config.save();
        });
    }

    /**
     * Loads settings from the config file.
     */
    public void loadConfig() {
        // read: new-discovery-method
        String newDiscoveryRbState = config.getProperty(KEY_NEW_DISCOVERY).orElse("" + getNewDiscoveryMethodProperty().get());
        // Boolean.valueOf yields true only for "true" in any letter case, so any other stored text
        // becomes false.
        getNewDiscoveryMethodProperty().set(Boolean.valueOf(newDiscoveryRbState));

        // read: old-discovery-method
        String oldDiscoveryRbState = config.getProperty(KEY_OLD_DISCOVERY).orElse("" + getOldDiscoveryMethodProperty().get());
        getOldDiscoveryMethodProperty().set(Boolean.valueOf(oldDiscoveryRbState));

        // read: activate-debug-output
        String enableDebugOutputCbState = config.getProperty(KEY_ENABLE_DEBUG).orElse("" + getEnableDebugProperty().get());
        getEnableDebugProperty().set(Boolean.valueOf(enableDebugOutputCbState));

        // read: discovery-timeout
        String discoveryTimeoutTfState = config.getProperty(KEY_DISCOVERY_TIMEOUT).orElse("" + getDiscoveryTimeoutProperty().get());
        // Stored text that is not a whole number makes Long.valueOf throw NumberFormatException,
        // and the timeout keeps its previous value.
        getDiscoveryTimeoutProperty().set(Long.valueOf(discoveryTimeoutTfState));
    }

    /**
     * Returns the live property object, so a caller that sets or binds it writes straight to the
     * file through its listener.
     */
    public BooleanProperty getNewDiscoveryMethodProperty() {
        return newDiscoveryMethodProperty;
    }

    public BooleanProperty getOldDiscoveryMethodProperty() {
        return oldDiscoveryMethodProperty;
    }

    public LongProperty getDiscoveryTimeoutProperty() {
        return discoveryTimeoutProperty;
    }

    public BooleanProperty getEnableDebugProperty() {
        return enableDebugProperty;
    }
}
