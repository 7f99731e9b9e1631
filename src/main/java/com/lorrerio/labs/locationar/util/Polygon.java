/*
 * Represents an area as a closed ring of Points and answers whether a point lies inside it.
 * Vertices are added one at a time through Builder, and build hands the builder's list to the
 * polygon.
 */
package com.lorrerio.labs.locationar.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A region in latitude and longitude, given by its vertices in order; the last joins the first.
 */
public class Polygon {
    private final List<Point> vertices;

    private Polygon(List<Point> vertices) {
        this.vertices = vertices;
    }

    /**
     * A factory method named like the nested class: call Polygon.Builder(), then addVertex for
     * each vertex, then build.
     */
    public static Builder Builder() {
        return new Builder();
    }

    /**
     * Even-odd ray casting: a ray from the point crosses the edges an odd number of times only when
     * the point is inside. Points on an edge may fall either way.
     */
    public boolean contains(Point point) {
        boolean inside = false;
        // j trails i by one and starts at the last vertex, so the first pass tests the closing
        // edge from the last vertex back to the first.
        for (int i = 0, j = vertices.size() - 1; i < vertices.size(); j = i++) {
            Point a = vertices.get(i);
            Point b = vertices.get(j);
            // The edge must straddle the point's longitude, which also rules out edges of equal
            // longitude, so the division never divides by zero. The point's latitude is then
            // compared with the latitude where the edge crosses that longitude.
            if ((a.longitude > point.longitude) != (b.longitude > point.longitude)
                    && point.latitude < (b.latitude - a.latitude) * (point.longitude - a.longitude)
                    / (b.longitude - a.longitude) + a.latitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static class Builder {
        private final List<Point> vertices = new ArrayList<>();

        public Builder addVertex(Point point) {
            vertices.add(point);
            return this;
        }

        public Polygon build() {
            // The polygon keeps the builder's own list, so further addVertex calls on the same
            // builder change the polygon already built.
            return new Polygon(vertices);
        }
    }
}
