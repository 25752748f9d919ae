package com.tl.calendar.entity;

/**
 * A bundled book: its cover image, its title and the file name of its PDF. BookActivity builds a
 * list of these but does not use it yet.
 */
public class BookEntity {
    private int img;
    private String name;
    private String path;

    public void setImg(int img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
