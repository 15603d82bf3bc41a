/*
 * Three-argument Kotlin function that routes to a handler on ChatFavoriteClickedFragment,
 * ChooseYourPlanSheetModalViewModel, OnlineLayersViewModel or RecordRoutesSheetModalFragment. The
 * id set at construction picks the handler, and the handler's result is returned.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.RecordRouteListCallbackEnum;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class ModalFunction3Router implements Function3<Object, Object, Object, Object> {
    // Selects which handler this callback dispatches to
    public final int caseId;
    /**
     * Cast in invoke to the class that each case calls, so it must match the id.
     */
    public final Object target;

    public ModalFunction3Router(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Boolean and Integer arguments are unboxed, so a null in any of those positions throws
        // NullPointerException. Ids 3 and up, and negatives, go to the route-list handler, which
        // takes two ints with a RecordRouteListCallbackEnum between them.
        switch (this.caseId) {
            case 0:
                return ChatFavoriteClickedFragment.handleNormalClickResult((ChatFavoriteClickedFragment) this.target, ((Boolean) obj).booleanValue(), (String) obj2, ((Boolean) obj3).booleanValue());
            case 1:
                return ChooseYourPlanSheetModalViewModel.handleInitialData((ChooseYourPlanSheetModalViewModel) this.target, obj, ((Boolean) obj2).booleanValue(), (List) obj3);
            case 2:
                return OnlineLayersViewModel.handleLayers((OnlineLayersViewModel) this.target, obj, ((Boolean) obj2).booleanValue(), (List) obj3);
            default:
                return RecordRoutesSheetModalFragment.handleRouteListCallback((RecordRoutesSheetModalFragment) this.target, ((Integer) obj).intValue(), (RecordRouteListCallbackEnum) obj2, ((Integer) obj3).intValue());
        }
    }
}
