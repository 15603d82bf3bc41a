package com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login

import analytics.EventAnalytics
import androidx.work.impl.model.e_2
import androidx.work.impl.model.l_2
import billing.prefs.BillingPrefs
import com.google.android.gms.measurement.internal.u_2
import com.google.android.material.navigation.i_2
import com.google.firebase.messaging.y_2
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.profile.FetchProfileUseCase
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
import com.alsatra.wellsitenavigatorusa.domain.usecase.state.FetchStateUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.state.UpdateStateInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.subscription.SubscriptionStatusUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.userFeature.FetchUserFeatureUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers.FetchUserLayerUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers.UpdateUserLayerInDBUseCase
import retrofit2.w_2

/**
 * Holds every dependency the login flow needs, with no logic of its own. Several parameters share
 * a type: validatePassword and userIdUseCase are both w_2, logEventUseCase and userPropertyUseCase
 * are both EventAnalytics, and identifyUserInRevenueCatUseCase and
 * setFirstTimeInSearchScreenUseCase are both y_2. Swapping two of them in a positional call still
 * compiles, so construct this class with named arguments. Because it is a data class, equals,
 * hashCode, toString and copy cover all the properties. Adding, removing or reordering a parameter
 * changes the constructor and the copy and componentN signatures, so every call site that passes
 * values by position has to be checked.
 */
data class LoginUseCase(
    val loginRegularUseCase: LoginRegularUseCase,
    val loginGoogleUseCase: LoginGoogleUseCase,
    val validateEmail: u_2,
    val validatePassword: w_2,
    val logEventUseCase: EventAnalytics,
    val userIdUseCase: w_2,
    val userPropertyUseCase: EventAnalytics,
    val saveLoginResponseUseCase: JsonRequestBodyConverter,
    val subscriptionStatusUseCase: SubscriptionStatusUseCase,
    val setUserSubscriptionUseCase: i_2,
    val fetchProfileUseCase: FetchProfileUseCase,
    val saveProfileUseCase: e_2,
    val fetchUserLayerUseCase: FetchUserLayerUseCase,
    val updateUserLayerInDBUseCase: UpdateUserLayerInDBUseCase,
    val fetchUserFeatureUseCase: FetchUserFeatureUseCase,
    val setUserFeatureUseCase: l_2,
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
    val identifyUserInRevenueCatUseCase: y_2,
    val manageSubscriptionStatusUseCase: BillingPrefs,
    val setFirstTimeInSearchScreenUseCase: y_2
)
