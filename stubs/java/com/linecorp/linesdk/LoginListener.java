// Stand-in for the LINE SDK (not served): result of a LINE login.
package com.linecorp.linesdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.linesdk.auth.LineLoginResult;

public interface LoginListener {
    void onLoginSuccess(@NonNull LineLoginResult result);

    void onLoginFailure(@Nullable LineLoginResult result);
}
