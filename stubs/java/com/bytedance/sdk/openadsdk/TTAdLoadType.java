// Stand-in for the Pangle ad SDK (not served): what a request is for.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
