/*
 * Shows the user's footprint: a map with one labelled marker per visited park, park and city
 * counts, and a title-bar share action. init configures the map once; defaultRequest fetches the
 * footprint for the stored user id and, on a non-null result, keeps it in model, fills the counts
 * and calls setMapFootData. The map view is driven through resume, pause and destroy, and sharing
 * does nothing until model has been set.
 */
package com.quavalia.golf.activity.page5;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.FootPrintLgModel;
import com.quavalia.golf.bean.FootPrintModel;
import com.quavalia.golf.bean.ShareBean;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ShareUtil;
import com.quavalia.golf.view.TitleView;

import java.util.List;

public class MyFootPrintActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.footprint_mv_map)
    MapView mFootMapView;
    @Bind(R.id.footprint_text_city_nums)
    TextView textFootprintCityNums;
    @Bind(R.id.footprint_text_bar_nums)
    TextView textFootprintBarNums;
    /**
     * Set only by a successful request; both marker drawing and the share button read it.
     */
    private FootPrintModel model;
    private BaiduMap mBaiduMap;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_footprint;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        mBaiduMap = mFootMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启交通图
        mBaiduMap.setTrafficEnabled(true);
        mBaiduMap.setMyLocationEnabled(true);
        // Starts at zoom level 15; no later step in this class moves the camera, so markers
        // outside the initial view need panning to be seen.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view has its own lifecycle calls, forwarded here after the activity's and in
        // onPause before it.
        mFootMapView.onResume();
    }

    @Override
    protected void onPause() {
        mFootMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location layer is switched off before the map view is destroyed, as mBaiduMap comes
        // from that view.
        mBaiduMap.setMyLocationEnabled(false);
        mFootMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void defaultRequest() {
        //请求网络
        new BaseTaskCall<FootPrintModel>(this, ServiceFactory.createServiceFrom(RequestApiService.class).getMyfootprint(App.sp.getString("userId",""))).handleResponse(new BaseTaskCall.ResponseListener<FootPrintModel>() {
            @Override
            public void onSuccess(FootPrintModel result) {
                if (NotNull.isNotNull(result)) {
                    model = result;
                    textFootprintBarNums.setText(model.getParkCount());
                    textFootprintCityNums.setText(model.getCityCount());
                    setMapFootData();
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    private void setMapFootData() {
        if (NotNull.isNotNull(model.getDataList())) {
            List<FootPrintLgModel> lg = model.getDataList();
            // Each park gets its own label, added as a separate overlay so all stay visible.
            for (int i = 0; i < lg.size(); i++) {
                // Each label is a throwaway TextView styled here and turned into the marker's
                // bitmap icon, so its text, white colour, 12sp size and background all appear on
                // the map.
                TextView txt = new TextView(mContext);
                txt.setTextColor(Color.WHITE);
                txt.setTextSize(12);
                txt.setText(lg.get(i).getParkName()+" \u00A5"+lg.get(i).getPrice());
                txt.setBackgroundResource(R.drawable.bg_myfootprint);
                LatLng pt = new LatLng(lg.get(i).getLat(), lg.get(i).getLongitude());
                // 显示
                mBaiduMap.addOverlay(new MarkerOptions().position(pt).icon(BitmapDescriptorFactory.fromView(txt)));
            }
        }
    }

    @Override
    public void bindBtnEvent() {
        title.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the footprint has loaded; the shared title and text are fixed
                // and carry no footprint data.
                if (NotNull.isNotNull(model)){
                    ShareBean bean=new ShareBean();
                    bean.setTitle("\u5206\u4eab\u6211\u7684\u8db3\u8ff9");
                    bean.setTextContent("\u8fd9\u662f\u6211\u8d70\u8fc7\u7684\u5730\u65b9\uff0c\u975e\u5e38\u68d2\uff01 ");
                    ShareUtil.showShareDialog(mContext,bean);
                }
            }
        });
    }
}
