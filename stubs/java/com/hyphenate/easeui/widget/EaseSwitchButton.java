// Stand-in for EaseUI's EaseSwitchButton: a two-state switch that the page opens or closes on a click (it
// does not toggle itself). Shown as a coloured bar with its state's word.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class EaseSwitchButton extends FrameLayout {

    private final TextView state;
    private boolean open;

    public EaseSwitchButton(Context context) {
        this(context, null);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = new TextView(context);
        state.setGravity(Gravity.CENTER);
        state.setTextColor(Color.WHITE);
        state.setMinWidth((int) (48 * context.getResources().getDisplayMetrics().density));
        addView(state, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        closeSwitch();
    }

    public boolean isSwitchOpen() {
        return open;
    }

    public void openSwitch() {
        open = true;
        state.setText("开");
        state.setBackgroundColor(Color.rgb(0x2E, 0x8B, 0x57));
    }

    public void closeSwitch() {
        open = false;
        state.setText("关");
        state.setBackgroundColor(Color.rgb(0xBB, 0xBB, 0xBB));
    }
}
