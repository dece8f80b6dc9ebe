package com.tencent.liteav.demo.play.view.touping;

public interface ToupingListen {
    /**
     * Casting ended; currentPostion is the position reached on the receiver, in ms.
     */
    void exitTouPing(long currentPostion, boolean isNewUrl);
}
