/*
 * Adapts three single-argument callbacks to Kotlin's Function1, with caseId choosing among them.
 * Case 0 takes a Throwable and starts a coroutine on the FolderCustomMarkerViewModel target. Case
 * 1 pushes an updated marker list into that view model's markerListMediator. Any other case
 * forwards a list to the fragment's onMarkerListUpdate. Because target is cast to a view model or
 * to a fragment depending on caseId, the object and caseId given to the constructor must match.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers;

import androidx.lifecycle.J_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.V_2;
import kotlinx.coroutines.internal.o_2;

public final class FolderMarkerFunction implements Function1 {
    public final int caseId;
    public final Object target;

    public FolderMarkerFunction(Object obj, int caseId) {
        this.caseId= caseId;
        target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList list = null;
        // A target of the wrong type is only detected here, as a ClassCastException when invoke
        // runs, not at construction.
        switch (caseId) {
            case 0:
                Throwable th = (Throwable) obj;
                FolderCustomMarkerViewModel folderCustomMarkerViewModel = (FolderCustomMarkerViewModel) target;
                Ub.e_2 defaultDispatcher = V_2.a;
                // Launches FolderCustomMarkerViewModel$deleteCustomMarker$3$1 in a coroutine tied
                // to the view model, then returns Unit straight after the launch call.
                kotlinx.coroutines.J_2.v(J_2.i(folderCustomMarkerViewModel), o_2.a, null, new FolderCustomMarkerViewModel$deleteCustomMarker$3$1(folderCustomMarkerViewModel, null), 2);
                return Unit.INSTANCE;
            case 1:
                List updatedList = (List) obj;
                ((FolderCustomMarkerViewModel) target).markerListMediator.l(updatedList != null ? CollectionsKt.s0(updatedList) : list);
                return Unit.INSTANCE;
            default:
                // Any caseId other than 0 or 1 ends up here, and the fragment handler's return
                // value becomes the result of invoke.
                return FolderCustomMarkerFragment.onMarkerListUpdate((FolderCustomMarkerFragment) this.target, (List) obj);
        }
    }
}
