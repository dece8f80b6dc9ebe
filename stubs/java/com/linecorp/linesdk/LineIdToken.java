// Stand-in for the LINE SDK (not served): the ID token of a login; here it carries the LINE user id given.
package com.linecorp.linesdk;

public class LineIdToken {
    private final String rawString;

    public LineIdToken(String rawString) {
        this.rawString = rawString;
    }

    public String getRawString() {
        return rawString;
    }
}
