/*
 * Fills a three-column grid with the paths of the device's images and lets the user tap one, pick
 * one in the system album or shoot one with the camera. Album and camera pictures are first copied
 * into the cache directory, so every path that goes on is a readable file. Every route ends in
 * onPhotoPicked, which uses the type, subType and flags read in initView to choose the next
 * screen. The list is loaded again once the read permission is granted.
 */
package com.example.light_year.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.light_year.R;
import com.example.light_year.apps.MyApp;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.Constant;
import com.example.light_year.databinding.ActivityPhotoSelectBinding;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.home.activity.FunctionSelectActivity;
import com.example.light_year.view.home.activity.ZQPhotoAnalysisActivity;
import com.example.light_year.view.home.activity.ZQPictureProcessActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo picker: lists the device's images, newest first, and also takes a photo from the
 * system album or the camera. The picked photo goes on to the screen its processing type needs.
 */
public class ZQPhotoSelectActivity extends BaseActivity {

    private static final String TAG = "ZQPhotoSelectActivity";

    /**
     * Request codes that tell onActivityResult and onRequestPermissionsResult which request is
     * answering.
     */
    private static final int REQUEST_ALBUM = 2001;
    private static final int REQUEST_CAMERA = 2002;
    private static final int REQUEST_READ = 2003;

    /** The permission that lets the app list the device's photos. */
    private static final String READ_IMAGES = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    private ActivityPhotoSelectBinding binding;
    private final List<String> photos = new ArrayList<>();

    private int type;
    private int subType;
    private int fromPage;
    private boolean needSeeAd;
    private boolean isDailyTask;
    private int photoAnalysis;

    /**
     * @param type          processing type
     * @param subType       its variant, -1 for none
     * @param fromPage      source page of the run (0 home, 1 mine, 3 edit), passed on
     * @param needSeeAd     passed on to the processing screen
     * @param isDailyTask   a daily-task run: it goes straight to processing with the task flag
     * @param photoAnalysis 1: an old-photo repair (13) is rated first (ZQPhotoAnalysisActivity)
     *                      instead of choosing its variant
     */
    public static void getClassIntent(Activity activity, int type, int subType, int fromPage, boolean needSeeAd, boolean isDailyTask, int photoAnalysis) {
        Intent intent = new Intent(activity, ZQPhotoSelectActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("needSeeAd", needSeeAd);
        intent.putExtra("isDailyTask", isDailyTask);
        intent.putExtra("photoAnalysis", photoAnalysis);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_select;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        binding = ActivityPhotoSelectBinding.bind(findViewById(R.id.mRootView));
        MyApp.addDestroyActivity(this, "选择照片页面");
        Intent intent = getIntent();
        // Every option comes from the intent, and a missing extra falls back to the default given
        // here.
        type = intent.getIntExtra("type", -1);
        subType = intent.getIntExtra("subType", -1);
        fromPage = intent.getIntExtra("fromPage", 0);
        needSeeAd = intent.getBooleanExtra("needSeeAd", false);
        isDailyTask = intent.getBooleanExtra("isDailyTask", false);
        photoAnalysis = intent.getIntExtra("photoAnalysis", 0);

        UIUtils.addTopMargin(mContext, binding.titleLayout);
        binding.titleTv.setText(Constant.getProcessTypeString(mContext, type));
        binding.returnImg.setOnClickListener(v -> finish());
        binding.tvAlbum.setOnClickListener(v -> {
            // ACTION_PICK on the images collection opens the album; the answer is a content URI,
            // which copyToCache turns into a file.
            Intent album = new Intent(Intent.ACTION_PICK);
            album.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(album, REQUEST_ALBUM);
        });
        binding.ivCamera.setOnClickListener(v ->
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA));
        binding.imageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        binding.imageRecycler.setAdapter(new PhotoAdapter());
        // The permission is requested only when it is missing; the grid is filled again from
        // onRequestPermissionsResult once it is granted.
        if (checkSelfPermission(READ_IMAGES) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{READ_IMAGES}, REQUEST_READ);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first result is checked; a denial leaves
        // the grid as it is.
        if (requestCode == REQUEST_READ && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initData();
        }
    }

    @Override
    protected void initData() {
        // Emptied first, so loading again shows each photo once instead of adding to the old list.
        photos.clear();
        String[] projection = {MediaStore.Images.Media.DATA};
        // Sorting by DATE_ADDED descending puts the newest images first; try-with-resources closes
        // the cursor even after an error.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor skips the loop, and the grid is simply refreshed empty.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // Entries whose file is gone can't be processed.
                if (path != null && new File(path).exists()) {
                    photos.add(path);
                }
            }
        } catch (RuntimeException e) {
            Loger.e(TAG, e.getMessage());
        }
        // The adapter reads photos directly, so it has to be told after every change.
        binding.imageRecycler.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or an answer without data, does nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = null;
        // The album answer is a URI that may be readable only now, so its bytes are copied into a
        // cache file.
        if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            path = copyToCache(data.getData());
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // Without an output file the camera hands back its picture in "data".
            Object picture = data.getExtras().get("data");
            if (picture instanceof Bitmap) {
                path = saveToCache((Bitmap) picture);
            }
        }
        // path stays null when the request code is unknown, the bitmap is missing or the copy
        // failed; then nothing is opened.
        if (path != null) {
            onPhotoPicked(path);
        }
    }

    /**
     * A daily-task run goes straight to processing; an old-photo repair with photoAnalysis 1 to
     * the analysis; the types FunctionSelectActivity groups (repair, older/younger, cartoon, moves)
     * to choosing the variant; every other type to processing.
     */
    private void onPhotoPicked(String path) {
        // The checks run in this order, so a daily task skips both the analysis and the variant
        // choice, even for type 13.
        if (isDailyTask) {
            ZQPictureProcessActivity.getClassIntent(this, path, type, subType, fromPage, needSeeAd, true);
        } else if (type == 13 && photoAnalysis == 1) {
            ZQPhotoAnalysisActivity.getClassIntent(this, path, type, subType, fromPage);
        } else if (type == 13 || type == 29 || type == 30 || type == 23 || type == 12 || type == 11) {
            FunctionSelectActivity.getClassIntent(this, path, type, subType, fromPage);
        } else {
            ZQPictureProcessActivity.getClassIntent(this, path, type, subType, fromPage, needSeeAd);
        }
    }

    private String copyToCache(Uri uri) {
        // The timestamp makes each pick a new file, so an earlier copy is not overwritten.
        File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; each chunk writes
            // only the n bytes that were read.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | NullPointerException e) {
            Loger.e(TAG, e.getMessage());
            return null;
        }
    }

    private String saveToCache(Bitmap bitmap) {
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // The bitmap is written as JPEG at quality 95.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Loger.e(TAG, e.getMessage());
            return null;
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_select, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String path = photos.get(position);
            ImageView image = holder.itemView.findViewById(R.id.photo_item_img);
            Glide.with(ZQPhotoSelectActivity.this).load(path).centerCrop().into(image);
            // The click uses the path bound for this position, so it opens the same photo as the
            // one shown.
            holder.itemView.setOnClickListener(v -> onPhotoPicked(path));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
