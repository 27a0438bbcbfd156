/*
 * A chat row that shows a red-envelope message and runs the grab flow when its bubble is tapped.
 * For a received single chat or any group chat, a tap asks the server whether this user has
 * already grabbed the envelope. If so, it opens the record screen. If not, it shows a dialog whose
 * button spins for 500 ms and then opens the envelope on the server before navigating to the same
 * record screen. Sent single-chat envelopes skip the query and go straight to the records. The
 * envelope id, sender nickname and avatar all come from message attributes.
 */
package com.quavalia.golf.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page2.RedEnvelopeRecordActivity;
import com.quavalia.golf.bean.EnevlopeModel;
import com.quavalia.golf.bean.RedStateModel;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.view.Rotate3dAnimation;

import java.util.HashMap;

/**
 * 红包消息行
 */
public class ChatRowEnevlope extends EaseChatRow {
	/**
	 * Labels from the grab dialog, set each time showEnevlopeDialog builds a new dialog.
	 */
	private TextView text_enevlopeOver, text_enevlope_overs;
	private TextView contentvView;
	private Context mc;
	/**
	 * Kept so the latest spin can be referenced after it starts; replaced on every tap.
	 */
	private Rotate3dAnimation rotation;
	private Button btnEnevlope;
	private TextView textName;

	public ChatRowEnevlope(Context context, EMMessage message, int position,
			BaseAdapter adapter) {
		super(context, message, position, adapter);
		// The context is kept to start activities, show dialogs and load images from callbacks.
		mc = context;
	}

	@Override
	protected void onInflatView() {
		// Only messages flagged is_redenevlope get a layout; the message direction picks the
		// received or sent variant.
		if (message.getBooleanAttribute("is_redenevlope", false))
			inflater.inflate(
					message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_enevlope
							: R.layout.ease_row_sent_enevlope, this);
	}

	@Override
	protected void onFindViewById() {
		contentvView = (TextView) findViewById(R.id.tv_des_content);
	}

	@Override
	protected void onSetUpView() {
		// The text body holds the envelope's note, shown as the bubble description.
		EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
		contentvView.setText(txtBody.getMessage());
	}

	@Override
	protected void onUpdateView() {
	}

	@Override
	protected void onBubbleClick() {
		// In group chat every tap, even on one's own envelope, goes through the grab-state query.
		// In single chat, only received envelopes do.
		if (message.getChatType() == EMMessage.ChatType.Chat) {// 个人单聊
			if (message.direct() == EMMessage.Direct.RECEIVE) { // 收到信息
				ToRedQuery(message.getStringAttribute("enevlope_id",null));

			} else { // 发出信息
				Bundle bul = new Bundle();
				bul.putString("sender_nickname",
						message.getStringAttribute("enevlope_sender_nickname",
								null));
				bul.putString("sender_avatar", message
						.getStringAttribute("enevlope_sender_avatar", null));
				bul.putString("recordIds", message
						.getStringAttribute("enevlope_id", null));
				// Every path into RedEnvelopeRecordActivity passes gradType "2", matching grabType
				// "2" in the state query.
				bul.putString("gradType",
						"2");
				Tools.changeActivity(mc, RedEnvelopeRecordActivity.class, bul);
			}

		} else if (message.getChatType() == EMMessage.ChatType.GroupChat) { // 群聊
			ToRedQuery(message.getStringAttribute("enevlope_id",null));

		}
	}

	/**
	 * 查询用户是否已经抢了该红包
	 */
	private void ToRedQuery(final String id) {
		// Shows a loading dialog before the request starts.
		ProgressDialogUtil.showProgressDialog(mc, "正在加载...", true);
		HashMap<String, String> params = new HashMap<>();
		params.put("communityId", id);
		// The user id comes from shared preferences and is an empty string if none is stored.
		params.put("appUserId", App.sp.getString("userId",
				""));
		params.put("grabType", "2");
		new BaseTaskCall<RedStateModel>(mc,
				ServiceFactory.createServiceFrom(RequestApiService.class)
						.enevlopeState(params))
				.handleResponse(new BaseTaskCall.ResponseListener<RedStateModel>() {
					@Override
					public void onSuccess(RedStateModel redStateModel) {
						// Only the value "1" counts as already grabbed; any other value, including
						// null, opens the grab dialog.
						if ("1".equals(redStateModel.getRedState())) { // 抢过
							Bundle bule = new Bundle();
							bule.putString(
									"sender_nickname",
									message.getStringAttribute(
											"enevlope_sender_nickname", null));
							bule.putString(
									"sender_avatar",
									message.getStringAttribute(
											"enevlope_sender_avatar", null));
							bule.putString("recordIds", id);
							bule.putString("gradType",
									"2");
							Tools.changeActivity(mc,
									RedEnvelopeRecordActivity.class, bule);
						} else {
							// 没抢
							showEnevlopeDialog(id);

						}
					}

					// A failed query does nothing further here.
					@Override
					public void onFail() {

					}
				});
	}

