/*
 * Turns SharedPreferences change callbacks into calls to
 * RawSharedPreferencesObserveStringKt.handleStringChange. Each call adds the watched key, the
 * producer channel, the store and the String default fixed at construction.
 */
package com.alsatra.wellsitenavigatorusa.preferences;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ProducerScope;

public final class StringPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final String key;
    public final ProducerScope channel;
    public final RawSharedPreferences store;
    public final String defaultValue;

    public StringPreferenceListener(String key, ProducerScope channel, RawSharedPreferences store, String defaultValue) {
        this.key = key;
        this.channel = channel;
        this.store = store;
        this.defaultValue = defaultValue;
    }

    @Override
    // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The watched key and the changed key are both handed over unfiltered, so any change in
        // these preferences reaches handleStringChange.
        RawSharedPreferencesObserveStringKt.handleStringChange(this.key, this.channel, this.store, this.defaultValue, sharedPreferences, key);
    }
}
