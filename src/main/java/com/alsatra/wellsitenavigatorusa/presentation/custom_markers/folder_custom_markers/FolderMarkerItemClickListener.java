/*
 * Handles the confirm and cancel clicks on the folder custom-marker screen by handing the
 * fragment, its FolderCustomMarkerBinding and the clicked view to a static fragment handler.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers;

import android.view.View;

import app.databinding.FolderCustomMarkerBinding;

public final class FolderMarkerItemClickListener implements View.OnClickListener {
    public final int caseId;

    public final FolderCustomMarkerFragment fragment;
    public final FolderCustomMarkerBinding binding;

    public FolderMarkerItemClickListener(FolderCustomMarkerFragment folderCustomMarkerFragment, FolderCustomMarkerBinding folderCustomMarkerBinding, int caseId) {
        this.caseId= caseId;
        fragment = folderCustomMarkerFragment;
        binding = folderCustomMarkerBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only caseId 0 confirms. Any other value, including negative ones, cancels.
        if(caseId==0) {
            FolderCustomMarkerFragment.onConfirmClick(fragment, binding, view);
        }
        else
            FolderCustomMarkerFragment.onCancelClick(fragment, binding, view);
    }
}
