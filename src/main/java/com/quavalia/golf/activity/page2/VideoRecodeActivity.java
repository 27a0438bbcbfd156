/*
 * Records a short video clip from the device camera into an MP4 file under external storage, using
 * a hold-to-record button and a 15-second limit. On start, the activity reads the ball park id
 * from the intent, finds its views, attaches listeners, reads the camcorder profile, opens the
 * camera with a full-screen preview and fixes the output path from the current time. Pressing the
 * button starts the MediaRecorder, a one-second tick runnable and a 300 ms poll of the progress
 * bar. Releasing the button keeps the clip if it passed the 3-second mark and otherwise discards
 * it. The next button hands the path to SendVideoActivity and registers the file in MediaStore,
 * and onStop releases the recorder and camera.
 */
package com.quavalia.golf.activity.page2;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.view.CameraPreview;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.view.ProgressView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Title: VideoRecodeActivity  
 * Description: 用camera进行视屏的拍摄
 */
public class VideoRecodeActivity extends BaseActivity implements MediaRecorder.OnInfoListener,
        MediaRecorder.OnErrorListener {

    // 录制视频相关的变量
    public String PATH_CAMERA;
    /**
     * Progress bar for the take; the test perPixel * 3000 < perProgress is used both on button
     * release and in handleMessage as the 3-second mark.
     */
    private ProgressView mProgressView;
    /**
     * Turns white in handleMessage once the 3-second mark passes, and goes back to the normal
     * colour whenever the clip file is deleted.
     */
    private TextView next;
    private TextView btn_Cancel;
    private Button btn_Start;

    // 录制视频状态
    private boolean isRecoding = false;

    // 开始记录时间
    private int recodeSecond = 0;
    private Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts seconds: the runnable is first posted 1000 ms after start and then every
            // 1000 ms, so reaching 15 stops recording 15 s after start, matching the progress bar.
            recodeSecond++;
            DecimalFormat df = new DecimalFormat("00");
            df.format((float) (recodeSecond / 60));
            df.format(recodeSecond % 60.0F);
            // The limit of 15 ticks matches the 15 * 1000 ms total given to the progress bar on
            // press.
            if (recodeSecond >= 15) {
                // Pending ticks are removed before stopping, so no further tick runs after the
                // limit.
                handler.removeCallbacks(recordRunnable);
                stopRecord();
                return;
            }
            // Reposts itself each second; the chain ends here at the limit, or when stopRecord,
            // recodError or startRecord removes it.
            handler.postDelayed(recordRunnable, 1000);
        }
    };

    // 录制摄像头相关的变量
    private CamcorderProfile mProfile;
    public static final String DEFAULT_VIDEO_QUALITY_VALUE = "high";
    public static final String KEY_VIDEO_QUALITY = "pref_video_quality_key";
    public static final String KEY_COLOR_EFFECT = "pref_camera_coloreffect_key";
    public static final String KEY_WHITE_BALANCE = "pref_camera_whitebalance_key";
    public static final String KEY_VIDEOCAMERA_FLASH_MODE = "pref_camera_video_flashmode_key";
    /**
     * Created fresh for each take in startRecorder and set to null by releaseMediaRecorder, so
     * null means nothing is recording and stopRecord becomes a no-op.
     */
    private MediaRecorder mMediaRecorder;
    private CameraPreview mPreview;
    private SharedPreferences mPreferences;
    /**
     * Opened in startPreview and released and set to null in onStop; it stays null if Camera.open
     * failed.
     */
    private Camera mCamera;
    private Camera.Parameters mParameters;
    /**
     * True once the preview view is added; it guards the camera lock calls and stops startPreview
     * from adding a second preview. onStop clears it.
     */
    boolean isPreviewing = false;
    /**
     * These defaults are overwritten by initSize with the display size.
     */
    private int video_width = 320;
    private int video_height = 480;
    private static final String VIDEO_QUALITY_HIGH = "high";
    private static final String VIDEO_QUALITY_YOUTUBE = "youtube";
    /**
     * A factor of 1.0 leaves the profile frame size unchanged in readVideoPreferences.
     */
    private static final float VIDEO_SIZE_RATE = 1.0f;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bits per second, replacing the profile's own bit rate.
     */
    private static final int VIDEO_BIT_RATE = 5 * 1024 * 1024;

    // 录制的路径
    private String vedioPath = "";

    // 以MP4的格式存储
    public final String VIDEO_EXTENSION = ".mp4";
    /**
     * Taken from the intent and passed on to SendVideoActivity unchanged; it is null when the
     * extra is absent.
     */
    private String ballParkId = null;

    @Override
    protected int getContentViewId() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return R.layout.activity_video_record;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Views must be found before listeners are attached, and init comes last because
        // startPreview adds the preview into the layout.
        getIntentData();
        findViews();
        widgetListener();
        init();
        super.initActivity(savedInstanceState);
    }

    private void getIntentData() {
        ballParkId = getIntent().getStringExtra("ballParkId");
    }

    private void init() {
        // The folder is created if absent, so the recorder's output file can be written into it.
        PATH_CAMERA = Environment.getExternalStorageDirectory().getAbsolutePath() + "/golf/Camera/";
        File file = new File(PATH_CAMERA);
        if (!file.exists()) {
            file.mkdirs();
        }
        initSize();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The profile must be read before startPreview, because initCameraParameters sizes the
        // preview from mProfile's frame size.
        readVideoPreferences();

        startPreview();
        vedioPath = PATH_CAMERA + System.currentTimeMillis() + ".mp4";
    }

    protected void findViews() {
        mProgressView = (ProgressView) findViewById(R.id.recorder_progress);
        btn_Start = (Button) findViewById(R.id.btn_start);
        btn_Cancel = (TextView) findViewById(R.id.view_video_cancle);
        next = (TextView) findViewById(R.id.view_video_next);
    }

    protected void widgetListener() {
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                send();
            }
        });

        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_Start.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false at the end leaves the Button's own touch handling in place as
                // well.
                switch (event.getAction()) {
                    // 按下接钮
                    case MotionEvent.ACTION_DOWN:
                        // When a clip from an earlier take exists, recording does not start; the
                        // dialog's positive button deletes it and resets the bar and the next
                        // button.
                        if (new File(vedioPath).exists()) {
                            CustomAlertDialog.showDialog(mContext, "视屏已经存在", "删除文件", "取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            new File(vedioPath).delete();
                                            mProgressView.reSet();
                                            next.setTextColor(mContext.getResources().getColor(R.color.vidio_record_normal));
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                        default:
                                            break;
                                    }
                                    dialog.dismiss();
                                }
                            });
                            break;
                        }
                        // 发送开始更新消息
                        handler.sendEmptyMessage(0);
                        // 开始录制
                        startRecord();
                        // 保持屏幕一直打开
                        keepScreenOn();
                        // 视频录制的进度条
                        mProgressView.setTotalTime(15 * 1000);
                        // 开启进程条的状态
                        mProgressView.setCurrentState(ProgressView.State.START);
                        break;
                    // 抬起接钮
                    case MotionEvent.ACTION_UP:
                        mProgressView.setCurrentState(ProgressView.State.PAUSE);
                        // Past the 3-second mark the clip is kept. Otherwise a dialog is shown,
                        // and the recorder is stopped and the file deleted 1500 ms later.
                        if ((mProgressView.perPixel * 3000) < mProgressView.perProgress) {
                            stopRecord();
                        } else {
                            CustomAlertDialog.showDialog(mContext, "你录制的视屏小于3秒", "确定", "取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                        case DialogInterface.BUTTON_NEGATIVE:
                                        default:
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            });
                            // 录制不足3秒时，延迟停止并删除文件
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    stopRecord();
                                    new File(vedioPath).delete();
                                    mProgressView.reSet();
                                    next.setTextColor(mContext.getResources().getColor(R.color.vidio_record_normal));
                                }
                            }, 1500);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 设置camera的parametes参数
     */
    private void initCameraParameters() {
        // The preview size equals the profile frame size, so preview and recording match; the
        // frame rate is fixed at 16.
        mParameters = mCamera.getParameters();
        // 屏幕的方向与camera的方向一直
        mParameters.setRotation(90);
        // 设置预览的size与record的size一直
        mParameters.setPreviewSize(mProfile.videoFrameWidth, mProfile.videoFrameHeight);
        mParameters.setPreviewFrameRate(16);

        // Flash, white balance and colour effect are set only when the camera lists the value;
        // isSupported returns false for a null list.
        String flashMode = Camera.Parameters.FLASH_MODE_OFF;
        List<String> supportedFlash = mParameters.getSupportedFlashModes();
        if (isSupported(flashMode, supportedFlash)) {
            mParameters.setFlashMode(flashMode);
        } else {
            flashMode = mParameters.getFlashMode();
        }

        String whiteBalance = "auto";
        if (isSupported(whiteBalance, mParameters.getSupportedWhiteBalance())) {
            mParameters.setWhiteBalance(whiteBalance);
        } else {
            whiteBalance = mParameters.getWhiteBalance();
        }

        String colorEffect = "none";
        if (isSupported(colorEffect, mParameters.getSupportedColorEffects())) {
            mParameters.setColorEffect(colorEffect);
        }
        // If setParameters throws, the recorder is released (a no-op when none exists) and the
        // tick runnable is cancelled.
        try {
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            e.printStackTrace();
            releaseMediaRecorder();
            recodError();
        }
    }

    /**
     * 初始化预览的初始大小
     */
    private void initSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        video_width = defaultDisplay.getWidth();
        video_height = defaultDisplay.getHeight();
    }

    /**
     * 获取Camera实例
     */
    private Camera getCameraInstance() {
        Camera c = null;
        try {
            // With no argument, Camera.open opens the first back-facing camera; any exception is
            // swallowed, so the caller must check for null.
            c = Camera.open(); // attempt to get a Camera instance

            c.setDisplayOrientation(90);
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }

    /**
     * 开始录制视频
     * 
     * @return 是否成功开始录制
     */
    @SuppressLint("NewApi")
    private boolean startRecorder() {
        try {
            // The camera is unlocked so the recorder can use it. The MediaRecorder calls keep the
            // order it requires: camera and sources, then profile, output and preview, then
            // prepare, then start.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);

            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setProfile(mProfile);
            // 120000 ms is two minutes, so the 15-second tick runnable always stops the take
            // first.
            mMediaRecorder.setMaxDuration(120000);

            File file = new File(vedioPath);
            mMediaRecorder.setOutputFile(file.getPath());

            mMediaRecorder.setPreviewDisplay(mPreview.getHolder().getSurface());
            mMediaRecorder.setOrientationHint(90);
            mMediaRecorder.setOnInfoListener(this);
            mMediaRecorder.setOnErrorListener(this);

            // prepare配置
            mMediaRecorder.prepare();

            // 开始录制
            mMediaRecorder.start();
        } catch (IllegalStateException e) {
            // Each failure path releases the recorder, cancels the tick and returns false;
            // startRecord does not read this result.
            e.printStackTrace();
            releaseMediaRecorder();
            recodError();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            releaseMediaRecorder();
            recodError();
            return false;
        } catch (RuntimeException e) {
            e.printStackTrace();
            releaseMediaRecorder();
            recodError();
            return false;
        }
        return true;
    }

    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            // Reset and release free the native recorder, and nulling the field makes later
            // stopRecord calls no-ops; the camera is relocked only while previewing.
            mMediaRecorder.reset(); // clear recorder configuration
            mMediaRecorder.release(); // release the recorder object
            mMediaRecorder = null;
            if (isPreviewing) {
                mCamera.lock(); // lock camera for later use
            }
        }
    }

    private void recodError() {
        // Only the tick runnable is cancelled; the progress bar and button text are left as they
        // are.
        handler.removeCallbacks(recordRunnable);
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.release(); // release the camera for other applications
            mCamera = null;
        }
    }

    /**
     * 开始录制
     */
    private void startRecord() {
        // The counter is reset and pending ticks removed before posting, so only one tick chain
        // runs per take.
        recodeSecond = 0;
        handler.removeCallbacks(recordRunnable);
        handler.postDelayed(recordRunnable, 1000);
        startRecorder();
        btn_Start.setText("停止录制");
        isRecoding = true;
    }

    // 停止录制
    private void stopRecord() {
        try {
            if (null != mMediaRecorder) {
                // Listeners are cleared before stop so that no callback arrives during teardown.
                // The two caught exception types are swallowed, leaving the button text and flag
                // unchanged.
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setOnInfoListener(null);
                mMediaRecorder.stop();
                releaseMediaRecorder();
                if (isPreviewing) {
                    mCamera.lock(); // lock camera for later use
                }
                btn_Start.setText("开始录制");

                handler.removeCallbacks(recordRunnable);
                isRecoding = false;

            }
        } catch (IllegalStateException e) {
        } catch (NullPointerException e) {
        }
    }

    private void send() {
        // 开启发送界面
        Intent in = new Intent(VideoRecodeActivity.this, SendVideoActivity.class);
        in.putExtra("localpath", vedioPath);
        in.putExtra("ballParkId", ballParkId);
        startActivity(in);
        registerVideo();
        finish();
    }

    @Override
    protected void onStop() {
        // Recording is stopped before the camera is locked, its preview stopped and released, so
        // the recorder never outlives the camera.
        super.onStop();
        stopRecord();
        if (mCamera != null) {
            mCamera.lock();
            mCamera.stopPreview();
        }
        releaseCamera();
        isPreviewing = false;
        stopScreenOn();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on both key down and key up, and each simply finishes the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitRecord();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exitRecord() {
        finish();
    }

    /**
     * Info events, such as reaching the two-minute maximum, are ignored; the 15-second tick ends
     * takes first.
     */
    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {

    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // On a recorder error, only the tick runnable is cancelled.
        recodError();
    }

    /**
     * 初始化摄像头参数
     */
    private void readVideoPreferences() {
        // The high-quality profile keeps its frame size, uses the fixed bit rate, takes codecs
        // from a fresh high profile and uses MPEG_4 output to match the .mp4 file name.
        mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        mProfile.videoFrameWidth = (int) (mProfile.videoFrameWidth * VIDEO_SIZE_RATE);
        mProfile.videoFrameHeight = (int) (mProfile.videoFrameHeight * VIDEO_SIZE_RATE);
        mProfile.videoBitRate = VIDEO_BIT_RATE;

        CamcorderProfile highProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        mProfile.videoCodec = highProfile.videoCodec;
        mProfile.audioCodec = highProfile.audioCodec;
        mProfile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;

    }

    /**
     * 是否支持
     */
    private static boolean isSupported(String value, List<String> supported) {
        // Returns true only when the list is non-null and contains the value.
        return supported == null ? false : supported.indexOf(value) >= 0;
    }

    /**
     * camera的预览效果
     */
    private void startPreview() {
        // When the preview is already running, this does nothing, so the call from onResume after
        // init adds no second view.
        if (!isPreviewing) {
            if (mCamera == null) {
                // Create an instance of Camera
                mCamera = getCameraInstance();
            }

            if (mCamera == null) {
                // With no camera, only a toast is shown and isPreviewing stays false.
                Toast.makeText(mContext, "请检查摄像头是否可用", Toast.LENGTH_LONG).show();
            } else {
                mCamera.lock();
                initCameraParameters();

                // Create our Preview view and set it as the content of our
                // activity.
                mPreview = new CameraPreview(this, mCamera);
                RelativeLayout preview = (RelativeLayout) findViewById(R.id.view_video_screen);
                // The preview view is sized to the full screen in pixels, not to the video frame
                // size.
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                int screenHight = getResources().getDisplayMetrics().heightPixels;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHight);
                mPreview.setLayoutParams(params);
                preview.addView(mPreview);
                isPreviewing = true;
            }
        }

    }

    @Override
    protected void onRestart() {
        // Returning to this activity after onStop closes it instead of reopening the camera.
        super.onRestart();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is re-read on every resume; startPreview reopens the camera only when
        // isPreviewing is false.
        readVideoPreferences();
        startPreview();
    }

    /**
     * 保持屏幕一直打开
     */
    private void keepScreenOn() {
        // Set when a take starts and cleared in onStop, so the screen stays on while recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 停止屏幕打开
     */
    private void stopScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitRecord();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Reposts itself every 300 ms until the 3-second mark passes, then whitens the next button
        // and stops polling.
        if ((mProgressView.perPixel * 3000) < mProgressView.perProgress) {
            next.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            handler.sendEmptyMessageDelayed(0, 300);
        }
        return super.handleMessage(msg);
    }

    private void registerVideo() {
        // Only a non-empty file is registered. TITLE is the calling thread's running time in ms,
        // and DURATION is the tick count in seconds, as a string.
        if (new File(vedioPath).exists() && new File(vedioPath).length() > 0) {
            ContentValues values = new ContentValues(4);
            values.put(MediaStore.Video.Media.TITLE, SystemClock.currentThreadTimeMillis());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DATA, vedioPath);
            values.put(MediaStore.Video.Media.DURATION, recodeSecond + "");
            getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
    }
}
