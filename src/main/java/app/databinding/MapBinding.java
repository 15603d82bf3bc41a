/*
 * Binds the map screen: inflate inflates map without attaching, bind casts the root to
 * CoordinatorLayout, and the constructor fills every field through require, which throws
 * NullPointerException naming the first id it cannot find. The marker card, expanded sheet,
 * favorite star and search panel are each looked up inside their own subtree, by the nested
 * holders or by the WellsiteSearchBinding constructor call, so ids repeated across those subtrees
 * stay apart. Some fields and getters are aliases for one view, such as latitudeText for
 * bannerTextLat and the two resume getters. The binding only holds references and sets no
 * listeners.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.MapToolbar;

/**
 * View binding for the map screen (layout map): the toolbar, the favorites and route buttons, the
 * marker card and its bottom sheet, and the add-entrance banner, as MapFragment reads them.
 */
public final class MapBinding implements ViewBinding {
    /**
     * The layout root, cast in bind; bind throws ClassCastException if map's root is not a
     * CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * A view of another class under map_toolbar throws ClassCastException in the constructor at
     * this assignment.
     */
    @NonNull
    public final MapToolbar mapToolbar;

    @NonNull
    public final ImageView favoritesButton;

    /**
     * Typed as View, so any view class with this id is accepted.
     */
    @NonNull
    public final View backRouteButton;

    /**
     * Also returned by getResumeSessionButton and getResumeSessionView.
     */
    @NonNull
    public final View resumeNavigationButton;

    @NonNull
    public final View vPopupBg;

    @NonNull
    public final View markerActions;

    /** The view that carries the BottomSheetBehavior of the marker card. */
    @NonNull
    public final View bottomSheet;

    /**
     * Holder for the card_content subtree; its views are looked up inside that subtree only.
     */
    @NonNull
    public final CardContent cardContent;

    /**
     * Holder for the sheet_content subtree, resolved within that subtree.
     */
    @NonNull
    public final SheetContent sheetContent;

    @NonNull
    public final BottomSheetContent bottomSheetContent;

    /**
     * Built by the constructor from the wellsite_search subtree, whose ten children are looked up
     * inside it.
     */
    @NonNull
    public final WellsiteSearchBinding wellsiteSearch;

    // The add-entrance banner: the picked position and its buttons.
    @NonNull
    public final MapToolbar bannerBackArrow;

    /**
     * Also stored as latitudeText.
     */
    @NonNull
    public final TextView bannerTextLat;

    @NonNull
    public final TextView bannerTextLon;

    /**
     * The same TextView as bannerTextLat, not the card's or the sheet's latitude_text.
     */
    @NonNull
    public final TextView latitudeText;

    /**
     * The same TextView as bannerTextLon.
     */
    @NonNull
    public final TextView longitudeText;

    @NonNull
    public final View addEntranceView;

    @NonNull
    public final View wellCardMarkerEntranceButtonsLinear;

    @NonNull
    public final View wellCardEntranceButtonContainer;

    // The map settings rows that the banner hides while an entrance is being placed.
    @NonNull
    public final View mapSettingsCoordinateLinearLayout;

    @NonNull
    public final View mapSettingsHotspotLinearLayout;

    @NonNull
    public final View mapSettingsTilesLinearLayout;

    @NonNull
    public final View mapSettingsWellListLinearLayout;

    @NonNull
    public final View mapSettingsFavoritesListLinearLayout;

    // The map's buttons that MapFragment.onActivityCreated gives their click listeners.
    @NonNull
    public final View locationButton;

    @NonNull
    public final View layersButton;

    @NonNull
    public final View routesButton;

    @NonNull
    public final View nearbyButton;

    @NonNull
    public final View mapSettingsButton;

    // The layer of map buttons that moves up with the marker sheet (MapBottomSheetCallback).
    @NonNull
    public final View slidingLayer;

    // The view that the add-stop map hides (MapAddStopTabFragment).
    @NonNull
    public final View addStopHiddenView;

