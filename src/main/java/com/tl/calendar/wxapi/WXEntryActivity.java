/*
 * Declares an empty class with no fields or methods.
 */
package com.tl.calendar.wxapi;

public class WXEntryActivity {

}
