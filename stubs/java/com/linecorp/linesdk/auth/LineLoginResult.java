// Stand-in for the LINE SDK (not served): outcome of a login.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineIdToken;

public class LineLoginResult {
    private final LineIdToken lineIdToken;

    public LineLoginResult(LineIdToken lineIdToken) {
        this.lineIdToken = lineIdToken;
    }

    public LineIdToken getLineIdToken() {
        return lineIdToken;
    }
}
