/*
 * One-argument Kotlin function that passes a value to one of three static handlers on
 * ChatFavoriteClickedFragment, chosen by the id set at construction, and returns that handler's
 * result.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ChatFavoriteCallback implements Function1<Object, Object> {
    // Selects which fragment handler this callback dispatches to
    public final int caseId;
    public final ChatFavoriteClickedFragment fragment;

    public ChatFavoriteCallback(ChatFavoriteClickedFragment chatFavoriteClickedFragment, int i) {
        this.caseId = i;
        this.fragment = chatFavoriteClickedFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Case 1 expects a kotlin Pair and the others expect a Boolean. Ids of 2 or more, and
        // negative ids, all reach the location-ready handler.
        switch (this.caseId) {
            case 0:
                return ChatFavoriteClickedFragment.handleSelectedLayerReady(this.fragment, (Boolean) obj);
            case 1:
                return ChatFavoriteClickedFragment.handleSelectedLayerPair(this.fragment, (Pair) obj);
            default:
                return ChatFavoriteClickedFragment.handleLocationReady(this.fragment, (Boolean) obj);
        }
    }
}
