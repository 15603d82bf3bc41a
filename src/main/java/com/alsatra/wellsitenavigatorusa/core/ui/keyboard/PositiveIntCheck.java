/*
 * Reports whether count is above zero: a count of 0 or below gives false, and 1 or more gives
 * true.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.keyboard;

import kotlin.jvm.functions.Function0;

public final class PositiveIntCheck implements Function0 {
    public final int count;

    public PositiveIntCheck(int count) {
        this.count = count;
    }


    @Override
    public final Object invoke() {
        return this.count > 0 ? true : false;
    }
}
