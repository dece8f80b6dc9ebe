/*
 * Plugs the app's GlideRequests into Glide. GeneratedAppGlideModuleImpl returns this factory, and
 * Glide calls build each time it needs a new request manager.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.dradenix.media.application.GlideRequests;

/**
 * Builds the app's GlideRequests for every request manager Glide creates.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // Managers that Glide builds here are GlideRequests, which is the type the casts in
        // GlideApp.with expect.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
