/*
 * greenDAO entity, keyed by the device id, that records which notices a device shows. It has three
 * boolean switches and one int bit mask for the apps. The bit mask holds up to 32 flags.
 */
package com.braviza.haifit.entity.device;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Which notices one device shows, one row per device id. messageSwitch is the bit mask of apps.
 */
@Entity
public class MessageNotice {

    @Id
    private long deviceId;
    /**
     * These booleans are stored as separate switches from the app mask below.
     */
    private boolean callRemind;
    private boolean smsRemind;
    private boolean messageRemind;
    /**
     * Each set bit turns on one app's notices; 0 turns all of them off.
     */
    private int messageSwitch;

    public MessageNotice(long deviceId, boolean callRemind, boolean smsRemind,
            boolean messageRemind, int messageSwitch) {
        this.deviceId = deviceId;
        this.callRemind = callRemind;
        this.smsRemind = smsRemind;
        this.messageRemind = messageRemind;
        this.messageSwitch = messageSwitch;
    }

    public MessageNotice() {
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public boolean getCallRemind() {
        return this.callRemind;
    }

    public void setCallRemind(boolean callRemind) {
        this.callRemind = callRemind;
    }

    public boolean getSmsRemind() {
        return this.smsRemind;
    }

    public void setSmsRemind(boolean smsRemind) {
        this.smsRemind = smsRemind;
    }

    public boolean getMessageRemind() {
        return this.messageRemind;
    }

    public void setMessageRemind(boolean messageRemind) {
        this.messageRemind = messageRemind;
    }

    public int getMessageSwitch() {
        return this.messageSwitch;
    }

    public void setMessageSwitch(int messageSwitch) {
        this.messageSwitch = messageSwitch;
    }
}
