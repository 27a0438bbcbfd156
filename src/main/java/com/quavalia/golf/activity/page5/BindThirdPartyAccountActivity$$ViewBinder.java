/*
 * Connects the nine view fields of the bind-account screen to views in its layout, and clears them
 * again. bind looks up each view by resource ID in source through the ButterKnife finder and casts
 * it to the field's declared type. The quoted field description is what the finder reports when a
 * view is missing or has the wrong type. unbind sets the same nine fields back to null, so they
 * can only be read between bind and unbind.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;

public class BindThirdPartyAccountActivity$$ViewBinder<T extends com.quavalia.golf.activity.page5.BindThirdPartyAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null, so every field is non-null once this
   * returns; each row is bound as a layout, an icon and a status text.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_layout_qq, "field 'layoutQQ'");
    target.layoutQQ = finder.castView(view, R.id.bind_layout_qq, "field 'layoutQQ'");
    view = finder.findRequiredView(source, R.id.bind_icon_qq, "field 'textQqIcon'");
    target.textQqIcon = finder.castView(view, R.id.bind_icon_qq, "field 'textQqIcon'");
    view = finder.findRequiredView(source, R.id.bind_qq_text_isbind, "field 'textQqIsbind'");
    target.textQqIsbind = finder.castView(view, R.id.bind_qq_text_isbind, "field 'textQqIsbind'");
    view = finder.findRequiredView(source, R.id.bind_layout_weixin, "field 'layoutWeixin'");
    target.layoutWeixin = finder.castView(view, R.id.bind_layout_weixin, "field 'layoutWeixin'");
    view = finder.findRequiredView(source, R.id.bind_icon_wein, "field 'textWeixinIcon'");
    target.textWeixinIcon = finder.castView(view, R.id.bind_icon_wein, "field 'textWeixinIcon'");
    view = finder.findRequiredView(source, R.id.bind_weixin_text_isbind, "field 'textWeixinIsbind'");
    target.textWeixinIsbind = finder.castView(view, R.id.bind_weixin_text_isbind, "field 'textWeixinIsbind'");
    view = finder.findRequiredView(source, R.id.bind_layout_sina, "field 'layoutSina'");
    target.layoutSina = finder.castView(view, R.id.bind_layout_sina, "field 'layoutSina'");
    view = finder.findRequiredView(source, R.id.bind_icon_sina, "field 'textSinaIcon'");
    target.textSinaIcon = finder.castView(view, R.id.bind_icon_sina, "field 'textSinaIcon'");
    view = finder.findRequiredView(source, R.id.bind_sina_text_isbind, "field 'textSinaIsbind'");
    target.textSinaIsbind = finder.castView(view, R.id.bind_sina_text_isbind, "field 'textSinaIsbind'");
  }

  /**
   * Clears every field that bind set, so the target holds no view references after unbinding; any
   * code reading these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.layoutQQ = null;
    target.textQqIcon = null;
    target.textQqIsbind = null;
    target.layoutWeixin = null;
    target.textWeixinIcon = null;
    target.textWeixinIsbind = null;
    target.layoutSina = null;
    target.textSinaIcon = null;
    target.textSinaIsbind = null;
  }
}
