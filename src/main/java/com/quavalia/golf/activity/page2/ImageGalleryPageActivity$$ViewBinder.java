/*
 * Looks up the title bar and the gallery pager of an ImageGalleryPageActivity by resource id and
 * stores each in its matching field. unbind later sets both fields back to null.
 */
package com.quavalia.golf.activity.page2;

import android.view.View;

import butterknife.ButterKnife;

import com.quavalia.golf.R;
import com.quavalia.golf.view.GalleryViewPager;
import com.quavalia.golf.view.TitleView;

public class ImageGalleryPageActivity$$ViewBinder<T extends ImageGalleryPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.gallery_viewPager, "field 'galleryViewPager'");
    target.galleryViewPager = finder.castView(view, R.id.gallery_viewPager, "field 'galleryViewPager'");
  }

  /**
   * Clearing both fields drops the activity's references to the views of its old layout.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.galleryViewPager = null;
  }
}
