package com.braviza.haifit.entity.device;

/**
 * Bit mask of the apps whose notifications the watch shows (4 bytes in the protocol).
 */
public class MessageSwitch {

    private int messageSwitch;

    public MessageSwitch(int messageSwitch) {
        this.messageSwitch = messageSwitch;
    }

    public int getMessageSwitch() {
        return messageSwitch;
    }
}
