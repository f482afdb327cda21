/*
 * Holds the id of a bookmarked item, taken from the constructor argument and replaceable through
 * the setter.
 */
package com.calnevio.org.seeratunnabi.models;

public class Bookmark {
    private Integer id;

    public Bookmark(Integer contentId) {
        id = contentId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
