/*
 * Lets the user write a ball-bar post with text, inline face images and a capped list of photos,
 * then sends it. The send button either uploads each selected photo through RequestUtil or goes
 * straight to requestData. In the upload case, handleMessage collects the returned urls and calls
 * requestData after the last reply. requestData posts the text, urls, city and optional
 * ballParkId; on success it broadcasts a refresh and closes the screen. Photo picking runs through
 * onActivityResult, which inserts new entries into view_GetPhotos.list_Images ahead of the "add"
 * placeholder tile. The fields urls, uploadsDone and list_BenDi are shared between the upload loop
 * and handleMessage.
 */
package com.quavalia.golf.activity.page2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.lidroid.xutils.http.RequestParams;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.adapter.SendPhotoGridAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.FaceBean;
import com.quavalia.golf.bean.UploadImageBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.configs.FileConfig;
import com.quavalia.golf.fragment.BallFriendBarFragment;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.DisplayUtil;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.ObjectUtil;
import com.quavalia.golf.utils.PatternUtil;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.RequestUtil;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.FaceView;
import com.quavalia.golf.view.FaceViewPager;
import com.quavalia.golf.view.GetPhotosView;
import com.quavalia.golf.view.TitleViewNew;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发吧
 */
public class SendBallBarActivity extends BaseActivity { 
	@Bind(R.id.send_ballbar_titleview)
	TitleViewNew titleVeiw;
	@Bind(R.id.send_ballbar_edit_content)
	EditText edit_Content;
	@Bind(R.id.send_ballbar_btn_face)
	ImageButton btn_Faces;
	@Bind(R.id.send_ballbar_view_faceview)
	FaceView view_Face;
	@Bind(R.id.send_ballbar_view_photoview)
	GetPhotosView view_GetPhotos;
	@Bind(R.id.send_ballbar_signature_txt_size)
	TextView txt_Size;
	@Bind(R.id.send_ballbar_add_photo_tips)
	TextView txtAddPhoto;
	@Bind(R.id.send_ballbar_location)
	TextView location;
	
	/**
	 * 添加的BEAN
	 */
	private UploadImageBean addBean;

	/**
	 * The remaining-characters counter shows MAX_SIZE minus the current text length, e.g. 120
	 * characters show 2880.
	 */
	private final int MAX_SIZE = 3000;

	/**
	 * Image urls from the upload replies, joined by commas. null means no reply has arrived yet,
	 * and requestData treats null as a post without images.
	 */
	private String urls  = null;
	/**
	 * Counts upload replies in handleMessage; it is reset at the start of each send.
	 */
	private int uploadsDone =0;
	private final int resuleCode = 7;
	
	/**
	 * 图片
	 */
	private ArrayList<UploadImageBean> list_BenDi;
	
	/**
	 * Read from the "ballParkId" intent extra. When present, the post is sent with postType 1 and
	 * this id; otherwise it is sent with postType 4.
	 */
	private String ballParkId = null;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_send_ballbar;
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {
		// Order matters: ballParkId is read before any send is possible. init creates list_BenDi
		// and addBean before the title and listener callbacks that use them are registered.
		getIntentData();
		init();
		initTitleView();
		initListener();
		super.initActivity(savedInstanceState);
	}
	
	private void getIntentData(){
		ballParkId = getIntent().getStringExtra("ballParkId");
	}
	
