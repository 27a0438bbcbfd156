/*
 * Drives the photo picker against a media store filled through TestMediaStore. The tests tap grid
 * tiles, switch albums through the title popup, take a shot with the camera tile and use both
 * preview screens. open builds the activity and waits for its grid, tap clicks a tile built by the
 * adapter, and submit confirms, waits for the finish and returns the comma-separated paths. Each
 * returned path must lie under PATH_USER_IMAGE with a thumbnail of the same name under
 * PATH_USER_THUMBNAIL.
 */
package com.quavalia.golf.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.ImageBrowsePreviewActivity;
import com.quavalia.golf.activity.page2.ImagePreviewActivity;
import com.quavalia.golf.activity.page2.SelectPhotoActivity;
import com.quavalia.golf.bean.PhotoAlbumBean;
import com.quavalia.golf.configs.FileConfig;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Picking photos for a post (SendBallBarActivity starts SelectPhotoActivity for result 29, no extras). */
public class SelectPhotoActivityTest extends GolfTestBase {

    /**
     * Set by open in each test; tap and submit rely on it.
     */
    private SelectPhotoActivity activity;
    private GridView grid;

    @Before
    public void setUp() {
        // Installed before any test calls open, because the picker queries the store as soon as it
        // is set up.
        TestMediaStore.install();
    }

    private void open() {
        activity = Robolectric.buildActivity(SelectPhotoActivity.class).setup().get();
        grid = activity.findViewById(R.id.select_photo_grid_photo);
        // The grid has no adapter until the albums are loaded, so tapping earlier would fail.
        waitFor(() -> grid.getAdapter() != null);
    }

    /** Taps the tile at the position of the album shown, as a finger would. */
    private void tap(int position) {
        // Builds the tile view through the adapter and clicks it; position 0 is the camera tile,
        // so pictures start at position 1.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    private String[] submit() {
        activity.findViewById(R.id.select_photo_btn_enter).performClick();
        waitFor(() -> activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        // The picker must finish with RESULT_OK; anything else fails here before the paths are
        // read.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // All paths come back in one string joined by commas; splitting gives one entry per
        // picture.
        return shadow.getResultIntent().getStringExtra(activity.getString(R.string.intent_key_image_path)).split(",");
    }

    private static void assertCompressed(String path) {
        assertTrue(path, path.startsWith(FileConfig.PATH_USER_IMAGE) && new File(path).exists());
        // Replacing the image folder prefix with the thumbnail folder gives the thumbnail's path.
        assertTrue(new File(path.replace(FileConfig.PATH_USER_IMAGE, FileConfig.PATH_USER_THUMBNAIL)).exists());
    }

    @Test
    public void picksFromTwoAlbumsAndReturnsCompressedPaths() {
        // Two pictures in two different folders give two albums besides the recent one.
        TestMediaStore.addImage("DCIM/Camera", "a.png", Pictures.png(40, 30, 0xff0000));
        TestMediaStore.addImage("Pictures/Golf", "b.png", Pictures.png(40, 30, 0x00ff00));
        open();
        tap(1); // the newest picture of the recent album: b.png
        // Tapping the title opens the album popup.
        activity.findViewById(R.id.title_new_txt_title).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ListView albums = popup.getContentView().findViewById(R.id.view_select_photo_list);
        int camera = -1;
        // The album is found by name because the test does not rely on the order of the list;
        // camera stays -1 if no album has that name.
        for (int i = 0; i < albums.getCount(); i++) {
            if ("Camera".equals(((PhotoAlbumBean) albums.getAdapter().getItem(i)).getName())) {
                camera = i;
            }
        }
        // Picking the album switches the grid and sets the title to the album's name.
        albums.performItemClick(null, camera, camera);
        assertEquals("Camera", ((android.widget.TextView) activity.findViewById(R.id.title_new_txt_title)).getText().toString());
        tap(1); // a.png, the first picture of the Camera album after its camera tile
        // The confirm button counts picks across albums: one from each album makes 2.
        assertEquals("确定 (2)", ((Button) activity.findViewById(R.id.select_photo_btn_enter)).getText().toString());

        String[] paths = submit();
        assertEquals(2, paths.length);
        for (String p : paths) {
            assertCompressed(p);
        }
    }

    @Test
    public void cameraTileShotIsPreviewedAndReturned() {
        open();
        // Tile 0 starts the camera for result with request code 10.
        tap(0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(10, camera.requestCode);
        // the camera writes its shot to the output, FileConfig.PATH_IMAGE_TEMP
        TestMediaStore.write("golf/temp", "image_temp.jpg", Pictures.png(60, 40, 0x0000ff));
        // receiveResult hands the picker the camera's result for request code 10.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // A good shot opens a preview for result with request code 15.
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(15, preview.requestCode);
        // The preview is built from the intent the picker made; confirming there sets RESULT_OK,
        // and its result intent is handed back.
        ImagePreviewActivity previewActivity = Robolectric.buildActivity(ImagePreviewActivity.class, preview.intent).setup().get();
        previewActivity.findViewById(R.id.select_photo_btn_enter).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(previewActivity).getResultCode());
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(previewActivity).getResultIntent());

        // A confirmed shot finishes the picker at once, returning the fixed upload file name under
        // PATH_USER_IMAGE.
        assertTrue(activity.isFinishing());
        String path = shadowOf(activity).getResultIntent().getStringExtra(activity.getString(R.string.intent_key_image_path));
        assertEquals(FileConfig.PATH_USER_IMAGE + FileConfig.UPLOAD_FILE_NAME, path);
        assertCompressed(path);
    }

