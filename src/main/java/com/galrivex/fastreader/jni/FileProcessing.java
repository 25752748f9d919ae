/*
 * Loads the native BookProcessing library once, when this class first initializes.
 */
package com.galrivex.fastreader.jni;

/**
 * 文件处理
 */

public class FileProcessing {
    static{
        System.loadLibrary("BookProcessing");
    }

}
