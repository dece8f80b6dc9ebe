package com.tencent.liteav.demo.play.view.xuanji;

/**
 * One episode of the picker.
 */
public class XuanjiItemBean {
    private String name;

    public String getName() {
        return name;
    }
}
