/*
 * Lists the records of a red envelope, showing for each grabber an avatar, a name, the creation
 * time as received, the amount and an optional lucky badge. Rows are recycled through the same
 * holder-in-tag scheme as the nearby adapters, and each bind reads the entry straight from the
 * list by position. The badge visibility is set on every path, so a recycled row picks up the
 * current record's state.
 */
package com.quavalia.golf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavalia.golf.R;
import com.quavalia.golf.bean.RedEnevlopeRecordListBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.inter.AdapterItemViewType;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.Tools;

import java.util.List;

public class DetailsEvnelopeAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Held by reference; the holder reads it directly through list.get.
     */
    public List<RedEnevlopeRecordListBean.DatalistBean> list = null;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public DetailsEvnelopeAdapter(Context context, List<RedEnevlopeRecordListBean.DatalistBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getRealView(position, convertView, parent);
    }

    public View getRealView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = viewHolder.inflaterViews();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setViewsContent(position);

        return convertView;
    }


    private class ViewHolder implements AdapterItemViewType {
        private View convertView = null;

        private ImageView img_commentUserView = null;
        private TextView txt_commentUserName = null;
        private TextView txt_commentTime = null;
        private TextView txt_commentMoney = null;
        private TextView details_txt_lucky = null;

        @Override
        public View inflaterViews() {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ballbar_detail_evnelope_listview, null, false);

            img_commentUserView = (ImageView) convertView.findViewById(R.id.details_img_portrait);
            txt_commentUserName = (TextView) convertView.findViewById(R.id.details_txt_name);
            // The time goes into the view with the date id and the amount into the view with the
            // end-time id; the field names follow what is bound, not the layout ids.
            txt_commentTime = (TextView) convertView.findViewById(R.id.details_txt_date);
            txt_commentMoney = (TextView) convertView.findViewById(R.id.details_txt_endTime);
            details_txt_lucky = (TextView) convertView.findViewById(R.id.details_txt_lucky);
            return convertView;
        }

        @Override
        public void setViewsContent(int position) {
            RedEnevlopeRecordListBean.DatalistBean datalistBean = list.get(position);

            Glide.with(context).load(Config.SERVER_IMAGE_DOWNLOAD + datalistBean.getHeadPortrait()).bitmapTransform(new GlideCircleTransform(context)).
                    placeholder(R.drawable.default_head_pic).into(img_commentUserView);

            // The fallback through Tools.getPhoneNumber applies only to a null, literal "null" or
            // blank nickname, and the name view is written only when that call returns non-null.
            if (datalistBean.getNickName() == null || "null".equals(datalistBean.getNickName()) || datalistBean.getNickName().trim().length() == 0) {
                String tempPhoneNumber = Tools.getPhoneNumber(datalistBean.getNickName());
                if (tempPhoneNumber != null) {
                    txt_commentUserName.setText(tempPhoneNumber);
                }
            } else
                txt_commentUserName.setText(datalistBean.getNickName());

            // The creation time is shown as received, with no relative formatting.
            txt_commentTime.setText(datalistBean.getCreateTime());
            // The lucky badge shows only when the entity name equals this literal and luckyOnes is
            // "1". Every other case hides it, which a recycled row needs because it may have shown
            // the badge before.
            if ("拼手气".equals(datalistBean.getEntityName())) {
                if ("1".equals(datalistBean.getLuckyOnes()))
                    details_txt_lucky.setVisibility(View.VISIBLE);
                else
                    details_txt_lucky.setVisibility(View.GONE);

            } else
                details_txt_lucky.setVisibility(View.GONE);

            // Red types "-1", "1" and "2" show the money amount with its unit. Any other type
            // shows entity name, luckyOnes and unit joined together; for example, entity "X",
            // luckyOnes "2" and unit "pcs" give "X2pcs".
            if ("-1".equals(datalistBean.getRedType()) || "2".equals(datalistBean.getRedType()) || "1".equals(datalistBean.getRedType())) {
                txt_commentMoney.setText(datalistBean.getRedMoney() + datalistBean.getUnit());
            } else {
                txt_commentMoney.setText(datalistBean.getEntityName() + datalistBean.getLuckyOnes() + datalistBean.getUnit());
            }

        }
    }

}
