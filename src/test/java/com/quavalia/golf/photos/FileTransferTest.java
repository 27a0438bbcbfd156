package com.quavalia.golf.photos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.utils.RequestUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Uploading a picture as the screens do (RequestUtil, multipart ft/lt/fileData) and downloading it back. */
public class FileTransferTest extends GolfTestBase {

    @Test
    public void uploadedPictureIsStoredAndDownloadsToTheSameBytes() {
        byte[] bytes = Pictures.png(30, 30, 0xabcdef);
        File picture = TestMediaStore.write("golf/image", "avatar.png", bytes);
        final List<Message> replies = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> replies.add(Message.obtain(msg)));
        RequestParams params = new RequestParams();
        params.addBodyParameter("ft", "1");
        params.addBodyParameter("lt", "0");
        params.addBodyParameter("fileData", picture);
        RequestUtil.request(Config.SERVER_IMAGE_UPLOAD, params, handler, 88);
        waitFor(() -> !replies.isEmpty());

        // the reply the callers parse: "<status>:<path>"; they check "10000", take split(":")[1] and
        // name a saved copy by the path's third segment
        String reply = replies.get(0).obj.toString();
        assertEquals(88, replies.get(0).what);
        assertTrue(reply, reply.contains("10000"));
        String path = reply.split(":")[1];
        assertTrue(path, path.split("/")[2].endsWith("avatar.png"));
        assertArrayEquals(bytes, server.file(path));

        File copy = new File(Environment.getExternalStorageDirectory(), "golf/download/copy.png");
        copy.getParentFile().mkdirs();
        final boolean[] done = new boolean[1];
        RequestUtil.getInstance().download(Config.SERVER_IMAGE_DOWNLOAD + path, copy.getAbsolutePath(), false, false,
                new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> info) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(HttpException e, String msg) {
                        throw new AssertionError(msg);
                    }
                });
        waitFor(() -> done[0]);
        assertArrayEquals(bytes, Pictures.read(copy));
    }
}
