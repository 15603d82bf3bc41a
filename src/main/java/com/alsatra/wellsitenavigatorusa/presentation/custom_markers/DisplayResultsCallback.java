package com.alsatra.wellsitenavigatorusa.presentation.custom_markers;

import java.util.List;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

/**
 * Single-argument callback: kind 0 cancels the view model's running display job and starts a new
 * one for the given results; any other kind forwards a flag to {@link CustomMarkersFragment}.
 */
public final class DisplayResultsCallback implements Function1 {
    public final int kind;
    public final Object target;  // kind 0: CustomMarkersViewModel
                                 // otherwise: CustomMarkersFragment
    public final Object folderTypesOrType;  // kind 0: String passed to the display job
                                            // otherwise: FragmentCustomMarkersBinding

    public DisplayResultsCallback(int kind, Object target, Object folderTypesOrType) {
        this.kind = kind;
        this.target = target;
        this.folderTypesOrType = folderTypesOrType;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 needs a CustomMarkersViewModel and a String; any other kind needs a fragment and
        // a binding.
        switch (kind) {
            case 0: {
                List markers = (List) value;
                CustomMarkersViewModel viewModel = (CustomMarkersViewModel) target;
                Job displayJob = viewModel.displayJob;
                // Cancelling the previous job first ensures only the latest results are displayed;
                // without it an older job could finish after a newer one and overwrite it.
                if (displayJob != null) {
                    displayJob.cancel(null);
                }
                // The job is launched in the view model scope, so it is also cancelled when the
                // view model is cleared.
                viewModel.displayJob = viewModel.displayResults((String) folderTypesOrType, markers);
                return Unit.INSTANCE;
            }
            default: {
                Boolean flag = (Boolean) value;
                return CustomMarkersFragment.onLoadingStateChanged(
                    (CustomMarkersFragment) target,
                    (FragmentCustomMarkersBinding) folderTypesOrType,
                    flag);
            }
        }
    }
}
