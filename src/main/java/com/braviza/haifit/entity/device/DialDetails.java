package com.braviza.haifit.entity.device;

/**
 * A watch face offered by the backend.
 */
public class DialDetails {
}