    /**
     * Runs every lookup eagerly in field order, so construction either yields a fully populated
     * binding or throws at the first missing id. A view of the wrong class throws
     * ClassCastException at its assignment. The nested holders are built before the banner fields,
     * so a missing card view is reported ahead of a missing banner view.
     */
    private MapBinding(@NonNull CoordinatorLayout root) {
        this.rootLayout = root;
        this.mapToolbar = require(root, R.id.map_toolbar);
        this.favoritesButton = require(root, R.id.favorites_button);
        this.backRouteButton = require(root, R.id.back_route_button);
        this.resumeNavigationButton = require(root, R.id.resume_navigation_button);
        this.vPopupBg = require(root, R.id.v_popup_bg);
        this.markerActions = require(root, R.id.marker_actions);
        this.bottomSheet = require(root, R.id.bottom_sheet);
        this.cardContent = new CardContent(require(root, R.id.card_content));
        this.sheetContent = new SheetContent(require(root, R.id.sheet_content));
        this.bottomSheetContent = new BottomSheetContent(require(root, R.id.bottom_sheet_content));
        // The search panel's children are found by searching from search instead of root, because
        // ids such as scroll_container, title_text and recycler_view also occur in card_content.
        // findViewById returns the first match, so a root-wide lookup could return a view from
        // another subtree.
        View search = require(root, R.id.wellsite_search);
        // The cast throws ClassCastException if wellsite_search is not a ConstraintLayout.
        this.wellsiteSearch = new WellsiteSearchBinding(
                (androidx.constraintlayout.widget.ConstraintLayout) search,
                require(search, R.id.scroll_container),
                require(search, R.id.title_text),
                require(search, R.id.icon_view),
                require(search, R.id.subtitle_text),
                require(search, R.id.container),
                require(search, R.id.status_text),
                require(search, R.id.recycler_view),
                require(search, R.id.action_view),
                require(search, R.id.footer_text),
                require(search, R.id.action_button));
        this.bannerBackArrow = require(root, R.id.banner_back_arrow);
        this.bannerTextLat = require(root, R.id.banner_text_lat);
        this.bannerTextLon = require(root, R.id.banner_text_lon);
        // The banner's position texts, under the names the camera listener sets them by.
        this.latitudeText = bannerTextLat;
        this.longitudeText = bannerTextLon;
        this.addEntranceView = require(root, R.id.add_entrance_view);
        this.wellCardMarkerEntranceButtonsLinear =
                require(root, R.id.well_card_marker_entrance_buttons_linear);
        this.wellCardEntranceButtonContainer =
                require(root, R.id.well_card_entrance_button_container);
        this.mapSettingsCoordinateLinearLayout =
                require(root, R.id.map_settings_coordinate_linear_layout);
        this.mapSettingsHotspotLinearLayout = require(root, R.id.map_settings_hotspot_linear_layout);
        this.mapSettingsTilesLinearLayout = require(root, R.id.map_settings_tiles_linear_layout);
        this.mapSettingsWellListLinearLayout =
                require(root, R.id.map_settings_well_list_linear_layout);
        this.mapSettingsFavoritesListLinearLayout =
                require(root, R.id.map_settings_favorites_list_linear_layout);
        this.locationButton = require(root, R.id.location_button);
        this.layersButton = require(root, R.id.layers_button);
        this.routesButton = require(root, R.id.routes_button);
        this.nearbyButton = require(root, R.id.nearby_button);
        this.mapSettingsButton = require(root, R.id.map_settings_button);
        this.slidingLayer = require(root, R.id.sliding_layer);
        this.addStopHiddenView = require(root, R.id.add_stop_hidden_view);
    }

    // The names the bottom sheet callback and the resume button setup use for the same views.
    @NonNull
    public CardContent getCollapsedSheet() {
        // Returns the cardContent holder itself, the same object the field holds.
        return cardContent;
    }

    @NonNull
    public SheetContent getExpandedSheet() {
        return sheetContent;
    }

    @NonNull
    public View getResumeSessionButton() {
        return resumeNavigationButton;
    }

