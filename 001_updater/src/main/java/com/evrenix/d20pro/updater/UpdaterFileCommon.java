/*
 * Static helpers that copy bytes between URLs, files and memory, and unpack a zip archive into a
 * folder. Each method opens and closes its own streams, through try-with-resources or a single
 * Files call, so the methods share no state and can be called in any order.
 */
package com.evrenix.d20pro.updater;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the updater: reading and writing whole files and URLs, and unpacking zips.
 */
final class UpdaterFileCommon
{
    static byte[] readURL(URL url) throws IOException
    {
        try(InputStream in = url.openStream())
        {
            // Reads the stream to its end, so the whole response is held in memory at once.
            return in.readAllBytes();
        }
    }
    
    static byte[] getBytesFromSmallFile(File file) throws IOException
    {
        return Files.readAllBytes(file.toPath());
    }
    
    static void writeDataToFile(byte[] data, File file) throws IOException
    {
        // With no open options, Files.write creates the file or truncates an existing one before
        // writing.
        Files.write(file.toPath(), data);
    }
    
    static void writeURL(URL url, File target) throws IOException
    {
        try(InputStream in = url.openStream())
        {
            // Without REPLACE_EXISTING, Files.copy would throw when the target file already
            // exists.
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
    
    /**
     * Unpacks every entry under the folder; an entry's parent folders are made even where the zip
     * holds no entry for them.
     */
    static void unzip(File zip, File folder) throws IOException
    {
        try(ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath())))
        {
            // getNextEntry positions the stream at the start of the next entry's data and gives
            // null after the last entry.
            for(ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry())
            {
                File target = new File(folder, entry.getName());
                // ZipEntry treats a name ending in a slash as a folder; createDirectories does
                // nothing for folders that already exist.
                if(entry.isDirectory())
                {
                    Files.createDirectories(target.toPath());
                }
                else
                {
                    Files.createDirectories(target.getParentFile().toPath());
                    // Files.copy reads the ZipInputStream only to the end of the current entry, so
                    // the loop can go on to the next one.
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
