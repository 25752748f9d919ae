package com.galrivex.fastreader.utils;

/**
 * 工具类
 */

public class CommonUtils {
}
