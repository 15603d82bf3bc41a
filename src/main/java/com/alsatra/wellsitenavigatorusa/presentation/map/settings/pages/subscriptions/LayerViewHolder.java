/*
 * Shows one layer row in one of three states: last-update date, downloading with a looping Lottie
 * animation, or a download button whose click reports the layer through LayerClickCallback. Each
 * state method sets the button's visibility and the animation itself, so the row ends up
 * consistent whatever order they are called in. The subtitle is shared between states and is only
 * overwritten in some cases, so earlier text can remain.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.databinding.ProfileBinding;

public final class LayerViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_DEFAULT = 0;
    public final ProfileBinding binding;
    public final LayerClickCallback listener;
    public final int bufferSize;
    public final boolean enabled;
    public final SimpleDateFormat dateFormat;

    public LayerViewHolder(ProfileBinding binding, LayerClickCallback listener, boolean enabled) {
        super(binding.rootLayout);
        this.binding = binding;
        this.listener = listener;
        this.enabled = enabled;
        // Fixed month/day/four-digit-year pattern with Locale.US, so digit order and numerals do
        // not follow the device locale.
        this.dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        this.bufferSize = 1024 * 1024;
    }

    public final void showLastUpdate(Date date) {
        Button downloadButton = (Button) binding.closeButton;
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // between states.
        downloadButton.setVisibility(View.INVISIBLE);

        // A null date leaves whatever subtitle was set before in place.
        if (date != null) {
            String formatted = "Last update " + dateFormat.format(date);
            binding.subtitleView.setText(formatted);
        }
        ((LottieAnimationView) binding.animationView).cancelAnimation();
        ((LottieAnimationView) binding.animationView).setVisibility(View.GONE);
    }

    public final void showDownloading(String titleText) {
        Button downloadButton = (Button) binding.closeButton;
        downloadButton.setVisibility(View.INVISIBLE);
        binding.subtitleView.setText(titleText);
        LottieAnimationView animationView = (LottieAnimationView) binding.animationView;
        // Starts the animation only when it is not already playing, so repeated calls with new
        // text update just the subtitle and do not restart the loop.
        boolean isAnimating = animationView.isAnimating();
        if (!isAnimating) {
            animationView.setVisibility(View.VISIBLE);
            // The asset is loaded by file name; the INFINITE repeat keeps it running until
            // showLastUpdate or showDownloadButton cancels it and hides the view.
            animationView.setAnimation("downloading_gif.json");
            animationView.setRepeatCount(LottieDrawable.INFINITE);
            animationView.playAnimation();
        }
    }

    public final void showDownloadButton(String layerName, int position, MyLayerType layerType) {
        Button downloadButton = (Button) binding.closeButton;
        downloadButton.setVisibility(View.VISIBLE);
        // A new listener per call captures the current values, so a recycled holder reports the
        // layer it is now bound to, not an earlier one.
        LayerDownloadClickListener clickListener =
                new LayerDownloadClickListener(this, layerName, position, layerType);
        downloadButton.setOnClickListener(clickListener);
        // Only position 0 of the OFFLINE type gets "Never downloaded"; every other row keeps its
        // current subtitle.
        if (position == 0 && layerType == MyLayerType.OFFLINE) {
            binding.subtitleView.setText("Never downloaded");
        }
        ((LottieAnimationView) binding.animationView).cancelAnimation();
        ((LottieAnimationView) binding.animationView).setVisibility(View.GONE);
    }

}
