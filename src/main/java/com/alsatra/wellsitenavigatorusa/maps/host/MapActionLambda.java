/*
 * Function0 over a MapViewModel with two behaviours picked by $r8$classId. Id 0 passes a new
 * MapViewModel$onMapBackClick$1 to kotlinx.coroutines.J_2.v and returns Unit. Any other id returns
 * the view model's tileCachingService field instead of Unit, so callers of that variant use the
 * return value.
 */
package com.alsatra.wellsitenavigatorusa.maps.host;

import androidx.lifecycle.J_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MapActionLambda implements Function0 {
    public final int $r8$classId;
    public final MapViewModel f$0;

    public MapActionLambda(MapViewModel mapViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = mapViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MapViewModel mapViewModel = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                kotlinx.coroutines.J_2.v(J_2.i(mapViewModel), null, null, new MapViewModel$onMapBackClick$1(mapViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                return mapViewModel.tileCachingService;
        }
    }
}
