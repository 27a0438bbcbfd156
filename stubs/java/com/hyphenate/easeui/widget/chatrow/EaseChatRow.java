// Stand-in for EaseUI's EaseChatRow: one message of a chat's list. The subclass inflates its layout into the
// row, finds its views and fills them; a tap on the row is the tap on its bubble.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {

    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflatView();
        onFindViewById();
        // This stub fills the row in its constructor; in EaseUI the adapter's setUpView fills it.
        onSetUpView();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBubbleClick();
            }
        });
    }

    /** Inflates the row's layout into this row. */
    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    /** Shows the message's state after it changed (sent, read). */
    protected abstract void onUpdateView();

    /** Fills the views from the message. */
    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
