/*
 * A greenDAO entity that maps one row, a Long key with a user id and a user name, and that
 * greenDAO fills through the no-argument constructor and the setters.
 */
package com.tl.calendar.dao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A friend of the user user_id (dao/FriendDao keeps one user's list).
 */
@Entity
public class FriendEntity {

    /**
     * A Long rather than a long, so a new row can carry a null key for the database to assign on
     * insert.
     */
    @Id
    private Long id;
    private String user_id;
    private String user_name;

    public FriendEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

}
