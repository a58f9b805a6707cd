package com.braviza.haifit.entity.user;

/**
 * A country with its dialling code (e.g. "+86") and its sort letter.
 */
public class CountryCode {

    private String name;
    private String code;
    private String letter;

    public CountryCode(String name, String code, String letter) {
        this.name = name;
        this.code = code;
        this.letter = letter;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getLetter() {
        return letter;
    }
}
