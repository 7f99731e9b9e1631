/*
 * Holds one shared set of monument segments and, from the user's position, turns each segment into
 * a hotspot with start and end bearings, so that a device heading can be matched to a monument
 * name. loadInitialModel fills the segment list. computeBearings then keeps only the segments
 * whose visible polygon contains the user. For each of those it measures both ends' angles with
 * the law of cosines against a fixed reference location, widens them to 0–360 by longitude side,
 * and notifies the listener. getProbableHotSpot later reads the latest heading and tests it
 * against each hotspot's arc through functionForCheckingCombination.
 */
package com.lorrerio.labs.locationar.manager;

import android.location.Location;

import com.lorrerio.labs.locationar.controller.BearingController;
import com.lorrerio.labs.locationar.model.HotSpot;
import com.lorrerio.labs.locationar.model.MonumentLocation;
import com.lorrerio.labs.locationar.util.AppUtil;
import com.lorrerio.labs.locationar.util.Point;
import com.lorrerio.labs.locationar.util.Polygon;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

public class HotSpotManager {
    private static HotSpotManager instance;
    /**
     * Written by calculateDeltaLatLong and read right afterwards by calculateAngleOfSingleObject.
     * They hold only the most recent end's result, so the two calls must stay back to back.
     */
    private boolean deltaValueForLongitude = false;
    private boolean deltaValueForLatitude = false;
    /**
     * Fixed third corner of every triangle in calculateAngleOfSingleObject; each end's angle is
     * measured at the user between the direction to this point and the direction to the end.
     */
    private Location locationTrueNorth;
    private List<MonumentLocation> listMonumentModel;
    /**
     * Rebuilt by each computeBearings call and handed out live by getHotspots, so a caller holding
     * it sees it cleared and refilled.
     */
    private List<HotSpot> hotspots;
    private Location vantagePoint;
    private StringBuilder sb;
    /**
     * Only one listener is kept; setting another replaces it, and null turns the callback off.
     */
    private OnComputeBearingCalledListener onComputeBearingCalledListener;

