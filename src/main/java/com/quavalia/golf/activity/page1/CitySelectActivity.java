/*
 * Lets the user pick a city and hands it back to the caller as a "city" extra with result code
 * 300. On start it inflates a header holding the local city, a hot-city list and a list of entries
 * whose foreig is "2", and shows the domestic list below it. defaultRequest loads up to 100 cities
 * under parentId and sorts them into those three lists. Typing in the field runs a name search 300
 * ms later and swaps the main adapter to its results; clearing the field restores the domestic
 * list. A level "4" pick returns at once; any other pick opens CityListSelectActivity2 and
 * forwards the city it returns.
 */
package com.quavalia.golf.activity.page1;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.activity.CityListSelectActivity2;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.CityListModel;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ProgressDialogUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.EditTextWithDel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CitySelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.ballpark_city_edit)
    EditTextWithDel editCity;
    @Bind(R.id.city_listview)
    ListView mListView;

    private boolean isSeach = false;
    private boolean noData = false;

    private CommonAdapter<CityListModel> mAdapter;
    /**
     * Holds every city from the last defaultRequest response. It is cleared at the start of a
     * response only while mCurrentPage is 1.
     */
    private List<CityListModel> list = new ArrayList<>();
    /**
     * Sent as the offset parameter. Nothing in this class changes it from 1, so each response
     * clears list before adding.
     */
    private int mCurrentPage = 1;
    /**
     * Filled in place by defaultRequest and handed to hotAdater at creation; rows here have hot
     * "2" in the server data.
     */
    private List<CityListModel> hotCityList;
    private List<CityListModel> domesticCityList;//国内城市
    private List<CityListModel> countryCityList;//国家
    private List<String> firstList;
    private CommonAdapter<CityListModel> hotAdater;
    private CommonAdapter<CityListModel> countryAdater;
    /**
     * Sent as parentId by defaultRequest; it is never reassigned in this class.
     */
    private String parentId="0";
    /**
     * Inflated once in initActivity and attached again to mListView by each setCityData call, so
     * the local city, hot list and country list stay above both domestic and search results.
     */
    private View headView;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_city_select;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        hotCityList=new ArrayList<>();
        domesticCityList=new ArrayList<>();
        countryCityList=new ArrayList<>();
        headView = LayoutInflater.from(mContext).inflate(R.layout.headview_city, null);
        final TextView local_textCity= (TextView) headView.findViewById(R.id.localtion_text_city);
        local_textCity.setText(Tools.getLocalCity());
        local_textCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Returns the label's current text as shown, which is whatever Tools.getLocalCity
                // gave at start.
                data.putExtra("city", local_textCity.getText().toString());
                setResult(300, data);
                finish();
            }
        });
        ListView hotListview= headView.findViewById(R.id.headview_hot_city_listview);
        hotAdater=new CommonAdapter<CityListModel>(mContext, hotCityList, R.layout.listitem_city) {
            @Override
            public void convert(ViewHolder helper, CityListModel item) {
                helper.setText(R.id.text_city_name, item.getcName());
            }
        };
        hotListview.setAdapter(hotAdater);
        hotListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The hot list has no header of its own, so position indexes hotCityList directly.
                setBackData(hotCityList.get(position));
            }
        });
        ListView coutrysListview= headView.findViewById(R.id.headview_coutrys_city_listview);
        countryAdater=new CommonAdapter<CityListModel>(mContext, countryCityList, R.layout.listitem_city) {
            @Override
            public void convert(ViewHolder helper, CityListModel item) {
                helper.setText(R.id.text_city_name,item.getcName());
            }
        };
        coutrysListview.setAdapter(countryAdater);
        coutrysListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setBackData(countryAdater.getItem(position));
            }
        });
        // domesticCityList was just created and is still empty. Its rows arrive when
        // defaultRequest's response fills it.
        setCityData(domesticCityList);
    }

    @Override
    public void bindBtnEvent() {
        editCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {

                // Each keystroke posts its own delayed search. A search only runs, and its result
                // is only shown, while the field still holds the text it was posted for.
                if (s.length() > 0) {
                    // Captured now so the delayed check compares against this keystroke's text,
                    // not the text at run time.
                    final String query = s.toString();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!query.equals(editCity.getText().toString())) {
                                return;
                            }
                            ProgressDialogUtil.showProgressDialog(mContext, getString(R.string.loading_citydata_and_wait), false);
                            HashMap<String, String> params = new HashMap<>();
                            // Sends the text captured when the runnable was posted.
                            params.put("cName", query);
                            // Same paging scheme as defaultRequest, with offset as the page
                            // number: one page of 100, with no further pages requested.
                            params.put("pageLabel", "0");
                            params.put("offset", "1");
                            params.put("numPerPage", "100");
                            new BaseTaskCall<JsonDataList<CityListModel>>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getAllCity(params)).handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<CityListModel>>() {
                                @Override
                                public void onSuccess(JsonDataList<CityListModel> lists) {
                                    // A null response or a null datalist leaves the current list
                                    // on screen. The progress dialog is not dismissed anywhere in
                                    // this class.
                                    if (NotNull.isNotNull(lists) && lists.getDatalist() != null
                                            && query.equals(editCity.getText().toString())) {
                                        setCityData(lists.getDatalist());
                                    }
                                }

                                @Override
                                public void onFail() {

                                }
                            });

                        }
                    },300);

                } else {
                    // Runnables still pending now find the field changed and do nothing, so the
                    // domestic list stays.
                    setCityData(domesticCityList);
                }
            }
        });
    }

    @Override
    public void defaultRequest() {
        // Lists the children of parentId. Its results feed the header lists and the domestic list
        // rather than mAdapter's current rows directly.
        ProgressDialogUtil.showProgressDialog(mContext, getString(R.string.loading_citydata_and_wait), false);
        HashMap<String, String> params = new HashMap<>();
        params.put("parentId", parentId);
        params.put("pageLabel", "0");
        params.put("offset", mCurrentPage + "");
        params.put("numPerPage", "100");
        new BaseTaskCall<JsonDataList<CityListModel>>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class).getAllCity(params)).handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<CityListModel>>() {
            @Override
            public void onSuccess(JsonDataList<CityListModel> lists) {
                // On page 1 the old rows are dropped. The hot, country and domestic lists are not
                // cleared here, so each response appends to them.
                if (mCurrentPage == 1) {
                    list.clear();
                }
                if (NotNull.isNotNull(lists) && lists.getDatalist() != null) {
                    list.addAll(lists.getDatalist());
                    // Every entry goes to exactly one of country (foreig "2") or domestic, and
                    // also to hot when its hot is "2". For example, an entry with hot "2" and
                    // foreig "1" lands in hot and domestic. Copies carry only cName, id, lev and
                    // foreig.
                    for (int i=0;i<list.size();i++){
                        if ("2".equals(list.get(i).getHot())){
                            CityListModel cityListModel=new CityListModel();
                            cityListModel.setcName(list.get(i).getcName());
                            cityListModel.setId(list.get(i).getId());
                            cityListModel.setLev(list.get(i).getLev());
                            cityListModel.setForeig(list.get(i).getForeig());
                            hotCityList.add(cityListModel);
                        }
                        if ("2".equals(list.get(i).getForeig())){
                            CityListModel cityListModel=new CityListModel();
                            cityListModel.setcName(list.get(i).getcName());
                            cityListModel.setId(list.get(i).getId());
                            cityListModel.setLev(list.get(i).getLev());
                            cityListModel.setForeig(list.get(i).getForeig());
                            countryCityList.add(cityListModel);
                        }else {
                            CityListModel cityListModel=new CityListModel();
                            cityListModel.setcName(list.get(i).getcName());
                            cityListModel.setId(list.get(i).getId());
                            cityListModel.setLev(list.get(i).getLev());
                            cityListModel.setForeig(list.get(i).getForeig());
                            domesticCityList.add(cityListModel);
                        }

                    }
                    // mAdapter is whichever adapter setCityData last installed, so its list may be
                    // a search result rather than domesticCityList.
                    mAdapter.notifyDataSetChanged();
                    hotAdater.notifyDataSetChanged();
                    countryAdater.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Rebuilds the main adapter around the given list (domesticCityList, or a search's result). The
     * header is removed before it is added so it never appears twice.
     */
    private void setCityData(List<CityListModel> cities){
        // Rebuilds the main adapter on each call, so mAdapter always refers to the list now on
        // screen.
        mAdapter = new CommonAdapter<CityListModel>(mContext, cities, R.layout.listitem_city) {
            @Override
            public void convert(ViewHolder helper, CityListModel item) {
                helper.setText(R.id.text_city_name,item.getcName());
            }
        };
        if (mListView.getHeaderViewsCount() > 0) {
            mListView.removeHeaderView(headView);
        }
        // Passing false makes the header not selectable as a row. It is added again before
        // setAdapter on every call.
        mListView.addHeaderView(headView, null, false);
        mListView.setAdapter(mAdapter);
        // Clicks on rows go to onItemClick, which subtracts one for the header.
        mListView.setOnItemClickListener(this);
    }
    /**
     * Level "4" entries are returned directly with result code 300. Any other level opens
     * CityListSelectActivity2 with the entry's id as parentId and its name as title, under request
     * code 12.
     */
    public void setBackData(CityListModel model){
        if ("4".equals(model.getLev())){
            Intent data = new Intent();
            data.putExtra("city", model.getcName());
            setResult(300, data);
            finish();
        }else {

            Intent intent=new Intent(CitySelectActivity.this, CityListSelectActivity2.class);
            intent.putExtra("parentId",model.getId());
            intent.putExtra("title",model.getcName());
            startActivityForResult(intent, 12);

        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header counts as row 0, so position 1 maps to mAdapter item 0.
        setBackData(mAdapter.getItem(position-1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is handled: on RESULT_OK with an Intent, the child's "city" extra is
        // passed back under the same key and this screen also closes.
        if(resultCode==RESULT_OK&&data!=null){
            Intent intent=new Intent();
            intent.putExtra("city",data.getStringExtra("city"));
            setResult(300, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
