/*
 * Binds the map layout's map view to the activity's mapView field by resource id, and clears that
 * field in unbind.
 */
package com.quavalia.golf.activity.page1;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.quavalia.golf.R;

public class BallParkMapNavActivity$$ViewBinder<T extends BallParkMapNavActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails at once if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.mapView = null;
  }
}
