/*
 * Collects every view of the download banner in one immutable holder. Unlike the other bindings it
 * has no inflate or bind: the caller finds each view and passes it to the public constructor.
 * getRoot returns the RelativeLayout given as root. The state layouts are kept as separate fields,
 * one for each banner state. The three ItemLoadingBinding fields are nested row bindings for the
 * banner, well and layer rows.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout download_banner (2131624013): the download banner that the tabs screen
 * shows above its bottom navigation, with one layout per pop-up state. DownloadBannerFragment looks
 * the views up itself and hands them in; the root doubles as the banner container.
 */
public final class DownloadBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding for one row; the row's own views are reached through it, not through fields
     * of this class.
     */
    @NonNull
    public final ItemLoadingBinding bannerRow;

    @NonNull
    public final ImageView expandButton;

    /**
     * The collapsed, downloading, error, expanded and no-space error states use RelativeLayouts;
     * the preparing state further down is a LinearLayout.
     */
    @NonNull
    public final RelativeLayout downloadBannerCollapseStateLayout;

    @NonNull
    public final RelativeLayout downloadBannerDownloadingStateLayout;

    @NonNull
    public final RelativeLayout downloadBannerErrorStateLayout;

    @NonNull
    public final RelativeLayout downloadBannerExpandedState;

    @NonNull
    public final RelativeLayout bannerContainer;

    @NonNull
    public final RelativeLayout downloadBannerNoSpaceErrorStateLayout;

    @NonNull
    public final LinearLayout downloadPreparingBannerStateLayout;

    @NonNull
    public final TextView errorDescriptionText;

    @NonNull
    public final TextView preparingButtonText;

    @NonNull
    public final ImageView pauseButton;

    /**
     * Two separate progress bars exist, this one and preparingProgressBar, and each field must
     * receive its own view.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final ImageView dismissButton;

    @NonNull
    public final ItemLoadingBinding wellRow;

    @NonNull
    public final TextView stateTitleText;

    @NonNull
    public final ItemLoadingBinding layerRow;

    @NonNull
    public final ImageView retryButton;

    @NonNull
    public final TextView stateDescriptionText;

    @NonNull
    public final TextView preparingTitleText;

    @NonNull
    public final ProgressBar preparingProgressBar;

    @NonNull
    public final TextView preparingDescriptionText;

    public DownloadBannerBinding(@NonNull RelativeLayout rootView,
            @NonNull ItemLoadingBinding bannerRow,
            @NonNull ImageView expandButton,
            @NonNull RelativeLayout downloadBannerCollapseStateLayout,
            @NonNull RelativeLayout downloadBannerDownloadingStateLayout,
            @NonNull RelativeLayout downloadBannerErrorStateLayout,
            @NonNull RelativeLayout downloadBannerExpandedState,
            @NonNull RelativeLayout bannerContainer,
            @NonNull RelativeLayout downloadBannerNoSpaceErrorStateLayout,
            @NonNull LinearLayout downloadPreparingBannerStateLayout,
            @NonNull TextView errorDescriptionText,
            @NonNull TextView preparingButtonText,
            @NonNull ImageView pauseButton,
            @NonNull ProgressBar progressBar,
            @NonNull TextView progressText,
            @NonNull ImageView cancelButton,
            @NonNull ImageView dismissButton,
            @NonNull ItemLoadingBinding wellRow,
            @NonNull TextView stateTitleText,
            @NonNull ItemLoadingBinding layerRow,
            @NonNull ImageView retryButton,
            @NonNull TextView stateDescriptionText,
            @NonNull TextView preparingTitleText,
            @NonNull ProgressBar preparingProgressBar,
            @NonNull TextView preparingDescriptionText) {
        // Each field is final and assigned once, and the binding never looks views up itself, so
        // every field is exactly the object the caller passed.
        this.rootView = rootView;
        this.bannerRow = bannerRow;
        this.expandButton = expandButton;
        this.downloadBannerCollapseStateLayout = downloadBannerCollapseStateLayout;
        this.downloadBannerDownloadingStateLayout = downloadBannerDownloadingStateLayout;
        this.downloadBannerErrorStateLayout = downloadBannerErrorStateLayout;
        this.downloadBannerExpandedState = downloadBannerExpandedState;
        this.bannerContainer = bannerContainer;
        this.downloadBannerNoSpaceErrorStateLayout = downloadBannerNoSpaceErrorStateLayout;
        this.downloadPreparingBannerStateLayout = downloadPreparingBannerStateLayout;
        this.errorDescriptionText = errorDescriptionText;
        this.preparingButtonText = preparingButtonText;
        this.pauseButton = pauseButton;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.cancelButton = cancelButton;
        this.dismissButton = dismissButton;
        this.wellRow = wellRow;
        this.stateTitleText = stateTitleText;
        this.layerRow = layerRow;
        this.retryButton = retryButton;
        this.stateDescriptionText = stateDescriptionText;
        this.preparingTitleText = preparingTitleText;
        this.preparingProgressBar = preparingProgressBar;
        this.preparingDescriptionText = preparingDescriptionText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
