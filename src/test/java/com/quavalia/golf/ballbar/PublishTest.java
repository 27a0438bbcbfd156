/*
 * Publishes text, photo and video posts from the ball-bar add menu through the real send screens,
 * then checks the stored post and the uploaded files on the test server. The device is faked at
 * its edges. Picked photos come back as an activity result. The media store is replaced by the
 * Videos provider, and the media decoder and camera are fed through Robolectric shadows. sendVideo
 * serves both the chosen-video and the recorded-video tests: it completes the send screen and
 * checks the video, its thumbnail and the feed's first row.
 */
package com.quavalia.golf.ballbar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.MainActivity;
import com.quavalia.golf.activity.page2.SelectPhotoActivity;
import com.quavalia.golf.activity.page2.SelectVideoActivity;
import com.quavalia.golf.activity.page2.SendBallBarActivity;
import com.quavalia.golf.activity.page2.SendVideoActivity;
import com.quavalia.golf.activity.page2.VideoRecodeActivity;
import com.quavalia.golf.bean.BallBarBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.configs.FileConfig;
import com.quavalia.golf.widget.menu.ActionButton;
import com.quavalia.golf.widget.menu.SubActionButton;

import golfserver.BallBarApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Publishing from the ball-bar tab's add menu: a text, a photo and a video post. */
public class PublishTest extends BallBarTestBase {

    /** The add menu's buttons, in their order: red envelope, photos, choose a video, record a video. */
    static void chooseFromAddMenu(MainActivity main, int index) {
        // Clicking the add button's content view opens the menu. Only its SubActionButton children
        // count as entries, and there must be exactly four. Each entry's first child takes the
        // click.
        ActionButton add = main.findViewById(R.id.ballbar_move_btn_add);
        add.getContentView().performClick();
        List<View> subs = new ArrayList<>();
        for (int i = 0; i < add.getChildCount(); i++) {
            if (add.getChildAt(i) instanceof SubActionButton) {
                subs.add(add.getChildAt(i));
            }
        }
        assertEquals(4, subs.size());
        ((ViewGroup) subs.get(index)).getChildAt(0).performClick();
    }

