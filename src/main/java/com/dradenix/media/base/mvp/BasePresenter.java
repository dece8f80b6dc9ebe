/*
 * Presenter contract whose only entry point is start().
 */
package com.dradenix.media.base.mvp;

public interface BasePresenter {
    void start();
}
