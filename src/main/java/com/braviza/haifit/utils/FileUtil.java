package com.braviza.haifit.utils;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files under the app's external files folder (internal files when there is no external storage),
 * e.g. "User/Avatar/head.png" and "gps/yyyyMMddHHmmss.json".
 */
public class FileUtil {

    private static File getDir(Context context, String dirName) {
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        return new File(base, dirName);
    }

    /**
     * The file, created empty with its folders when it does not exist yet; null when it cannot be.
     */
    public static File createExternalFiles(Context context, String dirName, String fileName) {
        File dir = getDir(context, dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.e("创建文件夹失败：" + dir);
            return null;
        }
        File file = new File(dir, fileName);
        try {
            if (!file.exists() && !file.createNewFile()) return null;
        } catch (IOException e) {
            Logger.e("创建文件失败：" + file);
            return null;
        }
        return file;
    }

    /**
     * The file's path whether or not it exists.
     */
    public static File getExternalFiles(Context context, String dirName, String fileName) {
        return new File(getDir(context, dirName), fileName);
    }

    public static DataOutputStream getDataOutputStream(File file) {
        if (file == null) return null;
        try {
            return new DataOutputStream(new FileOutputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    public static DataInputStream getDataInputStream(File file) {
        if (file == null) return null;
        try {
            return new DataInputStream(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }
}
