/*
 * Search-by-address screen. Text typed into the input goes to
 * SearchByAddressViewModel.updateQuery, and a SearchResultsAdapter shows the rows, whose callback
 * selects a result or loads its details first. onCreate obtains the screen's model and an
 * activity-wide ActivityViewModel and builds the adapter. onCreateView gives six streams an
 * observer built around this fragment, and onDestroyView passes each of them the view lifecycle
 * owner again. onViewCreated sets up the list, the state button, the clear-all link and the input.
 * setRecentsMode switches the header between recent searches and results, and getViewModel gives
 * helper classes checked access to the model.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.address;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.MarkerType;
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment;
import com.alsatra.wellsitenavigatorusa.presentation.common.SimpleTextWatcher;
import com.alsatra.wellsitenavigatorusa.presentation.search.common.SearchResultsAdapter;
import com.alsatra.wellsitenavigatorusa.presentation.search.common.SearchResultsCallbackEnum;

import shared.app.core.ViewIds;
import shared.app.core.ViewInsetsHelper;
import shared.app.core.common.activity.ActivityViewModel;
import shared.app.core.common.util.RequestLauncher;
import shared.app.core.presentation.search.moreoptions.address.ClearAllObserver;
import shared.app.core.presentation.search.moreoptions.address.LoadResultDetailsBlock;
import shared.app.core.presentation.search.moreoptions.address.NavigationObserver;
import shared.app.core.presentation.search.moreoptions.address.RecentsModeObserver;
import shared.app.core.presentation.search.moreoptions.address.ResultDetailsFailedCallback;
import shared.app.core.presentation.search.moreoptions.address.ResultDetailsLoadedCallback;
import shared.app.core.presentation.search.moreoptions.address.ResultsObserver;
import shared.app.core.presentation.search.moreoptions.address.SearchByAddressViewModel;

import java.util.HashMap;

import l0.a.b.b.a;

import m0.l.d.c;
import m0.o.d0;
import m0.o.e0;

import q0.m;
import q0.r.c.h;

import unnamed.SearchByAddressEventObserver;

public final class SearchByAddressFragment extends BaseFragment {
    /**
     * Obtained with this fragment in onCreate, whereas activityViewModel is obtained with the
     * activity. Helper classes read it through getViewModel.
     */
    public SearchByAddressViewModel viewModel;
    public ActivityViewModel activityViewModel;
    /**
     * Built once in onCreate, so it outlives each view. onViewCreated attaches it to the new list
     * and onDestroyView detaches it.
     */
    public SearchResultsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d0 created = (new e0(this)).a(SearchByAddressViewModel.class);
        h.a(created, "ViewModelProviders.of(th…essViewModel::class.java)");
        this.viewModel = (SearchByAddressViewModel) created;
        // A fragment that is not attached to an activity fails here with an exception.
        c activity = this.getActivity();
        if (activity == null) {
            h.a();
            throw null;
        }

        d0 activityCreated = (new e0(activity)).a(ActivityViewModel.class);
        h.a(activityCreated, "ViewModelProviders.of(ac…ityViewModel::class.java)");
        this.activityViewModel = (ActivityViewModel) activityCreated;
        // Receives a chosen row from the adapter. a casts its six arguments and forwards them to
        // invoke, which selects the result directly when both coordinates are known and otherwise
        // loads its details first.
        final class  SearchResultsCallback extends q0.r.c.i implements q0.r.b.e {
            @Override
            public final Object a(Object rawId, Object rawLatitude, Object rawLongitude, Object rawName, Object rawAddress, Object rawType) {
                this.invoke((String) rawId,
                        (Double) rawLatitude,
                        (Double) rawLongitude,
                        (String) rawName,
                        (String) rawAddress,
                        (SearchResultsCallbackEnum) rawType);

                return m.a;
            }

            /**
             * id, name and type must be non-null; address may be null and is passed on unchanged.
             */
            public final void invoke(String id, Double latitude, Double longitude, String name, String address, SearchResultsCallbackEnum type) {
                if (id == null) {
                    h.a("id");
                    throw null;
                } else if (name == null) {
                    h.a("name");
                    throw null;
                } else if (type == null) {
                    h.a("<anonymous parameter 5>");
                    throw null;
                } else {
                    // Both coordinates are needed for a direct selection. A row with a latitude
                    // but no longitude takes the details path, just like a row with neither.
                    if (latitude != null && longitude != null) {
                        SearchByAddressFragment.getViewModel(SearchByAddressFragment.this).selectResult(id,
                                latitude.doubleValue(),
                                longitude.doubleValue(),
                                name,
                                address);
                    } else {
                        // Without coordinates the result's details are loaded first
                        SearchByAddressViewModel viewModel = SearchByAddressFragment.getViewModel(SearchByAddressFragment.this);
                        if (viewModel == null) {
                            throw null;
                        }
                        // The loading block receives only id. The success callback also receives
                        // the row's name and address, so those values are still available after
                        // the details come back.
                        RequestLauncher.launch(a.a(viewModel),
                                new LoadResultDetailsBlock(viewModel, id, null),
                                new ResultDetailsLoadedCallback(viewModel, id, name, address),
                                new ResultDetailsFailedCallback(viewModel));
                    }

                }
            }

            SearchResultsCallback() {
                super(6);
            }
        }

        // Built here rather than in onViewCreated, so the same adapter and row callback serve
        // every view this fragment creates.
        this.adapter = new SearchResultsAdapter(new SearchResultsCallback(), MarkerType.ADDRESS, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            h.a("inflater");
            throw null;
        }

        SearchByAddressViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            h.b("viewModel");
            throw null;
        }
        // Each stream is passed the view lifecycle owner together with a fresh observer built
        // around this fragment. The owner changes with each view, so this runs on every
        // onCreateView.
        viewModel.navigation.a(this.getViewLifecycleOwner(), new NavigationObserver(this));
        viewModel = this.viewModel;
        if (viewModel == null) {
            h.b("viewModel");
            throw null;
        }
        viewModel.results.a(this.getViewLifecycleOwner(), new ResultsObserver(this));
        viewModel = this.viewModel;
        if (viewModel == null) {
            h.b("viewModel");
            throw null;
        }
        viewModel.recentsMode.a(this.getViewLifecycleOwner(), new RecentsModeObserver(this));
        viewModel = this.viewModel;
        if (viewModel == null) {
            h.b("viewModel");
            throw null;
        }
        // SearchByAddressEventObserver serves two streams and tells them apart by its first
        // argument: 0 for the selected state here, and 1 for the activity's reset event below.
        viewModel.selectedState.a(this.getViewLifecycleOwner(), new SearchByAddressEventObserver(0, this));
        viewModel = this.viewModel;
        if (viewModel == null) {
            h.b("viewModel");
            throw null;
        }
        viewModel.clearAll.a(this.getViewLifecycleOwner(), new ClearAllObserver(this));
        ActivityViewModel activityViewModel = this.activityViewModel;
        if (activityViewModel == null) {
            h.b("activityViewModel");
            throw null;
        }
        // The reset event belongs to the activity-wide model, yet it is still paired with this
        // view's lifecycle owner, both here and again in onDestroyView.
        activityViewModel.resetEvent.a(this.getViewLifecycleOwner(), new SearchByAddressEventObserver(1, this));
        // The layout is inflated only after the observers are set. Its views are found later
        // through the id cache, once getView returns this layout.
        return inflater.inflate(R.layout.fragment_search_by_address, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ActivityViewModel activityViewModel = this.activityViewModel;
        if (activityViewModel == null) {
            h.b("activityViewModel");
            throw null;
        }
        // Each stream given an observer in onCreateView is called again with only the view
        // lifecycle owner, starting with the activity's reset event.
        activityViewModel.resetEvent.a(this.getViewLifecycleOwner());
        SearchByAddressViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            h.b("viewModel");
            throw null;
        }
        viewModel.navigation.a(this.getViewLifecycleOwner());
        viewModel = this.viewModel;
        if (viewModel == null) {
            h.b("viewModel");
            throw null;
        }
        viewModel.results.a(this.getViewLifecycleOwner());
        viewModel = this.viewModel;
        if (viewModel == null) {
            h.b("viewModel");
            throw null;
        }
        viewModel.recentsMode.a(this.getViewLifecycleOwner());
        viewModel = this.viewModel;
        if (viewModel == null) {
            h.b("viewModel");
            throw null;
        }
        viewModel.selectedState.a(this.getViewLifecycleOwner());
        viewModel = this.viewModel;
        if (viewModel == null) {
            h.b("viewModel");
            throw null;
        }
        viewModel.clearAll.a(this.getViewLifecycleOwner());
        ((RecyclerView) this._$_findCachedViewById(ViewIds.search_by_address_results_list)).setAdapter(null);
        // The adapter is detached first because it outlives the view and would otherwise stay
        // attached to the destroyed list. The cache is emptied afterwards, so the next view's
        // lookups search its new layout.
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            h.a("view");
            throw null;
        }

        super.onViewCreated(view, savedInstanceState);
        // Here the top edge is padded by the top inset, whereas the signup pages pad the bottom.
        ViewInsetsHelper.applyPadding(view, InsetsTopPadding.INSTANCE);
        Button stateButton = (Button) this._$_findCachedViewById(ViewIds.search_by_address_state_button);
        h.a(stateButton, "search_by_address_state_button");
        // Every new view starts with the all-states label on the button.
        stateButton.setText(this.getString(R.string.all_states));
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(ViewIds.search_by_address_results_list);
        h.a(recyclerView, "search_by_address_results_list");
        SearchResultsAdapter adapter = this.adapter;
        if (adapter == null) {
            h.b("adapter");
            throw null;
        }

        recyclerView.setAdapter(adapter);
        m0.u.d.i divider        = new m0.u.d.i(this.getContext(), 1);
        Context context     = this.getContext();
        // Building the divider needs a context and the line_divider drawable; a missing one ends
        // in an exception.
        if (context == null) {
            h.a();
            throw null;
        }

        Drawable dividerDrawable = m0.i.f.a.c(context, R.drawable.line_divider);
        if (dividerDrawable == null) {
            h.a();
            throw null;
        }

        divider.a(dividerDrawable);
        ((RecyclerView) this._$_findCachedViewById(ViewIds.search_by_address_results_list)).addItemDecoration(divider);
        // The underline spans the whole clear-all label, from 0 to its length; for a
        // nine-character label that is 0 to 9.
        SpannableString clearAllText = new SpannableString(this.getString(R.string.clear_all));
        clearAllText.setSpan(new UnderlineSpan(), 0, clearAllText.length(), 0);
        TextView clearAllTextView = (TextView) this._$_findCachedViewById(ViewIds.search_by_address_clear_all_recents_text);
        h.a(clearAllTextView, "search_by_address_clear_all_recents_text");
        clearAllTextView.setText(clearAllText);
        ((TextView) this._$_findCachedViewById(ViewIds.search_by_address_clear_all_recents_text)).setOnClickListener(new SearchByAddressClickListener(0, this));
        ((Button) this._$_findCachedViewById(ViewIds.search_by_address_state_button)).setOnClickListener(new SearchByAddressClickListener(1, this));
        ((EditText) this._$_findCachedViewById(ViewIds.search_by_address_search_input)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends the full current text to updateQuery. String.valueOf turns a
                // null Editable into the text "null" instead of failing.
                String query = String.valueOf(s);
                SearchByAddressFragment.getViewModel(SearchByAddressFragment.this).updateQuery(query);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                // The other two callbacks defer to SimpleTextWatcher's defaults, so only
                // afterTextChanged acts.
                SimpleTextWatcher.DefaultImpls.beforeTextChanged(this, sequence, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                SimpleTextWatcher.DefaultImpls.onTextChanged(this, sequence, start, before, count);
            }
        });
    }

    /**
     * In recents mode the header shows the clock icon and the recent label, and makes the
     * clear-all link visible (0 is View.VISIBLE). Otherwise it shows the search icon and the
     * results label and hides the link (8 is View.GONE). It must be called while the view exists:
     * with no view the lookups return null and the first call on them fails.
     */
    public static final void setRecentsMode(SearchByAddressFragment fragment, boolean recent) {
        TextView clearAllTextView;
        int visibiliy;
        if (recent) {
            ((ImageView) fragment._$_findCachedViewById(ViewIds.search_by_address_recent_icon)).setImageResource(R.drawable.ic_clock);
             TextView searchByAddressRecentText = (TextView) fragment._$_findCachedViewById(ViewIds.search_by_address_recent_text);
            h.a(searchByAddressRecentText, "search_by_address_recent_text");
            searchByAddressRecentText.setText(fragment.getString(R.string.recent));
            clearAllTextView = (TextView) fragment._$_findCachedViewById(ViewIds.search_by_address_clear_all_recents_text);
            h.a(clearAllTextView, "search_by_address_clear_all_recents_text");
            visibiliy = 0;
        } else {
            ((ImageView) fragment._$_findCachedViewById(ViewIds.search_by_address_recent_icon)).setImageResource(R.drawable.ic_search_dark);
            TextView recentText = (TextView) fragment._$_findCachedViewById(ViewIds.search_by_address_recent_text);
            h.a(recentText, "search_by_address_recent_text");
            recentText.setText(fragment.getString(R.string.search_results));
            clearAllTextView = (TextView) fragment._$_findCachedViewById(ViewIds.search_by_address_clear_all_recents_text);
            h.a(clearAllTextView, "search_by_address_clear_all_recents_text");
            visibiliy = 8;
        }

        clearAllTextView.setVisibility(visibiliy);
    }

    /**
     * Gives listeners and callbacks built around this fragment access to its model. It fails with
     * an exception if onCreate has not yet set the model.
     */
    public static final SearchByAddressViewModel getViewModel(SearchByAddressFragment fragment) {
        SearchByAddressViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            h.b("viewModel");
            throw null;
        }

        return viewModel;
    }

    /**
     * Maps a view id to the view found for it. It is null until the first lookup creates it, and
     * it is emptied, not discarded, when the view is destroyed.
     */
    public HashMap cachedViews;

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
