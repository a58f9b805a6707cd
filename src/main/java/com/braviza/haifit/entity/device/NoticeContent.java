package com.braviza.haifit.entity.device;

/**
 * One item of a notice pushed to the watch. attribute 1: ASCII content, 0: text cut to fit.
 */
public class NoticeContent {

    private int attribute;
    private String content;

    public NoticeContent(int attribute, String content) {
        this.attribute = attribute;
        this.content = content;
    }

    public int getAttribute() {
        return attribute;
    }

    public String getContent() {
        return content;
    }
}
