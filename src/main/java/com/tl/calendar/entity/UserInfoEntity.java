/*
 * Empty class with no fields or methods.
 */
package com.tl.calendar.entity;

public class UserInfoEntity {
}
