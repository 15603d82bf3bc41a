package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.app.Dialog;

import com.revenuecat.purchases.PurchasesError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument router that also carries two bound values whose types depend on caseId.
 * Cases 0 to 2 were another version's handlers (a resolved chat favorite location, a loaded custom
 * marker, a loaded routes list): this version's fragments do that work in their own observers
 * (ChatFavoriteClickedFragment.getLocation, EditCustomMarkerSheetModalFragment.bindCustomMarker,
 * RecordRoutesSheetModalFragment.onRoutesListChanged), so those cases do nothing here.
 */
public final class ModalFunction1Router implements Function1<Object, Object> {
    // Selects which handler this callback dispatches to
    public final int caseId;
    public final Object first;
    public final Object second;

    /**
     * The order of first and second differs per case; for example, case 0 expects a String first
     * and the fragment second.
     */
    public ModalFunction1Router(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Bound values are cast only when invoke runs, so a mismatched construction fails late.
        switch (this.caseId) {
            case 0:
            case 1:
            case 2:
                return Unit.INSTANCE;
            // Every id other than 0 to 2 is read as a restore error with a Dialog bound first: as
            // the restore button's onError does, the loading dialog (may be null) is dismissed and
            // the error shown.
            default:
                Dialog dialog = (Dialog) this.first;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ((UserTypeCodeSheetModalFragment) this.second).showError((PurchasesError) obj);
                return Unit.INSTANCE;
        }
    }
}
