package com.galrivex.fastreader.utils;

/**
 * 亮度调节
 */

public class BrightnessUtils {
}
