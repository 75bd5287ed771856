// Stand-in for Huawei HMS Scan Kit's HmsBuildBitmapOption (code-bitmap options: the margin in modules).
package com.huawei.hms.ml.scan;

public class HmsBuildBitmapOption {
    public final int margin;

    private HmsBuildBitmapOption(int margin) {
        this.margin = margin;
    }

    public static class Creator {
        private int margin = 1;

        public Creator setBitmapMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(margin);
        }
    }
}
