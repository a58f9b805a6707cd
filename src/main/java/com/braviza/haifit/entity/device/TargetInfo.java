/*
 * Stores one user's daily step goal as a greenDAO entity whose primary key is the user id, so each
 * user has at most one goal row.
 */
package com.braviza.haifit.entity.device;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The user's daily goals, one row per user id.
 */
@Entity
public class TargetInfo {

    /**
     * The user id itself is the key, so no separate row id is generated.
     */
    @Id
    private long userId;
    private int stepNumber;

    public TargetInfo(long userId, int stepNumber) {
        this.userId = userId;
        this.stepNumber = stepNumber;
    }

    /**
     * Leaves stepNumber at 0 until a setter or the database fills it in.
     */
    public TargetInfo() {
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getStepNumber() {
        return this.stepNumber;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }
}
