/*
 * Scans QR codes in the live camera preview with zxing and acts on a user's code. The camera is
 * opened in onResume and released in onPause, while the preview surface arrives separately through
 * the SurfaceHolder callbacks, so whichever comes second attaches the surface. Each frame is
 * decoded. Text that userIdOf reads as a user code sets handled, sends a friend request to the
 * server, and then opens that user's profile and closes this screen, whether or not the request
 * succeeded.
 */
package com.quavalia.golf.qrcode;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page4.DetailUserInfoActivity;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;

import java.io.IOException;
import java.util.HashMap;

/**
 * 扫一扫：在相机预览的画面中找二维码。用户的二维码（MyCodePicActivity生成）的内容为
 * “昵称-头像-用户id-手机号”，扫到后加对方为好友并打开对方的资料。
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private Camera camera;
	private SurfaceHolder surfaceHolder;
	/** 已扫到一个用户的二维码，不再处理后面的画面 */
	private boolean handled;

	@Override
	protected int getContentViewId() {
		return R.layout.capture_activity;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Any failure while opening or starting, including having no camera, lands in the
			// catch, which leaves camera null and shows a message.
			camera = Camera.open();
			camera.setPreviewCallback(this);
			// The surface may not exist yet on the first resume; surfaceCreated attaches it later.
			if (surfaceHolder != null) {
				camera.setPreviewDisplay(surfaceHolder);
			}
			camera.startPreview();
		} catch (RuntimeException | IOException e) {
			camera = null;
			ToastUtil.showShortToast(mContext, getString(R.string.msg_scan_no_camera));
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// The callback is removed before release, so no frame is delivered for a released
			// camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Dropping the holder keeps the next onResume from attaching a destroyed surface.
		surfaceHolder = null;
	}

	/** 预览的一帧（NV21，前 width*height 字节是亮度） */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Once a user code has been handled, later frames are ignored until the screen finishes.
		if (handled || data == null) {
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Uses the whole frame from the start of data, with no crop and no mirroring, so only the
		// luminance bytes are read.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			String userId = userIdOf(text);
			if (userId == null) {
				// A code that is not a user code shows a message and scanning goes on, so the
				// message repeats for each frame that still sees it.
				ToastUtil.showShortToast(mContext, getString(R.string.msg_scan_not_user));
				return;
			}
			handled = true;
			addFriend(userId);
		} catch (ReaderException e) {
			// 这一帧中没有二维码，等下一帧
		}
	}

	/**
	 * 用户二维码中的用户id：内容为“昵称-头像-用户id-手机号”，昵称中可能有“-”，所以从后往前取；
	 * 不是这种内容时为null。
	 */
	public static String userIdOf(String text) {
		// Limit -1 keeps trailing empty fields; "Tom-Lee-pic.jpg-123-139" gives five parts, and
		// parts[3] = "123" is the user id.
		String[] parts = text == null ? new String[0] : text.split("-", -1);
		if (parts.length < 4) {
			return null;
		}
		String userId = parts[parts.length - 2].trim();
		// An empty id or the text "null" counts as no user.
		return userId.length() == 0 || "null".equals(userId) ? null : userId;
	}

	/** 加对方为好友，然后打开对方的资料 */
	private void addFriend(final String userId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The current user's own id from shared preferences, or empty when none is stored.
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("appUserIdB", userId);
		new BaseTaskCall(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).addFriend(params))
				.handleResponse(new BaseTaskCall.ResponseListener() {
					@Override
					public void onSuccess(Object o) {
						ToastUtil.showShortToast(mContext, "添加好友成功");
						showUser(userId);
					}

					@Override
					public void onFail() {
						// The profile opens even when the request fails; BaseTaskCall has already
						// shown any message.
						showUser(userId);
					}
				});
	}

	private void showUser(String userId) {
		Bundle bundle = new Bundle();
		bundle.putString(getString(R.string.intent_key_friend_jid), userId);
		Tools.changeActivity(mContext, DetailUserInfoActivity.class, bundle);
		// Finishing means Back does not return to the scanner.
		finish();
	}
}
