/*
 * Bottom sheet that lets the user start navigation to an address in Baidu Map or in Amap (Gaode).
 * initView builds the Baidu intent URI once, from the last located position in App, the given
 * address and the local city. A Baidu press parses that URI and launches it if the app is
 * installed. An Amap press opens a fixed androidamap URI in the Amap package. Whenever an app is
 * missing, a toast names it, and every press closes the sheet.
 */
package com.quavalia.golf.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.utils.ToastUtil;
import com.quavalia.golf.utils.Tools;

import java.net.URISyntaxException;

public class MapSelectedDialog implements OnClickListener{
	private Activity activity;
	private AlertDialog mapDialog;
	private View mDialogView;
	private Button btnBaidu;
	private Button btnGaode;
	private Button btnCancel;
	
	/**
	 * The Baidu URI is built once in initView, so it keeps the position known at construction even
	 * if App.lat or App.lngt change later.
	 */
	private String direction;
	private String destination;
	
	/**
	 * The context must be an Activity. The address is placed into the destination parameter
	 * exactly as given.
	 */
	public MapSelectedDialog(Context context, String address){
		activity = (Activity) context;
		destination = address;
		initView(context);
	}

	public void initView(Context context){
		mDialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_select_map, null);
		btnBaidu = (Button) mDialogView.findViewById(R.id.btn_baidu_map);
		btnGaode = (Button) mDialogView.findViewById(R.id.btn_gaode_map);
		btnCancel = (Button) mDialogView.findViewById(R.id.btn_cancel);
		
		btnBaidu.setOnClickListener(this);
		btnGaode.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		// The origin is the last located position and the region the located city; the referer is
		// fixed. The URI must keep the "#Intent;...;end" form so Intent.getIntent can parse it.
		direction = "intent://map/direction?" +
				"origin=latlng:" + App.lat + "," + App.lngt + "|name:我的位置&" +
				"destination="+destination+"&mode=driving" +
				"&region=" + Tools.getLocalCity() +
				"&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"; 
		mapDialog = new AlertDialog.Builder(activity).create();
	}
	
	
    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {

            case R.id.btn_baidu_map:
                
                try {
                    // The URI is parsed before the install check, so a malformed URI throws
                    // URISyntaxException, which is only printed. Nothing launches, but the sheet
                    // still closes.
                    Intent intent = Intent.getIntent(direction);
                    // The install check keeps startActivity from being called when no Baidu Map
                    // app is present to handle the intent.
                    if (isInstallByread("com.baidu.BaiduMap")) {
                        activity.startActivity(intent); 
                        Log.e("GasStation", "百度地图客户端已经安装");
                    } else {
                        ToastUtil.showLong(activity, "没有安装百度地图客户端");
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                              
                break;
            case R.id.btn_gaode_map:
                
                if (isInstallByread("com.autonavi.minimap")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://showTraffic?sourceApplication=softname&poiid=BGVIS1&lat=36.2&lon=116.1&level=10&dev=0"));
                    // Limiting the intent to the Amap package stops another app that handles this
                    // scheme from taking the request.
                    intent.setPackage("com.autonavi.minimap");
                    activity.startActivity(intent);
                    Log.i("GasStation", "高德地图客户端已经安装");
                } else {
                    ToastUtil.showLong(activity, "没有安装高德地图客户端");
                }
                
                break;

            default:
                break;
        }
        closeDialog();
    }
    /**
     * 判断是否安装目标应用
     * @param packageName  目标应用安装后的包名
     * @return        是否已安装目标应用
     */
    private boolean isInstallByread(String packageName) {
        // Asks the package manager whether the target package is installed.
        try {
            // Flag 0 asks for no extra details, because only whether the lookup succeeds matters.
            // NameNotFoundException means the package is not installed.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
	
	public void showSelectDialog(){
		// The content is set after show() because AlertDialog installs its own layout on first
		// show. The guard skips this work while the sheet is already visible.
		if(mapDialog != null && !mapDialog.isShowing()){
			
			mapDialog.show();
			mapDialog.setContentView(mDialogView);
			Window w = mapDialog.getWindow();
			w.setWindowAnimations(R.style.AnimBottom);
			w.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			LayoutParams lp = w.getAttributes();
			lp.gravity = Gravity.BOTTOM;
			w.setAttributes(lp);
		}
	}
	
	/**
	 * This method is private, so only a button press closes the sheet from inside this class.
	 */
	private void closeDialog(){
		if(mapDialog != null && mapDialog.isShowing()){
			mapDialog.dismiss();
		}
	}
}
