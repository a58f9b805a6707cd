package com.braviza.haifit.entity.health.tips;

/**
 * One health tip of a category from app/health-tips/queryPageByTypeId (Gson).
 */
public class TipsContent {

    private int id;
    private String title;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
