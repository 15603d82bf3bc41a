/*
 * Wraps a Firebase Performance Trace for attaching string attributes and long metrics;
 * setAttributes forwards each map entry through setAttribute.
 */
package com.alsatra.wellsitenavigatorusa.logging.tracing

import com.google.firebase.perf.metrics.Trace

class PerformanceTrace(
    val trace: Trace
) {

    fun setAttribute(name: String, value: String){
        trace.putAttribute(name, value)
    }

    fun setAttributes(attributes: Map<String, String>){
        attributes.forEach {
            setAttribute(it.key, it.value)
        }
    }

    /**
     * Takes the value before the name, the reverse of putMetric's order.
     */
    fun setMetric(value: Long, name: String){
        trace.putMetric(name, value)
    }

}
