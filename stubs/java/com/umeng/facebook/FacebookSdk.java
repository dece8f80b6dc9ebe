// Stand-in for UMeng's Facebook SDK (not served): nothing to initialise.
package com.umeng.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "initialised for " + context.getPackageName());
    }
}
