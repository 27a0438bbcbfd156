/*
 * Shows one page-by-page list of the current user's orders and lets the user cancel or delete an
 * order from its row. The "type" and "status" arguments pick which orders the server returns.
 * Every resume, pull-to-refresh and successful cancel or delete reloads page 1, which builds a
 * fresh adapter. Scrolling to the end then asks for the next page and appends it to that adapter.
 * curPageIndex is shared by these paths: loadNext moves it forward, and a failed later page moves
 * it back. Cancelling an order first asks for confirmation and, for some trade types, also shows
 * the refund terms.
 */
package com.quavalia.golf.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page5.OrderDetailActivity;
import com.quavalia.golf.base.BaseFragment;
import com.quavalia.golf.base.CommonAdapter;
import com.quavalia.golf.base.ViewHolder;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.OrderModel;
import com.quavalia.golf.service.BaseTaskCall;
import com.quavalia.golf.service.RequestApiService;
import com.quavalia.golf.service.ServiceFactory;
import com.quavalia.golf.utils.NotNull;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;
import com.quavalia.golf.view.CustomAlertDialog;
import com.quavalia.golf.view.LoadingFooter;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.widget.pulltorefresh.PtrDefaultHandler;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;
import com.quavalia.golf.widget.pulltorefresh.PtrHandler;

import java.util.HashMap;
import java.util.List;

