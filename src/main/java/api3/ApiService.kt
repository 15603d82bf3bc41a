/*
 * Declares the Retrofit contract the app uses to reach its backend. Each suspend method maps to
 * one HTTP verb and path, and Retrofit builds the request from the annotated header, query, path
 * and body parameters, then decodes the reply into the named model. Every method except searchJobs
 * takes a caller-supplied no-cache header value, and secured calls also take the Authorization
 * string, so token handling stays with whoever calls this interface. Methods returning Response<T>
 * hand back non-2xx replies for the caller to inspect. Those returning a bare ResponseBody throw
 * on non-2xx and leave the raw bytes to be parsed elsewhere.
 */
package api3

import com.alsatra.wellsitenavigatorusa.data.entities.chat.FirebaseTokenResponse
import com.alsatra.wellsitenavigatorusa.data.entities.chat.ThreadResponse
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.AddCustomFolderBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.AddCustomFolderResponse
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.DeleteCustomFolderResponse
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.GetCustomFoldersResponse
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.UpdateCustomFolderBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.UpdateCustomFolderResponse
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.AddCustomMarkersBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.AddCustomMarkersResponse
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.DeleteCustomMarkersResponse
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.GetCustomMarkersResponse
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.OrderCustomMarkersBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.OrderCustomMarkersResponse
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.UpdateCustomMarkersBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.UpdateCustomMarkersResponse
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.AddEntranceBody
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.AddEntranceResponse
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.DeleteEntranceResponse
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.GetEntranceResponse
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.AddFavoriteResponse
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.DeleteFavoriteResponse
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteBody
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.GetFavoritesResponse
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.MissingFavoritesBody
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.MissingFavoritesResponse
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.UpdateFavoriteResponse
import com.alsatra.wellsitenavigatorusa.data.entities.feature.ApiUserFeature
import com.alsatra.wellsitenavigatorusa.data.entities.feature.UserFeaturesResponse
import com.alsatra.wellsitenavigatorusa.data.entities.folder.AddFolderBody
import com.alsatra.wellsitenavigatorusa.data.entities.folder.AddFolderResponse
import com.alsatra.wellsitenavigatorusa.data.entities.folder.DeleteFolderResponse
import com.alsatra.wellsitenavigatorusa.data.entities.folder.GetFoldersResponse
import com.alsatra.wellsitenavigatorusa.data.entities.folder.UpdateFolderBody
import com.alsatra.wellsitenavigatorusa.data.entities.folder.UpdateFolderResponse
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.DefaultVehicleResponse
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.DeleteVehicleResponse
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.GetAddVehicleResponse
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.GetHazmatResponse
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.GetUpdateVehicleResponse
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.VehicleBodyRequest
import com.alsatra.wellsitenavigatorusa.data.entities.jobs.JobsResponse
import com.alsatra.wellsitenavigatorusa.data.entities.layer.ApiLayerLatestVersion
import com.alsatra.wellsitenavigatorusa.data.entities.layer.LayerRouteToS3Response
import com.alsatra.wellsitenavigatorusa.data.entities.layer.LayersLatestVersionsResponse
import com.alsatra.wellsitenavigatorusa.data.entities.location.LocationsTrackBody
import com.alsatra.wellsitenavigatorusa.data.entities.location.LocationsTrackResponse
import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineLayerMarkersResponse
import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineMarkerDataResponse
import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineMarkerSearchResponse
import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineMarkersSearchResponse
import com.alsatra.wellsitenavigatorusa.data.entities.navigation.MultiStopRouteBody
import com.alsatra.wellsitenavigatorusa.data.entities.navigation_record.EditRouteBody
import com.alsatra.wellsitenavigatorusa.data.entities.navigation_record.NavigationRecordBody
import com.alsatra.wellsitenavigatorusa.data.entities.navigation_record.ResponseData
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.DeleteRecordRouteResponse
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.EditRecordRouteDetailResponse
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteDetailResponse
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteResponse
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteRatingBody
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteRatingResponse
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteTrackBody
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteTrackResponse
import com.alsatra.wellsitenavigatorusa.data.entities.state.StatesResponse
import com.alsatra.wellsitenavigatorusa.data.entities.subscription.BusinessSubscriptionResponse
import com.alsatra.wellsitenavigatorusa.data.entities.tracking.TrackGeneralBody
import com.alsatra.wellsitenavigatorusa.data.entities.tracking.TrackGeneralResponse
import com.alsatra.wellsitenavigatorusa.data.entities.tracking.TrackTurnByTurnProviderBody
import com.alsatra.wellsitenavigatorusa.data.entities.tracking.TrackTurnByTurnProviderResponse
import com.alsatra.wellsitenavigatorusa.data.entities.user.ApiLoginBody
import com.alsatra.wellsitenavigatorusa.data.entities.user.ApiLoginResponse
import com.alsatra.wellsitenavigatorusa.data.entities.user.ApiProfileResponse
import com.alsatra.wellsitenavigatorusa.data.entities.user.ApiUserRolesResponse
import com.alsatra.wellsitenavigatorusa.data.entities.user.ApiUserSubscriptionStatusResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.ChangePasswordBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.ChangePasswordResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.CheckEmailBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.CheckEmailResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.EmailBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.EmailResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LogoutResponse
import com.alsatra.wellsitenavigatorusa.data.entities.auth.NewResetPasswordBody
import com.alsatra.wellsitenavigatorusa.data.entities.auth.NewResetPasswordResponse
import com.alsatra.wellsitenavigatorusa.data.entities.auth.ResetPasswordBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.ResetPasswordResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.SignupBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.SignupResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.ConsentSMSResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.PermissionRequest
import com.alsatra.wellsitenavigatorusa.domain.entities.user.PopUpModalResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.ReferralLinkResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.SettingsBody
import com.alsatra.wellsitenavigatorusa.domain.entities.user.SettingsResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserAppVersionBody
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserAppVersionResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserBoughtStripeSubscriptionResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserTypeCodeBody
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserTypeCodeResponse

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation at runtime, and the interface itself holds no state. Each
 * call suspends until a reply arrives; a network failure surfaces as a thrown IOException whatever
 * the return type. Paths without a leading slash resolve under the base URL's path, while the
 * routing paths that start with a slash resolve from the host root.
 */
