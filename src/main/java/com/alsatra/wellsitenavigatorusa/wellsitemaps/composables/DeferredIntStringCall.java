/*
 * Captures an index, a text and a two-argument action so the call can run later: invoking it
 * passes the boxed index and the text to the action and returns Unit.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredIntStringCall implements Function0 {
    public final Function2 action;
    public final String text;
    public final int index;

    /**
     * The parameters arrive as text, action, index, which is not the field order, so callers must
     * follow this signature.
     */
    public DeferredIntStringCall(String text, Function2 action, int index) {
        this.action = action;
        this.index = index;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(Integer.valueOf(this.index), this.text);
        return Unit.INSTANCE;
    }
}
