/*
 * Binds the five widgets of the recommendation screen from a source view into the activity's
 * fields, and clears them again. Each step in bind looks up a required view by resource id and
 * then casts it to the field's declared type. The quoted field name is passed along for
 * ButterKnife's error message if the view is missing or has the wrong type. unbind nulls the same
 * five fields.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.TitleView;

public class MyRecommendActivity$$ViewBinder<T extends MyRecommendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is written only after its lookup and cast succeed, so a failure stops binding at
   * that field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.text_my_recommend_value, "field 'textViewCode'");
    target.textViewCode = finder.castView(view, R.id.text_my_recommend_value, "field 'textViewCode'");
    view = finder.findRequiredView(source, R.id.text_recommend_nums, "field 'textNums'");
    target.textNums = finder.castView(view, R.id.text_recommend_nums, "field 'textNums'");
    view = finder.findRequiredView(source, R.id.tv_share_add_friend, "field 'textViewAddFriend'");
    target.textViewAddFriend = finder.castView(view, R.id.tv_share_add_friend, "field 'textViewAddFriend'");
    view = finder.findRequiredView(source, R.id.recommend_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.recommend_listview, "field 'mListView'");
  }

  /**
   * Drops the activity's references to the bound views after the layout is released.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.textViewCode = null;
    target.textNums = null;
    target.textViewAddFriend = null;
    target.mListView = null;
  }
}
