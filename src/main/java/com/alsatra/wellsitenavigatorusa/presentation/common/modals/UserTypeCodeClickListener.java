/*
 * Click listener for UserTypeCodeSheetModalFragment that runs its submit or restore handler with
 * the fragment, the UserTypeCodeViewModel and the clicked view.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

import app.databinding.UserTypeCodeViewModel;

public final class UserTypeCodeClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to; set by the constructor used
    public final int caseId;
    public final UserTypeCodeSheetModalFragment fragment;
    public final UserTypeCodeViewModel viewModel;

    /**
     * Putting the fragment first selects id 1, the restore handler.
     */
    public UserTypeCodeClickListener(UserTypeCodeSheetModalFragment userTypeCodeSheetModalFragment, UserTypeCodeViewModel userTypeCodeViewModel) {
        this.caseId = 1;
        this.fragment = userTypeCodeSheetModalFragment;
        this.viewModel = userTypeCodeViewModel;
    }

    /**
     * Putting the view model first selects id 0, the submit handler. The two constructors differ
     * only in argument order, so swapping the arguments changes which action a button performs.
     */
    public UserTypeCodeClickListener(UserTypeCodeViewModel userTypeCodeViewModel, UserTypeCodeSheetModalFragment userTypeCodeSheetModalFragment) {
        this.caseId = 0;
        this.viewModel = userTypeCodeViewModel;
        this.fragment = userTypeCodeSheetModalFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.caseId != 0) {
            UserTypeCodeSheetModalFragment.handleRestoreClick(this.fragment, this.viewModel, view);
        } else {
            UserTypeCodeSheetModalFragment.handleSubmitClick(this.fragment, this.viewModel, view);
        }
    }
}
