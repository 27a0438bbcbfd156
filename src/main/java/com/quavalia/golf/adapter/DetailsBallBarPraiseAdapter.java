/*
 * Lists the users who praised a post, one row each with a circular avatar, a name and a time line.
 * As in the other list adapters here, getView goes through getRealView. That method creates a
 * ViewHolder with its inflated row only when no recycled row is passed in, stores it in the tag
 * and rebinds it for the given position from the shared list.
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
import com.quavalia.golf.bean.DetailsPraiseBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.inter.AdapterItemViewType;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.StringUtil;
import com.quavalia.golf.utils.Tools;

import java.util.List;

public class DetailsBallBarPraiseAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Held by reference; the adapter reads it on every getCount and getItem call.
     */
    public List<DetailsPraiseBean> list = null;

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

    public DetailsBallBarPraiseAdapter(Context context, List<DetailsPraiseBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRealView(position, convertView, parent);
    }

    public View getRealView(int position, View convertView, ViewGroup parent) {
        DetailsPraiseBean item = (DetailsPraiseBean) getItem(position);

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = viewHolder.inflaterViews();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs on both new and recycled rows, so every bind fully replaces the row's content from
        // the current item.
        viewHolder.setViewsContent(position);

        return convertView;
    }


    private class ViewHolder implements AdapterItemViewType {
        private View convertView = null;

        private ImageView img_commentUserView = null;
        private TextView txt_commentUserName = null;
        private TextView txt_commentTime = null;

        @Override
        public View inflaterViews() {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ballbar_detail_praise_listview, null, false);

            img_commentUserView = (ImageView) convertView.findViewById(R.id.details_img_portrait);
            txt_commentUserName = (TextView) convertView.findViewById(R.id.details_txt_name);
            txt_commentTime = (TextView) convertView.findViewById(R.id.details_txt_endTime);

            return convertView;
        }

        @Override
        public void setViewsContent(int position) {
            // There is no null check here, so each list entry must be non-null.
            DetailsPraiseBean detailCommentBean = (DetailsPraiseBean) getItem(position);

            // The portrait path is appended to the server image prefix and drawn as a circle, with
            // the default head drawable as placeholder.
            Glide.with(context).load(Config.SERVER_IMAGE_DOWNLOAD + detailCommentBean.getHeadPortrait()).bitmapTransform(new GlideCircleTransform(context)).placeholder(R.drawable.default_head_pic).into(img_commentUserView);

            // A user name that is null, the literal "null" or blank is replaced by the phone
            // number from Tools.getPhoneNumber when that result is non-null.
            if (detailCommentBean.getUserName() == null || "null".equals(detailCommentBean.getUserName()) || detailCommentBean.getUserName().trim().length() == 0) {
                String tempPhoneNumber = Tools.getPhoneNumber(detailCommentBean.getPhoneNum());
                if (tempPhoneNumber != null) {
                    txt_commentUserName.setText(tempPhoneNumber);
                }
            } else
                txt_commentUserName.setText(detailCommentBean.getUserName());

            // Both parts come from the same creation time and are joined by four spaces, month
            // text first.
            String month = Tools.stringDateToMonth(detailCommentBean.getCreatTime());
            String time = StringUtil.caculateTime(detailCommentBean.getCreatTime());
            txt_commentTime.setText(month + "    " + time);

        }
    }

}
