// Stand-in for Firebase Performance's app start trace (com.google.firebase.perf.metrics.AppStartTrace),
// which no reachable registry serves. Performance tracing is not rebuilt: the calls do nothing.
package com.google.firebase.perf.metrics;

public class AppStartTrace {

    /**
     * Firebase stamps launch times here; these stubs record none.
     */
    public static void setLauncherActivityOnCreateTime(String activity) {
    }

    public static void setLauncherActivityOnStartTime(String activity) {
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
    }
}
