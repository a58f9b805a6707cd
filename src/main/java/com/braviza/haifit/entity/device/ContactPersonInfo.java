package com.braviza.haifit.entity.device;

/**
 * A phone book entry sent to the watch: initials, name and number.
 */
public class ContactPersonInfo {

    private String initials;
    private String name;
    private String phoneNumber;

    public ContactPersonInfo(String initials, String name, String phoneNumber) {
        this.initials = initials;
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public String getInitials() {
        return initials;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
