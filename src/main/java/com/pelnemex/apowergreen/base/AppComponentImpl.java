/*
 * Builds the app's Dagger Hilt dependency graph in nested scopes: a root made through Builder,
 * activity-retained components made by its builder, and per-activity and per-ViewModel components
 * below them. Each child component holds references to its parents and passes them down to the
 * builders it creates. ViewModels are served by class name through getHiltViewModelMap. Its
 * providers are filled lazily and pick what to construct from an integer id in SwitchingProvider.
 * The activity component pairs the matching key set with a fresh ViewModelComponentBuilder for the
 * ViewModel factory. The application and activity inject methods have empty bodies, so injection
 * sets no fields.
 */
package com.pelnemex.apowergreen.base;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import com.pelnemex.apowergreen.ui.about.AboutActivity;
import com.pelnemex.apowergreen.ui.bluetooth.BluetoothGuideActivity;
import com.pelnemex.apowergreen.ui.feedback.FeedbackActivity;
import com.pelnemex.apowergreen.ui.guide.GuideLiveActivity;
import com.pelnemex.apowergreen.ui.guide.GuideMaterialActivity;
import com.pelnemex.apowergreen.ui.home.HomeViewModel;
import com.pelnemex.apowergreen.ui.home.HomeViewModelKeyProvider;
import com.pelnemex.apowergreen.ui.logout.AccountActivity;
import com.pelnemex.apowergreen.ui.logout.LogoutActivity;
import com.pelnemex.apowergreen.ui.main.MainActivity;
import com.pelnemex.apowergreen.ui.main.MainViewModel;
import com.pelnemex.apowergreen.ui.main.MainViewModelKey;
import com.pelnemex.apowergreen.ui.material.LocalMaterialActivity;
import com.pelnemex.apowergreen.ui.material.PicDetailActivity;
import com.pelnemex.apowergreen.ui.material.VideoDetailActivity;
import com.pelnemex.apowergreen.ui.material.fragment.PictureViewModel;
import com.pelnemex.apowergreen.ui.material.fragment.VideoViewModel;
import com.pelnemex.apowergreen.ui.materialedit.MaterialEditActivity;
import com.pelnemex.apowergreen.ui.materialedit.MaterialEditViewModel;
import com.pelnemex.apowergreen.ui.materialedit.MaterialEditViewModelKeyProvider;
import com.pelnemex.apowergreen.ui.materiallib.MaterialLibCateDetailActivity;
import com.pelnemex.apowergreen.ui.materiallib.MaterialLibCateDetailViewModel;
import com.pelnemex.apowergreen.ui.materiallib.MaterialLibCateDetailViewModelKeyProvider;
import com.pelnemex.apowergreen.ui.materiallib.MaterialLibViewModel;
import com.pelnemex.apowergreen.ui.materiallib.MaterialLibViewModelKeyProvider;
import com.pelnemex.apowergreen.ui.materiallib.mymat.MaterialLibActivity;
import com.pelnemex.apowergreen.ui.matting.MattingActivity;
import com.pelnemex.apowergreen.ui.matting.MattingChooseActivity;
import com.pelnemex.apowergreen.ui.matting.MattingChooseViewModel;
import com.pelnemex.apowergreen.ui.matting.MattingChooseViewModelKeyProvider;
import com.pelnemex.apowergreen.ui.mymaterial.MyMaterialActivity;
import com.pelnemex.apowergreen.ui.mymaterial.fragment.MyPicListViewModel;
import com.pelnemex.apowergreen.ui.mymaterial.fragment.MyVideoListViewModel;
import com.pelnemex.apowergreen.ui.permission.PermissionGuideActivity;
import com.pelnemex.apowergreen.ui.push.PushStreamActivity;
import com.pelnemex.apowergreen.ui.push.PushStreamViewModel;
import com.pelnemex.apowergreen.ui.push.PushStreamViewModelKeyProvider;
import com.pelnemex.apowergreen.ui.room.LiveRoomActivity;
import com.pelnemex.apowergreen.ui.room.LiveRoomViewModel;
import com.pelnemex.apowergreen.ui.room.LiveRoomViewModelKeyProvider;
import com.pelnemex.apowergreen.ui.setting.SettingActivity;
import com.pelnemex.apowergreen.ui.splash.SplashActivity;
import com.pelnemex.apowergreen.ui.vip.VIPPurchaseActivity;
import com.pelnemex.apowergreen.ui.vip.VIPPurchaseViewModel;
import com.pelnemex.apowergreen.ui.vip.VIPPurchaseViewModelKeyProvider;
import com.pelnemex.apowergreen.ui.web.WebActivity;
import com.pelnemex.apowergreen.ui.wificontrol.WiFiConnectActivity;
import com.pelnemex.apowergreen.ui.wificontrol.WiFiControlActivity;
import com.pelnemex.apowergreen.ui.wificontrol.WiFiControlViewModel;
import com.pelnemex.apowergreen.ui.wificontrol.WiFiControlViewModelKeyProvider;

