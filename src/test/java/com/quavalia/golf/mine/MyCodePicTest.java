/*
 * Opens the QR card screen with a user profile passed in its intent bundle. It then checks the
 * shown name and number, and decodes the QR bitmap with ZXing to compare the text it carries.
 */
package com.quavalia.golf.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.MyCodePicActivity;
import com.quavalia.golf.bean.UserInfoModel;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My QR card (the Mine tab's code icon, extra "serializable_model"). */
public class MyCodePicTest extends MineTestBase {

    @Test
    public void showsTheCodeOfNickHeadIdAndPhone() throws Exception {
        Map<String, Object> user = newUserLoggedIn();
        user.put("headPortrait", "upload/20240501/7_me.png");
        Bundle bundle = new Bundle();
        // A Gson round trip, map to JSON to UserInfoModel, turns the user map into the model. Only
        // fields the model declares come across, and the model goes into the bundle under the key
        // the screen reads.
        bundle.putSerializable("serializable_model", new Gson().fromJson(new Gson().toJson(user), UserInfoModel.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCodePicActivity.class).putExtras(bundle);
        MyCodePicActivity card = Robolectric.buildActivity(MyCodePicActivity.class, intent).setup().get();

        assertEquals(user.get("nickName"), text(card, R.id.tv_username));
        assertEquals(user.get("serialNumber"), text(card, R.id.tv_user_number));
        // The ImageView's drawable is taken as a BitmapDrawable, and its ARGB pixels are copied
        // row by row with the width as stride. RGBLuminanceSource turns them into grey levels, and
        // HybridBinarizer then turns those into black and white for the QR reader.
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_mycode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The code holds nickname, head path, id and phone number joined by hyphens. For example,
        // nickname A, id 7 and phone 138 would give "A-upload/20240501/7_me.png-7-138".
        assertEquals(user.get("nickName") + "-upload/20240501/7_me.png-" + user.get("id") + "-" + user.get("phoneNum"), decoded);
    }
}
