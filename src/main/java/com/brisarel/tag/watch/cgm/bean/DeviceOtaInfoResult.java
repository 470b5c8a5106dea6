/*
 * Firmware check response: a code and the upgrade details, which may be null.
 */
package com.brisarel.tag.watch.cgm.bean;

/**
 * 固件升级判断返回的数据
 */
public class DeviceOtaInfoResult {
    private String code;
    private DeviceOtaInfo data;

    public String getCode() {
        return code;
    }

    public DeviceOtaInfo getData() {
        return data;
    }
}
