/*
 * Hosts five bottom tabs whose fragments are created lazily and swapped in one container. A
 * checked radio id is turned into an index, and showTab hides the current fragment and adds or
 * shows the chosen one.
 */
package com.quavalia.golf.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.fragment.AdvisoryNoticeFragment;
import com.quavalia.golf.fragment.BallFriendBarFragment;
import com.quavalia.golf.fragment.MainFragment;
import com.quavalia.golf.fragment.MessageFragment;
import com.quavalia.golf.fragment.MineFragment;

/**
 * 主页面：首页、资讯、球友吧、消息、我的五个标签
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Position in this array is the tab index passed to newTab; reordering one without the other
     * mixes up tabs.
     */
    private static final int[] TAB_IDS = {R.id.main_rb_home, R.id.main_rb_advisory, R.id.main_rb_ballbar,
            R.id.main_rb_message, R.id.main_rb_mine};

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * The fragment now shown, hidden on the next switch; null before the first tab is picked.
     */
    private Fragment current;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        RadioGroup bottom = (RadioGroup) findViewById(R.id.main_bottom);
        bottom.setOnCheckedChangeListener(this);
        // The listener is set first, so this check already runs onCheckedChanged and shows the
        // home tab.
        bottom.check(R.id.main_rb_home);
    }

    /**
     * The fragment of each tab.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new MainFragment();
            case 1:
                return new AdvisoryNoticeFragment();
            case 2:
                return new BallFriendBarFragment();
            case 3:
                return new MessageFragment();
            // Index 4, and any other value, yields the mine tab.
            default:
                return new MineFragment();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // An id outside the array, such as -1 when the group is cleared, matches nothing and
            // changes no tab.
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    // Each tab's fragment is added once and then shown or hidden, so it keeps its state.
    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            ft.hide(current);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            ft.add(R.id.fragment_container, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        current = fragments[index];
        ft.commit();
    }
}
