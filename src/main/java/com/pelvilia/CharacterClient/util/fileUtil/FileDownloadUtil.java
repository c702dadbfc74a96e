/*
 * Downloads a file with OkGo into a folder under /sdcard and provides helpers for storage paths
 * and file names. downloadFile first creates the target folder and an empty file, then streams the
 * response to that same path. Success records the absolute path in mBasePath and notifies the
 * downloadCallback, while start, progress, error and finish are only logged.
 * customLocalStoragePath and subFileFullName are separate path helpers that share the class's
 * static fields.
 */
package com.pelvilia.CharacterClient.util.fileUtil;

import android.content.Context;
import android.os.Environment;

import com.pelvilia.CharacterClient.util.Log;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;

public class FileDownloadUtil {

    /**
     * Absolute path of the last downloaded file, set only in onSuccess.
     */
    private static String mBasePath;
    /**
     * Resolved once, when the class loads.
     */
    private static final String mSDPath = Environment.getExternalStorageDirectory().getPath();
    private static String mClassifyPath = null;





    public static void downloadFile(Context context,String fileUrl, String destFileDir, String destFileName, final downloadCallback callback){

        // destFileDir is joined directly to the name, so it needs a trailing separator: "docs/"
        // plus "a.pdf" gives /sdcard/docs/a.pdf. A createNewFile failure is only printed, and the
        // download still starts.
        if (!new File("/sdcard/"+destFileDir+destFileName).exists()){
            new File("/sdcard/"+destFileDir).mkdirs();
            try {
                new File("/sdcard/"+destFileDir+destFileName).createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Tagged with context so OkGo can group requests under that tag; FileCallback writes to
        // the same folder and name that were prepared above.
        OkGo.<File>get(fileUrl).tag(context).execute(new FileCallback("/sdcard/" + destFileDir, destFileName) {

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                Log.e("test","下载开始");
            }

            @Override
            public void onSuccess(Response<File> response) {
                mBasePath = response.body().getAbsolutePath();

                Log.e("test","下载成功");
                // callback must be non-null. Only success invokes it, so on error the caller
                // receives no call at all.
                callback.downloadSuccess();

            }

            @Override
            public void onFinish() {
                super.onFinish();

                Log.e("test","下载结束");

            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);

                Log.e("test","下载失败"+response.message());

            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);

                Log.e("test","下载进度："+progress.fraction);
            }
        });


    }


    /**
     * 返回外部存储下自定名称的文件夹路径，不存在时创建
     * @param GroupName          保存文件夹名称
     */
    public static String customLocalStoragePath(String GroupName) {
        // Every call overwrites the shared mClassifyPath, and the returned path always ends with
        // "/".
        mClassifyPath = mSDPath + "/"+ GroupName +"/";
        File file = new File(mClassifyPath);
        if (!file.exists()) {
            file.mkdirs();
            System.out.println("文件夹创建成功");
        }
        return mClassifyPath;
    }

    public static String subFileFullName(String Name,String url){
        // Keeps the extension, dot included, from the last "." in url, so ("cover", "files/a.png")
        // gives "cover.png". A url with no "." makes lastIndexOf return -1, and substring then
        // throws.
        String subUrl = url.substring(url.lastIndexOf("."),url.length());

        String fileName = Name +subUrl;
        return fileName;

    }



}
