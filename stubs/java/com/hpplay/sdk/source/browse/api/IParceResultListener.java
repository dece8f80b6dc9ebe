// Stand-in for the Lebo cast SDK (not served): a receiver read from a QR code.
package com.hpplay.sdk.source.browse.api;

public interface IParceResultListener {
    void onParceResult(int errno, LelinkServiceInfo info);
}