interface ApiService {

    // =========================
    // AUTH (public)
    // =========================
    @POST("v1/auth/login")
    suspend fun login(
        @Header("no-cache") noCache: String,
        @Body body: ApiLoginBody
    ): Response<ApiLoginResponse>

    /**
     * Shares ApiLoginBody and ApiLoginResponse with login and loginWithFacebook, so a field change
     * in either model alters all three login requests at once.
     */
    @POST("v1/auth/login/google")
    suspend fun loginWithGoogle(
        @Header("no-cache") noCache: String,
        @Body body: ApiLoginBody
    ): Response<ApiLoginResponse>

    /**
     * Like the other login calls it takes no Authorization value, so callers can invoke it before
     * they hold a token.
     */
    @POST("v1/auth/login/facebook")
    suspend fun loginWithFacebook(
        @Header("no-cache") noCache: String,
        @Body body: ApiLoginBody
    ): Response<ApiLoginResponse>

    /**
     * Posts the same SignupBody as signup, but under the v1 prefix while signup goes to v3. Both
     * decode into SignupResponse, so that one model has to fit both replies.
     */
    @POST("v1/auth/signup/google")
    suspend fun signupWithGoogle(
        @Header("no-cache") noCache: String,
        @Body body: SignupBody
    ): Response<SignupResponse>

    /**
     * Sends no Authorization header: the request carries only the no-cache value and the
     * serialized SignupBody.
     */
    @POST("v3/auth/signup")
    suspend fun signup(
        @Header("no-cache") noCache: String,
        @Body body: SignupBody
    ): Response<SignupResponse>

    /**
     * The request model comes from the data auth package, but the reply model
     * ResetPasswordResponse comes from the domain auth package, so the two sides of this call live
     * in different layers.
     */
    @POST("v1/auth/reset_password")
    suspend fun resetPassword(
        @Header("no-cache") noCache: String,
        @Body body: ResetPasswordBody
    ): Response<ResetPasswordResponse>

    /**
     * Both its body and reply models are in the data auth package. Most other auth calls take
     * theirs from the domain package, so moving models between layers has to keep these imports in
     * step.
     */
    @POST("v1/auth/new_password")
    suspend fun submitNewPassword(
        @Header("no-cache") noCache: String,
        @Body body: NewResetPasswordBody
    ): Response<NewResetPasswordResponse>

