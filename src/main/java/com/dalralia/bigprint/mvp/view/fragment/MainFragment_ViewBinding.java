/*
 * Butter Knife binding for MainFragment. The constructor finds the list and four buttons in the
 * inflated view, stores the list in the fragment and routes each button's click to onFunClick
 * through a debouncing listener. unbind reverses this by clearing the target, the list field and
 * every button listener, and may run only once per binding.
 */
package com.dalralia.bigprint.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalralia.bigprint.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  public MainFragment target;

  /**
   * Kept so that unbind can detach this button's click listener.
   */
  public View functionButtonOne;

  public View functionButtonTwo;

  public View functionButtonThree;

  public View functionButtonFour;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field or method when the id is absent
    // from the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.function_button_one, "method 'onFunClick'");
    functionButtonOne = view;
    // The debouncing listener filters rapid repeated taps before calling onFunClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFunClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_button_two, "method 'onFunClick'");
    functionButtonTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFunClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_button_three, "method 'onFunClick'");
    functionButtonThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFunClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_button_four, "method 'onFunClick'");
    functionButtonFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFunClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Listeners are removed so the buttons stop referencing the fragment.
    functionButtonOne.setOnClickListener(null);
    functionButtonOne = null;
    functionButtonTwo.setOnClickListener(null);
    functionButtonTwo = null;
    functionButtonThree.setOnClickListener(null);
    functionButtonThree = null;
    functionButtonFour.setOnClickListener(null);
    functionButtonFour = null;
  }
}
