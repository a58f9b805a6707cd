/*
 * Backs a screen that lists extra watch faces for one device. It fetches pages of faces from the
 * server, publishes them through LiveData, and downloads a chosen face's preview image and binary
 * into a moredefault folder. Callers set deviceId and faceType first, then call refreshData or
 * loadMoreData. Both switch the shared V2RefreshHelper's mode and run the same fetch, which posts
 * either the page to requestListData or an error text to showNetErrorToast. downloadChoiceFile
 * fetches the preview, then the binary, and only after both succeed posts a JSON command to
 * choiceJsonObject; path and download failures end in the same error toast.
 */
package cn.dradanor.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.k6_wrist_android.listener.OnDownLoadListener;
import cn.dradanor.entity.FaceMoreBaseBean;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.net.V2BaseHttpResponse;
import cn.dradanor.net.V2HttpHelper;
import cn.dradanor.net.V2RefreshHelper;
import cn.dradanor.utils.DownloadFileUtil;
import cn.dradanor.view.activity.V2MoreWatchFaceActivity;
import cn.dortafen.sport.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class V2MoreWatchFaceVM extends AndroidViewModel {

    //网络加载到的数据集合
    public MutableLiveData<List<FaceMoreDetailBean>> requestListData = new MutableLiveData<>();

    //选中的条目数据
    public MutableLiveData<JSONObject> choiceJsonObject = new MutableLiveData<>();

    /**
     * Carries a localized network-error message; a failed page fetch and a failed face download
     * both post the same text.
     */
    public MutableLiveData<String>showNetErrorToast = new MutableLiveData<>();

    //选中的预览图文件地址
    public String currentChoiceFile;

    //智能手表的设备值
    public int deviceId;

    //具体的表盘类型
    public int faceType;

    /**
     * Holds the page index and mode shared by refreshData and loadMoreData; obtainListData reads
     * the index when it builds each request.
     */
    public V2RefreshHelper v2RefreshHelper = new V2RefreshHelper();

    public V2MoreWatchFaceVM(@NonNull Application application) {
        super(application);
    }

    public void loadMoreData(){
        // The mode is set before the fetch because obtainListData reads the page index right
        // after; the helper decides how mode 1002 affects that index.
        v2RefreshHelper.changeMode(1002);
        obtainListData();
    }


    //从网络获取数据，以及进行分页规划
    @SuppressLint("CheckResult")
    private void obtainListData() {
        // Subscription and callbacks both run on the io scheduler, so results go out through
        // postValue, which accepts values from background threads.
        V2HttpHelper
                .getV2HttpInterface()
                .faceMore(deviceId + "",v2RefreshHelper.getPageIndex())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<V2BaseHttpResponse<FaceMoreBaseBean>>() {
                    @Override
                    public void accept(V2BaseHttpResponse<FaceMoreBaseBean> response) throws Exception {
                        Lg.d("zhoufileinfo="+response);
                        List<FaceMoreDetailBean> faceMoreDetailBeans = response.getResult().getPageData();
                        // A missing page list becomes an empty list, so observers receive a
                        // non-null list; each fetch replaces the posted value rather than adding
                        // to it.
                        if (faceMoreDetailBeans==null){
                            faceMoreDetailBeans = new ArrayList<>();
                        }
                        requestListData.postValue(faceMoreDetailBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showNetErrorToast.postValue(getApplication().getResources().getString(R.string.Comment_netWorkError));
                    }
                });
    }


    public void refreshData(){
        // Same fetch as loadMoreData, preceded by mode 1001 instead of 1002.
        v2RefreshHelper.changeMode(1001);
        obtainListData();
    }


    /**
     * Writes bytes to dictFilePath+fileName, creating the folder if needed and deleting any
     * existing file first. The two parts are joined by plain concatenation, so dictFilePath must
     * end with a separator: "/data/faces" and "a.bin" give "/data/facesa.bin". Write errors are
     * printed, not thrown, and the stream is closed in finally either way.
     */
    static void writeFile(byte[]bytes, String dictFilePath, String fileName){
        File dir = new File(dictFilePath);
        if(!dir.exists()){
            dir.mkdirs();
        }
        File file = new File(dictFilePath+fileName);
        if (file.exists()){
            file.delete();
        }
        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            out.write(bytes);
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (out!=null){
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resolves both paths canonically, so . and .. segments are applied before comparing. The
     * added trailing separator stops a sibling folder that shares the prefix from passing: with
     * base /x/moredefault, /x/moredefault2/a.png does not start with "/x/moredefault/".
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    @SuppressLint("CheckResult")
    public void downloadChoiceFile(FaceMoreDetailBean bean){
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // A null bean ends the subscription with neither a value nor an error, so no toast
                // is shown.
                if (bean==null) return;
                String moreDefaultDir = V2MoreWatchFaceActivity.myDefaultFilePath + "moredefault" + File.separator;
                File baseDir = new File(moreDefaultDir);
                // Both the .png and the .bin target must stay inside the folder. A title such as
                // "../x" resolves outside it, fails the check, and reaches the error consumer
                // before anything is downloaded.
                if (!isInsideDir(baseDir, new File(moreDefaultDir + bean.getTitle() + ".png"))
                        || !isInsideDir(baseDir, new File(moreDefaultDir + bean.getTitle() + ".bin"))) {
                    emitter.onError(new IOException("Invalid file name: " + bean.getTitle()));
                    return;
                }
                try {
                    //第一步，下载预览图
                    DownloadFileUtil.execute(bean.getPreview(), V2MoreWatchFaceActivity.myDefaultFilePath + "moredefault"+ File.separator+bean.getTitle()+".png", new OnDownLoadListener() {
                        @Override
                        public void onSuccess(File previewFile){
                            //选中的图片文件地址
                            currentChoiceFile = V2MoreWatchFaceActivity.myDefaultFilePath+"moredefault"+File.separator+bean.getTitle()+".png";
                            //第二步下载文件
                            DownloadFileUtil.execute(bean.getFile(),V2MoreWatchFaceActivity.myDefaultFilePath+"moredefault"+File.separator+bean.getTitle()+".bin",new OnDownLoadListener() {
                                @Override
                                public void onSuccess(File file){
                                    try {
                                        // The JSON carries fixed cmd and index values plus the
                                        // binary path, preview path and face type.
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("cmd",3);
                                        jsonObject.put("index",3);
                                        jsonObject.put("filePath",V2MoreWatchFaceActivity.myDefaultFilePath+"moredefault"+File.separator+bean.getTitle()+".bin");
                                        //输出文件地址
                                        Log.d("zhou","ota ="+jsonObject.toString());
                                        // This face's own preview path from the first step; the
                                        // field may already hold a later face's.
                                        jsonObject.put("imgPath",V2MoreWatchFaceActivity.myDefaultFilePath+"moredefault"+File.separator+bean.getTitle()+".png");
                                        // faceType is read when the binary finishes, so a change
                                        // made during the download goes into this command.
                                        jsonObject.put("faceType",faceType);
                                        // postValue is used because the download callback may
                                        // arrive off the main thread; observers see the command
                                        // only after both files have downloaded.
                                        choiceJsonObject.postValue(jsonObject);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        emitter.onError(e);
                                    }
                                }
                                @Override
                                public void onError(Throwable throwable,boolean isError){
                                    // A binary failure is reported even though the preview file
                                    // and currentChoiceFile were already kept.
                                    emitter.onError(throwable);
                                }
                            });
                        }
                        @Override
                        public void onError(Throwable throwable,boolean isError){
                            emitter.onError(throwable);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Invalid names, download errors and JSON errors all show the same network-error
                // text.
                showNetErrorToast.postValue(getApplication().getResources().getString(R.string.Comment_netWorkError));
            }
        });
    }
}
