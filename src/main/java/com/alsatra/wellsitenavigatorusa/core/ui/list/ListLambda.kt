/*
 * A single function object that bundles many unrelated no-argument actions. Each ListLambda holds
 * a target and an integer kind, and invoke runs the branch for that kind, in most branches casting
 * target to the type it expects first. The branches read list and layout values, reset job
 * filters, build a navigation controller, close network resources and list classloader resource
 * roots. Besides its two immutable fields the class keeps no state, so every call depends only on
 * the target. A target of the wrong type for its kind fails at the cast.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.list

import android.os.Bundle
import android.widget.EditText

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.g
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment

import com.bumptech.glide.c_2
import com.google.android.gms.measurement.internal.y_2
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.presentation.RouteCategoryTab
import com.alsatra.wellsitenavigatorusa.presentation.RouteListContext
import com.alsatra.wellsitenavigatorusa.presentation.jobs.filters.JobsFiltersFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupPasswordFragment
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.sso.SsoFragment
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabsCallback
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabsViewModel
import com.alsatra.wellsitenavigatorusa.sso.ui.SSOEvent
import com.alsatra.wellsitenavigatorusa.sso.ui.SSOViewModel
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

import dagger.hilt.android.EntryPointAccessors

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections

import kotlin.jvm.internal.Ref
import kotlin.time.AbstractLongTimeSource

import okhttp3.Handshake
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

import helpers.FragmentHelper

/** Shared implementation of several parameterless lambdas, selected by [kind]. */
class ListLambda(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * The result type is Any?, so callers must cast it; branches run only for their side effect
     * return Unit.
     */
    override operator fun invoke(): Any? =
        when (kind) {
            0 -> {
                val listState = target as LazyListState
                // Kind 0 uses the same at-top test as rememberIsAtTop: index and offset must both
                // be zero.
                listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
            }
            1 -> {
                val tabsViewModel = target as TabsViewModel
                val context = tabsViewModel.app.applicationContext
                // Kind 1 looks up the Hilt entry point from the application context on every call
                // and returns the repository it provides.
                EntryPointAccessors.fromApplication(context, TabsCallback::class.java).insightsRepository()
            }
            2 -> {
                // Kind 2 turns a percentage into a fraction: 45f gives 0.45f, while null or zero
                // gives 0.0f.
                val scrollPercent = target as Float?
                if (scrollPercent != null && scrollPercent != 0.0f) scrollPercent / 100 else 0.0f
            }
            3 -> {
                // Kind 3 picks a string resource id by tab. Company is matched by type and
                // Recorded by equality, and the when must stay exhaustive, so a new tab type needs
                // its own branch.
                val resourceId =
                    when ((target as RouteListContext).selectedTab) {
                        is RouteCategoryTab.Company -> 2132083730
                        RouteCategoryTab.Recorded -> 2132083737
                    }
                com.mapbox.maps.extension.style.sources.a_2.e(TextResource.Companion, resourceId)
            }
            4 -> {
                g.a(target as g)
                Unit
            }
            5 -> {
                (target as SSOViewModel).onEvent(SSOEvent)
                Unit
            }
            6 -> {
                // Kind 6 subtracts 12 from the bottom padding and clamps at zero: 30 gives 18, 8
                // gives -4 and then 0.
                val bottomPadding = (target as WellsiteMapsState).uiConfig.padding.bottom - 12
                o0.f(if (bottomPadding >= 0) bottomPadding else 0)
            }
            7 -> {
                // Kind 7 empties both text fields, then passes the radius key with Int 25 and the
                // salary key with Long 0L to c_2.P. The literal types differ, so keep them as they
                // are.
                val fragment = target as JobsFiltersFragment
                val binding = fragment.binding
                (binding.primaryView as EditText).setText("")
                (binding.secondaryView as EditText).setText("")
                c_2.P(fragment.viewModel.preferenceFacade, PreferenceHelper.Key.JOB_FILTER_RADIUS, 25)
                c_2.P(fragment.viewModel.preferenceFacade, PreferenceHelper.Key.JOB_FILTER_SALARY, 0L)
                // A new list replaces the old one instead of clearing it in place, and
                // updateFilterViews runs only after the fields and selections have been reset.
                fragment.viewModel.selectedFilters = ArrayList()
                fragment.updateFilterViews()
                Unit
            }
            8 -> {
                // Kind 8 writes body into bufferedSink and flushes before reading countingSink.b
                // as the returned count; if body.a.values has any entry, it throws instead of
                // returning.
                val buffer = fc.g()
                val countingSink = f2.a_2(buffer)
                val bufferedSink = fc.b_2.b(countingSink)
                val body = target as f2.g
                body.d(bufferedSink)
                bufferedSink.flush()
                val byteCount = countingSink.b
                val iterator = body.a.values.iterator()
                if (iterator.hasNext()) {
                    throw A0.x_2.g(iterator)
                }
                byteCount
            }
            // Kinds 9 and 10 do no other work: one returns an iterator over the array, the other
            // returns target unchanged.
            9 -> (target as Array<*>).iterator()
            10 -> target
            11 -> {
                // Kind 11 only checks the target's type and always returns 0L.
                target as AbstractLongTimeSource
                0L
            }
            12 -> {
                val holder = target as l0.b_2
                var result: Any? = null
                // The result stays null when the stored value equals the fixed constant or R.e_2.e
                // accepts it; only otherwise is holder.a.b called.
                if ((holder.c.value as R.e_2).a != 9205357640488583168L) {
                    val sizeState = holder.c
                    if (!R.e_2.e((sizeState.value as R.e_2).a)) {
                        result = holder.a.b((sizeState.value as R.e_2).a)
                    }
                }
                result
            }
            13 -> (target as l1.p_2).h.b()
            14 -> {
                // Kind 14 builds and wires a controller for the host fragment; it throws with the
                // message below if the fragment has no context yet.
                val navHostFragment = target as NavHostFragment
                val context =
                    navHostFragment.context
                        ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = l1.K_2(context)
                navController.o(navHostFragment)
                navController.p(navHostFragment.viewModelStore)
                val navControllerImpl = navController.b
                navControllerImpl.s.a(
                    o1.d_2(navHostFragment.requireContext(), navHostFragment.childFragmentManager),
                )
                val id = navHostFragment.id
                // A fragment id of 0 or -1 falls back to the fixed container id; any other id is
                // used as is.
                val containerId = if (id == 0 || id == -1) 2131428335 else id
                val fragmentNavigator =
                    FragmentNavigator(navHostFragment.requireContext(), navHostFragment.childFragmentManager, containerId)
                navControllerImpl.s.a(fragmentNavigator)
                val savedState =
                    navHostFragment.savedStateRegistry
                        .a("android-support-nav:fragment:navControllerState")
                // For each key, the restored bundle is read before a provider for that same key is
                // registered.
                if (savedState != null) {
                    navController.l(savedState)
                }
                navHostFragment.savedStateRegistry
                    .c("android-support-nav:fragment:navControllerState", f1.a_2(navController, 1))
                val restoredGraphId =
                    navHostFragment.savedStateRegistry
                        .a("android-support-nav:fragment:graphId")
                if (restoredGraphId != null) {
                    navHostFragment.c = restoredGraphId.getInt("android-support-nav:fragment:graphId")
                }
                navHostFragment.savedStateRegistry
                    .c("android-support-nav:fragment:graphId", f1.a_2(navHostFragment, 2))
                val currentGraphId = navHostFragment.c
                // A graph id restored from saved state wins over arguments; start-destination
                // arguments are passed only when the graph comes from arguments, and a graph id of
                // 0 sets no graph.
                if (currentGraphId != 0) {
                    navControllerImpl.q(navController.c().b(currentGraphId), null)
                } else {
                    val args = navHostFragment.arguments
                    var graphId = 0
                    var startDestinationArgs: Bundle? = null
                    if (args != null) {
                        graphId = args.getInt("android-support-nav:fragment:graphId")
                        startDestinationArgs = args.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    if (graphId != 0) {
                        navControllerImpl.q(navController.c().b(graphId), startDestinationArgs)
                    }
                }
                navController
            }
            // Kind 15 casts every element to X509Certificate; any other certificate type throws
            // ClassCastException.
            15 -> (target as Handshake).a().map { it as X509Certificate }
            16 -> {
                val connection = target as Http2Connection
                // Kind 16: an IOException from this call is passed to connection.e with
                // PROTOCOL_ERROR for both codes and the exception as cause.
                try {
                    connection.x.G(2, 0, false)
                } catch (e: IOException) {
                    val protocolError = ErrorCode.PROTOCOL_ERROR
                    connection.e(protocolError, protocolError, e)
                }
                Unit
            }
            17 -> {
                val call = (target as RealWebSocket).h
                // The !! throws NullPointerException when no call is held.
                call!!.cancel()
                Unit
            }
            18 -> {
                (target as WebSocketWriter).closeQuietly()
                Unit
            }
            19 -> {
                ((target as Ref.ObjectRef<*>).element as Closeable).closeQuietly()
                Unit
            }
            20 -> {
                // Kind 20 collects roots: directory URLs from getResources("") with protocol file,
                // then jar files found through their manifests.
                val resourceFileSystem = target as okio.internal.j_2
                val classLoader = resourceFileSystem.a
                val fileRoots =
                    Collections.list(classLoader.getResources("")).mapNotNull { url ->
                        if (url.protocol != "file") {
                            null
                        } else {
                            Pair(resourceFileSystem.b, y_2.l(File(url.toURI())))
                        }
                    }
                val jarRoots =
                    Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                        val urlString = url.toString()
                        // Jar URLs that are not file-based are skipped.
                        if (!urlString.startsWith("jar:file:")) {
                            return@mapNotNull null
                        }
                        val suffixStart = urlString.lastIndexOf("!")
                        if (suffixStart == -1) {
                            return@mapNotNull null
                        }
                        // For example "jar:file:/x/lib.jar!/META-INF/MANIFEST.MF" becomes
                        // "file:/x/lib.jar": the first four characters and everything from the
                        // last "!" are dropped.
                        val jarPath = y_2.l(File(URI.create(urlString.substring(4, suffixStart))))
                        val zipFileSystem = okio.internal.o_2.c(jarPath, resourceFileSystem.b, l9.x_2(15))
                        Pair(zipFileSystem, okio.internal.j_2.d)
                    }
                // Directory roots come before jar roots in the returned list.
                fileRoots + jarRoots
            }
            21 -> {
                val signupPasswordFragment = target as SignupPasswordFragment
                // Kind 21 hides the keyboard first, then returns the result of the h call.
                FragmentHelper.hideKeyboard(signupPasswordFragment)
                p3.b_2.A(signupPasswordFragment).h()
            }
            22 -> {
                (target as ListLambda).invoke()
                Unit
            }
            23 -> {
                val ssoFragment = target as SsoFragment
                try {
                    p3.b_2.A(ssoFragment).h()
                } catch (e: Exception) {
                    // Kind 23 falls back to dismissAllowingStateLoss if the call throws any
                    // Exception.
                    ssoFragment.dismissAllowingStateLoss()
                }
                Unit
            }
            else -> {
                // Any kind outside 0 to 23, negative ones included, lands here, and each call adds
                // one more new observer to the owner's lifecycle.
                val owner = target as u1.f
                owner.lifecycle.addObserver(u1.a_2(owner))
                Unit
            }
        }
}
