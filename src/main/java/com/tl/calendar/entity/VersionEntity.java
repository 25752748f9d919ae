package com.tl.calendar.entity;

/**
 * The version file: {"success": bool, "version": "X.Y.Z", "update": bool}. update true means the
 * APK is downloaded without comparing versions.
 */
public class VersionEntity {
    private boolean success;
    private String version;
    private boolean update;

    public boolean getSuccess() {
        return success;
    }

    public String getVersion() {
        return version;
    }

    public boolean getUpdate() {
        return update;
    }
}
