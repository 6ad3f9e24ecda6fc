/*
 * Shows a JavaFX window that lets the user pick a D20PRO installation directory and then unpacks
 * two zip archives from the system classpath into it. The chosen directory lives in _fileLocation.
 * Update stays disabled until a directory is picked through locate or a remembered path is
 * accepted in start; that path is kept in a hidden file in the user's home. update runs transfer
 * on a background thread, which copies each resource to disk, extracts it beside itself and
 * deletes the copy. Result dialogs are then posted back to the FX thread.
 */
package com.evrenix.d20pro.updater;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.stage.DirectoryChooser;
import javafx.stage.Stage;

public class D20Updater extends Application
{
    private static final String PRODUCT_NAME = "D20PRO";
    
    /**
     * Empty until a directory is picked or the remembered one is accepted; update reads it with
     * get(), so it must be present whenever Update is enabled.
     */
    private Optional<File> _fileLocation = Optional.empty();
    private Button _buttonUpdate;
    private BorderPane _content;
    private String _version;
    private Label _labelCenter;
    
    private Parent buildRoot() throws MalformedURLException
    {
        ImageView backdrop = new ImageView(D20Updater.class.getResource("welcome.jpg").toString());
        
        Button buttonLocate  = new Button("Locate D20PRO Installation...");
        buttonLocate.setStyle("-fx-font-size: 16;");
        buttonLocate.setOnAction((ActionEvent ae) -> locate(ae));
        
        // The version text comes from an "updater_version" classpath resource; if reading it
        // throws, the compiled D20UpdaterVersion.VERSION is shown instead.
        URL resource = ClassLoader.getSystemClassLoader().getResource("updater_version");
        try 
        {
            _version = new String(UpdaterFileCommon.readURL(resource));
        }
        catch(Exception e) 
        {
            e.printStackTrace();
            _version = D20UpdaterVersion.VERSION;
        }

        _buttonUpdate = new Button("Update to v" + _version);
        _buttonUpdate.setStyle("-fx-font-size: 20;");
        // Only locate and the remembered-location prompt in start enable this button.
        _buttonUpdate.setDisable(true);
        _buttonUpdate.setOnAction((ActionEvent ae) -> update(ae));
        
        _labelCenter = new Label();
        _labelCenter.setStyle("-fx-text-fill: white; -fx-font-size: 50; -fx-opacity: .8");
        updateCenterLabel();
        
        _content = new BorderPane();
        BorderPane.setAlignment(buttonLocate, Pos.CENTER);
        BorderPane.setAlignment(_buttonUpdate, Pos.CENTER);
        BorderPane.setAlignment(_labelCenter, Pos.CENTER);
        _content.setStyle("-fx-padding: 20 20 100 20;");
        _content.setTop(buttonLocate);
        _content.setBottom(_buttonUpdate);
        _content.setCenter(_labelCenter);
        
        StackPane root = new StackPane();
        root.getChildren().addAll(backdrop, _content);
        
        return root;
    }
    
    private void updateCenterLabel()
    {
        _labelCenter.setText(_fileLocation.isPresent() ?
                "Press Update" : "Press Locate");
    }
    
    /**
     * Returns the remembered directory only if the memory file exists and its text names a path
     * that is currently a directory; read errors are printed and treated as no memory.
     */
    private Optional<File> peekMemory()
    {
        File memoryFile = declareMemoryFile();
        if (memoryFile.exists())
        {
            try
            {
                String dirPath = new String(UpdaterFileCommon.getBytesFromSmallFile(memoryFile));
                File dir = new File(dirPath);
                if (dir.isDirectory())
                    return Optional.of(dir);
            }
            catch(Exception e) {e.printStackTrace();}
        }
        return Optional.empty();
    }
    
