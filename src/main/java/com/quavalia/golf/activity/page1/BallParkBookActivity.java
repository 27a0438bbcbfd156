/*
 * Lets the user pick a city, play date, time slot and course keyword, then opens the course search
 * screen with those choices. initActivity seeds the city, tomorrow's date and a default slot and
 * shows them on the rows, and bindBtnEvent routes all nine views to onClick. City, date and
 * keyword come back from other activities through onActivityResult, while the slot comes from
 * TimeSelectDialog as a handler message. The fields city, date, defaultPlayTime and ballparkName
 * hold the current choices, and the search button reads them into its Bundle.
 */
package com.quavalia.golf.activity.page1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.dialog.TimeSelectDialog;
import com.quavalia.golf.utils.Mcontact;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomItemLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 类描述：球场订场界面
 */
public class BallParkBookActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These package-private fields are set directly by BallParkBookActivity$$ViewBinder from the
	 * same package and cleared again by its unbind.
	 */
	@Bind(R.id.ballpark_book_item_city)
	CustomItemLayout itemCity;
	@Bind(R.id.ballpark_book_item_date)
	CustomItemLayout itemDate;
	@Bind(R.id.ballpark_book_item_time)
	CustomItemLayout itemTime;
	@Bind(R.id.ballpark_book_item_keyword)
	CustomItemLayout itemKeyword;
	@Bind(R.id.btn_begin_search)
	Button btnBeginSearch;
	@Bind(R.id.book_btn_package)
	Button btnChoicenessPackage;
	@Bind(R.id.book_btn_bargain_price_time)
	Button btnBargainPriceTime;
	@Bind(R.id.book_btn_match_activity)
	Button btnMatchActivity;
	@Bind(R.id.book_btn_practice_field)
	Button btnPracticeField;

	/**
	 * A new dialog is created on every click of the time row. It receives handler and reports the
	 * chosen slot back as a message that handleMessage processes.
	 */
	private TimeSelectDialog timeDialog;

	/**
	 * This text is shown on the time row at start and sent as "time" in the search Bundle until a
	 * slot is picked.
	 */
	private String defaultPlayTime = "8:30-9:00";
	private String city;
	private String date;
	/**
	 * Stays empty until a keyword search returns a name, so a search made without one sends an
	 * empty ballparkName.
	 */
	private String ballparkName = "";

	/**
	 * Request codes passed when starting the pickers for a result and matched against requestCode
	 * in onActivityResult. The city picker uses Mcontact.REQUEST_CODE_SELECT_CITY instead.
	 */
	private final int DATE_RESLUTCODE = 3;
	private final int KEYWORD_RESLUTCODE = 5;

	@Override
	public void initActivity(Bundle savedInstanceState) {
		city = Tools.getLocalCity();
		// date holds the value sent with the search. The date row instead shows separately
		// formatted text from getTomorrowDayDate with a 明天 (tomorrow) suffix.
		date = Tools.getTomorrowDayDate2();

		itemTime.setRightText(defaultPlayTime);
		itemCity.setRightText(city);
		itemDate.setRightText(Tools.getTomorrowDayDate() + "(明天)");
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_ballpark_book;
	}

	@Override
	public void bindBtnEvent() {
		itemCity.setOnClickListener(this);
		itemDate.setOnClickListener(this);
		itemTime.setOnClickListener(this);
		itemKeyword.setOnClickListener(this);
		btnBeginSearch.setOnClickListener(this);
		btnChoicenessPackage.setOnClickListener(this);
		btnBargainPriceTime.setOnClickListener(this);
		btnMatchActivity.setOnClickListener(this);
		btnPracticeField.setOnClickListener(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Message 44 carries the slot picked in TimeSelectDialog. Its obj text both updates the
		// row and replaces defaultPlayTime.
		case 44:
			// 打球时段选择结果
			itemTime.setRightText(msg.obj.toString());
			defaultPlayTime = msg.obj.toString();
			break;
		}
		return super.handleMessage(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ballpark_book_item_city:
			// 切换到城市选择界面
			Tools.changeActivityForResult(this, CitySelectActivity.class, null, Mcontact.REQUEST_CODE_SELECT_CITY);
			break;
		case R.id.ballpark_book_item_date:
			// 切换到打球日期选择界面
			Tools.changeActivityForResult(this, DateSelectActivity.class, null, DATE_RESLUTCODE);
			break;
		case R.id.ballpark_book_item_time:
			// 显示打球时段dialog
			timeDialog = new TimeSelectDialog(mContext, handler);
			timeDialog.showDatePickDialog();
			break;
		case R.id.ballpark_book_item_keyword:
			// 切换到球场关键字查询界面
			Tools.changeActivityForResult(this, BallParkSearchActivity.class, null, KEYWORD_RESLUTCODE);
			break;
		case R.id.btn_begin_search:
			// 进入球场搜索结果显示界面
			Bundle bundle = new Bundle();
			bundle.putString("city", city);
			bundle.putString("date", date);
			bundle.putString("time", defaultPlayTime);
			bundle.putString("ballparkName", ballparkName);
			Tools.changeActivity(mContext, BallParkQueryActivity.class, bundle);
			break;
		case R.id.book_btn_package:
			// 进入精选套餐界面
			Tools.changeActivity(mContext, ChoicenessPackageActivity.class, null);
			break;
		case R.id.book_btn_bargain_price_time:
			// 进入特价时间界面
			Tools.changeActivity(mContext, SpecialTimeActivity.class, null);
			break;
		case R.id.book_btn_match_activity:
			// 进入赛事活动界面
			Tools.changeActivity(mContext, MatchActivity.class, null);
			break;
		case R.id.book_btn_practice_field:
			// 进入练习场界面 
			Tools.changeActivity(mContext, PracticeFieldActivity.class, null);
			break;
		}

	}

	/**
	 * 回调结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 300 with non-null data updates anything. Any other result leaves the
		// choices unchanged but still reaches super.
		switch (resultCode) {
		case 300:
			if (data != null) {
				switch (requestCode) {
				case DATE_RESLUTCODE:// 日期选择的返回
					int month = data.getExtras().getInt("month");
					int day = data.getExtras().getInt("date");
					int year = data.getExtras().getInt("year");
					if (NotNull.isNotNull(month) && NotNull.isNotNull(day)) {
						// Parsing and then reformatting with MM/dd zero-pads the label, so month 3
						// and day 7 arrive as "3/7" and display as "03/07".
						SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");// 设置日期格式
						String date = month + "/" + day;
						try {
							itemDate.setRightText(sdf.format(sdf.parse(date)));
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					// Writes the field rather than the local date above, and it runs even when the
					// check fails. The parts are not padded, so month 3 and day 7 give the year
					// followed by "-3-7".
					this.date = year + "-" + month + "-" + day;

					break;
				case KEYWORD_RESLUTCODE:// 球场搜索返回
					// The name is assigned before the check, so whatever comes back, including
					// null when the extra is absent, becomes what the search sends. The row itself
					// changes only for a valid name.
					ballparkName = data.getExtras().getString("name");
					if (NotNull.isNotNull(ballparkName)) {
						itemKeyword.setRightText(ballparkName);
						itemKeyword.setRightTextColor(getResources().getColor(R.color.light_black));
					}
					break;
				case Mcontact.REQUEST_CODE_SELECT_CITY:// 城市
					// city is replaced only when the returned value passes the check. Otherwise
					// the previous city stays both shown and sent.
					if (NotNull.isNotNull(data.getExtras().getString("city"))) {
						city = data.getExtras().getString("city");
						itemCity.setRightText(city);
					}
					break;
				}
			}
			break;
		}
		// Reached for every result, including the ones not handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
