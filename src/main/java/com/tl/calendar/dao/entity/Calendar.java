/*
 * Empty class with no fields or methods.
 */
package com.tl.calendar.dao.entity;

public class Calendar {

}
