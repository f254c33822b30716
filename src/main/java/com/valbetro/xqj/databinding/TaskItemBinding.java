/*
 * Gives typed access to the task_item layout: two text views, a LinearLayout and an ImageView
 * inside a RelativeLayout root. The inflate methods create the tree and pass the root to bind.
 * bind finds each child by id in a fixed order and fails fast with the name of the first missing
 * id. The stored references are final, so a binding stays tied to one inflated tree. This suits
 * rebinding the same row view to new data.
 */
package com.valbetro.xqj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetro.xqj.R;

public final class TaskItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView taskItemCoin;

  @NonNull
  public final TextView taskItemDay;

  @NonNull
  public final LinearLayout taskItemLq;

  @NonNull
  public final ImageView taskItemLqimg;

  private TaskItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView taskItemCoin,
      @NonNull TextView taskItemDay, @NonNull LinearLayout taskItemLq,
      @NonNull ImageView taskItemLqimg) {
    this.rootView = rootView;
    this.taskItemCoin = taskItemCoin;
    this.taskItemDay = taskItemDay;
    this.taskItemLq = taskItemLq;
    this.taskItemLqimg = taskItemLqimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When used for rows in a scrolling list, passing the list as parent with attachToParent false
   * gives correct layout params without adding the view. Passing true with a null parent fails at
   * addView.
   */
  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is always the RelativeLayout root that
    // bind expects.
    View root = inflater.inflate(R.layout.task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. If, say, task_item_lq is missing, the loop breaks with id equal
    // to that resource, and only it is reported even if task_item_lqimg is missing too.
    missingId: {
      id = R.id.task_item_coin;
      TextView taskItemCoin = ViewBindings.findChildViewById(rootView, id);
      if (taskItemCoin == null) {
        break missingId;
      }

      id = R.id.task_item_day;
      TextView taskItemDay = ViewBindings.findChildViewById(rootView, id);
      if (taskItemDay == null) {
        break missingId;
      }

      id = R.id.task_item_lq;
      // The result is typed by the target variable, so a task_item_lq element that is not a
      // LinearLayout would throw ClassCastException.
      LinearLayout taskItemLq = ViewBindings.findChildViewById(rootView, id);
      if (taskItemLq == null) {
        break missingId;
      }

      id = R.id.task_item_lqimg;
      ImageView taskItemLqimg = ViewBindings.findChildViewById(rootView, id);
      if (taskItemLqimg == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout, matching getRoot's
      // return type.
      return new TaskItemBinding((RelativeLayout) rootView, taskItemCoin, taskItemDay, taskItemLq,
          taskItemLqimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
