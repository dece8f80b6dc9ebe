/*
 * Serializable base for response beans whose toString renders the whole object as JSON through
 * GsonUtil.
 */
package com.dradenix.media.base.net;

import com.dradenix.media.utils.tools.GsonUtil;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    @Override
    public String toString() {
        return GsonUtil.toJson(this);
    }
}
