/*
 * Turns a file path into a Uri that another app can open. It returns null when the file is
 * missing, a plain file Uri before Android 7.0, and a FileProvider content Uri from 7.0 on.
 */
package cn.dradanor.utils.share;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class UriUtils {

    /**
     * 根据文件路径获取对应的Uri，文件不存在时返回null
     * 低于7.0使用文件Uri，7.0及以上使用FileProvider
     */
    public static Uri getUriFromFile(Context mContext, String filePath) {
        Uri imageUri = null;//跟文件关联的URI
        File cameraFile = new File(filePath);
        if (!cameraFile.exists()){
            return null;
        }
        // From API 24 on, passing a file Uri to another app fails. The authority below must
        // therefore match a FileProvider declared in the app's manifest.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { //表明当前手机系统版本号低于7.0（24）
            //将图片文件转换为Uri
            imageUri = Uri.fromFile(cameraFile);
        } else {
            //android 7.0及以上系统通过FileProvider获取Uri
            imageUri = FileProvider.getUriForFile(mContext, "com.braviza.haifit.ydFileProvider", cameraFile);
        }
        return imageUri;
    }
}