    /**
     * Public call taking only a CheckEmailBody. A non-2xx reply still returns normally as a
     * Response, so callers must check isSuccessful before reading the body.
     */
    @POST("v1/auth/check_email")
    suspend fun checkEmail(
        @Header("no-cache") noCache: String,
        @Body body: CheckEmailBody
    ): Response<CheckEmailResponse>

    /**
     * Posts an EmailBody to a different path than checkEmail; the two use separate request and
     * reply models even though both sit under the auth prefix.
     */
    @POST("v1/auth/email")
    suspend fun submitEmail(
        @Header("no-cache") noCache: String,
        @Body body: EmailBody
    ): Response<EmailResponse>


    // =========================
    // AUTH (secured)
    // =========================
    @POST("v1/auth/logout")
    suspend fun logout(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authorization: String
    ): Response<LogoutResponse>

    /**
     * Needs the Authorization header as well as a body. Retrofit sends the header string
     * unchanged, so any scheme prefix must already be part of the value the caller passes.
     */
    @POST("v1/auth/change_password")
    suspend fun changePassword(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authorization: String,
        @Body body: ChangePasswordBody
    ): Response<ChangePasswordResponse>


    // =========================
    // ROLES / FEATURES
    // =========================
    @GET("v1/roles")
    suspend fun getUserRoles(
        @Header("no-cache") noCache: String
    ): Response<ApiUserRolesResponse>

    /**
     * Issues exactly the same GET as getUserFeatures; only the model the reply is decoded into
     * differs (ApiUserFeature here). Pick whichever method matches the shape the caller needs.
     */
    @GET("v1/feature/user")
    suspend fun getUserFeature(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authorization: String
    ): Response<ApiUserFeature>

    /**
     * Same request as getUserFeature, decoded as UserFeaturesResponse instead. A change to the
     * endpoint's reply has to stay compatible with both models.
     */
    @GET("v1/feature/user")
    suspend fun getUserFeatures(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authorization: String
    ): Response<UserFeaturesResponse>


    // =========================
    // USER
    // =========================
    @GET("v1/user/profile")
    suspend fun getUserProfile(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String
    ): Response<ApiProfileResponse>

    /**
     * Uses PUT with the whole SettingsBody. The body is serialized by whatever converter the
     * Retrofit instance was built with, so the field names in SettingsBody decide the wire names.
     */
    @PUT("v1/user/settings")
    suspend fun updateSettings(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body settingsBody: SettingsBody
    ): Response<SettingsResponse>

    /**
     * Posts the UserAppVersionBody under v1/user and decodes the acknowledgement into
     * UserAppVersionResponse.
     */
    @POST("v1/user/version")
    suspend fun reportAppVersion(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body userAppVersionBody: UserAppVersionBody
    ): Response<UserAppVersionResponse>

    /**
     * Read-only v2 call carrying just the two headers. The subscription state comes back in
     * ApiUserSubscriptionStatusResponse.
     */
    @GET("v2/user/subscriptionStatus")
    suspend fun getSubscriptionStatus(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String
    ): Response<ApiUserSubscriptionStatusResponse>

    /**
     * Another header-only v2 read; the reply model UserBoughtStripeSubscriptionResponse is
     * separate from the status model above.
     */
    @GET("v2/user/boughtStripeSubscription")
    suspend fun getUserBoughtStripeSubscription(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String
    ): Response<UserBoughtStripeSubscriptionResponse>

    /**
     * Posts a PermissionRequest, but the reply is decoded as ConsentSMSResponse. That model
     * therefore has to match this endpoint's reply shape.
     */
    @POST("v3/user/accessPermissions")
    suspend fun updateAccessPermissions(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body permissionRequest: PermissionRequest
    ): Response<ConsentSMSResponse>

    /**
     * The Kotlin names cacheControl and token differ from the rest of the interface. The
     * annotations still send them as the same no-cache and Authorization headers, so renaming the
     * parameters changes nothing on the wire.
     */
    @POST("v1/coupons/redeem")
    suspend fun redeemCoupon(
        @Header("no-cache") cacheControl: String,
        @Header("Authorization") token: String,
        @Body body: UserTypeCodeBody
    ): Response<UserTypeCodeResponse>


    // =========================
    // POPUP MODAL
    // =========================
    @GET("v2/popup-modal")
    suspend fun getPopUpModal(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String
    ): Response<PopUpModalResponse>