    private static Map<String, Object> lastPost() {
        List<Map<String, Object>> posts = server.db.table(BallBarApi.POSTS);
        return posts.get(posts.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> image(Map<String, Object> post, int i) {
        // A post's images field holds a list of maps, one per image or video, each with keys such
        // as imgUrl and c_url.
        return ((List<Map<String, Object>>) post.get("images")).get(i);
    }

    private static File file(String path, byte[] bytes) throws IOException {
        File f = new File(path);
        // Creates the folders on the path first, so writing into a fresh test directory works.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    private static void feedShows(MainActivity main, String content) {
        final ListView feed = main.findViewById(R.id.ballBar_listView);
        // The newest post is the feed's first item, so the feed has caught up once that item shows
        // the expected content.
        until(() -> rows(feed) > 0 && content.equals(((BallBarBean) feed.getItemAtPosition(0)).getContent()));
    }

    @Test
    public void publishATextPost() {
        Map<String, Object> me = newUser("小李");
        MainActivity main = openBallBar(me);
        // The photos entry with no photo picked publishes a text post, stored with type "2".
        chooseFromAddMenu(main, 1);
        SendBallBarActivity send = startNext(SendBallBarActivity.class);
        type(send, R.id.send_ballbar_edit_content, "今天天气不错");
        send.findViewById(R.id.title_new_btn_right).performClick();
        until(send::isFinishing);

        Map<String, Object> post = lastPost();
        assertEquals(id(me), post.get("appUserId"));
        assertEquals("2", post.get("type"));
        assertEquals("今天天气不错", post.get("content"));
        feedShows(main, "今天天气不错");
    }

    /** The face panel's delete key removes the last character also after a trailing space. */
    @Test
    public void faceDeleteKeyAfterATrailingSpace() {
        MainActivity main = openBallBar(newUser("小李"));
        chooseFromAddMenu(main, 1);
        SendBallBarActivity send = startNext(SendBallBarActivity.class);
        EditText edit = send.findViewById(R.id.send_ballbar_edit_content);
        // The text ends in a space and the cursor sits at the end, so the delete key must remove
        // that space and leave the text before it.
        edit.setText("今天天气不错，一起去打球吧 ");
        edit.setSelection(edit.length());
        send.findViewById(R.id.face_delete).performClick();
        assertEquals("今天天气不错，一起去打球吧", edit.getText().toString());
    }

    @Test
    public void publishAPhotoPostWithItsPhotosUploaded() throws IOException, ReflectiveOperationException {
        MainActivity main = openBallBar(newUser("小李"));
        chooseFromAddMenu(main, 1);
        SendBallBarActivity send = startNext(SendBallBarActivity.class);
        GridView tiles = send.findViewById(R.id.grid_photos);
        until(() -> tiles.getChildCount() > 0);
        // Tapping the first tile starts the photo picker. Its answer is then faked with
        // receiveResult, listing both paths joined by a comma under the image-path key.
        tiles.performItemClick(tiles.getChildAt(0), 0, 0);
        Intent pick = started(SelectPhotoActivity.class);

        byte[] one = {1, 2, 3};
        byte[] two = {4, 5, 6, 7};
        String a = file(FileConfig.PATH_USER_IMAGE + "a.jpg", one).getPath();
        String b = file(FileConfig.PATH_USER_IMAGE + "b.jpg", two).getPath();
        Intent picked = new Intent().putExtra(send.getString(R.string.intent_key_image_path), a + "," + b);
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, picked);
        type(send, R.id.send_ballbar_edit_content, "新球杆");
        send.findViewById(R.id.title_new_btn_right).performClick();
        until(send::isFinishing);

        Map<String, Object> post = lastPost();
        // A post with photos is stored with type "4".
        assertEquals("4", post.get("type"));
        List<byte[]> uploaded = new ArrayList<>();
        uploaded.add(server.file(String.valueOf(image(post, 0).get("imgUrl"))));
        uploaded.add(server.file(String.valueOf(image(post, 1).get("imgUrl"))));
        // The two uploads are sorted by length because their order is not asserted: the 3-byte
        // file comes first, then the 4-byte one.
        uploaded.sort((x, y) -> x.length - y.length);
        assertArrayEquals(one, uploaded.get(0));
        assertArrayEquals(two, uploaded.get(1));
        feedShows(main, "新球杆");
        ListView feed = main.findViewById(R.id.ballBar_listView);
        // Child views are only the visible rows, so the first post's child index is the header
        // count minus the first visible position; with one header and position 0 that is child 1.
        View row = feed.getChildAt(feed.getHeaderViewsCount() - feed.getFirstVisiblePosition());
        GridView photos = row.findViewById(R.id.ballbar_gridview);
        until(() -> photos.getChildCount() > 0);
        // The tile's tag holds the Glide request that loads the picture. Its model must be the
        // server's download prefix plus the first image's imgUrl.
        Object request = photos.getChildAt(0).findViewById(R.id.item_ballbar_gridview_img).getTag();
        assertEquals(Config.SERVER_IMAGE_DOWNLOAD + image(post, 0).get("imgUrl"), model(request));
    }

    /** What a Glide request loads: its model, here the picture's URL. */
    private static Object model(Object request) throws ReflectiveOperationException {
        // getDeclaredField looks only at the request's own class, so an inherited model field
        // would throw NoSuchFieldException.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** The device's videos as the media store lists them: one video, at {@link #path}. */
    public static class Videos extends ContentProvider {
        /**
         * Static, so the test can set the path before Robolectric creates the provider instance
         * that reads it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // MatrixCursor fills columns by position and throws if the row's length differs from
            // the projection's. The four values therefore assume a query for id, path, title and
            // MIME type, in that order.
            c.addRow(new Object[] {1, path, "挥杆", "video/mp4"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    /**
     * Sends the video post on the send screen (the video is at the path it was started with, made with
     * the bytes) and checks that the video and its thumbnail reached the server.
     */
    private static void sendVideo(MainActivity main, byte[] bytes) throws IOException {
        Intent intent = started(SendVideoActivity.class);
        // The send screen's video path comes in the localpath extra. A chosen video already exists
        // there, while a recorded one gets the given bytes written here.
        String path = intent.getStringExtra("localpath");
        if (!new File(path).exists()) {
            file(path, bytes);
        }
        // The decoder's answers must be registered before the send screen is built from the
        // intent.
        thumbnailOf(path);
        SendVideoActivity send = Robolectric.buildActivity(SendVideoActivity.class, intent).setup().get();
        type(send, R.id.send_video_edit, "我的挥杆");
        send.findViewById(R.id.send_video_send).performClick();
        until(send::isFinishing);
        Map<String, Object> post = lastPost();
        assertEquals("3", post.get("type"));
        // c_url holds the uploaded video, which must equal the bytes exactly. imgUrl holds its
        // thumbnail, which only has to exist.
        assertArrayEquals(bytes, server.file(String.valueOf(image(post, 0).get("c_url"))));
        assertNotNull(server.file(String.valueOf(image(post, 0).get("imgUrl"))));
        feedShows(main, "我的挥杆");
    }

    /** What the device's media decoder finds in the video: its size, its length and the frame at its middle. */
    private static void thumbnailOf(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame time is in microseconds: 1,000,000 µs is 1 s, the middle of the 2000 ms
        // duration given above.
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void publishAChosenVideo() throws IOException {
        byte[] bytes = {9, 8, 7, 6, 5};
        Videos.path = file(FileConfig.PATH_DOWNLOAD + "swing.mp4", bytes).getPath();
        // Registers the fake provider under the media store's authority, so the picker's query
        // lists the one swing.mp4 file.
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);

        MainActivity main = openBallBar(newUser("小李"));
        chooseFromAddMenu(main, 2);
        SelectVideoActivity select = startNext(SelectVideoActivity.class);
        GridView grid = select.findViewById(R.id.select_video_grid);
        until(() -> grid.getChildCount() > 0);
        // Selects the only listed video and confirms, which starts the send screen that sendVideo
        // picks up.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        select.findViewById(R.id.select_video_btn_enter).performClick();
        sendVideo(main, bytes);
    }

    /** Hold to record past three seconds, let go, next: the camera's recording is sent as a video post. */
    @Test
    public void publishARecordedVideo() throws IOException {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers one back-facing camera at id 0, with a high-quality 640x480 profile, so the
        // recorder screen can open a camera.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(15, CamcorderProfile.QUALITY_HIGH, 2, 2, 30, 2000000, 640, 480,
                        3, 96000, 44100, 2));
        MainActivity main = openBallBar(newUser("小李"));
        chooseFromAddMenu(main, 3);
        VideoRecodeActivity record = startNext(VideoRecodeActivity.class);
        View start = record.findViewById(R.id.btn_start);
        long t = SystemClock.uptimeMillis();
        start.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Holding the start button for 4000 ms of looper time goes past three seconds before the
        // finger is lifted.
        passTime(4000);
        t = SystemClock.uptimeMillis();
        start.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        record.findViewById(R.id.view_video_next).performClick();
        // the camera's frames: what the recorder wrote to the file
        sendVideo(main, new byte[] {3, 1, 4, 1, 5, 9, 2, 6});
    }
}
