/*
 * Binds the shared toolbar views of a BaseImmersiveActivity into its fields and sends clicks on
 * five of them to the activity's onClickToolbar. The constructor looks up seven views by id,
 * either in a given root or in the window's decor view. It also keeps the five clickable views in
 * private fields, so unbind can detach their listeners after it has nulled the activity's own
 * fields. unbind may run once after the constructor; a second call throws IllegalStateException.
 */
package com.braviza.haifit.ui.base.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braviza.haifit.R;

/**
 * Binds the toolbar group of every BaseImmersiveActivity layout (written by hand, as ButterKnife
 * would generate it) and sends the toolbar clicks to onClickToolbar.
 */
public class BaseImmersiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BaseImmersiveActivity target;

  /**
   * These five private View fields hold the clickable views apart from the activity's fields,
   * because unbind nulls those fields before it removes the listeners.
   */
  private View flToolbarLeft;

  private View ivToolbarLeft;

  private View flToolbarRight;

  private View ivToolbarRight;

  private View tvToolbarRight;

  @UiThread
  public BaseImmersiveActivity_ViewBinding(BaseImmersiveActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so the toolbar views
    // may sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseImmersiveActivity_ViewBinding(final BaseImmersiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when an id is missing from source, and the
    // cast throws when the view has another type. The layout must therefore hold all seven ids
    // with matching types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_base, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'iv_toolbar_left' and method 'onClickToolbar'");
    target.iv_toolbar_left = Utils.castView(view, R.id.iv_toolbar_left, "field 'iv_toolbar_left'", ImageView.class);
    ivToolbarLeft = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks on any such listener until a task it
    // posts to the main thread has run, so a rapid double tap reaches onClickToolbar once. All
    // five listeners pass the tapped view along, so the activity tells the buttons apart by that
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_toolbar_left, "field 'fl_toolbar_left' and method 'onClickToolbar'");
    target.fl_toolbar_left = Utils.castView(view, R.id.fl_toolbar_left, "field 'fl_toolbar_left'", FrameLayout.class);
    flToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
    // The title is bound only so its text can be set; it gets no click listener.
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_right, "field 'iv_toolbar_right' and method 'onClickToolbar'");
    target.iv_toolbar_right = Utils.castView(view, R.id.iv_toolbar_right, "field 'iv_toolbar_right'", ImageView.class);
    ivToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_toolbar_right, "field 'fl_toolbar_right' and method 'onClickToolbar'");
    target.fl_toolbar_right = Utils.castView(view, R.id.fl_toolbar_right, "field 'fl_toolbar_right'", FrameLayout.class);
    flToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onClickToolbar'");
    target.tv_toolbar_right = Utils.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    tvToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbar(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseImmersiveActivity target = this.target;
    // Rejects a second call instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_toolbar_left = null;
    target.fl_toolbar_left = null;
    target.tv_toolbar_title = null;
    target.iv_toolbar_right = null;
    target.fl_toolbar_right = null;
    target.tv_toolbar_right = null;

    // Listeners are removed through the private copies, because the activity's fields were nulled
    // above.
    ivToolbarLeft.setOnClickListener(null);
    ivToolbarLeft = null;
    flToolbarLeft.setOnClickListener(null);
    flToolbarLeft = null;
    ivToolbarRight.setOnClickListener(null);
    ivToolbarRight = null;
    flToolbarRight.setOnClickListener(null);
    flToolbarRight = null;
    tvToolbarRight.setOnClickListener(null);
    tvToolbarRight = null;
  }
}
