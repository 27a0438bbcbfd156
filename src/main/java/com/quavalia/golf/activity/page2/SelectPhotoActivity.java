/*
 * Lets the user choose photos from device storage, either by checking several in a grid grouped by
 * folder or by taking a new one through a camera entry at the head of each album, and hands the
 * resulting image paths back to the caller. initActivity reads the caller's extras, then init
 * loads the newest images on a background task; when that finishes, TitlePopupwindow builds the
 * album popup and starts a second task that groups images by folder and fills the grid. Checked
 * photos are tracked in the shared num map by updateView. Submitting joins num's paths with
 * commas, compresses them on a worker thread and returns the result through setResult.
 */
package com.quavalia.golf.activity.page2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.adapter.SelectPhotoAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.PhotoAlbumBean;
import com.quavalia.golf.bean.PhotoBean;
import com.quavalia.golf.configs.FileConfig;
import com.quavalia.golf.utils.DisplayUtil;
import com.quavalia.golf.utils.FileUtil;
import com.quavalia.golf.utils.ImageUtil;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.MutilImageUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.TitleViewNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The lint check is suppressed because mUIHandler is an anonymous Handler subclass that holds a
 * reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class SelectPhotoActivity extends BaseActivity {

    /**
     * These four fields are package-private because SelectPhotoActivity$$ViewBinder writes them
     * directly from the same package.
     */
    @Bind(R.id.view_title)
    TitleViewNew view_Title;
    @Bind(R.id.select_photo_grid_photo)
    GridView grid_view;
    @Bind(R.id.select_photo_btn_enter)
    Button btn_submit;
    @Bind(R.id.edit_message)
    EditText edit_Message;
    /**
     * Stays null until TitlePopupwindow runs, after the recent-photo task completes, so the title
     * listener checks it before showing.
     */
    private PopupWindow popupwindow;
    private ListView popu_list;
    private SelectPhotoAdapter grid_adapter;
    private PopupWindowAdapter popupadapter;
    /**
     * Side length in pixels of one grid cell, set once in init and passed to every
     * SelectPhotoAdapter.
     */
    private int imgsize;
    /**
     * 用于存放圖片总信息
     */
    private ArrayList<PhotoAlbumBean> list_AlbumBeans;

    /**
     * 用于存放最新所有图片的信息
     */
    private ArrayList<PhotoBean> bitList;
    /**
     * 当该变量为true表示有图片被选中
     */
    private boolean ischeck = false;
    /**
     * 临时IMAGE路径
     */
    private String imagePath = "";
    /**
     * 存放被选中图片的文件路径，键为图片的photoId
     */
    public HashMap<Integer, String> num;
    /**
     * 用于存放上一个点击item的下标标记
     */
    private int selectIndex = 0;
    /**
     * 当前显示在GridView中的相册下标
     */
    private int listIndex = 0;
    /**
     * 是否为备注图片
     */
    private boolean isRemark = false;

    public static int maxCounts = 9;
    // 所需的全部列
    @SuppressLint("InlinedApi")
    private final static String[] STORE_IMAGES = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,//该辅助文件夹的名称
            MediaStore.Images.Media.DATA//地址
    };


    /**
     * Runs on the main thread and receives what submit's worker thread produces. Code 0 carries
     * the compressed path string as obj; any other code is ignored.
     */
    private Handler mUIHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ProgressDialogUtil.dismissProgressDialog();
                    String imaPath = (String) msg.obj;
                    Intent data = new Intent();
                    data.putExtra(getString(R.string.intent_key_image_path), imaPath);
                    //将留言消息放入Intent中
                    if (edit_Message.isShown()) {
                        // The message text is added only while the edit box is visible, which
                        // initGetData arranges when the caller passes an "id" extra.
                        data.putExtra(getString(R.string.intent_key_content),edit_Message.getText()
                                .toString());
                    }
                    // RESULT_OK followed by finish hands the paths to whichever screen started
                    // this one for a result.
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    break;
            }


        }

    };

    /**
     * Creates bitList and num, which updateView and the album task rely on, so it must run before
     * any selection, then starts the first of two chained background loads.
     */
    protected void init() {
        view_Title.setRightTextColor(getResources().getColor(R.color.login_hint));
        view_Title.setTitle(getString(R.string.recentlyphoto));
        // Three columns share the screen width after 6dp of spacing: on a 1080px-wide screen where
        // 6dp is 18px, each cell is (1080 - 18) / 3 = 354 pixels.
        imgsize = (DisplayUtil.getScreenWidthPx(this) - DisplayUtil.dip2px(this, 6)) / 3;
        bitList = new ArrayList<PhotoBean>();
        num = new HashMap<Integer, String>();
        AsyncTask<String, String, ArrayList<PhotoBean>> aysnc_getRecentlyPhoto = new AsyncTask<String, String, ArrayList<PhotoBean>>() {

            /**
             * 后台执行部分
             */
            @Override
            protected ArrayList<PhotoBean> doInBackground(String... params) {
                return getRecentlyPhotoList();
            }

            /**
             * 后执行部分，主要修改UI
             */
            @Override
            protected void onPostExecute(ArrayList<PhotoBean> result) {
                // onPostExecute runs on the main thread, so the result is copied into bitList and
                // the album popup is built only once the recent photos exist; TitlePopupwindow
                // then uses this same list as the recent album's contents.
                bitList.addAll(result);
                TitlePopupwindow(bitList);
            }
        };
        aysnc_getRecentlyPhoto.execute();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_photo;
    }

    @Override
    public void initActivity(Bundle bundle) {
        // initGetData runs first so edit_Message visibility is settled before any result reads it;
        // widgetListener comes last and attaches handlers that read num, ischeck and popupwindow.
        initGetData();
        init();
        widgetListener();
    }

    /**
     * 获取Intent传递过来的数据
     */
    protected void initGetData() {
        // Without extras, isRemark stays false and the message box keeps whatever visibility the
        // layout gave it.
        if (getIntent().getExtras() != null) {
            // isRemark is forwarded to ImagePreviewActivity after a camera shot.
            isRemark = getIntent().getExtras().getBoolean("isremark", false);
            if(getIntent().getExtras().containsKey("id")){
                edit_Message.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps num, the map from photo id to file path, in step with the checked flag that the
     * adapter has already set on the bean. The title colour, ischeck and the count on the button
     * all follow from num's size. While num is empty, an item that is not checked is ignored.
     */
    public void updateView(ArrayList<PhotoBean> listbean, int position) {
        if (num.size() == 0) {
            if (listbean.get(position).isCheck()) {
                num.put(listbean.get(position).getPhotoId(), listbean.get(position).getPhotoPath());
                view_Title.setRightTextColor(getResources().getColor(R.color.white));
                ischeck = true;
                btn_submit.setText(getString(R.string.enter) + " (" + num.size() + ")");
            }
        } else {
            if (listbean.get(position).isCheck()) {
                // put on an id already present only overwrites its path, so checking the same
                // photo twice still counts once.
                num.put(listbean.get(position).getPhotoId(), listbean.get(position).getPhotoPath());
            } else {
                // The key is an int photo id, so this resolves to remove(Object) through
                // autoboxing. It removes the key, not an index.
                num.remove(listbean.get(position).getPhotoId());
            }

            // Recomputed after every put or remove, so unchecking the last photo resets the title
            // colour, ischeck and the plain enter label together.
            if (num.size() == 0) {
                view_Title.setRightTextColor(getResources().getColor(R.color.login_hint));
                ischeck = false;
                btn_submit.setText(getString(R.string.enter));
            } else {
                view_Title.setRightTextColor(getResources().getColor(R.color.white));
                ischeck = true;
                // With three photos in num, the button shows the enter text followed by " (3)".
                btn_submit.setText(getString(R.string.enter) + " (" + num.size() + ")");
            }
        }
    }

    /**
     * 第二个参数为返回父界面的判断值： 第三个参数为从不同地方来的后带回的数据，data是记录存放信息的对象
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 相机发过来的data为null
        if (requestCode == Mcontact.REQUEST_CODE_SELECT_PHOTOGRAPH && resultCode == Activity.RESULT_OK) {
            // A camera shot came back. A fresh timestamp name goes into the shared
            // FileConfig.UPLOAD_FILE_NAME, which the preview branch below reads again to compress
            // the same file, so it must stay unchanged between the two results.
            Bundle bundle = new Bundle();
            // For example, a clock reading of 123456789 gives "123456789.jpg".
            FileConfig.UPLOAD_FILE_NAME = String.valueOf(System.currentTimeMillis()) + ".jpg";
            bundle.putString(
                    getString(R.string.intent_key_image_path),
                    FileConfig.PATH_IMAGE_TEMP);
            bundle.putString(getString(R.string.intent_key_image_name),
                    FileConfig.UPLOAD_FILE_NAME);
            bundle.putBoolean(getString(R.string.intent_key_isremark), isRemark);
            // ImagePreviewActivity receives the temp folder, the file name and isRemark; its OK
            // result comes back under REQUEST_CODE_IMAGE_PREVIEW and is handled in the next
            // branch.
            Tools.changeActivityForResult(this, ImagePreviewActivity.class,
                    bundle, Mcontact.REQUEST_CODE_IMAGE_PREVIEW);
        } else if (requestCode == Mcontact.REQUEST_CODE_IMAGE_PREVIEW && resultCode == Activity.RESULT_OK) {
            // The preview accepted the shot: the file named by FileConfig is compressed, and its
            // returned path is sent back together with any content text the preview returned.
            ImageUtil imageUtil = new ImageUtil();
            String pathName = imageUtil.compressImage(
                    FileConfig.PATH_IMAGE_TEMP, FileConfig.UPLOAD_FILE_NAME);
            Intent intent = new Intent();
            intent.putExtra(getString(R.string.intent_key_image_path), pathName);
            if (data.getExtras() != null) {
                intent.putExtra(getString(R.string.intent_key_content), data.getExtras()
                        .getString(getString(R.string.intent_key_content)));
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (requestCode == Mcontact.REQUEST_CODE_PREVIEW_RESULT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    // Request 75 returns from the multi-image preview. If its preview flag is
                    // true, the preview's result is passed straight up. Otherwise the returned
                    // photo ids are unchecked in every album, and each one is removed from num.
                    if (data.getExtras().getBoolean(
                            getString(R.string.intent_key_preview), false)) {
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    } else {
                    // Each returned id is compared against every photo of every album, so a photo
                    // present in both the recent album and its folder album is unchecked in both;
                    // updateView removes the id from num on the first match, and a second removal
                    // of a missing key does nothing.
                    ArrayList<Integer> indexList = data.getExtras().getIntegerArrayList(
                            getString(R.string.intent_key_preview_indexs));
                    if (!indexList.isEmpty()) {
                        for (int i = 0; i < indexList.size(); i++) {
                            // The indexes are the photo ids that num uses as keys.
                            for (PhotoAlbumBean album : list_AlbumBeans) {
                                for (int j = 0; j < album.getBitList().size(); j++) {
                                    if (album.getBitList().get(j).getPhotoId() == indexList.get(i)) {
                                        album.getBitList().get(j).setCheck(false);
                                        updateView(album.getBitList(), j);
                                    }
                                }
                            }
                        }
                    }
                    // The grid is redrawn once, after all ids are processed, so the cleared checks
                    // show.
                    grid_adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Any failure here, such as a result with no extras, is printed and the screen
                    // stays open.
                    e.printStackTrace();
                }
            }
        }
        // super runs for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Attached right after init starts loading, so these listeners can fire before either
     * background load finishes; each one checks ischeck or popupwindow before acting.
     */
    protected void widgetListener() {
        view_Title.setBackBtn();
        view_Title.setRightBtn(getString(R.string.preview), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until at least one photo is in num.
                if (ischeck) {
                    // indexList and imagePath are filled in one pass over num's keys, so the nth
                    // id matches the nth path; HashMap gives no set order.
                    ArrayList<Integer> indexList = new ArrayList<Integer>();
                    imagePath = "";
                    Set<Integer> ints = num.keySet();
                    for (Integer key : ints) {
                        indexList.add(key);
                        // The first path is appended bare and each later one after a comma: paths
                        // /a/1.jpg and /a/2.jpg become "/a/1.jpg,/a/2.jpg".
                        if (TextUtils.isEmpty(imagePath)) {
                            imagePath += num.get(key);
                        } else {
                            imagePath += "," + num.get(key);
                        }
                    }
                    ImageUtil imageUtil = new ImageUtil();
                    String imaPath = imageUtil.compressImages(imagePath);
                    // edit_Message.isShown() tells the preview whether the caller asked for a
                    // message.
                    MutilImageUtil.previewImage(SelectPhotoActivity.this, edit_Message.isShown(), imaPath, indexList);
                }
            }
        });
        view_Title.setOnTitleListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the title toggles the popup; the arrow set to up below is turned back
                // down by the popup's dismiss listener.
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                } else {
                    view_Title.setOnTitleRightImage(R.drawable.icon_white_arrow_up);
                    int[] location = new int[2];
                    view_Title.getLocationInWindow(location);
                    // Before the recent-photo task completes, popupwindow is null, so an early tap
                    // only flips the arrow.
                    if (popupwindow != null) {
                        // location[1] is the title's top in window coordinates; the popup opens
                        // 44dp below it, at the left edge.
                        popupwindow.showAtLocation(v, Gravity.NO_GRAVITY, 0,
                                location[1] + DisplayUtil.dip2px(SelectPhotoActivity.this, 44));
                    }
                }
            }
        });
        btn_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while nothing is checked.
                if (ischeck) {
                    submit();
                }
            }
        });
    }

    /**
     * Builds the same comma-joined path string as the preview button, but on a new thread, then
     * posts the compressed result to mUIHandler, which dismisses the progress dialog and finishes
     * the screen.
     */
    private void submit() {
        ProgressDialogUtil.showProgressDialog(SelectPhotoActivity.this, getString(R.string.process_add_wait),
                true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                imagePath = "";
                Set<Integer> ints = num.keySet();
                for (Integer key : ints) {
                    if (TextUtils.isEmpty(imagePath)) {
                        imagePath += num.get(key);
                    } else {
                        imagePath += "," + num.get(key);
                    }
                }
                ImageUtil imageUtil = new ImageUtil();
                String imaPath = imageUtil.compressImages(imagePath);
                // Code 0 matches the only case in mUIHandler; sendToTarget delivers it on the main
                // thread, where the handler was created.
                mUIHandler.obtainMessage(0, imaPath).sendToTarget();

            }
        }).start();
    }

    /**
     * Builds the album popup around listbean, the recent photos, and starts the folder scan; the
     * popup list and the grid stay empty until that scan's onPostExecute sets both adapters.
     */
    private void TitlePopupwindow(final ArrayList<PhotoBean> listbean) {
        View view = LayoutInflater.from(SelectPhotoActivity.this).inflate(
                R.layout.view_select_photo_popu, null);
        popu_list = (ListView) view.findViewById(R.id.view_select_photo_list);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // Both width and height come from the display width; the height adds 10dp.
        int hight = getWindowManager().getDefaultDisplay().getWidth() + DisplayUtil.dip2px(this, 10);
        popupwindow = new PopupWindow(view, width, hight);
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        popupwindow.setOutsideTouchable(true);
        popupwindow.setAnimationStyle(R.style.popuwindow_view_amin);
        popupwindow.setFocusable(true);
        // Dismissal by any route resets the title arrow to down.
        popupwindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                view_Title.setOnTitleRightImage(R.drawable.icon_white_arrow_down);
            }
        });

        popu_list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // listIndex tells each new SelectPhotoAdapter which album of list_AlbumBeans to
                // show.
                listIndex = position;
                // Both branches unmark the album at selectIndex (when selectIndex is 0, index 0 is
                // that album), then mark the tapped album and remember it.
                if (selectIndex == 0) {
                    list_AlbumBeans.get(0).setIscheck(false);
                    list_AlbumBeans.get(position).setIscheck(true);
                    selectIndex = position;

                } else {
                    list_AlbumBeans.get(selectIndex).setIscheck(false);
                    list_AlbumBeans.get(position).setIscheck(true);
                    selectIndex = position;
                }
                view_Title.setTitle(list_AlbumBeans.get(position).getName());
                // 相册首项插入拍照入口 (photoId 为 -100)
                if (list_AlbumBeans.get(position).getBitList().get(0).getPhotoId() != -100) {
                    // Only folder albums reach here, on their first selection: the recent album
                    // already starts with this entry, and after insertion get(0) finds it. get(0)
                    // always has an element because each album is created holding one photo.
                    PhotoBean bean = new PhotoBean();
                    bean.setPhotoId(-100);
                    bean.setPhotoPath("2130838469");
                    list_AlbumBeans.get(position).getBitList().add(0, bean);
                }
                // The album index goes in through the constructor, so each selection builds a new
                // adapter.
                grid_adapter = new SelectPhotoAdapter(SelectPhotoActivity.this,
                        list_AlbumBeans, listIndex, imgsize);
                grid_view.setAdapter(grid_adapter);
                popupwindow.dismiss();
            }
        });

        // Returning true consumes every key on the list, not just Back.
        popu_list.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (popupwindow != null && popupwindow.isShowing()) {
                            popupwindow.dismiss();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // Runs getPhotoAlbumList off the main thread. listIndex is still 0 when this finishes, so
        // the grid opens on the first album, the recent one.
        AsyncTask<String, String, ArrayList<PhotoAlbumBean>> aysnc_getPhotoAlbum = new AsyncTask<String, String, ArrayList<PhotoAlbumBean>>() {
            /**
             * 后台执行部分
             */
            @Override
            protected ArrayList<PhotoAlbumBean> doInBackground(String... params) {
                return getPhotoAlbumList(listbean);
            }

            /**
             * 后执行部分，主要修改UI
             */
            @Override
            protected void onPostExecute(ArrayList<PhotoAlbumBean> result) {
                // list_AlbumBeans is null until here; the popup item handler and onActivityResult
                // both read it.
                list_AlbumBeans = result;
                grid_adapter = new SelectPhotoAdapter(SelectPhotoActivity.this,
                        list_AlbumBeans, listIndex, imgsize);
                grid_view.setAdapter(grid_adapter);
                popupadapter = new PopupWindowAdapter(list_AlbumBeans, SelectPhotoActivity.this);
                popu_list.setAdapter(popupadapter);
            }
        };
        aysnc_getPhotoAlbum.execute();
    }

    /**
     * 获取所有最近使用图片
     */
    private ArrayList<PhotoBean> getRecentlyPhotoList() {
        // A local list, separate from the bitList field; init's task copies it there.
        ArrayList<PhotoBean> bitList = new ArrayList<PhotoBean>();
        // A null selection takes every image; ordering by _ID descending puts the highest ids
        // first, which is what makes this the recent list.
        Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, null, MediaStore.MediaColumns._ID + " DESC");
        //cursor可能为null或者长度为0
        if (cursor != null) {
            // Unlike getPhotoAlbumList, files are not checked for existence here, so this list can
            // hold paths that the folder albums drop.
            while (cursor.moveToNext()) {
                PhotoBean bean = new PhotoBean();
                String id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                bean.setCheck(false);
                // Integer.parseInt throws on a non-numeric string; MediaStore _ID values are
                // integers.
                bean.setPhotoId(Integer.parseInt(id));
                bean.setPhotoPath(path);
                bitList.add(bean);
            }
            cursor.close();
        } else {
            // With no cursor the screen is closed, but a list holding only the camera entry is
            // still returned.
            ToastUtil.showToast(this, R.string.warning_not_search_photomessage);
            finish();
        }
        // 首项为拍照入口 (photoId 为 -100)
        PhotoBean bean = new PhotoBean();
        bean.setPhotoId(-100);
        bean.setPhotoPath("2130838469");
        bitList.add(0, bean);
        return bitList;

    }

    /**
     * 利用ContentProvider扫描手机中的图片，此方法在运行在子线程中。用于放置在GridView中的ImageView显示 使用MediaStore.Images.Media这个内容提供者
     * 把最新的图片信息作为首个相册，把相册信息存放入list_Beans中
     */
    private ArrayList<PhotoAlbumBean> getPhotoAlbumList(ArrayList<PhotoBean> listbean) {
        ArrayList<PhotoAlbumBean> list_Beans = new ArrayList<PhotoAlbumBean>();
        // Same query and order as getRecentlyPhotoList, so photos within each album stay
        // highest-id first and the first row seen for a folder supplies that album's cover id.
        Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, null, MediaStore.MediaColumns._ID + " DESC");
        /*
         * 辅助HashMap集合 用以区分是否有和自己类型相同的相册到底是几个相册 该集合存放的信息为 键值=辅助文件夹ID (或者说相册ID) 值=对应的相册信息bean类
		 */
        Map<String, PhotoAlbumBean> countMap = new HashMap<String, PhotoAlbumBean>();
        //cursor可能为null或者长度为0
        if (cursor != null) {
            // 从指针中存放的信息装入重要信息
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String dir_id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
                String dir = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // Rows whose file is missing are skipped, so they neither create an album nor
                // raise a count.
                if (FileUtil.fileIsExists(path)) {
                    // 如果该辅助HashMap集合中不存在相同类型的相册
                    if (!countMap.containsKey(dir_id)) {
                        PhotoAlbumBean pa = new PhotoAlbumBean();
                        pa.setName(dir);
                        pa.setBitmap(Integer.parseInt(id));
                        pa.setCount("1");
                        pa.getBitList().add(new PhotoBean(Integer.valueOf(id), path));
                        countMap.put(dir_id, pa);
                    }
                    // 如果有
                    else {
                        PhotoAlbumBean pa = countMap.get(dir_id); //获取该相册
                        // The count is kept as a string and re-parsed on each step: "4" becomes
                        // "5" when a fifth existing photo of that folder appears.
                        pa.setCount(String.valueOf(Integer.parseInt(pa.getCount()) + 1));
                        pa.getBitList().add(new PhotoBean(Integer.valueOf(id), path));
                    }
                }
            }
            cursor.close();
        } else {
            ToastUtil.showToast(this, R.string.warning_not_search_photomessage);
            finish();
        }
        // 如果有最新图片
        if (listbean.size() > 0) {
            PhotoAlbumBean pa = new PhotoAlbumBean();
            pa.setName(getString(R.string.recentlyphoto));
            // Index 0 is the camera entry, so the cover comes from index 1, the newest real photo;
            // with only the camera entry, no cover is set.
            if (listbean.size() > 1) {
                pa.setBitmap(listbean.get(1).getPhotoId());
            }
            // Marked as the selected album, matching listIndex and selectIndex, which both start
            // at 0.
            pa.setIscheck(true);
            pa.setBitList(listbean);
            list_Beans.add(0, pa);
        }
        // 读完所有图片信息后,拷贝到list_Beans集合中
        Set<String> it = countMap.keySet(); //获取所有key
        // HashMap iteration order is unspecified, so folder albums follow the recent album in no
        // fixed order.
        for (String s : it) {
            list_Beans.add(countMap.get(s));
        }
        return list_Beans;
    }

}