    /**
     * Returns a bare ResponseBody, so a non-2xx reply throws instead of coming back for
     * inspection. Both values travel as query parameters on a PUT with no body, e.g.
     * "v2/popup-modal/status?popupModalId=...&status=...".
     */
    @PUT("v2/popup-modal/status")
    suspend fun updatePopupModalStatus(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Query("popupModalId") popupModalId: String,
        @Query("status") status: String
    ): ResponseBody

    /**
     * days is an Int rendered with toString, so days = 7 becomes "&days=7" after the popupModalId
     * parameter. Like the status call, it throws on non-2xx and returns the raw body.
     */
    @PUT("v2/popup-modal/date")
    suspend fun updatePopupModalDate(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Query("popupModalId") popupModalId: String,
        @Query("days") days: Int
    ): ResponseBody


    // =========================
    // REFERRAL
    // =========================
    @GET("v3/referral/link")
    suspend fun getReferralLink(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String
    ): Response<ReferralLinkResponse>


    // =========================
    // MARKERS (LAYERS)
    // =========================
    @GET("v1/marker/online")
    suspend fun getOnlineLayerMarkers(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Query("layerId") layerId: String
    ): Response<OnlineLayerMarkersResponse>

    /**
     * Wire names differ from the Kotlin names: layerId is sent as "layer" and points as "point".
     * Renaming a parameter is harmless, but renaming an annotation changes the request. Numbers go
     * out via toString, so latitude 29.5 becomes "latitude=29.5". status defaults to null, and
     * Retrofit drops a null query parameter, so callers that omit status send no status key at
     * all.
     */
    @GET("v2/marker/online/data")
    suspend fun getOnlineMarkerData(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Query("geohashLevel") geohashLevel: Int,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("layer") layerId: String,
        @Query("neighboursLevel") neighboursLevel: Int,
        @Query("point") points: String,
        @Query("states") states: String,
        @Query("status") status: String? = null
    ): Response<OnlineMarkerDataResponse>

    /**
     * The Int id is substituted into the path, so id 42 requests "v1/marker/online/search/42".
     * That extra segment is the only thing separating this call from the query-based
     * searchOnlineMarkers on the same prefix.
     */
    @GET("v1/marker/online/search/{markerId}")
    suspend fun getOnlineMarkerById(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Path("markerId") id: Int
    ): Response<OnlineMarkerSearchResponse>

    /**
     * lng is sent under the key "long", and byApi is rendered as "true" or "false". All eight
     * query values are required here, so each call sends every key.
     */
    @GET("v1/marker/online/search")
    suspend fun searchOnlineMarkers(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Query("params") params: String,
        @Query("states") states: String,
        @Query("lat") lat: Double,
        @Query("long") lng: Double,
        @Query("layerId") layerId: String,
        @Query("byApi") byApi: Boolean
    ): Response<OnlineMarkersSearchResponse>


    // =========================
    // FAVORITES
    // =========================
    @POST("v2/favorite")
    suspend fun addFavorite(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body favoriteBody: FavoriteBody
    ): Response<AddFavoriteResponse>

    /**
     * Sends the same FavoriteBody type as addFavorite; only the verb (PUT vs POST) separates
     * update from create on the shared path.
     */
    @PUT("v2/favorite")
    suspend fun updateFavorite(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body body: FavoriteBody
    ): Response<UpdateFavoriteResponse>

    /**
     * A DELETE without a body: the favourite to remove is named by the markerId query parameter,
     * e.g. "v2/favorite?markerId=42", not by a path segment.
     */
    @DELETE("v2/favorite")
    suspend fun deleteFavorite(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Query("markerId") markerId: Int
    ): Response<DeleteFavoriteResponse>

    /**
     * Reads from the "marker" sub-path of v2/favorite, while add, update and delete all use
     * v2/favorite itself.
     */
    @GET("v2/favorite/marker")
    suspend fun getFavoriteMarkers(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String
    ): Response<GetFavoritesResponse>

    /**
     * Uses POST under the v1 marker path rather than the v2 favorite paths, with the lookup input
     * carried in the MissingFavoritesBody.
     */
    @POST("v1/marker/favorites/missing")
    suspend fun findMissingFavorites(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body missingFavoritesBody: MissingFavoritesBody
    ): Response<MissingFavoritesResponse>


