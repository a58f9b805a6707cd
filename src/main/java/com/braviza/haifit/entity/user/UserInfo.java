/*
 * Stores the user's profile as a greenDAO entity keyed by userId. Every profile value is kept as a
 * String, so each caller converts to numbers itself. Nothing here validates or normalises what is
 * stored.
 */
package com.braviza.haifit.entity.user;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The user's profile, one row per user id. Kept as the backend sends it: age is the birth year,
 * height may carry decimals, targetSteps is a decimal number.
 */
@Entity
public class UserInfo {

    /**
     * A primitive key, so two profiles with the same userId map to one row, and an unset key is 0.
     */
    @Id
    private long userId;
    private String name;
    private String gender;
    private String age;
    /**
     * Parse with a decimal parser, because a value such as "170.5" makes Integer.parseInt throw.
     */
    private String height;
    private String weight;
    /**
     * A value such as "8000.0" also needs a decimal parse first and then rounding to get a whole
     * step count.
     */
    private String targetSteps;
    private String headPath;

    /**
     * Every argument after userId is a String, so the compiler does not catch a swapped height and
     * weight; keep the argument order the same as the field order.
     */
    public UserInfo(long userId, String name, String gender, String age, String height,
            String weight, String targetSteps, String headPath) {
        this.userId = userId;
        this.name = name;
        this.gender = gender;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.targetSteps = targetSteps;
        this.headPath = headPath;
    }

    public UserInfo() {
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return this.age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return this.height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return this.weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTargetSteps() {
        return this.targetSteps;
    }

    public void setTargetSteps(String targetSteps) {
        this.targetSteps = targetSteps;
    }

    public String getHeadPath() {
        return this.headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }
}
