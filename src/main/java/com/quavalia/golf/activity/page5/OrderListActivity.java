/*
 * Shows one of two order lists, ballpark or activity, inside the ll_content container, switching
 * between them with a two-button radio group; a back button closes the screen. initActivity
 * creates both fragments once, and bindBtnEvent attaches the listeners and then checks the
 * ballpark button, which makes the listener show the first list. The fragment list must be filled
 * before bindBtnEvent runs, because the radio listener reads it by index.
 */
package com.quavalia.golf.activity.page5;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseFragmentActivity;
import com.quavalia.golf.fragment.ActivityOrderFragment;
import com.quavalia.golf.fragment.BallParkOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表(包园订单，活动订单)
 */
public class OrderListActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Index 0 holds the ballpark fragment and index 1 the activity fragment; the radio listener
     * depends on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Bind(R.id.order_ib_back)
    ImageButton ibBack;
    @Bind(R.id.order_rgroup)
    RadioGroup rGroup;

    /**
     * Button checked at startup in bindBtnEvent, which selects the fragment at index 0.
     */
    private int currentId = R.id.order_radiob_ballpark;
    private Fragment currentFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        fragments.add(new BallParkOrderFragment());
        fragments.add(new ActivityOrderFragment());

        currentFragment = fragments.get(0);
    }

    @Override
    public void bindBtnEvent() {
        ibBack.setOnClickListener(this);

        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rGroup.check(checkedId);
                // Ids other than the two buttons, such as -1 when the selection is cleared, match
                // no case and leave the current fragment in place.
                switch (checkedId) {
                    case R.id.order_radiob_ballpark:
                        switchFragmet(fragments.get(0));
                        break;
                    case R.id.order_radiob_activity:
                        switchFragmet(fragments.get(1));
                        break;
                }
            }
        });

        // This runs after the listener is attached so that the check change reaches it and fills
        // the container at startup.
        rGroup.check(currentId);
    }

    /**
     * Replace removes whatever fragment ll_content currently holds and adds the given one, so the
     * same two instances are reused on every switch.
     */
    private void switchFragmet(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.ll_content, fragment);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here; it closes the activity.
        switch (v.getId()) {
            case R.id.order_ib_back:
                finish();
                break;
        }
    }

}
