// Stands in for UpdatePlugin's org.lzh.framework.updatepluginlib.base.CheckNotifier: shows the offer
// of a newer version; the user's answer goes back through the send* methods.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class CheckNotifier {
    protected UpdateBuilder builder;
    protected Update update;

    public final void setBuilder(UpdateBuilder builder) {
        this.builder = builder;
    }

    public final void setUpdate(Update update) {
        this.update = update;
    }

    /** Called on the main thread with the newer update set; a returned dialog is shown. */
    public abstract Dialog create(Activity activity);

    /** The user accepts: the apk is downloaded. */
    public final void sendDownloadRequest() {
        builder.download(update);
    }

    /** The user ignores this version: later checks don't offer it again (unless forced). */
    public final void sendUserIgnore() {
        builder.ignore(update);
    }
}
