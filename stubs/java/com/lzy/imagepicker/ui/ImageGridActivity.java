// Stand-in for the imagepicker library (com.lzy.imagepicker, not served here): a small picker
// built in code (no layouts) that lists the device's images and returns the one tapped.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * A grid of the images in the device's MediaStore, newest first, led by a camera cell when
 * ImagePicker.isShowCamera(). Tapping an image finishes with ImagePicker.RESULT_CODE_ITEMS and a
 * one-item ArrayList of ImageItem under ImagePicker.EXTRA_RESULT_ITEMS. With EXTRAS_TAKE_PICKERS
 * true the camera opens at once and the photo it takes is returned the same way.
 */
public class ImageGridActivity extends Activity implements AdapterView.OnItemClickListener {
    /** Boolean extra: open the camera directly instead of the grid. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PERMISSION = 2;
    private static final int COLUMNS = 3;

    private final ArrayList<ImageItem> items = new ArrayList<>();
    private BaseAdapter adapter;
    private boolean camera;
    private boolean direct;
    private boolean take;
    private int cellSize;
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        camera = showCamera();
        direct = getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false);
        take = direct;
        cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size() + (camera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                if (camera && position == 0) {
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    view.setImageResource(android.R.drawable.ic_menu_camera);
                } else {
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    display(view, items.get(position - (camera ? 1 : 0)).path, cellSize);
                }
                return view;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        setContentView(grid);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            take = savedInstanceState.getBoolean("take");
        }
        if (savedInstanceState == null || !take) {
            start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
        outState.putBoolean("take", take);
    }

    /** Whether the grid starts with a camera cell. */
    protected boolean showCamera() {
        return ImagePicker.getInstance().isShowCamera();
    }

    /** Shows the image file at path in a size x size cell. */
    protected void display(ImageView view, String path, int size) {
        ImageLoader loader = ImagePicker.getInstance().getImageLoader();
        if (loader != null) {
            loader.displayImage(this, path, view, size, size);
            return;
        }
        // Without an ImageLoader this stub decodes the file itself, doubling inSampleSize while
        // the short side still reaches the cell size. For a 4000x3000 photo in a 360-pixel cell,
        // 3000/2, 3000/4 and 3000/8 are all at least 360 but 3000/16 is not, so it decodes at 8,
        // as 500x375.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        view.setImageBitmap(bitmap);
    }

    /** Finishes with the picked image. */
    protected void deliver(ImageItem item) {
        ArrayList<ImageItem> result = new ArrayList<>();
        result.add(item);
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result));
        finish();
    }

    /** Takes a picture or lists the images once the permissions they need are granted. */
    private void start() {
        String[] wanted = !take ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                : Build.VERSION.SDK_INT < 29 ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.CAMERA};
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, wanted, REQUEST_PERMISSION);
                return;
            }
        }
        if (take) {
            takePicture();
        } else {
            items.clear();
            items.addAll(query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            start();
        } else if (take && !direct) {
            take = false;
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (camera && position == 0) {
            take = true;
            start();
        } else {
            deliver(items.get(position - (camera ? 1 : 0)));
        }
    }

    /** Has the camera write a new MediaStore image. */
    private void takePicture() {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (photoUri == null) {
                throw new IllegalStateException("No MediaStore entry for the photo");
            }
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri), REQUEST_CAMERA);
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            pictureDone(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            ArrayList<ImageItem> taken = resultCode == RESULT_OK && photoUri != null ? query(photoUri) : new ArrayList<ImageItem>();
            pictureDone(taken.isEmpty() ? null : taken.get(0));
        }
    }

    /** Delivers the photo taken, or drops the empty MediaStore entry when there is none. */
    private void pictureDone(ImageItem item) {
        take = false;
        if (item != null) {
            item.size = new File(item.path).length();
            deliver(item);
            return;
        }
        if (photoUri != null) {
            getContentResolver().delete(photoUri, null, null);
            photoUri = null;
        }
        if (direct) {
            finish();
        }
    }

    /** The images at uri whose files exist, newest first. */
    private ArrayList<ImageItem> query(Uri uri) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = getContentResolver().query(uri, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                item.size = cursor.getLong(2);
                item.width = cursor.getInt(3);
                item.height = cursor.getInt(4);
                item.addTime = cursor.getLong(5) * 1000;
                if (item.path != null && new File(item.path).isFile()) {
                    list.add(item);
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
