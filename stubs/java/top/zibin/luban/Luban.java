// Stand-in for Luban (top.zibin.luban, not served here): compresses images to JPEG files in a
// target folder on a background thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Luban.with(context).load(paths).ignoreBy(kb).setTargetDir(dir).setCompressListener(l).launch().
 * Each image is decoded with a power-of-two sample size that brings its long side near
 * MAX_SIDE pixels and written as a JPEG into the target folder (the app's cache folder when none
 * is set); files no larger than ignoreBy KB are passed through as they are.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreBy = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> list) {
        paths.addAll(list);
        return this;
    }

    /** Size in KB up to which a file is not compressed. */
    public Luban ignoreBy(int size) {
        ignoreBy = size;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /** Calls onStart, then compresses the images in order on a background thread. */
    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        post(main, new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < paths.size(); i++) {
                    try {
                        final File file = compress(paths.get(i), i);
                        post(main, new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(file);
                            }
                        });
                    } catch (final Throwable e) {
                        post(main, new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        }, "Luban").start();
    }

    private void post(Handler main, Runnable callback) {
        if (listener == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.run();
        } else {
            main.post(callback);
        }
    }

    private File compress(String path, int index) throws IOException {
        File source = new File(path);
        if (!source.isFile()) {
            throw new IOException("No such image file: " + path);
        }
        if (source.length() <= ignoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + path);
        }
        File dir = TextUtils.isEmpty(targetDir) ? context.getCacheDir() : new File(targetDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create folder: " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }
}
