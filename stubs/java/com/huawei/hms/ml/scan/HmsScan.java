// Stand-in for Huawei HMS Scan Kit's HmsScan (one decoded code, as handed to RemoteView's result callback).
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    public final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }
}
