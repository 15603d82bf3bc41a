/*
 * Stands in for many small callbacks chosen by kind, most of which do nothing beyond casting their
 * argument. The cast is the only effect in those kinds, so passing the wrong type for a kind
 * throws ClassCastException. The kinds with real work are map setup in kind 18, name checks in
 * kinds 25 and 27, and a phone number check in the default branch.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import com.google.firebase.analytics.ParametersBuilder
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import com.alsatra.wellsitenavigatorusa.wellsitemaps.WellsiteMapsScope
import kotlin.text.Regex
import retrofit2.Response

class SignupLambda(
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Returns Unit for most kinds. Kind 12 returns its argument, kind 13 returns the Int itself,
     * and kinds 25, 27 and the default return a Boolean. Kinds 12, 23, 24, 26 and 28 are of
     * another version (repackaged library types); nothing here builds them, so they only keep
     * their shape.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                (p1 as ParametersBuilder)
                run {  }
            }
            1 -> {
                (p1 as ParametersBuilder)
                run {  }
            }
            2 -> {
                (p1 as ParametersBuilder)
                run {  }
            }
            3 -> {
                (p1 as ParametersBuilder)
                run {  }
            }
            4 -> {
                (p1 as Response<*>)
                run {  }
            }
            5 -> {
                (p1 as Exception)
                run {  }
            }
            6 -> {
                (p1 as Response<*>)
                run {  }
            }
            7 -> {
                (p1 as Exception)
                run {  }
            }
            8 -> {
                (p1 as Exception)
                run {  }
            }
            9 -> {
                (p1 as String)
                run {  }
            }
            10 -> {
                (p1 as RouteFolder)
                run {  }
            }
            11 -> {
                (p1 as Throwable)
                run {  }
            }
            12 -> {
                p1
            }
            13 -> {
                (p1 as Int)
            }
            14 -> {
                (p1 as String)
                run {  }
            }
            15 -> {
                (p1 as String)
                run {  }
            }
            16 -> {
                (p1 as Boolean)
                run {  }
            }
            17 -> {
                (p1 as WellsiteMapsScope)
                run {  }
            }
            18 -> {
                val state = (p1 as MapState)
                // Replaces the map's gesture settings with one where pitch is off. Every other
                // setting takes the GesturesSettings constructor default, not its previous value.
                state.gesturesSettings = GesturesSettings(pitchEnabled = false)
                run {  }
            }
            19 -> {
                (p1 as Int)
                run {  }
            }
            20 -> {
                (p1 as String)
                run {  }
            }
            21 -> {
                (p1 as String)
                run {  }
            }
            22 -> {
                (p1 as Boolean)
                run {  }
            }
            23 -> {
                p1
                run {  }
            }
            24 -> {
                p1
                run {  }
            }
            25 -> {
                // A name is valid when it is not blank
                val name = (p1 as String)
                // Trimming first means whitespace counts as blank. For example, "  " gives false
                // and " Jo " gives true.
                name.trim() != ""
            }
            26 -> {
                (p1 as Boolean?)
                run {  }
            }
            27 -> {
                val name = (p1 as String)
                // Same rule as kind 25: any non-whitespace character makes the name valid.
                name.trim() != ""
            }
            28 -> {
                (p1 as Boolean?)
                run {  }
            }
            else -> {
                // US phone number, optionally prefixed with +1
                val phone = (p1 as String)
                // The pattern is anchored with ^ and $, so containsMatchIn succeeds only when the
                // whole string fits. For example, "(555) 123-4567", "+1 555 123 4567" and
                // "5551234567" match. "555-1234" fails because the pattern needs groups of 3, 3
                // and 4 digits. The Regex is built anew on each call.
                Regex("^(\\+?1\\s?)?((\\([0-9]{3}\\))|[0-9]{3})[\\s-]?[0-9]{3}[\\s-]?[0-9]{4}$")
                    .containsMatchIn(phone)
            }
        }
}