	private void initTitleView() {
		titleVeiw.setBackBtn();
		titleVeiw.setTitle("发吧");
		titleVeiw.setRightBtn(getString(R.string.details_ballbar_send),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Whitespace-only text counts as empty, so this path never uploads
						// anything without some text.
						if (edit_Content.getText().toString().trim().length() == 0) {
							ToastUtil.showShortToast(mContext, "输入的内容不能为空...");
						} else {
							// Drops the "add" placeholder tile from the image list, so only real
							// photos are copied into list_BenDi.
							view_GetPhotos.list_Images.remove(addBean);
							// list_BenDi is replaced on each send, so pressing send twice
							// does not queue the same images again.
							list_BenDi.clear();
							list_BenDi.addAll(view_GetPhotos.list_Images);
							// 判断是否有图片
							if (list_BenDi != null && list_BenDi.size()>0) {
								
								requestServer(list_BenDi);
							} else {
								
								requestData();
							}
						}
					}
				});
	}
	
	/**
	 * 请求服务器获取地址
	 */
	private void requestServer(ArrayList<UploadImageBean> list_BenDi) {
		// Resets the reply state, so urls from an earlier send are not mixed in and handleMessage
		// counts this batch from zero.
		urls = null;
		uploadsDone = 0;
		// Sends one request per image, each posting the file as "fileData" with fixed "ft" and
		// "lt" values. Every reply arrives at handleMessage with what 0.
		for (int i = 0;list_BenDi.size() > 0&&i < list_BenDi.size(); i++) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("ft", "1");
			params.addBodyParameter("lt", "1");
			params.addBodyParameter("fileData", new File(list_BenDi.get(i)
					.getImagePath()));

			ProgressDialogUtil.showProgressDialog(mContext, "正在加载", false);
			RequestUtil.request(Config.SERVER_IMAGE_UPLOAD, params, handler, 0);
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				// The reply text is split on ':' and the second piece is taken as the url, e.g.
				// "a:b:c" gives "b".
				String[] str = msg.obj.toString().split(":");
				if (urls == null) {
					urls = str[1];
				} else {
					urls = urls + "," + str[1];
				}
				// 最后一张图片
				if (uploadsDone == list_BenDi.size() - 1) {
					
					System.out.println("urls=" + urls);
					
					requestData();
				}
				// The counter moves only after the last-image check above. With three images the
				// replies see 0, 1 and 2, and only the third, where 2 equals size minus 1, calls
				// requestData with all three urls joined.
				uploadsDone++;
				break;
			// Result message: shows the server's info text in both cases, broadcasts
			// REFRESH_ACTION only on success, then closes the screen.
			case 99:
				if (ObjectUtil.getGsonResult(mContext, msg)) {
					ToastUtil.showLong(mContext, ObjectUtil.getInfo(mContext, msg));
					Intent intent = new Intent();
					sendBroadcast(intent.setAction(BallFriendBarFragment.REFRESH_ACTION));
				} else {
					ToastUtil.showLong(mContext, ObjectUtil.getInfo(mContext, msg));
				}
				ProgressDialogUtil.dismissProgressDialog();
				finish();
				break;
			default:
				break;
		}
		// Runs for every message, so the progress dialog is dismissed after each upload reply as
		// well.
		ProgressDialogUtil.dismissProgressDialog();
		return super.handleMessage(msg);
	}
	
	/**
	 * 请求数据
	 */
	private void requestData() {
		// Type codes: 4 for urls plus text, 1 whenever the content is empty, 2 for text without
		// urls. From the send button the content is never empty, so that path gives 4 or 2.
		String content = edit_Content.getText().toString().trim();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appUserId", App.sp.getString("userId", ""));
		params.put("location", Tools.getLocalCity());
		//有图加有字为4
		if (urls!=null&&content.length()>0) {
			params.put("imgUrl", urls);
			params.put("content", content);
			params.put("type", "4");
		//只有有图为1
		}else if (content.length() == 0) {
			params.put("imgUrl", urls);
			params.put("type", "1");
		//只有字为2
		}else if(urls==null){
			params.put("type", "2");
			params.put("content", content);
		}
		if (ballParkId != null) {
			params.put("postType", "1");
			params.put("ballParkId", ballParkId);
		}else {
			// 球吧类型
			params.put("postType", "4");
		}
		
		// Posts the map through RequestApiService.sendBallBar. On success it toasts, broadcasts
		// BallFriendBarFragment.REFRESH_ACTION and finishes. onFail does nothing, so the screen
		// stays open with its text and urls.
		new BaseTaskCall<>(this, ServiceFactory
				.createServiceFrom(RequestApiService.class).sendBallBar(params))
				.handleResponse(new BaseTaskCall.ResponseListener() {

					@Override
					public void onSuccess(Object response) {
						ToastUtil.showLong(mContext, "发送成功");
						Intent intent = new Intent();
						sendBroadcast(intent.setAction(BallFriendBarFragment.REFRESH_ACTION));
						finish();
					}

					@Override
					public void onFail() {
					}

				});

	}
	
	/**
	 * 初始化数据
	 */
	private void init() {
		// Shows the same Tools.getLocalCity() value that requestData sends as "location".
		location.setText(Tools.getLocalCity());
		view_GetPhotos.setVisibility(View.VISIBLE);
		view_Face.setSelectEnable(false);
		
		list_BenDi =  new ArrayList<UploadImageBean>();
		
		// The placeholder tile is marked by the thumbnail path "add". The grid click handler opens
		// the picker only for that tile, and new photos are inserted at index 0, so the
		// placeholder stays last.
		addBean = new UploadImageBean();
		addBean.setThumPath("add");
		view_GetPhotos.list_Images.add(addBean);
	    view_GetPhotos.updatePhotoLists();
	}
	
	/**
	 * 初始化监听事件
	 */
	private void initListener() {
		// Tapping the text box while the face or photo panel is visible switches back to the photo
		// panel and restores the face button icon.
		edit_Content.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (view_Face.isShown() || view_GetPhotos.isShown()) {
					view_Face.setVisibility(View.GONE);
					view_GetPhotos.setVisibility(View.VISIBLE);
					txtAddPhoto.setVisibility(View.VISIBLE);
					btn_Faces
							.setImageResource(R.drawable.button_chat_face_selector);
				}
			}
		});
		// Toggles between the face panel and the photo panel. Leaving the face panel reopens the
		// soft keyboard; entering it first calls titleVeiw.showInput(false).
		btn_Faces.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (view_Face.isShown()) {
					view_Face.setVisibility(View.GONE);
					view_GetPhotos.setVisibility(View.VISIBLE);
					txtAddPhoto.setVisibility(View.VISIBLE);
					btn_Faces
							.setImageResource(R.drawable.button_chat_face_selector);
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.showSoftInput(edit_Content, 0);
				} else {
					titleVeiw.showInput(false);
					view_Face.setVisibility(View.VISIBLE);
					view_GetPhotos.setVisibility(View.GONE);
					txtAddPhoto.setVisibility(View.GONE);
				}
			}
		});
		view_Face
				.setOnItemClickListener(new FaceViewPager.FaceClickListener() {
					public void OnItemClick(FaceBean bean) {
						addFace(bean.getResId(), bean.getName());
					}
				});
		view_Face
				.setOnItemLongClickListener(new FaceViewPager.FaceLongClickListener() {
					public void onItemLongClick(FaceBean bean) {
						addFace(bean.getResId(), bean.getName());
					}
				});
		view_Face.setOnDeleteListener(new View.OnClickListener() {
			public void onClick(View v) {
				int selection = edit_Content.getSelectionStart();
				// Note msg is not trimmed, so its indices match the selection offsets used on the
				// Editable.
				String msg = edit_Content.getText().toString();
				// An expression is 11 characters, since addFace spans 0 to 11. If the 11
				// characters before the cursor pass PatternUtil.isExpression, they are deleted
				// together; e.g. cursor 15 checks 4 to 15. Otherwise a single character is
				// deleted, and at cursor 0 nothing happens.
				if (selection >= 1) {
					if (selection >= 11) {
						String emoji = msg.substring(selection - 11, selection);
						if (PatternUtil.isExpression(emoji)) {
							edit_Content.getText().delete(selection - 11,
									selection);
							return;
						}
					}
					edit_Content.getText().delete(selection - 1, selection);
				}
			}
		});
		
		// 图片添加与显示删除事件
		view_GetPhotos.setOnDeleteListener(new SendPhotoGridAdapter.onDeleteListener() {
			@Override
			public void onDelete(int position) {
				// Removes the tapped tile by its position and redraws the grid.
				view_GetPhotos.list_Images.remove(position);
				view_GetPhotos.updatePhotoLists();
			}
		});
		// 添加图片
		view_GetPhotos.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!TextUtils.isEmpty(view_GetPhotos.list_Images.get(position).getThumPath()) && view_GetPhotos.list_Images.get(position).getThumPath().equals("add")) {
					Tools.changeActivityForResult(SendBallBarActivity.this, SelectPhotoActivity.class, null, Mcontact.REQUEST_CODE_SELECT_IMAGE);
				}
			}
		});
		setInputSize();
	}

	/**
	 * 设置输入框可输入字数
	 */
	private void setInputSize() {
		// The counter starts at MAX_SIZE and afterTextChanged recomputes it on every edit. Text
		// longer than 3000 characters shows a negative number.
		txt_Size.setText("" + MAX_SIZE);
		edit_Content.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				int size = MAX_SIZE - s.length();
				txt_Size.setText("" + size);
			}
		});
	}

	/**
	 * 添加表情
	 * 
	 * @param faceId
	 *            表情Id
	 * @param pattern
	 *            字符串
	 */
	private void addFace(int faceId, String pattern) {
		// Decodes the face drawable and scales it to 20dp square. It then covers the first 11
		// characters of pattern with the image, so the text keeps the pattern while the box shows
		// the picture. pattern needs at least 11 characters or setSpan throws.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), faceId);
		bitmap = Bitmap.createScaledBitmap(bitmap, DisplayUtil.dip2px(
				mContext, 20), DisplayUtil.dip2px(mContext, 20), true);
		ImageSpan imageSpan = new ImageSpan(this, bitmap);
		SpannableString spannableString = new SpannableString(pattern);
		spannableString.setSpan(imageSpan, 0, 11,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		edit_Content.append(spannableString);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 拍照
		if (requestCode == Mcontact.REQUEST_CODE_SELECT_PHOTOGRAPH && resultCode == Activity.RESULT_OK) {
			Bundle bundle = new Bundle();
			// Names the capture after the current time in the static FileConfig.UPLOAD_FILE_NAME.
			// The preview result below looks for the file under that same name, so this step must
			// come first.
			FileConfig.UPLOAD_FILE_NAME =System.currentTimeMillis()+ ".jpg";
			bundle.putString(getString(R.string.intent_key_image_path), FileConfig.PATH_IMAGE_TEMP);
			bundle.putString(getString(R.string.intent_key_image_name), FileConfig.UPLOAD_FILE_NAME);
			Tools.changeActivityForResult(SendBallBarActivity.this, ImagePreviewActivity.class, bundle, Mcontact.REQUEST_CODE_IMAGE_PREVIEW);
		}
		// 点击选择图片界面传回的返回
		else if (requestCode == Mcontact.REQUEST_CODE_SELECT_IMAGE && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				
				// The picker returns comma-joined image paths and optional text, both of which
				// addImages merges in.
				String imagePaths = data.getExtras().getString(getString(R.string.intent_key_image_path));
				String imgContent = data.getExtras().getString(getString(R.string.intent_key_content));
				addImages(imagePaths,imgContent);
			}
		} 
		//拍照跳转回来的返回值 , 可能修改了图片
		else if (requestCode == Mcontact.REQUEST_CODE_IMAGE_PREVIEW && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				final String imagePath = data.getExtras().getString(getString(R.string.intent_key_image));
				final String thumPath = data.getExtras().getString(getString(R.string.intent_key_thumbnail));

				// The edited photo is accepted only if a file with the stored upload name exists
				// under PATH_USER_IMAGE. Otherwise the activity_chat_file_big message is shown.
				File file = new File(FileConfig.PATH_USER_IMAGE + FileConfig.UPLOAD_FILE_NAME);
				if (file.exists()) {
					UploadImageBean bean = new UploadImageBean();
					bean.setImagePath(imagePath);
					bean.setThumPath(thumPath);
					bean.setImageUrl(thumPath);
					
					// The list includes the placeholder, so the limit of 10 counts it. At 10
					// entries the photo is not added, but the grid is still refreshed.
					if (view_GetPhotos.list_Images != null && view_GetPhotos.list_Images.size() < 10) {
						 view_GetPhotos.list_Images.add(0, bean);
					 }
					view_GetPhotos.updatePhotoLists();
				updateImageTips();
				} else {
					ToastUtil.showToast(this, R.string.activity_chat_file_big);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	 /**
     * 判断是否重复添加
     * 并且最多添加10张
     * @param imagePaths
     * @param imgContent
     */
    private void addImages(String imagePaths, String imgContent) {
    	// Any exception, such as a null imagePaths, is printed. Entries added before the exception
    	// stay in the list, but the grid is not refreshed.
    	try {
			// Non-empty text from the picker replaces the current text rather than being appended.
			if (!TextUtils.isEmpty(imgContent)) {
				edit_Content.setText(imgContent);
			}
    		String[] imagePeths = imagePaths.split(",");
    		for (int i = 0; i < imagePeths.length; i++) {
    			boolean isAdd = true;
        		UploadImageBean bean = new UploadImageBean();
        		bean.setImagePath(imagePeths[i]);
        		// The thumbnail path is the image path with PATH_USER_IMAGE replaced by
        		// PATH_USER_THUMBNAIL.
        		bean.setThumPath(imagePeths[i].replace(FileConfig.PATH_USER_IMAGE, FileConfig.PATH_USER_THUMBNAIL));
        		bean.setImageUrl(imagePeths[i]);
        		bean.setNeedUpload(true);
        		// Duplicates are matched on imageUrl, which here equals the path, so a path
        		// already in the list is skipped.
        		for (int j = 0; j < view_GetPhotos.list_Images.size(); j++) {
    				if(bean.getImageUrl().equals(view_GetPhotos.list_Images.get(j).getImageUrl())){
    					isAdd = false;
    					break;
    				}
    			}
        		// The limit is checked before adding and ends the whole loop. With the placeholder
        		// plus eight photos (9 entries), one new photo is added and the rest are ignored.
        		if (view_GetPhotos.list_Images != null && view_GetPhotos.list_Images.size() >= 10) {
    				break;
    			}
    			if(isAdd){
            		view_GetPhotos.list_Images.add(0, bean);
    			}
			}
    		view_GetPhotos.updatePhotoLists();
    		updateImageTips();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
    
    
    /**
     * 更新提示
     */
    private void updateImageTips() {
		if (view_GetPhotos.list_Images.size() <= 0) {
		}
	}
}
