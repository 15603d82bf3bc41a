/*
 * Builds the data binding object for a layout inflated from one of seven known layout resources.
 * getDataBinder maps the layout resource id through layoutIds to a case number and checks the root
 * view's tag string against the expected layout name, including a landscape variant for two
 * layouts. It then either constructs a binding straight from the view, or first collects the
 * layout's views into an array with BaseViewBinding.mapViews, binds any included sub-layouts and
 * wires the binding onto the root. collectDependencies adds the androidx base adapters mapper for
 * layouts this one does not know, and the remaining lookups return only 0 or null.
 */
package com.alsatra.wellsitenavigatorusa;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar;
import com.alsatra.wellsitenavigatorusa.common.widgets.MapToolbar;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ButtonBarBinding;
import app.databinding.ContentBinding;
import app.databinding.DetailPanelBinding;
import app.databinding.MapFragmentBindingImpl;
import app.databinding.MapLayoutBindingImpl;
import app.databinding.MapScreenBinding;
import app.databinding.RecordNavigationBinding;
import app.databinding.RelativeBinding;
import app.databinding.ScreenDetailBinding;
import app.databinding.SearchFormBindingImpl;
import app.databinding.SearchPanelBinding;
import app.databinding.SearchScreenBinding;
import app.databinding.SiteFormBindingImpl;
import app.databinding.TitleBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.BaseViewBinding;