public class AllOrdersFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.all_order_listview)
    PageListView mListView;
    @Bind(R.id.all_orders_ptrframelayout_content)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Holds the 1-based number of the last page requested. It stays 0 until the first load.
     */
    private int curPageIndex = 0;
    /**
     * Holds the rows from the last page-1 response. onItemClick reads the tapped order from this
     * list.
     */
    private List<OrderModel> mDataList;
    private CommonAdapter<OrderModel> madAdapter;
    private String status;
    private String type;

    @Override
    protected View getViews(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_all_orders, null);
    }

    @Override
    protected void initData() {
        // The fragment must be created with arguments holding "status" and "type"; if
        // getArguments() returns null, these calls throw NullPointerException.
        status = getArguments().getString("status");
        type = getArguments().getString("type");
        initPtrFrameLayout();
    }

    @Override
    public void onResume() {
        // Reloading on every resume makes the list show changes made on other screens, such as
        // OrderDetailActivity, when the user comes back.
        defRequest();
        super.onResume();
    }

    public void defRequest() {
        loadFirst();
    }

    private void loadFirst() {
        curPageIndex = 1;
        loadData(curPageIndex);
    }

    private void loadNext() {
        // The counter moves ahead before the request and is rolled back on failure, so a failed
        // page is not skipped.
        curPageIndex++;
        loadData(curPageIndex);
    }

    private void loadData(final int curPageIndex) {
        HashMap<String, String> params = new HashMap<>();
        // Uses the user id from shared preferences, or an empty string if none is stored.
        params.put("appUserId", App.sp.getString("userId", ""));
        params.put("pageLabel", "0");
        // The offset is the page number itself, so page 3 sends "3", with 10 rows per page.
        params.put("offset", curPageIndex + "");
        params.put("numPerPage", "10");
        params.put("orderType", type);
        // type "4" filters by apply state, the others by use state
        if ("4".equals(type)) {
            params.put("apply", status);
        } else {
            params.put("use", status);
        }
        new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                .getOrderList(params)).handleResponse(new BaseTaskCall.ResponseListener<JsonDataList<OrderModel>>() {
            @Override
            public void onSuccess(JsonDataList<OrderModel> orderBean) {
                // Checks the page number captured when the request was made, not the field. A
                // later loadNext therefore cannot change which branch handles this response.
                if (curPageIndex == 1) {
                    mListView.setState(LoadingFooter.State.Idle);
                    if (NotNull.isNotNull(orderBean.getDatalist())) {
                        mDataList = orderBean.getDatalist();
                        if (NotNull.isNotNull(mDataList)) {
                            setDataList();
                        }
                    } else {
                        // Removing the adapter drops the old rows before the empty view appears.
                        mListView.setAdapter(null);
                        setEmptyView();
                    }
                } else {
                    if (NotNull.isNotNull(orderBean.getDatalist())) {
                        mListView.setState(LoadingFooter.State.Idle);
                        // Appends rows to the adapter built by setDataList for page 1, so a later
                        // page needs a successful page 1 before it.
                        madAdapter.addPage(orderBean.getDatalist());
                        madAdapter.notifyDataSetChanged();
                    } else {
                        // A later page with no list marks the end, and the footer shows that there
                        // is nothing more to load.
                        mListView.setState(LoadingFooter.State.TheEnd);
                    }
                }
            }

            @Override
            public void onFail() {
                // A failed first page shows the empty view; a failed later page keeps the rows.
                if (curPageIndex > 1) {
                    // The qualified name reaches the field, because the parameter shadows it. If
                    // page 3 fails, the field goes back to 2, so the next scroll asks for page 3
                    // again.
                    AllOrdersFragment.this.curPageIndex--;
                } else {
                    setEmptyView();
                }
            }
        });
    }

    public void setDataList() {
        // A new adapter is built on each page-1 load, over the new mDataList.
        madAdapter = new CommonAdapter<OrderModel>(mContext, mDataList, R.layout.item_all_order_listview) {
            @Override
            public void convert(ViewHolder helper, final OrderModel item) {
                helper.setText(R.id.item_all_order_ballpark_name, item.getBallParkName());
                helper.setImageFormUrl(R.id.item_all_order_img, item.getBallParkPhoto());
                helper.setText(R.id.item_all_order_time, item.getOrderTime());
                helper.setText(R.id.item_all_order_detail_time, item.getPlayTime());
                helper.setText(R.id.item_all_order_total_price, "¥" + item.getActuallyMoney());
                helper.setText(R.id.item_all_order_original_price, "原价:¥" + item.getCostPrice());
                // Only pay statuses 2, 3 and 4 get a label here (paid, transaction succeeded,
                // transaction expired). Status 4 also changes the label's colour.
                if (2 == item.getPayStatus()) {
                    helper.setText(R.id.item_all_order_state, "已支付");
                } else if (3 == item.getPayStatus()) {
                    helper.setText(R.id.item_all_order_state, "交易成功");
                } else if (4 == item.getPayStatus()) {
                    helper.setText(R.id.item_all_order_state, "交易失效");
                    ((TextView) helper.getView(R.id.item_all_order_state)).setTextColor(getResources().getColor(R.color.localtogether_content_color));
                }
                // delStatus 0 labels the button as cancel, and any other value labels it as
                // delete. The click handler below checks the same field, so the label always
                // matches the action.
                if (item.getDelStatus() == 0) {
                    helper.setText(R.id.item_all_order_opt, "取消订单");
                } else {
                    helper.setText(R.id.item_all_order_opt, "删除订单");
                }
                ((TextView) helper.getView(R.id.item_all_order_opt)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getDelStatus() == 0) {
                            CustomAlertDialog.showDialog(mContext, "你确定要取消订单吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // Trade type 2 is cancelled right away. Every other
                                            // trade type first shows the refund terms, which need
                                            // a second confirmation.
                                            if (2 == item.getTradeType()) {
                                                requestCancleOrder(item);
                                            } else {
                                                showRefundMoneyDialog(item);
                                            }
                                            break;
                                    }
                                    // Closes the dialog for any button; only the positive button
                                    // sends a request.
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            CustomAlertDialog.showDialog(mContext, "你确定要删除订单吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            requestDelOrder(item);
                                            break;
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        };
        mListView.setAdapter(madAdapter);
        // The load-next listener is set only here, so paging starts only after a page-1 response
        // that had a list.
        mListView.setLoadNextListener(new PageListView.OnLoadNextListener() {
            @Override
            public void onLoadNext() {
                loadNext();
            }
        });
        mListView.setOnItemClickListener(this);
    }

    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Waits 1000 ms before reloading. refreshComplete then runs right after loadFirst
                // starts the request.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFirst();
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 1000);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes mListView as the content view instead of the content argument, so a pull
                // can start only when mListView itself can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
    }

    public void setEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_data_order_layout, null);
        // Checking for a view with id emptyview keeps repeated empty or failed loads from adding a
        // second empty layout.
        if (((ViewGroup) mListView.getParent()).findViewById(R.id.emptyview) == null) {
            // Removes the list's child views first when it has header views.
            if (mListView.getHeaderViewsCount() > 0) {
                mListView.removeAllViewsInLayout();
            }
            ((ViewGroup) mListView.getParent()).addView(emptyView);
            mListView.setEmptyView(emptyView);
        } else {
            ((ViewGroup) mListView.getParent()).removeView(emptyView);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The list position is used directly as an index into mDataList to get the order number
        // for the detail screen.
        bundle.putString("order_id", mDataList.get(position).getOrderNum());
        bundle.putBoolean("book_pay", true);
        Tools.changeActivity(mContext, OrderDetailActivity.class, bundle);
    }

    public void showRefundMoneyDialog(final OrderModel order) {
        String price = order.getRefundMoney() + "元/位";
        String textInfo = "退款申请需要提前";
        String textInfoTime;
        // refund time is given in days, shown in hours
        int timeModel = 24, time = 0;
        if (NotNull.isNotNull(order.getRefundTime())) {
            // The refund time is in days. A refund time of 2 gives 48, shown as "48小时". If no
            // refund time is set, time stays 0.
            time = timeModel * order.getRefundTime();
        }
        textInfoTime = time + "小时";
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancel_order, null);
        TextView txtContent = (TextView) contentView.findViewById(R.id.text_content);
        SpannableString spantTime = new SpannableString(textInfoTime);
        // Both spans cover their whole string, so the hours and the price are shown entirely in
        // red.
        spantTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, textInfoTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spantprice = new SpannableString(price);
        spantprice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The message reads in this order: the fixed prefix, the red hours, the fixed middle text,
        // then the red refund price per person.
        txtContent.setText(textInfo);
        txtContent.append(spantTime);
        txtContent.append("，若取消则扣");
        txtContent.append(spantprice);
        // Confirming here sends the same cancel request that trade type 2 sends directly.
        CustomAlertDialog.showDialog(mContext, contentView, "申请退款", "", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        requestCancleOrder(order);
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    private void requestDelOrder(OrderModel order) {
        new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                .delOrder(order.getId(), App.sp.getString("userId", ""))).handleResponse(new BaseTaskCall.ResponseListener() {
            @Override
            public void onSuccess(Object obj) {
                ToastUtil.showLong(mContext, "删除订单成功");
                // Reloads from page 1 so the deleted order leaves the list. A failed delete does
                // nothing and leaves the list as it is.
                defRequest();
            }

            @Override
            public void onFail() {
            }
        });
    }

    private void requestCancleOrder(OrderModel order) {
        new BaseTaskCall<>(mContext, ServiceFactory.createServiceFrom(RequestApiService.class)
                .cancelOrder(order.getId(), App.sp.getString("userId", ""))).handleResponse(new BaseTaskCall.ResponseListener() {
            @Override
            public void onSuccess(Object obj) {
                ToastUtil.showLong(mContext, "取消订单成功");
                // Reloads from page 1 so the cancelled order shows its new state. A failed cancel
                // does nothing.
                defRequest();
            }

            @Override
            public void onFail() {
            }
        });
    }
}
