/*
 * Reads chapters and content entries from the app's SQLite database through DatabaseHelper. Each
 * public call builds its own helper from the application context, queries one table, and maps rows
 * to model objects by column position. It then closes both the cursor and the helper in a finally
 * block, so calls share no connection. getChapters runs the helper's createDataBase step before
 * opening, while getContent only opens.
 */
package com.calnevio.org.seeratunnabi.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.support.annotation.NonNull;

import com.calnevio.org.seeratunnabi.models.Chapter;
import com.calnevio.org.seeratunnabi.models.Content;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TextService {

    public List<Chapter> getChapters(Context context){
        DatabaseHelper myDbHelper = getDatabaseHelper(context);
        Cursor cursor=myDbHelper.query("chapters",null,null,null,null,null,null);
        // The list stays null when the table has no rows, so callers get null rather than an empty
        // list. A failure partway through returns the rows added so far.
        List<Chapter> chapterList=null;
        try {
            if (cursor.moveToFirst()) {
                chapterList=new ArrayList<>();
                do {
                    Chapter chapter = new Chapter();
                    // The query asks for all columns, so they are read by index in the table's
                    // column order: id, name, content count.
                    chapter.setId(cursor.getInt(0));
                    chapter.setName(cursor.getString(1));
                    chapter.setContentCount(cursor.getInt(2));
                    chapterList.add(chapter);
                } while (cursor.moveToNext());
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally{
            cursor.close();
            myDbHelper.close();
        }
        return chapterList;
    }

    public Content getContent(Context context,Integer id){
        DatabaseHelper myDbHelper = openDatabaseHelper(context);
        Cursor cursor=myDbHelper.query("content",null,"id = "+id,null,null,null,null);
        Content content=null;
        try {
            if (cursor.moveToFirst()) {
                // If several rows share the id, each one replaces the previous Content and the
                // last is returned. No match returns null.
                do {
                    content = new Content();
                    content.setId(cursor.getInt(0));
                    content.setChapter(cursor.getString(1));
                    content.setText(cursor.getString(2));
                } while (cursor.moveToNext());
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally{
            cursor.close();
            myDbHelper.close();
        }
        return content;
    }

    @NonNull
    private DatabaseHelper openDatabaseHelper(Context context) {
        DatabaseHelper myDbHelper = new DatabaseHelper(context.getApplicationContext());
        try {
            myDbHelper.openDataBase();
        }catch(SQLException sqle){
            throw sqle;
        }
        return myDbHelper;
    }

    @NonNull
    private DatabaseHelper getDatabaseHelper(Context context) {
        DatabaseHelper myDbHelper = new DatabaseHelper(context.getApplicationContext());
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            // An IOException from creation becomes an Error, while an SQLException from opening
            // propagates unchanged.
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper.openDataBase();
        }catch(SQLException sqle){
            throw sqle;
        }
        return myDbHelper;
    }
}
