/*
 * Packs four different composable calls behind one Function2 type and picks the one to run from
 * $r8$classId, which each constructor fixes: 0 for the note content, 1 for the maps layout, 2 for
 * the maneuver banner and 3 for the settings list. Each constructor places its arguments into the
 * slots f$0 to f$5 in its own order. invoke reads them back with casts that must match that order
 * exactly. Only branch 1 reads the second argument of invoke.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note;

import androidx.compose.foundation.layout.F0_2;
import androidx.compose.material3.H2_2;
import androidx.compose.material3.b3_2;
import androidx.compose.material3.w3_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.z_2;

import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayer;
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath;
import com.alsatra.wellsitenavigatorusa.maps.host.MapViewModel;
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostActivity;
import com.alsatra.wellsitenavigatorusa.maps.host.MapsScaffoldContentLambda;
import com.alsatra.wellsitenavigatorusa.maps.host.MapsSheetLambda;
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.CacheStats;
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.ManeuverBannerComposables;
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.VoiceCommandState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.recording.prefill.MapEvent;
import app.settings.compose.SettingsComposables;
import routing.RouteStateHolder;

public final class NoteContentLambda implements Function2 {
    /**
     * Set only by the constructors, to 0, 1, 2 or 3; any value other than 0, 1 or 2 falls through
     * to the settings branch in invoke.
     */
    public final int $r8$classId;
    /**
     * The slots are typed as Object so that one class can hold differently typed captures; a slot
     * filled by a constructor other than the one its branch expects fails its cast in invoke with
     * ClassCastException.
     */
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;
    public final Object f$4;
    public final Object f$5;

    public NoteContentLambda(String str, String str2, MediaPath mediaPath, MediaPath mediaPath2, AudioPlayer audioPlayer, Function0 function0, int i) {
        this.$r8$classId = 0;
        this.f$0 = str;
        this.f$1 = str2;
        this.f$2 = mediaPath;
        this.f$3 = mediaPath2;
        this.f$4 = audioPlayer;
        this.f$5 = function0;
    }

    /**
     * The slot order differs from the parameter order: the list goes to f$1 and the string to f$0,
     * matching how the default branch of invoke unpacks them.
     */
    public NoteContentLambda(List list, Function0 function0, androidx.compose.ui.m_2 modifier, String str, Function0 function02, CacheStats cacheStats, int i) {
        this.$r8$classId = 3;
        this.f$1 = list;
        this.f$5 = function0;
        this.f$2 = modifier;
        this.f$0 = str;
        this.f$3 = function02;
        this.f$4 = cacheStats;
    }

    public NoteContentLambda(g0_2 state, w3_2 w3State, MapViewModel mapViewModel, MapEvent mapEvent, RouteStateHolder routeStateHolder, MapsHostActivity mapsHostActivity) {
        this.$r8$classId = 1;
        this.f$0 = state;
        this.f$1 = w3State;
        this.f$2 = mapViewModel;
        this.f$3 = mapEvent;
        this.f$4 = routeStateHolder;
        this.f$5 = mapsHostActivity;
    }

    /**
     * The first Function0 goes to f$5 and the second to f$1, the order that branch 2 of invoke
     * reads them back in.
     */
    public NoteContentLambda(VoiceCommandState voiceCommandState, Function0 function0, Function0 function02, Function1 function1, androidx.compose.ui.m_2 modifier, b3_2 b3State, int i) {
        this.$r8$classId = 2;
        this.f$0 = voiceCommandState;
        this.f$5 = function0;
        this.f$1 = function02;
        this.f$2 = function1;
        this.f$3 = modifier;
        this.f$4 = b3State;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                n_2 composer = (n_2) obj;
                // Ignores obj2 and passes z_2.G(1) as the last argument, as branches 2 and 3 also
                // do.
                NoteEditorKt.NoteContent((String) this.f$0, (String) this.f$1, (MediaPath) this.f$2, (MediaPath) this.f$3, (AudioPlayer) this.f$4, (Function0) this.f$5, composer, z_2.G(1));
                return Unit.INSTANCE;
            case 1:
                n_2 composer2 = (n_2) obj;
                int intValue = (Integer) obj2;
                int i = MapsHostActivity.NO_FLAGS;
                // Only the low two bits count: intValue 2 or 6 gives false, while 0, 1, 3 or 7
                // gives true.
                boolean shouldCompose = (intValue & 3) != 2;
                s_2 composerImpl = (s_2) composer2;
                // Content is built only when O returns true for the low bit and this flag;
                // otherwise R is called and nothing is built.
                if (composerImpl.O(intValue & 1, shouldCompose)) {
                    // Each capture goes to its own nested lambda: the g0_2 to MapsSheetLambda id
                    // 0, the w3_2 to MapsSheetLambda id 1, and the other four to
                    // MapsScaffoldContentLambda id 0, so these casts follow the id 1 constructor's
                    // slot order.
                    H2_2.a(F0_2.c, androidx.compose.runtime.internal.b_2.d(-1201686460, true, new MapsSheetLambda((g0_2) this.f$0, 0), composerImpl), null, androidx.compose.runtime.internal.b_2.d(1162779010, true, new MapsSheetLambda((w3_2) this.f$1, 1), composerImpl), null, 0, 0L, 0L, null, androidx.compose.runtime.internal.b_2.d(28377689, true, new MapsScaffoldContentLambda(0, (MapViewModel) this.f$2, (MapEvent) this.f$3, (RouteStateHolder) this.f$4, (MapsHostActivity) this.f$5), composerImpl), composerImpl, 805309494, 500);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            case 2:
                n_2 composer3 = (n_2) obj;
                int diff_delta = z_2.G(1);
                ManeuverBannerComposables.showManeuverBanner((VoiceCommandState) this.f$0, (Function0) this.f$5, (Function0) this.f$1, (Function1) this.f$2, (androidx.compose.ui.m_2) this.f$3, (b3_2) this.f$4, composer3, diff_delta);
                return Unit.INSTANCE;
            default:
                n_2 composer4 = (n_2) obj;
                int changed = z_2.G(1);
                // The casts follow the id 3 constructor: f$1 is the list, f$5 the first Function0,
                // f$2 the modifier, f$0 the string, f$3 the second Function0 and f$4 the
                // CacheStats.
                SettingsComposables.showSettingsList((List) this.f$1, (Function0) this.f$5, (androidx.compose.ui.m_2) this.f$2, (String) this.f$0, (Function0) this.f$3, (CacheStats) this.f$4, composer4, changed);
                return Unit.INSTANCE;
        }
    }
}
