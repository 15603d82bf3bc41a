/*
 * Wraps the removal of a registered preference listener as a no-argument function. Kind 0 treats
 * the listener as an IntPreferenceListener and any other kind as a StringPreferenceListener,
 * passing it with the store to the matching remove helper.
 */
package com.alsatra.wellsitenavigatorusa.preferences;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public final class PreferenceFlowStarter implements Function0 {
    public final int kind;
    public final RawSharedPreferences store;
    public final SharedPreferences.OnSharedPreferenceChangeListener listener;

    /**
     * The listener must be of the class that kind selects, or invoke fails with
     * ClassCastException.
     */
    public PreferenceFlowStarter(RawSharedPreferences store, SharedPreferences.OnSharedPreferenceChangeListener listener, int kind) {
        this.kind = kind;
        this.store = store;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                IntPreferenceListener intListener = (IntPreferenceListener) this.listener;
                return RawSharedPreferences$observeInt$1.removeIntListener(this.store, intListener);
            default:
                StringPreferenceListener stringListener = (StringPreferenceListener) this.listener;
                return RawSharedPreferences$observeString$1.removeStringListener(this.store, stringListener);
        }
    }
}
