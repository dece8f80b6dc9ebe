/*
 * Glide transformation that blurs a bitmap. It shrinks the source by the sampling factor, copies
 * it to a mutable ARGB_8888 bitmap, then runs three rounds of a separable box blur, first along
 * rows and then along columns, before writing the pixels back. equals, hashCode and the disk cache
 * key all depend on radius and sampling, so Glide caches each setting separately.
 */
package com.dradenix.media.utils.tools;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: scales down by sampling, then box-blurs (three passes) with the radius.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.dradenix.media.utils.tools.BlurTransformation";
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        // A sampling of 0 or below is treated as 1, which keeps the division in transform from
        // failing.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, 1080x720 with sampling 4 gives 270x180. The max with 1 keeps very small
        // sources at least one pixel wide and tall.
        int w = Math.max(1, toTransform.getWidth() / sampling);
        int h = Math.max(1, toTransform.getHeight() / sampling);
        // The copy gives a mutable bitmap, which setPixels requires.
        Bitmap bitmap = Bitmap.createScaledBitmap(toTransform, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            // Rows use len w, neighbour step 1 and line step w; columns swap these. Each pass
            // ping-pongs through tmp, so pixels holds the result after every round.
            blur(pixels, tmp, w, h, 1, w);
            blur(tmp, pixels, h, w, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One box pass along lines of length len; step is the index distance between neighbours on a
     * line, lineStep between line starts.
     */
    private void blur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        // The radius is capped at len - 1 and is never below 1. Radius 25 on a 10-pixel line
        // becomes 9, and radius 0 still averages 3 pixels.
        int r = Math.max(1, Math.min(radius, len - 1));
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long a = 0, red = 0, g = 0, b = 0;
            // The first window covers -r..r, with out-of-range indexes clamped, so edge pixels
            // count several times.
            for (int i = -r; i <= r; i++) {
                int p = in[base + clamp(i, len) * step];
                // The unsigned shift keeps alpha in 0..255 even though ARGB ints are negative when
                // alpha is high.
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            int n = 2 * r + 1;
            for (int i = 0; i < len; i++) {
                // Each channel is an integer average that truncates toward zero.
                out[base + i * step] = (int) (a / n) << 24 | (int) (red / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                // The window slides by one: the pixel entering at i + r + 1 is added and the one
                // leaving at i - r is removed. With r = 2, the window moves from -2..2 to -1..3.
                int add = in[base + clamp(i + r + 1, len) * step];
                int sub = in[base + clamp(i - r, len) * step];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                b += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        // Clamping to 0 and len - 1 repeats the edge pixels outside the line.
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // Equal radius and sampling give equal hashes, consistent with equals.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID followed by the radius and sampling digits; radius 10 with sampling 2
        // appends "102".
        messageDigest.update((ID + radius + sampling).getBytes(StandardCharsets.UTF_8));
    }
}
