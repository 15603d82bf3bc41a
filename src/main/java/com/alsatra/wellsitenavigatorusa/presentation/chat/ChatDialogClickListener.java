/*
 * Shared click listener for chat pins and several sheet modals; kind selects the handler, and the
 * three Object fields are cast to match. Kind 0 rebuilds a favorite under a new name and passes it
 * to the adapter's pin callback. Kinds 1 to 4 and the default branch pass the clicked view and
 * their fields to save, submit, name-confirm or colour-save handlers of the custom-marker,
 * custom-folder, favorite and folder sheets.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat;

import android.view.View;

import app.databinding.NewOrEditFavoriteSheetModalFragmentBinding;
import app.databinding.WellsiteEntryBinding;
import app.databinding.WellsiteSearchBinding2;

import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData;
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.EditCustomMarkerSheetModalFragment;
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.NewOrEditCustomFolderSheetModalFragment;
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.NewOrEditFavoriteSheetModalFragment;
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.NewOrEditFolderSheetModalFragment;
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.ColorsAdapter;

import kotlin.jvm.functions.Function0;

public final class ChatDialogClickListener implements View.OnClickListener {
    public final Object callback;
    public final int kind;
    public final Object name;
    public final Object owner;

    /**
     * Field meanings follow kind, and a wrong combination fails with ClassCastException only when
     * the view is clicked.
     */
    public ChatDialogClickListener(Object owner, int kind, Object callback, Object name) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.name = name;
    }

    /**
     * Shortcut for kind 3, where owner is the favorite sheet, name the entered text and callback a
     * Function0.
     */
    public ChatDialogClickListener(NewOrEditFavoriteSheetModalFragment newOrEditFavoriteSheetModalFragment, String name, Function0 callback) {
        this.kind = 3;
        this.owner = newOrEditFavoriteSheetModalFragment;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatActionHandler chatActionHandler = ((ChatAdapter) this.owner).onPinClicked;
                Favorite favorite = (Favorite) this.callback;
                // Every favorite field except the name is copied from the original, so only the
                // name changes in the data handed on.
                chatActionHandler.invoke(new FavoriteNormalData(favorite.id, (String) this.name, favorite.description, favorite.items, favorite.color));
                break;
            case 1:
                EditCustomMarkerSheetModalFragment.onSaveClicked((WellsiteSearchBinding2) this.owner, (ColorsAdapter) this.callback, (EditCustomMarkerSheetModalFragment) this.name, view);
                break;
            case 2:
                NewOrEditCustomFolderSheetModalFragment.onSubmitClicked((WellsiteEntryBinding) this.owner, (NewOrEditCustomFolderSheetModalFragment) this.callback, (Long) this.name, view);
                break;
            case 3:
                NewOrEditFavoriteSheetModalFragment.onNameConfirmed((NewOrEditFavoriteSheetModalFragment) this.owner, (String) this.name, (Function0) this.callback, view);
                break;
            case 4:
                NewOrEditFavoriteSheetModalFragment.onColorSaveClicked((NewOrEditFavoriteSheetModalFragmentBinding) this.owner, (NewOrEditFavoriteSheetModalFragment) this.callback, (ColorsAdapter) this.name, view);
                break;
            default:
                // Kind 5 and any other unlisted kind, including negative values, end here with the
                // folder sheet's save handler.
                NewOrEditFolderSheetModalFragment.onSaveClicked((WellsiteEntryBinding) this.owner, (NewOrEditFolderSheetModalFragment) this.callback, (Long) this.name, view);
                break;
        }
    }
}
