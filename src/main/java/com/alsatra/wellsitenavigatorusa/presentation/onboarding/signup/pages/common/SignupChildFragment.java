/*
 * Base class for the pages of a signup pager. Each page obtains a SignupPagerViewModel through its
 * parent fragment and uses it in three ways: it shows the model's messages, hands its navigation
 * values onward, and sends its broadcast intents through the hosting activity. onCreate must run
 * before any view callback, because every one of them reads viewModel, which is null until then.
 * The root view gets bottom padding for the system window inset. Views looked up by id are cached,
 * and the cache is emptied when the view is destroyed.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment;

import shared.app.core.ViewInsetsHelper;
import shared.app.core.common.ui.MessageHelper;
import shared.app.core.presentation.onboarding.signup.pages.pager.SignupPagerViewModel;

import java.util.HashMap;

import l0.a.b.b.a;

import m0.o.d0;
import m0.o.e0;
import m0.o.u;
import m0.s.n;

import q0.r.c.h;

public abstract class SignupChildFragment extends BaseFragment {

    /**
     * Set once in onCreate. Every later read checks it and fails with an exception if it is still
     * null.
     */
    public SignupPagerViewModel viewModel;

    /**
     * Returns the model set in onCreate, throwing instead of returning null.
     */
    public final SignupPagerViewModel getSignupPagerViewModel() {
        SignupPagerViewModel signupPagerViewModel = this.viewModel;
        if (signupPagerViewModel == null) {
            h.b("signupPagerViewModel");
            throw null;
        }
        return signupPagerViewModel;
    }

    /**
     * Maps a view id to the view found for it. It is null until the first lookup creates it, and
     * _$_clearFindViewByIdCache empties it without discarding the map.
     */
    public HashMap cachedViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is obtained through the parent fragment rather than this one, so a page that
        // has no parent fails here with an exception.
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            h.a();
            throw null;
        }

        d0 provided = (new e0(parentFragment)).a(SignupPagerViewModel.class);
        h.a(provided, "ViewModelProviders.of(pa…gerViewModel::class.java)");
        this.viewModel = (SignupPagerViewModel) provided;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            h.a("inflater");
            throw null;
        }
        SignupPagerViewModel signupPagerViewModel = this.viewModel;
        if (signupPagerViewModel != null) {
            // The messages stream is wired in onCreateView, before the view exists. It is passed
            // the view lifecycle owner and a callback that shows each message string through
            // MessageHelper using this fragment's context.
            signupPagerViewModel.messages.a(this.getViewLifecycleOwner(), new u() {
                @Override
                public final void onChanged(Object message) {
                    String text = (String) message;
                    MessageHelper.Companion companion = MessageHelper.Companion;
                    h.a(text, "message");
                    Context context = SignupChildFragment.this.getContext();
                    // A message that arrives while the fragment has no context ends in an
                    // exception instead of being dropped.
                    if (context == null) {
                        h.a();
                        throw null;
                    }

                    h.a(context, "context!!");
                    companion.showMessage(text, context);
                }
            });
            // The view itself comes from BaseFragment; this override only adds the message
            // callback.
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            h.b("signupPagerViewModel");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The same three streams given callbacks in onCreateView and onViewCreated are each called
        // again with only the view lifecycle owner. The cache is then emptied, so the next view's
        // lookups search its own layout rather than returning views from this one.
        SignupPagerViewModel signupPagerViewModel = this.viewModel;
        if (signupPagerViewModel != null) {
            signupPagerViewModel.messages.a(this.getViewLifecycleOwner());
            SignupPagerViewModel signupPagerViewModel2 = this.viewModel;
            if (signupPagerViewModel2 != null) {
                signupPagerViewModel2.navigation.a(this.getViewLifecycleOwner());
                SignupPagerViewModel signupPagerViewModel3 = this.viewModel;
                if (signupPagerViewModel3 != null) {
                    signupPagerViewModel3.broadcasts.a(this.getViewLifecycleOwner());
                    this._$_clearFindViewByIdCache();
                } else {
                    h.b("signupPagerViewModel");
                    throw null;
                }
            } else {
                h.b("signupPagerViewModel");
                throw null;
            }
        } else {
            h.b("signupPagerViewModel");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            h.a("view");
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);

        // Padding is applied before the stream callbacks are set. A subclass can override
        // applyWindowInsetsPadding to change which edges are padded.
        this.applyWindowInsetsPadding(view);
        SignupPagerViewModel signupPagerViewModel = this.viewModel;
        if (signupPagerViewModel != null) {
            // Each navigation value is cast to n and passed on through a.a for this fragment.
            signupPagerViewModel.navigation.a(this.getViewLifecycleOwner(), new u() {
                @Override
                public final void onChanged(Object value) {
                    n direction = (n) value;
                    a.a(SignupChildFragment.this).a(direction);
                }
            });
            signupPagerViewModel = this.viewModel;
            if (signupPagerViewModel != null) {
                signupPagerViewModel.broadcasts.a(this.getViewLifecycleOwner(), new u() {
                    @Override
                    public final void onChanged(Object keydata) {
                        Intent intent                   = (Intent)keydata;
                        Activity activity = SignupChildFragment.this.getActivity();
                        // A broadcast that arrives while no activity is attached is skipped
                        // silently, unlike messages, which fail when there is no context.
                        if (activity != null) {
                            activity.sendBroadcast(intent);
                        }

                    }
                });
            } else {
                h.b("signupPagerViewModel");
                throw null;
            }
        } else {
            h.b("signupPagerViewModel");
            throw null;
        }
    }

    /**
     * Called from onViewCreated with the root view. The default pads only the bottom edge, via
     * InsetsBottomPadding.
     */
    public void applyWindowInsetsPadding(View view) {
        if (view == null) {
            h.a("view");
            throw null;
        }
        ViewInsetsHelper.applyPadding(view, InsetsBottomPadding.INSTANCE);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View cachedView = (View)this.cachedViews.get(i);
        if (cachedView == null) {
            View view = this.getView();
            if (view == null) {
                return (View)null;
            }
            cachedView = view.findViewById(i);
            this.cachedViews.put(i, cachedView);
        }

        return cachedView;
    }

}
