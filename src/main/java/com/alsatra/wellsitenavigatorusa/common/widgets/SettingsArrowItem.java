/*
 * A settings row that inflates settings_arrow_item into itself and shows the itemTitle XML
 * attribute in its title text view. The title view is looked up once and cached by id.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alsatra.wellsitenavigatorusa.R;

import java.util.HashMap;

public final class SettingsArrowItem extends FrameLayout {

	/**
	 * Created on first use in the constructor; holds views found by id so each is looked up only
	 * once.
	 */
	public HashMap<Integer, View> viewCache;

	public SettingsArrowItem(Context context) {
		this(context, null, 0);
	}

	public SettingsArrowItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SettingsArrowItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View.inflate(context, R.layout.settings_arrow_item, this);
		// attrs is null from the one-argument constructor; then the title reads as null and the
		// text view shows nothing.
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingsArrowItem);

		String title = attributes.getString(R.styleable.SettingsArrowItem_itemTitle);

		int titleId = R.id.settings_arrow_item_title_textview;
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		View titleView = viewCache.get(titleId);
		if (titleView == null) {
			titleView = findViewById(titleId);
			viewCache.put(titleId, titleView);
		}
		((TextView) titleView).setText(title);

		// Recycle only after every attribute has been read.
		attributes.recycle();
	}
}
