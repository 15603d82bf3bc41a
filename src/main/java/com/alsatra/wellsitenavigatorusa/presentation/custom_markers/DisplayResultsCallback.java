package com.alsatra.wellsitenavigatorusa.presentation.custom_markers;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import app.databinding.FragmentCustomMarkersBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.J_2;
import kotlinx.coroutines.V_2;
import kotlinx.coroutines.v0_2;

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
                v0_2 displayJob = viewModel.displayJob;
                // Cancelling the previous job first ensures only the latest results are displayed;
                // without it an older job could finish after a newer one and overwrite it.
                if (displayJob != null) {
                    displayJob.cancel(null);
                }
                // The job is launched in the view model scope, so it is also cancelled when the
                // view model is cleared.
                viewModel.displayJob = J_2.v(
                    ViewModelKt.getViewModelScope(viewModel),
                    V_2.a,
                    null,
                    new CustomMarkersViewModel$displayResults$1$1((String) folderTypesOrType, markers, viewModel, null),
                    2
                );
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
