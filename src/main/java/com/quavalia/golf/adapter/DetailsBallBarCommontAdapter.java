/*
 * Lists the comments under a post. getView passes straight to getRealView, which has a private
 * ViewHolder inflate a row once, keeps that holder in the row's tag and rebinds it for each
 * position. Binding loads the avatar as a circle, picks a display name and formats the creation
 * time. Depending on the comment type it then shows either the plain comment or a reply line with
 * styled spans, and both paths run the text through ExpressionUtil at size 17.
 */
package com.quavalia.golf.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavalia.golf.R;
import com.quavalia.golf.bean.DetailsCommentBean;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.inter.AdapterItemViewType;
import com.quavalia.golf.utils.ExpressionUtil;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.StringUtil;
import com.quavalia.golf.utils.Tools;

import java.util.List;

public class DetailsBallBarCommontAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Public and held by reference, not copied; getCount and getItem read it on every call.
     */
    public List<DetailsCommentBean.CommentBean> list = null;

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

    public DetailsBallBarCommontAdapter(Context context, List<DetailsCommentBean.CommentBean> list_detailCommentBean) {
        this.context = context;
        this.list = list_detailCommentBean;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getRealView(position, convertView, parent);
    }

    public View getRealView(int position, View convertView, ViewGroup parent) {

        // A null convertView means no recycled row is available, so a new holder inflates one and
        // is stored in the tag; a recycled row reuses its holder and is only rebound.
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
        private TextView txt_commentContent = null;
        private TextView txt_delete = null;
        private RelativeLayout viewContentImg = null;

        @Override
        public View inflaterViews() {
            // Inflated without a parent and without attaching, so the list itself adds the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ballbar_detail_commont_listview, null, false);
            img_commentUserView = (ImageView) convertView.findViewById(R.id.details_img_portrait);
            txt_commentUserName = (TextView) convertView.findViewById(R.id.details_txt_name);
            txt_commentTime = (TextView) convertView.findViewById(R.id.details_txt_endTime);
            txt_commentContent = (TextView) convertView.findViewById(R.id.details_txt_postcontent);
            txt_delete = (TextView) convertView.findViewById(R.id.details_txt_delete);
            return convertView;
        }

        @Override
        public void setViewsContent(int position) {
            // getItem belongs to the outer adapter, so the holder always binds from the current
            // list.
            DetailsCommentBean.CommentBean commentBean = (DetailsCommentBean.CommentBean) getItem(position);
            if (commentBean != null) {

                // The avatar URL is the server image prefix plus the portrait path, and the
                // default head drawable shows while it loads.
                Glide.with(context).load(Config.SERVER_IMAGE_DOWNLOAD + commentBean.getHeadPortrait()).bitmapTransform(new GlideCircleTransform(context)).placeholder(R.drawable.default_head_pic).into(img_commentUserView);
                // A name that is null, the literal text "null" or blank falls back to the phone
                // number from Tools.getPhoneNumber, and to an empty string if that returns null,
                // so a recycled row does not keep an old name.
                if (commentBean.getNickName() == null || "null".equals(commentBean.getNickName()) || commentBean.getNickName().trim().length() == 0) {
                    String tempPhoneNumber = Tools.getPhoneNumber(commentBean.getPhoneNum());
                    if (tempPhoneNumber != null) {
                        txt_commentUserName.setText(tempPhoneNumber);
                    } else {
                        txt_commentUserName.setText("");
                    }
                } else
                    txt_commentUserName.setText(commentBean.getNickName());

                txt_commentTime.setText(StringUtil.caculateTime(commentBean.getCreateTime()));
                // TYPE "1" is shown as a plain comment; any other value, null included, takes the
                // reply branch.
                if ("1".equals(commentBean.getTYPE())) {
                    SpannableString spannableString = ExpressionUtil.getExpressionString(context, 17, commentBean.getCommentContent());

                    txt_commentContent.setText(spannableString);
                } else {
                    String txt_hf = "回复@";
                    String toNickName = commentBean.getToNickName();
                    // The reply target's name uses the same fallback as the author's name.
                    if (toNickName == null || "null".equals(toNickName) || toNickName.trim().length() == 0) {

                        String tempToPhoneNumber = Tools.getPhoneNumber(commentBean.getToPhoneNum());
                        if (tempToPhoneNumber != null) {
                            toNickName = tempToPhoneNumber;
                        } else {
                            toNickName = "";
                        }
                    }
                    String txt_comment = ":  " + commentBean.getCommentContent();

                    SpannableString spanString = ExpressionUtil.getExpressionString(context, 17, txt_hf + toNickName + txt_comment);
                    // The span ends are lengths of the plain joined string. With a 3-character
                    // prefix, target "Amy" and comment "ok", style 1 covers 0-3 and 3-6, and style
                    // 2 covers 6-11, because the separator adds 3 characters.
                    spanString.setSpan(new TextAppearanceSpan(context, R.style.Spannable_txt1_style), 0, txt_hf.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new TextAppearanceSpan(context, R.style.Spannable_txt1_style), txt_hf.length(), (txt_hf + toNickName).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new TextAppearanceSpan(context, R.style.Spannable_txt2_style), (txt_hf + toNickName).length(), (txt_hf + toNickName + txt_comment).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txt_commentContent.setText(spanString);
                }
            }

        }
    }

}
