/*
 * Shows the images listed in App.list_Images in a swipeable pager, with drag, pinch zoom and
 * double-tap zoom on the current ZoomImageView. initActivity runs findViews, initGetData, init and
 * widgetListener in that order. The adapter is built only on the first pre-draw pass after the
 * pager is measured, and the shared list is copied into list_Images at that point. Pager touches
 * go through ViewPageOnTouchListener, which tracks a drag or zoom mode and feeds a GestureDetector
 * whose double-tap listener toggles the zoom. In cover-photo mode a top bar and an enter button
 * that returns the current path are shown; otherwise a single tap closes the screen, and
 * App.list_Images is cleared when the activity is destroyed.
 */
package com.quavalia.golf.activity.page2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavalia.golf.App;
import com.quavalia.golf.R;
import com.quavalia.golf.adapter.ImageViewPagerAdapter;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.utils.DisplayUtil;
import com.quavalia.golf.view.TitleViewNew;
import com.quavalia.golf.widget.ImageBrowseViewpager;
import com.quavalia.golf.widget.ZoomImageView;

import java.util.ArrayList;

/**
 * Implements OnGestureListener only so the activity can be passed to the GestureDetector
 * constructor; each callback below returns false or does nothing, so gesture behaviour comes from
 * OnDoubleTapListener.
 */
