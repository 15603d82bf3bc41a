/*
 * Composable bodies for the maps host screen, chosen by $r8$classId. Id 0 builds a new instance of
 * this class with id 1 and passes it to DarkModeTheme.Theme with false as the first argument. Id 1
 * calls MapsHostScreen with the captured MapEvent. The default branch also calls MapsHostScreen,
 * but it skips the O/R check and passes z_2.G(1). The usual chain is therefore id 0, then the
 * theme, then id 1, then the screen.
 */
package com.alsatra.wellsitenavigatorusa.maps.host;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.recording.prefill.MapEvent;
import app.darkmode.DarkModeTheme;

public final class MapsHostContentLambda implements Function2 {
    public final int $r8$classId;
    public final MapsHostActivity f$0;
    public final MapEvent f$1;

    /**
     * Always selects id 2, the default branch; the four-argument constructor is the one that takes
     * its id from i.
     */
    public MapsHostContentLambda(MapsHostActivity mapsHostActivity, MapEvent mapEvent, int i) {
        this.$r8$classId = 2;
        this.f$0 = mapsHostActivity;
        this.f$1 = mapEvent;
    }

    public MapsHostContentLambda(MapsHostActivity mapsHostActivity, MapEvent mapEvent, int i, byte b) {
        this.$r8$classId = i;
        this.f$0 = mapsHostActivity;
        this.f$1 = mapEvent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        MapEvent mapEvent = this.f$1;
        MapsHostActivity mapsHostActivity = this.f$0;
        n_2 composer = (n_2) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0: {
                int intValue = num;
                int flags = MapsHostActivity.NO_FLAGS;
                // Only the low two bits count: intValue 2 gives false, while 0, 1 or 3 gives true.
                boolean shouldCompose = (intValue & 3) != 2;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(intValue & 1, shouldCompose)) {
                    // Passing (byte) 0 picks the four-argument constructor with id 1, so the
                    // themed content runs branch 1 below.
                    DarkModeTheme.Theme(false, androidx.compose.runtime.internal.b_2.d(-1517183551, true, new MapsHostContentLambda(mapsHostActivity, mapEvent, 1, (byte) 0), composerImpl), composerImpl, 48);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                int intValue = num;
                int flags = MapsHostActivity.NO_FLAGS;
                boolean shouldCompose = (intValue & 3) != 2;
                s_2 composerImpl = (s_2) composer;
                // Content is built only when O returns true; otherwise R is called and
                // MapsHostScreen is skipped.
                if (composerImpl.O(intValue & 1, shouldCompose)) {
                    mapsHostActivity.MapsHostScreen(mapEvent, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                int flags = MapsHostActivity.NO_FLAGS;
                mapsHostActivity.MapsHostScreen(mapEvent, composer, z_2.G(1));
                return Unit.INSTANCE;
            }
        }
    }
}
