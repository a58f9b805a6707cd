package com.braviza.haifit.entity.user;

/**
 * A device bound to the user, as listed by the backend.
 */
public class UserDeviceInfo {
}
