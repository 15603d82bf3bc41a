/*
 * Does two jobs for one RouteListViewModel, chosen by kind. Kind 0 reads the search debounce from
 * remote config and returns it as a Duration. Any other kind sends AnnotationIdBuilder.INSTANCE to
 * the view model's onEvent and returns Unit.
 */
package com.alsatra.wellsitenavigatorusa.presentation;

import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class SearchDebounceProvider implements Function0 {
    public final int kind;
    public final RouteListViewModel viewModel;

    public SearchDebounceProvider(RouteListViewModel routeListViewModel, int kind) {
        this.kind = kind;
        this.viewModel = routeListViewModel;
    }

    @Override
    public final Object invoke() {
        RouteListViewModel routeListViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                // 600 is the default passed to getLong; a configured value of 300, for example,
                // becomes a 300 ms Duration.
                long debounceMillis = routeListViewModel.getRemoteConfigUseCase.getLong(RemoteConfigKey.ANDROID_SEARCH_DEBOUNCE_DURATION_MILLIS, 600L);
                Duration.Companion companion = Duration.Companion;
                // toDuration yields the Duration's underlying long, which is boxed in a Duration
                // here because invoke must return an Object.
                long rawDuration = DurationKt.toDuration(debounceMillis, DurationUnit.MILLISECONDS);
                return new Duration(rawDuration);
            default:
                routeListViewModel.onEvent(AnnotationIdBuilder.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