    @NonNull
    public View getResumeSessionView() {
        // Returns the same button as getResumeSessionButton.
        return resumeNavigationButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps bind working on the map root rather than the
        // parent. Unlike the other bindings here, attachToParent with a null parent does not
        // throw; the root is returned unattached.
        View root = inflater.inflate(R.layout.map, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapBinding bind(@NonNull View root) {
        // All lookups happen in the constructor, so bind has no labeled block. It fails with
        // ClassCastException if root is not a CoordinatorLayout, or with NullPointerException from
        // require.
        return new MapBinding((CoordinatorLayout) root);
    }

    /**
     * Finds a view of the layout, throwing NullPointerException with the id's name when it is
     * missing, as generated bindings do.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    static <T extends View> T require(@NonNull View root, int id) {
        // findViewById checks root itself and then its descendants, so the search is scoped to
        // whatever view is passed in.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The cast is unchecked because of erasure: a view of the wrong class passes here and
        // fails with ClassCastException where the result is assigned to a typed field or
        // parameter.
        return (T) view;
    }

    /** The collapsed marker card: title, coordinates, icon and its list of entrances. */
    public static final class CardContent {
        /**
         * The card_content view itself, as passed by the MapBinding constructor.
         */
        @NonNull public final View root;
        @NonNull public final View scrollContainer;
        @NonNull public final View container;
        @NonNull public final View dragHandle;
        @NonNull public final View actionView;
        @NonNull public final TextView titleText;
        @NonNull public final TextView footerText;
        @NonNull public final TextView statusText;
        @NonNull public final TextView latitudeText;
        @NonNull public final TextView longitudeText;
        @NonNull public final ImageView iconView;
        @NonNull public final ImageView pinnedIcon;
        @NonNull public final RecyclerView recyclerView;

        /**
         * Looks up every card view inside the card root, so shared ids resolve to the card's own
         * views: latitude_text also occurs in sheet_content and title_text in wellsite_search. The
         * first missing view throws.
         */
        CardContent(@NonNull View root) {
            this.root = root;
            this.scrollContainer = require(root, R.id.scroll_container);
            this.container = require(root, R.id.container);
            this.dragHandle = require(root, R.id.drag_handle);
            this.actionView = require(root, R.id.action_view);
            this.titleText = require(root, R.id.title_text);
            this.footerText = require(root, R.id.footer_text);
            this.statusText = require(root, R.id.status_text);
            this.latitudeText = require(root, R.id.latitude_text);
            this.longitudeText = require(root, R.id.longitude_text);
            this.iconView = require(root, R.id.icon_view);
            this.pinnedIcon = require(root, R.id.pinned_icon);
            this.recyclerView = require(root, R.id.recycler_view);
        }
    }

    /** The expanded marker sheet: details rows, entrance routes and the marker's actions. */
    public static final class SheetContent {
        @NonNull public final View root;
        @NonNull public final View dragHandle;
        @NonNull public final TextView wellNameText;
        @NonNull public final TextView detailsText;
        @NonNull public final TextView entranceTypeText;
        @NonNull public final View countyRow;
        @NonNull public final TextView countyText;
        @NonNull public final View coordinatesRow;
        @NonNull public final TextView latitudeText;
        @NonNull public final TextView longitudeText;
        @NonNull public final View noteRow;
        @NonNull public final TextView noteText;
        @NonNull public final View secondaryRow;
        @NonNull public final View deleteRow;
        @NonNull public final View deleteButton;
        @NonNull public final View deleteIcon;
        @NonNull public final TextView routeButton;
        @NonNull public final RecyclerView routeList;
        @NonNull public final View pinButton;
        @NonNull public final View hideButton;
        @NonNull public final View shareButton;
        @NonNull public final View startButton;
        @NonNull public final View stopButton;

        // The expanded sheet as a whole, shown while the sheet is open.
        @NonNull
        public View getHeader() {
            return root;
        }

        /**
         * Resolves all of its views within sheet_content; drag_handle, latitude_text and
         * longitude_text share ids with the card and are kept apart only by that scoping.
         */
        SheetContent(@NonNull View root) {
            this.root = root;
            this.dragHandle = require(root, R.id.drag_handle);
            this.wellNameText = require(root, R.id.well_name_text);
            this.detailsText = require(root, R.id.details_text);
            this.entranceTypeText = require(root, R.id.entrance_type_text);
            this.countyRow = require(root, R.id.county_row);
            this.countyText = require(root, R.id.county_text);
            this.coordinatesRow = require(root, R.id.coordinates_row);
            this.latitudeText = require(root, R.id.latitude_text);
            this.longitudeText = require(root, R.id.longitude_text);
            this.noteRow = require(root, R.id.note_row);
            this.noteText = require(root, R.id.note_text);
            this.secondaryRow = require(root, R.id.secondary_row);
            this.deleteRow = require(root, R.id.delete_row);
            this.deleteButton = require(root, R.id.delete_button);
            this.deleteIcon = require(root, R.id.delete_icon);
            this.routeButton = require(root, R.id.route_button);
            this.routeList = require(root, R.id.route_list);
            this.pinButton = require(root, R.id.pin_button);
            this.hideButton = require(root, R.id.hide_button);
            this.shareButton = require(root, R.id.share_button);
            this.startButton = require(root, R.id.start_button);
            this.stopButton = require(root, R.id.stop_button);
        }
    }

    /** The favorite star beside the sheet's title. */
    public static final class BottomSheetContent {
        @NonNull public final View root;
        @NonNull public final View favoritesIconContainer;
        @NonNull public final ImageView favoritesIcon;

        /**
         * Looks up the star and its container inside bottom_sheet_content; a missing one throws
         * from require before the MapBinding constructor goes on.
         */
        BottomSheetContent(@NonNull View root) {
            this.root = root;
            this.favoritesIconContainer = require(root, R.id.favorites_icon_container);
            this.favoritesIcon = require(root, R.id.favorites_icon);
        }
    }
}
