/*
 * Renders the deep-link error dialog as a Compose function object whose behavior is chosen by
 * kind. Kind 0 is the outer layer: it wraps a kind-1 copy with the same title, message and
 * fragment in DarkModeTheme.ThemedContent. Any other kind builds the alert body. It reads the
 * yes-exit and cancel labels, obtains a confirm action and two DismissDialogAction instances, and
 * passes them with the title and message to DialogComponents.AlertDialogContent. Each of those
 * actions is reused from the composer unless the value read equals m_2.a or a fragment check
 * reports a change.
 */
package com.alsatra.wellsitenavigatorusa.common.archbridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.m_2;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog.DialogComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.darkmode.DarkModeTheme;

public final class DeepLinkErrorComposable implements Function2 {

    /**
     * Selects the branch in invoke: 0 for the themed wrapper, any other value for the dialog body.
     */
    public final int kind;

    public final DeepLinkErrorDialogFragment fragment;
    public final String message;
    public final String title;

    public DeepLinkErrorComposable(String title, String message, DeepLinkErrorDialogFragment deepLinkErrorDialogFragment, int kind) {
        this.kind = kind;
        this.title = title;
        this.message = message;
        this.fragment = deepLinkErrorDialogFragment;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer;
        int intValue;
        boolean dirty;
        switch (this.kind) {
            case 0:
                composer = (Composer) composerObject;
                // flags arrives boxed as an Integer; a null or non-Integer value throws before
                // anything is emitted.
                intValue = ((Integer) flagsObject).intValue();
                dirty = false;
                // dirty is false only when the low two bits equal 2. For example, flags 2 gives 2
                // & 3 = 2 and dirty false, while flags 3 gives 3 and dirty true; bit 0 (1 for
                // flags 3) is passed to O along with dirty.
                if ((intValue & 3) != 2) {
                    dirty = true;
                }
                intValue &= 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Content is emitted only when O returns true; otherwise R is called and nothing
                // else happens in this pass.
                if (composerImpl.O(intValue, dirty)) {
                    String dialogTitle = this.title;
                    String dialogMessage = this.message;
                    final DeepLinkErrorDialogFragment deepLinkErrorDialogFragment = this.fragment;
                    // The inner instance is kind 1, so invoking it takes the default branch and
                    // draws the alert body inside the theme.
                    DarkModeTheme.ThemedContent(false, androidx.compose.runtime.internal.b_2.d(-2040067040, true, new DeepLinkErrorComposable(dialogTitle, dialogMessage, deepLinkErrorDialogFragment, 1), composerImpl), composerImpl, 48);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerObject;
                intValue = ((Integer) flagsObject).intValue();
                dirty = false;
                if ((intValue & 3) != 2) {
                    dirty = true;
                }
                intValue &= 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                if (composerImpl2.O(intValue, dirty)) {
                    String stringResource = com.google.android.material.sidesheet.a_2.U(composerImpl2, R.string.yes_exit);
                    String stringResource2 = com.google.android.material.sidesheet.a_2.U(composerImpl2, R.string.cancel);
                    Object rememberedAction = composerImpl2.L();
                    Object emptyValue = m_2.a;
                    // The first action is rebuilt only when the value read equals m_2.a; unlike
                    // the two dismiss actions below, it is not recreated when the fragment
                    // changes.
                    if (rememberedAction == emptyValue) {
                        rememberedAction = new androidx.sqlite.db.framework.b_2(29);
                        composerImpl2.j0(rememberedAction);
                    }
                    Function0 defaultAction = (Function0) rememberedAction;
                    DeepLinkErrorDialogFragment deepLinkErrorDialogFragment2 = this.fragment;
                    // h is consulted for the fragment, and the dismiss action is replaced when it
                    // returns true or the value read equals m_2.a, so a new fragment gets a new
                    // action bound to it.
                    boolean changed = composerImpl2.h(deepLinkErrorDialogFragment2);
                    Object rememberedDismiss = composerImpl2.L();
                    if (changed || rememberedDismiss == emptyValue) {
                        rememberedDismiss = new DismissDialogAction(deepLinkErrorDialogFragment2, 0);
                        composerImpl2.j0(rememberedDismiss);
                    }
                    Function0 dismissAction = (Function0) rememberedDismiss;
                    boolean changed2 = composerImpl2.h(deepLinkErrorDialogFragment2);
                    Object rememberedClose = composerImpl2.L();
                    if (changed2 || rememberedClose == emptyValue) {
                        // DismissDialogAction treats kinds 0 and 1 the same, so both the dismiss
                        // and the close action navigate up from this fragment.
                        rememberedClose = new DismissDialogAction(deepLinkErrorDialogFragment2, 1);
                        composerImpl2.j0(rememberedClose);
                    }
                    // Title and message pass through unchanged; nothing here checks them for null
                    // before they reach AlertDialogContent.
                    DialogComponents.AlertDialogContent(this.title, this.message, stringResource, stringResource2, defaultAction, dismissAction, (Function0) rememberedClose, null, true, false, 0, composerImpl2, 905994240, 0, 1152);
                } else {
                    composerImpl2.R();
                }
                return Unit.INSTANCE;
        }
    }
}
