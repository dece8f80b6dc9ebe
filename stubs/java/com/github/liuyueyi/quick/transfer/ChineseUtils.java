// Stands in for quick-transfer's com.github.liuyueyi.quick.transfer.ChineseUtils: simplified to
// Taiwan traditional Chinese, handed on to opencc4j.
package com.github.liuyueyi.quick.transfer;

import com.github.houbb.opencc4j.util.ZhTwConverterUtil;

public class ChineseUtils {
    public static String s2tw(String content) {
        return ZhTwConverterUtil.toTraditional(content);
    }
}
