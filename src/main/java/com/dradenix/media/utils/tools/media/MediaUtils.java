/*
 * Builds camera-capture and gallery-pick intents and holds the request codes callers pair with
 * them in startActivityForResult. The capture intent writes to a fixed temp.jpg, so each new photo
 * replaces the previous one and the reader must look in the matching directory for the running API
 * level.
 */
package com.dradenix.media.utils.tools.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.dradenix.media.application.XGApplication;
import com.dradenix.media.utils.tools.GetPath;

import java.io.File;

public class MediaUtils {
    /**
     * The request codes are mutable statics, not constants, and a caller must use the same value
     * when matching onActivityResult.
     */
    public static int REQUEST_COUNTRY = 1001;
    public static int TAKE_PICTURE = 1002;
    public static int CHOOSE_PICTURE = 1003;
    public static int CROP_SMALL_PICTURE = 1004;

    public static int REQUEST_QRCODE = 1028;
    public static int REQUEST_HISTORY_EDIT = 1029;
    public static int REQUEST_LOGIN_REGISTER = 1030;

    public static Intent TakePictureIntent(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Context context = XGApplication.getContext();
        // Below API 24 a plain file Uri under GetPath.getSDCardPath is handed to the camera. From
        // API 24 on, a content Uri from the FileProvider with authority packageName +
        // ".fileprovider" is used for a file under getNormalSDCardPath, with read permission
        // granted to the receiving app.
        if (Build.VERSION.SDK_INT < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(GetPath.getSDCardPath(), "temp.jpg")));
        } else {    // 7.0 及以上通过 FileProvider 提供 uri
            File file = new File(GetPath.getNormalSDCardPath(), "temp.jpg");
            Uri uri = FileProvider.getUriForFile(XGApplication.getContext(), context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        return intent;
    }

    public static Intent ChoosePictureIntent(){
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }
}
