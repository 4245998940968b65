/*
 * Tests the photo picker screen: what it lists, where a tapped photo leads, and the album and
 * camera routes. A ContentProvider registered under MediaStore.AUTHORITY answers every query with
 * the paths in its static photos list, so setUp decides what the picker sees: two written PNG
 * files and one path whose file was never written. picker() opens the screen through
 * ZQPhotoSelectActivity.getClassIntent from a plain activity, and tap() clicks a list row and
 * returns the Intent the picker started. Tests read that intent's class and extras, and feed album
 * and camera replies back through receiveResult. Native graphics mode gives real Bitmaps, so the
 * generated photos and the camera shot have pixels to write.
 */
package com.example.light_year.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.light_year.AppRunner;
import com.example.light_year.R;
import com.example.light_year.view.home.activity.FunctionSelectActivity;
import com.example.light_year.view.home.activity.ZQPhotoAnalysisActivity;
import com.example.light_year.view.home.activity.ZQPictureProcessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The photo picker: the device's photos, the album and the camera, and where a pick goes on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZQPhotoSelectActivityTest {

    /** The device's media store: it lists the photos the test put there, newest first. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so setUp can fill it before the provider exists; it outlives each test, which is
         * why setUp and tearDown both clear it.
         */
        static final List<String> photos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A single DATA column holding file paths; uri, projection, selection and sort order
            // are ignored, so rows come back in list order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String photo : photos) {
                cursor.addRow(new Object[]{photo});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports PNG, matching the files AppRunner.photo writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider is read-only: insert returns no URI, and delete and update below touch
            // no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private String red;
    private String blue;

    @Before
    public void setUp() throws Exception {
        // Registering under the MediaStore authority sends the picker's MediaStore queries to
        // MediaProvider instead of the platform store.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Each pixel's colour is derived from its coordinates, so the red and blue files differ in
        // content; the returned value is the file's path.
        red = AppRunner.photo("red", 64, (x, y) -> 0xCC2222 + x);
        blue = AppRunner.photo("blue", 64, (x, y) -> 0x2222CC + y);
        MediaProvider.photos.clear();
        MediaProvider.photos.add(red);
        // This path is never written, so the row stands for a photo whose file is gone; the first
        // test expects the picker to drop it and list 2 of the 3 rows.
        MediaProvider.photos.add(new File(AppRunner.app().getFilesDir(), "deleted.png").getPath());
        MediaProvider.photos.add(blue);
    }

    @After
    public void tearDown() {
        MediaProvider.photos.clear();
    }

    private Activity picker(int type, int subType, boolean needSeeAd, boolean isDailyTask, int photoAnalysis) {
        // A bare Activity starts the picker, so the only activity it starts is the picker itself.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The fixed 1 arrives on the next screen as fromPage, as the first test asserts.
        ZQPhotoSelectActivity.getClassIntent(from, type, subType, 1, needSeeAd, isDailyTask, photoAnalysis);
        Activity picker = AppRunner.next(from);
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** Taps the photo at the position and returns the screen the picker asked for. */
    private static Intent tap(Activity picker, int position) {
        RecyclerView list = picker.findViewById(R.id.image_recycler);
        // The position counts rows actually shown; with the missing file dropped, position 0 is
        // red and position 1 is blue.
        list.getChildAt(position).performClick();
        return shadowOf(picker).getNextStartedActivity();
    }

    @Test
    public void listsThePhotosPresentAndATapGoesToTheVariantChoice() {
        // Type 29 with subType 0 and no analysis; the title checks that the screen names the
        // chosen function.
        Activity picker = picker(29, 0, false, false, 0);

        assertEquals("变老变年轻", ((TextView) picker.findViewById(R.id.title_tv)).getText().toString());
        RecyclerView list = picker.findViewById(R.id.image_recycler);
        // With three rows in the store, one pointing at a missing file, only two reach the
        // adapter.
        assertEquals("the photo whose file is gone is left out", 2, list.getAdapter().getItemCount());
        Intent next = tap(picker, 1);
        assertEquals(FunctionSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(blue, next.getStringExtra("path"));
        assertEquals(29, next.getIntExtra("type", -1));
        assertEquals(0, next.getIntExtra("subType", -1));
        assertEquals(1, next.getIntExtra("fromPage", -1));
    }

    @Test
    public void asksForThePhotoPermissionAndListsAgainOnceGranted() throws Exception {
        // photoAnalysis 1 with no granted read permission makes the picker ask for
        // READ_MEDIA_IMAGES when it opens.
        Activity picker = picker(13, 1, false, false, 1);
        ShadowActivity.PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);

        // A third photo is added before granting, so a count of 3 shows the picker queried the
        // store again after the grant rather than reusing its first list.
        MediaProvider.photos.add(AppRunner.photo("green", 64, (x, y) -> 0x22CC22));
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The result callback is invoked directly with the request's own code and permissions, as
        // the system would after the user agreed.
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((RecyclerView) picker.findViewById(R.id.image_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void aPickGoesOnByTypeAnalysisAndTask() {
        // Without analysis or task, a pick for type 13 or type 23 goes to the variant choice.
        Intent repair = tap(picker(13, 1, false, false, 0), 0);
        assertEquals(FunctionSelectActivity.class.getName(), repair.getComponent().getClassName());
        Intent moves = tap(picker(23, -1, false, false, 0), 0);
        assertEquals(FunctionSelectActivity.class.getName(), moves.getComponent().getClassName());

        // Type 13 with photoAnalysis 1 goes to analysis first, carrying the picked path.
        Intent analysed = tap(picker(13, 1, false, false, 1), 0);
        assertEquals(ZQPhotoAnalysisActivity.class.getName(), analysed.getComponent().getClassName());
        assertEquals(red, analysed.getStringExtra("path"));

        // Type 20 with photoAnalysis 1 skips analysis and goes straight to processing, passing
        // needSeeAd through.
        Intent superHd = tap(picker(20, -1, true, false, 1), 0);
        assertEquals(ZQPictureProcessActivity.class.getName(), superHd.getComponent().getClassName());
        assertEquals(20, superHd.getIntExtra("type", -1));
        assertTrue(superHd.getBooleanExtra("needSeeAd", false));

        // A daily-task pick goes straight to processing even for type 13 without analysis, with
        // isDailyTask carried along.
        Intent task = tap(picker(13, 1, false, true, 0), 0);
        assertEquals(ZQPictureProcessActivity.class.getName(), task.getComponent().getClassName());
        assertTrue(task.getBooleanExtra("isDailyTask", false));
    }

    @Test
    public void takesAPhotoFromTheAlbumOrTheCamera() {
        Activity picker = picker(17, -1, false, false, 0);

        picker.findViewById(R.id.tvAlbum).performClick();
        Intent album = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.getData());
        assertEquals("image/*", album.getType());
        // The album answers with a file URI for blue; the picker copies it to a new path whose
        // file has the same length.
        shadowOf(picker).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(blue))));
        Intent fromAlbum = shadowOf(picker).getNextStartedActivity();
        assertEquals(ZQPictureProcessActivity.class.getName(), fromAlbum.getComponent().getClassName());
        File copy = new File(fromAlbum.getStringExtra("path"));
        assertEquals(new File(blue).length(), copy.length());

        picker.findViewById(R.id.ivCamera).performClick();
        // The camera button starts ACTION_IMAGE_CAPTURE for a result, with no output URI checked
        // here.
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GREEN);
        // The camera's reply carries the shot as a Bitmap in the "data" extra, 40 by 30 and all
        // green.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        Intent fromCamera = shadowOf(picker).getNextStartedActivity();
        // The picker writes the bitmap to a file and passes that path on; a non-empty file shows
        // the shot was saved.
        assertTrue(new File(fromCamera.getStringExtra("path")).length() > 0);
    }
}
