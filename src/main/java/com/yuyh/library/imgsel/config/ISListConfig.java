/*
 * Holds the image list screen's settings in public fields, filled by a Builder through chained
 * setters. build returns the very instance the setters wrote to and checks nothing, so any field
 * never set keeps false, 0 or null. Of these fields, ISNav.toListActivity passes multiSelect on as
 * the chooser's allow-multiple extra.
 */
package com.yuyh.library.imgsel.config;

/**
 * Settings of the image list screen. statusBarColor and titleBgColor are colour resource ids;
 * btnTextColor and titleColor are ARGB colours.
 */
public class ISListConfig {

    /**
     * Passed by ISNav.toListActivity as Intent.EXTRA_ALLOW_MULTIPLE.
     */
    public boolean multiSelect;
    public int maxNum;
    public boolean rememberSelected;
    public int btnTextColor;
    public int statusBarColor;
    public int backResId;
    /**
     * Null unless title is called; the builder supplies no default text.
     */
    public String title;
    public int titleColor;
    public int titleImgBg;
    public int titleBgColor;
    public String allImagesText;
    /**
     * needCrop and the four crop values match ISCameraConfig's and are set the same way, the last
     * four through cropSize.
     */
    public boolean needCrop;
    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;
    public boolean needCamera;
    /** Returned with the result as the "tag" extra. */
    public int tag;

    private ISListConfig() {
    }

    public static class Builder {

        /**
         * The one instance that every setter writes to and build hands out; calling build twice on
         * one builder returns the same object both times.
         */
        private final ISListConfig config = new ISListConfig();

        public Builder() {
        }

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            config.rememberSelected = rememberSelected;
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            config.btnTextColor = btnTextColor;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            config.statusBarColor = statusBarColor;
            return this;
        }

        public Builder backResId(int backResId) {
            config.backResId = backResId;
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int titleColor) {
            config.titleColor = titleColor;
            return this;
        }

        public Builder titleImgBg(int titleImgBg) {
            config.titleImgBg = titleImgBg;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            config.titleBgColor = titleBgColor;
            return this;
        }

        public Builder allImagesText(String allImagesText) {
            config.allImagesText = allImagesText;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        /**
         * All four values in one call, in the order aspectX, aspectY, outputX, outputY.
         */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            config.needCamera = needCamera;
            return this;
        }

        public Builder tag(int tag) {
            config.tag = tag;
            return this;
        }

        /**
         * Does no checks and no copying; later setter calls still change the returned config.
         */
        public ISListConfig build() {
            return config;
        }
    }
}
