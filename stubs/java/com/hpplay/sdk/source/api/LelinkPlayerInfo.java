// Stand-in for the Lebo cast SDK (not served): what to play on which receiver.
package com.hpplay.sdk.source.api;

import android.net.Uri;
import android.util.SparseArray;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerInfo {
    String url;
    Uri localUri;
    int type;
    LelinkServiceInfo serviceInfo;
    final SparseArray<String> options = new SparseArray<>();

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLoaclUri(Uri uri) {
        this.localUri = uri;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOption(int key, String value) {
        options.put(key, value);
    }

    public void setLelinkServiceInfo(LelinkServiceInfo info) {
        this.serviceInfo = info;
    }
}
