// Stand-in for UMeng's Facebook SDK (not served): a login error.
package com.umeng.facebook;

public class FacebookException extends RuntimeException {
}
