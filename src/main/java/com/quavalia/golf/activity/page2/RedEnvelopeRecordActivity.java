/*
 * Shows who sent a red envelope, its summary and a paged list of its grab records. On start it
 * reads the record id, sender name, avatar path and grab type from the intent and fills the
 * header. It then builds the adapter over a shared list and requests page 1, and scrolling to the
 * end of the list asks for the next page. Page 1 replaces the list and sets the amount header,
 * while later pages append rows or mark the list finished.
 */
package com.quavalia.golf.activity.page2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.adapter.DetailsEvnelopeAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.RedEnevlopeReciverMethodModel;
import com.quavalia.golf.bean.RedEnevlopeRecordListBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.view.CircleImageView;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class RedEnvelopeRecordActivity extends BaseActivity {

    @Bind(R.id.mine_img_head)
    CircleImageView img_head;
    @Bind(R.id.text_enevlope_sender)
    TextView enevlope_sender;
    @Bind(R.id.text_enevlope_des)
    TextView enevlope_des;
    @Bind(R.id.text_enevlope_money)
    TextView enevlope_money;
    @Bind(R.id.order_rgroup)
    TextView titleName;
    @Bind(R.id.txt_loding)
    TextView txt_loding;
    @Bind(R.id.order_ib_back)
    ImageView order_ib_back;
    @Bind(R.id.text_enevlope_money_datails)
    TextView textRedNumsDes;

    @Bind(R.id.all_order_listview)
    PageListView mListView;

    @Bind(R.id.txt_is_show)
    TextView txt_is_show;

    /**
     * Number of the last requested page; it is 0 until loadFirst sets it to 1, then rises by one
     * for each load-next request.
     */
    int curPageIndex = 0;

    private String recordIds;

    //昵称
    private String nickname;
    //头像
    private String headport;

    /**
     * This default is replaced in init by the intent's gradType extra, which is null if that extra
     * is absent; the value goes out as grabType.
     */
    private String gradType = "1";


    @Override
    protected int getContentViewId() {
        return R.layout.activity_recourd;
    }

    /**
     * Backing list shared with the adapter; it is cleared and filled in place, so
     * notifyDataSetChanged is enough to refresh the view.
     */
    private List<RedEnevlopeRecordListBean.DatalistBean> praise_Evnelope = null;
    private DetailsEvnelopeAdapter detailsEvnelopeAdapter = null;


    @Override
    public void initActivity(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        order_ib_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Expects the intent to carry extras; these keys are read once here and reused by the
        // header and by every page request.
        recordIds = getIntent().getExtras().getString("recordIds");
        nickname = getIntent().getExtras().getString("sender_nickname");
        headport = getIntent().getExtras().getString("sender_avatar");
        gradType = getIntent().getExtras().getString("gradType");

        enevlope_sender.setText(nickname + "的红包");
        Glide.with(mContext)
                .load(Config.SERVER_IMAGE_DOWNLOAD + headport)
                .bitmapTransform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.default_head_pic)
                .into(img_head);

        // Must come before loadFirst, because the response handler writes into the list and
        // adapter that initEvnelope creates.
        initEvnelope();

        loadFirst();
    }

    private void loadFirst() {
        curPageIndex = 1;
        loadData(curPageIndex);
    }


    /**
     * 加载的数据
     *
     * @param curPageIndex 页码
     */
    private void loadData(final int curPageIndex) {
        // The page number itself is sent as offset, with numPerPage fixed at 10 and pageLabel
        // always 0.
        HashMap<String, String> params = new HashMap<>();
        params.put("communityId", recordIds);
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("grabType", gradType);
        params.put("pageLabel", "0");
        params.put("offset", curPageIndex + "");
        params.put("numPerPage", "10");
        // The final parameter shadows the field, so the callback checks the page this request was
        // made for even if the field has moved on.
        new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).redEnevlopeRecordList(params)).handleResponse(new BaseTaskCall.ResponseListener<RedEnevlopeRecordListBean>() {
            @Override
            public void onSuccess(RedEnevlopeRecordListBean list) {

                textRedNumsDes.setText(list.getRedNum() + "个红包，剩余" + list.getSurNum() + "个");

                enevlope_des.setText(list.getTitle());

                // Later pages add their rows and set the footer back to Idle; a page with no rows
                // sets TheEnd instead, and the counter stays advanced.
                if (curPageIndex > 1) {
                    if (NotNull.isNotNull(list.getDatalist())) {
                        mListView.setState(LoadingFooter.State.Idle);
                        praise_Evnelope.addAll(list.getDatalist());
                        detailsEvnelopeAdapter.notifyDataSetChanged();
                    } else {
                        mListView.setState(LoadingFooter.State.TheEnd);
                    }
                } else {
                    // Only page 1 clears the old rows, so a fresh load from loadFirst replaces the
                    // list instead of adding to it.
                    if (curPageIndex == 1) {
                        praise_Evnelope.clear();
                    }

                    if (NotNull.isNotNull(list.getDatalist())) {
                        praise_Evnelope.addAll(list.getDatalist());
                        detailsEvnelopeAdapter.notifyDataSetChanged();

                        // -1、1、2 为现金红包，其余为实物红包
                        if ("-1".equals(list.getRedType()) || "1".equals(list.getRedType()) || "2".equals(list.getRedType())) {
                            titleName.setText("现金红包");
                            txt_loding.setVisibility(View.VISIBLE);
                            txt_is_show.setVisibility(View.VISIBLE);
                            enevlope_money.setText(list.getGradMoney() + "元");
                        } else {
                            titleName.setText("实物红包");
                            enevlope_money.setText(list.getRedName());
                        }

                    } else {
                        // With no rows on page 1, the header shows redMoney, and the title and the
                        // extra views keep their layout state.
                        enevlope_money.setText(list.getRedMoney() + "元");

                    }
                    detailsEvnelopeAdapter.notifyDataSetChanged();
                }

            }

            // Failures are ignored, so the header and the list keep whatever they showed before.
            @Override
            public void onFail() {
            }
        });
    }

    private void initEvnelope() {
        praise_Evnelope = new ArrayList<>();
        detailsEvnelopeAdapter = new DetailsEvnelopeAdapter(this, praise_Evnelope);

        mListView.setAdapter(detailsEvnelopeAdapter);
        mListView.setVisibility(View.VISIBLE);
        mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                // The pre-increment means the first load-next after page 1 requests page 2.
                loadData(++curPageIndex);
            }
        });
    }

    private void getData(String recordIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("recordId",recordIds);
        params.put("appUserId",App.sp.getString("userId", ""));
        new BaseTaskCall<>(this, ServiceFactory.createServiceFrom(RequestApiService.class).isOkSettingRecvier(params)).handleResponse(new BaseTaskCall.ResponseListener<RedEnevlopeReciverMethodModel>() {
            @Override
            public void onSuccess(RedEnevlopeReciverMethodModel reciverMethodModel) {
                        if (NotNull.isNotNull(reciverMethodModel)){

                        }
            }

            @Override
            public void onFail() {

            }
        });
    }

}
