/*
 * Routes a click on the folder custom-marker screen to a static FolderCustomMarkerFragment
 * handler, passing along the fragment and the clicked view; the caseId fixed at construction picks
 * the handler.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers;

import android.view.View;

public final class FolderMarkerClickListener implements View.OnClickListener {
    public final int caseId;
    public final FolderCustomMarkerFragment fragment;

    public FolderMarkerClickListener(FolderCustomMarkerFragment folderCustomMarkerFragment,  int caseId) {
        this.caseId= caseId;
        fragment = folderCustomMarkerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        // Only caseId 0 goes to the back handler. Every other value, not just 1, goes to the share
        // handler.
        switch(caseId) {
            default:
                FolderCustomMarkerFragment.onShareButtonClick(fragment, view);
                break;
            case 0:
                FolderCustomMarkerFragment.onBackButtonClick(fragment, view);
                break;
           }

    }
}
