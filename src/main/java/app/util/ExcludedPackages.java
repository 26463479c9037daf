/*
 * Holds a fixed list of fifteen package names, among them this app's own package.
 */
package app.util;

public interface ExcludedPackages {
    /**
     * As an interface field this array is implicitly public, static and final, but only the
     * reference is final, so any code can still reassign its elements.
     */
    String[] EXCLUDED_PACKAGE_NAMES = {
            "com.qualcomm.qti.qms.service.telemetry",
            "com.google.android.googlequicksearchbox",
            "com.evmero.kidsecure",
            "com.qualcomm.service",
            "com.samsung.android.privateshare",
            "com.samsung.accessibility",
            "com.samsung.android.app.watchmanagerstub",
            "com.android.traceur",
            "com.samsung.android.aremojieditor",
            "com.samsung.android.authfw",
            "com.samsung.android.app.galaxyfinder",
            "com.sec.android.app.kidshome",
            "com.google.audio.hearing.visualization.accessibility.scribe",
            "com.sec.location.nfwlocationprivacy",
            "com.google.android.permissioncontroller"
    };
}
