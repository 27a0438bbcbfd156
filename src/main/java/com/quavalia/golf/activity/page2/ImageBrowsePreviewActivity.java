/*
 * Reuses the image browser in forced cover-photo mode as a preview of images picked elsewhere,
 * letting the user untick images before confirming. Each path in App.list_Images is paired in
 * finalImages with a ticked flag and the position taken from the caller's index list, and every
 * loop walks both lists by the same index. Leaving by the back button or key returns the positions
 * that were unticked. The enter button joins the ticked paths with commas and compresses them on a
 * worker thread behind a progress dialog, and mUIHandler returns the result on the main thread.
 */
package com.quavalia.golf.activity.page2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.utils.ImageUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;

import java.util.ArrayList;

public class ImageBrowsePreviewActivity extends ImageBrowseActivity {
    protected boolean isDelete = false;
    private RelativeLayout view_enter;
    private Button btn_enter;
    private EditText edit_Message;

    /**
     * Selection state for one image: its path, whether it is still ticked, and its position in the
     * caller's list, which is what gets reported back for unticked images.
     */
    public class CheckBean {
        String path;
        boolean isCheck;
        int position;

        public CheckBean(String path, boolean isCheck, int position) {
            this.path = path;
            this.isCheck = isCheck;
            this.position = position;
        }

