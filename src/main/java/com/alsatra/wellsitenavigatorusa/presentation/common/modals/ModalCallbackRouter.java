/*
 * One-argument Kotlin function that serves nine modal targets. Its id picks both the cast applied
 * to the stored target and the static handler that receives the value, and the handler's result is
 * returned.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import java.util.List;

import kotlin.jvm.functions.Function1;

import bindings.SelectOnlineLayerBinding;

public final class ModalCallbackRouter implements Function1<Object, Object> {
    // Selects which handler this callback dispatches to
    public final int caseId;
    /**
     * Typed as Object because it holds a different class for each id. For id 7 it is a
     * SelectOnlineLayerBinding rather than a fragment, and a mismatch with the id throws
     * ClassCastException in invoke.
     */
    public final Object target;

    public ModalCallbackRouter(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value type varies by case: Boolean for 0, 2, 3 and 7, a RevenueCat Package for 1, a
        // List for 4, a String for 5 and the default, and an Integer for 6. Ids of 8 and up, and
        // negatives, go to the default.
        switch (this.caseId) {
            case 0:
                return ChatAttachFolderFragment.handleSelectedLayerReady((ChatAttachFolderFragment) this.target, (Boolean) obj);
            case 1:
                return ChooseYourPlanSheetModalFragment.handlePackageSelected((ChooseYourPlanSheetModalFragment) this.target, (com.revenuecat.purchases.Package) obj);
            case 2:
                return ImportingCustomMarkersSheetModalFragment.handleWellsitesReady((ImportingCustomMarkersSheetModalFragment) this.target, (Boolean) obj);
            case 3:
                return NewOrEditCustomFolderSheetModalFragment.handleFlagChanged((NewOrEditCustomFolderSheetModalFragment) this.target, (Boolean) obj);
            case 4:
                return SelectFoldersSheetModalFragment.handleFoldersLoaded((SelectFoldersSheetModalFragment) this.target, (List) obj);
            case 5:
                return SelectLayerSheetModalFragment$onLayerClickedCallback$1.selectLayer((SelectLayerSheetModalFragment) this.target, (String) obj);
            case 6:
                // The value is unboxed, so a null Integer throws NullPointerException.
                return SelectListSheetModalFragment.handleItemSelected((SelectListSheetModalFragment) this.target, ((Integer) obj).intValue());
            case 7:
                return SelectOnlineLayerSheetModalFragment.handleFlagChanged((SelectOnlineLayerBinding) this.target, (Boolean) obj);
            default:
                return SelectOrBuyLayerSheetModalFragment$onLayerClickedCallback$1.selectLayer((SelectOrBuyLayerSheetModalFragment) this.target, (String) obj);
        }
    }
}