public class ImageBrowseActivity extends BaseActivity implements
        GestureDetector.OnGestureListener {

    /**
     * 保存图片成功
     */
    public static final int SAVE_IMG_SUCCESS = 10;
    /**
     * 保存图片失败
     */
    public static final int SAVE_IMG_FAIL = 11;

    /**
     * Created in init with this activity as its listener and OnDoubleTapListener attached; it
     * receives events from the pager touch listener.
     */
    protected GestureDetector mGestureDetector;

    protected TitleViewNew view_Title;
    protected ImageBrowseViewpager mViewPager;
    protected ImageView imgMore;
    protected View view_Top;
    protected LinearLayout viewDot;

    protected ImageViewPagerAdapter adapter;

    /** 当前模式，是否缩放模式 */
    protected final int MODE_NONE = 0;
    /**
     * MODE_DRAG is set when the first finger goes down and MODE_ZOOM when another pointer goes
     * down; ACTION_MOVE picks drag or zoom handling from current_Mode, and a pointer lifting
     * resets it to MODE_NONE.
     */
    protected final int MODE_DRAG = 1;
    protected final int MODE_ZOOM = 2;
    /** 当前模式 */
    protected int current_Mode = MODE_NONE;

    /**
     * Raw screen X of the first finger at ACTION_DOWN, compared with later raw X values to tell
     * which way the finger is moving.
     */
    protected float mStartX = 0;

    /**
     * Set from the pager's measured size on the first pre-draw, then replaced in initViewPager by
     * the display size from DisplayUtil, which is what the adapter receives.
     */
    protected int screen_Height;
    protected int screen_Width;

    /**
     * Filled from App.list_Images in initViewPager before the adapter is set, so page callbacks,
     * which only fire once the adapter exists, can read its size.
     */
    protected ArrayList<String> list_Images;
    /**
     * Reassigned on every touch to the current page's view; the double-tap listener acts on
     * whichever view the last touch found.
     */
    protected ZoomImageView myImageView;
    /**
     * Position of ACTION_DOWN within the pager, used at ACTION_UP to decide whether the gesture
     * was a drag.
     */
    protected Point startPoint = new Point();

    /**
     * Guards the pre-draw listener so initViewPager runs only once even though the listener stays
     * registered.
     */
    protected boolean hasMeasured = false;
    /**
     * Set by onDoubleTap and cleared at ACTION_DOWN; while set, move and up events go straight to
     * the gesture detector instead of drag handling.
     */
    protected boolean isDoubleTap = false;
    /**
     * Set at ACTION_UP when the finger moved more than 10 px on either axis; it stops
     * onSingleTapConfirmed from acting on the end of a drag.
     */
    protected boolean isDrag = false;
    /**
     * Whether the image is zoomed in: written by onDoubleTap and by the return value of
     * actionDrag, and read by onDoubleTap to choose zoom in or zoom out.
     */
    protected boolean isZOOM = false;
    protected boolean imgresource = false;
    protected boolean isSaved = false;
    /**
     * Cover-photo mode flag from the intent: it adds the enter button and makes a single tap
     * toggle the top bar instead of closing.
     */
    protected boolean isCirclrPhoto = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_browse;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Order matters: init reads isCirclrPhoto set by initGetData and uses the views found by
        // findViews, and widgetListener runs last so its visibility settings are the ones in
        // effect.
        findViews();
        initGetData();
        init();
        widgetListener();
        super.initActivity(savedInstanceState);
    }

    protected void findViews() {
        view_Top = findViewById(R.id.activity_image_browse_view_top);
        view_Title = (TitleViewNew) findViewById(R.id.view_title);
        mViewPager = (ImageBrowseViewpager) findViewById(R.id.activity_image_browse_viewpager);
        imgMore = (ImageView) findViewById(R.id.img_more);
        viewDot = (LinearLayout) findViewById(R.id.view_dot);
    }

    protected void initGetData() {
        // Without extras both flags keep their false defaults.
        if (getIntent().getExtras() != null) {
            imgresource = getIntent().getBooleanExtra(
                    getString(R.string.intent_key_data), false);
            isCirclrPhoto = getIntent().getBooleanExtra(
                    getString(R.string.intent_key_iscoverphoto), false);
        }
    }

    protected void init() {
        // 缩放控件
        mGestureDetector = new GestureDetector(this);
        mGestureDetector.setOnDoubleTapListener(new OnDoubleTapListener());
        // 清空所有圆点
        viewDot.removeAllViews();
        if (isCirclrPhoto) {// 是否是封面
            view_Top.setVisibility(View.VISIBLE);
            imgMore.setVisibility(View.GONE);
            viewDot.setVisibility(View.GONE);
        } else {
            view_Top.setVisibility(View.GONE);
            imgMore.setVisibility(View.VISIBLE);
            viewDot.setVisibility(View.VISIBLE);
        }
        // Defers building the pager until the view has been measured.
        getScreenSize();
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void widgetListener() {
        // Because these calls run after init, the top bar ends up shown and the more button and
        // dots hidden in either mode.
        view_Top.setVisibility(View.VISIBLE);
        imgMore.setVisibility(View.GONE);
        viewDot.setVisibility(View.GONE);
        mViewPager.setOnTouchListener(new ViewPageOnTouchListener());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String format = getString(R.string.activity_image_browser_page);
                // The dot loop runs only when a dot exists for this position; it enables the
                // selected dot and disables all others.
                if (position < viewDot.getChildCount()) {
                    for (int i = 0; i < viewDot.getChildCount(); i++) {
                        if (i == position) {
                            viewDot.getChildAt(i).setEnabled(true);
                        } else {
                            viewDot.getChildAt(i).setEnabled(false);
                        }
                    }
                }
                // The title gets the one-based page number and the total; for example position 0
                // of four images passes 1 and 4 to the format.
                view_Title.setTitle(String.format(format, position + 1,
                        list_Images.size()));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // 返回按钮
        view_Title.setBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK without data is reported only when isSaved is set; otherwise the
                // result is left as it was.
                if (isSaved) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        // Only cover-photo mode gets this enter button, which returns the current page's path
        // under intent_key_data.
        if (isCirclrPhoto) {// 是否是封面
            view_Title.setRightBtn(getString(R.string.enter),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Bounds check against the list so a pager index beyond the list
                            // cannot throw. The chosen path is returned with the result code.
                            if (mViewPager.getCurrentItem() < list_Images
                                    .size()) {
                                String mString = list_Images.get(mViewPager
                                        .getCurrentItem());
                                if (isCirclrPhoto) {
                                    Intent data = new Intent();
                                    data.putExtra(getString(R.string.intent_key_data), mString);
                                    setResult(RESULT_OK, data);
                                }
                                finish();
                            }
                        }
                    });
        }

        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    protected void SaveCoverPhotoUrl() {
        SharedPreferences sp = getSharedPreferences(
                "CoverPhotoUrl", MODE_PRIVATE);
        SharedPreferences.Editor spEd = sp.edit();
        spEd.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result has to be set before the back key goes on to close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isSaved) {
                setResult(RESULT_OK);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void getScreenSize() {
        ViewTreeObserver vto = mViewPager.getViewTreeObserver();
        // The listener stays registered and returns true so every frame still draws; hasMeasured
        // makes the first frame after layout the only one that reads the measured size and builds
        // the pager.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    screen_Height = mViewPager.getMeasuredHeight();
                    screen_Width = mViewPager.getMeasuredWidth();
                    initViewPager();
                    hasMeasured = true;
                }
                return true;
            }
        });
    }

    protected void initViewPager() {
        // 清空所有圆点
        viewDot.removeAllViews();
        // Rebuilds the local copy and one dot per image from the shared App.list_Images, so that
        // list is expected to be filled before this screen first draws.
        list_Images = new ArrayList<String>();
        for (int i = 0; i < App.list_Images.size(); i++) {
            list_Images.add(i, App.list_Images.get(i));
            // 每张图片增加一个圆点
            View view = new View(this);
            view.setBackgroundResource(R.drawable.point_background);
            // Each dot is 20 by 20 pixels with a 4 dp left margin; dots start disabled and the one
            // for the start page is enabled below.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
            lp.leftMargin = DisplayUtil.dip2px(App.mContext, 4.0F);
            view.setLayoutParams(lp);
            view.setEnabled(false);
            viewDot.addView(view);
        }
        // 初始化当前页的屏幕宽度和高度
        screen_Width = DisplayUtil.getScreenWidthPx(mContext);
        screen_Height = DisplayUtil.getScreenHightPx(mContext);
        adapter = new ImageViewPagerAdapter(this, list_Images, mViewPager,
                screen_Width, screen_Height);
        mViewPager.setAdapter(adapter);
        // 标题
        String format = getString(R.string.activity_image_browser_page);
        mViewPager.setCurrentItem(App.current_Image_Position);
        if (isCirclrPhoto) {// 是否是封面
            view_Title.setTitle(String.format(format,
                    App.current_Image_Position + 1, list_Images.size()));
        } else {
            if (list_Images != null) {
                // Dots are hidden for one image or for nine or more; otherwise the dot at the
                // start position is enabled, e.g. five images opened at index 2 light the third
                // dot.
                if (list_Images.size() == 1 || list_Images.size() >= 9) {
                    viewDot.setVisibility(View.GONE);
                } else {
                    if (App.current_Image_Position < viewDot.getChildCount()) {
                        viewDot.getChildAt(App.current_Image_Position)
                                .setEnabled(true);
                    }
                }
            } else {
                viewDot.setVisibility(View.GONE);
            }
        }
    }

    protected void saveImage(final String frompath, final String homepath, final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    protected class ViewPageOnTouchListener implements View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean feedback = false;
            // Looks up a view whose id equals the current page index; when none is found the event
            // is left unconsumed.
            myImageView = (ZoomImageView) mViewPager.findViewById(mViewPager
                    .getCurrentItem());
            if (myImageView == null) {
                feedback = false;
            } else {
                switch (event.getAction()) {
                    // 手指按下
                    case MotionEvent.ACTION_DOWN:
                        // Recorded even when the page has no bitmap, so the drag check at
                        // ACTION_UP always has a start point.
                        startPoint.x = (int) event.getX();
                        startPoint.y = (int) event.getY();
                        if (myImageView.getmBitmap() != null) {
                            mStartX = event.getRawX();
                            // A new gesture starts as a drag with both flags reset; if the
                            // detector call at the end sees this down as the second tap of a
                            // double tap, onDoubleTap sets isDoubleTap again.
                            myImageView.init(event);
                            current_Mode = MODE_DRAG;
                            isDoubleTap = false;
                            isDrag = false;
                        }
                        break;
                    // 第二根手指按下
                    case MotionEvent.ACTION_POINTER_DOWN:
                    // getAction is not masked, so these three constants match a pointer going down
                    // at index 0, 1 or 2; each records the starting finger distance and switches
                    // to zoom.
                    case MotionEvent.ACTION_POINTER_2_DOWN:
                    case MotionEvent.ACTION_POINTER_3_DOWN:
                        if (myImageView.getmBitmap() != null) {
                            myImageView.getOldDist(event);
                            current_Mode = MODE_ZOOM;
                        }
                        break;
                    // 按下移动
                    case MotionEvent.ACTION_MOVE:
                        if (!isDoubleTap) {
                            if (myImageView.getmBitmap() != null) {
                                if (current_Mode == MODE_DRAG) {
                                    // cal is the start raw X minus the current one, so it is
                                    // positive when the finger has moved left; e.g. start 300 and
                                    // now 250 gives 50.
                                    float cal = calculate(mStartX, event.getRawX());
                                    // When getNext or getBack reports true for the direction being
                                    // swiped, the event is returned unconsumed so the ViewPager
                                    // turns the page instead of the image being dragged.
                                    if ( myImageView.getNext() && cal > 0) {
                                        return feedback;
                                    }
                                    if ( myImageView.getBack()&& cal <0) {
                                        return feedback;
                                    }
                                    // Returns here without reaching the gesture detector at the
                                    // end; actionDrag's result becomes both the zoom flag and
                                    // whether the event is consumed.
                                    isZOOM = myImageView.actionDrag(event);
                                    myImageView.updateView();
                                    return isZOOM;
                                } else if (current_Mode == MODE_ZOOM) {
                                    myImageView.actionZoom(event);
                                    myImageView.updateView();
                                    return true;
                                }
                            }
                        } else {
                            // After a double tap, the rest of the gesture goes only to the
                            // detector.
                            return mGestureDetector.onTouchEvent(event);
                        }
                        break;
                    // 手指离开
                    case MotionEvent.ACTION_UP:
                        if (!isDoubleTap) {
                            // Example: down at (100, 100) and up at (105, 115) moves 15 px
                            // vertically, over the 10 px limit, so the gesture counts as a drag
                            // and a single tap is ignored.
                            if (Math.abs(startPoint.x - event.getX()) > 10
                                    || Math.abs(startPoint.y - event.getY()) > 10) {
                                isDrag = true;
                            }
                            if (myImageView.getmBitmap() != null) {
                                if (current_Mode == MODE_DRAG) {
                                    myImageView.actionUp(current_Mode);
                                    myImageView.updateView();
                                }
                            }
                        } else {
                            return mGestureDetector.onTouchEvent(event);
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_POINTER_2_UP:
                    case MotionEvent.ACTION_POINTER_3_UP:
                        if (myImageView.getmBitmap() != null) {
                            myImageView.actionUp(current_Mode);
                            myImageView.updateView();
                        }
                        // Lifting any tracked pointer ends the mode, so later moves do nothing to
                        // the image until the next first-finger down sets drag mode again.
                        current_Mode = MODE_NONE;
                        break;
                }
                // 通过手势事件捕获手势动作
                feedback = mGestureDetector.onTouchEvent(event);
            }
            return feedback;
        }
    }

    protected class OnDoubleTapListener implements
            GestureDetector.OnDoubleTapListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A gesture that moved past the drag threshold does not count as a tap.
            if (!isDrag) {
                if (isCirclrPhoto) {// 是否是封面
                    if (view_Top.isShown()) {
                        view_Top
                                .setVisibility(View.GONE);
                    } else {
                        view_Top
                                .setVisibility(View.VISIBLE);
                    }
                } else {
                    finish();
                }
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            isDoubleTap = true;
            // Toggles on isZOOM: a zoomed image returns to its initial scale, otherwise it goes to
            // the maximum, and it is centred either way.
            if (myImageView.getmBitmap() != null) {
                if (isZOOM) {
                    myImageView.zoomToInit();
                    myImageView.center();
                    isZOOM = false;
                } else {
                    myImageView.zoomToMax();
                    myImageView.center();
                    isZOOM = true;
                }
            }
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Empties the shared list, so whoever opens this screen next has to fill it again;
        // list_Images keeps its own copy.
        App.list_Images.clear();
        super.onDestroy();
    }

    /**
     * Returns x1 minus x2; called with the starting and current raw X of a drag.
     */
    protected float calculate(float x1, float x2) {
        float pz;
        pz = x1 - x2;
        return pz;
    }

}
