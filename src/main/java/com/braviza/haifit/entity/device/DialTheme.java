package com.braviza.haifit.entity.device;

/**
 * A group of watch faces offered by the backend.
 */
public class DialTheme {
}
