/*
 * Holds a named object between a start and end location, along with the angles from the user to
 * each end, distances from the user, four boolean flags and a polygon for its visible region. Name
 * and locations are set once through private setters in the constructor and cannot be changed from
 * outside. Every other field is written by callers through public setters and reads as 0.0, false
 * or null until then.
 */
package com.lorrerio.labs.locationar.model;

import android.location.Location;

import com.lorrerio.labs.locationar.util.Polygon;

public class MonumentLocation {
    private String name;
    private Location startLocation;
    private Location endLocation;
    /**
     * Angles from the user to the start and end points; both read 0.0 until set, and no range or
     * unit is enforced here.
     */
    private double userToObjectStartAngle;
    private double userToObjectEndAngle;
    /**
     * Flags with no logic in this class; what each means is fixed by the code that sets it.
     */
    private boolean startLongitudeDelta;
    private boolean endLongitudeDelta;
    private boolean startLatitudeDelta;
    private boolean endLatitudeDelta;
    private double startPointDistanceFromUser;
    private double distanceFromUserToPointOfInterest;
    private double endPointDistanceFromUser;
    /**
     * Null until setVisibleRegion is called, so callers reading it must handle null.
     */
    private Polygon visibleRegion;

    /**
     * Goes through the private setters, which are the only writers of name and locations.
     */
    public MonumentLocation(String name, Location startLocation, Location endLocation) {
        this.setName(name);
        this.setStartLocation(startLocation);
        this.setEndLocation(endLocation);
    }

    public String getName() {
        return name;
    }

    /**
     * Private so the name stays as given at construction.
     */
    private void setName(String name) {
        this.name = name;
    }

    public Location getStartLocation() {
        return startLocation;
    }

    /**
     * Stores the reference as passed, so later changes to the Location object show through
     * getStartLocation.
     */
    private void setStartLocation(Location startLocation) {
        this.startLocation = startLocation;
    }

    public Location getEndLocation() {
        return endLocation;
    }

    private void setEndLocation(Location endLocation) {
        this.endLocation = endLocation;
    }

    public double getUserToObjectStartAngle() {
        return userToObjectStartAngle;
    }

    public void setUserToObjectStartAngle(double userToObjectStartAngle) {
        this.userToObjectStartAngle = userToObjectStartAngle;
    }

    public double getUserToObjectEndAngle() {
        return userToObjectEndAngle;
    }

    public void setUserToObjectEndAngle(double userToObjectEndAngle) {
        this.userToObjectEndAngle = userToObjectEndAngle;
    }

    public boolean isEndLongitudeDelta() {
        return endLongitudeDelta;
    }

    public void setEndLongitudeDelta(boolean endLongitudeDelta) {
        this.endLongitudeDelta = endLongitudeDelta;
    }

    public boolean isStartLongitudeDelta() {
        return startLongitudeDelta;
    }

    public void setStartLongitudeDelta(boolean startLongitudeDelta) {
        this.startLongitudeDelta = startLongitudeDelta;
    }

    public double getStartPointDistanceFromUser() {
        return startPointDistanceFromUser;
    }

    public void setStartPointDistanceFromUser(double startPointDistanceFromUser) {
        this.startPointDistanceFromUser = startPointDistanceFromUser;
    }

    public double getEndPointDistanceFromUser() {
        return endPointDistanceFromUser;
    }

    public void setEndPointDistanceFromUser(double endPointDistanceFromUser) {
        this.endPointDistanceFromUser = endPointDistanceFromUser;
    }

    public double getDistanceFromUserToPointOfInterest() {
        return distanceFromUserToPointOfInterest;
    }

    public void setDistanceFromUserToPointOfInterest(double distanceFromUserToPointOfInterest) {
        this.distanceFromUserToPointOfInterest = distanceFromUserToPointOfInterest;
    }

    public boolean isStartLatitudeDelta() {
        return startLatitudeDelta;
    }

    public void setStartLatitudeDelta(boolean startLatitudeDelta) {
        this.startLatitudeDelta = startLatitudeDelta;
    }

    public boolean isEndLatitudeDelta() {
        return endLatitudeDelta;
    }

    public void setEndLatitudeDelta(boolean endLatitudeDelta) {
        this.endLatitudeDelta = endLatitudeDelta;
    }

    public Polygon getVisibleRegion() {
        return visibleRegion;
    }

    public void setVisibleRegion(Polygon visibleRegion) {
        this.visibleRegion = visibleRegion;
    }
}
