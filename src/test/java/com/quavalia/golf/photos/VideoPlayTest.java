/*
 * Starts the two video screens and checks what their VideoView receives, read through
 * Robolectric's shadow. A local clip written to external storage must be set as a file URI and
 * started immediately. A posted clip stored on the test server must end up copied to the cache
 * path named in the intent, with the view playing that file. The tests share no state beyond the
 * storage and server from GolfTestBase.
 */
package com.quavalia.golf.photos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.VideoView;

import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.PlayVideoActivity;
import com.quavalia.golf.activity.page2.VideoPlayerActivity;
import com.quavalia.golf.configs.Config;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** Playing a video: a local one (SelectVideoActivity's preview) and a posted one (BallBarAdapter). */
public class VideoPlayTest extends GolfTestBase {

    @Test
    public void playsALocalVideo() {
        // The clip's content is never inspected; the test checks only the URI and the playback
        // state.
        File video = TestMediaStore.write("DCIM/Camera", "clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class);
        // The screen takes the file path under the key held in localpath.
        intent.putExtra(PlayVideoActivity.localpath, video.getAbsolutePath());
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();

        ShadowVideoView view = shadowOf((VideoView) activity.findViewById(R.id.view_video));
        assertEquals(Uri.fromFile(video).toString(), view.getVideoURIString());
        // The state is checked without waiting, so playback must start during setup.
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
    }

    @Test
    public void playsAPostedVideoFromItsCache() {
        byte[] bytes = new byte[20000];
        // Each byte is its index cut to 8 bits, repeating 0 to 255, so a shifted, missing or
        // truncated part changes the comparison.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        String path = server.storeFile("upload/20240501/903_swing.mp4", bytes);
        // The timestamp makes the cache file name new on each run, so an earlier file cannot
        // satisfy the check.
        File cache = new File(Environment.getExternalStorageDirectory(), "golf/VideoCache/" + System.currentTimeMillis() + ".mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        // The url is the server's download base joined with the stored path.
        intent.putExtra("url", Config.SERVER_IMAGE_DOWNLOAD + path);
        intent.putExtra("cache", cache.getAbsolutePath());
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();

        ShadowVideoView view = shadowOf((VideoView) activity.findViewById(R.id.mVideoView));
        // Playback starts only after the download, so the test waits for the started state.
        waitFor(() -> view.getCurrentVideoState() == ShadowVideoView.START);
        assertEquals(Uri.fromFile(cache).toString(), view.getVideoURIString());
        // The cache file must hold exactly the bytes the server stored.
        assertArrayEquals(bytes, Pictures.read(cache));
    }
}
