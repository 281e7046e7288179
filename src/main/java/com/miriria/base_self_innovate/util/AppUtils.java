/*
 * Reads and writes two stored file paths through PropertiesUtil, under the keys LOCATION_PATH and
 * WORK_PATH. Reading a path that was never saved gives the empty string, not null.
 */
package com.miriria.base_self_innovate.util;

/**
 * Where the downloaded location and work files are stored.
 */
public class AppUtils {

    public static String getLocationPath() {
        return PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.LOCATION_PATH, "");
    }

    public static void saveLocationPath(String path) {
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.LOCATION_PATH, path);
    }

    public static String getWorkPath() {
        return PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.WORK_PATH, "");
    }

    public static void saveWorkPath(String path) {
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.WORK_PATH, path);
    }
}
