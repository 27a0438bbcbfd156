/*
 * Binds the title bar, map view and the two footprint count text views of the inflated layout into
 * the activity's fields, and sets all four back to null on unbind. Every lookup is required, so a
 * layout missing any of these ids fails at bind time with the quoted field name in the error,
 * before the cast to each field's type.
 */
package com.quavalia.golf.activity.page5;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.quavalia.golf.R;
import com.quavalia.golf.view.TitleView;

public class MyFootPrintActivity$$ViewBinder<T extends MyFootPrintActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.footprint_mv_map, "field 'mFootMapView'");
        target.mFootMapView = finder.castView(view, R.id.footprint_mv_map, "field 'mFootMapView'");
        view = finder.findRequiredView(source, R.id.footprint_text_city_nums, "field 'textFootprintCityNums'");
        target.textFootprintCityNums = finder.castView(view, R.id.footprint_text_city_nums, "field 'textFootprintCityNums'");
        view = finder.findRequiredView(source, R.id.footprint_text_bar_nums, "field 'textFootprintBarNums'");
        target.textFootprintBarNums = finder.castView(view, R.id.footprint_text_bar_nums, "field 'textFootprintBarNums'");
    }

    /**
     * Drops the view references so the activity no longer holds them once unbound.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.mFootMapView = null;
        target.textFootprintCityNums = null;
        target.textFootprintBarNums = null;
    }
}
