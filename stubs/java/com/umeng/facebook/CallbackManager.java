// Stand-in for UMeng's Facebook SDK (not served): the login dialog answers directly, so no activity result is used.
package com.umeng.facebook;

import android.content.Intent;

public class CallbackManager {
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
