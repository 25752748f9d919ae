/*
 * A greenDAO entity for one stored search: its text, time, user id and type. greenDAO builds it
 * with the no-argument constructor and fills it through the setters. Only the id may be null among
 * the numbers, since time is a primitive.
 */
package com.tl.calendar.dao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search text of a user and a search type; time is when it was last searched.
 */
@Entity
public class SearchHistoryEntity {

    @Id
    private Long id;
    private String text;
    /**
     * A primitive long, so a row whose time was never set holds 0.
     */
    private long time;
    private String user_id;
    /**
     * Kept as a String, so the type is stored as text.
     */
    private String type;

    public SearchHistoryEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
