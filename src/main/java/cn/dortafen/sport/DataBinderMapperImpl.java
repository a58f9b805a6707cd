/*
 * Resolves Android layout resource ids and root-view tag strings to the binding classes of 45
 * layouts, for use by the androidx data binding library. getDataBinder turns a layout id into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against a fixed
 * string, and builds the matching binding object. getLayoutId runs the other way, from a tag
 * string back to a layout id, through InnerLayoutIdLookup. convertBrIdToString names
 * binding-variable ids through InnerBrLookup. All tables are static, are filled in static
 * initializers, and are only read afterwards; collectDependencies hands out mappers from two other
 * packages.
 */
package cn.dortafen.sport;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.databinding.ActivityContainerBindingImpl;
import cn.dortafen.sport.databinding.ActivityContainerWithoutTitleBindingImpl;
import cn.dortafen.sport.databinding.ActivityImagePreviewBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityAutomaticHeartMonitoringBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBackGroundPermissionBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBaseBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBloodOxygenBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityBloodPressureBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityChoiceClockDialBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityChooseSportBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityCountbackwordsBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityDrinkRemindBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityEcgBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityFiledownloadBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityForceOtaUpdateBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportDetailBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportRecordBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityGpsSportSettingBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityLiftWristBrightBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityLoginBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMainBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMarkRemindBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMenstrualCalendarBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMenstrualCycleBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMixSportHistoryBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityModifyClockDialBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityMusicControlBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityPhoneSwitchBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityPhotoBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityPhoto1BindingImpl;
import cn.dortafen.sport.databinding.V2ActivityRemindersModeBindingImpl;
import cn.dortafen.sport.databinding.V2ActivitySosSettingBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityTemperatureBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityTemperatureSettingBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityThreePartAccessBindingImpl;
import cn.dortafen.sport.databinding.V2ActivityTimeFormatBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentBaseBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentConnectBtBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentDemoBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentEquipmentBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailMapBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailTimerBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentHomeBindingImpl;
import cn.dortafen.sport.databinding.V2FragmentSportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state, so every instance answers identically. Adding a layout touches five
 * places that must agree: an import, a distinct positive constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a key in
 * InnerLayoutIdLookup whose string equals the tag that case compares against.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "not one of this mapper's layouts"; a constant of 0 would make its
   * layout unreachable. Each constant must also be distinct, because it serves as a switch label
   * and duplicate labels do not compile.
   */
  private static final int LAYOUT_ACTIVITYCONTAINER = 1;

  private static final int LAYOUT_ACTIVITYCONTAINERWITHOUTTITLE = 2;

  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 3;

  /**
   * Numbers 4 through 37 go to the v2_activity layouts in alphabetical order of their names; the
   * order carries no meaning, and only distinctness and positivity matter.
   */
  private static final int LAYOUT_V2ACTIVITYAUTOMATICHEARTMONITORING = 4;

  private static final int LAYOUT_V2ACTIVITYBACKGROUNDPERMISSION = 5;

  private static final int LAYOUT_V2ACTIVITYBASE = 6;

  private static final int LAYOUT_V2ACTIVITYBLOODOXYGEN = 7;

  private static final int LAYOUT_V2ACTIVITYBLOODPRESSURE = 8;

  private static final int LAYOUT_V2ACTIVITYCHOICECLOCKDIAL = 9;

  private static final int LAYOUT_V2ACTIVITYCHOOSESPORT = 10;

  private static final int LAYOUT_V2ACTIVITYCOUNTBACKWORDS = 11;

  private static final int LAYOUT_V2ACTIVITYDRINKREMIND = 12;

  private static final int LAYOUT_V2ACTIVITYECG = 13;

  private static final int LAYOUT_V2ACTIVITYFILEDOWNLOAD = 14;

  private static final int LAYOUT_V2ACTIVITYFORCEOTAUPDATE = 15;

  private static final int LAYOUT_V2ACTIVITYGPSSPORT = 16;

  private static final int LAYOUT_V2ACTIVITYGPSSPORTDETAIL = 17;

  private static final int LAYOUT_V2ACTIVITYGPSSPORTRECORD = 18;

  private static final int LAYOUT_V2ACTIVITYGPSSPORTSETTING = 19;

  private static final int LAYOUT_V2ACTIVITYLIFTWRISTBRIGHT = 20;

  private static final int LAYOUT_V2ACTIVITYLOGIN = 21;

  private static final int LAYOUT_V2ACTIVITYMAIN = 22;

  private static final int LAYOUT_V2ACTIVITYMARKREMIND = 23;

  private static final int LAYOUT_V2ACTIVITYMENSTRUALCALENDAR = 24;

  private static final int LAYOUT_V2ACTIVITYMENSTRUALCYCLE = 25;

  private static final int LAYOUT_V2ACTIVITYMIXSPORTHISTORY = 26;

  private static final int LAYOUT_V2ACTIVITYMODIFYCLOCKDIAL = 27;

  private static final int LAYOUT_V2ACTIVITYMUSICCONTROL = 28;

  private static final int LAYOUT_V2ACTIVITYPHONESWITCH = 29;

  private static final int LAYOUT_V2ACTIVITYPHOTO = 30;

  private static final int LAYOUT_V2ACTIVITYPHOTO1 = 31;

  private static final int LAYOUT_V2ACTIVITYREMINDERSMODE = 32;

  private static final int LAYOUT_V2ACTIVITYSOSSETTING = 33;

  private static final int LAYOUT_V2ACTIVITYTEMPERATURE = 34;

  private static final int LAYOUT_V2ACTIVITYTEMPERATURESETTING = 35;

  private static final int LAYOUT_V2ACTIVITYTHREEPARTACCESS = 36;

  private static final int LAYOUT_V2ACTIVITYTIMEFORMAT = 37;

  /**
   * Numbers 38 through 45 go to the v2_fragment layouts, which pass through the same switch as the
   * activity layouts; nothing in this class treats the two groups differently.
   */
  private static final int LAYOUT_V2FRAGMENTBASE = 38;

  private static final int LAYOUT_V2FRAGMENTCONNECTBT = 39;

  private static final int LAYOUT_V2FRAGMENTDEMO = 40;

  private static final int LAYOUT_V2FRAGMENTEQUIPMENT = 41;

  private static final int LAYOUT_V2FRAGMENTGPSSPORTDETAILMAP = 42;

  private static final int LAYOUT_V2FRAGMENTGPSSPORTDETAILTIMER = 43;

  private static final int LAYOUT_V2FRAGMENTHOME = 44;

  /**
   * The highest number, 45, equals the count of layouts and the initial capacity given to both
   * lookup tables, so neither table has to grow while its static block fills it.
   */
  private static final int LAYOUT_V2FRAGMENTSPORT = 45;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray keeps
   * its keys sorted and finds them by binary search, and a missing key yields 0, which is the miss
   * signal getDataBinder tests for.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // This block runs once, when the class is initialized, before any method can read the table.
    // Each put pairs a layout with the constant of the same name; for example
    // get(R.layout.activity_container) later yields 1 and selects the first switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container_without_title, LAYOUT_ACTIVITYCONTAINERWITHOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_automatic_heart_monitoring, LAYOUT_V2ACTIVITYAUTOMATICHEARTMONITORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_back_ground_permission, LAYOUT_V2ACTIVITYBACKGROUNDPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_base, LAYOUT_V2ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_blood_oxygen, LAYOUT_V2ACTIVITYBLOODOXYGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_blood_pressure, LAYOUT_V2ACTIVITYBLOODPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_choice_clock_dial, LAYOUT_V2ACTIVITYCHOICECLOCKDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_choose_sport, LAYOUT_V2ACTIVITYCHOOSESPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_countbackwords, LAYOUT_V2ACTIVITYCOUNTBACKWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_drink_remind, LAYOUT_V2ACTIVITYDRINKREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_ecg, LAYOUT_V2ACTIVITYECG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_filedownload, LAYOUT_V2ACTIVITYFILEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_force_ota_update, LAYOUT_V2ACTIVITYFORCEOTAUPDATE);
    // v2_activity_gps_sport and v2_activity_gps_sport_detail are separate keys with numbers 16 and
    // 17; the table matches whole ids, never name prefixes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_gps_sport, LAYOUT_V2ACTIVITYGPSSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_gps_sport_detail, LAYOUT_V2ACTIVITYGPSSPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_gps_sport_record, LAYOUT_V2ACTIVITYGPSSPORTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_gps_sport_setting, LAYOUT_V2ACTIVITYGPSSPORTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_lift_wrist_bright, LAYOUT_V2ACTIVITYLIFTWRISTBRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_login, LAYOUT_V2ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_main, LAYOUT_V2ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_mark_remind, LAYOUT_V2ACTIVITYMARKREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_menstrual_calendar, LAYOUT_V2ACTIVITYMENSTRUALCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_menstrual_cycle, LAYOUT_V2ACTIVITYMENSTRUALCYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_mix_sport_history, LAYOUT_V2ACTIVITYMIXSPORTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_modify_clock_dial, LAYOUT_V2ACTIVITYMODIFYCLOCKDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_music_control, LAYOUT_V2ACTIVITYMUSICCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_phone_switch, LAYOUT_V2ACTIVITYPHONESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_photo, LAYOUT_V2ACTIVITYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_photo1, LAYOUT_V2ACTIVITYPHOTO1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_reminders_mode, LAYOUT_V2ACTIVITYREMINDERSMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_sos_setting, LAYOUT_V2ACTIVITYSOSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_temperature, LAYOUT_V2ACTIVITYTEMPERATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_temperature_setting, LAYOUT_V2ACTIVITYTEMPERATURESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_three_part_access, LAYOUT_V2ACTIVITYTHREEPARTACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_time_format, LAYOUT_V2ACTIVITYTIMEFORMAT);
    // The fragment layouts are registered in the same table as the activities, so one lookup
    // serves both.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_base, LAYOUT_V2FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_connect_bt, LAYOUT_V2FRAGMENTCONNECTBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_demo, LAYOUT_V2FRAGMENTDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_equipment, LAYOUT_V2FRAGMENTEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_gps_sport_detail_map, LAYOUT_V2FRAGMENTGPSSPORTDETAILMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_gps_sport_detail_timer, LAYOUT_V2FRAGMENTGPSSPORTDETAILTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_home, LAYOUT_V2FRAGMENTHOME);
    // A layout left out of this block makes getDataBinder return null for it even if a switch case
    // exists, because a case can only be reached through the number stored here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_sport, LAYOUT_V2FRAGMENTSPORT);
  }

  /**
   * Builds the binding for a single-root layout. It returns null when layoutId is not one of the
   * 45 layouts, which tells the caller that this mapper does not handle the layout. For a known
   * layout it throws when the root view's tag is missing or is not the expected string, so a view
   * from another layout, or one without a tag, is refused instead of bound.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss yields 0. For example, a layout id from another module finds no entry here, and the
    // method falls through to return null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views of other
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A missing tag raises RuntimeException, while a wrong tag raises IllegalArgumentException
      // in the cases below; callers can tell the two apart only by exception type and message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag against the literal layout/<layout name>_0 and passes the same
      // component and view to the binding constructor. Because each case ends in return or throw,
      // none falls through into the next. The lookup yields only 0 or 1 through 45, so no other
      // label is needed.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTAINER: {
          // The literal is the receiver of equals, so a tag that is not a String simply compares
          // unequal and needs no cast; for example, an Integer tag of 5 fails this test and
          // reaches the throw.
          if ("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBindingImpl(component, view);
          }
          // The message names the expected layout and includes the tag actually received, so a tag
          // from a different layout can be seen in the stack trace.
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTAINERWITHOUTTITLE: {
          if ("layout/activity_container_without_title_0".equals(tag)) {
            return new ActivityContainerWithoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_container_without_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
          if ("layout/activity_image_preview_0".equals(tag)) {
            return new ActivityImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
        }
        // The tag literal must match the layout name character for character, including every
        // underscore, because the comparison is exact String equality.
        case  LAYOUT_V2ACTIVITYAUTOMATICHEARTMONITORING: {
          if ("layout/v2_activity_automatic_heart_monitoring_0".equals(tag)) {
            return new V2ActivityAutomaticHeartMonitoringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_automatic_heart_monitoring is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBACKGROUNDPERMISSION: {
          if ("layout/v2_activity_back_ground_permission_0".equals(tag)) {
            return new V2ActivityBackGroundPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_back_ground_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBASE: {
          if ("layout/v2_activity_base_0".equals(tag)) {
            return new V2ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBLOODOXYGEN: {
          if ("layout/v2_activity_blood_oxygen_0".equals(tag)) {
            return new V2ActivityBloodOxygenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_blood_oxygen is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYBLOODPRESSURE: {
          if ("layout/v2_activity_blood_pressure_0".equals(tag)) {
            return new V2ActivityBloodPressureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_blood_pressure is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYCHOICECLOCKDIAL: {
          if ("layout/v2_activity_choice_clock_dial_0".equals(tag)) {
            return new V2ActivityChoiceClockDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_choice_clock_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYCHOOSESPORT: {
          if ("layout/v2_activity_choose_sport_0".equals(tag)) {
            return new V2ActivityChooseSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_choose_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYCOUNTBACKWORDS: {
          if ("layout/v2_activity_countbackwords_0".equals(tag)) {
            return new V2ActivityCountbackwordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_countbackwords is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYDRINKREMIND: {
          if ("layout/v2_activity_drink_remind_0".equals(tag)) {
            return new V2ActivityDrinkRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_drink_remind is invalid. Received: " + tag);
        }
        // Worked path: getDataBinder(c, v, R.layout.v2_activity_ecg) finds 13 in the lookup and
        // lands here. If v's tag is layout/v2_activity_ecg_0, it returns a new
        // V2ActivityEcgBindingImpl. If the tag is layout/v2_activity_main_0, it throws a message
        // naming v2_activity_ecg and that received tag.
        case  LAYOUT_V2ACTIVITYECG: {
          if ("layout/v2_activity_ecg_0".equals(tag)) {
            return new V2ActivityEcgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_ecg is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYFILEDOWNLOAD: {
          if ("layout/v2_activity_filedownload_0".equals(tag)) {
            return new V2ActivityFiledownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_filedownload is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYFORCEOTAUPDATE: {
          if ("layout/v2_activity_force_ota_update_0".equals(tag)) {
            return new V2ActivityForceOtaUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_force_ota_update is invalid. Received: " + tag);
        }
        // Because matching is exact, a root tagged layout/v2_activity_gps_sport_detail_0 but
        // passed with the id of v2_activity_gps_sport is rejected here, not accepted through the
        // shared prefix.
        case  LAYOUT_V2ACTIVITYGPSSPORT: {
          if ("layout/v2_activity_gps_sport_0".equals(tag)) {
            return new V2ActivityGpsSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYGPSSPORTDETAIL: {
          if ("layout/v2_activity_gps_sport_detail_0".equals(tag)) {
            return new V2ActivityGpsSportDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYGPSSPORTRECORD: {
          if ("layout/v2_activity_gps_sport_record_0".equals(tag)) {
            return new V2ActivityGpsSportRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport_record is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYGPSSPORTSETTING: {
          if ("layout/v2_activity_gps_sport_setting_0".equals(tag)) {
            return new V2ActivityGpsSportSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_gps_sport_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYLIFTWRISTBRIGHT: {
          if ("layout/v2_activity_lift_wrist_bright_0".equals(tag)) {
            return new V2ActivityLiftWristBrightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_lift_wrist_bright is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYLOGIN: {
          if ("layout/v2_activity_login_0".equals(tag)) {
            return new V2ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_login is invalid. Received: " + tag);
        }
        // The id alone only selects this case; a binding is built only when the view also carries
        // this layout's tag.
        case  LAYOUT_V2ACTIVITYMAIN: {
          if ("layout/v2_activity_main_0".equals(tag)) {
            return new V2ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMARKREMIND: {
          if ("layout/v2_activity_mark_remind_0".equals(tag)) {
            return new V2ActivityMarkRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_mark_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMENSTRUALCALENDAR: {
          if ("layout/v2_activity_menstrual_calendar_0".equals(tag)) {
            return new V2ActivityMenstrualCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_menstrual_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMENSTRUALCYCLE: {
          if ("layout/v2_activity_menstrual_cycle_0".equals(tag)) {
            return new V2ActivityMenstrualCycleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_menstrual_cycle is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMIXSPORTHISTORY: {
          if ("layout/v2_activity_mix_sport_history_0".equals(tag)) {
            return new V2ActivityMixSportHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_mix_sport_history is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMODIFYCLOCKDIAL: {
          if ("layout/v2_activity_modify_clock_dial_0".equals(tag)) {
            return new V2ActivityModifyClockDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_modify_clock_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYMUSICCONTROL: {
          if ("layout/v2_activity_music_control_0".equals(tag)) {
            return new V2ActivityMusicControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_music_control is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYPHONESWITCH: {
          if ("layout/v2_activity_phone_switch_0".equals(tag)) {
            return new V2ActivityPhoneSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_phone_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYPHOTO: {
          if ("layout/v2_activity_photo_0".equals(tag)) {
            return new V2ActivityPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_photo is invalid. Received: " + tag);
        }
        // v2_activity_photo and v2_activity_photo1 are unrelated entries with numbers 30 and 31,
        // and each accepts only its own tag string.
        case  LAYOUT_V2ACTIVITYPHOTO1: {
          if ("layout/v2_activity_photo1_0".equals(tag)) {
            return new V2ActivityPhoto1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_photo1 is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYREMINDERSMODE: {
          if ("layout/v2_activity_reminders_mode_0".equals(tag)) {
            return new V2ActivityRemindersModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_reminders_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYSOSSETTING: {
          if ("layout/v2_activity_sos_setting_0".equals(tag)) {
            return new V2ActivitySosSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_sos_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYTEMPERATURE: {
          if ("layout/v2_activity_temperature_0".equals(tag)) {
            return new V2ActivityTemperatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_temperature is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYTEMPERATURESETTING: {
          if ("layout/v2_activity_temperature_setting_0".equals(tag)) {
            return new V2ActivityTemperatureSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_temperature_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYTHREEPARTACCESS: {
          if ("layout/v2_activity_three_part_access_0".equals(tag)) {
            return new V2ActivityThreePartAccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_three_part_access is invalid. Received: " + tag);
        }
        case  LAYOUT_V2ACTIVITYTIMEFORMAT: {
          if ("layout/v2_activity_time_format_0".equals(tag)) {
            return new V2ActivityTimeFormatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_activity_time_format is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same tag rule as activity layouts, and their binding
        // constructors receive the root view in the same way.
        case  LAYOUT_V2FRAGMENTBASE: {
          if ("layout/v2_fragment_base_0".equals(tag)) {
            return new V2FragmentBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_base is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTCONNECTBT: {
          if ("layout/v2_fragment_connect_bt_0".equals(tag)) {
            return new V2FragmentConnectBtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_connect_bt is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTDEMO: {
          if ("layout/v2_fragment_demo_0".equals(tag)) {
            return new V2FragmentDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTEQUIPMENT: {
          if ("layout/v2_fragment_equipment_0".equals(tag)) {
            return new V2FragmentEquipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_equipment is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTGPSSPORTDETAILMAP: {
          if ("layout/v2_fragment_gps_sport_detail_map_0".equals(tag)) {
            return new V2FragmentGpsSportDetailMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_gps_sport_detail_map is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTGPSSPORTDETAILTIMER: {
          if ("layout/v2_fragment_gps_sport_detail_timer_0".equals(tag)) {
            return new V2FragmentGpsSportDetailTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_gps_sport_detail_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_V2FRAGMENTHOME: {
          if ("layout/v2_fragment_home_0".equals(tag)) {
            return new V2FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_home is invalid. Received: " + tag);
        }
        // Last case, number 45. A new layout needs its own case added to this switch, next to the
        // other four places listed on the class.
        case  LAYOUT_V2FRAGMENTSPORT: {
          if ("layout/v2_fragment_sport_0".equals(tag)) {
            return new V2FragmentSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v2_fragment_sport is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, because every case inside the if block either
    // returns or throws.
    return null;
  }

  /**
   * Accepts several root views for one layout. It returns null for a null or empty array and for
   * an unknown layout. For a known layout it requires the first view to carry a tag and throws
   * when that tag is null. Otherwise it still returns null, because no branch here builds a
   * binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag string back to an R.layout id, using the same layout/<name>_0 strings
   * that getDataBinder checks. Null and unknown tags both yield 0, so 0 is the only miss value a
   * caller has to test. For example, layout/v2_fragment_home_0 returns R.layout.v2_fragment_home,
   * while layout/v2_fragment_home_1 returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return keeps a null query from being the first use of InnerLayoutIdLookup.
    // HashMap.get(null) would also have found nothing, because no null key is stored.
    if (tag == null) {
      return 0;
    }
    // This read is the first use of InnerLayoutIdLookup.sKeys, which initializes the nested class
    // and fills its 45 entries. The boxed Integer may be null, so it is unboxed only after the
    // null test, which avoids a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding-variable id. Id 0 maps to _all; every other id, negative ones included, gets
   * null from the SparseArray, and that null is returned unchanged rather than replaced by a
   * default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal =  InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of two other packages, which cover layouts this mapper does not know. Each
   * call builds a new list holding new mapper instances, sized 2 for exactly those two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table lives in a nested class, so it is built only when convertBrIdToString first reads
   * it. Java initializes a nested class on the first use of its static field, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the only entry, so _all is the only name convertBrIdToString can return other than
      // null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the tag checks in the switch: each key must be the same literal its case compares
   * against, or getLayoutId and getDataBinder will disagree about which tag belongs to which
   * layout. A capacity of 45 makes HashMap allocate 64 buckets with a resize threshold of 48, so
   * the 45 puts never cause a rehash.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key is layout/, then the layout's resource name, then _0. This entry maps
      // layout/activity_container_0 to R.layout.activity_container, the same id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to local number 1.
      sKeys.put("layout/activity_container_0", R.layout.activity_container);
      sKeys.put("layout/activity_container_without_title_0", R.layout.activity_container_without_title);
      sKeys.put("layout/activity_image_preview_0", R.layout.activity_image_preview);
      sKeys.put("layout/v2_activity_automatic_heart_monitoring_0", R.layout.v2_activity_automatic_heart_monitoring);
      sKeys.put("layout/v2_activity_back_ground_permission_0", R.layout.v2_activity_back_ground_permission);
      sKeys.put("layout/v2_activity_base_0", R.layout.v2_activity_base);
      sKeys.put("layout/v2_activity_blood_oxygen_0", R.layout.v2_activity_blood_oxygen);
      sKeys.put("layout/v2_activity_blood_pressure_0", R.layout.v2_activity_blood_pressure);
      sKeys.put("layout/v2_activity_choice_clock_dial_0", R.layout.v2_activity_choice_clock_dial);
      sKeys.put("layout/v2_activity_choose_sport_0", R.layout.v2_activity_choose_sport);
      sKeys.put("layout/v2_activity_countbackwords_0", R.layout.v2_activity_countbackwords);
      sKeys.put("layout/v2_activity_drink_remind_0", R.layout.v2_activity_drink_remind);
      sKeys.put("layout/v2_activity_ecg_0", R.layout.v2_activity_ecg);
      sKeys.put("layout/v2_activity_filedownload_0", R.layout.v2_activity_filedownload);
      sKeys.put("layout/v2_activity_force_ota_update_0", R.layout.v2_activity_force_ota_update);
      sKeys.put("layout/v2_activity_gps_sport_0", R.layout.v2_activity_gps_sport);
      sKeys.put("layout/v2_activity_gps_sport_detail_0", R.layout.v2_activity_gps_sport_detail);
      sKeys.put("layout/v2_activity_gps_sport_record_0", R.layout.v2_activity_gps_sport_record);
      sKeys.put("layout/v2_activity_gps_sport_setting_0", R.layout.v2_activity_gps_sport_setting);
      sKeys.put("layout/v2_activity_lift_wrist_bright_0", R.layout.v2_activity_lift_wrist_bright);
      sKeys.put("layout/v2_activity_login_0", R.layout.v2_activity_login);
      // getLayoutId("layout/v2_activity_main_0") returns R.layout.v2_activity_main through this
      // entry, and that id leads getDataBinder to case 22.
      sKeys.put("layout/v2_activity_main_0", R.layout.v2_activity_main);
      sKeys.put("layout/v2_activity_mark_remind_0", R.layout.v2_activity_mark_remind);
      sKeys.put("layout/v2_activity_menstrual_calendar_0", R.layout.v2_activity_menstrual_calendar);
      sKeys.put("layout/v2_activity_menstrual_cycle_0", R.layout.v2_activity_menstrual_cycle);
      sKeys.put("layout/v2_activity_mix_sport_history_0", R.layout.v2_activity_mix_sport_history);
      sKeys.put("layout/v2_activity_modify_clock_dial_0", R.layout.v2_activity_modify_clock_dial);
      sKeys.put("layout/v2_activity_music_control_0", R.layout.v2_activity_music_control);
      sKeys.put("layout/v2_activity_phone_switch_0", R.layout.v2_activity_phone_switch);
      sKeys.put("layout/v2_activity_photo_0", R.layout.v2_activity_photo);
      sKeys.put("layout/v2_activity_photo1_0", R.layout.v2_activity_photo1);
      sKeys.put("layout/v2_activity_reminders_mode_0", R.layout.v2_activity_reminders_mode);
      sKeys.put("layout/v2_activity_sos_setting_0", R.layout.v2_activity_sos_setting);
      sKeys.put("layout/v2_activity_temperature_0", R.layout.v2_activity_temperature);
      sKeys.put("layout/v2_activity_temperature_setting_0", R.layout.v2_activity_temperature_setting);
      sKeys.put("layout/v2_activity_three_part_access_0", R.layout.v2_activity_three_part_access);
      sKeys.put("layout/v2_activity_time_format_0", R.layout.v2_activity_time_format);
      // Fragment tags live in the same map as activity tags, so one getLayoutId call covers both
      // groups.
      sKeys.put("layout/v2_fragment_base_0", R.layout.v2_fragment_base);
      sKeys.put("layout/v2_fragment_connect_bt_0", R.layout.v2_fragment_connect_bt);
      sKeys.put("layout/v2_fragment_demo_0", R.layout.v2_fragment_demo);
      sKeys.put("layout/v2_fragment_equipment_0", R.layout.v2_fragment_equipment);
      sKeys.put("layout/v2_fragment_gps_sport_detail_map_0", R.layout.v2_fragment_gps_sport_detail_map);
      sKeys.put("layout/v2_fragment_gps_sport_detail_timer_0", R.layout.v2_fragment_gps_sport_detail_timer);
      sKeys.put("layout/v2_fragment_home_0", R.layout.v2_fragment_home);
      // Last of the 45 keys, matching the 45 puts in INTERNAL_LAYOUT_ID_LOOKUP and the 45 switch
      // cases. A layout missing here but present there still gets bindings, but getLayoutId
      // returns 0 for its tag.
      sKeys.put("layout/v2_fragment_sport_0", R.layout.v2_fragment_sport);
    }
  }
}
