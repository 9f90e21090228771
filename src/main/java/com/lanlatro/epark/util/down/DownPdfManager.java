/*
 * Downloads a PDF into a shared cache folder and reports completion through an RxBus event.
 * startDownFile returns the target file at once: if it already exists it is used as is, otherwise
 * a background thread fetches it and the loading view is shown. The download goes to a temporary
 * file in the same folder and is renamed only when complete. The event "RX_PDF_DOWNED" then
 * carries the absolute path, or an empty string on failure, so subscribers must check the payload.
 */
package com.lanlatro.epark.util.down;

import android.content.Context;
import android.util.Log;

import com.synedex.ecarnetwork.interfaces.view.ILoading;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class DownPdfManager {
    private String fileName, downUrl;
    /**
     * Static, so it is resolved from the first context used and shared by every instance in the
     * process.
     */
    private static File sBaseDir = null;
    private File pdfCacheFile;

    public DownPdfManager(String fileName, String downUrl) {
        this.fileName = fileName;
        this.downUrl = downUrl;
    }

    /**
     * The returned file may not exist yet; callers wait for the RX_PDF_DOWNED event before opening
     * it, and no loading view is shown on a cache hit.
     */
    public File startDownFile(final Context context, ILoading iLoading) {

        pdfCacheFile = getPdfCacheFile(context, fileName);

        if (pdfCacheFile != null && pdfCacheFile.exists()) {
            return pdfCacheFile;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a plain thread, so two calls for the same name can download the same file
                // at once.
                getFileFromServer(pdfCacheFile.getPath(), downUrl);
            }
        }).start();
        
        //loading效果
        iLoading.showLoading();
        
        return pdfCacheFile;
    }

    /**
     * RxSchedulers的方法
     */
    private <T> Observable.Transformer<T, T> rxScheduler() {
        // Runs subscription work on the IO scheduler and delivers results and unsubscription on
        // the Android main thread.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                return tObservable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    private File getPdfCacheFile(Context context, String name) {
        init(context);
        // For example, name "guide" maps to "guide.pdf" inside the pdf folder.
        return new File(sBaseDir, name.concat(".pdf"));
    }

    private String enforceDirExists(final File folder) {
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getPath();
    }

    private void init(Context context) {
        if (null == sBaseDir) {
            // Places the folder beside the external cache dir, under its parent, as a sibling
            // named "pdf".
            sBaseDir = new File(context.getExternalCacheDir().getParentFile(), "pdf");
            enforceDirExists(sBaseDir);
        }
    }

    private File getFileFromServer(String path, String urlPath) {
        InputStream in = null;
        FileOutputStream out = null;
        BufferedInputStream bin = null;
        File file = null;
        try {

            Log.d("tag", "update url " + urlPath);

            URL url = new URL(urlPath);
            final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setConnectTimeout(5000);

            in = conn.getInputStream();
            // Writing to a temporary file in the target folder keeps a partial download from ever
            // existing under the final name, which startDownFile would treat as a finished cache
            // hit.
            file = File.createTempFile("pdf", ".tmp", new File(path).getParentFile());
            out = new FileOutputStream(file);
            bin = new BufferedInputStream(in);

            int len = 0;
            byte[] arr = new byte[1024];

            int lengthTag = 0, stepCount = 0;

            //通过连接返回来获取文件总大小
            int fileLength = conn.getContentLength();

            // getContentLength returns -1 when the server sends no length, giving a stepSize of 0.
            int stepSize = fileLength / 30;

            while ((len = bin.read(arr)) != -1) {
                out.write(arr, 0, len);
                lengthTag += len;
                stepCount += len;
                if (stepCount >= stepSize) {
                    stepCount = 0;
                }
            }

            out.close();
            File done = new File(path);
            // Renaming within one folder moves the finished file into place; a failed rename is
            // turned into an exception so the failure path runs.
            if (!file.renameTo(done)) {
                throw new IOException("rename failed: " + path);
            }
            file = done;

            //加载成功后需要发送事件给订阅者进行界面刷新
            RxBus.getDefault().post(file.getAbsolutePath(), "RX_PDF_DOWNED");

        } catch (Exception e) {
            e.printStackTrace();
            // file is the temp file before the rename and the final file after it, so whichever
            // exists is deleted on failure.
            if (file != null && file.exists()) {
                file.delete();
            }
            RxBus.getDefault().post("", "RX_PDF_DOWNED");
        } finally {
            // Streams are closed only when the connection's input stream was obtained; out is
            // closed twice on success, which is allowed for FileOutputStream.
            if (in != null) {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (bin != null) {
                        bin.close();
                    }
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }


}