    // =========================
    // FAVORITE FOLDERS
    // =========================
    @POST("v2/favorite/folder")
    suspend fun addFavoriteFolder(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body body: AddFolderBody
    ): Response<AddFolderResponse>

    /**
     * Update uses PUT on the same path as create; the folder to change is carried inside
     * UpdateFolderBody.
     */
    @PUT("v2/favorite/folder")
    suspend fun updateFavoriteFolder(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body body: UpdateFolderBody
    ): Response<UpdateFolderResponse>

    /**
     * The folder to delete is passed as the folderId query parameter; no body is sent.
     */
    @DELETE("v2/favorite/folder")
    suspend fun deleteFavoriteFolder(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Query("folderId") folderId: Int
    ): Response<DeleteFolderResponse>

    /**
     * Header-only GET on the same path that POST, PUT and DELETE use for folders, so only the verb
     * tells these calls apart.
     */
    @GET("v2/favorite/folder")
    suspend fun getFavoriteFolders(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String
    ): Response<GetFoldersResponse>


    // =========================
    // CUSTOM MARKERS
    // =========================
    @POST("v2/custom")
    suspend fun addCustomMarkers(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body addCustomMarkersBody: AddCustomMarkersBody
    ): Response<AddCustomMarkersResponse>

    /**
     * PUT on the same v2/custom path used by addCustomMarkers; the target marker is identified
     * inside UpdateCustomMarkersBody.
     */
    @PUT("v2/custom")
    suspend fun updateCustomMarkers(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body updateCustomMarkersBody: UpdateCustomMarkersBody
    ): Response<UpdateCustomMarkersResponse>

    /**
     * Unlike create, update and list, deletion goes to a v1 path under marker/custom, with the Int
     * placed in the path, e.g. "v1/marker/custom/42".
     */
    @DELETE("v1/marker/custom/{onlineId}")
    suspend fun deleteCustomMarkers(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Path("onlineId") id: Int
    ): Response<DeleteCustomMarkersResponse>

    /**
     * Lists custom markers from the "marker" sub-path; no query or body is sent.
     */
    @GET("v2/custom/marker")
    suspend fun getCustomMarkers(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String
    ): Response<GetCustomMarkersResponse>

    /**
     * Sends the new ordering as an OrderCustomMarkersBody with PUT to its own "order" sub-path,
     * separate from single-marker updates.
     */
    @PUT("v2/custom/order")
    suspend fun reorderCustomMarkers(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body orderBody: OrderCustomMarkersBody
    ): Response<OrderCustomMarkersResponse>


    // =========================
    // CUSTOM FOLDERS
    // =========================
    @POST("v2/custom/folder")
    suspend fun addCustomFolder(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body addCustomFolderBody: AddCustomFolderBody
    ): Response<AddCustomFolderResponse>

    /**
     * Same path as addCustomFolder, told apart only by PUT; the folder is identified inside
     * UpdateCustomFolderBody.
     */
    @PUT("v2/custom/folder")
    suspend fun updateCustomFolder(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body updateCustomFolderBody: UpdateCustomFolderBody
    ): Response<UpdateCustomFolderResponse>

    /**
     * The folder to remove travels as the folderId query parameter on a bodiless DELETE.
     */
    @DELETE("v2/custom/folder")
    suspend fun deleteCustomFolder(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Query("folderId") folderId: Int
    ): Response<DeleteCustomFolderResponse>

    /**
     * Header-only GET on the shared custom-folder path.
     */
    @GET("v2/custom/folder")
    suspend fun getCustomFolders(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String
    ): Response<GetCustomFoldersResponse>


    // =========================
    // ROUTING
    // =========================
    @GET("/routing/external/overview_full")
    @Headers("Accept-Encoding: gzip, deflate")
    suspend fun getExternalRouteOverview(
        @Header("no-cache") noCache: String,
        @Header("external-authorization") authToken: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("bearing") bearing: Float?
    ): ResponseBody

    /**
     * The leading slash makes this path resolve from the host root, not under the base URL's path.
     * The Accept-Encoding value is set by hand, so OkHttp neither adds its own nor transparently
     * decompresses the reply: a compressed body reaches the caller as sent. A null bearing drops
     * that query key entirely. Non-2xx replies throw because the return type is ResponseBody.
     */
    @GET("/routing/overview_full")
    @Headers("Accept-Encoding: gzip, deflate")
    suspend fun getRouteOverview(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authToken: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("bearing") bearing: Float?
    ): ResponseBody

