/*
 * Observes LiveData and sends each emitted value to one of six static FolderCustomMarkerFragment
 * handlers, chosen by the caseId given at construction. The caseId also fixes the type the value
 * is cast to (List, String, Boolean, Intent or G). The observer must therefore be registered on a
 * LiveData that emits that type, or onChanged throws ClassCastException.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers;

import android.content.Intent;

import androidx.lifecycle.Observer;

import java.util.List;

import l1.G;

public final class FolderMarkerObserver implements Observer {
    public final int caseId;

    public final FolderCustomMarkerFragment fragment;


    public FolderMarkerObserver(FolderCustomMarkerFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (caseId) {
            // Any caseId outside 0 to 4 falls through to the marker-list handler.
            default:
                FolderCustomMarkerFragment.onMarkersChanged(fragment, (List) obj);
                return;
            case 4:
                FolderCustomMarkerFragment.onToastMessage(fragment, (String) obj);
                return;
            case 3:
                FolderCustomMarkerFragment.onLoadingChanged(fragment, (Boolean) obj);
                return;
            case 2:
                FolderCustomMarkerFragment.onShareIntent(fragment, (Intent) obj);
                return;
            case 1:
                FolderCustomMarkerFragment.onEditNavigation(fragment, (G) obj);
                return;
            case 0:
                FolderCustomMarkerFragment.onNavigation(fragment, (G) obj);
                return;
        }
    }
}
