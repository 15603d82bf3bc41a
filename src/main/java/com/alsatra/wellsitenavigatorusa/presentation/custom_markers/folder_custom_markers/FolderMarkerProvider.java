/*
 * Supplies fragment-scoped objects lazily as a Kotlin Function0. Case 0 yields the view model,
 * case 1 the adapter, and any other caseId the arguments. Each object is produced by a static
 * FolderCustomMarkerFragment method at the moment invoke is called.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers;

import kotlin.jvm.functions.Function0;

public final class FolderMarkerProvider implements Function0 {
    public final int caseId;

    public final FolderCustomMarkerFragment fragment;

    public FolderMarkerProvider(FolderCustomMarkerFragment folderCustomMarkerFragment,  int caseId) {
        this.caseId= caseId;
        fragment = folderCustomMarkerFragment;
    }

    @Override
    public final Object invoke() {
        int i = caseId;
        if (i == 0) {
            return FolderCustomMarkerFragment.provideViewModel(fragment);
        }
        if (i == 1) {
            return FolderCustomMarkerFragment.provideAdapter(fragment);
        }
        return FolderCustomMarkerFragment.provideArguments(fragment);
    }
}