import javax.inject.Provider;

import app.picture.list.PictureViewModelKeyProvider;
import app.picture.list.VideoViewModelKeyProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import i1.ActivityComponentBase;
import i1.ActivityRetainedComponentBase;
import i1.AppComponentBase;
import i1.ViewModelComponentBase;

import app.mymaterial.fragment.MyPicListViewModelKeyProvider;
import app.mymaterial.fragment.MyVideoListViewModelKeyProvider;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Map;
import java.util.Set;

/**
 * Root scope, holding the ApplicationContextModule. It hands itself to every retained-component
 * builder, so all lower scopes reach the same root.
 */
public final class AppComponentImpl extends AppComponentBase {

  /**
   * Reference to this root that is passed into child builders; it is fixed at construction and
   * never reassigned.
   */
  private final AppComponentImpl self = this;

  /**
   * The application context this component was built with.
   */
  private final ApplicationContextModule applicationModule;

  /**
   * Private, so instances come only from Builder.build, which checks first that the module was
   * supplied.
   */
  private AppComponentImpl(ApplicationContextModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
  }

  /**
   * Call order is applicationModule, then build. A Builder used without applicationModule fails at
   * build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Hilt_GlobalApplication.onCreate calls this before super.onCreate. The body is empty, so the
   * call leaves the application unchanged.
   */
  @Override
  public void injectGlobalApplication(GlobalApplication application) {

  }

