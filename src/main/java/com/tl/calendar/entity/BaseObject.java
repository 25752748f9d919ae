package com.tl.calendar.entity;

/**
 * A server response of the form {"success": bool, "data": T}.
 */
public class BaseObject<T> {
    private boolean success;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
