/*
 * A settings row with a title and either an info text or an arrow. The constructor inflates
 * settings_text_item, reads item_title and item_info from XML, and applies them. setArrowVisible
 * shows the info text and the arrow layout opposite each other, and setTextInfo updates the info
 * later with the same rule that empty means arrow. Child views come through findCachedView, which
 * fills viewCache lazily.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatra.wellsitenavigatorusa.R;

import java.util.HashMap;

public final class SettingsTextItem extends FrameLayout {

	public HashMap<Integer, View> viewCache;

	public SettingsTextItem(Context context) {
		this(context, null, 0);
	}

	public SettingsTextItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SettingsTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View.inflate(context, R.layout.settings_text_item, this);
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingsTextItem);

		String title = attributes.getString(R.styleable.SettingsTextItem_item_title);
		String info = attributes.getString(R.styleable.SettingsTextItem_item_info);

		((TextView) findCachedView(R.id.settings_text_item_title_textview)).setText(title);
		setArrowVisible(info == null || info.length() == 0);
		((TextView) findCachedView(R.id.settings_text_item_info_textview)).setText(info);

		attributes.recycle();
	}

	/**
	 * Returns the child with this id, using findViewById on the first request and the cached view
	 * afterwards. An id that finds nothing is cached as null and looked up again on each call.
	 */
	public View findCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		View v = viewCache.get(id);
		if (v == null) {
			v = findViewById(id);
			viewCache.put(id, v);
		}
		return v;
	}

	// Shows the arrow when there is no info text, otherwise shows the info text
	public final void setArrowVisible(boolean isVisible) {
		if (isVisible) {
			((TextView) findCachedView(R.id.settings_text_item_info_textview)).setVisibility(View.GONE);
			((LinearLayout) findCachedView(R.id.settings_text_item_arrow_layout)).setVisibility(View.VISIBLE);
		} else {
			((TextView) findCachedView(R.id.settings_text_item_info_textview)).setVisibility(View.VISIBLE);
			((LinearLayout) findCachedView(R.id.settings_text_item_arrow_layout)).setVisibility(View.GONE);
		}
	}

	/**
	 * For example, "" or null hides the info view and shows the arrow, while "Metric" shows the
	 * info view with that text.
	 */
	public final void setTextInfo(String text) {
		setArrowVisible(text == null || text.length() == 0);
		((TextView) findCachedView(R.id.settings_text_item_info_textview)).setText(text);
	}
}
