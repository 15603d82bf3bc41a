/*
 * Turns clicks on a favorites folder row into FavoritesListCallbackEnum events through
 * handleFolderClick on the FolderViewHolder, with caseId choosing the event. Case 0 is the row
 * click itself, and its outcome depends on the holder's current folder and editable state.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites;

import android.view.View;
import android.widget.CompoundButton;

public final class FavoritesCheckListener implements View.OnClickListener {
    public final int caseId;

    public final FolderViewHolder holder;

    public FavoritesCheckListener(FolderViewHolder folderViewHolder,  int caseId) {
        this.caseId= caseId;
        holder = folderViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        // Cases 1, 2 and 3 send DELETE, SHARE and EDIT. Any value outside 0 to 3 sends SHARE_LIST.
        switch(caseId){

            default:
                holder.handleFolderClick(holder,FavoritesListCallbackEnum.SHARE_LIST);
                return;
            case 3:
                holder.handleFolderClick(holder,FavoritesListCallbackEnum.EDIT);
                return;
            case 2:
                holder.handleFolderClick(holder,FavoritesListCallbackEnum.SHARE);
                return;
            case 1:
                holder.handleFolderClick(holder,FavoritesListCallbackEnum.DELETE);
                return;
            case 0:

                FolderViewHolder folderViewHolder = holder;
                // A row with no bound folder ignores the click.
                if(folderViewHolder.getFolder() != null){
                    // In edit mode the click toggles the checkbox, when there is one, and reports
                    // SHARE_LIST. Otherwise it reports GO_TO.
                    if (folderViewHolder.isEditable()) {
                        CompoundButton compoundButton = folderViewHolder.getCheckBox();
                        if(compoundButton != null){
                            compoundButton.toggle();
                        }
                        folderViewHolder.handleFolderClick(folderViewHolder, FavoritesListCallbackEnum.SHARE_LIST);
                    } else{
                        folderViewHolder.handleFolderClick(folderViewHolder, FavoritesListCallbackEnum.GO_TO);
                    }
                }
                return;
        }

    }
}
