/*
 * Serves click listeners for four list-selection screens, storing two untyped references whose
 * meaning depends on the mode. Mode 0 treats them as a SelectListAdapter and its ViewHolder, 1 as
 * a SelectMultipleChoiceSheetModalFragment and an OptionsAdapter, and 2 as a
 * SelectRoleSheetModalFragment and a RolesAdapter. Any other mode treats them as a
 * SelectStateViewModel followed by a SelectStateSheetModalFragment.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.OptionsAdapter;
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.RolesAdapter;

import app.databinding.SelectStateViewModel;

public final class SelectListClickListener implements View.OnClickListener {
    // Selects which click handler this instance forwards to; the two targets' types depend on it.
    public final int mode;
    /**
     * In the default mode this holds the view model, not the fragment, and the fragment arrives in
     * argument instead; in the other modes it holds the adapter or fragment that the handler acts
     * on.
     */
    public final Object receiver;
    public final Object argument;

    /**
     * Mode comes first in this constructor, unlike the sibling listeners, where it comes last.
     */
    public SelectListClickListener(int mode, Object obj, Object obj2) {
        this.mode = mode;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    SelectListAdapter.ViewHolder holder = (SelectListAdapter.ViewHolder) this.argument;
                    SelectListAdapter.ViewHolder.handleItemClicked((SelectListAdapter) this.receiver, holder, view);
                    return;
                }
            case 1:
                SelectMultipleChoiceSheetModalFragment.onConfirmClick((SelectMultipleChoiceSheetModalFragment) this.receiver,
                        (OptionsAdapter) this.argument, view);
                return;
            case 2:
                SelectRoleSheetModalFragment.confirmSelectedRole((SelectRoleSheetModalFragment) this.receiver, (RolesAdapter) this.argument, view);
                return;
            default:
                SelectStateSheetModalFragment.onConfirmClick((SelectStateViewModel) this.receiver, (SelectStateSheetModalFragment) this.argument, view);
                return;
        }
    }
}
