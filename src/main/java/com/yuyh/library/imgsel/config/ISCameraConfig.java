/*
 * Holds the camera screen's settings in public fields. A Builder fills one instance through
 * chained setters, and build returns that same instance, not a copy, so a setter called after
 * build still changes the built config.
 */
package com.yuyh.library.imgsel.config;

/**
 * Settings of the camera screen.
 */
public class ISCameraConfig {

    public boolean needCrop;
    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;
    /** Returned with the result as the "tag" extra. */
    public int tag;

    private ISCameraConfig() {
    }

    public static class Builder {

        private final ISCameraConfig config = new ISCameraConfig();

        public Builder() {
        }

        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        /**
         * Sets all four crop values in one call; each stays 0 unless this is called.
         */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public Builder tag(int tag) {
            config.tag = tag;
            return this;
        }

        public ISCameraConfig build() {
            return config;
        }
    }
}
