/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.galrivex.fastreader.utils;

public class LogUtils {
}
