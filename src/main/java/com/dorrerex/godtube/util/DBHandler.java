/*
 * Stores messages in one SQLite table keyed by message id, with title, date, link, a status text
 * and a visibility flag. Rows are inserted once and afterwards only updated. markAsRead sets the
 * status to "read", and deleteMessage hides a row by setting the visibility flag to 0 instead of
 * removing it. The list query and the unread-count query only see rows whose flag is 1, so hidden
 * messages drop out of both.
 */
package com.dorrerex.godtube.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorrerex.godtube.model.MessagesModel;

import java.util.ArrayList;
import java.util.List;

public class DBHandler extends SQLiteOpenHelper {

        // DB Version
        private static final int DATABASE_VERSION = 1;

        // DB Name
        private static final String DATABASE_NAME = "godtube_DB";

        // Table Names
        private static final String TABLE_NAME_MESSAGES = "messages_table";

        // Column names
        private static final String KEY_MSG_ID = "messageId";
        private static final String KEY_MSG_TITLE = "title";
        private static final String KEY_MSG_DATE = "date";
        private static final String KEY_MSG_OFFERLINK = "offerlink";
        private static final String KEY_MSG_STATUS = "status";
        private static final String KEY_MSG_ISVISIBLE = "isVisible";


        public DBHandler(Context context)
        {
            // Version 1 makes onCreate run when the database is first opened; raising
            // DATABASE_VERSION makes onUpgrade run instead.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * The column order here (id, title, date, offerlink, status, isVisible) is the index order
         * that getVisibleMessages reads with cursor.getString, so reordering the columns breaks
         * that mapping.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            // create messages table
            String CREATE_MESSAGES_TABLE = "CREATE TABLE " + TABLE_NAME_MESSAGES
                    + "(" + KEY_MSG_ID + " INTEGER PRIMARY KEY," + KEY_MSG_TITLE
                    + " TEXT," + KEY_MSG_DATE + " TEXT," + KEY_MSG_OFFERLINK + " TEXT,"
                    + KEY_MSG_STATUS + " TEXT,"
                    + KEY_MSG_ISVISIBLE + " INTEGER" +")";
            db.execSQL(CREATE_MESSAGES_TABLE);
        }

        /**
         * Drops and recreates the table, so any version bump loses every stored message along with
         * its read and visibility state.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            //Drop Older Table if Exist
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_MESSAGES);
            // Create tables again
            onCreate(db);
        }

        /**
         * Returns true when a row with this id exists, because moveToLast is false on an empty
         * cursor. addNewMessage does not run this check itself, and its insert does not overwrite
         * an existing row with the same primary key.
         */
        public Boolean checkMessageId(Integer msgId) {
            String countQuery = "SELECT * FROM " + TABLE_NAME_MESSAGES + " WHERE " + KEY_MSG_ID + " ="  + msgId;
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(countQuery, null);
            Boolean exists = cursor.moveToLast();
            cursor.close();
            return exists;
        }

        // Insert new Message
        public void addNewMessage(Integer msgId, MessagesModel msgmodel, String status, Integer isVisible) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            System.out.println("Database Data - MsgId " +msgId );
            System.out.println("Database Data - Title "+msgmodel.getTitle());
            System.out.println("Database Data - Date "+msgmodel.getDate());
            System.out.println("Database Data - Status "+status);
            values.put(KEY_MSG_ID, msgId);
            values.put(KEY_MSG_TITLE, msgmodel.getTitle());
            values.put(KEY_MSG_DATE, msgmodel.getDate());
            values.put(KEY_MSG_OFFERLINK, msgmodel.getOfferlink());
            values.put(KEY_MSG_STATUS, status);
            // The read queries only match isVisible = 1, so any other value passed here stores a
            // row that is hidden from the start.
            values.put(KEY_MSG_ISVISIBLE, isVisible);
            db.insert(TABLE_NAME_MESSAGES, null, values);
            db.close();
        }

        // Get Visible Messages
        public List<MessagesModel> getVisibleMessages(){
            List<MessagesModel> msgList = new ArrayList<>();
            String selectQuery = "SELECT * FROM " + TABLE_NAME_MESSAGES + " WHERE " + KEY_MSG_ISVISIBLE + " =1;";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // When no rows match, moveToFirst is false and the loop is skipped, so an empty list
            // is returned rather than null.
            if (cursor.moveToFirst()){
                do{
                    MessagesModel msg = new MessagesModel();
                    // Indexes 0 to 3 follow the CREATE TABLE order; status and isVisible (4 and 5)
                    // are not copied into the model.
                    msg.setId(cursor.getString(0));
                    msg.setTitle(cursor.getString(1));
                    msg.setDate(cursor.getString(2));
                    msg.setOfferlink(cursor.getString(3));
                    msgList.add(msg);
                } while (cursor.moveToNext());
            }
            cursor.close();
           return msgList;
        }

        // Get Visible Messages - Unread Count
        public int getUnreadMessageCount(){
            String countQuery = "SELECT * FROM " + TABLE_NAME_MESSAGES + " WHERE " + KEY_MSG_STATUS + "='unread' AND "+KEY_MSG_ISVISIBLE+"=1";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, null);
            // Loads all matching rows and takes the cursor's row count. A row counts only if its
            // status is exactly 'unread' and it is visible, so 'read' or any other text is
            // excluded.
            int cnt = cursor.getCount();
            cursor.close();
            return cnt;
        }


    // Check whether a message has been read
    public Boolean isMessageRead(String msgid){
        // The id is bound as a parameter. The result is true only if that row exists and its
        // status is 'read', so an unknown id reports false.
        String readQuery = "SELECT * FROM " + TABLE_NAME_MESSAGES + " WHERE " + KEY_MSG_ID + " =? AND "+ KEY_MSG_STATUS+"='read'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(readQuery, new String[]{String.valueOf(msgid)});
        Boolean read = cursor.moveToFirst();
        cursor.close();
        return read;
    }

    /**
     * Updates the status of every row with this id, and an unknown id changes nothing. Visibility
     * is left as it is, so a hidden message can still be marked read.
     */
    public void markAsRead(String msgId){
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_MSG_STATUS, "read");
            db.update(TABLE_NAME_MESSAGES, values, KEY_MSG_ID + "=?", new String[]{String.valueOf(msgId)});
            db.close();
        }

    /**
     * Soft delete: the row keeps its id and status, but isVisible 0 hides it from
     * getVisibleMessages and getUnreadMessageCount. Because the row remains, checkMessageId still
     * returns true for this id.
     */
    public void deleteMessage(String msgId){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_MSG_ISVISIBLE, 0);
        db.update(TABLE_NAME_MESSAGES, values, KEY_MSG_ID + "=?", new String[]{String.valueOf(msgId)});
        db.close();
    }

}
