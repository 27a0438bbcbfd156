// Stand-in for the Baidu location SDK's LocationClient: a device stand-in. start() reports, on the main
// thread, the position of the system properties golf.lat and golf.lng and the city of golf.city
// (by default a point in 深圳, city "深圳") as a GPS fix to the registered listeners.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final LocationClientOption option;
    private boolean started;

    public LocationClient(Context context, LocationClientOption option) {
        // Option unread here: one fix per start(), unlike the SDK, which repeats by its scan span.
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation(
                        Double.parseDouble(System.getProperty("golf.lat", "22.543099")),
                        Double.parseDouble(System.getProperty("golf.lng", "114.057868")),
                        System.getProperty("golf.city", "深圳"), BDLocation.TypeGpsLocation);
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
