/*
 * Shows a list of group-play posts. Each row gives the poster's avatar and name, the post time,
 * title, content, city, three counters and an open-or-ended badge. getView keeps the current row's
 * ViewHolder in the adapter-wide holder field, either inflating a new one for a fresh row or
 * taking it from the row's tag on reuse. inflaterViews writes the views it looks up through that
 * field, so it depends on getView assigning holder first. Tapping a row puts its bean into a
 * Bundle and starts the details screen for a result with requestCode.
 */
package com.quavalia.golf.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavalia.golf.R;
import com.quavalia.golf.activity.page1.LocalTogetherDetailsActivity;
import com.quavalia.golf.bean.LocalTogetherBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.inter.AdapterItemViewType;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.Tools;

import java.util.List;

public class LocalTogetherAdapter extends BaseAdapter {
    private Context context = null;
    private List<LocalTogetherBean> listBean = null;
    /**
     * Shared across getView calls and overwritten on each one, so it points at the holder of the
     * row being bound; inflaterViews relies on this when it assigns views through it.
     */
    private ViewHolder holder;
    /**
     * Passed as the request code when the details screen is started for a result.
     */
    private int requestCode = 2;

    @Override
    public int getCount() {
        return listBean.size();
    }

    @Override
    public Object getItem(int position) {
        return listBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids change when items move.
        return position;
    }

    public LocalTogetherAdapter(Context context, List<LocalTogetherBean> list) {
        this.context = context;
        this.listBean = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and tagged with its holder; a reused row gets its holder back
        // from the tag, which assumes every row was built here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.inflaterViews();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setViewsContent(position);

        return convertView;
    }

    private class ViewHolder implements AdapterItemViewType {
        private View convertView = null;
        private ImageView img_portrait = null;
        public TextView txt_name = null;
        public TextView txt_sendtime = null;
        public TextView txt_content = null;
        public TextView txt_title = null;
        public TextView txt_collectcounts = null;
        public TextView txt_commoncounts = null;
        public TextView txt_praisecounts = null;
        public TextView txt_signUp = null;
        public TextView txt_location = null;
        public ImageView img_praiset = null;
        private RelativeLayout view_pop = null;
        private RelativeLayout view_signup_num = null;
        private TextView txt_signup_type = null;

        @Override
        public View inflaterViews() {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_local_together_listview, null);
            // These assignments go through the outer holder field, which getView has just set to
            // this instance; calling inflaterViews on any other holder would fill the wrong
            // object.
            holder.img_portrait = (ImageView) convertView.findViewById(R.id.barpost_img_portrait);
            holder.txt_name = (TextView) convertView.findViewById(R.id.barpost_txt_name);
            holder.txt_sendtime = (TextView) convertView.findViewById(R.id.barpost_txt_sendtime);
            holder.txt_title = (TextView) convertView.findViewById(R.id.barpost_txt_title);
            holder.txt_content = (TextView) convertView.findViewById(R.id.barpost_txt_content);
            holder.txt_location = (TextView) convertView.findViewById(R.id.barpost_txt_location);
            holder.txt_commoncounts = (TextView) convertView.findViewById(R.id.txt_commoncounts);
            holder.txt_collectcounts = (TextView) convertView.findViewById(R.id.txt_collectcounts);
            holder.txt_praisecounts = (TextView) convertView.findViewById(R.id.txt_praisecounts);
            holder.txt_signUp = (TextView) convertView.findViewById(R.id.txt_singup_num);
            holder.img_praiset = (ImageView) convertView.findViewById(R.id.barpost_img_praise);
            holder.view_pop = (RelativeLayout) convertView.findViewById(R.id.view_pop);
            holder.view_signup_num = (RelativeLayout) convertView.findViewById(R.id.view_signup_num);
            holder.txt_signup_type = (TextView) convertView.findViewById(R.id.txt_signup_type);


            // Set once at inflation and never changed in setViewsContent, so every row, new or
            // reused, hides view_pop and shows the sign-up counter area.
            holder.view_pop.setVisibility(View.GONE);
            holder.view_signup_num.setVisibility(View.VISIBLE);
            return convertView;
        }

        @Override
        public void setViewsContent(int position) {
            final LocalTogetherBean bean = (LocalTogetherBean) getItem(position);
            // A null bean skips all binding, so the row keeps whatever the previous item put
            // there.
            if (bean != null) {
                // load main pic
                Glide.with(context).load(Config.SERVER_IMAGE_DOWNLOAD + bean.getHeadPortrait())
                        .bitmapTransform(new GlideCircleTransform(context)).placeholder(R.drawable.default_head_pic)
                        .into(img_portrait);
                // The name falls back to Tools.getPhoneNumber when the nickname is null, blank or
                // the text "null", and to an empty string when that call also yields null.
                if (bean.getUserNick() == null || "null".equals(bean.getUserNick()) || bean.getUserNick().trim().length() == 0) {
                    String phoneNum = Tools.getPhoneNumber(bean.getPhoneNum());
                    if (phoneNum != null)
                        txt_name.setText(phoneNum);
                    else
                        txt_name.setText("");
                } else {
                    txt_name.setText(bean.getUserNick());
                }
                txt_sendtime.setText(Tools.string2date(bean.getCreateTime()));
                txt_title.setText(bean.getTitle());
                txt_content.setText(bean.getContent());
                txt_location.setText(bean.getBalParkCity());
                // The counters map as written: view count into the collect field, discuss count
                // into the comment field, and apply count into the praise field.
                txt_collectcounts.setText(bean.getViewNum());
                txt_commoncounts.setText(bean.getDiscussNum());
                txt_praisecounts.setText(bean.getApplyNum());

                // Only type "1" gets the in-progress badge; any other value, null included, gets
                // the ended badge, and the constant-first equals keeps a null type from throwing.
                if ("1".equals(bean.getType())) {
                    txt_signup_type.setBackgroundResource(R.drawable.icon_bg_apply_ing);
                    txt_signup_type.setText("约球中");
                } else {
                    txt_signup_type.setBackgroundResource(R.drawable.icon_bg_applyed);
                    txt_signup_type.setText("已结束");
                }

                // A new listener is set on every bind, so the click captures the current bean
                // rather than the one the row showed before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putSerializable("bean", bean);
                        // The cast requires the adapter to have been built with an Activity
                        // context; any other Context type throws ClassCastException on click.
                        Tools.changeActivityForResult((Activity) context, LocalTogetherDetailsActivity.class, b, requestCode);
                    }
                });
            }
        }
    }
}
