/*
 * Connects a settings fragment to Hilt: it wraps the fragment's context, lazily builds one
 * FragmentComponentManager, and performs a one-time injection on attach. Either onAttach overload
 * calls initComponentManager first, so the wrapper exists before generatedComponent is reached.
 * The injected flag keeps a second attach from injecting again. getContext and onGetLayoutInflater
 * hand out Hilt wrapped contexts, and the view model factory is routed through Hilt's default
 * factories.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class SettingsFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Hilt context wrapper around the host context; built once by initComponentManager and
     * returned by getContext.
     */
    public ContextWrapper viewComponentManager;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public boolean disableGetContextFix = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The component has nothing to inject; only the casts and the null check remain.
            SettingsFragmentInjector injector = (SettingsFragmentInjector) this.generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.viewComponentManager;
        // Rejects a re-attach to a different activity: a wrapper already made for one activity
        // must not be reused with another.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        if (!this.injected) {
            this.injected = true;
            SettingsFragmentInjector injector = (SettingsFragmentInjector) this.generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        generatedComponent();
        return this.fragmentComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock makes at most one manager per fragment; the
        // inner check catches a thread that lost the race.
        if (this.fragmentComponentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.fragmentComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix active, null is returned rather than building a wrapper
        // around a missing context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initComponentManager();
        return this.viewComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        // Runs once; later calls keep the first wrapper and flag, so both reflect the context
        // present at the first call.
        if (this.viewComponentManager == null) {
            Context context = super.getContext();
            this.viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a Hilt wrapped context on a cloned inflater, leaving the parent
        // inflater unchanged.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
