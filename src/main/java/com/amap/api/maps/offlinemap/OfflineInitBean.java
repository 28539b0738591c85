/*
 * Plain holder pairing a version string with an update-needed flag; the fields are
 * package-visible, so same-package code can set them without the setters.
 */
package com.amap.api.maps.offlinemap;

public class OfflineInitBean {
    boolean needUpdate;
    String version;

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String str) {
        this.version = str;
    }

    public boolean isNeedUpdate() {
        return this.needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }
}
