/*
 * Lets an activity take an image from the camera or the gallery and then crop it. open first
 * checks the camera and storage permissions; if either is missing, it requests both and returns
 * false. Otherwise a bottom sheet sends the user's choice to the camera or the picker. Both are
 * started for result on the held activity, so that activity must handle REQUEST_CAMERA_CODE
 * (reading the image from getPhotoUri) and REQUEST_LIST_CODE. It may then pass the image to
 * startPhotoCrop, which writes its output into the cache directory.
 */
package cn.dradanor.utils.watchprocesshelper;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.dortafen.sport.R;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class TakePhotoUtils {
    /**
     * Request code for the gallery pick; the picked image's Uri comes back as the result intent's
     * data.
     */
    public final static int REQUEST_LIST_CODE = 1022;
    ///状态描述符，在权限不够的情况下会做相应的参数传递给到onRequestPermissionResult进行相应的参数使用
    public final static int REQUEST_CAMERA_FILE_PERMISSION_CODE = 10023;
    ///拍照的请求码
    public final static int REQUEST_CAMERA_CODE = 1021;
    ///保存的文件的名称前缀
    public final static String FILE_START = "selpic_";

    /**
     * 唯一的activity来维持控制的地方
     */
    AppCompatActivity activity;
    /**
     * Directory path supplied by the caller. The camera output file and every crop output are
     * written here, and it is created when missing.
     */
    String cacheDir;


    /**
     * The activity given here receives, in its onRequestPermissionsResult and onActivityResult,
     * the results of every request this helper starts.
     */
    public TakePhotoUtils(AppCompatActivity appCompatActivity, String cacheDir) {
        activity = appCompatActivity;
        this.cacheDir = cacheDir;
    }

    /**
     * 判断当前是否同时拥有相机和写SDcard的权限
     */
    private boolean checkPermission() {
        boolean hasCamera = false;
        boolean hasFile = false;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            hasCamera = true;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            hasFile = true;
        }
        // Both permissions must be granted; one missing is enough to return false and trigger a
        // request for both.
        return hasCamera && hasFile;
    }

    /**
     * 检查所有的权限
     */
    public boolean checkPermissions() {
        //在SDK版本大于等于23（6.0）时才存在
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 permissions are granted at install, so only newer versions reach the
            // request. A false return means the caller should try again after the user answers the
            // dialog.
            if (!checkPermission()) {
                //在没有相关的权限时进行申请
                requestPermissions();
                return false;
            }
        }
        return true;
    }

    /**
     * 申请对应的权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        // Both permissions are requested together even if one is already granted. The answer
        // arrives in the activity with REQUEST_CAMERA_FILE_PERMISSION_CODE.
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_CAMERA_FILE_PERMISSION_CODE);
    }

    /**
     * 校验权限后弹出拍照/相册选择菜单
     */
    public boolean open() {
        if (!checkPermissions()) {
            return false;
        }
        bottomMenuDialog(activity, new String[]{activity.getString(R.string.CE_TakePhoto), activity.getString(R.string.CE_SelectPhotoFromAlbum)},
                new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // bottomMenuDialog reports index 0 for the camera entry and 1 for the
                        // album entry; any other index also goes to the album.
                        if (index == 0) {
                            takePhoto();
                        } else {
                            selectPhotoFromAlbum();
                        }
                    }
                });
        // true only means the menu was shown; the image arrives later through the activity's
        // onActivityResult.
        return true;
    }

    /**
     * Set by takePhoto before the camera starts. Read the captured image from this URI, not from
     * the result intent.
     */
    Uri photoUri;

    public Uri getPhotoUri() {
        return photoUri;
    }

    private void takePhoto() {
        // The file name is fixed, so every capture targets the same file in the cache directory
        // and a new photo replaces the previous one.
        File file = new File(getExternalCacheDir(), "test.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        //android 7.0系统解决拍照的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(activity,
                    "com.braviza.haifit.ydFileProvider",
                    file);
        } else {
            photoUri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    private void selectPhotoFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");//相片类型
        activity.startActivityForResult(intent, REQUEST_LIST_CODE);
    }


    /**
     * Returns the path given to the constructor, not the context's external cache directory.
     */
    private String getExternalCacheDir() {
        return cacheDir;
    }


    /**
     * 申请裁剪相应的图片
     */
    public void startPhotoCrop(Uri data, String fileName) {
        // The crop output is written as a file Uri under the cache directory, so that directory is
        // made first if it is missing.
        File file = new File(getExternalCacheDir());
        if (!file.exists()) {
            file.mkdirs();
        }
        UCrop.Options options = new UCrop.Options();
        // The source is the given Uri and the output is cacheDir/fileName; the 1:1 ratio keeps the
        // crop frame square.
        UCrop uCrop = UCrop.of(data, Uri.fromFile(new File(getExternalCacheDir(), fileName)));
        uCrop.withAspectRatio(1f, 1f);
        //允许的手势
        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.NONE, UCropActivity.ALL);
        //设置标题文字
        options.setToolbarTitle(activity.getString(R.string.prompt));
        //设置裁剪时里面的框线宽度
        options.setCropGridStrokeWidth(2);
        //设置裁剪的矩形框线的宽度
        options.setCropFrameStrokeWidth(2);
        //设置最大的缩放的大小
        options.setMaxScaleMultiplier(3f);
        // With the bottom controls hidden, the user cannot change the ratio. setMaxBitmapSize caps
        // the decoded source bitmap at 800.
        options.setHideBottomControls(true);
        options.setShowCropGrid(false);
        options.setMaxBitmapSize(800);
        options.setShowCropFrame(true);
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));
        options.setToolbarColor(Color.parseColor("#000000"));
        options.setStatusBarColor(Color.parseColor("#000000"));
        options.setCropGridColor(Color.YELLOW);
        options.setCropFrameColor(Color.YELLOW);

        uCrop.withOptions(options);
        // uCrop launches its own activity from the held activity, and the cropped result comes
        // back to that activity's onActivityResult.
        uCrop.start(activity);
    }

    /**
     * Shows a bottom-anchored dialog built from the fragment_get_img1 layout. The camera view
     * reports index 0 and the album view index 1, both with empty text, and cancel only closes the
     * dialog.
     */
    public static void bottomMenuDialog(AppCompatActivity activity, String[] actions, OnMenuItemClickListener listener) {
        // 对话框
        final Dialog dialog = new Dialog(activity, R.style.DialogSlideAnim);
        // 获得dialog的window窗口
        Window window = dialog.getWindow();
        // 设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        // The layout must be set before the findViewById calls below, or those lookups find
        // nothing.
        dialog.setContentView(R.layout.fragment_get_img1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.findViewById(R.id.camera_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick("", 0);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.select_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick("", 1);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