    @Test
    public void previewUnselectsAPhotoThenTheRestIsReturned() {
        TestMediaStore.addImage("DCIM/Camera", "a.png", Pictures.png(40, 30, 0xff0000));
        TestMediaStore.addImage("DCIM/Camera", "b.png", Pictures.png(40, 30, 0x00ff00));
        open();
        // Taps the two pictures after the camera tile, selecting both.
        tap(1);
        tap(2);
        // The right title button opens the preview of the selected pictures with request code 75.
        activity.findViewById(R.id.title_new_btn_right).performClick();
        ShadowActivity.IntentForResult browse = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(75, browse.requestCode);
        ImageBrowsePreviewActivity preview = Robolectric.buildActivity(ImageBrowsePreviewActivity.class, browse.intent).setup().get();
        preview.findViewById(R.id.title_new_ib_right).performClick(); // unselect the first page
        assertEquals("确定 (1)", ((Button) preview.findViewById(R.id.select_photo_btn_enter)).getText().toString());
        // Going back puts the indices unselected during the preview into the result; one picture
        // was unselected.
        preview.findViewById(R.id.title_new_btn_back).performClick();
        Intent result = shadowOf(preview).getResultIntent();
        ArrayList<Integer> unselected = result.getIntegerArrayListExtra(preview.getString(R.string.intent_key_preview_indexs));
        assertEquals(1, unselected.size());
        // Handing that result back must leave one entry in num and the count of 1 on the button.
        shadowOf(activity).receiveResult(browse.intent, Activity.RESULT_OK, result);

        assertEquals(1, activity.num.size());
        assertEquals("确定 (1)", ((Button) activity.findViewById(R.id.select_photo_btn_enter)).getText().toString());
        assertEquals(1, submit().length);
    }

    @Test
    public void noMoreThanNinePhotos() {
        for (int i = 0; i < 10; i++) {
            // 0x101010 * i makes ten grey levels, from black at i = 0 to 0x909090 at i = 9.
            TestMediaStore.addImage("DCIM/Camera", i + ".png", Pictures.png(8, 8, 0x101010 * i));
        }
        open();
        // Taps all ten pictures, positions 1 to 10, against a limit of nine.
        for (int i = 1; i <= 10; i++) {
            tap(i);
        }
        assertEquals(SelectPhotoActivity.maxCounts, activity.num.size());
        // The refused tap shows the limit toast and leaves the selection at maxCounts.
        assertEquals("最多只能选择9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(9, submit().length);
    }
}