    /**
     * The only posting call in this group without an Authorization header; the request carries
     * just the no-cache value and the RouteTrackBody.
     */
    @POST("v1/route")
    suspend fun trackRoute(
        @Header("no-cache") noCache: String,
        @Body routeTrackBody: RouteTrackBody
    ): Response<RouteTrackResponse>

    /**
     * Posts the rating under v2 with the normal Authorization header, unlike trackRoute just
     * above.
     */
    @POST("v2/rating")
    suspend fun submitRouteRating(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body routeRatingBody: RouteRatingBody
    ): Response<RouteRatingResponse>


    @Headers("Accept-Encoding: gzip, deflate")
    @POST("/routing/external/multi-stop")
    suspend fun getExternalMultiStopRoute(
        @Header("no-cache") noCache: String,
        @Header("external-authorization") authToken: String,
        @Body body: MultiStopRouteBody
    ): ResponseBody

    /**
     * Same MultiStopRouteBody and manual Accept-Encoding as the external variant, but
     * authenticated through the standard Authorization header.
     */
    @Headers("Accept-Encoding: gzip, deflate")
    @POST("/routing/multi-stop")
    suspend fun getMultiStopRoute(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authToken: String,
        @Body body: MultiStopRouteBody
    ): ResponseBody


    // =========================
    // RECORD ROUTES
    // =========================
    @POST("v2/recordRoute")
    suspend fun saveRecordRoute(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body navigationRecordBody: NavigationRecordBody
    ): Response<ResponseData>

    /**
     * Lists all recorded routes with a header-only GET on the path that saveRecordRoute posts to.
     */
    @GET("v2/recordRoute")
    suspend fun getRecordRoutes(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String
    ): Response<RecordRouteResponse>

    /**
     * The Int id fills the path, so id 7 requests "v2/recordRoute/7".
     */
    @GET("v2/recordRoute/{id}")
    suspend fun getRecordRouteDetail(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Path("id") id: Int
    ): Response<RecordRouteDetailResponse>

    /**
     * Combines a path id with an EditRouteBody. The id in the URL selects the route, so it must
     * match the route the body's edits are meant for.
     */
    @PUT("v2/recordRoute/{routeId}")
    suspend fun updateRecordRoute(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Path("routeId") id: Int,
        @Body editRouteBody: EditRouteBody
    ): Response<EditRecordRouteDetailResponse>

    /**
     * Bodiless DELETE with the route id in the path, same pattern as the detail and update calls.
     */
    @DELETE("v2/recordRoute/{routeId}")
    suspend fun deleteRecordRoute(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Path("routeId") id: Int
    ): Response<DeleteRecordRouteResponse>


    // =========================
    // GATES / ENTRANCE
    // =========================
    @POST("v1/gates")
    suspend fun addGate(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body addGateBody: AddEntranceBody
    ): Response<AddEntranceResponse>

    /**
     * Header-only GET under v1/gates, the path that addGate posts to.
     */
    @GET("v1/gates")
    suspend fun getGates(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String
    ): Response<GetEntranceResponse>

    /**
     * The Int fills the onlineId path segment, e.g. "v1/gates/42"; no body is sent.
     */
    @DELETE("v1/gates/{onlineId}")
    suspend fun deleteGate(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Path("onlineId") id: Int
    ): Response<DeleteEntranceResponse>


    // =========================
    // CHAT
    // =========================
    @GET("v2/chat/thread-mobile")
    suspend fun getChatThread(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String
    ): Response<ThreadResponse>

    /**
     * Returns the token model for chat as FirebaseTokenResponse. Like getChatThread, it needs only
     * the two headers.
     */
    @GET("v2/chat/get-token-mobile")
    suspend fun getChatToken(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String
    ): Response<FirebaseTokenResponse>


    // =========================
    // VEHICLES / HAZMAT
    // =========================
    @PATCH("v2/vehicle-profile/default/{onlineId}")
    suspend fun setDefaultVehicle(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Path("onlineId") id: Int
    ): Response<DefaultVehicleResponse>

    /**
     * Header-only v2 read whose result is decoded into StatesResponse.
     */
    @GET("v2/state")
    suspend fun getStates(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String
    ): Response<StatesResponse>

