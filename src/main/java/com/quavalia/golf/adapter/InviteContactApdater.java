/*
 * Lists contacts to invite, each row showing a name and an action view that opens the messaging
 * app with a ready-made invite text. getView inflates a row and caches its two views in a
 * ViewHodler tag only when no recycled row is given. It then binds the name and attaches a fresh
 * click listener.
 */
package com.quavalia.golf.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavalia.golf.R;
import com.quavalia.golf.bean.ContactBean;

import java.util.List;

public class InviteContactApdater extends BaseAdapter {
    private Context mContext;
    private List<ContactBean> list_Bean;

    public InviteContactApdater(Context context, List<ContactBean> list) {
        this.mContext = context;
        this.list_Bean = list;
    }

    @Override
    public int getCount() {
        // Always equal to size(); an empty list gives 0.
        return list_Bean.size() == 0 ? 0 : list_Bean.size();
    }

    @Override
    public Object getItem(int position) {
        return list_Bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ContactBean contactBean = list_Bean.get(position);
        ViewHodler viewHodler;
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = View.inflate(mContext, R.layout.item_invite_contact_listview, null);
            viewHodler.textView = (TextView) convertView.findViewById(R.id.contact_name);
            viewHodler.contact_adds = (TextView) convertView.findViewById(R.id.contact_adds);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        viewHodler.textView.setText(contactBean.getName());
        // A new listener is set on each bind because it captures this position's contact, so a
        // recycled row cannot keep the previous contact's handler.
        viewHodler.contact_adds.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An smsto: URI with ACTION_VIEW opens an SMS composer addressed to the contact's
                // phone, and the sms_body extra fills in the message.
                Uri smsToUri = Uri.parse("smsto:" + contactBean.getPhone());
                Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
                intent.putExtra("sms_body",
                        "快去下载App,一起来玩吧! http://www.teeshot.example/download/");
                mContext.startActivity(intent);
            }
        });


        return convertView;
    }

    public class ViewHodler {
        private TextView textView;
        private TextView contact_adds;
    }
}
