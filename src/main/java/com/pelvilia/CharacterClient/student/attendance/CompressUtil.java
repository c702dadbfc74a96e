/*
 * Compresses one image path with Luban into the Boxing cache directory, turns each result into a
 * string through ImageUtils.bitmapToString, deletes the compressed file and hands the strings to a
 * CompressListener. compressedFileList and index live on the instance, so results build up across
 * calls to compressImage on the same object. Set the listener before calling compressImage,
 * because every outcome, including empty input and errors, is reported only through onSuccess.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bilibili.boxing.utils.BoxingFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressUtil {
    private static final String TAG = "CompressUtil";
    /**
     * Counts successful compressions in the current batch; it goes back to 0 after the listener
     * hears of a full batch.
     */
    int index=0;
    CompressListener compressListener;
    /**
     * Created on the first compressImage call and never cleared, so each callback gets every
     * string this instance has gathered.
     */
    List<String> compressedFileList;

    /**
     * 设置压缩监听器
     * @param compressListener  listener
     */
    public void setCompressListener(CompressListener compressListener) {
        this.compressListener = compressListener;
    }

    /**
     * 压缩并转换为字符串
     * @param context   context
     * @param data      文件路径
     */
    public  void compressImage(Context context, String data ){
        if (compressedFileList == null){
            compressedFileList = new ArrayList<>();
        }
        List<String> list = new ArrayList<>();
        // A null or empty path reports the current list at once, without starting Luban.
        if (  TextUtils.isEmpty(data)){
            if (compressListener != null){
                compressListener.onSuccess(compressedFileList);
            }
            return;
        } else {
            list.add(data);
        }
        if(list.size()==0){
            if (compressListener != null){
                compressListener.onSuccess(compressedFileList);
            }
            return;
        }

        Luban.with(context)
                .load( list                                  )                                   // 传人要压缩的图片列表
                .ignoreBy(300)                                  // 忽略不压缩图片的大小
                .setTargetDir(getPath(context))                        // 设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }


                    @Override
                    public void onSuccess(File file) {
                        /**
                         * 转为字符串
                         */
                        index++;

                        // The string is built before the file is deleted, because the conversion
                        // reads from that path.
                        String string = ImageUtils.bitmapToString(file.getAbsolutePath());
                        file.delete();
                        compressedFileList.add(string);
                        Log.d(TAG, "onSuccess: " + file.length() / 1024);
                        // With one path per call, list.size() is 1, so the first success finishes
                        // the batch: index goes from 0 to 1 and the listener fires.
                        if( index == list.size()){
                            if (compressListener != null){
                                compressListener.onSuccess(compressedFileList);
                                index = 0;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                        // Errors are also reported through onSuccess, carrying the strings
                        // gathered so far.
                        if (compressListener != null){
                            compressListener.onSuccess(compressedFileList);
                        }
                    }
                }).launch();    //启动压缩
    }

    /**
     * 把文件缓存到这里
     * @param context       context
     * @return              path
     */
    public static String getPath(Context context){
        return BoxingFileHelper.getCacheDir(context);
    }


    public interface CompressListener{
        public void onSuccess(List<String> list);
    }
}
