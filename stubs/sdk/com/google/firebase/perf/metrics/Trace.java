// Stand-in for a Firebase Performance trace, because no registry serves Firebase: start, stop, attributes and metrics are taken and reported nowhere.
package com.google.firebase.perf.metrics;

public class Trace {
    public Trace(String name) {
    }

    public void start() {
    }

    public void stop() {
    }

    public void putAttribute(String attribute, String value) {
    }

    public void putMetric(String metricName, long value) {
    }
}
