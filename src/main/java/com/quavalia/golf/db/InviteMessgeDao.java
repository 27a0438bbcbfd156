/*
 * Reads and writes friend requests in a table of the current chat user's database, which comes
 * from DemoDBManager. The constructor creates the table when it is missing, so any new instance
 * can be used at once, and each method is synchronized on its instance. Status is stored as the
 * ordinal of InviteMesageStatus and read back by indexing values(), so the order of the enum
 * constants is part of the stored data.
 */
package com.quavalia.golf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavalia.golf.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友请求，存在当前聊天用户自己的数据库（DemoDBManager）中；同一个人的请求只保留最新的一条。
 */
public class InviteMessgeDao {

	public static final String TABLE_NAME = "new_friends_msgs";
	public static final String COLUMN_NAME_ID = "id";
	public static final String COLUMN_NAME_FROM = "username";
	public static final String COLUMN_NAME_TIME = "time";
	public static final String COLUMN_NAME_REASON = "reason";
	public static final String COLUMN_NAME_STATUS = "status";

	private final SQLiteDatabase db;

	public InviteMessgeDao(Context context) {
		db = DemoDBManager.getInstance().getDB(context.getApplicationContext());
		// Runs on every construction; IF NOT EXISTS makes the repeats harmless.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + COLUMN_NAME_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_NAME_FROM + " TEXT, " + COLUMN_NAME_TIME
				+ " INTEGER, " + COLUMN_NAME_REASON + " TEXT, " + COLUMN_NAME_STATUS + " INTEGER)");
	}

	/** 保存一条请求（替换同一个人以前的请求），返回它的id */
	public synchronized int saveMessage(InviteMessage message) {
		// Delete then insert keeps one row per sender; the new row gets a new id, so an id held
		// for the old request no longer matches any row.
		db.delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[]{message.getFrom()});
		ContentValues values = new ContentValues();
		values.put(COLUMN_NAME_FROM, message.getFrom());
		values.put(COLUMN_NAME_TIME, message.getTime());
		values.put(COLUMN_NAME_REASON, message.getReason());
		// BEINVITEED is stored as 0, AGREED as 1 and REFUSED as 2.
		values.put(COLUMN_NAME_STATUS, message.getStatus().ordinal());
		// insert returns the new row id, or -1 if it fails; the value is narrowed to int and
		// written back into the message.
		int id = (int) db.insert(TABLE_NAME, null, values);
		message.setId(id);
		return id;
	}

	/** 更新一条请求（如状态） */
	public synchronized void updateMessage(int msgId, ContentValues values) {
		// values uses the column names above, for example COLUMN_NAME_STATUS holding an ordinal.
		db.update(TABLE_NAME, values, COLUMN_NAME_ID + " = ?", new String[]{String.valueOf(msgId)});
	}

	/** 所有请求，新的在前 */
	public synchronized List<InviteMessage> getMessagesList() {
		List<InviteMessage> msgs = new ArrayList<InviteMessage>();
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, COLUMN_NAME_TIME + " DESC");
		try {
			while (cursor.moveToNext()) {
				InviteMessage msg = new InviteMessage();
				msg.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID)));
				msg.setFrom(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FROM)));
				msg.setTime(cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_TIME)));
				msg.setReason(cursor.getString(cursor.getColumnIndex(COLUMN_NAME_REASON)));
				msg.setStatus(InviteMessage.InviteMesageStatus.values()[cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_STATUS))]);
				msgs.add(msg);
			}
		} finally {
			// Closed in finally, so the cursor is released even if reading a row throws.
			cursor.close();
		}
		return msgs;
	}
}
