package com.alsatra.wellsitenavigatorusa.presentation.custom_markers;

import android.view.View;
import android.widget.CheckBox;


/**
 * Click listener with two captured values: kinds 0 and 1 call into a {@link CustomMarkersFragment},
 * any other kind handles a checkbox click on a {@link CustomMarkerViewHolder}.
 */
public final class MarkerItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;    // kinds 0, 1: CustomMarkersFragment; otherwise: CheckBox
    public final Object argument;  // kinds 0, 1: FragmentCustomMarkersBinding; otherwise: CustomMarkerViewHolder

    public MarkerItemClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 need a fragment and binding; any other kind needs a CheckBox and a
        // CustomMarkerViewHolder.
        switch (kind) {
            case 0: CustomMarkersFragment.onSelectModeStarted((CustomMarkersFragment) target, (FragmentCustomMarkersBinding) argument, view); break;
            case 1: CustomMarkersFragment.onSaveOrderClicked((CustomMarkersFragment) target, (FragmentCustomMarkersBinding) argument, view); break;
            default: {
                // the checkbox has already toggled itself, so count it by its new state
                if (((CheckBox) target).isChecked()) {
                    CustomMarkerAdapter.selectedCount++;
                } else {
                    CustomMarkerAdapter.selectedCount--;
                }
                CustomMarkerViewHolder holder = (CustomMarkerViewHolder) argument;
                holder.getItemListener().invoke();
                holder.getSelectionListener().invoke(holder.getAdapterPosition(), CustomMarkersListCallbackEnum.SHARE_LIST);
                break;
            }
        }
    }
}
