/*
 * Holds a named area between two locations, plus bearings, distances from the user and four
 * boolean flags that other code computes and stores through setters. Only the name and the two
 * locations are set at construction; every bearing and distance reads 0.0 and every flag false
 * until a setter is called.
 */
package com.lorrerio.labs.locationar.model;

import android.location.Location;

public class HotSpot {

    //HotSpot name
    private String name;

    //Start and end bearings
    private double startBearing;
    /**
     * Bearings stay 0.0 until setStartBearing and setEndBearing are called, so reading them
     * earlier gives a heading of zero rather than an error.
     */
    private double endBearing;

    //Start and end points
    private Location startLocation;
    /**
     * The constructor keeps the passed Location references, so later changes to those objects show
     * through the getters.
     */
    private Location endLocation;

    /**
     * Flags with no logic in this class; their meaning is decided by the code that sets them.
     */
    private boolean startLongitudeDelta;
    private boolean endLongitudeDelta;
    private boolean startLatitudeDelta;
    private boolean endLatitudeDelta;
    /**
     * Distances are stored as given; no unit is fixed here.
     */
    private double startPointDistanceFromUser;
    private double distanceFromUserToPointOfInterest;
    private double endPointDistanceFromUser;

    /**
     * Name and locations have no setters, so they are fixed once built.
     */
    public HotSpot(String name, Location startLocation, Location endLocation){
        this.name = name;
        this.startLocation = startLocation;
        this.endLocation = endLocation;
    }

    public String getName(){
        return this.name;
    }

    public double getStartBearing() {
        return startBearing;
    }

    public double getEndBearing() {
        return endBearing;
    }

    public void setStartBearing(double startBearing){
        this.startBearing = startBearing;
    }

    public void setEndBearing(double endBearing){
        this.endBearing = endBearing;
    }

    public Location getStartLocation(){
        return this.startLocation;
    }

    public Location getEndLocation(){
        return this.endLocation;
    }

    public boolean isStartLongitudeDelta() {
        return startLongitudeDelta;
    }

    public void setStartLongitudeDelta(boolean startLongitudeDelta) {
        this.startLongitudeDelta = startLongitudeDelta;
    }

    public boolean isEndLongitudeDelta() {
        return endLongitudeDelta;
    }

    public void setEndLongitudeDelta(boolean endLongitudeDelta) {
        this.endLongitudeDelta = endLongitudeDelta;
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
}
