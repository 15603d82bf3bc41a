// Stand-in for Crashlytics' custom keys, because no registry serves Firebase: the key and value pairs the app hands to the Crashlytics stand-in.
package com.google.firebase.crashlytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomKeysAndValues {
    final Map<String, String> keysAndValues;

    CustomKeysAndValues(Builder builder) {
        this.keysAndValues = builder.keysAndValues;
    }

    public static class Builder {
        private final Map<String, String> keysAndValues = new LinkedHashMap<>();

        public Builder putString(String key, String value) {
            keysAndValues.put(key, value);
            return this;
        }

        public CustomKeysAndValues build() {
            return new CustomKeysAndValues(this);
        }
    }
}
