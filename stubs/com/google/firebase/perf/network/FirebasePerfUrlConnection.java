// Stand-in for Firebase Performance's connection wrapper (com.google.firebase.perf.network.FirebasePerfUrlConnection),
// which no reachable registry serves. Network tracing is not rebuilt: the connection is handed back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    /** Returns the connection it is given; callers cast it back to URLConnection. */
    public static Object instrument(Object connection) {
        // Firebase would return a timing wrapper for HTTP connections.
        return connection;
    }
}
