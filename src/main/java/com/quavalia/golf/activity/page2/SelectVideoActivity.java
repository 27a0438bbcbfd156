/*
 * Lets the user pick one video from the device's external media store, then either preview it or
 * pass its path on together with the ballpark id. initActivity wires the title bar, buttons and
 * grid, then starts a background task whose getVideoList call fills the list field and hands it to
 * the adapter on the UI thread. The grid's click handler and the cancel, look and enter buttons
 * all share the selection state kept in info and hold.
 */
package com.quavalia.golf.activity.page2;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.adapter.SelectVideoAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.VideoInfo;
import com.quavalia.golf.utils.DisplayUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.view.TitleViewNew;

import java.util.ArrayList;
import java.util.List;

public class SelectVideoActivity extends BaseActivity {

    @Bind(R.id.select_video_view_title)
    TitleViewNew mTitleViewNew;
    @Bind(R.id.select_video_grid)
    GridView mGridView;
    private SelectVideoAdapter mAdapter;
    @Bind(R.id.select_video_look)
    TextView lookBtn;
    @Bind(R.id.select_video_btn_enter)
    Button checkBtn;

    /**
     * Side length in px of one grid cell, set in initActivity before the adapter that uses it is
     * built.
     */
    private int imgsize;
    /**
     * Holder of the cell showing the current pick; set and cleared together with info, so both are
     * null or both are set.
     */
    private SelectVideoAdapter.ViewHolder hold;
    /**
     * The picked video; lookBtn and checkBtn act only when it and its path are non-null.
     */
    private VideoInfo info;
    /**
     * Taken from the launching intent and forwarded to SendVideoActivity; stays null when the
     * extra is absent.
     */
    private String ballParkId = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_video;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        ballParkId = this.getIntent().getStringExtra("ballParkId");
        mTitleViewNew.setBackBtn();
        mTitleViewNew.setTitle("选择视屏");
        mTitleViewNew.setRightBtn("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks and hides the overlay on the picked cell, then clears both selection
                // fields so the buttons see no choice.
                if (hold != null) {
                    hold.img_enter.setChecked(false);
                    hold.img_bg.setVisibility(View.GONE);
                    hold = null;
                    info = null;
                } else {
                    ToastUtil.showShortToast(mContext, "你还没有选择");
                }
            }
        });
        // Three cells per row share the screen width minus 6 dp; if the screen is 1080 px and 6 dp
        // converts to 18 px, each cell gets (1080 - 18) / 3 = 354 px.
        imgsize = (DisplayUtil.getScreenWidthPx(this) - DisplayUtil.dip2px(this, 6)) / 3;
        lookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null && info.getPath() != null) {
                    Intent intent = new Intent();
                    intent.setClass(SelectVideoActivity.this, PlayVideoActivity.class);
                    intent.putExtra(PlayVideoActivity.localpath, info.getPath());
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast(mContext, "你还没有选择视屏");
                }

            }
        });
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path goes in a Bundle and the park id as a separate extra; finish() then
                // removes this picker from the back stack.
                if (info != null && info.getPath() != null) {

                    Intent intent = new Intent();
                    intent.setClass(SelectVideoActivity.this, SendVideoActivity.class);
                    intent.putExtra("ballParkId", ballParkId);
                    Bundle b = new Bundle();
                    b.putString(PlayVideoActivity.localpath, info.getPath());
                    intent.putExtras(b);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showShortToast(mContext, "你还没有选择视屏");
                }
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes list, the same ArrayList that getVideoList built and
                // onPostExecute gave the adapter, so grid order and list order agree.
                VideoInfo bean = list.get(position);
                SelectVideoAdapter.ViewHolder viewHold = (SelectVideoAdapter.ViewHolder) view.getTag();

                // A null entry or a view without a ViewHolder tag is ignored.
                if (bean != null && viewHold != null) {
                    if (info == null) {
                        info = bean;
                        hold = viewHold;
                        info.setCheck(true);
                        hold.img_enter.setChecked(true);
                        hold.img_bg.setVisibility(View.VISIBLE);
                    } else {
                        info.setCheck(false);
                        hold.img_enter.setChecked(false);
                        hold.img_bg.setVisibility(View.GONE);
                        hold = viewHold;
                        info = bean;
                        info.setCheck(true);
                        hold.img_enter.setChecked(true);
                        hold.img_bg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // getVideoList queries the content resolver, so it runs in doInBackground, while the
        // adapter is created in onPostExecute on the UI thread.
        new AsyncTask<String, String, ArrayList<VideoInfo>>() {

            @Override
            protected ArrayList<VideoInfo> doInBackground(String... params) {
                return (ArrayList<VideoInfo>) getVideoList();
            }

            @Override
            protected void onPostExecute(ArrayList<VideoInfo> result) {
                // A null result (no rows) and an empty list (rows without a path) both leave the
                // grid without an adapter.
                if (result != null && result.size() > 0) {
                    mAdapter = new SelectVideoAdapter(SelectVideoActivity.this, result, imgsize);
                    mGridView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }

        }.execute();

        super.initActivity(savedInstanceState);
    }

    /**
     * Written by getVideoList on the background thread and read by the grid click handler once the
     * task has finished.
     */
    private ArrayList<VideoInfo> list;

    /**
     * Reads the videos from external storage; returns null when the media store has none.
     */
    private List<VideoInfo> getVideoList() {
        list = new ArrayList<VideoInfo>();

        String[] mediaColumns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE};
        // Requests every external video with no selection and the provider's default order.
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaColumns, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                VideoInfo bean = new VideoInfo();
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                bean.setId(id);
                // Images.Media.DATA, TITLE and MIME_TYPE are the shared MediaColumns names, so
                // they match the Video columns requested above.
                bean.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                bean.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE)));
                bean.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)));
                // Rows with a null or empty path are skipped, so the returned list can be empty
                // even when the cursor had rows.
                if (bean.getPath() != null && bean.getPath().length() > 0) {
                    list.add(bean);
                }
            } while (cursor.moveToNext());
            // The cursor is closed on both return paths.
            cursor.close();
            return list;
        }
        cursor.close();
        return null;
    }
}
