package i1;

import com.pelnemex.apowergreen.ui.about.AboutActivity;
import com.pelnemex.apowergreen.ui.bluetooth.BluetoothGuideActivity;
import com.pelnemex.apowergreen.ui.feedback.FeedbackActivity;
import com.pelnemex.apowergreen.ui.guide.GuideLiveActivityInjector;
import com.pelnemex.apowergreen.ui.guide.GuideMaterialActivityInjector;
import com.pelnemex.apowergreen.ui.logout.AccountActivityInjector;
import com.pelnemex.apowergreen.ui.logout.LogoutActivityInjector;
import com.pelnemex.apowergreen.ui.main.MainActivityInjector;
import com.pelnemex.apowergreen.ui.material.LocalMaterialActivityInjector;
import com.pelnemex.apowergreen.ui.material.PicDetailActivityInjector;
import com.pelnemex.apowergreen.ui.material.VideoDetailActivityInjector;
import com.pelnemex.apowergreen.ui.materialedit.MaterialEditActivityInjector;
import com.pelnemex.apowergreen.ui.materiallib.MaterialLibCateDetailActivityInjector;
import com.pelnemex.apowergreen.ui.materiallib.mymat.MaterialLibActivityInjector;
import com.pelnemex.apowergreen.ui.matting.MattingActivityInjector;
import com.pelnemex.apowergreen.ui.matting.MattingChooseActivityInjector;
import com.pelnemex.apowergreen.ui.mymaterial.MyMaterialActivityInjector;
import com.pelnemex.apowergreen.ui.permission.PermissionGuideActivity;
import com.pelnemex.apowergreen.ui.permission.PermissionGuideInjector;
import com.pelnemex.apowergreen.ui.push.PushStreamActivity;
import com.pelnemex.apowergreen.ui.push.PushStreamInjector;
import com.pelnemex.apowergreen.ui.room.LiveRoomActivity;
import com.pelnemex.apowergreen.ui.room.LiveRoomInjector;
import com.pelnemex.apowergreen.ui.setting.SettingActivity;
import com.pelnemex.apowergreen.ui.setting.SettingInjector;
import com.pelnemex.apowergreen.ui.splash.SplashActivity;
import com.pelnemex.apowergreen.ui.splash.SplashInjector;
import com.pelnemex.apowergreen.ui.vip.VIPPurchaseActivity;
import com.pelnemex.apowergreen.ui.vip.VIPPurchaseInjector;
import com.pelnemex.apowergreen.ui.web.WebActivityInjector;
import com.pelnemex.apowergreen.ui.wificontrol.WiFiConnectActivityInjector;
import com.pelnemex.apowergreen.ui.wificontrol.WiFiControlActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component (Hilt's {@code _HiltComponents.ActivityC}): the ViewModel factory entry
 * point and every screen's injector.
 */
public abstract class ActivityComponentBase implements ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    GuideLiveActivityInjector, GuideMaterialActivityInjector, AccountActivityInjector,
    LogoutActivityInjector, MainActivityInjector, LocalMaterialActivityInjector,
    PicDetailActivityInjector, VideoDetailActivityInjector, MaterialEditActivityInjector,
    MaterialLibCateDetailActivityInjector, MaterialLibActivityInjector, MattingActivityInjector,
    MattingChooseActivityInjector, MyMaterialActivityInjector, WebActivityInjector,
    WiFiConnectActivityInjector, WiFiControlActivityInjector, PermissionGuideInjector,
    PushStreamInjector, LiveRoomInjector, SettingInjector, SplashInjector, VIPPurchaseInjector {

  public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelComponentBuilder();

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return getViewModelComponentBuilder();
  }

  public abstract void injectAboutActivity(AboutActivity activity);

  public abstract void injectBluetoothGuideActivity(BluetoothGuideActivity activity);

  public abstract void injectFeedbackActivity(FeedbackActivity activity);

  public abstract void injectPermissionGuideActivity(PermissionGuideActivity activity);

  public abstract void injectPushStreamActivity(PushStreamActivity activity);

  public abstract void injectLiveRoomActivity(LiveRoomActivity activity);

  public abstract void injectSettingActivity(SettingActivity activity);

  public abstract void injectSplashActivity(SplashActivity activity);

  public abstract void injectVIPPurchaseActivity(VIPPurchaseActivity activity);

  @Override
  public final void inject(PermissionGuideActivity activity) {
    injectPermissionGuideActivity(activity);
  }

  @Override
  public final void inject(PushStreamActivity activity) {
    injectPushStreamActivity(activity);
  }

  @Override
  public final void inject(LiveRoomActivity activity) {
    injectLiveRoomActivity(activity);
  }

  @Override
  public final void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public final void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public final void inject(VIPPurchaseActivity activity) {
    injectVIPPurchaseActivity(activity);
  }
}
