/*
 * When invoked with a Composer and an Integer, runs CompanyFilterChanged.RecorderContent again
 * with the stored modifier, done callback and recorder.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder;

import screens.CompanyFilterChanged;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AudioRecorderLambda implements Function2 {
    public final int $sourceId;
    public final Function1 $onDone;
    public final AudioRecorder $recorder;

    public final m_2 $modifier;

    public AudioRecorderLambda(m_2 modifier, Function1 function1, AudioRecorder audioRecorder, int changed, int sourceId) {
        this.$sourceId = sourceId;
        this.$modifier = modifier;
        this.$onDone = function1;
        this.$recorder = audioRecorder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the first argument is not a Composer, and the next
        // line throws if the second argument is null.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Both branches are identical, so sourceId does not change the result.
        switch (this.$sourceId) {
            case 0: {
                // The changed flags come from z_2.G(1), a fixed input, and are not taken from the
                // Integer argument.
                int changed = z_2.G(1);
                CompanyFilterChanged.RecorderContent(this.$modifier, this.$onDone, this.$recorder, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = z_2.G(1);
                CompanyFilterChanged.RecorderContent(this.$modifier, this.$onDone, this.$recorder, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
