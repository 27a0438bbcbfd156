package com.quavalia.golf.base;

/**
 * The base of the screens that hold fragments; BaseActivity is already a FragmentActivity.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
