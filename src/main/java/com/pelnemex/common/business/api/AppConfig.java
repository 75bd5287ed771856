package com.pelnemex.common.business.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.pelnemex.common.CommonApplication;

/**
 * The app's build facts: version, manifest {@code <meta-data>} ("category" = the store channel,
 * e.g. "chn-google"; "pro_id" = the product id the server knows; "distribution" = "mainland" for
 * the mainland-China edition, anything else or none for the overseas one) and screen size.
 */
public final class AppConfig {
    public static final String META_CATEGORY = "category";
    public static final String META_PRO_ID = "pro_id";
    public static final String META_DISTRIBUTION = "distribution";

    private AppConfig() {
    }

    public static Version version() {
        Context ctx = CommonApplication.getContext();
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            @SuppressWarnings("deprecation") int code = info.versionCode;
            return new Version(info.versionName == null ? "" : info.versionName, code);
        } catch (PackageManager.NameNotFoundException e) {
            return new Version("", 0);
        }
    }

    public static Meta meta() {
        Bundle data = metaData();
        return new Meta(metaString(data, META_CATEGORY), metaString(data, META_PRO_ID));
    }

    private static Bundle metaData() {
        Context ctx = CommonApplication.getContext();
        try {
            return ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String metaString(Bundle data, String key) {
        Object value = data == null ? null : data.get(key);
        return value == null ? "" : value.toString();
    }

    public static Screen screen() {
        return new Screen(CommonApplication.getContext().getResources().getDisplayMetrics());
    }

    public static Distribution distribution() {
        return new Distribution("mainland".equals(metaString(metaData(), META_DISTRIBUTION)));
    }

    public static final class Version {
        private final String versionName;
        private final int versionCode;

        Version(String versionName, int versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }

    public static final class Meta {
        private final String appType;
        private final String proId;

        Meta(String appType, String proId) {
            this.appType = appType;
            this.proId = proId;
        }

        /** The distribution channel ("chn-google", "chn-huawei", ...). */
        public String getAppType() {
            return appType;
        }

        public String getProId() {
            return proId;
        }
    }

    public static final class Screen {
        private final int screenWidth;
        private final int screenHeight;

        Screen(DisplayMetrics dm) {
            this.screenWidth = dm.widthPixels;
            this.screenHeight = dm.heightPixels;
        }

        public int getScreenWidth() {
            return screenWidth;
        }

        public int getScreenHeight() {
            return screenHeight;
        }
    }

    public static final class Distribution {
        private final boolean mainland;

        Distribution(boolean mainland) {
            this.mainland = mainland;
        }

        /** True for the mainland-China edition. */
        public boolean isMainland() {
            return mainland;
        }
    }
}
