/*
 * Sets up Hilt injection for MapFragment: it wraps the fragment's context so lookups reach the
 * fragment's component, lazily creates one FragmentComponentManager, and fills MapFragment's
 * tileOkHttpClient and remoteConfigProvider from the application component. Both onAttach
 * overloads call ensureComponentContext and then inject; inject acts only on its first call, so a
 * later attach does not replace the fields. The Activity overload also checks that a repeated
 * attach comes from the same activity.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl;
import com.alsatra.wellsitenavigatorusa.common.application.ViewModelComponent;

import app.cache.RemoteConfigProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import okhttp3.OkHttpClient;



public abstract class MapFragmentHiltBase extends com.alsatra.wellsitenavigatorusa.presentation.tabs.TabBroadcastFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * volatile so the double-checked locking in getComponentManager hands other threads a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix = false;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so the field assignments happen at most once per instance.
     */
    private boolean injected = false;

    public final FragmentComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        // Checked outside and again inside the lock, so only early callers synchronize and two
        // threads cannot create two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails when the fragment is attached to a different activity than the one its cached
        // wrapper belongs to; a first attach, with no wrapper yet, always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while there is no host context, unless the fix is disabled, in which case
        // the wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The generated component is cast to MapFragmentComponent and then ViewModelComponent
            // to reach appModule; this must be a MapFragment or the next cast throws.
            MapFragmentComponent mapFragmentComponent = (MapFragmentComponent) generatedComponent();
            MapFragment mapFragment = (MapFragment) this;
            ApplicationComponentImpl applicationComponent = ((ViewModelComponent) mapFragmentComponent).appModule;
            // Each provider's get runs only on the first inject; later calls leave both fields
            // untouched.
            mapFragment.tileOkHttpClient = (OkHttpClient) applicationComponent.tileOkHttpClientProvider.get();
            mapFragment.remoteConfigProvider = (RemoteConfigProvider) applicationComponent.remoteConfigProviderProvider.get();
        }
    }

    public final void ensureComponentContext() {
        // Built once from the first context seen; the fix flag is read from that same context.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapped context lets views inflated for this fragment
        // resolve its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
