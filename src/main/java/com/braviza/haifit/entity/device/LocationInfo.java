package com.braviza.haifit.entity.device;

/**
 * The last location the backend knows for a device.
 */
public class LocationInfo {
}