	// 抢红包
	public void showEnevlopeDialog(final String id) {
		// Builds a new dialog view on every call and stores its widgets in fields, replacing those
		// from any earlier dialog.
		View view = LayoutInflater.from(mc).inflate(
				R.layout.dialog_open_enevlope, null);
		btnEnevlope = (Button) view.findViewById(R.id.btn_enevlope);
		CircleImageView imgHead = (CircleImageView) view
				.findViewById(R.id.mine_img_head);
		// 将头像显示到pw上发红包界面头像
		textName = (TextView) view.findViewById(R.id.text_enevlope_sender);
		TextView textdes = (TextView) view.findViewById(R.id.text_enevlope_des);
		text_enevlopeOver = (TextView) view.findViewById(R.id.text_enevlope_over);
		text_enevlope_overs = (TextView) view.findViewById(R.id.text_enevlope_overs);

		// The avatar URL is the server image prefix followed by the sender_avatar attribute; the
		// default head picture shows until it loads.
		Glide.with(mc)
				.load(Config.SERVER_IMAGE_DOWNLOAD
						+ message.getStringAttribute("enevlope_sender_avatar",
								null))
				.bitmapTransform(new GlideCircleTransform(mc))
				.placeholder(R.drawable.default_head_pic).into(imgHead);
		// The sender line is only filled when the nickname passes NotNull; otherwise the layout's
		// own text stays.
		if (NotNull.isNotNull(message.getStringAttribute(
				"enevlope_sender_nickname", null)))
			textName.setText(message.getStringAttribute(
					"enevlope_sender_nickname", null) + " 的红包");
		// 留言字段
		EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
		textdes.setText(txtBody.getMessage());
		// Tapping the button swaps in the animation background, clears its label and spins it.
		// After 500 ms, the same length as the spin, it calls the open request.
		btnEnevlope.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnEnevlope
						.setBackgroundResource(R.drawable.redpackets_anim_ation);
				btnEnevlope.setText("");
				// The pivot is half the button size in whole pixels; for example, a 200×100 button
				// turns around (100, 50).
				startRotateAnimal(btnEnevlope, btnEnevlope.getWidth() / 2,
						btnEnevlope.getHeight() / 2);
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {

						openEnevlope();

					}

				}, 500);

			}
		});
		view.findViewById(R.id.dialog_pay_ib_close).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CustomAlertDialog.dismissDialog();
					}
				});

		CustomAlertDialog.showDialog(mc, view, true);
		// The red background is applied to the view after the dialog is shown with it.
		view.setBackgroundResource(R.drawable.bg_red_packets);
	}

	private void startRotateAnimal(View view, float centerX, float centerY) {
		// If either centre value is 0, for example when width or height is below 2 so integer
		// halving gives 0, no spin runs. The delayed open still fires.
		if (centerX == 0 || centerY == 0) {
			return;
		}
		// One full turn from 0 to 360 degrees around the given centre, with 0 depth.
		rotation = new Rotate3dAnimation(0, 360, centerX, centerY, 0, true);
		rotation.setDuration(500); // Set the duration for each flip in
									// milliseconds
		rotation.setFillAfter(false); // Do not persist the flip at end
		rotation.setInterpolator(new LinearInterpolator());
		view.startAnimation(rotation);
	}

	private void openEnevlope() {
		// Reads the envelope id from the message again rather than from the dialog's id argument;
		// both come from the enevlope_id attribute.
		HashMap<String, String> params = new HashMap<>();
		params.put("communityId",
				message.getStringAttribute("enevlope_id", null));
		params.put("appUserId",
				App.sp.getString("userId", ""));
		new BaseTaskCall<EnevlopeModel>(mc,
				ServiceFactory.createServiceFrom(RequestApiService.class)
						.msgOpenEnevlope(params))
				.handleResponse(new BaseTaskCall.ResponseListener<EnevlopeModel>() {
					@Override
					public void onSuccess(EnevlopeModel enevlopeModel) {
						Bundle bule = new Bundle();
						bule.putString(
								"sender_nickname",
								message.getStringAttribute(
										"enevlope_sender_nickname", null));
						bule.putString(
								"sender_avatar",
								message.getStringAttribute(
										"enevlope_sender_avatar", null));
						bule.putString(
								"recordIds",
								message.getStringAttribute(
										"enevlope_id", null));
						bule.putString("gradType",
								"2");
						Tools.changeActivity(mc,
								RedEnvelopeRecordActivity.class, bule);
						CustomAlertDialog.dismissDialog();

					}

					// On failure the grab dialog stays open.
					@Override
					public void onFail() {

					}
				});
	}

}
