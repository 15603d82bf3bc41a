/*
 * Kotlin one-argument function that forwards a value to one of four static handlers on
 * ChatAttachSheetModalFragment and returns whatever that handler returns. The id fixed at
 * construction picks the handler.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import kotlin.jvm.functions.Function1;

public final class ChatAttachSheetValueCallback implements Function1<Object, Object> {
    // Selects which fragment handler this callback dispatches to
    public final int caseId;
    public final ChatAttachSheetModalFragment fragment;

    public ChatAttachSheetValueCallback(ChatAttachSheetModalFragment chatAttachSheetModalFragment, int i) {
        this.caseId = i;
        this.fragment = chatAttachSheetModalFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0, 1 and the default cast the value to Boolean, and case 2 casts it to String. A
        // value of the other type throws ClassCastException, and any id from 3 up goes to the
        // loading-dismiss handler.
        switch (this.caseId) {
            case 0:
                return ChatAttachSheetModalFragment.handleLoadingChanged(this.fragment, (Boolean) obj);
            case 1:
                return ChatAttachSheetModalFragment.handleDismissRequested(this.fragment, (Boolean) obj);
            case 2:
                return ChatAttachSheetModalFragment.handleErrorMessage(this.fragment, (String) obj);
            default:
                return ChatAttachSheetModalFragment.handleLoadingDismissRequest(this.fragment, (Boolean) obj);
        }
    }
}
