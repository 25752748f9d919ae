package com.tl.calendar.entity;

/**
 * The "data" of the checkVersion response; no field of it is read.
 */
public class CheckVersionEntity {
}
