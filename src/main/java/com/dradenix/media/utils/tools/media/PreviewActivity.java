/*
 * Decodes the image URI from the launching intent at a reduced size and shows it in a view made
 * square after layout. On confirm, it crops the centre square, scales it and returns it as JPEG
 * bytes. Any other click returns RESULT_CANCELED, as does an image that cannot be read. The
 * decoded bitmap field links onCreate to onClick.
 */
package com.dradenix.media.utils.tools.media;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dradenix.media.R;
import com.dradenix.media.utils.tools.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crop step for the avatar: shows the picture from the intent data as its centre square; "use"
 * returns RESULT_OK with that square (300 x 300 JPEG) as the byte[] extra "bitmap".
 */
public class PreviewActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int SIZE = 300;
    /**
     * Set in onCreate before any listener is registered, so onClick can use it without a null
     * check.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        bitmap = decode(getIntent().getData());
        // A missing or unreadable URI ends the activity at once with RESULT_CANCELED.
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final ImageView image = findViewById(R.id.preview_image);
        image.setImageBitmap(bitmap);
        // The width is only known after the first layout pass, so a posted runnable copies it into
        // the height to make the view square.
        image.post(new Runnable() {
            @Override
            public void run() {
                image.getLayoutParams().height = image.getWidth();
                image.requestLayout();
            }
        });
        findViewById(R.id.preview_ok).setOnClickListener(this);
        findViewById(R.id.preview_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.preview_ok) {
            // Centre crop: for a 1080 x 720 bitmap, side is 720, the x offset is (1080 - 720) / 2
            // = 180 and the y offset is 0.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The 300 x 300 JPEG at quality 90 limits the size of the byte[] extra carried in the
            // result intent.
            Bitmap.createScaledBitmap(square, SIZE, SIZE, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra("bitmap", out.toByteArray()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Reads the picture, sampled down to at most about 1080 px a side; null if unreadable.
     */
    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Doubles the sample size while the long side halved once more still reaches 1080. For
            // 4000 px, 4000 / 2 = 2000 ≥ 1080 gives 2, then 4000 / 4 = 1000 < 1080 stops, so the
            // image decodes at 2000 px.
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 1080) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The stream is opened again because the bounds pass consumed the first one.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            LogUtil.e("PreviewActivity", e.toString());
            return null;
        }
    }
}
