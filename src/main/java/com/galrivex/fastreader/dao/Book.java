package com.galrivex.fastreader.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Only the key: nothing in the app reads or writes this table.
 */
@Entity
public class Book {

    @Id
    private Long id;

    public Book() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
