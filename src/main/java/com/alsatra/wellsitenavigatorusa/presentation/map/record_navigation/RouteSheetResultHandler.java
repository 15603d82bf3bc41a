/*
 * Two callbacks share this class, selected by $kind, and the stored object must match the kind or
 * the cast fails. Kind 0 treats it as a CreateNewRouteSheetModalFragment and navigates to the
 * route plan. Any other kind treats it as an EditRouteSheetBinding and fills the edit form from a
 * route body.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation;

import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteDetailBody;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.databinding.EditRouteSheetBinding;
import androidx.navigation.fragment.NavHostFragment;

public final class RouteSheetResultHandler implements Function1 {
    public final int $kind;
    public final Object kind;

    public RouteSheetResultHandler(Object obj, int i) {
        this.$kind = i;
        this.kind = obj;
    }


    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                // The Boolean received is cast but never consulted, so navigation happens on every
                // call.
                NavHostFragment.findNavController((CreateNewRouteSheetModalFragment) this.kind).navigate(new ActionCreateNewRouteToRoutePlan());
                return Unit.INSTANCE;
            default:
                RecordRouteDetailBody recordRouteDetailBody = (RecordRouteDetailBody) obj;
                EditRouteSheetBinding editRouteSheetBinding = (EditRouteSheetBinding) this.kind;
                // A null body leaves name and description set to null and, further down, the
                // hazmat box unchecked, which clears the form.
                editRouteSheetBinding.nameInput.setText(recordRouteDetailBody != null ? recordRouteDetailBody.getName() : null);
                editRouteSheetBinding.descriptionInput.setText(recordRouteDetailBody != null ? recordRouteDetailBody.getDescription() : null);
                boolean isHazmat = recordRouteDetailBody != null ? recordRouteDetailBody.isHazmat() : false;
                editRouteSheetBinding.hazmatCheckBox.setChecked(isHazmat);
                return Unit.INSTANCE;
        }
    }
}
