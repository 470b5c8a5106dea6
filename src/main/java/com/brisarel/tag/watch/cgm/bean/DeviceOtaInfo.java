/*
 * Firmware upgrade details: target version, download address, and flags for whether upgrading is
 * required or allowed.
 */
package com.brisarel.tag.watch.cgm.bean;

/**
 * 固件升级信息
 */
public class DeviceOtaInfo {
    private String otaVersion;
    private String downloadUrl;
    public boolean requiredUpgrade;
    public boolean allowUpgrade;

    public String getOtaVersion() {
        return otaVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
