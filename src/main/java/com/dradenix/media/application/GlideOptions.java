package com.dradenix.media.application;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type; GlideRequests keeps its defaults as this class.
 */
public final class GlideOptions extends RequestOptions {
}
