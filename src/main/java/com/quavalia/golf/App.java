package com.quavalia.golf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.quavalia.golf.bean.LoginUserInfoModel;
import com.quavalia.golf.db.DemoHelper;
import com.quavalia.golf.utils.LocationHelper;

import java.util.ArrayList;

/**
 * The application: the shared preferences and the state that the screens share.
 */
public class App extends Application {

    /**
     * The application context, not a screen, so keeping it in a static field holds no activity
     * alive.
     */
    public static Context mContext;
    public static SharedPreferences sp;
    public static SharedPreferences.Editor editor;
    public static ArrayList<String> list_Images = new ArrayList<String>();
    public static int current_Image_Position;
    public static double lat;
    public static double lngt;
    public static LoginUserInfoModel loginUserInfoModel;
    public static boolean DOWNLOADING;
    public static String chatObjectJid;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        sp = getSharedPreferences("golf", Context.MODE_PRIVATE);
        // One editor shared app-wide; its changes are stored only when commit or apply is called
        // on it.
        editor = sp.edit();
        DemoHelper.getInstance().init(this);
        LocationHelper.init(this);
        LocationHelper.getInstance().start();
    }

    /**
     * Forgets the logged-in user; the guide flag and the phone number of the login form stay.
     */
    public static void clearSp() {
        // Removes exactly these five keys, and commit writes them synchronously before the
        // in-memory user is dropped.
        editor.remove("logined").remove("userId").remove("nickName").remove("avatar").remove("pass").commit();
        loginUserInfoModel = null;
    }
}
