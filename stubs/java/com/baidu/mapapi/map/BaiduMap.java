// Stand-in for the Baidu map SDK's BaiduMap: keeps the state the app sets (type, traffic, my-location
// layer, centre, zoom within its range, the markers) and has its MapView show it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    int mapType = MAP_TYPE_NORMAL;
    boolean traffic;
    boolean myLocation;
    LatLng target;
    float zoom = 12;
    private float maxZoom = 21;
    private float minZoom = 3;
    final List<MarkerOptions> markers = new ArrayList<>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int type) {
        mapType = type;
        view.refresh();
    }

    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
        view.refresh();
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only recorded here: nothing draws it, unlike the SDK, which shows a my-location layer.
        myLocation = enabled;
        view.refresh();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = Math.max(minZoom, Math.min(maxZoom, update.zoom));
        }
        view.refresh();
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        view.refresh();
    }

    /** Adds a marker; each one stays shown beside the others. */
    public void addOverlay(MarkerOptions marker) {
        markers.add(marker);
        view.refresh();
    }

    /** Removes the overlays (the markers). */
    public void clear() {
        markers.clear();
        view.refresh();
    }
}
