/*
 * Reads a whole file into a String; getLocation and getWork both delegate to read and differ only
 * by name.
 */
package com.yy.editinformation.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the downloaded location and work files; "" when the file cannot be read.
 */
public class ReadFileUtil {

    public static String getLocation(String path) {
        return read(path);
    }

    public static String getWork(String path) {
        return read(path);
    }

    private static String read(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read gives -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding happens once, after the whole file is read, so a UTF-8 character split
            // across chunks comes out whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
