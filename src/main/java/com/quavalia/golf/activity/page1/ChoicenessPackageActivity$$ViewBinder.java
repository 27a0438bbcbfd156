/*
 * Connects four views of the package list screen to its fields: the city button, the image button
 * beside it, the pull-to-refresh frame and the paged list. bind looks each one up by id, requires
 * it and casts it to the field's type, and unbind sets the same four fields back to null.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.PageListView;
import com.quavalia.golf.widget.pulltorefresh.PtrFrameLayout;

public class ChoicenessPackageActivity$$ViewBinder<T extends ChoicenessPackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only feeds the error message ButterKnife gives when the view is
    // missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (Button) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = (View) finder.findRequiredView(source, R.id.ib_btn_right_toleft, "field 'ibRight_toLeft'");
    target.ibRight_toLeft = (ImageButton) finder.castView(view, R.id.ib_btn_right_toleft, "field 'ibRight_toLeft'");
    view = (View) finder.findRequiredView(source, R.id.choiceness_ptr_content, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.choiceness_ptr_content, "field 'mPtrFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.choiceness_listView, "field 'mListView'");
    target.mListView = (PageListView) finder.castView(view, R.id.choiceness_listView, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.btnRight = null;
    target.ibRight_toLeft = null;
    target.mPtrFrameLayout = null;
    target.mListView = null;
  }
}