  /**
   * Returns a new builder on each call. Every retained component built from it shares this root
   * but owns its own memoized lifecycle.
   */
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(self);
  }

  /**
   * Each build call creates a separate root, using the module most recently passed in.
   */
  public static final class Builder {
    private ApplicationContextModule applicationModule;

    private Builder() {
    }

    /**
     * A null module throws NullPointerException here. If this method is never called, build fails
     * instead.
     */
    public Builder applicationModule(ApplicationContextModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when applicationModule was never set.
     */
    public AppComponentBase build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      return new AppComponentImpl(applicationModule);
    }
  }

  /**
   * Has no inputs of its own, so build may be called any number of times. Each call yields an
   * independent retained component tied to the same root.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponent;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      return new ActivityRetainedComponentImpl(appComponent);
    }
  }

  /**
   * Middle scope between the root and each activity. The activity and ViewModel builders it
   * creates receive both this instance and the root. The only state it owns is the lazily created
   * ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl self = this;

    /**
     * Starts as a fresh Sentinel that marks the value as not yet created. It is volatile, so a
     * thread that reads the replaced value also sees the fully constructed lifecycle object. Each
     * retained component has its own sentinel, so the lock below is per instance.
     */
    private volatile Object memoizedObject = new Sentinel();

    private ActivityRetainedComponentImpl(AppComponentImpl appComponent) {

      this.appComponent = appComponent;

    }

    /**
     * Returns a new builder on each call. The activity must be supplied before its build.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponent, self);
    }

    /**
     * Every call on the same retained component returns the same lifecycle object, which is
     * created on the first request.
     */
    @Override
    public ActivityRetainedLifecycle activityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) memoizedObject();
    }

    // Creates the lifecycle object once, with double-checked locking on the sentinel.
    private Object memoizedObject() {
      // The volatile field is read once into a local. Once the lifecycle exists, the fast path
      // costs a single volatile read and takes no lock.
      Object localMemoizedObject = memoizedObject;
      if (localMemoizedObject instanceof Sentinel) {
        // Locks on the sentinel object itself. Threads racing on first use all read the same
        // sentinel and so wait on each other here.
        synchronized (localMemoizedObject) {
          // Re-read under the lock, because another thread may have created the lifecycle while
          // this one waited. Skipping this check would create a second lifecycle object.
          localMemoizedObject = memoizedObject;
          if (localMemoizedObject instanceof Sentinel) {
            localMemoizedObject = ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            // Writing the volatile field replaces the sentinel, so later callers see a
            // non-Sentinel value and return without locking.
            memoizedObject = localMemoizedObject;
          }
        }
      }
      // Returns either the value found on the fast path or the one created or re-read under the
      // lock, never the sentinel.
      return localMemoizedObject;
    }

    // Marks the lifecycle slot as not yet created.
    private static final class Sentinel {
    }

    /**
     * Collects the Activity for one ActivityComponentImpl. The root and retained component are
     * fixed when the builder is made.
     */
    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private Activity activity;

      private ActivityComponentBuilder(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedCImpl) {

        this.appComponent = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        // A null activity throws here. Otherwise the builder returns itself for chaining.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ActivityComponentBase build() {
        // Throws IllegalStateException if activity was never supplied.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(appComponent, activityRetainedCImpl, activity);
      }
    }

    /**
     * Made by ActivityComponentImpl.getViewModelComponentBuilder. It carries that activity's root
     * and retained component into each ViewModel component it builds.
     */
    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelComponentBuilder(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedCImpl) {

        this.appComponent = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle throws here rather than at build. The builder returns itself for chaining.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      // The ViewModel lifecycle is required, though no binding here uses it.
      @Override
      public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        // Only the null check runs; a null lifecycle throws NullPointerException.
        Preconditions.checkNotNull(lifecycle);
        return this;
      }

      @Override
      public ViewModelComponentBase build() {
        // Throws IllegalStateException if savedStateHandle was never set.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelComponentImpl(appComponent, activityRetainedCImpl, savedStateHandle);
      }
    }

    /**
     * Serves ViewModels for one ViewModel component. It keeps one lazily filled provider slot per
     * ViewModel type, and each slot holds a SwitchingProvider with an id from 0 to 13.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponentBase {

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final AppComponentImpl appComponent;

      private final ViewModelComponentImpl self = this;

      /**
       * Each slot starts null and is filled on first access; volatile makes a filled slot visible
       * to other threads. There is no lock, so two threads may each make a SwitchingProvider, but
       * both behave the same because get depends only on the id.
       */
      private volatile Provider<HomeViewModel> homeViewModelProvider;

      private volatile Provider<LiveRoomViewModel> liveRoomViewModelProvider;

      private volatile Provider<MainViewModel> mainViewModelProvider;

      private volatile Provider<MaterialEditViewModel> materialEditViewModelProvider;

      private volatile Provider<MaterialLibCateDetailViewModel> materialLibCateDetailViewModelProvider;

      private volatile Provider<MaterialLibViewModel> materialLibViewModelProvider;

      private volatile Provider<MattingChooseViewModel> mattingChooseViewModelProvider;

      private volatile Provider<MyPicListViewModel> myPicListViewModelProvider;

      private volatile Provider<MyVideoListViewModel> myVideoListViewModelProvider;

      private volatile Provider<PictureViewModel> pictureViewModelProvider;

      private volatile Provider<PushStreamViewModel> pushStreamViewModelProvider;

      private volatile Provider<VIPPurchaseViewModel> vIPPurchaseViewModelProvider;

      private volatile Provider<VideoViewModel> videoViewModelProvider;

      private volatile Provider<WiFiControlViewModel> wiFiControlViewModelProvider;

      private ViewModelComponentImpl(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedCImpl,
          SavedStateHandle savedStateHandleParam) {

        // Only the two parent components are kept. Every provider slot stays null until its
        // accessor is first called.
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.appComponent = appComponent;

      }

      // Each provider is created lazily on first use.
      private Provider<HomeViewModel> homeViewModelProvider() {
        // Reading the volatile once into a local makes the null check and the return use the same
        // value.
        Provider<HomeViewModel> local = homeViewModelProvider;
        if (local == null) {
          // Id 0 must match case 0 in SwitchingProvider.get. If the two disagree, get builds a
          // different class, and the unchecked cast only fails later, with ClassCastException,
          // where the caller uses the result as HomeViewModel.
          local = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 0);
          homeViewModelProvider = local;
        }
        return local;
      }

      private Provider<LiveRoomViewModel> liveRoomViewModelProvider() {
        Provider<LiveRoomViewModel> local = liveRoomViewModelProvider;
        if (local == null) {
          // Id 1 selects LiveRoomViewModel in SwitchingProvider.get; each accessor below passes
          // the next id in the same way.
          local = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 1);
          liveRoomViewModelProvider = local;
        }
        return local;
      }

      private Provider<MainViewModel> mainViewModelProvider() {
        Provider<MainViewModel> local = mainViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 2);
          mainViewModelProvider = local;
        }
        return local;
      }

      private Provider<MaterialEditViewModel> materialEditViewModelProvider() {
        Provider<MaterialEditViewModel> local = materialEditViewModelProvider;
        if (local == null) {
          // Id 3 maps to MaterialEditViewModel; the ids here and the case labels must change
          // together.
          local = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 3);
          materialEditViewModelProvider = local;
        }
        return local;
      }

      private Provider<MaterialLibCateDetailViewModel> materialLibCateDetailViewModelProvider() {
        Provider<MaterialLibCateDetailViewModel> local = materialLibCateDetailViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 4);
          materialLibCateDetailViewModelProvider = local;
        }
        return local;
      }

      private Provider<MaterialLibViewModel> materialLibViewModelProvider() {
        Provider<MaterialLibViewModel> local = materialLibViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 5);
          materialLibViewModelProvider = local;
        }
        return local;
      }

      private Provider<MattingChooseViewModel> mattingChooseViewModelProvider() {
        Provider<MattingChooseViewModel> local = mattingChooseViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 6);
          mattingChooseViewModelProvider = local;
        }
        return local;
      }

      private Provider<MyPicListViewModel> myPicListViewModelProvider() {
        Provider<MyPicListViewModel> local = myPicListViewModelProvider;
        if (local == null) {
          // Id 7 maps to MyPicListViewModel in get.
          local = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 7);
          myPicListViewModelProvider = local;
        }
        return local;
      }

      private Provider<MyVideoListViewModel> myVideoListViewModelProvider() {
        Provider<MyVideoListViewModel> local = myVideoListViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 8);
          myVideoListViewModelProvider = local;
        }
        return local;
      }

      private Provider<PictureViewModel> pictureViewModelProvider() {
        Provider<PictureViewModel> local = pictureViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 9);
          pictureViewModelProvider = local;
        }
        return local;
      }

      private Provider<PushStreamViewModel> pushStreamViewModelProvider() {
        Provider<PushStreamViewModel> local = pushStreamViewModelProvider;
        if (local == null) {
          // Id 10 maps to PushStreamViewModel in get.
          local = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 10);
          pushStreamViewModelProvider = local;
        }
        return local;
      }

      private Provider<VIPPurchaseViewModel> vIPPurchaseViewModelProvider() {
        Provider<VIPPurchaseViewModel> local = vIPPurchaseViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 11);
          vIPPurchaseViewModelProvider = local;
        }
        return local;
      }

      private Provider<VideoViewModel> videoViewModelProvider() {
        Provider<VideoViewModel> local = videoViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 12);
          videoViewModelProvider = local;
        }
        return local;
      }

      private Provider<WiFiControlViewModel> wiFiControlViewModelProvider() {
        Provider<WiFiControlViewModel> local = wiFiControlViewModelProvider;
        if (local == null) {
          // Id 13 is the highest case that get handles; a new ViewModel would need a new id and a
          // matching case.
          local = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 13);
          wiFiControlViewModelProvider = local;
        }
        return local;
      }

      /**
       * Builds a new map on every call. Its providers come from the lazy slots, so repeated calls
       * return new maps holding the same provider objects.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // MapBuilder is sized for the fourteen puts that follow. The raw Provider casts widen each
        // typed provider to Provider<ViewModel>. Keys are plain class-name strings, so moving or
        // renaming a ViewModel class does not update its key.
        return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(14).put("com.pelnemex.apowergreen.ui.home.HomeViewModel", ((Provider) (homeViewModelProvider())))
          .put("com.pelnemex.apowergreen.ui.room.LiveRoomViewModel", ((Provider) (liveRoomViewModelProvider())))
          .put("com.pelnemex.apowergreen.ui.main.MainViewModel", ((Provider) (mainViewModelProvider())))
          .put("com.pelnemex.apowergreen.ui.materialedit.MaterialEditViewModel", ((Provider) (materialEditViewModelProvider())))
          .put("com.pelnemex.apowergreen.ui.materiallib.MaterialLibCateDetailViewModel", ((Provider) (materialLibCateDetailViewModelProvider())))
          .put("com.pelnemex.apowergreen.ui.materiallib.MaterialLibViewModel", ((Provider) (materialLibViewModelProvider())))
          .put("com.pelnemex.apowergreen.ui.matting.MattingChooseViewModel", ((Provider) (mattingChooseViewModelProvider())))
          .put("com.pelnemex.apowergreen.ui.mymaterial.fragment.MyPicListViewModel", ((Provider) (myPicListViewModelProvider())))
          .put("com.pelnemex.apowergreen.ui.mymaterial.fragment.MyVideoListViewModel", ((Provider) (myVideoListViewModelProvider())))
          .put("com.pelnemex.apowergreen.ui.material.fragment.PictureViewModel", ((Provider) (pictureViewModelProvider())))
          .put("com.pelnemex.apowergreen.ui.push.PushStreamViewModel", ((Provider) (pushStreamViewModelProvider())))
          .put("com.pelnemex.apowergreen.ui.vip.VIPPurchaseViewModel", ((Provider) (vIPPurchaseViewModelProvider())))
          .put("com.pelnemex.apowergreen.ui.material.fragment.VideoViewModel", ((Provider) (videoViewModelProvider())))
          .put("com.pelnemex.apowergreen.ui.wificontrol.WiFiControlViewModel", ((Provider) (wiFiControlViewModelProvider()))).build();
      }

      /**
       * One class stands in for every ViewModel provider. The id chosen at construction decides
       * which ViewModel get builds.
       */
      @SuppressWarnings("unchecked")
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedCImpl;

        private final ViewModelComponentImpl viewModelCImpl;

        /**
         * Selects the case in get. The provider accessors above pass only values 0 to 13.
         */
        private final int id;

        SwitchingProvider(AppComponentImpl appComponent,
            ActivityRetainedComponentImpl activityRetainedCImpl,
            ViewModelComponentImpl viewModelCImpl, int id) {
          this.appComponent = appComponent;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        /**
         * Each call constructs a new instance, and this provider keeps none of them. For example,
         * a provider with id 5 returns a new MaterialLibViewModel on every get.
         */
        @Override
        public T get() {
          switch (id) {
            case 0: // com.pelnemex.apowergreen.ui.home.HomeViewModel
            return (T) new HomeViewModel();

            case 1: // com.pelnemex.apowergreen.ui.room.LiveRoomViewModel
            return (T) new LiveRoomViewModel();

            case 2: // com.pelnemex.apowergreen.ui.main.MainViewModel
            return (T) new MainViewModel();

            case 3: // com.pelnemex.apowergreen.ui.materialedit.MaterialEditViewModel
            return (T) new MaterialEditViewModel();

            case 4: // com.pelnemex.apowergreen.ui.materiallib.MaterialLibCateDetailViewModel
            return (T) new MaterialLibCateDetailViewModel();

            case 5: // com.pelnemex.apowergreen.ui.materiallib.MaterialLibViewModel
            return (T) new MaterialLibViewModel();

            case 6: // com.pelnemex.apowergreen.ui.matting.MattingChooseViewModel
            return (T) new MattingChooseViewModel();

            case 7: // com.pelnemex.apowergreen.ui.mymaterial.fragment.MyPicListViewModel
            return (T) new MyPicListViewModel();

            case 8: // com.pelnemex.apowergreen.ui.mymaterial.fragment.MyVideoListViewModel
            return (T) new MyVideoListViewModel();

            case 9: // com.pelnemex.apowergreen.ui.material.fragment.PictureViewModel
            return (T) new PictureViewModel();

            case 10: // com.pelnemex.apowergreen.ui.push.PushStreamViewModel
            return (T) new PushStreamViewModel();

            case 11: // com.pelnemex.apowergreen.ui.vip.VIPPurchaseViewModel
            return (T) new VIPPurchaseViewModel();

            case 12: // com.pelnemex.apowergreen.ui.material.fragment.VideoViewModel
            return (T) new VideoViewModel();

            case 13: // com.pelnemex.apowergreen.ui.wificontrol.WiFiControlViewModel
            return (T) new WiFiControlViewModel();

            // Reached only for an id outside 0 to 13, which no accessor in ViewModelComponentImpl
            // passes.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Per-activity scope built by ActivityComponentBuilder. It keeps the root and retained
     * component so getViewModelComponentBuilder can pass them down.
     */
    private static final class ActivityComponentImpl extends ActivityComponentBase {
      private final ActivityComponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private ActivityComponentImpl(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedCImpl, Activity activityParam) {
        this.appComponent = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;


      }

      /**
       * Returns a new set on every call, built from fourteen key providers in several packages
       * that use three different getter names. The builder is sized for 14. If two providers
       * returned the same string, the set would hold fewer entries.
       */
      public Set<String> getViewModelKeys() {
        return SetBuilder.<String>newSetBuilder(14).add(HomeViewModelKeyProvider.getEncodedViewModelName())
          .add(LiveRoomViewModelKeyProvider.getEncodedViewModelName())
          .add(MainViewModelKey.getKey())
          .add(MaterialEditViewModelKeyProvider.getViewModelKey())
          .add(MaterialLibCateDetailViewModelKeyProvider.getViewModelKey())
          .add(MaterialLibViewModelKeyProvider.getViewModelKey())
          .add(MattingChooseViewModelKeyProvider.getViewModelKey())
          .add(MyPicListViewModelKeyProvider.getEncodedViewModelName())
          .add(MyVideoListViewModelKeyProvider.getEncodedViewModelName())
          .add(PictureViewModelKeyProvider.getEncodedViewModelName())
          .add(PushStreamViewModelKeyProvider.getEncodedViewModelName())
          .add(VIPPurchaseViewModelKeyProvider.getEncodedViewModelName())
          .add(VideoViewModelKeyProvider.getEncodedViewModelName())
          .add(WiFiControlViewModelKeyProvider.getKey()).build();
      }

      /**
       * Each call makes a new ViewModelComponentBuilder that shares this activity's retained
       * component.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getViewModelComponentBuilder() {
        // The key set is rebuilt on each call as well, because getViewModelKeys makes a new set
        // every time.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponent, activityRetainedCImpl));
      }

      /**
       * Like every inject method in this class, this returns at once and leaves the activity's
       * fields as they were.
       */
      @Override
      public void injectMainActivity(MainActivity activity) {

      }

      @Override
      public void injectWebActivity(WebActivity activity) {

      }

      @Override
      public void injectVideoDetailActivity(VideoDetailActivity activity) {

      }

      @Override
      public void injectWiFiControlActivity(WiFiControlActivity activity) {

      }

      @Override
      public void injectSplashActivity(SplashActivity activity) {

      }

      @Override
      public void injectMaterialEditActivity(MaterialEditActivity activity) {

      }

      @Override
      public void injectMaterialLibActivity(MaterialLibActivity activity) {

      }

      @Override
      public void injectLocalMaterialActivity(LocalMaterialActivity activity) {

      }

      @Override
      public void injectAboutActivity(AboutActivity activity) {

      }

      @Override
      public void injectVIPPurchaseActivity(VIPPurchaseActivity activity) {

      }

      @Override
      public void injectGuideLiveActivity(GuideLiveActivity activity) {

      }

      @Override
      public void injectLiveRoomActivity(LiveRoomActivity activity) {

      }

      @Override
      public void injectMaterialLibCateDetailActivity(MaterialLibCateDetailActivity activity) {

      }

      @Override
      public void injectBluetoothGuideActivity(BluetoothGuideActivity activity) {

      }

      @Override
      public void injectWiFiConnectActivity(WiFiConnectActivity activity) {

      }

      @Override
      public void injectGuideMaterialActivity(GuideMaterialActivity activity) {

      }

      @Override
      public void injectPushStreamActivity(PushStreamActivity activity) {

      }

      @Override
      public void injectPicDetailActivity(PicDetailActivity activity) {

      }

      @Override
      public void injectFeedbackActivity(FeedbackActivity activity) {

      }

      @Override
      public void injectMyMaterialActivity(MyMaterialActivity activity) {

      }

      @Override
      public void injectMattingActivity(MattingActivity activity) {

      }

      @Override
      public void injectLogoutActivity(LogoutActivity activity) {

      }

      @Override
      public void injectAccountActivity(AccountActivity activity) {

      }

      @Override
      public void injectSettingActivity(SettingActivity activity) {

      }

      @Override
      public void injectPermissionGuideActivity(PermissionGuideActivity activity) {

      }

      /**
       * The last of the per-activity inject methods; each takes one concrete activity type, so
       * each activity class has a method of its own.
       */
      @Override
      public void injectMattingChooseActivity(MattingChooseActivity activity) {

      }
    }
  }
}
