/*
 * One-argument Kotlin function that passes either a kotlin Pair or a selected State to a static
 * handler on SelectStateSheetModalFragment, together with the bound SelectStateViewModel, and
 * returns the result.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import com.alsatra.wellsitenavigatorusa.domain.entities.state.State;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import app.databinding.SelectStateViewModel;

public final class SelectStateCallback implements Function1<Object, Object> {
    // Selects which fragment handler this callback dispatches to
    public final int caseId;
    public final SelectStateViewModel viewModel;

    public SelectStateCallback(SelectStateViewModel selectStateViewModel, int i) {
        this.caseId = i;
        this.viewModel = selectStateViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 expects a Pair and any other id expects a State, so the value's type must match the
        // id or a ClassCastException is thrown.
        if (this.caseId != 0) {
            return SelectStateSheetModalFragment.handleSelectedStateChanged(this.viewModel, (State) obj);
        }
        return SelectStateSheetModalFragment.handleStatesPairChanged(this.viewModel, (Pair) obj);
    }
}
