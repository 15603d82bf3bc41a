/*
 * Turns SharedPreferences change callbacks into calls to
 * RawSharedPreferencesObserveIntKt.handleIntChange. Each call passes the watched key, the producer
 * channel, the store and the Int default fixed at construction, plus the changed preferences and
 * key.
 */
package com.alsatra.wellsitenavigatorusa.preferences;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ProducerScope;

public final class IntPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final String key;
    public final ProducerScope channel;
    public final RawSharedPreferences store;
    public final int defaultValue;

    public IntPreferenceListener(String key, ProducerScope channel, RawSharedPreferences store, int defaultValue) {
        this.key = key;
        this.channel = channel;
        this.store = store;
        this.defaultValue = defaultValue;
    }

    @Override
    // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Both the watched key and the changed key are passed on; this method does no filtering
        // itself, so every change reaches handleIntChange.
        RawSharedPreferencesObserveIntKt.handleIntChange(this.key, this.channel, this.store, this.defaultValue, sharedPreferences, key);
    }
}
