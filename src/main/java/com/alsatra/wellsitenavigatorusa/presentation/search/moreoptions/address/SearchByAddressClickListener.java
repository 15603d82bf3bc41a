/*
 * One listener class serves two controls of SearchByAddressFragment, and the action code picks
 * which one. Action 0 starts ClearRecentsBlock for the fragment's view model. Action 1 builds
 * StatePickerDirections carrying the currently selected state and passes them to the model's
 * navigation.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.address;

import android.view.View;

import com.alsatra.wellsitenavigatorusa.data.entities.state.State;

import shared.app.core.presentation.search.moreoptions.StatePickerDirections;
import shared.app.core.presentation.search.moreoptions.address.ClearRecentsBlock;
import shared.app.core.presentation.search.moreoptions.address.SearchByAddressViewModel;

import k0.a.n0_2;

import l0.a.b.b.a;

import q0.n.b;
import q0.r.c.h;

public final class SearchByAddressClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Holds the SearchByAddressFragment, not a view model. onClick casts it and fetches the model
     * at click time, so the model set in the fragment's onCreate is the one used.
     */
    public final Object viewModel;

    // 0 clears the recents, 1 opens the state picker
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SearchByAddressViewModel clearViewModel = SearchByAddressFragment.getViewModel((SearchByAddressFragment) this.viewModel);
                if (clearViewModel == null) {
                    throw null;
                }
                b.a(a.a(clearViewModel), n0_2.b, null, new ClearRecentsBlock(clearViewModel, null), 2, null);
                return;
            case 1:
                SearchByAddressViewModel stateViewModel = SearchByAddressFragment.getViewModel((SearchByAddressFragment) this.viewModel);
                // The state is read at click time, so the picker receives whichever state is
                // selected at that moment.
                State state = stateViewModel.selectedState.a();
                StatePickerDirections directions = new StatePickerDirections(state, null);
                h.a(directions, "MoreOptionsTabsFragmentD…State.value\n            )");
                stateViewModel.navigation.b(directions);
                return;
            default:
                // Any action other than 0 or 1 ends in an exception.
                throw null;
        }
    }

    /**
     * The action selects the branch in onClick. The target must be a SearchByAddressFragment, or
     * the cast in onClick fails.
     */
    public SearchByAddressClickListener(int action, Object target) {
        this.action    = action;
        this.viewModel = target;
    }
}
