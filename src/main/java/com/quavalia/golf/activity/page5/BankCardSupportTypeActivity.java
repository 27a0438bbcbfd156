/*
 * Only supplies its layout resource id to BaseActivity and adds no other behavior.
 */
package com.quavalia.golf.activity.page5;

import com.quavalia.golf.R;
import com.quavalia.golf.base.BaseActivity;

public class BankCardSupportTypeActivity extends BaseActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_bancard_support;
    }
}
