/*
 * Click handler shared by a hazmat row's buttons; kind selects the HazmatListCallbackEnum value
 * passed with the row's adapter position to the holder's callback: 0 GO_TO, 1 DELETE, 2 DEFAULT,
 * anything else EDIT.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat;

import android.view.View;

public final class HazmatItemClickListener implements View.OnClickListener {
    public final int kind;
    public final HazmatViewHolder holder;

    public HazmatItemClickListener(HazmatViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                HazmatViewHolder goToHolder = holder;
                HazmatListCallbackEnum goTo = HazmatListCallbackEnum.GO_TO;
                // Position is read at click time, so a moved row reports its current index; an
                // unbound row gives RecyclerView.NO_POSITION, -1, passed on unchanged.
                goToHolder.callback.invoke(goToHolder.getAdapterPosition(), goTo);
                break;
            case 1:
                HazmatViewHolder deleteHolder = holder;
                HazmatListCallbackEnum delete = HazmatListCallbackEnum.DELETE;
                deleteHolder.callback.invoke(deleteHolder.getAdapterPosition(), delete);
                break;
            case 2:
                HazmatViewHolder defaultHolder = holder;
                HazmatListCallbackEnum makeDefault = HazmatListCallbackEnum.DEFAULT;
                defaultHolder.callback.invoke(defaultHolder.getAdapterPosition(), makeDefault);
                break;
            default:
                // The default branch handles kind 3 and any other unexpected value as EDIT.
                HazmatViewHolder editHolder = holder;
                HazmatListCallbackEnum edit = HazmatListCallbackEnum.EDIT;
                editHolder.callback.invoke(editHolder.getAdapterPosition(), edit);
        }
    }
}