    /**
     * Both lists start empty, so getHotspots returns an empty list and getProbableHotSpot returns
     * an empty string until computeBearings has run.
     */
    private HotSpotManager() {
        locationTrueNorth = new Location("manual");
        locationTrueNorth.setLatitude(72.62);
        locationTrueNorth.setLongitude(80.31);

        hotspots = new ArrayList<>();
        listMonumentModel = new ArrayList<>();
        vantagePoint = new Location("manual");
        sb = new StringBuilder();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares its monument list, hotspots and listener.
     */
    public static HotSpotManager getInstance() {
        if (instance == null) {
            instance = new HotSpotManager();
        }
        return instance;
    }

    public void computeBearings(Location vantagePoint) {
        this.vantagePoint = vantagePoint;
        // Cleared first so hotspots from the previous position never carry over; a monument not
        // visible from the new spot simply disappears.
        hotspots.clear();

        for (MonumentLocation monument : listMonumentModel) {
            // A hotspot is built for every monument but kept only if the visibility and
            // nonzero-angle checks below pass.
            HotSpot hotspot = new HotSpot(monument.getName(), monument.getStartLocation(),
                    monument.getEndLocation());
            // Latitude goes first in the Point, matching how the region vertices are written in
            // loadInitialModel.
            if (monument.getVisibleRegion().contains(new Point(
                    vantagePoint.getLatitude(), vantagePoint.getLongitude()))) {
                // Fills in the same monument object's start angle, start distance and start flags;
                // reassigning the loop variable leaves the list unchanged.
                monument = calculateAngleOfSingleObject(locationTrueNorth, this.vantagePoint, monument, true);
                hotspot.setStartBearing(monument.getUserToObjectStartAngle());
                hotspot.setStartPointDistanceFromUser(monument.getStartPointDistanceFromUser());
                hotspot.setStartLongitudeDelta(monument.isStartLongitudeDelta());
                hotspot.setStartLatitudeDelta(monument.isStartLatitudeDelta());
                // The end pass overwrites the shared delta fields, which does not disturb the
                // start values because those were already stored on the monument.
                monument = calculateAngleOfSingleObject(locationTrueNorth, this.vantagePoint, monument, false);
                hotspot.setEndBearing(monument.getUserToObjectEndAngle());
                hotspot.setEndLongitudeDelta(monument.isEndLongitudeDelta());
                hotspot.setEndLatitudeDelta(monument.isEndLatitudeDelta());
                hotspot.setEndPointDistanceFromUser(monument.getEndPointDistanceFromUser());
                // Ranking value used by getClosestHotSpot when more than one hotspot matches.
                hotspot.setDistanceFromUserToPointOfInterest(distanceFromUserLocationToPointOfInterest(
                        hotspot.getStartLocation(), hotspot.getEndLocation(),
                        this.vantagePoint));

                // An angle of exactly 0 on either end drops the hotspot. For example, an end lying
                // straight toward the reference point with no westward offset gives acos(1) = 0°.
                // An end to the west would give 360 instead and be kept.
                if (monument.getUserToObjectStartAngle() != 0
                        && monument.getUserToObjectEndAngle() != 0) {

                    hotspots.add(hotspot);

                }
            }
        }

        // Fires after every call, even when the monument list is empty or no hotspot survived.
        if (onComputeBearingCalledListener != null) {
            onComputeBearingCalledListener.onComputeBearingCalled();
        }
    }

    /**
     * Returns the name with the smallest perpendicular distance; ties keep the earlier hotspot
     * because the test is strictly less. A distance of 0 doubles as "nothing picked yet", so a
     * hotspot at exactly 0 is replaced by the next one. For example, distances 5, 3, 4 give the
     * second name. An empty list gives an empty string.
     */
    private String getClosestHotSpot(List<HotSpot> filteredList) {
        String name = "";
        double distance = 0;
        for (HotSpot hotSpot : filteredList) {
            double hotSpotDistance = hotSpot.getDistanceFromUserToPointOfInterest();
            if (distance == 0) {
                name = hotSpot.getName();
                distance = hotSpotDistance;
            } else {
                if (hotSpotDistance < distance) {
                    name = hotSpot.getName();
                    distance = hotSpotDistance;
                }
            }
        }
        return name;
    }


    /**
     * Appends 23 fixed segments, and each call appends them again, so a second call doubles every
     * entry. Several segments share one name and one visible polygon, so one monument can be
     * matched through different pieces of its outline. It must run before computeBearings, or no
     * hotspot is produced.
     */
    public void loadInitialModel() {
        AppUtil.showLog("Loading initial data ...");
        addMonumentLocation("Statues", 38.887729, -77.048082, 38.887752, -77.047688,
                Polygon.Builder().addVertex(new Point(38.887739, -77.048147))
        .addVertex(new Point(38.887745, -77.047468)).addVertex(new Point(38.887695, -77.047469))
        .addVertex(new Point(38.887656, -77.048103)).build());
        addMonumentLocation("Statues", 38.887764, -77.047746, 38.887734, -77.047476,
                Polygon.Builder().addVertex(new Point(38.887739, -77.048147))
        .addVertex(new Point(38.887745, -77.047468)).addVertex(new Point(38.887695, -77.047469))
        .addVertex(new Point(38.887656, -77.048103)).build());
        addMonumentLocation("Statues", 38.887796, -77.047528, 38.888074, -77.048063,
                Polygon.Builder().addVertex(new Point(38.887866, -77.047457))
        .addVertex(new Point(38.887799, -77.047542)).addVertex(new Point(38.888074, -77.048053))
        .addVertex(new Point(38.888162, -77.048015)).build());
        addMonumentLocation("Statues", 38.887734, -77.047513, 38.887799, -77.047503,
                Polygon.Builder().addVertex(new Point(38.887836, -77.047479))
        .addVertex(new Point(38.887736, -77.047285)).addVertex(new Point(38.887698, -77.047284))
        .addVertex(new Point(38.887676, -77.047525)).build());
        addMonumentLocation("Statues", 38.888046, -77.047957, 38.887738, -77.047942,
                Polygon.Builder().addVertex(new Point(38.888118, -77.047934))
        .addVertex(new Point(38.888147, -77.048058)).addVertex(new Point(38.887684, -77.048049))
        .addVertex(new Point(38.887684, -77.047923)).build());
        addMonumentLocation("United Nations' Curb", 38.88813, -77.048, 38.88783, -77.04747,
                Polygon.Builder().addVertex(new Point(38.887866, -77.047457))
        .addVertex(new Point(38.887799, -77.047542)).addVertex(new Point(38.888074, -77.048053))
        .addVertex(new Point(38.888162, -77.048015)).build());
        addMonumentLocation("United Nations' Curb", 38.887786, -77.047386, 38.887737, -77.047292,
                Polygon.Builder().addVertex(new Point(38.887745, -77.047265))
        .addVertex(new Point(38.88771, -77.047313)).addVertex(new Point(38.887747, -77.047412))
        .addVertex(new Point(38.887805, -77.047385)).build());
        addMonumentLocation("Mural Wall", 38.887684, -77.047648, 38.887685, -77.04801,
                Polygon.Builder().addVertex(new Point(38.887739, -77.048147))
        .addVertex(new Point(38.887745, -77.047468)).addVertex(new Point(38.887695, -77.047469))
        .addVertex(new Point(38.887656, -77.048103)).build());
        addMonumentLocation("Mural Wall", 38.887695, -77.04742, 38.887681, -77.047715,
                Polygon.Builder().addVertex(new Point(38.887739, -77.048147))
        .addVertex(new Point(38.887745, -77.047468)).addVertex(new Point(38.887695, -77.047469))
        .addVertex(new Point(38.887656, -77.048103)).build());
        addMonumentLocation("Dedication Stone", 38.88774, -77.047447, 38.88776, -77.047447,
                Polygon.Builder().addVertex(new Point(38.887773, -77.04743))
        .addVertex(new Point(38.887746, -77.047351)).addVertex(new Point(38.88771, -77.047348))
        .addVertex(new Point(38.887708, -77.047474)).build());
        addMonumentLocation("Dedication Stone", 38.887746, -77.04745, 38.88775, -77.047419,
                Polygon.Builder().addVertex(new Point(38.887773, -77.04743))
        .addVertex(new Point(38.887746, -77.047351)).addVertex(new Point(38.88771, -77.047348))
        .addVertex(new Point(38.887708, -77.047474)).build());
        addMonumentLocation("Dedication Stone", 38.887732, -77.047416, 38.887743, -77.047456,
                Polygon.Builder().addVertex(new Point(38.887773, -77.04743))
        .addVertex(new Point(38.887746, -77.047351)).addVertex(new Point(38.88771, -77.047348))
        .addVertex(new Point(38.887708, -77.047474)).build());
        addMonumentLocation("Dedication Stone,Flagpole & Freedom Is Not Free", 38.887755, -77.047399,
                38.887728, -77.047397,
                Polygon.Builder().addVertex(new Point(38.887809, -77.047445))
        .addVertex(new Point(38.887723, -77.047276)).addVertex(new Point(38.887707, -77.047298))
        .addVertex(new Point(38.887708, -77.047474)).build());
        addMonumentLocation("Dedication Stone,Flagpole & Freedom Is Not Free", 38.887728, -77.047397,
                38.887732, -77.047364,
                Polygon.Builder().addVertex(new Point(38.887809, -77.047445))
        .addVertex(new Point(38.887723, -77.047276)).addVertex(new Point(38.887707, -77.047298))
        .addVertex(new Point(38.887708, -77.047474)).build());
        addMonumentLocation("Dedication Stone,Flagpole & Freedom Is Not Free", 38.887732, -77.047364,
                38.887743, -77.047362,
                Polygon.Builder().addVertex(new Point(38.887809, -77.047445))
        .addVertex(new Point(38.887723, -77.047276)).addVertex(new Point(38.887707, -77.047298))
        .addVertex(new Point(38.887708, -77.047474)).build());
        addMonumentLocation("Dedication Stone,Flagpole & Freedom Is Not Free", 38.887743, -77.047362,
                38.887755, -77.047399,
                Polygon.Builder().addVertex(new Point(38.887809, -77.047445))
        .addVertex(new Point(38.887723, -77.047276)).addVertex(new Point(38.887707, -77.047298))
        .addVertex(new Point(38.887708, -77.047474)).build());
        addMonumentLocation("Pool", 38.887814, -77.047342, 38.887779, -77.047195,
                Polygon.Builder().addVertex(new Point(38.88769, -77.04725))
        .addVertex(new Point(38.887936, -77.047267)).addVertex(new Point(38.887854, -77.0475))
        .addVertex(new Point(38.887681, -77.047458)).build());
        addMonumentLocation("Pool", 38.887822, -77.047274, 38.887677, -77.047187,
                Polygon.Builder().addVertex(new Point(38.88769, -77.04725))
        .addVertex(new Point(38.887936, -77.047267)).addVertex(new Point(38.887854, -77.0475))
        .addVertex(new Point(38.887681, -77.047458)).build());
        addMonumentLocation("Pool", 38.887663, -77.04731, 38.887823, -77.047286,
                Polygon.Builder().addVertex(new Point(38.887962, -77.047287))
        .addVertex(new Point(38.887771, -77.047019)).addVertex(new Point(38.887686, -77.047033))
        .addVertex(new Point(38.887544, -77.047199)).build());
        addMonumentLocation("Pool", 38.887801, -77.047357, 38.887691, -77.047191,
                Polygon.Builder().addVertex(new Point(38.887962, -77.047287))
        .addVertex(new Point(38.887771, -77.047019)).addVertex(new Point(38.887686, -77.047033))
        .addVertex(new Point(38.887544, -77.047199)).build());
        addMonumentLocation("Pool", 38.887691, -77.047371, 38.887714, -77.047184,
                Polygon.Builder().addVertex(new Point(38.88769, -77.047488))
        .addVertex(new Point(38.887711, -77.047207)).addVertex(new Point(38.88754, -77.047148))
        .addVertex(new Point(38.887603, -77.047444)).build());
        addMonumentLocation("Pool", 38.887688, -77.047385, 38.887647, -77.047249,
                Polygon.Builder().addVertex(new Point(38.88769, -77.047488))
        .addVertex(new Point(38.887711, -77.047207)).addVertex(new Point(38.88754, -77.047148))
        .addVertex(new Point(38.887603, -77.047444)).build());
        // This region has three vertices, unlike the four-vertex regions above.
        addMonumentLocation("Dedication Stone,Flagpole & Freedom Is Not Free", 38.887685, -77.04725,
                38.887694, -77.04739,
                Polygon.Builder().addVertex(new Point(38.887691, -77.047244))
        .addVertex(new Point(38.887673, -77.04739)).addVertex(new Point(38.887778, -77.047393)).build());
    }

    /**
     * Wraps the two ends into Locations and appends the monument. The region is attached after the
     * add, which still reaches the stored entry because the list holds the same object.
     */
    private void addMonumentLocation(String name, double startLatitude, double startLongitude,
                                     double endLatitude, double endLongitude, Polygon visibleRegion) {

        Location startLocation = new Location("manual");
        startLocation.setLatitude(startLatitude);
        startLocation.setLongitude(startLongitude);

        Location endLocation = new Location("manual");
        endLocation.setLatitude(endLatitude);
        endLocation.setLongitude(endLongitude);
        MonumentLocation monument = new MonumentLocation(name, startLocation, endLocation);
        listMonumentModel.add(monument);

        monument.setVisibleRegion(visibleRegion);
    }

    /**
     * Computes one end's angle (start when isStart is true, end otherwise), widens it to 0–360,
     * writes the angle, the distance and the two flags onto the given monument, and returns that
     * same monument. A multi-line trace of every intermediate value goes to the log.
     */
    private MonumentLocation calculateAngleOfSingleObject(Location locationTrueNorth,
                                                          Location vantagePoint,
                                                          MonumentLocation monument, boolean isStart) {
        // Local builder for one log message; it shadows the field of the same name.
        StringBuilder sb = new StringBuilder();
        // The cosine division is rounded to ten significant digits; without a MathContext, a
        // non-terminating quotient would make divide throw.
        MathContext mc = new MathContext(10);
        Location location;
        if (isStart) {
            sb.append("Start Degree");
            location = monument.getStartLocation();
            sb.append("LOCATION: ").append(monument.getStartLocation());
        } else {
            sb.append("End Degree");
            location = monument.getEndLocation();
            sb.append("LOCATION: ").append(monument.getEndLocation());
        }
        sb.append("\n");
        // Triangle user–reference–end: b and c meet at the user and a lies opposite, so the law of
        // cosines gives the angle at the user.
        double b = getDistance(vantagePoint, locationTrueNorth);
        sb.append("b: ").append(b).append("\n");
        double c = getDistance(vantagePoint, location);
        sb.append("c: ").append(c).append("\n");
        if (isStart) {
            // c is also stored as this end's distance from the user, in meters.
            monument.setStartPointDistanceFromUser(c);
        } else {
            monument.setEndPointDistanceFromUser(c);
        }

        double a = getDistance(location, locationTrueNorth);
        sb.append("a: ").append(a).append("\n");

        // new BigDecimal(double) keeps the full binary value of each square before the sums.
        BigDecimal squareA = new BigDecimal(a * a);
        sb.append("squareA: ").append(squareA).append("\n");
        BigDecimal squareB = new BigDecimal(b * b);
        sb.append("squareB: ").append(squareB).append("\n");
        BigDecimal squareC = new BigDecimal(c * c);
        sb.append("squareC: ").append(squareC).append("\n");

        // Numerator of cosθ = (b² + c² − a²) / (2bc). Example: b = c = a = 100 gives 10000 / 20000
        // = 0.5.
        BigDecimal firstHalfeq = squareB.add(squareC).subtract(squareA);
        sb.append("firstHalfeq: ").append(firstHalfeq).append("\n");

        BigDecimal secondHalfeq = BigDecimal.valueOf(2 * b * c);
        sb.append("secondHalfeq: ").append(secondHalfeq).append("\n");

        // The divisor is zero when the user stands exactly on the end point or the reference
        // point, and divide then throws ArithmeticException.
        BigDecimal cosThetaBigDecimal = firstHalfeq.divide(secondHalfeq, mc);
        sb.append("cosThetaBigDecimal: ").append(cosThetaBigDecimal);

        double cosTheta = cosThetaBigDecimal.doubleValue();
        sb.append("cosTheta: ").append(cosTheta).append("\n");
        // Rounding can push the ratio just past ±1, where acos returns NaN. It is clamped to the
        // nearest bound, so 1.0000002 becomes 1 and −1.0000001 becomes −1.
        if(cosTheta > 1 || cosTheta < -1){
            cosTheta = Math.max(-1, Math.min(1, cosTheta));
        }
        // acos returns 0 to π radians; the float cast drops precision before the conversion to
        // degrees.
        double inverseCosTheta = (float) Math.acos(cosTheta);
        sb.append("inverseCosTheta: ").append(inverseCosTheta).append("\n");
        // Gives 0–180 degrees; a cosine of 0.5 gives 1.0472 rad, which becomes 60°.
        double degreeBeforeDelta = (float) (inverseCosTheta * (180 / Math.PI));
        sb.append("degree before delta: ").append(degreeBeforeDelta).append("\n");
        // Also sets the shared delta fields, which are copied onto the monument just below before
        // any other call can change them.
        double degree = calculateDeltaLatLong(vantagePoint, location, degreeBeforeDelta);

        if (isStart) {
            monument.setUserToObjectStartAngle(degree);
            monument.setStartLongitudeDelta(deltaValueForLongitude);
            monument.setStartLatitudeDelta(deltaValueForLatitude);
        } else {
            monument.setUserToObjectEndAngle(degree);
            monument.setEndLongitudeDelta(deltaValueForLongitude);
            monument.setEndLatitudeDelta(deltaValueForLatitude);
        }

        sb.append("Degree : ").append(degree).append("\n");
        sb.append("**************************************************************************");
        AppUtil.showLog(sb.toString());
        return monument;
    }

    /**
     * Great-circle distance in meters on a sphere of the Earth's mean radius, at double precision,
     * so that the small difference of two long sides keeps its meters.
     */
    private double getDistance(Location a, Location b) {
        // Haversine terms. Example: a latitude difference of 0.001° gives half-angle 8.7266e-6
        // rad, and 2 × 6371008.8 × that ≈ 111.19 m.
        double halfLatitude = Math.sin(Math.toRadians(b.getLatitude() - a.getLatitude()) / 2);
        double halfLongitude = Math.sin(Math.toRadians(b.getLongitude() - a.getLongitude()) / 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(halfLatitude * halfLatitude
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude()))
                * halfLongitude * halfLongitude));
    }

    public Location getVantagePoint() {
        return vantagePoint;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<HotSpot> getHotspots() {
        return hotspots;
    }

    /**
     * Returns the live list, so adding to it adds monuments that computeBearings will test.
     */
    public List<MonumentLocation> getMonumentModel() {
        return listMonumentModel;
    }

    /**
     * Mirrors a 0–180 angle into 0–360 by the end's side of the user, and records both sides in
     * the shared fields.
     */
    private double calculateDeltaLatLong(Location vantagePoint, Location location, double degree) {
        double deltaLongitude = location.getLongitude() - vantagePoint.getLongitude();
        double deltaLatitude = location.getLatitude() - vantagePoint.getLatitude();

        // Reset first so a flag from the previous end never leaks into this one.
        deltaValueForLongitude = deltaValueForLatitude = false;
        // An end strictly west of the user mirrors the angle, so 40° becomes 320°; equal longitude
        // keeps the angle as it is.
        if (deltaLongitude < 0) {
            degree = 360 - degree;
            deltaValueForLongitude = true;
        }
        // Latitude only sets a flag for functionForCheckingCombination and never changes the
        // angle.
        if (deltaLatitude < 0) {
            deltaValueForLatitude = true;
        }

        return degree;
    }


    /**
     * Called at the end of every computeBearings run.
     */
    public interface OnComputeBearingCalledListener {
        void onComputeBearingCalled();
    }

    public void setOnComputeBearingCalledListener(OnComputeBearingCalledListener onComputeBearingCalledListener) {
        this.onComputeBearingCalledListener = onComputeBearingCalledListener;
    }

    // Perpendicular distance from the user to the line through both points, scaled by 100000.
    private double distanceFromUserLocationToPointOfInterest(Location startLocation, Location endLocation, Location userLocation){
        // Latitude is treated as x and longitude as y in raw degrees, so the result is a scaled
        // degree distance, not meters.
        double x0= userLocation.getLatitude();
        double x1=startLocation.getLatitude();
        double x2= endLocation.getLatitude();
        double y0= userLocation.getLongitude();
        double y1=startLocation.getLongitude();
        double y2= endLocation.getLongitude();
        double dx = x2-x1;
        double dy = y2-y1;
        // Standard point-to-line formula. Example: start (0,0), end (0,1), user (1,0.5) give dx 0
        // and dy 1, then |1·1 − 0.5·0 + 0| / 1 = 1, scaled to 100000. Identical start and end give
        // 0/0, which is NaN.
        return Math.abs(x0*dy - y0*dx + (x2*y1 - y2*x1)) / Math.sqrt(dy*dy + dx*dx) * 100000;
    }

    /**
     * Matches the current heading against every hotspot and returns a monument name, or an empty
     * string when none matches.
     */
    public String getProbableHotSpot(Double tilt) {
        String monumentName = "";
        // The heading is read once, so every hotspot in this call is tested against the same
        // value.
        float bearing = (float) BearingController.getLastKnownHeading();
        // Replaced by a fresh list on each tested hotspot rather than accumulated.
        List<HotSpot> filteredHotSpot = new ArrayList<>();
        for (HotSpot hotspot : hotspots) {
            // Names compare without regard to case. For these two names the tilt is unboxed, so a
            // null tilt throws NullPointerException once such a hotspot is reached.
            if (hotspot.getName().equalsIgnoreCase("United Nations' Curb") ||
                    hotspot.getName().equalsIgnoreCase("Dedication Stone")) {
                // These two names are tested only when the given tilt lies strictly between 0
                // and 50.
                if (tilt > 0 &&
                        tilt < 50) {

                    filteredHotSpot = functionForCheckingCombination(hotspot, bearing);
                }

            } else {

                filteredHotSpot = functionForCheckingCombination(hotspot, bearing);
            }

            // Each check returns at most the one hotspot tested, so the name kept is that of the
            // last hotspot in list order whose arc held the heading. A later empty result leaves
            // it unchanged.
            if (filteredHotSpot.size() == 1) {
                monumentName = filteredHotSpot.get(0).getName();
            } else if(filteredHotSpot.size()>1){

                monumentName = getClosestHotSpot(filteredHotSpot);
            }
        }

        return monumentName;
    }

    /**
     * Checks whether the heading falls inside the arc between a hotspot's start and end bearings.
     * The four flags (start latitude, end latitude, start longitude, end longitude) pick the
     * branch, and so decide whether the arc is read straight or as crossing 0/360. Returns a new
     * list holding either hotSpot alone or nothing. A start/end order that a branch does not handle
     * adds nothing.
     */
    public List<HotSpot> functionForCheckingCombination(HotSpot hotSpot, float bearing) {
        // The flags are tested in the order start latitude, end latitude, start longitude, end
        // longitude, and each of the 16 combinations has exactly one branch below.
        List<HotSpot> filteredHotSpot = new ArrayList<>();
        if (!hotSpot.isStartLatitudeDelta() && !hotSpot.isEndLatitudeDelta() && !hotSpot.isStartLongitudeDelta() && !hotSpot.isEndLongitudeDelta()) {
            // All flags clear: a plain arc from the smaller to the larger bearing, lower bound
            // inclusive and upper exclusive. For example, with bearings 30 and 70, a heading of 30
            // matches and 70 does not.
            if (hotSpot.getStartBearing() < hotSpot.getEndBearing()) {
                if (hotSpot.getStartBearing() <= bearing && bearing < hotSpot.getEndBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            } else {
                if (hotSpot.getEndBearing() <= bearing && bearing < hotSpot.getStartBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            }
        } else if (!hotSpot.isStartLatitudeDelta() && !hotSpot.isEndLatitudeDelta() && !hotSpot.isStartLongitudeDelta() && hotSpot.isEndLongitudeDelta()) {
            if (hotSpot.getStartBearing() < hotSpot.getEndBearing()) {
                // End to the west only, with start below end: the arc wraps through 0. For
                // example, with start 20 and end 340, headings of 10 and 350 match but 100 does
                // not. A heading of exactly 0 matches neither test.
                if (hotSpot.getStartBearing() >= bearing && bearing > 0) {
                    filteredHotSpot.add(hotSpot);
                } else if (hotSpot.getEndBearing() < bearing) {
                    filteredHotSpot.add(hotSpot);
                }
            } else {
                if (hotSpot.getEndBearing() <= bearing && bearing < hotSpot.getStartBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            }
        } else if (!hotSpot.isStartLatitudeDelta() && !hotSpot.isEndLatitudeDelta() && hotSpot.isStartLongitudeDelta() && !hotSpot.isEndLongitudeDelta()) {
            // Start to the west only: read as wrapping. For example, with start 340 and end 20,
            // the arc is 340–360 plus 0–20, so 350 and 10 match.
            if (hotSpot.getStartBearing() > hotSpot.getEndBearing()) {
                if (hotSpot.getStartBearing() <= bearing && bearing < 360) {
                    filteredHotSpot.add(hotSpot);
                } else if (0 <= bearing && bearing <= hotSpot.getEndBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            } else {
                // Start at or below end: the wrap runs from end up to 360 and from 0 to start.
                if (hotSpot.getEndBearing() <= bearing && bearing < 360) {
                    filteredHotSpot.add(hotSpot);
                } else if (0 <= bearing && bearing <= hotSpot.getStartBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            }
        } else if (!hotSpot.isStartLatitudeDelta() && !hotSpot.isEndLatitudeDelta() && hotSpot.isStartLongitudeDelta() && hotSpot.isEndLongitudeDelta()) {
            // Both ends to the west: a plain arc between the two bearings, as in the all-clear
            // case.
            if (hotSpot.getStartBearing() < hotSpot.getEndBearing()) {
                if (hotSpot.getStartBearing() <= bearing && bearing < hotSpot.getEndBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            } else {
                if (hotSpot.getEndBearing() <= bearing && bearing < hotSpot.getStartBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            }
        } else if (!hotSpot.isStartLatitudeDelta() && hotSpot.isEndLatitudeDelta() && !hotSpot.isStartLongitudeDelta() && !hotSpot.isEndLongitudeDelta()) {
            // End south only: a plain arc between the two bearings.
            if (hotSpot.getStartBearing() < hotSpot.getEndBearing()) {
                if (hotSpot.getStartBearing() <= bearing && bearing < hotSpot.getEndBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            } else {
                if (hotSpot.getEndBearing() <= bearing && bearing < hotSpot.getStartBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            }
        } else if (!hotSpot.isStartLatitudeDelta() && hotSpot.isEndLatitudeDelta() && !hotSpot.isStartLongitudeDelta() && hotSpot.isEndLongitudeDelta()) {
            // End south and west, with start below end: a plain arc.
            if (hotSpot.getStartBearing() < hotSpot.getEndBearing()) {
                if (hotSpot.getStartBearing() <= bearing && bearing < hotSpot.getEndBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            } else {
                // Start above end: wraps from end to 360 and from 0 to start.
                if (hotSpot.getEndBearing() <= bearing && bearing < 360) {
                    filteredHotSpot.add(hotSpot);
                } else if (0 <= bearing && bearing <= hotSpot.getStartBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            }
        } else if (!hotSpot.isStartLatitudeDelta() && hotSpot.isEndLatitudeDelta() && hotSpot.isStartLongitudeDelta() && !hotSpot.isEndLongitudeDelta()) {
            // Only a start above end, and only for the two listed names, is tested; the arc wraps
            // from start to 360 and from 0 to end.
            if (hotSpot.getStartBearing() > hotSpot.getEndBearing()) {
                if (hotSpot.getName().equalsIgnoreCase("United Nations' Curb") || hotSpot.getName().equalsIgnoreCase("Pool")) {
                    if (hotSpot.getStartBearing() <= bearing && bearing < 360) {
                        filteredHotSpot.add(hotSpot);
                    } else if (0 <= bearing && bearing <= hotSpot.getEndBearing()) {
                        filteredHotSpot.add(hotSpot);
                    }
                }
            }
        } else if (!hotSpot.isStartLatitudeDelta() && hotSpot.isEndLatitudeDelta() && hotSpot.isStartLongitudeDelta() && hotSpot.isEndLongitudeDelta()) {
            if (hotSpot.getStartBearing() > hotSpot.getEndBearing()) {
                // Start above end only: matches headings above end up to and including start.
                if (hotSpot.getStartBearing() >= bearing && bearing > hotSpot.getEndBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            }
        } else if (hotSpot.isStartLatitudeDelta() && !hotSpot.isEndLatitudeDelta() && !hotSpot.isStartLongitudeDelta() && !hotSpot.isEndLongitudeDelta()) {
            if (hotSpot.getStartBearing() > hotSpot.getEndBearing()) {
                // Start south only: same rule as the branch above, end exclusive and start
                // inclusive.
                if (hotSpot.getStartBearing() >= bearing && bearing > hotSpot.getEndBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            }
        } else if (hotSpot.isStartLatitudeDelta() && !hotSpot.isEndLatitudeDelta() && !hotSpot.isStartLongitudeDelta() && hotSpot.isEndLongitudeDelta()) {
            // Only hotspots named Statues with start below end are tested, on the closed arc from
            // start to end.
            if (hotSpot.getName().equalsIgnoreCase("Statues")) {
                if (hotSpot.getStartBearing() < hotSpot.getEndBearing()) {
                    if (hotSpot.getStartBearing() <= bearing && bearing <= hotSpot.getEndBearing()) {
                        filteredHotSpot.add(hotSpot);
                    }
                }
            }
        } else if (hotSpot.isStartLatitudeDelta() && !hotSpot.isEndLatitudeDelta() && hotSpot.isStartLongitudeDelta() && !hotSpot.isEndLongitudeDelta()) {
            if (hotSpot.getStartBearing() > hotSpot.getEndBearing()) {
                // Start south and west, with start above end: wraps from start to 360 and from 0
                // to end.
                if (hotSpot.getStartBearing() <= bearing && bearing < 360) {
                    filteredHotSpot.add(hotSpot);
                } else if (0 <= bearing && bearing <= hotSpot.getEndBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            }
        } else if (hotSpot.isStartLatitudeDelta() && !hotSpot.isEndLatitudeDelta() && hotSpot.isStartLongitudeDelta() && hotSpot.isEndLongitudeDelta()) {
            if (hotSpot.getStartBearing() < hotSpot.getEndBearing()) {
                // Start below end only: a closed arc, both bounds included.
                if (hotSpot.getStartBearing() <= bearing && bearing <= hotSpot.getEndBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            }
        } else if (hotSpot.isStartLatitudeDelta() && hotSpot.isEndLatitudeDelta() && !hotSpot.isStartLongitudeDelta() && !hotSpot.isEndLongitudeDelta()) {
            // Both ends south: a plain arc between the two bearings.
            if (hotSpot.getStartBearing() < hotSpot.getEndBearing()) {
                if (hotSpot.getStartBearing() <= bearing && bearing < hotSpot.getEndBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            } else {
                if (hotSpot.getEndBearing() <= bearing && bearing < hotSpot.getStartBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            }
        } else if (hotSpot.isStartLatitudeDelta() && hotSpot.isEndLatitudeDelta() && !hotSpot.isStartLongitudeDelta() && hotSpot.isEndLongitudeDelta()) {
            if (hotSpot.getStartBearing() < hotSpot.getEndBearing()) {
                // Start below end only: lower bound inclusive, upper exclusive.
                if (hotSpot.getStartBearing() <= bearing && bearing < hotSpot.getEndBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            }
        } else if (hotSpot.isStartLatitudeDelta() && hotSpot.isEndLatitudeDelta() && hotSpot.isStartLongitudeDelta() && !hotSpot.isEndLongitudeDelta()) {
            // Both south and start west: a plain arc between the two bearings.
            if (hotSpot.getStartBearing() < hotSpot.getEndBearing()) {
                if (hotSpot.getStartBearing() <= bearing && bearing < hotSpot.getEndBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            } else {
                if (hotSpot.getEndBearing() <= bearing && bearing < hotSpot.getStartBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            }
        } else if (hotSpot.isStartLatitudeDelta() && hotSpot.isEndLatitudeDelta() && hotSpot.isStartLongitudeDelta() && hotSpot.isEndLongitudeDelta()) {
            // All flags set: a closed arc between the two bearings in either order, both bounds
            // included.
            if (hotSpot.getStartBearing() < hotSpot.getEndBearing()) {
                if (hotSpot.getStartBearing() <= bearing && bearing <= hotSpot.getEndBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            } else {
                if (hotSpot.getEndBearing() <= bearing && bearing <= hotSpot.getStartBearing()) {
                    filteredHotSpot.add(hotSpot);
                }
            }
        }
        return filteredHotSpot;
    }
}
