// Stand-in for the UXCam SDK, because no registry serves it: session recording and analytics calls are taken and nothing is recorded or sent.
package com.uxcam;

import com.uxcam.datamodel.UXConfig;

import java.util.Map;

public class UXCam {
    private UXCam() {
    }

    public static void startWithConfiguration(UXConfig config) {
    }

    public static void addVerificationListener(OnVerificationListener listener) {
    }

    public static void setUserIdentity(String userIdentity) {
    }

    public static void setUserProperty(String key, String value) {
    }

    public static void setUserProperty(String key, int value) {
    }

    public static void logEvent(String eventName, Map<String, ?> properties) {
    }

    public static void reportExceptionEvent(Throwable exception, Map<String, ?> properties) {
    }

    public static void tagScreenName(String screenName) {
    }
}
