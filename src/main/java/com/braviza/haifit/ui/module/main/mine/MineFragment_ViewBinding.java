/*
 * Binds MineFragment's three view fields by id when it is constructed, and attaches a debouncing
 * click listener to each of the three entry rows that calls MineFragment.onClick with the clicked
 * view. The entry rows are kept in fields so that unbind can remove their listeners. unbind must
 * run at most once: it clears the fragment's view fields and releases every reference it holds.
 */
package com.braviza.haifit.ui.module.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braviza.haifit.R;

/**
 * Binds the head, name and version views and sends clicks on the three entries to
 * MineFragment.onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind is detected.
   */
  private MineFragment target;

  private View llMinePersonInfoView;

  private View llMineUnitSettingView;

  private View llMineVersionView;

  /**
   * findRequiredViewAsType stops with an error when the layout lacks one of these ids or the view
   * has the wrong type, so the fragment never holds a mismatched view.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mIvMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'mIvMineHead'", ImageView.class);
    target.mTvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    target.mTvMineVersion = Utils.findRequiredViewAsType(source, R.id.tv_mine_version, "field 'mTvMineVersion'", TextView.class);
    // Each row keeps the view it found in its own field before the listener is set, because unbind
    // needs that view again later.
    view = Utils.findRequiredView(source, R.id.ll_mine_person_info, "method 'onClick'");
    llMinePersonInfoView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the same
    // page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_unit_setting, "method 'onClick'");
    llMineUnitSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_version, "method 'onClick'");
    llMineVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding holds no reference to the fragment
    // from this point on.
    this.target = null;

    target.mIvMineHead = null;
    target.mTvMineName = null;
    target.mTvMineVersion = null;

    llMinePersonInfoView.setOnClickListener(null);
    llMinePersonInfoView = null;
    llMineUnitSettingView.setOnClickListener(null);
    llMineUnitSettingView = null;
    llMineVersionView.setOnClickListener(null);
    llMineVersionView = null;
  }
}
