/*
 * Declares an empty class with no fields or methods.
 */
package com.tl.calendar.fragment.fragment;

public class TodayFragmentCopy {}
