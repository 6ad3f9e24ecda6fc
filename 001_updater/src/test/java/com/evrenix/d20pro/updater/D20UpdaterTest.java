/*
 * Runs the updater's JavaFX window headlessly under TestFX and checks that an update lands in a
 * prepared installation, then checks UpdaterFileCommon.unzip on its own. The first test fakes a
 * home folder holding an install folder and a .D20PROUpdater file that names it. It then starts
 * D20Updater on the FX thread, clicks the OK prompt and the enabled update button, and waits for
 * the closing message before checking the files. The zip test needs no window.
 */
package com.evrenix.d20pro.updater;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.testfx.matcher.base.NodeMatchers;
import org.testfx.util.WaitForAsyncUtils;

class D20UpdaterTest
{
    /**
     * Runs once before either test, so these properties are in place before FxToolkit starts the
     * toolkit; Monocle's headless platform and the software renderer let it run without a display.
     */
    @BeforeAll
    static void headless()
    {
        System.setProperty("testfx.robot", "glass");
        System.setProperty("testfx.headless", "true");
        System.setProperty("glass.platform", "Monocle");
        System.setProperty("monocle.platform", "Headless");
        System.setProperty("prism.order", "sw");
    }
    
    @Test
    void updatesThePreviousInstallation(@TempDir Path home) throws Exception
    {
        Path install = Files.createDirectories(home.resolve("install"));
        Files.createFile(install.resolve("D20PRO.exe"));
        Files.writeString(home.resolve(".D20PROUpdater"), install.toString());
        // Set before the updater starts so that it sees the temporary home; the property stays
        // changed for later tests in the same JVM.
        System.setProperty("user.home", home.toString());
        
        Stage stage = FxToolkit.registerPrimaryStage();
        // start must run on the FX Application Thread. Runnable can't throw checked exceptions, so
        // any failure is rethrown unchecked.
        Platform.runLater(() ->
        {
            try
            {
                new D20Updater().start(stage);
            }
            catch(Exception e)
            {
                throw new RuntimeException(e);
            }
        });
        FxRobot robot = new FxRobot();
        robot.clickOn(waitForVisible(robot, "OK"));
        // The button is matched by its text prefix and enabled state, since the test doesn't fix
        // the version that follows "v".
        robot.clickOn((Button button) -> button.getText().startsWith("Update to v") && !button.isDisabled());
        // The file checks below run only after this message shows, that is, once the update has
        // finished.
        waitForVisible(robot, "Congratulations, D20PRO is now updated. The Updater will now exit.");
        
        assertTrue(Files.isRegularFile(install.resolve("core.txt")));
        assertTrue(Files.isRegularFile(install.resolve("lib/core-lib.txt")));
        assertTrue(Files.isRegularFile(install.resolve("res/res.txt")));
        assertTrue(Files.isRegularFile(install.resolve("res/images/readme.txt")));
        // No zip may be left in the folder it was unpacked into.
        assertFalse(Files.exists(install.resolve("core.zip")));
        assertFalse(Files.exists(install.resolve("res/res.zip")));
    }
    
    private static Node waitForVisible(FxRobot robot, String text) throws Exception
    {
        // Polls until a visible node with this text exists and throws TimeoutException after 10
        // seconds; the second lookup then returns that node.
        WaitForAsyncUtils.waitFor(10, SECONDS, () -> robot.lookup(text).match(NodeMatchers.isVisible()).tryQuery().isPresent());
        return robot.lookup(text).query();
    }
    
    @Test
    void unzipMakesNestedFoldersWithoutTheirEntries(@TempDir Path dir) throws IOException
    {
        File zip = dir.resolve("nested.zip").toFile();
        try(ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath())))
        {
            // Only a file entry is written, with no entries for a/ or a/b/, so unzip must make
            // both folders itself.
            out.putNextEntry(new ZipEntry("a/b/c.txt"));
            out.write("deep".getBytes());
        }
        
        UpdaterFileCommon.unzip(zip, dir.toFile());
        
        assertEquals("deep", Files.readString(dir.resolve("a/b/c.txt")));
    }
}
