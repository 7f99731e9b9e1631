/*
 * Immutable pair of degree values that Polygon uses for its vertices and test points, reading the
 * package-private fields directly.
 */
package com.lorrerio.labs.locationar.util;

/**
 * A map position: x is the latitude and y the longitude, both in degrees.
 */
public class Point {
    final double latitude;
    final double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
