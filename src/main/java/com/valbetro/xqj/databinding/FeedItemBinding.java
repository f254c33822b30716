/*
 * Wraps one inflated feed_item layout and holds its ten required children, a RoundedImageView, a
 * MyGridView and eight TextViews, under a LinearLayout root. Both inflate overloads pass the
 * inflated root to bind, the only caller of the private constructor, so each instance has all ten
 * references set. bind looks the children up by id in a fixed order and throws on the first one
 * absent, naming it by resource name. The root must be a LinearLayout, or bind fails at its cast.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;
import com.valbetro.xqj.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FeedItemBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RoundedImageView feedAvatar;

	@NonNull
	public final TextView feedCont;

	/**
	 * Typed as the app's own MyGridView, so the view under feed_grid must be that class or a
	 * subclass of it, or the lookup's assignment throws ClassCastException.
	 */
	@NonNull
	public final MyGridView feedGrid;

	@NonNull
	public final TextView feedName;

	@NonNull
	public final TextView feedRecover;

	@NonNull
	public final TextView feedRecovertime;

	@NonNull
	public final TextView feedStatus;

	@NonNull
	public final TextView feedStu;

	@NonNull
	public final TextView feedText;

	@NonNull
	public final TextView feedTime;

	/**
	 * Only bind calls this. The eight TextView parameters share one type, so their order must
	 * match the final new call in bind, or views would be bound to the wrong fields without any
	 * compile error.
	 */
	private FeedItemBinding(@NonNull LinearLayout rootView,
			@NonNull RoundedImageView feedAvatar, @NonNull TextView feedCont,
			@NonNull MyGridView feedGrid, @NonNull TextView feedName,
			@NonNull TextView feedRecover, @NonNull TextView feedRecovertime,
			@NonNull TextView feedStatus, @NonNull TextView feedStu, @NonNull TextView feedText,
			@NonNull TextView feedTime) {
		this.rootView = rootView;
		this.feedAvatar = feedAvatar;
		this.feedCont = feedCont;
		this.feedGrid = feedGrid;
		this.feedName = feedName;
		this.feedRecover = feedRecover;
		this.feedRecovertime = feedRecovertime;
		this.feedStatus = feedStatus;
		this.feedStu = feedStu;
		this.feedText = feedText;
		this.feedTime = feedTime;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FeedItemBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent the root is neither attached nor given container layout params; the
		// caller adds it to a hierarchy later.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FeedItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// false here means the inflater never attaches; parent only supplies layout params, and
		// addView below does the attaching, throwing NullPointerException when attachToParent is
		// true and parent is null.
		View root = inflater.inflate(R.layout.feed_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FeedItemBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// Each lookup that returns null breaks out with id still holding its id. If feed_avatar
		// and feed_cont are found but feed_grid is not, id is R.id.feed_grid and the remaining
		// seven are never checked.
		missingId: {
			id = R.id.feed_avatar;
			RoundedImageView feedAvatar = ViewBindings.findChildViewById(rootView, id);
			if (feedAvatar == null) {
				break missingId;
			}

			id = R.id.feed_cont;
			TextView feedCont = ViewBindings.findChildViewById(rootView, id);
			if (feedCont == null) {
				break missingId;
			}

			// A wrong-class view under feed_grid raises ClassCastException at this assignment, not
			// through the missing-view path.
			id = R.id.feed_grid;
			MyGridView feedGrid = ViewBindings.findChildViewById(rootView, id);
			if (feedGrid == null) {
				break missingId;
			}

			id = R.id.feed_name;
			TextView feedName = ViewBindings.findChildViewById(rootView, id);
			if (feedName == null) {
				break missingId;
			}

			id = R.id.feed_recover;
			TextView feedRecover = ViewBindings.findChildViewById(rootView, id);
			if (feedRecover == null) {
				break missingId;
			}

			// Looked up separately from feed_recover above; a layout that has only one of the two
			// fails at whichever is missing.
			id = R.id.feed_recovertime;
			TextView feedRecovertime = ViewBindings.findChildViewById(rootView, id);
			if (feedRecovertime == null) {
				break missingId;
			}

			id = R.id.feed_status;
			TextView feedStatus = ViewBindings.findChildViewById(rootView, id);
			if (feedStatus == null) {
				break missingId;
			}

			id = R.id.feed_stu;
			TextView feedStu = ViewBindings.findChildViewById(rootView, id);
			if (feedStu == null) {
				break missingId;
			}

			id = R.id.feed_text;
			TextView feedText = ViewBindings.findChildViewById(rootView, id);
			if (feedText == null) {
				break missingId;
			}

			id = R.id.feed_time;
			TextView feedTime = ViewBindings.findChildViewById(rootView, id);
			if (feedTime == null) {
				break missingId;
			}

			// ClassCastException if the layout's root is not a LinearLayout.
			return new FeedItemBinding((LinearLayout) rootView, feedAvatar, feedCont, feedGrid,
					feedName, feedRecover, feedRecovertime, feedStatus, feedStu, feedText,
					feedTime);
		}
		// Reached only through a break; the stored id becomes a name of the form
		// package:id/feed_grid, so the message says which view is absent.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
