/*
 * Implements a composable lambda as a class whose invoke receives the ColumnScope, the Composer
 * and the changed bits, and draws one of two sheets chosen by mode. Each constructor sets mode and
 * fills only that mode's fields, leaving the rest null, and invoke unwraps those fields with !!.
 * Mode 0 shows NoteEditorKt.NoteMedia with the title, description, image and audio. Mode 1 shows
 * NavigationSheetContent and, while isVisible is true, a TextConfirmDialog. Callbacks are cached
 * in composer slots and rebuilt when the slot holds m_2.a or, for some, when the callbacks they
 * capture change.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.i0_2
import androidx.work.impl.utils.q_2
import callbacks.NavigationStateCallbacks
import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayer
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.StateAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.NavigationComposables
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationState

class NoteSheetSlot : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Fixed at construction: 0 from the media constructor, 1 from the navigation constructor;
     * invoke treats any value other than 0 as mode 1.
     */
    val mode: Int

    // Mode 0 properties
    val title: String?
    val description: String?
    val image: MediaPath?
    val audio: MediaPath?
    val player: AudioPlayer?
    val onDismiss: () -> Unit

    // Mode 1 properties
    val onSelect: Function1<Any?, Unit>?
    val navigationState: NavigationState?
    val isVisible: MutableState<Boolean>?
    val text: MutableState<String>?
    val flag: MutableState<Boolean>?

    // Mode 0 constructor
    constructor(
        title: String?,
        description: String?,
        image: MediaPath?,
        audio: MediaPath?,
        player: AudioPlayer,
        onDismiss: () -> Unit
    ) {
        // player is stored non-null here even though the field is nullable, which is what player!!
        // in invoke relies on.
        mode = 0
        this.title = title
        this.description = description
        this.image = image
        this.audio = audio
        this.player = player
        this.onDismiss = onDismiss
        this.onSelect = null
        this.navigationState = null
        this.isVisible = null
        this.text = null
        this.flag = null
    }

    // Mode 1 constructor
    constructor(
        onDismiss: () -> Unit,
        onSelect: Function1<Any?, Unit>,
        navigationState: NavigationState,
        isVisible: MutableState<Boolean>,
        text: MutableState<String>,
        flag: MutableState<Boolean>
    ) {
        // Every mode-0 field is set to null, and since mode is 1 the mode-0 branch of invoke never
        // reads them.
        mode = 1
        this.onDismiss = onDismiss
        this.onSelect = onSelect
        this.navigationState = navigationState
        this.isVisible = isVisible
        this.text = text
        this.flag = flag
        this.title = null
        this.description = null
        this.image = null
        this.audio = null
        this.player = null
    }

    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // The cast means any Composer that is not a ComposerImpl fails here with a
        // ClassCastException.
        val composerImpl = composer as ComposerImpl
        if (mode == 0) {
            // With changed = 16, changed and 0x11 is 16, so the second argument is false; with 0
            // or 17 it is true. When O returns false, R is called and nothing is drawn.
            if (!composerImpl.O(changed and 1, (changed and 0x11 != 16))) {
                composerImpl.R()
                return
            }

            // A null title becomes an empty string, while a null description, image or audio is
            // passed on as null.
            val sheetTitle = title ?: ""
            val player = player!!
            // or, not ||, so both f and h run every time; the wrapper is rebuilt when either
            // returns true or the slot still holds m_2.a.
            val callbacksChanged = composerImpl.f(onDismiss) or composerImpl.h(player)
            var rememberedOnDismiss = composerImpl.L()
            if (callbacksChanged || rememberedOnDismiss === androidx.compose.runtime.m_2.a) {
                // The cached wrapper captures both onDismiss and player, which is why both are
                // checked before reusing it.
                rememberedOnDismiss = NoteMediaCallbacks(onDismiss, player, 1)
                composerImpl.j0(rememberedOnDismiss)
            }

            NoteEditorKt.NoteMedia(
                sheetTitle,
                description,
                image,
                audio,
                player,
                rememberedOnDismiss as () -> Unit,
                composerImpl,
                0
            )
        } else {
            // Mode 1
            val isEnabled = changed and 6 == 0
            // When changed has neither bit 2 nor bit 4 set, one is added from f(scope): changed =
            // 0 becomes 4 if f returns true, else 2; changed = 6 is left as is.
            val finalChanged = if (isEnabled) {
                changed or if (composerImpl.f(scope)) 4 else 2
            } else {
                changed
            }

            // With finalChanged = 18, 18 and 0x13 is 18, so condition is false; with 4 it is 0 and
            // condition is true.
            val condition = (finalChanged and 0x13 != 18)
            val shouldExecute = composerImpl.O(finalChanged and 1, condition)

            if (!shouldExecute) {
                composerImpl.R()
                return
            }

            // These !! unwraps hold because the mode-1 constructor takes all three states as
            // non-null.
            val isVisible = isVisible!!
            val visible = isVisible.value
            val empty: i0_2 = androidx.compose.runtime.m_2.a
            val text = text!!
            val flag = flag!!
            // Each branch calls Y with its own number, and both then reach the single p(false)
            // call after the if.
            if (visible) {
                composerImpl.Y(-723167427)
                val value = text.value
                var rememberedHide = composerImpl.L()
                // Built only when the slot is empty and never rebuilt, so it keeps the isVisible
                // it captured on first creation.
                if (rememberedHide === empty) {
                    rememberedHide = StateAction(isVisible, 3)
                    composerImpl.j0(rememberedHide)
                }
                val onSelect = onSelect!!
                val callbacksChanged = composerImpl.f(onDismiss) or composerImpl.f(onSelect)
                var rememberedConfirm = composerImpl.L()
                // Rebuilt when onDismiss or onSelect changes, since q_2 captures both along with
                // isVisible and flag.
                if (callbacksChanged || rememberedConfirm === empty) {
                    rememberedConfirm = q_2(3, onDismiss, onSelect, isVisible, flag)
                    composerImpl.j0(rememberedConfirm)
                }
                // Reading text.value during composition means a change to text recomposes this
                // slot and refreshes the dialog's value.
                NavigationComposables.TextConfirmDialog(
                    value,
                    rememberedHide as () -> Unit,
                    rememberedConfirm as () -> Unit,
                    null,
                    composerImpl,
                    48
                )
            } else {
                composerImpl.Y(-726624826)
            }
            composerImpl.p(false)

            // Built once per slot, capturing flag, text and isVisible with the number 7, and
            // passed on as a two-argument callback.
            var rememberedNavigate = composerImpl.L()
            if (rememberedNavigate === empty) {
                rememberedNavigate = NavigationStateCallbacks(flag, 7, text, isVisible)
                composerImpl.j0(rememberedNavigate)
            }

            // The last argument keeps bits 1 to 3 of finalChanged and adds 0x180: finalChanged = 4
            // gives 0x184, which is 388.
            NavigationComposables.NavigationSheetContent(
                scope,
                navigationState!!,
                rememberedNavigate as Function2<Any?, Any?, Unit>,
                onDismiss,
                composerImpl,
                (finalChanged and 0xe) or 0x180
            )
        }
    }
}
