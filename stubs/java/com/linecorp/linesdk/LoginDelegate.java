// Stand-in for the LINE SDK (not served): the login delegate handed to the button.
package com.linecorp.linesdk;

public interface LoginDelegate {
    class Factory {
        public static LoginDelegate create() {
            return new LoginDelegate() {
            };
        }
    }
}
