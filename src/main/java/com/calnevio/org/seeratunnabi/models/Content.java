/*
 * Holds one piece of content with its id, chapter label and text; the stored text stays as set,
 * and spacing around the honorific sign is applied only when the text is read.
 */
package com.calnevio.org.seeratunnabi.models;

public class Content {

    private Integer id;
    private String chapter;
    private String text;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    /**
     * Text must be set to a non-null value before this is called, since the replacements run
     * directly on the field; each call rebuilds the adjusted string.
     */
    public String getText() {
        // Put a space before the honorific sign that directly follows these words
        return text
        .replace("رسولﷺ", "رسول ﷺ")
        .replace("رسول اللہﷺ", "رسول اللہ ﷺ")
        .replace("حضورﷺ", "حضور ﷺ")
        .replace("\u0627\u0653\u067e\ufdfa", "\u0627\u0653\u067e \ufdfa");
    }

    public void setText(String text) {
        this.text = text;
    }
}
