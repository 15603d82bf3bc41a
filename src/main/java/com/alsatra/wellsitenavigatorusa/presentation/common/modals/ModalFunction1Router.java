package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.app.Dialog;

import com.revenuecat.purchases.PurchasesError;
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker;
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation;
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.ColorsAdapter;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.databinding.RecordRoutesViewModel;
import bindings.WellsiteSearchBinding;

/**
 * One-argument router that also carries two bound values whose types depend on caseId.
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
                return ChatFavoriteClickedFragment.handleLocationResolved((String) this.first, (ChatFavoriteClickedFragment) this.second, (MyLocation) obj);
            case 1:
                return EditCustomMarkerSheetModalFragment.handleMarkerLoaded((WellsiteSearchBinding) this.first, (ColorsAdapter) this.second, (CustomMarker) obj);
            case 2:
                return RecordRoutesSheetModalFragment.handleRoutesLoaded((RecordRoutesViewModel) this.first, (RecordRoutesSheetModalFragment) this.second, (List) obj);
            // Every id other than 0 to 2 is read as a restore error with a Dialog bound first.
            default:
                return UserTypeCodeSheetModalFragment.handleRestoreError((Dialog) this.first, (UserTypeCodeSheetModalFragment) this.second, (PurchasesError) obj);
        }
    }
}
