package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import android.content.Context

import androidx.compose.animation.core.h0_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material3.R2_2
import androidx.compose.material3.T2_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.ui.graphics.E
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import app.darkmode.DarkModeConstants
import com.alsatra.wellsitenavigatorusa.R as R_2
import com.alsatra.wellsitenavigatorusa.core.ui.banner.BannerComposableLambda
import com.alsatra.wellsitenavigatorusa.presentation.ui.TabAndBannerContent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.ManeuverBannerType
import restart.StateRestartLambda

import kotlin.NoWhenBranchMatchedException
import util.HashCombiner

fun BannerContainer(modifier: androidx.compose.ui.m_2?, content: a_2, composer: n_2?, changed: Int) {
    var modifier = modifier
    val boxScope = androidx.compose.foundation.layout.w_2.a
    val composer = composer as s_2
    composer.a0(-1969231585)
    // Bit 48 is always set for the modifier slot, so a modifier change never forces recomposition
    // here.
    var flags = (if ((changed and 6) == 0) (if (composer.f(boxScope)) 4 else 2) or changed else changed) or 48
    if ((changed and 384) == 0) {
        flags = flags or if (composer.h(content)) 256 else 128
    }
    // 0x93 covers the change bits for the scope, the modifier and the content; the value 146 means
    // none of them changed.
    if (composer.O(flags and 1, (flags and 0x93) != 146)) {
        // The modifier argument is replaced with the empty modifier, so any modifier passed by a
        // caller is ignored in this body.
        modifier = androidx.compose.ui.m_2.a
        androidx.compose.material3.u_2.e(
            androidx.compose.foundation.layout.g.q(boxScope.align(F0_2.b(modifier, 1.0f), androidx.compose.ui.d_2.b), IntrinsicSize.Min),
            (composer.j(T2_2.a) as R2_2).d,
            null,
            androidx.compose.material3.u_2.t(62, 2),
            b_2.d(1181433489, true, ContentLambda(content, 0), composer),
            composer,
            196608,
            20
        )
    } else {
        composer.R()
    }
    // The restart lambda captures the original arguments so the banner can recompose on its own.
    composer.r()?.d = h0_2(modifier, content, changed, 22)
}

fun ManeuverBanner(modifier: p_2?, state: ManeuverBannerType, composer: n_2?, changed: Int) {
    var modifier = modifier
    val composer = composer as s_2
    composer.a0(830517031)
    // Only the state ordinal is checked for changes; the flags are built from the ordinal value.
    val flags = changed or 6 or (if (composer.d(state.ordinal)) 32 else 16)
    if (composer.O(flags and 1, (flags and 19) != 18)) {
        modifier = androidx.compose.ui.m_2.a
        val paddedModifier = androidx.compose.foundation.layout.g.t(F0_2.s(F0_2.b(modifier, 1.0f)), 16)
        val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.d_2.a, false)
        val hashCode = composer.T.hashCode()
        val localMap = composer.l()
        val materializedModifier = androidx.compose.ui.a_2.c(composer, paddedModifier)
        val nodeFactory = androidx.compose.ui.node.g.b
        // Emit the layout node, creating it while inserting and reusing it otherwise.
        composer.c0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.m0()
        }
        androidx.compose.runtime.z_2.B(composer, measurePolicy, androidx.compose.ui.node.g.f)
        androidx.compose.runtime.z_2.B(composer, localMap, androidx.compose.ui.node.g.e)
        val setHash = androidx.compose.ui.node.g.g
        // The composite key hash is written only on insertion or when it differs from the stored
        // hash, which avoids redundant updates.
        if (composer.S || composer.L() != hashCode) {
            HashCombiner.updateCompositeKeyHash(hashCode, composer, hashCode, setHash)
        }
        androidx.compose.runtime.z_2.B(composer, materializedModifier, androidx.compose.ui.node.g.d)
        val shape = E.a
        // Each branch opens its own replaceable group with a distinct key and closes it, so
        // switching state never reuses another branch's slots.
        when (state.ordinal) {
            0 -> {
                composer.Y(-881086290)
                val bannerModifier = androidx.compose.foundation.h_2.f(modifier, DarkModeConstants.MessageBannerColor, shape)
                BannerText(R_2.string.off_route_message, 6, composer, bannerModifier)
                composer.p(false)
            }
            1 -> {
                composer.Y(-881079760)
                StatusBanner(androidx.compose.foundation.h_2.f(modifier, DarkModeConstants.StatusBannerColor, shape), composer, 6)
                composer.p(false)
            }
            2 -> {
                composer.Y(-881074699)
                BannerText(2132083882, 6, composer, androidx.compose.foundation.h_2.f(modifier, DarkModeConstants.MessageBannerColor, shape))
                composer.p(false)
            }
            4 -> {
                composer.Y(-881067549)
                BannerWithContext(androidx.compose.foundation.h_2.f(modifier, DarkModeConstants.ContextBannerColor, shape), composer, 6)
                composer.p(false)
            }
            3 -> {
                // State 3 emits an empty group, so no banner is shown.
                composer.Y(-1543132141)
                composer.p(false)
            }
            else -> {
                composer.Y(-881087518)
                composer.p(false)
                // Ordinals above 4 are unreachable for the enum; the group is still closed before
                // throwing so the slot table stays balanced.
                throw NoWhenBranchMatchedException()
            }
        }
        // Closes the node opened by c0 above; this must run after all child content is emitted.
        composer.p(true)
    } else {
        composer.R()
    }
    composer.r()?.d = StateRestartLambda(modifier, state, changed, 17)
}

fun BannerWithContext(modifier: p_2, composer: n_2?, changed: Int) {
    val composer = composer as s_2
    composer.a0(-1876561357)
    val flags = (if (composer.f(modifier)) 0x20 else 0x10) or changed
    if (composer.O(flags and 1, (flags and 19) != 18)) {
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        val content = b_2.d(-1347517011, true, BannerComposableLambda(modifier, context), composer)
        // The flag value 390 marks the scope and content as already known, so BannerContainer
        // skips probing them.
        BannerContainer(null, content, composer, 390)
    } else {
        composer.R()
    }
    composer.r()?.d = ComposableSlotLambda(modifier, changed, 1)
}

fun BannerText(textRes: Int, changed: Int, composer: n_2?, modifier: p_2) {
    val composer = composer as s_2
    composer.a0(-637069722)
    val flags = (if (composer.f(modifier)) 32 else 16) or changed or (if (composer.d(textRes)) 256 else 128)
    if (composer.O(flags and 1, (flags and 0x93) != 146)) {
        val content = b_2.d(578440544, true, TabAndBannerContent(textRes, 1, modifier), composer)
        BannerContainer(null, content, composer, 390)
    } else {
        composer.R()
    }
    composer.r()?.d = androidx.compose.foundation.layout.p_2(modifier, textRes, changed, 2)
}

fun StatusBanner(modifier: p_2, composer: n_2?, changed: Int) {
    val composer = composer as s_2
    composer.a0(-1666766825)
    val flags = (if (composer.f(modifier)) 32 else 16) or changed
    if (composer.O(flags and 1, (flags and 19) != 18)) {
        val content = b_2.d(729283805, true, com.mapbox.maps.extension.compose.ornaments.compass.a_2(modifier, 3), composer)
        BannerContainer(null, content, composer, 390)
    } else {
        composer.R()
    }
    composer.r()?.d = ComposableSlotLambda(modifier, changed, 0)
}
