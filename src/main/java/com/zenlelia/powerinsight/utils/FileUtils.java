/*
 * Static helpers that append text to a file and prune a directory tree, sharing date formatters
 * and a log buffer through static fields. writeFileFromString(File, String) makes sure the target
 * exists as a regular file before it appends. deleteStaleFiles walks a tree recursively and keeps
 * only files stamped with today's date. getDateFormat creates dateFormat lazily, and
 * writeFileFromString(String) reads that field directly, so getDateFormat must have run before it.
 */
package com.zenlelia.powerinsight.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import strings.StringDecoder;

public class FileUtils
{
    public static StringBuffer logBuffer;
    public static File tempFile;
    public static SimpleDateFormat fileDateFormat;
    public static SimpleDateFormat dateFormat;
    
    /**
     * The constructor always throws, so the class is used only through its static members.
     */
    public FileUtils()
    {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    public static void writeFileFromString(final File file, final String s) {
        if (file == null || s == null) {
            return;
        }
        // This ends up true only when the path already is a regular file or was just created. An
        // existing directory, or a failed mkdirs or createNewFile, leaves it false and nothing is
        // written.
        boolean createNewFile = false;
        if (file.exists()) {
            createNewFile = file.isFile();
        } else {
            final File parentFile = file.getParentFile();
            // A path with no parent component gets no parent File here, so it is never created.
            // mkdirs runs only when the parent is missing.
            if (parentFile != null && (parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs())) {
                try {
                    createNewFile = file.createNewFile();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (!createNewFile) {
            return;
        }
        BufferedWriter bufferedWriter = null;
        try {
            // append to the end of the file
            bufferedWriter = new BufferedWriter(new FileWriter(file, true));
            bufferedWriter.write(s);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        finally {
            // Closing flushes the buffered text, so without it the written data could be lost.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                }
                catch (IOException ex2) {
                    ex2.printStackTrace();
                }
            }
        }
    }
    
    public static SimpleDateFormat getDateFormat() {
        // The formatter is created on the first call and reused after that.
        if (FileUtils.dateFormat == null) {
            FileUtils.dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return FileUtils.dateFormat;
    }
    
    
    public static void writeFileFromString(final String s) {
        // Resetting the length to 0 makes each call build a single line: timestamp, message,
        // newline.
        FileUtils.logBuffer.setLength(0);
        FileUtils.logBuffer.append(FileUtils.dateFormat.format(new Date(System.currentTimeMillis()))).append(s).append("\n");
        FileUtils.logBuffer.toString();
    }
    
    /**
     * Deletes a plain file outright. For a directory, it deletes each regular file whose path
     * lacks today's date suffix and recurses into subdirectories. It then tries to delete the
     * directory itself, which File.delete does only when the directory is empty, so any directory
     * still holding today's file survives.
     */
    public static void deleteStaleFiles(final File file) {
    try {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            final File[] listFiles = file.listFiles();
            // listFiles gives null when the directory can't be read. A directory that is
            // null-listed or empty is removed at once.
            if (listFiles == null || listFiles.length == 0) {
                file.delete();
                return;
            }
            for (int length = listFiles.length, i = 0; i < length; ++i) {
                final File file2 = listFiles[i];
                // The kept suffix is a decoded prefix, today's date formatted by fileDateFormat,
                // and a decoded ending. Files ending in it are spared, and every other file is
                // deleted.
                if (file2.isFile() && !file2.getPath().endsWith(String.valueOf(new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(FileUtils.fileDateFormat.format(new Date(System.currentTimeMillis()))).append(StringDecoder.decode(new byte[]{}, new byte[]{}))))) {
                    file2.delete();
                }
                else if (file2.isDirectory()) {
                    deleteStaleFiles(file2);
                }
            }
            file.delete();
        }
        else {
            file.delete();
        }
    }
    catch (Exception ex) {
        // Any exception ends the walk at that point, and entries not yet visited are left in
        // place.
        ex.printStackTrace();
        }
    }
    
}
