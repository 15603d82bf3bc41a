/*
 * Adds Hilt wiring to a BaseFragmentV2 screen: attaching builds a context wrapper and, once, looks
 * up the fragment's component. The component manager is created lazily under a lock, and
 * getContext, the layout inflater and the default ViewModel factory all pass through Hilt wrappers
 * so views and ViewModels reach that component. Both onAttach overloads share injectedFlag, so the
 * lookup runs once per instance.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState;
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel;
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragmentV2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class LoginFragmentBase<BINDING extends ViewBinding, STATE extends ScreenState, VM extends BaseViewModel<STATE>>
        extends BaseFragmentV2<BINDING, STATE, VM>
        implements GeneratedComponentManager<Object> {

    public ContextWrapper componentManager;
    /**
     * volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * finished creating.
     */
    public volatile FragmentComponentManager componentHolder;
    /**
     * Holds the result of isFragmentGetContextFixDisabled; getContext reads it to choose between
     * returning null and the wrapper.
     */
    public boolean injected = false;
    public final Object lock = new Object();
    public boolean injectedFlag = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // onAttach(Context) and onAttach(Activity) can both run for one attach; this flag limits
        // the component lookup to the first of them.
        if (!injectedFlag) {
            injectedFlag = true;
            // Injection itself is empty; only the component and fragment types are checked.
            LoginComponent component = (LoginComponent) this.generatedComponent();
            LoginFragmentV2 fragment = (LoginFragmentV2) LoginFragmentBase.this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentComponentManager = componentManager;
        // Passes on first attach, when no wrapper exists yet, or when re-attaching to the same
        // activity; a different activity makes checkState throw IllegalStateException.
        Preconditions.checkState(fragmentComponentManager == null || FragmentComponentManager.findActivity(fragmentComponentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if(!injectedFlag) {
            injectedFlag = true;
            LoginComponent component = (LoginComponent) this.generatedComponent();
            LoginFragmentV2 fragment = (LoginFragmentV2) LoginFragmentBase.this;
            component.getClass();
        }
    }

        @Override
        public final Object generatedComponent() {
            // Double-checked locking: the outer check skips the lock once a manager exists, and
            // the inner one stops two threads from each creating one.
            if (this.componentHolder == null) {
                synchronized (lock) {
                    if (componentHolder == null) {
                        componentHolder = new FragmentComponentManager(this);
                    }
                }
            }
            return this.componentHolder.generatedComponent();
        }

        public final void ensureComponentManager() {
            if (this.componentManager == null) {
            // Created only once; later calls keep the first wrapper, which wraps
            // super.getContext() and so depends on the fragment already being attached.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            }
        }

        @Override
        public final Context getContext() {
            // Before attach super.getContext() is null; null is then returned unless the flag is
            // set, in which case ensureComponentManager runs and the wrapper is returned.
            if (super.getContext() == null && !this.injected) {
                return null;
            } else {
                this.ensureComponentManager();
                return this.componentManager;
            }
        }

        @Override
        public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            // Clones the inflater over a Hilt context wrapper so views inflated through it can
            // reach the fragment's component.
            return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));


        }

        @Override
        public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
            // Wraps the default factory so ViewModels created without an explicit factory go
            // through Hilt's factory.
            return DefaultViewModelFactories.getFragmentFactory(this, factory);
        }




}
