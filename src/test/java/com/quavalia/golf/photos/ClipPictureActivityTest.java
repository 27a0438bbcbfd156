package com.quavalia.golf.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.ClipPictureActivity;
import com.quavalia.golf.bean.ClipPictureBean;
import com.quavalia.golf.configs.FileConfig;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Cropping a picture as UserInfoManageActivity asks for its avatar (request 12, "img_clip"). */
public class ClipPictureActivityTest extends GolfTestBase {

    @Test
    public void cropsToTheAskedSizeAndReturnsOk() {
        File src = TestMediaStore.write("DCIM/Camera", "wide.png", Pictures.png(400, 200, 0x22aa22));
        new File(FileConfig.PATH_IMAGE_TEMP).delete();
        ClipPictureBean bean = new ClipPictureBean();
        bean.setSrcPath(src.getAbsolutePath());
        bean.setOutputX(150);
        bean.setOutputY(150);
        bean.setAspectX(1);
        bean.setAspectY(1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("img_clip", bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipPictureActivity.class).putExtras(bundle);
        ClipPictureActivity activity = Robolectric.buildActivity(ClipPictureActivity.class, intent).setup().get();

        activity.findViewById(R.id.title_new_btn_right).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(FileConfig.PATH_IMAGE_TEMP, size);
        assertEquals(150, size.outWidth);
        assertEquals(150, size.outHeight);
    }
}
