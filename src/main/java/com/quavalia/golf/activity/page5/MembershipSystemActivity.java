/*
 * Static screen that only supplies the membership-rules layout to BaseActivity.
 */
package com.quavalia.golf.activity.page5;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;

/**
 * Use：会员制度页面
 */
public class MembershipSystemActivity extends BaseActivity{

    @Override
    protected int getContentViewId() {
        return R.layout.activity_membership_system;
    }
}