    /**
     * Both values go in the query string: id as "layerId" and version as an Int, e.g.
     * "v1/data?layerId=...&version=3".
     */
    @GET("v1/data")
    suspend fun getLayerRouteToS3(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Query("layerId") id: String,
        @Query("version") version: Int
    ): Response<LayerRouteToS3Response>

    /**
     * Lists vehicle profiles. The reply model is named GetHazmatResponse even though the path is
     * vehicle-profile.
     */
    @GET("v2/vehicle-profile")
    suspend fun getVehicleProfiles(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String
    ): Response<GetHazmatResponse>

    /**
     * Creation posts a VehicleBodyRequest; updateVehicleProfile reuses the same body type.
     */
    @POST("v2/vehicle-profile")
    suspend fun addVehicleProfile(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Body vehicleBodyRequest: VehicleBodyRequest
    ): Response<GetAddVehicleResponse>

    /**
     * Uses PATCH with the full VehicleBodyRequest and the id in the path. What gets sent is
     * whatever fields that model serializes, not just the changed ones.
     */
    @PATCH("v2/vehicle-profile/{onlineId}")
    suspend fun updateVehicleProfile(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Path("onlineId") id: Int,
        @Body vehicleBodyRequest: VehicleBodyRequest
    ): Response<GetUpdateVehicleResponse>

    /**
     * Bodiless DELETE with the profile id in the path, matching the pattern of setDefaultVehicle.
     */
    @DELETE("v2/vehicle-profile/{onlineId}")
    suspend fun deleteVehicleProfile(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Path("onlineId") id: Int
    ): Response<DeleteVehicleResponse>


    // =========================
    // JOBS / SUBSCRIPTION / TRACKING
    // =========================
    @GET("v1")
    suspend fun searchJobs(
        @Query("search") search: String,
        @Query("location") location: String,
        @Query("radius_miles") radiusMiles: Int,
        @Query("refine_by_salary") refineBySalary: Long,
        @Query("jobs_per_page") jobsPerPage: Int,
        @Query("page") page: Int,
        @Query("api_key") apiKey: String
    ): Response<JobsResponse>

    /**
     * Header-only GET; the parameter is named token, but it is sent as the Authorization header
     * like everywhere else.
     */
    @GET("v1/plans/business")
    suspend fun getBusinessPlans(
        @Header("no-cache") noCache: String,
        @Header("Authorization") token: String
    ): Response<BusinessSubscriptionResponse>

    /**
     * Authenticates with an api_key_locations header in place of Authorization, so it can be
     * called with only that key and the no-cache value.
     */
    @POST("v2/locations")
    suspend fun trackLocations(
        @Header("no-cache") noCache: String,
        @Header("api_key_locations") apiKey: String,
        @Body locationsTrackBody: LocationsTrackBody
    ): Response<LocationsTrackResponse>

    /**
     * Posts a TrackTurnByTurnProviderBody under the tracked_event prefix that it shares with
     * trackGeneralEvent.
     */
    @POST("v2/tracked_event/turn_by_turn_provider")
    suspend fun trackTurnByTurnProvider(
        @Header("no-cache") noCache: String,
        @Header("Authorization") token: String,
        @Body body: TrackTurnByTurnProviderBody
    ): Response<TrackTurnByTurnProviderResponse>

    /**
     * Same prefix and header pair as the turn-by-turn call, with a TrackGeneralBody and its own
     * reply model.
     */
    @POST("v2/tracked_event/general")
    suspend fun trackGeneralEvent(
        @Header("no-cache") noCache: String,
        @Header("Authorization") token: String,
        @Body body: TrackGeneralBody
    ): Response<TrackGeneralResponse>


    // =========================
    // LAYERS VERSIONS
    // =========================
    @GET("v1/data/layers/latest")
    suspend fun getLatestLayersVersions(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Query("platform") platform: String,
        @Query("version") version: String
    ): Response<LayersLatestVersionsResponse>

    /**
     * Sends exactly the same GET and query keys as getLatestLayersVersions. Only the decoded model
     * differs (ApiLayerLatestVersion here), so both models must accept the endpoint's reply.
     */
    @GET("v1/data/layers/latest")
    suspend fun getLatestLayerVersion(
        @Header("no-cache") noCache: String,
        @Header("Authorization") authProp: String,
        @Query("platform") platform: String,
        @Query("version") version: String
    ): Response<ApiLayerLatestVersion>



}
