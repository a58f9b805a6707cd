/*
 * Runs at most one download at a time. download creates the Retrofit call, stores it in the shared
 * call field and starts a worker thread. The worker streams the body to a file, clears the field
 * through finish, and posts the result to the main-thread handler. The call field is both the busy
 * flag and the handle that cancel uses, and it is only read or written under the instance lock.
 * init must run before download.
 */
package com.braviza.haifit.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.braviza.haifit.api.BaseApi;
import com.braviza.haifit.ui.base.view.BaseApplication;
import com.braviza.haifit.utils.FileUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Downloads one file at a time (e.g. the app update) through BaseApi.downloadFile, streaming the
 * body into a file under the external files folder. The listener is called on the main thread.
 */
public class FileDownloadManager {

    public interface OnDownloadListener {
        /** 0..100 */
        void onProgress(int progress);

        void onSuccess(File file);

        void onFail(String message);
    }

    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null from download until the worker reaches finish. This includes the time after a
     * cancel, so isDownloading stays true until the worker has finished.
     */
    private Call<ResponseBody> call;

    private static class LazyHolder {
        private static final FileDownloadManager INSTANCE = new FileDownloadManager();
    }

    public static FileDownloadManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private FileDownloadManager() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized boolean isDownloading() {
        return call != null;
    }

    /**
     * Starts a download to dirName/fileName; a download already running is kept and this call
     * returns false.
     */
    public synchronized boolean download(String url, String dirName, String fileName, OnDownloadListener listener) {
        if (call != null) return false;
        // context is the one stored by init. It must be a BaseApplication or this cast fails.
        BaseApi api = ((BaseApplication) context).getRetrofit().create(BaseApi.class);
        final Call<ResponseBody> current = api.downloadFile(url);
        call = current;
        // The network work runs on its own thread, and the lock is released when download returns.
        // This way isDownloading and cancel are not blocked while bytes are read.
        new Thread(() -> run(current, dirName, fileName, listener), "file-download").start();
        return true;
    }

    public synchronized void cancel() {
        // A cancelled call either fails the blocking read or is caught by the isCanceled check
        // between chunks. Either way the worker ends in the catch block, deletes the partial file
        // and reports onFail.
        if (call != null) call.cancel();
    }

    private void run(Call<ResponseBody> current, String dirName, String fileName, OnDownloadListener listener) {
        File file = FileUtil.createExternalFiles(context, dirName, fileName);
        try {
            Response<ResponseBody> response = current.execute();
            ResponseBody body = response.body();
            // An error status, a null body and a file that could not be created all take the same
            // failure path. The message carries the HTTP code even when the file was the cause.
            if (!response.isSuccessful() || body == null || file == null) {
                throw new IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            long read = 0;
            int lastProgress = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    if (current.isCanceled()) throw new IOException("Canceled");
                    out.write(buffer, 0, length);
                    read += length;
                    // Gives a percentage only when the length is known: 4096 of 16384 bytes gives
                    // 25. An unknown length (-1) reports 0 until the final 100. Posting only on
                    // change limits this to at most 101 progress posts.
                    int progress = total > 0 ? (int) (read * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        handler.post(() -> listener.onProgress(progress));
                    }
                }
            }
            // The field is cleared before the posted listener runs, so onSuccess can start a new
            // download.
            finish(current);
            handler.post(() -> {
                listener.onProgress(100);
                listener.onSuccess(file);
            });
        } catch (IOException e) {
            Logger.e("下载失败：" + e.getMessage());
            // Removes the partial file so a failed or cancelled download leaves nothing behind.
            if (file != null) file.delete();
            finish(current);
            handler.post(() -> listener.onFail(e.getMessage()));
        }
    }

    private synchronized void finish(Call<ResponseBody> current) {
        // Comparing with current means a worker clears only the call it ran.
        if (call == current) call = null;
    }
}
