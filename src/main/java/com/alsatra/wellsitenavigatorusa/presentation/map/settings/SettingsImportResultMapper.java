/*
 * Single callback object for two outcomes, chosen by kind: 0 passes the argument as a T_2 response
 * to onFavoritesResponse, any other kind passes it as an Exception to onFavoritesError.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings;

import kotlin.jvm.functions.Function1;

import retrofit2.T_2;

public final class SettingsImportResultMapper implements Function1 {
    public final int kind;

    public SettingsImportResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1) {
        // The argument's type must match kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                return SettingsViewModel$importOldAppFavorites$2.onFavoritesResponse((T_2) p1);
            default:
                return SettingsViewModel$importOldAppFavorites$2.onFavoritesError((Exception) p1);
        }
    }
}
