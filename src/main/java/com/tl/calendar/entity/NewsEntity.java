package com.tl.calendar.entity;

import java.io.Serializable;

/**
 * A news or knowledge article of the list responses. It is passed to NewsDetailActivity as the
 * Serializable extra "data".
 */
public class NewsEntity implements Serializable {
    private Long id;
    private String title;
    private String cover;
    private String remark;
    /**
     * Client-side state, read from the local collection; false when the JSON has no such key.
     */
    private boolean collect;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
