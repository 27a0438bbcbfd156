/*
 * Lists the device's phone contacts, by name and number, in a list view. init creates an empty
 * list and fills it synchronously from the contacts provider in getContact. Only then does it wrap
 * the list in the adapter and attach the adapter to the view, so the list is complete before it is
 * first shown.
 */
package com.quavalia.golf.activity.page4;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ListView;

import butterknife.Bind;

import com.quavalia.golf.R;
import com.quavalia.golf.adapter.InviteContactApdater;
import com.quavalia.golf.base.BaseActivity;
import com.quavalia.golf.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

public class InviteContactActivity extends BaseActivity {

    List<ContactBean> list_Bean;
    @Bind(R.id.listview)
    ListView listview;
    private InviteContactApdater mAdapte;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invitecontact;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        init();

    }

    public void init() {
        list_Bean = new ArrayList<ContactBean>();
        getContact(this);
        mAdapte = new InviteContactApdater(mContext, list_Bean);
        listview.setAdapter(mAdapte);
    }

    /**
     * Each row of the phone data table becomes one entry, so a contact with two numbers appears
     * twice. Rows arrive ordered by the primary sort key.
     */
    public void getContact(Context context) {
        Cursor cursor = null;
        try {
            // 1.获取内容解析者
            ContentResolver cr = context.getContentResolver();
            // 2.内容提供者的地址
            Uri uri_data = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // 3.开始查询，返回结果集
            cursor = cr.query(
                    uri_data,
                    new String[]{
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.PHOTO_ID}, null,
                    null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);

            if (cursor.moveToFirst()) {
                do {
                    ContactBean contact = new ContactBean();
                    // Every "+86" in the number is removed, e.g. "+86 138 0000 0000" becomes " 138
                    // 0000 0000".
                    String contacts_phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    contacts_phone = contacts_phone.replace("+86", "");
                    // Column 0 is DISPLAY_NAME, the first entry in the projection above.
                    String name = cursor.getString(0);
                    contact.setName(name);
                    contact.setPhone(contacts_phone);
                    list_Bean.add(contact);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any failure, such as a SecurityException when contacts permission is not granted, is
            // printed. The rows already read stay in the list, and the finally block closes the
            // cursor either way.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }
}
