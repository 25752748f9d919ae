/*
 * Keeps one class-level java.util.logging Logger that subclasses can share.
 */
package com.galrivex.fastreader.base.utils;

import java.util.logging.Logger;

public class BaseUtils {
    protected static Logger logger = Logger.getLogger(BaseUtils.class.getName());
}
