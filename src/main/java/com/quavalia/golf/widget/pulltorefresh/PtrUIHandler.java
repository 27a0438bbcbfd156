package com.quavalia.golf.widget.pulltorefresh;

/**
 * 刷新回调界面接口
 * 
 */
public interface PtrUIHandler {

	/**
	 * When the content view has reached top and refresh has been completed, view will be reset.
	 * 刷新结束回调
	 * 
	 * @param frame
	 */
	public void onUIReset(PtrFrameLayout frame);

	/**
	 * prepare for loading
	 * 
	 * @param frame
	 */
	public void onUIRefreshPrepare(PtrFrameLayout frame);

	/**
	 * perform refreshing UI
	 * 
	 * @param frame
	 */
	public void onUIRefreshBegin(PtrFrameLayout frame);

	/**
	 * perform UI after refresh
	 * 
	 * @param frame
	 */
	public void onUIRefreshComplete(PtrFrameLayout frame);

	/**
	 * 界面刷新Positon回调，可以根据status来改变刷新界面
	 *  PTR_STATUS_INIT = 0;	
    	PTR_STATUS_PREPARE = 1;  
   		PTR_STATUS_LOADING = 2;
   		PTR_STATUS_COMPLETE = 3;
	 * @param frame
	 * @param isUnderTouch
	 * @param status
	 * @param ptrIndicator
	 */
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
			PtrIndicator ptrIndicator);
}
