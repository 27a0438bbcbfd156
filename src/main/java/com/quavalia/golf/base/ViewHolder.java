/*
 * Holds one inflated adapter row. get either inflates a new row and stores the holder in its tag,
 * or takes the holder back from a recycled row's tag. getView caches child lookups by view id, and
 * the chained setters fill those children. URL images are loaded through Glide from
 * Config.SERVER_IMAGE_DOWNLOAD plus a relative path.
 */
package com.quavalia.golf.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavalia.golf.R;
import com.quavalia.golf.configs.Config;
import com.quavalia.golf.utils.GlideCircleTransform;
import com.quavalia.golf.utils.GlideRoundTransform;
import com.quavalia.golf.utils.NotNull;

public class ViewHolder {

    /**
     * Maps a view id to the child found under mConvertView; it lives as long as this holder and
     * its row.
     */
    private final SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;
    private Context mContext;

    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                       int position) {
        this.mPosition = position;
        //创建保存控件的集合
        this.mViews = new SparseArray<View>();
        mContext = context;
        // attachToRoot false applies the parent's layout parameters without adding the row, which
        // the adapter's caller adds.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // set the convertView tag
        mConvertView.setTag(this);

    }

    /**
     * 重用Adapter中的布局，返回一个ViewHolder
     */
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        // A recycled view returns its old holder, updated to the position passed here.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            // convertView must have been created by this class with the same layoutId, since
            // layoutId is not checked here and the tag is cast straight to ViewHolder.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.mPosition = position;
            return holder;
        }
    }

    public View getConvertView() {
        return mConvertView;
    }

    //通过控件的id来返回一个控件
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Each id is searched with findViewById once and then read from the cache; a null result
        // is stored too, so the next call searches again.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The unchecked cast means a mismatched target type fails with ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    /*
     * below are the wrapper methods that can be used in list adapter to
     * simplify code
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        // A null or empty text clears the view, so a recycled row does not keep its earlier text.
        if (NotNull.isNotNull(text)) {
            view.setText(text);
        } else {
            view.setText("");
        }
        return this;
    }

    public ViewHolder SetTag(int viewId, Object obj) {
        View view = getView(viewId);
        view.setTag(obj);
        return this;
    }

    public ViewHolder SetTag(int viewId, int key, Object obj) {
        View view = getView(viewId);
        view.setTag(key, obj);
        return this;
    }

    public ViewHolder setText(int viewId, SpannableString text) {
        TextView view = getView(viewId);
        // Mirrors the String overload for styled text, with the same clearing rule.
        if (NotNull.isNotNull(text)) {
            view.setText(text);
        } else {
            view.setText("");
        }
        return this;
    }

    public ViewHolder setCheckBox(int viewId, boolean flag) {
        CheckBox view = getView(viewId);
        view.setChecked(flag);
        return this;
    }

    public ViewHolder setCheckBoxView(int viewId) {
        // Only looks the CheckBox up and caches it; the assignment fails with ClassCastException
        // if the id is not a CheckBox.
        CheckBox view = getView(viewId);
        return this;
    }

    public void inVisibleView(int viewId) {
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);

        return this;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    public ViewHolder setImageFormUrl(int viewId, String url) {
        // The path is appended to Config.SERVER_IMAGE_DOWNLOAD, so a url of "a.jpg" loads that
        // prefix followed by "a.jpg". A null url becomes the text "null" through string
        // concatenation. R.drawable.nophoto shows until the load completes.
        Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD + url).placeholder(R.drawable.nophoto).into((ImageView) getView(viewId));
        return this;
    }

    public ViewHolder setImageFormUrl(int viewId, String url, int pix) {
        // pix is handed to GlideRoundTransform, which is applied to the loaded bitmap before
        // display.
        Glide.with(mContext).load(Config.SERVER_IMAGE_DOWNLOAD + url).bitmapTransform(new GlideRoundTransform(mContext, pix)).placeholder(R.drawable.nophoto).into((ImageView) getView(viewId));
        return this;
    }

    public ViewHolder setImageFormUrl(int viewId, String url, boolean is) {
        // true crops the image through GlideCircleTransform and false loads it unchanged; both
        // branches use the same URL and placeholder.
        if (is) {
            Glide.with(mContext)
                    .load(Config.SERVER_IMAGE_DOWNLOAD + url)
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.nophoto)
                    .into((ImageView) getView(viewId));
        } else {
            Glide.with(mContext)
                    .load(Config.SERVER_IMAGE_DOWNLOAD + url)
                    .placeholder(R.drawable.nophoto)
                    .into((ImageView) getView(viewId));
        }
        return this;
    }
    public ViewHolder setImageFormHeadUrl(int viewId, String url, boolean is) {
        // Loads exactly as the boolean overload of setImageFormUrl does.
        if (is) {
            Glide.with(mContext)
                    .load(Config.SERVER_IMAGE_DOWNLOAD + url)
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.nophoto)
                    .into((ImageView) getView(viewId));
        } else {
            Glide.with(mContext)
                    .load(Config.SERVER_IMAGE_DOWNLOAD + url)
                    .placeholder(R.drawable.nophoto)
                    .into((ImageView) getView(viewId));
        }
        return this;
    }

    public int getPosition() {
        // The position given to the latest get call, updated whenever the row is reused.
        return mPosition;
    }

}
