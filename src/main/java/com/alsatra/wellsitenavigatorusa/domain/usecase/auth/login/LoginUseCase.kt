package com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login

import billing.prefs.BillingPrefs
import com.alsatra.wellsitenavigatorusa.domain.usecase.analytics.LogEventUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.analytics.UserIdUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.analytics.UserPropertyUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.profile.FetchProfileUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.profile.SaveProfileUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.customFolder.FetchCustomFolderUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.customFolder.UpdateCustomFolderInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.customMarker.FetchCustomMarkerUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.customMarker.UpdateCustomMarkerInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.entrance.FetchEntranceUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.entrance.UpdateEntranceInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.favorite.FetchFavoriteUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.favorite.UpdateFavoriteInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.folder.FetchFolderUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.folder.UpdateFolderInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.hazmat.FetchHazmatUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.hazmat.UpdateHazmatInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.preferences.SetFirstTimeInSearchScreenUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.state.FetchStateUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.state.UpdateStateInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.subscription.IdentifyUserInRevenueCatUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.subscription.SetUserSubscriptionUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.subscription.SubscriptionStatusUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.userFeature.FetchUserFeatureUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.userFeature.SetUserFeatureUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers.FetchUserLayerUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers.UpdateUserLayerInDBUseCase
import validation.ValidateEmail
import validation.ValidatePassword

/**
 * Holds every dependency the login flow needs, with no logic of its own. Construct this class
 * with named arguments. Because it is a data class, equals,
 * hashCode, toString and copy cover all the properties. Adding, removing or reordering a parameter
 * changes the constructor and the copy and componentN signatures, so every call site that passes
 * values by position has to be checked.
 */
data class LoginUseCase(
    val loginRegularUseCase: LoginRegularUseCase,
    val loginGoogleUseCase: LoginGoogleUseCase,
    val validateEmail: ValidateEmail,
    val validatePassword: ValidatePassword,
    val logEventUseCase: LogEventUseCase,
    val userIdUseCase: UserIdUseCase,
    val userPropertyUseCase: UserPropertyUseCase,
    val saveLoginResponseUseCase: SaveLoginResponseUseCase,
    val subscriptionStatusUseCase: SubscriptionStatusUseCase,
    val setUserSubscriptionUseCase: SetUserSubscriptionUseCase,
    val fetchProfileUseCase: FetchProfileUseCase,
    val saveProfileUseCase: SaveProfileUseCase,
    val fetchUserLayerUseCase: FetchUserLayerUseCase,
    val updateUserLayerInDBUseCase: UpdateUserLayerInDBUseCase,
    val fetchUserFeatureUseCase: FetchUserFeatureUseCase,
    val setUserFeatureUseCase: SetUserFeatureUseCase,
    val fetchCustomFolderUseCase: FetchCustomFolderUseCase,
    val updateCustomFolderInDBUseCase: UpdateCustomFolderInDBUseCase,
    val fetchCustomMarkerUseCase: FetchCustomMarkerUseCase,
    val updateCustomMarkerInDBUseCase: UpdateCustomMarkerInDBUseCase,
    val fetchEntranceUseCase: FetchEntranceUseCase,
    val updateEntranceInDBUseCase: UpdateEntranceInDBUseCase,
    val fetchFolderUseCase: FetchFolderUseCase,
    val updateFolderInDBUseCase: UpdateFolderInDBUseCase,
    val fetchFavoriteUseCase: FetchFavoriteUseCase,
    val updateFavoriteInDBUseCase: UpdateFavoriteInDBUseCase,
    val fetchHazmatUseCase: FetchHazmatUseCase,
    val updateHazmatInDBUseCase: UpdateHazmatInDBUseCase,
    val fetchStateUseCase: FetchStateUseCase,
    val updateStateInDBUseCase: UpdateStateInDBUseCase,
    val identifyUserInRevenueCatUseCase: IdentifyUserInRevenueCatUseCase,
    val manageSubscriptionStatusUseCase: BillingPrefs,
    val setFirstTimeInSearchScreenUseCase: SetFirstTimeInSearchScreenUseCase
)
