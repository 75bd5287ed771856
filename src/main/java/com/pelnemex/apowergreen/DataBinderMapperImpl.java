/*
 * Maps Android layout resource ids and view tags to data-binding classes for 71 layouts. A static
 * table turns each R.layout id into a local number from 1 to 71. getDataBinder looks up that
 * number, requires the root view to carry a tag, and picks one of two switch methods by dividing
 * the number into blocks of 50. That method compares the tag with one fixed string before
 * constructing the matching binding class. getLayoutId runs the lookup the other way, from tag
 * string to R.layout id; convertBrIdToString turns binding-variable ids into names;
 * collectDependencies returns two further mappers.
 */
package com.pelnemex.apowergreen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.apowergreen.databinding.ActivityAboutBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityAccountBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityBluetoothGuideBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityFeedbackBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityGuideLiveBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityGuideMaterialBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityLiveRoomBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityLocalMaterialBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityLogoutBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityMainBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityMatLibPicDetailBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityMaterialEditBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityMaterialLibBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityMattingBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityMattingChooseBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityMyMaterialBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityPermissionGuideBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityPicDetailBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityPictureBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityPushStreamBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityRecordPlayBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivitySettingBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivitySplashBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityTestBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityVideoDetailBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityVipPurchaseBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityWebBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityWifiConnectBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivityWifiControlBindingImpl;
import com.pelnemex.apowergreen.databinding.ActivtiyMatLibCateDetailBindingImpl;
import com.pelnemex.apowergreen.databinding.DialogActivityBindingImpl;
import com.pelnemex.apowergreen.databinding.DialogConnectBindingImpl;
import com.pelnemex.apowergreen.databinding.DialogLiveModeBindingImpl;
import com.pelnemex.apowergreen.databinding.DialogNoPermissionBindingImpl;
import com.pelnemex.apowergreen.databinding.DialogPasswordInputBindingImpl;
import com.pelnemex.apowergreen.databinding.DialogPolicyBindingImpl;
import com.pelnemex.apowergreen.databinding.DialogRenameBindingImpl;
import com.pelnemex.apowergreen.databinding.DialogTipBindingImpl;
import com.pelnemex.apowergreen.databinding.DialogVipUpdateBindingImpl;
import com.pelnemex.apowergreen.databinding.FragmentHomeBindingImpl;
import com.pelnemex.apowergreen.databinding.FragmentMaterialBindingImpl;
import com.pelnemex.apowergreen.databinding.FragmentMaterialListBindingImpl;
import com.pelnemex.apowergreen.databinding.FragmentMineBindingImpl;
import com.pelnemex.apowergreen.databinding.FragmentVideoDetailBindingImpl;
import com.pelnemex.apowergreen.databinding.FragmentWifiConnectLiveBindingImpl;
import com.pelnemex.apowergreen.databinding.FragmentWifiConnectRemoteBindingImpl;
import com.pelnemex.apowergreen.databinding.ItemFiltersBindingImpl;
import com.pelnemex.apowergreen.databinding.ItemLocalFolderBindingImpl;
import com.pelnemex.apowergreen.databinding.ItemVipProductBindingImpl;
import com.pelnemex.apowergreen.databinding.ItemVipRightsBindingImpl;
import com.pelnemex.apowergreen.databinding.LayoutItemMatLibBindingImpl;
import com.pelnemex.apowergreen.databinding.LayoutMatLibGroupBindingImpl;
import com.pelnemex.apowergreen.databinding.LayoutNetworkErrorBindingImpl;
import com.pelnemex.apowergreen.databinding.ViewBlueRoundBindingImpl;
import com.pelnemex.apowergreen.databinding.ViewCountDownBindingImpl;
import com.pelnemex.apowergreen.databinding.ViewMaterialEditWindowBindingImpl;
import com.pelnemex.apowergreen.databinding.ViewMaterialWindowBindingImpl;
import com.pelnemex.apowergreen.databinding.ViewMyMatRightBindingImpl;
import com.pelnemex.apowergreen.databinding.ViewPushTitleRightBindingImpl;
import com.pelnemex.apowergreen.databinding.ViewRoomHideControlWindowBindingImpl;
import com.pelnemex.apowergreen.databinding.ViewRoomHumanTab1BindingImpl;
import com.pelnemex.apowergreen.databinding.ViewRoomHumanTab2BindingImpl;
import com.pelnemex.apowergreen.databinding.ViewRoomHumanWindowBindingImpl;
import com.pelnemex.apowergreen.databinding.ViewRoomSettingWindowBindingImpl;
import com.pelnemex.apowergreen.databinding.ViewSpinnerWindowBindingImpl;
import com.pelnemex.apowergreen.databinding.ViewToastBindingImpl;
import com.pelnemex.apowergreen.databinding.WindowControlBindingImpl;
import com.pelnemex.apowergreen.databinding.WindowFolderBindingImpl;
import com.pelnemex.apowergreen.databinding.WindowHomeMoreBindingImpl;
import com.pelnemex.apowergreen.databinding.WindowMaterialChooseBindingImpl;
import com.pelnemex.apowergreen.databinding.WindowVipLimitBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once, when the outer class or one of
 * its nested lookup classes first loads, so any two instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 upward in the same order as the static block and the switch cases. 0
   * is never assigned, which lets getDataBinder read SparseIntArray's default of 0 for a missing
   * key as "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYBLUETOOTHGUIDE = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 4;

  private static final int LAYOUT_ACTIVITYGUIDELIVE = 5;

  private static final int LAYOUT_ACTIVITYGUIDEMATERIAL = 6;

  private static final int LAYOUT_ACTIVITYLIVEROOM = 7;

  private static final int LAYOUT_ACTIVITYLOCALMATERIAL = 8;

  private static final int LAYOUT_ACTIVITYLOGOUT = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYMATLIBPICDETAIL = 11;

  private static final int LAYOUT_ACTIVITYMATERIALEDIT = 12;

  private static final int LAYOUT_ACTIVITYMATERIALLIB = 13;

  private static final int LAYOUT_ACTIVITYMATTING = 14;

  private static final int LAYOUT_ACTIVITYMATTINGCHOOSE = 15;

  private static final int LAYOUT_ACTIVITYMYMATERIAL = 16;

  private static final int LAYOUT_ACTIVITYPERMISSIONGUIDE = 17;

  private static final int LAYOUT_ACTIVITYPICDETAIL = 18;

  private static final int LAYOUT_ACTIVITYPICTURE = 19;

  private static final int LAYOUT_ACTIVITYPUSHSTREAM = 20;

  private static final int LAYOUT_ACTIVITYRECORDPLAY = 21;

  private static final int LAYOUT_ACTIVITYSETTING = 22;

  private static final int LAYOUT_ACTIVITYSPLASH = 23;

  private static final int LAYOUT_ACTIVITYTEST = 24;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 25;

  private static final int LAYOUT_ACTIVITYVIPPURCHASE = 26;

  private static final int LAYOUT_ACTIVITYWEB = 27;

  private static final int LAYOUT_ACTIVITYWIFICONNECT = 28;

  private static final int LAYOUT_ACTIVITYWIFICONTROL = 29;

  private static final int LAYOUT_ACTIVTIYMATLIBCATEDETAIL = 30;

  /**
   * The numbers follow the alphabetical order of the resource names: activity_, activtiy_,
   * dialog_, fragment_, item_, layout_, view_, window_. Keeping that order when adding a layout
   * renumbers every constant after it, and that can move a layout across the 50 boundary into the
   * other group method.
   */
  private static final int LAYOUT_DIALOGACTIVITY = 31;

  private static final int LAYOUT_DIALOGCONNECT = 32;

  private static final int LAYOUT_DIALOGLIVEMODE = 33;

  private static final int LAYOUT_DIALOGNOPERMISSION = 34;

  private static final int LAYOUT_DIALOGPASSWORDINPUT = 35;

  private static final int LAYOUT_DIALOGPOLICY = 36;

  private static final int LAYOUT_DIALOGRENAME = 37;

  private static final int LAYOUT_DIALOGTIP = 38;

  private static final int LAYOUT_DIALOGVIPUPDATE = 39;

  private static final int LAYOUT_FRAGMENTHOME = 40;

  private static final int LAYOUT_FRAGMENTMATERIAL = 41;

  private static final int LAYOUT_FRAGMENTMATERIALLIST = 42;

  private static final int LAYOUT_FRAGMENTMINE = 43;

  private static final int LAYOUT_FRAGMENTVIDEODETAIL = 44;

  private static final int LAYOUT_FRAGMENTWIFICONNECTLIVE = 45;

  private static final int LAYOUT_FRAGMENTWIFICONNECTREMOTE = 46;

  private static final int LAYOUT_ITEMFILTERS = 47;

  private static final int LAYOUT_ITEMLOCALFOLDER = 48;

  private static final int LAYOUT_ITEMVIPPRODUCT = 49;

  /**
   * 50 is the last number handled by createBindingGroupOne, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ITEMVIPRIGHTS = 50;

  /**
   * 51 is the first number of the second group: (51 - 1) / 50 = 1, so getDataBinder sends it to
   * createBindingGroupTwo.
   */
  private static final int LAYOUT_LAYOUTITEMMATLIB = 51;

  private static final int LAYOUT_LAYOUTMATLIBGROUP = 52;

  private static final int LAYOUT_LAYOUTNETWORKERROR = 53;

  private static final int LAYOUT_VIEWBLUEROUND = 54;

  private static final int LAYOUT_VIEWCOUNTDOWN = 55;

  private static final int LAYOUT_VIEWMATERIALEDITWINDOW = 56;

  private static final int LAYOUT_VIEWMATERIALWINDOW = 57;

  private static final int LAYOUT_VIEWMYMATRIGHT = 58;

  private static final int LAYOUT_VIEWPUSHTITLERIGHT = 59;

  private static final int LAYOUT_VIEWROOMHIDECONTROLWINDOW = 60;

  private static final int LAYOUT_VIEWROOMHUMANTAB1 = 61;

  private static final int LAYOUT_VIEWROOMHUMANTAB2 = 62;

  private static final int LAYOUT_VIEWROOMHUMANWINDOW = 63;

  private static final int LAYOUT_VIEWROOMSETTINGWINDOW = 64;

  private static final int LAYOUT_VIEWSPINNERWINDOW = 65;

  private static final int LAYOUT_VIEWTOAST = 66;

  private static final int LAYOUT_WINDOWCONTROL = 67;

  private static final int LAYOUT_WINDOWFOLDER = 68;

  private static final int LAYOUT_WINDOWHOMEMORE = 69;

  private static final int LAYOUT_WINDOWMATERIALCHOOSE = 70;

  /**
   * 71 is the highest local number and equals the layout count and the initial capacity of
   * layoutIds and InnerLayoutIdLookup.sKeys. A 101st layout would give index (101 - 1) / 50 = 2,
   * which getDataBinder's switch has no case for, so it would fall through to null.
   */
  private static final int LAYOUT_WINDOWVIPLIMIT = 71;

  /**
   * Keyed by R.layout resource id, valued by the local LAYOUT_ number. The keys are resource ids
   * from R, so their numeric order has no tie to the local numbers. Capacity 71 is only a starting
   * size; SparseIntArray grows if more entries are put.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(71);

  static {
    // Each put links one resource id to its local number. A layout whose id is missing here can't
    // be reached through getDataBinder, even if a group method has a case for its number.
    layoutIds.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIds.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    layoutIds.put(R.layout.activity_bluetooth_guide, LAYOUT_ACTIVITYBLUETOOTHGUIDE);
    layoutIds.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    layoutIds.put(R.layout.activity_guide_live, LAYOUT_ACTIVITYGUIDELIVE);
    layoutIds.put(R.layout.activity_guide_material, LAYOUT_ACTIVITYGUIDEMATERIAL);
    layoutIds.put(R.layout.activity_live_room, LAYOUT_ACTIVITYLIVEROOM);
    layoutIds.put(R.layout.activity_local_material, LAYOUT_ACTIVITYLOCALMATERIAL);
    layoutIds.put(R.layout.activity_logout, LAYOUT_ACTIVITYLOGOUT);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_mat_lib_pic_detail, LAYOUT_ACTIVITYMATLIBPICDETAIL);
    layoutIds.put(R.layout.activity_material_edit, LAYOUT_ACTIVITYMATERIALEDIT);
    layoutIds.put(R.layout.activity_material_lib, LAYOUT_ACTIVITYMATERIALLIB);
    layoutIds.put(R.layout.activity_matting, LAYOUT_ACTIVITYMATTING);
    layoutIds.put(R.layout.activity_matting_choose, LAYOUT_ACTIVITYMATTINGCHOOSE);
    layoutIds.put(R.layout.activity_my_material, LAYOUT_ACTIVITYMYMATERIAL);
    layoutIds.put(R.layout.activity_permission_guide, LAYOUT_ACTIVITYPERMISSIONGUIDE);
    layoutIds.put(R.layout.activity_pic_detail, LAYOUT_ACTIVITYPICDETAIL);
    layoutIds.put(R.layout.activity_picture, LAYOUT_ACTIVITYPICTURE);
    layoutIds.put(R.layout.activity_push_stream, LAYOUT_ACTIVITYPUSHSTREAM);
    layoutIds.put(R.layout.activity_record_play, LAYOUT_ACTIVITYRECORDPLAY);
    layoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    layoutIds.put(R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    layoutIds.put(R.layout.activity_vip_purchase, LAYOUT_ACTIVITYVIPPURCHASE);
    layoutIds.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIds.put(R.layout.activity_wifi_connect, LAYOUT_ACTIVITYWIFICONNECT);
    layoutIds.put(R.layout.activity_wifi_control, LAYOUT_ACTIVITYWIFICONTROL);
    layoutIds.put(R.layout.activtiy_mat_lib_cate_detail, LAYOUT_ACTIVTIYMATLIBCATEDETAIL);
    layoutIds.put(R.layout.dialog_activity, LAYOUT_DIALOGACTIVITY);
    layoutIds.put(R.layout.dialog_connect, LAYOUT_DIALOGCONNECT);
    layoutIds.put(R.layout.dialog_live_mode, LAYOUT_DIALOGLIVEMODE);
    layoutIds.put(R.layout.dialog_no_permission, LAYOUT_DIALOGNOPERMISSION);
    layoutIds.put(R.layout.dialog_password_input, LAYOUT_DIALOGPASSWORDINPUT);
    layoutIds.put(R.layout.dialog_policy, LAYOUT_DIALOGPOLICY);
    layoutIds.put(R.layout.dialog_rename, LAYOUT_DIALOGRENAME);
    layoutIds.put(R.layout.dialog_tip, LAYOUT_DIALOGTIP);
    layoutIds.put(R.layout.dialog_vip_update, LAYOUT_DIALOGVIPUPDATE);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_material, LAYOUT_FRAGMENTMATERIAL);
    layoutIds.put(R.layout.fragment_material_list, LAYOUT_FRAGMENTMATERIALLIST);
    layoutIds.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    layoutIds.put(R.layout.fragment_video_detail, LAYOUT_FRAGMENTVIDEODETAIL);
    layoutIds.put(R.layout.fragment_wifi_connect_live, LAYOUT_FRAGMENTWIFICONNECTLIVE);
    layoutIds.put(R.layout.fragment_wifi_connect_remote, LAYOUT_FRAGMENTWIFICONNECTREMOTE);
    layoutIds.put(R.layout.item_filters, LAYOUT_ITEMFILTERS);
    layoutIds.put(R.layout.item_local_folder, LAYOUT_ITEMLOCALFOLDER);
    layoutIds.put(R.layout.item_vip_product, LAYOUT_ITEMVIPPRODUCT);
    layoutIds.put(R.layout.item_vip_rights, LAYOUT_ITEMVIPRIGHTS);
    layoutIds.put(R.layout.layout_item_mat_lib, LAYOUT_LAYOUTITEMMATLIB);
    layoutIds.put(R.layout.layout_mat_lib_group, LAYOUT_LAYOUTMATLIBGROUP);
    layoutIds.put(R.layout.layout_network_error, LAYOUT_LAYOUTNETWORKERROR);
    layoutIds.put(R.layout.view_blue_round, LAYOUT_VIEWBLUEROUND);
    layoutIds.put(R.layout.view_count_down, LAYOUT_VIEWCOUNTDOWN);
    layoutIds.put(R.layout.view_material_edit_window, LAYOUT_VIEWMATERIALEDITWINDOW);
    layoutIds.put(R.layout.view_material_window, LAYOUT_VIEWMATERIALWINDOW);
    layoutIds.put(R.layout.view_my_mat_right, LAYOUT_VIEWMYMATRIGHT);
    layoutIds.put(R.layout.view_push_title_right, LAYOUT_VIEWPUSHTITLERIGHT);
    layoutIds.put(R.layout.view_room_hide_control_window, LAYOUT_VIEWROOMHIDECONTROLWINDOW);
    layoutIds.put(R.layout.view_room_human_tab1, LAYOUT_VIEWROOMHUMANTAB1);
    layoutIds.put(R.layout.view_room_human_tab2, LAYOUT_VIEWROOMHUMANTAB2);
    layoutIds.put(R.layout.view_room_human_window, LAYOUT_VIEWROOMHUMANWINDOW);
    layoutIds.put(R.layout.view_room_setting_window, LAYOUT_VIEWROOMSETTINGWINDOW);
    layoutIds.put(R.layout.view_spinner_window, LAYOUT_VIEWSPINNERWINDOW);
    layoutIds.put(R.layout.view_toast, LAYOUT_VIEWTOAST);
    layoutIds.put(R.layout.window_control, LAYOUT_WINDOWCONTROL);
    layoutIds.put(R.layout.window_folder, LAYOUT_WINDOWFOLDER);
    layoutIds.put(R.layout.window_home_more, LAYOUT_WINDOWHOMEMORE);
    layoutIds.put(R.layout.window_material_choose, LAYOUT_WINDOWMATERIALCHOOSE);
    // Last of 71 puts: each LAYOUT_ constant appears exactly once in this block.
    layoutIds.put(R.layout.window_vip_limit, LAYOUT_WINDOWVIPLIMIT);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not in layoutIds
   * and throws RuntimeException when the view has no tag. Otherwise it delegates to a group
   * method, which throws IllegalArgumentException on a tag mismatch. Example: R.layout.view_toast
   * maps to 66, (66 - 1) / 50 = 1, so createBindingGroupTwo checks for "layout/view_toast_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put yields SparseIntArray's default 0, which the test below
    // rejects.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed on, so the group methods compare this same object. It is
      // only tested with String.equals against literals, so a tag that is not a String can never
      // match.
      final Object tag = view.getTag();
      if(tag == null) {
        // Only reached for a layout this mapper knows, so an untagged view of an unknown layout
        // returns null instead of throwing.
        throw new RuntimeException("view must have a tag");
      }
      // bindings are split into groups of 50 layouts
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Index 0 covers local numbers 1 to 50 and index 1 covers 51 to 100; with 71 layouts only
      // these two indexes occur.
      switch(methodIndex) {
        case 0: {
          // Example: activity_main is local number 10, (10 - 1) / 50 = 0, so it is handled here.
          return createBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Example: local number 71 gives (71 - 1) / 50 = 1 and lands here.
          return createBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layout ids. A group method that finds no case returns null too, but that
    // null is returned inside the switch and never gets here.
    return null;
  }

  /**
   * Multi-root variant, given the root views of one inflated layout. A null or empty array returns
   * null before any lookup. For a layout this mapper knows, it still requires the first view to
   * carry a tag, then returns null without constructing anything, so this method builds no binding
   * for any layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its R.layout id, backed by InnerLayoutIdLookup. A
   * null tag and an unknown tag both give 0, so callers can't tell the two apart. Example:
   * "layout/window_folder_0" returns R.layout.window_folder. The nested class and its map load on
   * the first call that gets past the null check.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null on a miss, and unboxing that null would throw NullPointerException,
    // so the miss is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name via InnerBrLookup. Only id 0 is known and gives
   * "_all". Any other id gets null from SparseArray.get, and that null is returned unchanged, with
   * no default put in its place.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Each call builds new mapper instances in a new mutable list, with the androidx base adapters
    // mapper first and the library_mat_edit mapper second. Nothing caches the list, so repeated
    // calls return separate objects.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelnemex.library_mat_edit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local numbers 1 to 50. Each case accepts exactly one tag string, calling equals on the
   * literal, so a null tag gives false rather than a NullPointerException. A match constructs the
   * binding over the view; a mismatch throws IllegalArgumentException naming the layout and the
   * received tag. A number outside 1 to 50 matches no case and returns null.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Case order has no effect on matching, but each label must be a distinct constant or the
      // switch does not compile, so two LAYOUT_ constants must never share a value.
      case  LAYOUT_ACTIVITYABOUT: {
        // Example: a view tagged "layout/activity_about_0" gets an ActivityAboutBindingImpl. The
        // same view carrying any other string, including the tag of another layout, reaches the
        // throw below.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // The received tag is joined into the message by string concatenation, so a tag that is
        // not a String appears as its toString output.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNT: {
        if ("layout/activity_account_0".equals(tag)) {
          return new ActivityAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLUETOOTHGUIDE: {
        if ("layout/activity_bluetooth_guide_0".equals(tag)) {
          return new ActivityBluetoothGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bluetooth_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDELIVE: {
        if ("layout/activity_guide_live_0".equals(tag)) {
          return new ActivityGuideLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDEMATERIAL: {
        if ("layout/activity_guide_material_0".equals(tag)) {
          return new ActivityGuideMaterialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_material is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEROOM: {
        if ("layout/activity_live_room_0".equals(tag)) {
          return new ActivityLiveRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCALMATERIAL: {
        if ("layout/activity_local_material_0".equals(tag)) {
          return new ActivityLocalMaterialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_local_material is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGOUT: {
        if ("layout/activity_logout_0".equals(tag)) {
          return new ActivityLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATLIBPICDETAIL: {
        if ("layout/activity_mat_lib_pic_detail_0".equals(tag)) {
          return new ActivityMatLibPicDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mat_lib_pic_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATERIALEDIT: {
        if ("layout/activity_material_edit_0".equals(tag)) {
          return new ActivityMaterialEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_material_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATERIALLIB: {
        if ("layout/activity_material_lib_0".equals(tag)) {
          return new ActivityMaterialLibBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_material_lib is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATTING: {
        if ("layout/activity_matting_0".equals(tag)) {
          return new ActivityMattingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_matting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATTINGCHOOSE: {
        if ("layout/activity_matting_choose_0".equals(tag)) {
          return new ActivityMattingChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_matting_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYMATERIAL: {
        if ("layout/activity_my_material_0".equals(tag)) {
          return new ActivityMyMaterialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_material is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONGUIDE: {
        if ("layout/activity_permission_guide_0".equals(tag)) {
          return new ActivityPermissionGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICDETAIL: {
        if ("layout/activity_pic_detail_0".equals(tag)) {
          return new ActivityPicDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pic_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTURE: {
        if ("layout/activity_picture_0".equals(tag)) {
          return new ActivityPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture is invalid. Received: " + tag);
      }
      // Every case has this shape: check one literal, construct on a match, throw otherwise. No
      // case returns null, so a known layout with a wrong tag shows up as an exception, never as a
      // missing binding.
      case  LAYOUT_ACTIVITYPUSHSTREAM: {
        if ("layout/activity_push_stream_0".equals(tag)) {
          return new ActivityPushStreamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_stream is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECORDPLAY: {
        if ("layout/activity_record_play_0".equals(tag)) {
          return new ActivityRecordPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_record_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEODETAIL: {
        if ("layout/activity_video_detail_0".equals(tag)) {
          return new ActivityVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPPURCHASE: {
        if ("layout/activity_vip_purchase_0".equals(tag)) {
          return new ActivityVipPurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIFICONNECT: {
        if ("layout/activity_wifi_connect_0".equals(tag)) {
          return new ActivityWifiConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIFICONTROL: {
        if ("layout/activity_wifi_control_0".equals(tag)) {
          return new ActivityWifiControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_control is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVTIYMATLIBCATEDETAIL: {
        if ("layout/activtiy_mat_lib_cate_detail_0".equals(tag)) {
          return new ActivtiyMatLibCateDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activtiy_mat_lib_cate_detail is invalid. Received: " + tag);
      }
      // Local number 31, the first of the dialog cases, which run to 39. Its tag begins with
      // "layout/dialog_activity", so equals never confuses it with an activity_ tag.
      case  LAYOUT_DIALOGACTIVITY: {
        if ("layout/dialog_activity_0".equals(tag)) {
          return new DialogActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONNECT: {
        if ("layout/dialog_connect_0".equals(tag)) {
          return new DialogConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIVEMODE: {
        if ("layout/dialog_live_mode_0".equals(tag)) {
          return new DialogLiveModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNOPERMISSION: {
        if ("layout/dialog_no_permission_0".equals(tag)) {
          return new DialogNoPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_no_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPASSWORDINPUT: {
        if ("layout/dialog_password_input_0".equals(tag)) {
          return new DialogPasswordInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_password_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPOLICY: {
        if ("layout/dialog_policy_0".equals(tag)) {
          return new DialogPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRENAME: {
        if ("layout/dialog_rename_0".equals(tag)) {
          return new DialogRenameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rename is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIP: {
        if ("layout/dialog_tip_0".equals(tag)) {
          return new DialogTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPUPDATE: {
        if ("layout/dialog_vip_update_0".equals(tag)) {
          return new DialogVipUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_update is invalid. Received: " + tag);
      }
      // Fragment layouts take the same single-view path as activity layouts; nothing in this
      // mapper tells apart where a view was inflated.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATERIAL: {
        if ("layout/fragment_material_0".equals(tag)) {
          return new FragmentMaterialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_material is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATERIALLIST: {
        if ("layout/fragment_material_list_0".equals(tag)) {
          return new FragmentMaterialListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_material_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEODETAIL: {
        if ("layout/fragment_video_detail_0".equals(tag)) {
          return new FragmentVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWIFICONNECTLIVE: {
        if ("layout/fragment_wifi_connect_live_0".equals(tag)) {
          return new FragmentWifiConnectLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wifi_connect_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWIFICONNECTREMOTE: {
        if ("layout/fragment_wifi_connect_remote_0".equals(tag)) {
          return new FragmentWifiConnectRemoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wifi_connect_remote is invalid. Received: " + tag);
      }
      // Item layouts, local numbers 47 to 50, are the last ones routed to this method.
      case  LAYOUT_ITEMFILTERS: {
        if ("layout/item_filters_0".equals(tag)) {
          return new ItemFiltersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filters is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOCALFOLDER: {
        if ("layout/item_local_folder_0".equals(tag)) {
          return new ItemLocalFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_local_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPPRODUCT: {
        if ("layout/item_vip_product_0".equals(tag)) {
          return new ItemVipProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_product is invalid. Received: " + tag);
      }
      // Case 50 is the last this method handles. Adding a case for 51 or above here would never
      // run, because getDataBinder routes those numbers to createBindingGroupTwo.
      case  LAYOUT_ITEMVIPRIGHTS: {
        if ("layout/item_vip_rights_0".equals(tag)) {
          return new ItemVipRightsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_rights is invalid. Received: " + tag);
      }
    }
    // Only reached when localizedLayoutId has no case. For the numbers 1 to 50 defined above,
    // getDataBinder's grouping rules that out.
    return null;
  }

  /**
   * Same pattern as the first group, for local numbers 51 to 71. Because getDataBinder computes
   * the index as (n - 1) / 50, this method would also receive numbers 72 to 100 if they were
   * defined, and they would need cases here.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local number 51, the first in this group: (51 - 1) / 50 = 1.
      case  LAYOUT_LAYOUTITEMMATLIB: {
        if ("layout/layout_item_mat_lib_0".equals(tag)) {
          return new LayoutItemMatLibBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_mat_lib is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMATLIBGROUP: {
        if ("layout/layout_mat_lib_group_0".equals(tag)) {
          return new LayoutMatLibGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mat_lib_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNETWORKERROR: {
        if ("layout/layout_network_error_0".equals(tag)) {
          return new LayoutNetworkErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_error is invalid. Received: " + tag);
      }
      // Local numbers 54 to 66 are the view_ layouts, all in this group because each is above 50.
      case  LAYOUT_VIEWBLUEROUND: {
        if ("layout/view_blue_round_0".equals(tag)) {
          return new ViewBlueRoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_blue_round is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOUNTDOWN: {
        if ("layout/view_count_down_0".equals(tag)) {
          return new ViewCountDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_count_down is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMATERIALEDITWINDOW: {
        if ("layout/view_material_edit_window_0".equals(tag)) {
          return new ViewMaterialEditWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_material_edit_window is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMATERIALWINDOW: {
        if ("layout/view_material_window_0".equals(tag)) {
          return new ViewMaterialWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_material_window is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYMATRIGHT: {
        if ("layout/view_my_mat_right_0".equals(tag)) {
          return new ViewMyMatRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_mat_right is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPUSHTITLERIGHT: {
        if ("layout/view_push_title_right_0".equals(tag)) {
          return new ViewPushTitleRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_push_title_right is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWROOMHIDECONTROLWINDOW: {
        if ("layout/view_room_hide_control_window_0".equals(tag)) {
          return new ViewRoomHideControlWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_room_hide_control_window is invalid. Received: " + tag);
      }
      // The tab1 and tab2 tags differ only in one character, and equals compares whole strings, so
      // each tag selects exactly one of the two bindings.
      case  LAYOUT_VIEWROOMHUMANTAB1: {
        if ("layout/view_room_human_tab1_0".equals(tag)) {
          return new ViewRoomHumanTab1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_room_human_tab1 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWROOMHUMANTAB2: {
        if ("layout/view_room_human_tab2_0".equals(tag)) {
          return new ViewRoomHumanTab2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_room_human_tab2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWROOMHUMANWINDOW: {
        if ("layout/view_room_human_window_0".equals(tag)) {
          return new ViewRoomHumanWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_room_human_window is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWROOMSETTINGWINDOW: {
        if ("layout/view_room_setting_window_0".equals(tag)) {
          return new ViewRoomSettingWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_room_setting_window is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSPINNERWINDOW: {
        if ("layout/view_spinner_window_0".equals(tag)) {
          return new ViewSpinnerWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_spinner_window is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOAST: {
        if ("layout/view_toast_0".equals(tag)) {
          return new ViewToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_toast is invalid. Received: " + tag);
      }
      // Window layouts take local numbers 67 to 71, the end of the table.
      case  LAYOUT_WINDOWCONTROL: {
        if ("layout/window_control_0".equals(tag)) {
          return new WindowControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_control is invalid. Received: " + tag);
      }
      case  LAYOUT_WINDOWFOLDER: {
        if ("layout/window_folder_0".equals(tag)) {
          return new WindowFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_WINDOWHOMEMORE: {
        if ("layout/window_home_more_0".equals(tag)) {
          return new WindowHomeMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_home_more is invalid. Received: " + tag);
      }
      case  LAYOUT_WINDOWMATERIALCHOOSE: {
        if ("layout/window_material_choose_0".equals(tag)) {
          return new WindowMaterialChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_material_choose is invalid. Received: " + tag);
      }
      // Local number 71, the last one defined. Its tag must match "layout/window_vip_limit_0"
      // exactly, with no trimming or case folding.
      case  LAYOUT_WINDOWVIPLIMIT: {
        if ("layout/window_vip_limit_0".equals(tag)) {
          return new WindowVipLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_vip_limit is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case, which for the numbers defined here can't happen once
    // getDataBinder has picked this group.
    return null;
  }

  /**
   * Holder class: by Java class-initialization rules its map is built on first use, which
   * convertBrIdToString triggers, not when the outer class loads. Capacity 1 matches its single
   * entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so convertBrIdToString returns null for every other id.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId, built on first access. Its 71 keys are
   * the strings the two group methods accept. Each is paired with the resource id that layoutIds
   * maps to the same local number.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor, a requested capacity of 71 rounds up to a table of 128 slots
     * with a resize threshold of 96, so all 71 puts fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(71);

    static {
      // Keys must stay identical to the literals in the group methods. Otherwise a tag could
      // resolve through getLayoutId and then be rejected by the matching case in getDataBinder.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_bluetooth_guide_0", R.layout.activity_bluetooth_guide);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_guide_live_0", R.layout.activity_guide_live);
      sKeys.put("layout/activity_guide_material_0", R.layout.activity_guide_material);
      sKeys.put("layout/activity_live_room_0", R.layout.activity_live_room);
      sKeys.put("layout/activity_local_material_0", R.layout.activity_local_material);
      sKeys.put("layout/activity_logout_0", R.layout.activity_logout);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mat_lib_pic_detail_0", R.layout.activity_mat_lib_pic_detail);
      sKeys.put("layout/activity_material_edit_0", R.layout.activity_material_edit);
      sKeys.put("layout/activity_material_lib_0", R.layout.activity_material_lib);
      sKeys.put("layout/activity_matting_0", R.layout.activity_matting);
      sKeys.put("layout/activity_matting_choose_0", R.layout.activity_matting_choose);
      sKeys.put("layout/activity_my_material_0", R.layout.activity_my_material);
      sKeys.put("layout/activity_permission_guide_0", R.layout.activity_permission_guide);
      sKeys.put("layout/activity_pic_detail_0", R.layout.activity_pic_detail);
      sKeys.put("layout/activity_picture_0", R.layout.activity_picture);
      sKeys.put("layout/activity_push_stream_0", R.layout.activity_push_stream);
      sKeys.put("layout/activity_record_play_0", R.layout.activity_record_play);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_video_detail_0", R.layout.activity_video_detail);
      sKeys.put("layout/activity_vip_purchase_0", R.layout.activity_vip_purchase);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_wifi_connect_0", R.layout.activity_wifi_connect);
      sKeys.put("layout/activity_wifi_control_0", R.layout.activity_wifi_control);
      sKeys.put("layout/activtiy_mat_lib_cate_detail_0", R.layout.activtiy_mat_lib_cate_detail);
      sKeys.put("layout/dialog_activity_0", R.layout.dialog_activity);
      sKeys.put("layout/dialog_connect_0", R.layout.dialog_connect);
      sKeys.put("layout/dialog_live_mode_0", R.layout.dialog_live_mode);
      sKeys.put("layout/dialog_no_permission_0", R.layout.dialog_no_permission);
      sKeys.put("layout/dialog_password_input_0", R.layout.dialog_password_input);
      sKeys.put("layout/dialog_policy_0", R.layout.dialog_policy);
      sKeys.put("layout/dialog_rename_0", R.layout.dialog_rename);
      sKeys.put("layout/dialog_tip_0", R.layout.dialog_tip);
      sKeys.put("layout/dialog_vip_update_0", R.layout.dialog_vip_update);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_material_0", R.layout.fragment_material);
      sKeys.put("layout/fragment_material_list_0", R.layout.fragment_material_list);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_video_detail_0", R.layout.fragment_video_detail);
      sKeys.put("layout/fragment_wifi_connect_live_0", R.layout.fragment_wifi_connect_live);
      sKeys.put("layout/fragment_wifi_connect_remote_0", R.layout.fragment_wifi_connect_remote);
      sKeys.put("layout/item_filters_0", R.layout.item_filters);
      sKeys.put("layout/item_local_folder_0", R.layout.item_local_folder);
      sKeys.put("layout/item_vip_product_0", R.layout.item_vip_product);
      sKeys.put("layout/item_vip_rights_0", R.layout.item_vip_rights);
      sKeys.put("layout/layout_item_mat_lib_0", R.layout.layout_item_mat_lib);
      sKeys.put("layout/layout_mat_lib_group_0", R.layout.layout_mat_lib_group);
      sKeys.put("layout/layout_network_error_0", R.layout.layout_network_error);
      sKeys.put("layout/view_blue_round_0", R.layout.view_blue_round);
      sKeys.put("layout/view_count_down_0", R.layout.view_count_down);
      sKeys.put("layout/view_material_edit_window_0", R.layout.view_material_edit_window);
      sKeys.put("layout/view_material_window_0", R.layout.view_material_window);
      sKeys.put("layout/view_my_mat_right_0", R.layout.view_my_mat_right);
      sKeys.put("layout/view_push_title_right_0", R.layout.view_push_title_right);
      sKeys.put("layout/view_room_hide_control_window_0", R.layout.view_room_hide_control_window);
      sKeys.put("layout/view_room_human_tab1_0", R.layout.view_room_human_tab1);
      sKeys.put("layout/view_room_human_tab2_0", R.layout.view_room_human_tab2);
      sKeys.put("layout/view_room_human_window_0", R.layout.view_room_human_window);
      sKeys.put("layout/view_room_setting_window_0", R.layout.view_room_setting_window);
      sKeys.put("layout/view_spinner_window_0", R.layout.view_spinner_window);
      sKeys.put("layout/view_toast_0", R.layout.view_toast);
      sKeys.put("layout/window_control_0", R.layout.window_control);
      sKeys.put("layout/window_folder_0", R.layout.window_folder);
      sKeys.put("layout/window_home_more_0", R.layout.window_home_more);
      sKeys.put("layout/window_material_choose_0", R.layout.window_material_choose);
      // Last of 71 entries, paired with the layout whose local number is LAYOUT_WINDOWVIPLIMIT =
      // 71.
      sKeys.put("layout/window_vip_limit_0", R.layout.window_vip_limit);
    }
  }
}
