/*
 * Base for screens that inflate a view binding, render a view model's state and react to its
 * one-off effects. onCreateView builds the binding through bindingProvider and keeps it until
 * onDestroyView. onViewCreated then hands the binding to the subclass hook and starts two
 * collectors: one feeds every state into onState, the other passes each non-null effect to
 * onEffect. Both collectors run only while the view is at least STARTED, and each resume logs a
 * screen-view analytics event named after the concrete class.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import app.util.sentinel.RouteListAction
import kotlinx.coroutines.launch

abstract class BaseFragmentV2<BINDING: ViewBinding, STATE: ScreenState, VM: BaseViewModel<STATE>>: Fragment(){

    /**
     * Called as (inflater, parent, attachToRoot); the base always passes false, so the fragment
     * machinery attaches the returned root itself.
     */
    abstract val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> BINDING
    private var _binding: BINDING? = null
    val binding: BINDING? get() = _binding
    abstract val viewModel: VM

    open fun onViewCreated(binding: BINDING){}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touch the view model so it is created together with the fragment
        viewModel.javaClass
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindingProvider(layoutInflater, container, false).let {
            _binding = it
            it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, so it keeps no reference to a
        // destroyed hierarchy; binding reads null until the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val safeBinding = binding?: return
        onViewCreated(safeBinding)

        val viewLifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view stops and relaunched on each start, so a flow
            // that replays its latest value re-renders the screen after returning from the
            // background.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch{
                    viewModel.stateFlow.collect{
                        onState(it, safeBinding)
                    }
                }

                launch{
                    viewModel.effectFlow
                        .collect{
                            it?.let {  onEffect(it) }
                        }
                }
            }
        }
    }

    abstract fun onEffect(effect: RouteListAction)

    abstract fun onState(state: STATE, binding: BINDING)

    /**
     * Subclasses can call this from the fallback branch of onEffect, so an unexpected effect
     * crashes with the fragment's class name instead of passing silently.
     */
    fun unhandledEffect(effect: RouteListAction) {
        throw IllegalStateException(
            "Effect of type $effect is not handled by ${javaClass.name}. " +
                    "If you want to handle this intent then add support in when clause"
        )
    }

    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        val screenName = javaClass.simpleName
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)

        FirebaseAnalytics.getInstance(requireContext())
            .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}
