// Stand-in for Huawei HMS Scan Kit's HmsScanBase (scan-type constants); the kit is not served by a registry.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
}
