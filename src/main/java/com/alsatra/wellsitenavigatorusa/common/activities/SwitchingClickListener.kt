/*
 * Runs one of many click behaviours chosen by the integer kind, casting target and payload to
 * whatever that kind expects. Each caller must pair a kind with matching object types, or the
 * casts throw ClassCastException. Some kinds forward the click, either to a list row's item view
 * or to an adapter callback with the holder's position. Others read form fields and pass the
 * values to a view model, to preferences or to a callback. Several kinds then log a Firebase
 * Analytics event whose parameters are filled by a separate callback object.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.widgets.ItemClickAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemClickViewHolder
import com.alsatra.wellsitenavigatorusa.common.widgets.MapToolbar
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.markers.PlaceAutocomplete
import com.alsatra.wellsitenavigatorusa.domain.entities.user.SettingsBody
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.CustomFoldersAdapter
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.FoldersAdapter
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.LayersAdapter
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.OptionsAdapter
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.StatesAdapter
import com.alsatra.wellsitenavigatorusa.presentation.favorites.FavoritesListCallbackEnum
import com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites.FavoritesViewHolder
import com.alsatra.wellsitenavigatorusa.presentation.jobs.filters.JobsFiltersFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.CreateNewRouteSheetModalFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeMyAccountFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeMyAccountViewModel
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.SignUpUser
import social.SocialAuthData
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.SignupFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.StartTrialSignupFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.SignupLambda
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlan
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlan
import app.database.queries.MultiAction
import app.databinding.FormBinding2
import app.databinding.SearchPanelBinding as JobsFiltersBinding
import app.databinding.RecordRouteFormBinding
import app.databinding.SearchFormBinding2
import app.databinding.WellsiteSearchBinding
import app.databinding.ConstraintBinding
import com.google.firebase.analytics.ParametersBuilder as AnalyticsEventBuilder
import java.util.concurrent.TimeUnit
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import analytics.AnalyticsHelper as NavigationHintHelper

// Click listener shared by several screens: kind selects the handler, target and payload carry its captured values.
class SwitchingClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as BaseActivity
                val viewModel = activity.viewModel
                val email = payload as String
                val context = viewModel.app
                // The address, subject and body come from string resources, and the body is
                // formatted with the given email. The intent is not started here; it is published
                // as the value of the view model's cameraEvents.
                val intent = Intent(Intent.ACTION_SENDTO).setData(
                    Uri.parse("mailto:${context.applicationContext.getString(R.string.support_email)}?subject=${context.applicationContext.getString(R.string.report_a_bug_subject)}&body=${context.applicationContext.getString(R.string.report_a_bug_body, email)}")
                )
                viewModel.cameraEvents.value = intent
            }
            1 -> {
                val throttle = target as ClickThrottle
                val action = payload as () -> Unit
                // The first click runs the action at once and stores the current time in the
                // throttle's c. A later click runs only when more than b.toMillis(a) milliseconds
                // have passed since that time, and then stores the new time. With a = 500 and b =
                // MILLISECONDS, a click 300 ms after the last one is dropped, while one 600 ms
                // after runs. A dropped click leaves the stored time as it was.
                if (throttle.c == null) {
                    throttle.c = System.currentTimeMillis()
                    action.invoke()
                } else {
                    val timeElapsed = System.currentTimeMillis() - (throttle.c)!!
                    if (timeElapsed > (throttle.b as TimeUnit).toMillis(throttle.a)) {
                        throttle.c = System.currentTimeMillis()
                        action.invoke()
                    }
                }
            }
            2 -> {
                val callback = target as () -> Unit
                val toolbar = payload as MapToolbar
                // The callback runs first, and the toolbar's navigation icon is cleared
                // afterwards.
                callback.invoke()
                toolbar.binding.toolbar.setNavigationIcon(null)
            }
            3 -> {
                val adapterPos = (target as ItemClickAdapter).onItemClick
                // RecyclerView reports NO_POSITION (-1) for a holder that is not bound to a
                // position, and that value is passed on unchanged.
                adapterPos.invoke((payload as ItemClickViewHolder).getAdapterPosition())
            }
            4 -> {
                val adapter = target as CustomFoldersAdapter
                val holder = payload as CustomFoldersAdapter.ViewHolder
                // Kinds 4 to 8 re-dispatch the click to the row's itemView, so the listener set on
                // the whole row also handles a click on this child view.
                holder.itemView.callOnClick()
            }
            5 -> {
                val adapter = target as FoldersAdapter
                val holder = payload as FoldersAdapter.ViewHolder
                holder.itemView.callOnClick()
            }
            6 -> {
                val viewHolder = target as LayersAdapter.ViewHolder
                val layer = payload as MyLayer
                viewHolder.itemView.callOnClick()
            }
            7 -> {
                val adapter = target as OptionsAdapter
                val holder = payload as OptionsAdapter.ViewHolder
                holder.itemView.callOnClick()
            }
            8 -> {
                val adapter = target as StatesAdapter
                val holder = payload as StatesAdapter.ViewHolder
                holder.itemView.callOnClick()
            }
            9 -> {
                val viewHolder = target as FavoritesViewHolder
                // With actions shown, a click on a selectable row flips its checkbox and reports
                // SHARE_LIST; the flip is skipped when the payload is null. Without actions, the
                // row reports GO_TO. Both cases report the holder's adapter position.
                if (viewHolder.showActions) {
                    val onItemClicked = viewHolder.onItemAction
                    if (viewHolder.selectable) {
                        (payload as CheckBox?)?.let {
                            it.isChecked = !it.isChecked
                        }
                    }
                    onItemClicked.invoke(viewHolder.getAdapterPosition(), FavoritesListCallbackEnum.SHARE_LIST)
                } else {
                    viewHolder.onItemAction.invoke(viewHolder.getAdapterPosition(), FavoritesListCallbackEnum.GO_TO)
                }
            }
            10 -> {
                val form = target as RecordRouteFormBinding
                val name = form.nameInput.text.toString()
                val description = form.descriptionInput.text.toString()
                val planForTrip = form.planForTripCheckBox.isChecked
                val sheetModal = payload as CreateNewRouteSheetModalFragment
                val recordRouteWaypointsViewModel = sheetModal.recordRouteWaypointsViewModel
                // The new plan starts with an empty RoutePlan. Name, description and the trip
                // checkbox are taken as typed, without trimming.
                val recordRoutePlan = RecordRoutePlan(
                    RoutePlan(emptyList()),
                    name,
                    description,
                    planForTrip
                )
                // routeState is assigned first, so it already holds the new plan by the time
                // customStopsEnabled changes.
                recordRouteWaypointsViewModel.routeState.value = recordRoutePlan
                recordRouteWaypointsViewModel.customStopsEnabled.value = true
            }
            11 -> {
                val binding = target as SearchFormBinding2
                val newPassword = binding.accountInput.text.toString().trim()
                val fragment = payload as SettingsChangeMyAccountFragment
                // ViewModelProvider with the same fragment as owner returns the same view model
                // instance each time. The later submit call therefore reaches the view model that
                // ran validate.
                val viewModel = ViewModelProvider(fragment)[SettingsChangeMyAccountViewModel::class.java]
                if (!viewModel.validate(newPassword)) {
                    val data = viewModel.errorMessage
                    val context = fragment.requireContext()
                    // The message goes through mainExecutor on API 28 and later, where it exists; on
                    // older devices it is shown directly.
                    if (Build.VERSION.SDK_INT >= 28) {
                        context.mainExecutor.execute { Toast.makeText(context, data, Toast.LENGTH_LONG).show() }
                    } else {
                        Toast.makeText(context, data, Toast.LENGTH_LONG).show()
                    }
                } else {
                    val fragment2 = payload as SettingsChangeMyAccountFragment
                    ViewModelProvider(fragment2)[SettingsChangeMyAccountViewModel::class.java].submit(newPassword)
                }
            }
            12 -> {
                val fragment = target as SignupFragment
                // The email check runs only when emailCheckResult is exactly true; a false or null
                // value skips it. The SignUpUser passed has all four fields null.
                if (fragment.viewModel.emailCheckResult.value == true) {
                    val editText = (payload as FormBinding2).emailInput as WellsiteEditText
                    fragment.viewModel.checkValidEmailForSignUp(
                        editText.text.toString().trim(),
                        false,
                        SignUpUser(null, null, null, null)
                    )
                }
                // The event is logged on every click, whether or not the email check ran.
                // SignupLambda fills the builder's parameters before the bundle is sent.
                val callback = SignupLambda(0)
                val eventType = EventType.SIGN_UP_CREATE_PRESSED
                val firebaseAnalytics = NavigationHintHelper.firebaseAnalytics
                val eventName = eventType.eventName
                val builder = AnalyticsEventBuilder()
                callback.invoke(builder)
                firebaseAnalytics.logEvent(eventName, builder.bundle)
            }
            13 -> {
                val binding = target as WellsiteSearchBinding
                val data = (binding.emailInput as WellsiteEditText).text?.toString() ?: ""
                val payload = payload as StartTrialSignupFragment

                // Both fields are validated before either flag is read. The email is trimmed, but
                // the password is passed untrimmed.
                payload.viewModel.validateEmail(data.trim())
                val data2 = (binding.passwordInput as WellsiteEditText).text?.toString() ?: ""

                payload.viewModel.validatePassword(data2)
                val payload2 = payload as StartTrialSignupFragment
                // The sign-up check runs only when emailValid and passwordValid are both exactly
                // true. If either is false or null, the same long toast is shown and no check is
                // made.
                if (payload2.viewModel.emailValid.value == true) {
                    val payload3 = payload as StartTrialSignupFragment
                    if (payload3.viewModel.passwordValid.value == true) {
                        val payload4 = payload as StartTrialSignupFragment
                        // The check uses the view model's _email, not the text read from the field
                        // above.
                        val valueOf = payload4.viewModel._email
                        payload4.viewModel.checkValidEmailForSignUp(valueOf, false, SocialAuthData(null, null))
                    } else {
                        val payload42 = payload as StartTrialSignupFragment
                        val str = "Please fill all the fields."
                        val context = payload42.requireContext()
                        if (Build.VERSION.SDK_INT >= 28) {
                            context.mainExecutor.execute { Toast.makeText(context, str, Toast.LENGTH_LONG).show() }
                        } else {
                            Toast.makeText(context, str, Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    val payload42 = payload as StartTrialSignupFragment
                    val str = "Please fill all the fields."
                    val context = payload42.requireContext()
                    if (Build.VERSION.SDK_INT >= 28) {
                        context.mainExecutor.execute { Toast.makeText(context, str, Toast.LENGTH_LONG).show() }
                    } else {
                        Toast.makeText(context, str, Toast.LENGTH_LONG).show()
                    }
                }
                // As with kind 12, the event is logged after the validation branches, on every
                // click, valid or not.
                val callback = SignupLambda(3)
                val eventType = EventType.SIGN_UP_START_FREE_TRIAL_PRESSED
                val firebaseAnalytics = NavigationHintHelper.firebaseAnalytics
                val eventName = eventType.eventName
                val builder = AnalyticsEventBuilder()
                callback.invoke(builder)
                firebaseAnalytics.logEvent(eventName, builder.bundle)
            }
            14 -> {
                val binding = target as JobsFiltersBinding
                val distance = binding.iconView as EditText
                val fragment = payload as JobsFiltersFragment
                // An empty field leaves the stored value unchanged. The radius text must parse as
                // an Int, so "25" stores 25.
                if (distance.text.isNotEmpty()) {
                    PreferenceHelper.put(
                        fragment.viewModel.preferences,
                        PreferenceHelper.Key.JOB_FILTER_RADIUS,
                        distance.getText().toString().toInt()
                    )
                }
                val salary = binding.primaryView as EditText
                // The salary text is split on "$", and the part after the first one is parsed as a
                // Long. "$5000" splits into "" and "5000" and stores 5000, so the text needs a "$"
                // followed only by digits.
                if (salary.text.isNotEmpty()) {
                    PreferenceHelper.put(
                        fragment.viewModel.preferences,
                        PreferenceHelper.Key.JOB_FILTER_SALARY,
                        salary.getText().toString().split("$")[1].toLong()
                    )
                }
                // The screen is popped after saving, whether or not either field was filled.
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            15 -> {
                // Another version's case, which nothing builds: its place suggestion row (and
                // the row's place click callback) is not in this version.
                val adapter = target as ItemClickViewHolder
                val place = payload as PlaceAutocomplete
            }
            16 -> {
                val binding = target as ConstraintBinding
                val firstName = (binding.firstNameInput as WellsiteEditText).text.toString()
                val lastName = (binding.lastNameInput as WellsiteEditText).text.toString()
                val phone = (binding.phoneInput as WellsiteEditText).text.toString()
                // Only first name, last name and phone are set, taken untrimmed, and every other
                // SettingsBody slot is null. The body goes straight to the payload callback.
                val settings = SettingsBody(null, firstName, lastName, phone, null, null, null)
                (payload as (SettingsBody) -> Unit).invoke(settings)
            }
            else -> {
                // This branch is reached for kind 17 and for any other value not matched above,
                // including negative ones.
                val routeCallback = target as RouteTrack
                val entranceApi = payload as Entrance
                // The route callback decides whether routing goes ahead and starts it; when it
                // returns false, no event is sent.
                if (routeCallback.routeTrackCallback(
                        LatLng(
                            entranceApi.latitude,
                            entranceApi.longitude
                        )
                    )
                ) {
                    // The ROUTE_TO event's parameters are filled by a MultiAction built from the
                    // same route callback and entrance, not by this listener.
                    val callback = MultiAction(
                        11,
                        routeCallback,
                        entranceApi
                    )
                    val eventType = EventType.ROUTE_TO
                    val firebaseAnalytics = NavigationHintHelper.firebaseAnalytics
                    val eventName = eventType.eventName
                    val builder = AnalyticsEventBuilder()
                    callback.invoke(builder)
                    firebaseAnalytics.logEvent(eventName, builder.bundle)
                    val latLng = LatLng(entranceApi.latitude, entranceApi.longitude)
                    val name = entranceApi.name
                }
            }
        }
    }
}
