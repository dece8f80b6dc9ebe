package com.dradenix.media.utils.tools.cache;

/**
 * Cache handle passed to CommonAdapter; the adapter holds it but calls nothing on it.
 */
public class LruCacheWrapper {
}
