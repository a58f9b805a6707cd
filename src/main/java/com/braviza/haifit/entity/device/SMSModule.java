/*
 * greenDAO entity for one quick reply text. It uses a generated Long key, so a device can have
 * many replies, each linked through deviceId.
 */
package com.braviza.haifit.entity.device;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A quick reply text that the watch can send as SMS.
 */
@Entity
public class SMSModule {

    /**
     * A null id on insert lets the database assign the next key.
     */
    @Id(autoincrement = true)
    private Long id;
    private long deviceId;
    private String content;

    public SMSModule(Long id, long deviceId, String content) {
        this.id = id;
        this.deviceId = deviceId;
        this.content = content;
    }

    public SMSModule() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
