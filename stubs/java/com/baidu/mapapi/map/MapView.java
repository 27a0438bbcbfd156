// Stand-in for the Baidu map SDK's MapView: a renderer stand-in that draws no tiles; it shows as text
// the place and zoom that the app sets on its BaiduMap, and the icons of the markers the app adds.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final TextView label;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        label = new TextView(context);
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refresh();
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Shows the centre (or "我的位置" when none is set), zoom and traffic as text in its first child. */
    void refresh() {
        StringBuilder sb = new StringBuilder();
        sb.append(map.target != null ? map.target.toString() : "我的位置");
        sb.append("  ").append(String.format(java.util.Locale.US, "%.0f", map.zoom)).append("级");
        if (map.traffic) {
            sb.append("  路况");
        }
        label.setText(sb);
        for (int i = getChildCount() - 1; i > 0; i--) {
            removeViewAt(i);
        }
        // Every icon sits at top centre and its position is ignored, unlike the SDK, which draws a
        // marker at its LatLng.
        for (MarkerOptions marker : map.markers) {
            View icon = marker.icon.view;
            if (icon.getParent() instanceof ViewGroup) {
                ((ViewGroup) icon.getParent()).removeView(icon);
            }
            addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        }
    }
}
