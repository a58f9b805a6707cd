package com.braviza.haifit.entity.health.tips;

/**
 * A health-tips category from app/health-tips/queryPage (Gson); id is the typeId of its tips.
 */
public class TipsType {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
