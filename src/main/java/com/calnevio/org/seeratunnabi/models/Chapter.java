/*
 * Plain holder for one chapter's id, title and content count, filled through setters; the chapter
 * list rows read the id and the title.
 */
package com.calnevio.org.seeratunnabi.models;

public class Chapter {
    private Integer id;
    private String name;
    private Integer contentCount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContentCount(Integer contentCount) {
        this.contentCount = contentCount;
    }
}
