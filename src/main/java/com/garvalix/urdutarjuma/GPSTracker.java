package com.garvalix.urdutarjuma;

/**
 * Held by ListPage, which calls nothing on it.
 */
public class GPSTracker {
}
