/*
 * Gives typed, direct references to the views of the home screen layout v2_fragment_home, plus
 * static factories that produce them. Each factory passes this layout's id to DataBindingUtil,
 * with either the caller's DataBindingComponent or the default one, and casts the result to this
 * type. A concrete subclass such as V2FragmentHomeBindingImpl fills every final field once,
 * through the protected constructor, from views it has already located. Callers either inflate a
 * fresh view tree or bind one that is already inflated, then read the fields directly instead of
 * searching the tree themselves.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.k6_wrist_android.view.DinFontTextView;
import cn.k6_wrist_android.view.HeartRateProgressView;
import cn.k6_wrist_android.view.HomeStepProgressBar;
import cn.k6_wrist_android.view.HomeStepProgressBarBg;
import cn.dortafen.sport.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract, so that only a subclass can supply the views; every field is final and marked
 * non-null, so each reference is fixed in the constructor and is meant to be read without null
 * checks.
 */
public abstract class V2FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flRootview;

  @NonNull
  public final HeartRateProgressView heartRateProgress;

  @NonNull
  public final ImageView ivDevStepsIcon;

  /**
   * Typed as plain View rather than ImageView, like ivHomeEcgIcon, ivHomeHeartrate,
   * ivHomeMmhgIcon, ivHomeSleepIcon and ivHomeTemperatureIcon, so callers get only View methods on
   * these unless they cast.
   */
  @NonNull
  public final View ivHomeBloodOxygenIcon;

  @NonNull
  public final TextView ivHomeBloodOxygenTitle;

  @NonNull
  public final View ivHomeEcgIcon;

  @NonNull
  public final TextView ivHomeEcgTitle;

  @NonNull
  public final View ivHomeHeartrate;

  @NonNull
  public final View ivHomeMmhgIcon;

  @NonNull
  public final TextView ivHomeMmhgTitle;

  @NonNull
  public final View ivHomeSleepIcon;

  @NonNull
  public final View ivHomeTemperatureIcon;

  @NonNull
  public final TextView ivHomeTemperatureTitle;

  @NonNull
  public final ImageView ivLastWorkIcon;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final LinearLayout linearWeather;

  @NonNull
  public final RelativeLayout rlBloodOxygen;

  @NonNull
  public final RelativeLayout rlBloodPressure;

  @NonNull
  public final RelativeLayout rlBluetoothStatus;

  @NonNull
  public final RelativeLayout rlEcg;

  @NonNull
  public final RelativeLayout rlHeart;

  @NonNull
  public final RelativeLayout rlLastWork;

  @NonNull
  public final RelativeLayout rlSleep;

  @NonNull
  public final RelativeLayout rlTemperature;

  @NonNull
  public final LinearLayout rlTopDetailInfo;

  /**
   * The implementation fills this from bindings[0], the slot that mapBindings keeps for the root
   * view it was given, so this is the top of the inflated tree.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final HomeStepProgressBar stepProgressBar;

  @NonNull
  public final HomeStepProgressBarBg stepProgressBarBg;

  @NonNull
  public final DinFontTextView tvActivityTime;

  @NonNull
  public final TextView tvActivityTimeHourUtil;

  @NonNull
  public final DinFontTextView tvActivityTimeMin;

  @NonNull
  public final TextView tvActivityTimeMinUtil;

  @NonNull
  public final TextView tvBloodOxygenTime;

  @NonNull
  public final TextView tvBluetoothStatus;

  @NonNull
  public final DinFontTextView tvBurned;

  @NonNull
  public final DinFontTextView tvDevSteps;

  @NonNull
  public final TextView tvDevStepsTitle;

  @NonNull
  public final DinFontTextView tvDistance;

  @NonNull
  public final TextView tvDistanceUtil;

  @NonNull
  public final TextView tvEcgTime;

  @NonNull
  public final DinFontTextView tvHeartRate;

  @NonNull
  public final TextView tvHeartRateTime;

  @NonNull
  public final TextView tvHeartRateTitle;

  @NonNull
  public final DinFontTextView tvHomeBloodOxygen;

  @NonNull
  public final DinFontTextView tvHomeEcg;

  @NonNull
  public final DinFontTextView tvHomeMmhg;

  @NonNull
  public final DinFontTextView tvHomeSleep;

  @NonNull
  public final DinFontTextView tvHomeSleepMin;

  @NonNull
  public final TextView tvHomeSleepMinUtil;

  @NonNull
  public final TextView tvHomeSleepTitle;

  @NonNull
  public final TextView tvHomeSleepUtil;

  @NonNull
  public final DinFontTextView tvHomeTemperature;

  @NonNull
  public final TextView tvLastWorkoutShowLastTime;

  @NonNull
  public final DinFontTextView tvLastworkoutBurned;

  @NonNull
  public final DinFontTextView tvLastworkoutDistanse;

  @NonNull
  public final DinFontTextView tvLastworkoutPace;

  @NonNull
  public final TextView tvLastworkoutPaceTitle;

  @NonNull
  public final DinFontTextView tvLastworkoutTime;

  @NonNull
  public final DinFontTextView tvLastworkoutTimeMinute;

  @NonNull
  public final TextView tvMmhgTime;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvTemperatureTime;

  @NonNull
  public final TextView tvTitleActivityTime;

  @NonNull
  public final TextView tvTitleBurned;

  @NonNull
  public final TextView tvTitleDistance;

  @NonNull
  public final TextView tvTitleLastworkout;

  @NonNull
  public final TextView tvTitleLastworkoutBurned;

  @NonNull
  public final TextView tvTitleLastworkoutTime;

  @NonNull
  public final DinFontTextView tvWeather;

  /**
   * Stores each view exactly as given, with no checks or copies; the subclass must pass its casted
   * views in this exact parameter order, and because many neighbouring parameters share TextView
   * or DinFontTextView, a reordering would compile yet silently swap which view a field points at.
   */
  protected V2FragmentHomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, FrameLayout flRootview,
      HeartRateProgressView heartRateProgress, ImageView ivDevStepsIcon, View ivHomeBloodOxygenIcon,
      TextView ivHomeBloodOxygenTitle, View ivHomeEcgIcon, TextView ivHomeEcgTitle,
      View ivHomeHeartrate, View ivHomeMmhgIcon, TextView ivHomeMmhgTitle, View ivHomeSleepIcon,
      View ivHomeTemperatureIcon, TextView ivHomeTemperatureTitle, ImageView ivLastWorkIcon,
      ImageView ivWeather, LinearLayout linearWeather, RelativeLayout rlBloodOxygen,
      RelativeLayout rlBloodPressure, RelativeLayout rlBluetoothStatus, RelativeLayout rlEcg,
      RelativeLayout rlHeart, RelativeLayout rlLastWork, RelativeLayout rlSleep,
      RelativeLayout rlTemperature, LinearLayout rlTopDetailInfo, CoordinatorLayout rootView,
      HomeStepProgressBar stepProgressBar, HomeStepProgressBarBg stepProgressBarBg,
      DinFontTextView tvActivityTime, TextView tvActivityTimeHourUtil,
      DinFontTextView tvActivityTimeMin, TextView tvActivityTimeMinUtil, TextView tvBloodOxygenTime,
      TextView tvBluetoothStatus, DinFontTextView tvBurned, DinFontTextView tvDevSteps,
      TextView tvDevStepsTitle, DinFontTextView tvDistance, TextView tvDistanceUtil,
      TextView tvEcgTime, DinFontTextView tvHeartRate, TextView tvHeartRateTime,
      TextView tvHeartRateTitle, DinFontTextView tvHomeBloodOxygen, DinFontTextView tvHomeEcg,
      DinFontTextView tvHomeMmhg, DinFontTextView tvHomeSleep, DinFontTextView tvHomeSleepMin,
      TextView tvHomeSleepMinUtil, TextView tvHomeSleepTitle, TextView tvHomeSleepUtil,
      DinFontTextView tvHomeTemperature, TextView tvLastWorkoutShowLastTime,
      DinFontTextView tvLastworkoutBurned, DinFontTextView tvLastworkoutDistanse,
      DinFontTextView tvLastworkoutPace, TextView tvLastworkoutPaceTitle,
      DinFontTextView tvLastworkoutTime, DinFontTextView tvLastworkoutTimeMinute,
      TextView tvMmhgTime, TextView tvSleepTime, TextView tvTemperatureTime,
      TextView tvTitleActivityTime, TextView tvTitleBurned, TextView tvTitleDistance,
      TextView tvTitleLastworkout, TextView tvTitleLastworkoutBurned,
      TextView tvTitleLastworkoutTime, DinFontTextView tvWeather) {
    // _localFieldCount tells the base class how many observable local fields to track; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flRootview = flRootview;
    this.heartRateProgress = heartRateProgress;
    this.ivDevStepsIcon = ivDevStepsIcon;
    this.ivHomeBloodOxygenIcon = ivHomeBloodOxygenIcon;
    this.ivHomeBloodOxygenTitle = ivHomeBloodOxygenTitle;
    this.ivHomeEcgIcon = ivHomeEcgIcon;
    this.ivHomeEcgTitle = ivHomeEcgTitle;
    this.ivHomeHeartrate = ivHomeHeartrate;
    this.ivHomeMmhgIcon = ivHomeMmhgIcon;
    this.ivHomeMmhgTitle = ivHomeMmhgTitle;
    this.ivHomeSleepIcon = ivHomeSleepIcon;
    this.ivHomeTemperatureIcon = ivHomeTemperatureIcon;
    this.ivHomeTemperatureTitle = ivHomeTemperatureTitle;
    this.ivLastWorkIcon = ivLastWorkIcon;
    this.ivWeather = ivWeather;
    this.linearWeather = linearWeather;
    this.rlBloodOxygen = rlBloodOxygen;
    this.rlBloodPressure = rlBloodPressure;
    this.rlBluetoothStatus = rlBluetoothStatus;
    this.rlEcg = rlEcg;
    this.rlHeart = rlHeart;
    this.rlLastWork = rlLastWork;
    this.rlSleep = rlSleep;
    this.rlTemperature = rlTemperature;
    this.rlTopDetailInfo = rlTopDetailInfo;
    this.rootView = rootView;
    this.stepProgressBar = stepProgressBar;
    this.stepProgressBarBg = stepProgressBarBg;
    this.tvActivityTime = tvActivityTime;
    this.tvActivityTimeHourUtil = tvActivityTimeHourUtil;
    this.tvActivityTimeMin = tvActivityTimeMin;
    this.tvActivityTimeMinUtil = tvActivityTimeMinUtil;
    this.tvBloodOxygenTime = tvBloodOxygenTime;
    this.tvBluetoothStatus = tvBluetoothStatus;
    this.tvBurned = tvBurned;
    this.tvDevSteps = tvDevSteps;
    this.tvDevStepsTitle = tvDevStepsTitle;
    this.tvDistance = tvDistance;
    this.tvDistanceUtil = tvDistanceUtil;
    this.tvEcgTime = tvEcgTime;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateTime = tvHeartRateTime;
    this.tvHeartRateTitle = tvHeartRateTitle;
    this.tvHomeBloodOxygen = tvHomeBloodOxygen;
    this.tvHomeEcg = tvHomeEcg;
    this.tvHomeMmhg = tvHomeMmhg;
    this.tvHomeSleep = tvHomeSleep;
    this.tvHomeSleepMin = tvHomeSleepMin;
    this.tvHomeSleepMinUtil = tvHomeSleepMinUtil;
    this.tvHomeSleepTitle = tvHomeSleepTitle;
    this.tvHomeSleepUtil = tvHomeSleepUtil;
    this.tvHomeTemperature = tvHomeTemperature;
    this.tvLastWorkoutShowLastTime = tvLastWorkoutShowLastTime;
    this.tvLastworkoutBurned = tvLastworkoutBurned;
    this.tvLastworkoutDistanse = tvLastworkoutDistanse;
    this.tvLastworkoutPace = tvLastworkoutPace;
    this.tvLastworkoutPaceTitle = tvLastworkoutPaceTitle;
    this.tvLastworkoutTime = tvLastworkoutTime;
    this.tvLastworkoutTimeMinute = tvLastworkoutTimeMinute;
    this.tvMmhgTime = tvMmhgTime;
    this.tvSleepTime = tvSleepTime;
    this.tvTemperatureTime = tvTemperatureTime;
    this.tvTitleActivityTime = tvTitleActivityTime;
    this.tvTitleBurned = tvTitleBurned;
    this.tvTitleDistance = tvTitleDistance;
    this.tvTitleLastworkout = tvTitleLastworkout;
    this.tvTitleLastworkoutBurned = tvTitleLastworkoutBurned;
    this.tvTitleLastworkoutTime = tvTitleLastworkoutTime;
    this.tvWeather = tvWeather;
  }

  /**
   * Inflates v2_fragment_home with the default DataBindingComponent; with attachToRoot true the
   * new tree is added to root, with false it stays detached and root only supplies layout
   * parameters for its top element.
   */
  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so that both paths share the single DataBindingUtil
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // DataBindingUtil picks the binding class from the layout id and returns it as a general
    // ViewDataBinding, so this cast holds only because the id passed is this layout's own.
    return (V2FragmentHomeBinding) DataBindingUtil.inflate(inflater, R.layout.v2_fragment_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent at all, using the default component; see the overload below for what a
   * null root means.
   */
  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null root with attachToRoot false leaves the tree detached, and the layout attributes on
    // its top element are not applied, since there is no parent to build layout parameters from;
    // the caller must add the root view to a parent itself.
    return (V2FragmentHomeBinding) DataBindingUtil.inflate(inflater, R.layout.v2_fragment_home, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated, without inflating again; view is expected to be
   * the root of a v2_fragment_home tree, and the default component is used.
   */
  public static V2FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static V2FragmentHomeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Hands the layout id to ViewDataBinding's static bind so the runtime builds the binding that
    // matches view; the cast depends on that id being this layout.
    return (V2FragmentHomeBinding)bind(component, view, R.layout.v2_fragment_home);
  }
}
