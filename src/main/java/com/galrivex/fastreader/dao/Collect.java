package com.galrivex.fastreader.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Index;

/**
 * A favourite article. id is the article's id, not the row key: the same article saved under
 * another language or type is another row, so (id, language, type) is the unique index and the
 * table has no key property.
 */
@Entity(indexes = {@Index(value = "id, language, type", unique = true)})
public class Collect {

    private Long id;
    /** MultiLanguageUtil's language type when it was saved. */
    private int language;
    /** 1 news, 2 knowledge. */
    private int type;
    /** Milliseconds when it was saved; lists are newest first. */
    private long time;
    private String title;
    private String cover;
    private String remark;

    public Collect() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLanguage() {
        return this.language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
