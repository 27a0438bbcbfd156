/*
 * Opens the full-screen picture gallery on pictures stored on the test server and checks its
 * download button. Both tests build the same intent: extra "urls" holds the paths that
 * server.storeFile returns and "position" is the starting index. The first test swipes to the
 * second picture, saves it, compares the saved bytes with the stored ones and taps again to get
 * the already-exists message. The second swaps the server's download endpoint for one that fails,
 * then checks that the dialog closes and no file is left.
 */
package com.quavalia.golf.photos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.ImageGalleryPageActivity;
import com.quavalia.golf.configs.FileConfig;
import com.quavalia.golf.view.GalleryViewPager;

import golfserver.GolfServer;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pictures of a post full screen (BallBarAdapter: extras "urls" of stored paths and "position"). */
public class ImageGalleryPageActivityTest extends GolfTestBase {

    @Test
    public void swipesAndSavesTheCurrentPicture() {
        // Kept so the saved file can be compared byte for byte; the two pictures differ in colour,
        // so saving the wrong one would not match.
        byte[] second = Pictures.png(20, 10, 0x336699);
        ArrayList<String> urls = new ArrayList<>();
        // storeFile returns the stored path placed in "urls"; the download is expected under
        // PATH_DOWNLOAD with the last part of this path as its name, as the check on
        // 902_second.png below shows.
        urls.add(server.storeFile("upload/20240501/901_first.png", Pictures.png(20, 10, 0x993366)));
        urls.add(server.storeFile("upload/20240501/902_second.png", second));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryPageActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("position", 0);
        // setup() takes the activity through to resumed, so the pager and title exist before the
        // swipe.
        ImageGalleryPageActivity activity = Robolectric.buildActivity(ImageGalleryPageActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title_txt_title);

        ((GalleryViewPager) activity.findViewById(R.id.gallery_viewPager)).setCurrentItem(1);
        // Index 1 is the second picture, so the title should read picture 2 of 2; waiting for it
        // ensures the page change has landed before the button acts on the current picture.
        waitFor(() -> "第2张(共2张)".equals(title.getText().toString()));
        // The right title button downloads the picture now shown.
        activity.findViewById(R.id.btn_right).performClick();

        File saved = new File(FileConfig.PATH_DOWNLOAD + "902_second.png");
        // The success toast names the download folder; waiting for it means the file is written
        // before its bytes are read.
        waitFor(() -> ("下载成功,图片已经保存至目录：" + FileConfig.PATH_DOWNLOAD).equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(second, Pictures.read(saved));
        // A second tap on the same picture must report that the file exists; the toast is read
        // without waiting, so it has to appear during the click itself.
        activity.findViewById(R.id.btn_right).performClick();
        assertEquals("图片已存在！", ShadowToast.getTextOfLatestToast());
    }

    /** A download that fails (the file host answers an error) closes its dialog and leaves no file. */
    @Test
    public void aFailedDownloadClosesItsDialogAndLeavesNoFile() {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(server.storeFile("upload/20240501/905_third.png", Pictures.png(20, 10, 0x669933)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryPageActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("position", 0);
        ImageGalleryPageActivity activity = Robolectric.buildActivity(ImageGalleryPageActivity.class, intent).setup().get();

        // The endpoint in place is kept so the finally block can restore it even when the wait
        // fails.
        GolfServer.Endpoint download = server.endpoint("downloadFile.do");
        // Every download request now throws, which stands for a file host that answers with an
        // error.
        server.on("downloadFile.do", r -> {
            throw new IllegalStateException("the file host fails");
        });
        try {
            activity.findViewById(R.id.btn_right).performClick();
            // The latest dialog is the one the click opened; the wait ends once it is no longer
            // showing.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.on("downloadFile.do", download);
        }
        // The failed download must leave nothing under the name the file would have had.
        assertFalse(new File(FileConfig.PATH_DOWNLOAD + "905_third.png").exists());
    }
}
