package com.pelvilia.CharacterClient.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.pelvilia.CharacterClient.config.Constant;

import java.io.File;
import java.util.Locale;

/**
 * 文件工具类：按扩展名取 MIME 类型，用其他应用打开文件
 */
public class FileUtil {

    /**
     * Opens the file in an app that views its type, chosen by the extension of name. Without such
     * an app the user is told so.
     */
    public static void openFile(Activity activity, File file, String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, Constant.FILE_PROVIDER_AUTH, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMIMEType(name));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有找到可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * MIME type for the file name's extension, e.g. "a.PDF" gives "application/pdf"; the wildcard
     * type (any) when the extension is missing or unknown.
     */
    public static String getMIMEType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return "*/*";
        }
        String extension = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }
}