    /**
     * ae is not used, which lets locate call itself with null to reopen the chooser after an
     * invalid pick.
     */
    private void locate(ActionEvent ae)
    {
        DirectoryChooser chooser = new DirectoryChooser();
        // Cancelling the chooser yields null, which clears the choice, disables Update and asks
        // for Locate again.
        _fileLocation.ifPresent((dir) -> chooser.setInitialDirectory(dir));
        File location = chooser.showDialog(_buttonUpdate.getScene().getWindow());
        _fileLocation = Optional.ofNullable(location);
        // Update is enabled as soon as any directory is picked, before verifyDir runs; a failed
        // check reopens the chooser, and cancelling it there disables Update again.
        _buttonUpdate.setDisable(!_fileLocation.isPresent());
        if (!_fileLocation.isPresent())
            updateCenterLabel();
        _fileLocation.ifPresent((file) ->
        {
            try
            {
                verifyDir(file);
                try
                {
                    // The path is saved only after verifyDir passes; a failure to save it is
                    // printed but does not block updating.
                    UpdaterFileCommon.writeDataToFile(file.getAbsolutePath().getBytes(), declareMemoryFile());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                updateCenterLabel();
            }
            catch (Exception e) 
            {
                Alert alert = new Alert(Alert.AlertType.ERROR);
                alert.setTitle("Error");
                alert.setContentText(e.getMessage());
                alert.showAndWait();
                // The retry chooser opens at the rejected directory, because _fileLocation still
                // holds it; this repeats until a valid pick or a cancel.
                locate(null);
            }
        });
    }
    
    private static boolean isMac()
    {
        return System.getProperty("os.name").startsWith("Mac");
    }
    
    /**
     * On macOS the directory must contain D20PRO.app as a directory, elsewhere D20PRO.exe as a
     * file; the thrown message becomes the alert text in locate.
     */
    private void verifyDir(File location) throws Exception
    {
        String msg = "Please choose a valid installation directory that contains: %s";
        if(isMac())
        {
            String masterExeFile = PRODUCT_NAME + ".app";
            if(!new File(location, masterExeFile).isDirectory())
                throw new Exception(String.format(msg, masterExeFile));
        }
        else
        {
            String masterExeFile = PRODUCT_NAME + ".exe";
            if(!new File(location, masterExeFile).isFile())
                throw new Exception(String.format(msg, masterExeFile));
        }
    }
    
    private void update(ActionEvent ae)
    {
        // Disabling the whole content pane blocks both Locate and Update while the background
        // thread runs.
        _content.setDisable(true);
        _labelCenter.setText("Updating...");
        
        Thread updater = new Thread(() ->
        {
            try
            {
                File targetDir = _fileLocation.get();
                // On macOS the archives go into the "data" subfolder of the chosen directory, not
                // into the directory itself.
                if(isMac())
                    targetDir = new File(targetDir, "data");
                
                //Core
                transfer("core.zip", new File(targetDir, "core.zip"));
                
                File resDir = new File(targetDir, "res");
                // The result of mkdir is ignored; if res already exists, extraction simply goes
                // into the existing folder.
                resDir.mkdir();
                
                //Res
                transfer("res.zip", new File(resDir, "res.zip"));
                
                // This lambda runs on the "updater" thread, so UI work must go through
                // Platform.runLater; the app exits once the success dialog is dismissed.
                Platform.runLater(() ->
                {
                    Alert alert = new Alert(Alert.AlertType.INFORMATION);
                    alert.setTitle("Update Complete");
                    alert.setContentText("Congratulations, " + PRODUCT_NAME + " is now updated. The Updater will now exit.");
                    alert.showAndWait();
                    Platform.exit();
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Platform.runLater(() ->
                {
                    Alert alert = new Alert(Alert.AlertType.ERROR);
                    alert.setTitle("Error");
                    alert.setContentText(e.getMessage());
                    alert.showAndWait();

                    // On failure the controls are re-enabled and the label reset so the user can
                    // retry; anything already extracted before the failure stays on disk.
                    _content.setDisable(false);
                    updateCenterLabel();
                });
            }
        }, "updater");
        updater.start();
    }
    
    /**
     * Example: transfer("res.zip", dir/res/res.zip) writes the archive, extracts it into dir/res,
     * and then deletes res.zip even if extraction throws. Targets not ending in .zip are only
     * copied.
     */
    private void transfer(String name, File target) throws IOException
    {
        final URL url = ClassLoader.getSystemClassLoader().getResource(name);
        if(null == url)
            throw new IOException("Missing: " + name);

        UpdaterFileCommon.writeURL(url, target);
        
        if(target.getName().endsWith(".zip"))
        {
            try
            {
                UpdaterFileCommon.unzip(target, target.getParentFile());
            }
            finally
            {
                target.delete();
            }
        }
    }
    
    private static File declareMemoryFile()
    {
        // Yields a hidden file named .D20PROUpdater in the user's home, holding the last verified
        // path as raw bytes in the platform default charset.
        return new File(System.getProperty("user.home"), "."+PRODUCT_NAME+"Updater");
    }

    @Override
    public void start(Stage stage) throws Exception
    {
        //Set logo
        final List<Image> icons = new LinkedList<>();
        // Loads D20PRO16.png through D20PRO256.png from this class's package; if one is missing,
        // getResource returns null and toString throws, which aborts startup.
        final int[] sizes = new int[] {16, 32, 48, 256};
        for(int i : sizes)
        {
            final String url = D20Updater.class.getResource(PRODUCT_NAME + i + ".png").toString();
            icons.add(new Image(url));
        }
        stage.getIcons().addAll(icons);
        
        stage.setTitle(PRODUCT_NAME + " Updater");
        stage.setScene(new Scene(buildRoot()));
        stage.setResizable(false);
        
        stage.centerOnScreen();
        stage.show();
        
        // Runs after show so the prompt appears over the window. OK accepts the remembered
        // directory without calling verifyDir; Cancel or closing the dialog leaves Locate as the
        // only way forward.
        peekMemory().ifPresent((dir) ->
        {
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            alert.setTitle("Previous Installation Detected");
            alert.setContentText("Do you wish to update the "+PRODUCT_NAME+" installation found in the previous location? "
                    + "(Recommended)\n\n" + dir.getAbsolutePath());
            Optional<ButtonType> result = alert.showAndWait();
            result.ifPresent(button ->
            {
                if (button == ButtonType.OK) 
                {
                    _fileLocation = Optional.of(dir);
                    _buttonUpdate.setDisable(false);
                    updateCenterLabel();
                }
            });
        });
    }
    
    public static void main(String[] args) 
    {
        launch(args);
    }
}
