/*
 * A bottom sheet for editing a favorite's nickname. It reads actualNickname and allowNull from its
 * arguments and prefills the input when the current nickname is non-empty. On button press it
 * checks the input, stores the result in the ActivityViewModel taken in onCreate, clears
 * isChangingNickname, and then calls a.a(this).f(). With allowNull false, an empty input only
 * shows an error message.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alsatra.wellsitenavigatorusa.R;
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

import wellsite.app.core.ViewIds;
import wellsite.app.core.ui.helpers.MessageHelper;
import wellsite.app.core.ui.viewmodels.ActivityViewModel;

import l0.a.b.b.a;

import m0.l.d.c;
import m0.o.d0;
import m0.o.e0;
import m0.s.f;

import q0.r.c.h;
import q0.r.c.p;

public final class FavoriteChangeNicknameSheetModalFragment extends BottomSheetModalFragment {
	/**
	 * The provider given here throws IllegalStateException when it is invoked on a fragment
	 * without arguments.
	 */
	public final f<FavoriteChangeNicknameSheetModalFragmentArgs> args = new f<>(
		p.a(FavoriteChangeNicknameSheetModalFragmentArgs.class),
		new ArgumentsBundleProvider(this)
	);

	public ActivityViewModel activityViewModel;

	private final FavoriteChangeNicknameSheetModalFragmentArgs getArgs() {
		return args.getValue();
	}

	@Override
	public int getLayoutResource() {
		return R.layout.favorite_change_nickname_sheet_modal_fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a host activity, h.a() is called and throw null then raises
		// NullPointerException.
		c activity = getActivity();
		if (activity == null) {
			h.a();
			throw null;
		}
		d0 viewModel = new e0(activity).a(ActivityViewModel.class);
		activityViewModel = (ActivityViewModel) viewModel;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		String actualNickname = getArgs().getActualNickname();
		if (actualNickname != null && actualNickname.length() != 0) {
			((WellsiteEditText) getView().findViewById(ViewIds.favorite_change_nickname_input))
				.setText(getArgs().getActualNickname());
		}

		((Button) getView().findViewById(ViewIds.favorite_change_nickname_button))
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View clicked) {
					if (!getArgs().getAllowNull()) {
						CharSequence text = ((WellsiteEditText) getView()
							.findViewById(ViewIds.favorite_change_nickname_input)).getText();
						if (text == null || text.length() == 0) {
							String message = getString(R.string.error_complete_field);
							Context context = getContext();
							if (context == null) {
								h.a();
								throw null;
							}
							MessageHelper.Companion.show(message, context);
							return;
						}
					}
					// Reached when allowNull is true or the input is non-empty. An empty input
					// with allowNull true gives nickname "", and only a null text gives null.
					CharSequence text = ((WellsiteEditText) getView()
						.findViewById(ViewIds.favorite_change_nickname_input)).getText();
					String nickname = text != null ? text.toString() : null;
					// The flag is cleared before the nickname is passed to favoriteNickname.b, and
					// both happen before the final call.
					activityViewModel.isChangingNickname = false;
					activityViewModel.favoriteNickname.b(nickname);
					a.a(FavoriteChangeNicknameSheetModalFragment.this).f();
				}
			});
	}
}