        public String getPath() {
            return path;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Same length and order as App.list_Images; built once in init with every entry ticked.
     */
    protected ArrayList<CheckBean> finalImages;

    @Override
    public void initActivity(Bundle savedInstanceState) {

        super.initActivity(savedInstanceState);

    }

    @Override
    protected void findViews() {
        super.findViews();
        view_enter = (RelativeLayout) findViewById(R.id.view_enter);
        btn_enter = (Button) findViewById(R.id.select_photo_btn_enter);
        edit_Message = (EditText) findViewById(R.id.edit_message);
    }

    @Override
    protected void init() {
        // Set before super.init so the base class takes its cover-photo branches: top bar shown,
        // dots hidden, title set with page numbers, and single taps toggling the bar rather than
        // closing; it also overrides any value initGetData read.
        isCirclrPhoto = true;
        super.init();
        finalImages = new ArrayList<CheckBean>();
        view_enter.setVisibility(View.VISIBLE);

        // Expects the intent to carry extras; the message box is shown only when intent_key_isshow
        // is present and true.
        if (getIntent().getExtras().containsKey(getString(R.string.intent_key_isshow))) {
            boolean isShow = getIntent().getExtras().getBoolean(
                    getString(R.string.intent_key_isshow), false);
            if (isShow) {
                edit_Message.setVisibility(View.VISIBLE);
            }
        }

        ArrayList<String> listStrings = new ArrayList<String>();
        // The index list needs at least as many entries as App.list_Images, since entry i supplies
        // the position of image i.
        ArrayList<Integer> indexList = getIntent().getExtras().getIntegerArrayList(
                getString(R.string.intent_key_preview_indexs));

        for (int i = 0; i < App.list_Images.size(); i++) {
            CheckBean checBean = new CheckBean(App.list_Images.get(i),
                    true, indexList.get(i));
            finalImages.add(checBean);
        }

        // All images start ticked, so with three images the button reads the enter text followed
        // by (3).
        btn_enter.setText(getString(R.string.enter) + " (" + finalImages.size()
                + ")");

    }

    /**
     * Replaces the base widgetListener without calling it, so none of the base listeners are
     * installed; the pager touch listener is set again below.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void widgetListener() {
        // 返回按钮
        view_Title.setBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the caller positions of unticked images; e.g. positions 4, 7 and 9 with
                // the middle one unticked return [7]. When nothing was unticked no result is set.
                ArrayList<Integer> indexList = new ArrayList<Integer>();
                for (int i = 0; i < App.list_Images.size(); i++) {
                    if (!finalImages.get(i).isCheck()) {
                        indexList.add(finalImages.get(i).getPosition());
                    }
                }
                if (indexList != null && indexList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.intent_key_preview),false);
                    intent.putIntegerArrayListExtra(getString(R.string.intent_key_preview_indexs), indexList);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });

        // The df icon marks a ticked image and the change icon an unticked one, matching
        // onPageSelected.
        view_Title.setRightImgBtn(R.drawable.img_browse_select_df,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalImages.get(mViewPager.getCurrentItem())
                                .isCheck()) {
                            finalImages.get(mViewPager.getCurrentItem())
                                    .setCheck(false);
                            view_Title.setRightImgBtn(R.drawable.img_browse_select_change);
                        } else {
                            finalImages.get(mViewPager.getCurrentItem())
                                    .setCheck(true);
                            view_Title.setRightImgBtn(R.drawable.img_browse_select_df);
                        }

                        // Recounts from scratch after each toggle; at zero the button shows the
                        // bare enter text.
                        int num = 0;
                        for (int i = 0; i < App.list_Images.size(); i++)
                            if (finalImages.get(i).isCheck())
                                num++;
                        if (num == 0)
                            btn_enter.setText(getString(R.string.enter));
                        else
                            btn_enter.setText(getString(R.string.enter) + " ("
                                    + num + ")");
                    }
                });

        mViewPager.setOnTouchListener(new ViewPageOnTouchListener());
        // Replaces the base page listener, so dots are not updated here; the right icon follows
        // the new page's tick state.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String format = getString(R.string.activity_image_browser_page);
                view_Title.setTitle(String.format(format, position + 1,
                        list_Images.size()));
                if (finalImages.get(position).isCheck()) {
                    view_Title.setRightImgBtn(R.drawable.img_browse_select_df);
                } else {
                    view_Title.setRightImgBtn(R.drawable.img_browse_select_change);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        btn_enter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds a comma-separated list of ticked paths in page order, e.g. first and
                // third ticked give first,third; with nothing ticked submit is not called.
                String imagePath = "";
                for (int i = 0; i < App.list_Images.size(); i++) {
                    if (finalImages.get(i).isCheck()) {
                        if (TextUtils.isEmpty(imagePath)) {
                            imagePath += finalImages.get(i).getPath();
                        } else {
                            imagePath += "," + finalImages.get(i).getPath();
                        }
                    }
                }
                if (!TextUtils.isEmpty(imagePath)) {
                    submit(imagePath);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held back key builds the result, the same unticked-position
        // result as the back button, before the base class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ArrayList<Integer> indexList = new ArrayList<Integer>();
            for (int i = 0; i < App.list_Images.size(); i++) {
                if (!finalImages.get(i).isCheck()) {
                    indexList.add(finalImages.get(i).getPosition());
                }
            }
            if (indexList != null && indexList.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra(getString(R.string.intent_key_preview),false);
                intent.putIntegerArrayListExtra(getString(R.string.intent_key_preview_indexs), indexList);
                setResult(RESULT_OK, intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so messages run
     * there; what 0 carries the compressed path from submit.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    /** 消除dialog */
                    ProgressDialogUtil.dismissProgressDialog();
                    String imaPath = (String) msg.obj;
                    /**返回图片*/
                    Intent data =new Intent();
                    // intent_key_preview is true here and false on the back path, which lets the
                    // caller tell the two results apart; the message text is added only when its
                    // box is visible.
                    data.putExtra(getString(R.string.intent_key_image_path), imaPath);
                    data.putExtra(getString(R.string.intent_key_preview),true);
                    if (edit_Message.isShown()) {
                        data.putExtra(getString(R.string.intent_key_content),edit_Message.getText().toString());
                    }
                    setResult(RESULT_OK, data);
                    ImageBrowsePreviewActivity.this.finish();
                    break;
            }
        }
    };

    /**
     * 压缩选中的图片并返回结果
     */
    private void submit(final String imagePath) {
        /**弹出等待dialog*/
        ProgressDialogUtil.showProgressDialog(mContext,
                getString(R.string.process_add_wait), true);
        // Compression runs off the main thread; its result goes back through mUIHandler so the
        // dialog and activity are only touched on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String imaPath = new ImageUtil()
                        .compressImages(imagePath);
                mUIHandler.obtainMessage(0, imaPath)
                        .sendToTarget();
            }
        }).start();
    }

}
