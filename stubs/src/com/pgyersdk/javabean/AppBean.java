/*
 * Stand-in for the Pgyer update-check SDK (not served by any registry): the newer version that an
 * update answer describes; MainActivity reads its version code.
 */
package com.pgyersdk.javabean;

public class AppBean {

    private String versionCode;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
