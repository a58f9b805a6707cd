package com.braviza.haifit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Decodes base64 image data, with or without a "data:image/...;base64," prefix; null if it is
     * not an image.
     */
    public static Bitmap base64toBitmap(String base64) {
        if (base64 == null) return null;
        String data = base64.substring(base64.indexOf(',') + 1);
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Writes the bitmap (PNG, or JPEG for a .jpg/.jpeg name) to the external files folder and
     * returns the file, or null when there is no bitmap or writing fails.
     */
    public static File saveImageOnFile(Context context, String dirName, String fileName, Bitmap bitmap) {
        if (bitmap == null) return null;
        File file = FileUtil.createExternalFiles(context, dirName, fileName);
        if (file == null) return null;
        String name = fileName.toLowerCase();
        Bitmap.CompressFormat format = name.endsWith(".jpg") || name.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(format, 100, fos);
            fos.flush();
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