/**
 * The result depends only on the static layoutIds table and the arguments passed in, so one
 * instance can serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These are the case numbers used by the switch in getDataBinder and start at 1, because 0 is
     * what SparseIntArray returns for a missing key and is treated as unknown. For example,
     * layoutIds.get(2131624040) gives 3, which selects the fragment_login case.
     */
    static final int LAYOUT_ADDROUTENOTESHOWIMAGEDIALOG = 1;
    static final int LAYOUT_FRAGMENTCUSTOMNAVIGATION = 2;
    static final int LAYOUT_FRAGMENTLOGIN = 3;
    static final int LAYOUT_FRAGMENTNAVIGATION = 4;
    static final int LAYOUT_FRAGMENTNEWOREDITTRUCK = 5;
    static final int LAYOUT_FRAGMENTRECORDNAVIGATION = 6;
    static final int LAYOUT_FRAGMENTSETTINGSHAZMATPROFILE = 7;
    // Maps layout resource ids to the cases handled in getDataBinder()
    public static final SparseIntArray layoutIds = new SparseIntArray(7);
    
    static {
        // The table is filled once when the class loads, and its capacity of 7 matches the seven
        // entries put here, so adding a layout means adding both a constant and a put.
        layoutIds.put(2131623971, LAYOUT_ADDROUTENOTESHOWIMAGEDIALOG);
        layoutIds.put(2131624033, LAYOUT_FRAGMENTCUSTOMNAVIGATION);
        layoutIds.put(2131624040, LAYOUT_FRAGMENTLOGIN);
        layoutIds.put(2131624042, LAYOUT_FRAGMENTNAVIGATION);
        layoutIds.put(2131624043, LAYOUT_FRAGMENTNEWOREDITTRUCK);
        layoutIds.put(2131624046, LAYOUT_FRAGMENTRECORDNAVIGATION);
        layoutIds.put(2131624064, LAYOUT_FRAGMENTSETTINGSHAZMATPROFILE);
    }
    
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below; the data binding framework can fall
        // back to it for layout ids this class answers with null.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }
    
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, so any layout not listed in layoutIds
        // yields null here rather than an exception, letting another mapper from collectDependencies() try it.
        layoutId = layoutIds.get(layoutId);
        // A value of 0 means the id is absent from layoutIds. Every value actually stored is 1 to
        // 7, so this test also guards the switch.
        if(layoutId <= 0) {
            return null;
        }
        // Every layout handled here is recognised by the string tag on its root view, so a root
        // with no tag cannot be matched and is rejected before any case runs.
        Object tag = view.getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case compares the tag by exact string equality with "layout/<name>_0", or
        // "layout-land/<name>_0" where a landscape version exists, and throws
        // IllegalArgumentException with the received tag on any other value.
        switch(layoutId) {
            case 1: {
                // Only the portrait tag is accepted, and the binding is built from the root view
                // alone without collecting child views.
                if(!"layout/add_route_note_show_image_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for add_route_note_show_image_dialog is invalid. Received: " + tag);
                }
                return new DetailPanelBinding(view);
            }
            case 2: {
                // The landscape tag is tested first and returns MapScreenBinding at once, so no
                // view array is built for that orientation; only the portrait tag goes on to the
                // full setup below.
                if("layout-land/fragment_custom_navigation_0".equals(tag)) {
                    return new MapScreenBinding(view);
                }
                if(!"layout/fragment_custom_navigation_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_custom_navigation is invalid. Received: " + tag);
                }
                // The code below reads indices 0 to 22 of the returned array, which matches the
                // count of 23 passed in; a smaller count would make those reads fail.
                Object[] boundViews = BaseViewBinding.mapViews(component, view, 23, SearchScreenBinding.sViewsWithIds);
                ImageView imageView11 = (ImageView)boundViews[11];
                ImageView imageView12 = (ImageView)boundViews[12];
                ImageView imageView13 = (ImageView)boundViews[13];
                // Slots 4 to 8 hold included layouts that may be absent, so each is null-checked
                // and bound by a static helper only when present; a missing include is skipped
                // silently.
                Object statusBarView = boundViews[4];
                if(statusBarView != null) {
                    RecordNavigationBinding.bindStatusBar(((View)statusBarView));
                }
                LinearLayout linearLayout = (LinearLayout)boundViews[2];
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout)boundViews[19];
                FrameLayout rootFrame = (FrameLayout)boundViews[0];
                RelativeLayout relativeLayout = (RelativeLayout)boundViews[1];
                FloatingActionButton fab18 = (FloatingActionButton)boundViews[18];
                FloatingActionButton fab15 = (FloatingActionButton)boundViews[15];
                MapToolbar toolbar = (MapToolbar)boundViews[9];
                AppCompatImageView appCompatImageView = (AppCompatImageView)boundViews[22];
                Object progressLayoutView = boundViews[7];
                if(progressLayoutView != null) {
                    RecordNavigationBinding.bindProgressLayout(((View)progressLayoutView));
                }
                FloatingActionButton fab10 = (FloatingActionButton)boundViews[10];
                Object imageRowView = boundViews[5];
                if(imageRowView != null) {
                    RecordNavigationBinding.bindImageRow(((View)imageRowView));
                }
                Object headerView = boundViews[6];
                if(headerView != null) {
                    RelativeBinding.bindHeader(((View)headerView));
                }
                Object footerView = boundViews[8];
                if(footerView != null) {
                    RelativeBinding.bindFooter(((View)footerView));
                }
                FrameLayout frameLayout20 = (FrameLayout)boundViews[20];
                FrameLayout innerFrame = (FrameLayout)boundViews[3];
                NestedScrollView scrollView = (NestedScrollView)boundViews[21];
                FloatingActionButton fab14 = (FloatingActionButton)boundViews[14];
                FloatingActionButton fab16 = (FloatingActionButton)boundViews[16];
                FloatingActionButton fab17 = (FloatingActionButton)boundViews[17];
                // The constructor receives the root view and the views at indices 2, 0, 1 and 3,
                // with null in the fourth view position.
                SearchScreenBinding binding = new SearchScreenBinding(view, linearLayout, rootFrame, relativeLayout, null, innerFrame);
                // dirtyFlags is set to -1 while the constructor result is wired up and the child
                // tags are cleared, then reset to 1 under the binding's own lock before invalidateAll() runs.
                binding.dirtyFlags = -1L;
                binding.layoutButton.setTag(null);
                binding.linearLayout.setTag(null);
                binding.relativeLayout.setTag(null);
                binding.includeStatusBar.setTag(null);
                // Every case that finishes its own setup (2, 5, 6 and 7) stores the binding on the
                // root under this same tag key, after the child tags have been cleared.
                view.setTag(2131427787, binding);
                synchronized(binding) {
                    binding.dirtyFlags = 1L;
                }
                // invalidateAll comes last, once the binding is attached to the root and its flags
                // are reset, so the rebind it requests runs against a fully wired binding.
                binding.invalidateAll();
                return binding;
            }
            case 3: {
                if(!"layout/fragment_login_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                }
                // As in case 1, only the portrait tag is valid and the binding class builds itself
                // from the root view.
                return new SiteFormBindingImpl(view);
            }
            case 4: {
                // Both orientations are accepted here, each with its own binding class: the
                // portrait tag yields MapFragmentBindingImpl and the landscape tag yields
                // MapLayoutBindingImpl; any other tag throws.
                if("layout/fragment_navigation_0".equals(tag)) {
                    return new MapFragmentBindingImpl(view);
                }
                if(!"layout-land/fragment_navigation_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_navigation is invalid. Received: " + tag);
                }

                return new MapLayoutBindingImpl(view);
            }
            case 5: {
                if(!"layout/fragment_new_or_edit_truck_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_new_or_edit_truck is invalid. Received: " + tag);
                }
                // Indices 0 to 24 are read below, matching the count of 25; index 0 is the
                // ScrollView root, whose tag is cleared later.
                Object[] boundViews = BaseViewBinding.mapViews(component, view, 25, SearchFormBindingImpl.VIEW_IDS);
                TextView textView9 = (TextView)boundViews[9];
                TextView textView13 = (TextView)boundViews[13];
                TextView textView17 = (TextView)boundViews[17];
                WellsiteEditText editText19 = (WellsiteEditText)boundViews[19];
                Button button22 = (Button)boundViews[22];
                WellsiteEditText editText8 = (WellsiteEditText)boundViews[8];
                WellsiteEditText editText12 = (WellsiteEditText)boundViews[12];
                WellsiteEditText editText16 = (WellsiteEditText)boundViews[16];
                WellsiteEditText editText21 = (WellsiteEditText)boundViews[21];
                WellsiteEditText editText20 = (WellsiteEditText)boundViews[20];
                WellsiteEditText editText23 = (WellsiteEditText)boundViews[23];
                TextView textView2 = (TextView)boundViews[2];
                LinearLayout linearLayout = (LinearLayout)boundViews[3];
                WellsiteEditText editText5 = (WellsiteEditText)boundViews[5];
                Button button7 = (Button)boundViews[7];
                DefaultToolbar toolbar = (DefaultToolbar)boundViews[1];
                Button button6 = (Button)boundViews[6];
                SwitchCompat switchCompat = (SwitchCompat)boundViews[4];
                Button button18 = (Button)boundViews[18];
                WellsiteEditText editText10 = (WellsiteEditText)boundViews[10];
                WellsiteEditText editText14 = (WellsiteEditText)boundViews[14];
                Button button24 = (Button)boundViews[24];
                TextView textView11 = (TextView)boundViews[11];
                TextView textView15 = (TextView)boundViews[15];
                // The arguments follow the constructor's parameter order, not the array index
                // order (index 9 comes first and index 5 sits in the middle). Swapping two
                // arguments of the same view type would still compile but would bind the wrong
                // views.
                SearchFormBindingImpl binding = new SearchFormBindingImpl(view, textView9, textView13, textView17, editText19, button22, editText8, editText12, editText16, editText21, editText20, editText23, editText5, button7, button6, switchCompat, button18, editText10, editText14, button24, textView11, textView15);
                binding.mDirtyFlags = -1L;
                ((ScrollView)boundViews[0]).setTag(null);
                // The root is tagged with the binding after its layout tag has been cleared and
                // before the flags are reset and the rebind runs; the same order is kept in cases 6
                // and 7.
                view.setTag(2131427787, binding);
                synchronized(binding) {
                    binding.mDirtyFlags = 1L;
                }

                binding.invalidateAll();

                return binding;
            }
            case 6: {
                if(!"layout/fragment_record_navigation_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_record_navigation is invalid. Received: " + tag);
                }

                // Indices 0 to 27 are read below, matching the count of 28, and the array is
                // indexed with ScreenDetailBinding.viewIdIndex.
                Object[] boundViews = BaseViewBinding.mapViews(component, view, 28, ScreenDetailBinding.viewIdIndex);
                FloatingActionButton fab18 = (FloatingActionButton)boundViews[18];
                AppCompatButton button22 = (AppCompatButton)boundViews[22];
                // Slots 3 to 8 are optional included layouts, each null-checked and then handed to
                // the static helper for its kind (image row, full layout, summary, list, switch
                // row, action row).
                Object fullLayoutView = boundViews[4];
                if(fullLayoutView != null) {
                    RecordNavigationBinding.bindFullLayout(((View)fullLayoutView));
                }
                ImageView imageView10 = (ImageView)boundViews[10];
                ImageView imageView11 = (ImageView)boundViews[11];
                ImageView imageView12 = (ImageView)boundViews[12];
                FloatingActionButton fab19 = (FloatingActionButton)boundViews[19];
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout)boundViews[26];
                AppCompatButton button21 = (AppCompatButton)boundViews[21];
                FloatingActionButton fab17 = (FloatingActionButton)boundViews[17];
                FloatingActionButton fab14 = (FloatingActionButton)boundViews[14];
                Object actionRowView = boundViews[8];
                if(actionRowView != null) {
                    RecordNavigationBinding.bindActionRow(((View)actionRowView));
                }

                MapToolbar toolbar = (MapToolbar)boundViews[9];
                AppCompatImageButton imageButton23 = (AppCompatImageButton)boundViews[23];
                Object imageRowView = boundViews[3];
                if(imageRowView != null) {
                    RecordNavigationBinding.bindImageRow(((View)imageRowView));
                }

                AppCompatImageView appCompatImageView = (AppCompatImageView)boundViews[27];
                FrameLayout frameLayout = (FrameLayout)boundViews[2];
                Object listView = boundViews[6];
                if(listView != null) {
                    ButtonBarBinding.bindList(((View)listView));
                }

                Object summaryView = boundViews[5];
                if(summaryView != null) {
                    RelativeBinding.bindSummary(((View)summaryView));
                }

                Object switchRowView = boundViews[7];
                if(switchRowView != null) {
                    RecordNavigationBinding.bindSwitchRow(((View)switchRowView));
                }

                AppCompatImageButton imageButton24 = (AppCompatImageButton)boundViews[24];
                AppCompatButton button20 = (AppCompatButton)boundViews[20];
                AppCompatImageButton imageButton25 = (AppCompatImageButton)boundViews[25];
                FloatingActionButton fab13 = (FloatingActionButton)boundViews[13];
                FloatingActionButton fab15 = (FloatingActionButton)boundViews[15];
                FloatingActionButton fab16 = (FloatingActionButton)boundViews[16];
                // Only the root and the FrameLayout at index 2 go to the constructor. The tags of
                // indices 0 and 1 and of the container field are cleared just below.
                ScreenDetailBinding binding = new ScreenDetailBinding(view, frameLayout);
                binding.dirtyFlags = -1L;
                ((FrameLayout)boundViews[0]).setTag(null);
                ((RelativeLayout)boundViews[1]).setTag(null);
                binding.container.setTag(null);
                view.setTag(2131427787, binding);
                synchronized(binding) {
                    binding.dirtyFlags = 1L;
                }

                binding.invalidateAll();

                return binding;
            }
            case 7: {
                if(!"layout/fragment_settings_hazmat_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_settings_hazmat_profile is invalid. Received: " + tag);
                }
                // Indices 0 to 12 are read below, matching the count of 13. Slots 1 and 2 hold
                // included layouts that get their own bindings rather than a static helper.
                Object[] boundViews = BaseViewBinding.mapViews(component, view, 13, ContentBinding.viewIdIndex);
                TextView textView7 = (TextView)boundViews[7];
                TextView textView8 = (TextView)boundViews[8];
                RecyclerView recyclerView = (RecyclerView)boundViews[9];
                ImageView imageView6 = (ImageView)boundViews[6];
                WellsiteEditText editText = (WellsiteEditText)boundViews[5];
                // Binds the included search panel; every child view is required
                SearchPanelBinding searchPanel = null;
                Object searchPanelView = boundViews[1];
                if(searchPanelView != null) {
                    View panelRoot = (View)searchPanelView;
                    ConstraintLayout panelLayout = (ConstraintLayout)panelRoot;
                    // missingId is set to each id just before that id is looked up, so when a
                    // lookup returns null it still holds the id that failed. For example, if the
                    // icon is found but the view with id 2131428020 is not, missingId stays
                    // 2131428020 and the exception below reports that resource's name.
                    int missingId = 2131428018;
                    ImageView panelIcon = (ImageView)ViewBindings.findChildViewById(panelRoot, 2131428018);
                    if(panelIcon != null) {
                        missingId = 2131428020;
                        // The LinearLayout here, and the TextView and ImageView looked up further
                        // down, only need to exist; they are checked for null but are not passed
                        // to SearchPanelBinding.
                        if((LinearLayout)ViewBindings.findChildViewById(panelRoot, 2131428020) != null) {
                            missingId = 2131428021;
                            ImageButton firstButton = (ImageButton)ViewBindings.findChildViewById(panelRoot, 2131428021);
                            if(firstButton != null) {
                                missingId = 2131428022;
                                ImageButton secondButton = (ImageButton)ViewBindings.findChildViewById(panelRoot, 2131428022);
                                if(secondButton != null) {
                                    missingId = 2131428023;
                                    if((TextView)ViewBindings.findChildViewById(panelRoot, 2131428023) != null) {
                                        missingId = 2131428024;
                                        ImageButton thirdButton = (ImageButton)ViewBindings.findChildViewById(panelRoot, 2131428024);
                                        if(thirdButton != null) {
                                            missingId = 2131428025;
                                            if((ImageView)ViewBindings.findChildViewById(panelRoot, 2131428025) != null) {
                                                missingId = 2131428026;
                                                TextView panelTitle = (TextView)ViewBindings.findChildViewById(panelRoot, 2131428026);
                                                if(panelTitle != null) {
                                                    // Reached only when all eight lookups have returned
                                                    // a view, so any single missing child leaves
                                                    // searchPanel null.
                                                    searchPanel = new SearchPanelBinding(panelLayout, panelIcon, firstButton, secondButton, thirdButton, panelTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The exception is thrown only when the include is present but incomplete. If
                    // slot 1 was null, searchPanel simply stays null and is passed to the
                    // ContentBinding constructor as null.
                    if(searchPanel == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(panelRoot.getResources().getResourceName(missingId)));
                    }
                }

                // Binds the included title layout; every child view is required
                TitleBinding titleBinding = null;
                Object titleView = boundViews[2];
                if(titleView != null) {
                    View titleRoot = (View)titleView;
                    // The title include is checked against four of the same ids as the search
                    // panel, in the same order, and uses the same missingId scheme for its error
                    // message.
                    int missingId = 2131428020;
                    if((LinearLayout)ViewBindings.findChildViewById(titleRoot, 2131428020) != null) {
                        missingId = 2131428023;
                        if((TextView)ViewBindings.findChildViewById(titleRoot, 2131428023) != null) {
                            missingId = 2131428025;
                            if((ImageView)ViewBindings.findChildViewById(titleRoot, 2131428025) != null) {
                                missingId = 2131428026;
                                TextView titleText = (TextView)ViewBindings.findChildViewById(titleRoot, 2131428026);
                                if(titleText != null) {
                                    ConstraintLayout titleLayout = (ConstraintLayout)titleRoot;
                                    titleBinding = new TitleBinding(titleLayout, titleText, 1);
                                }
                            }
                        }
                    }
                    if(titleBinding == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(titleRoot.getResources().getResourceName(missingId)));
                    }
                }

                LinearLayout linearLayout = (LinearLayout)boundViews[11];
                TextView textView12 = (TextView)boundViews[12];
                Button button = (Button)boundViews[10];
                ImageView imageView3 = (ImageView)boundViews[3];
                TextView textView4 = (TextView)boundViews[4];
                // searchPanel and titleBinding may be null here when slots 1 or 2 were empty; the
                // remaining views come from their array slots as cast above.
                ContentBinding binding = new ContentBinding(view, textView7, recyclerView, editText, searchPanel, titleBinding, linearLayout, textView12, button, imageView3);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout)boundViews[0]).setTag(null);
                view.setTag(2131427787, binding);
                synchronized(binding) {
                    binding.dirtyFlags = 1L;
                }
                binding.invalidateAll();

                return binding;
            }
        }

        // Reached only if layoutIds maps to a number with no case; each value it currently holds,
        // 1 to 7, has one.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For a known layout id, only the first view's tag is checked, and an empty array skips
        // the check entirely. Whatever the input, the method then returns null without building a
        // binding.
        if(views.length != 0 && layoutIds.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    // Bindings are only looked up by layout id here; no layout tag or variable name is mapped.
    @Override
    public final int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Returns null for every id, so this mapper supplies no variable names for any id.
        return null;
    }
}
