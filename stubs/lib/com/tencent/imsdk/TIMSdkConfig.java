// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the config names the server stand-in's
// address in place of an app id.
package com.tencent.imsdk;

public class TIMSdkConfig {
    final String serverUrl;

    public TIMSdkConfig(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
