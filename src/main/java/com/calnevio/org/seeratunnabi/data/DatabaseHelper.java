/*
 * Opens the book's bundled SQLite database read-only and runs queries against it. Callers run
 * createDataBase first so the file exists, then openDataBase, which sets the shared handle that
 * query uses. If query is called before openDataBase, the handle is still null. close releases
 * that handle and then the helper's own.
 */
package com.calnevio.org.seeratunnabi.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the book's database, which ships prebuilt in assets and is copied to the app's database
 * path on first use.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "seeratunnabi.db";

    private Context context;
    private SQLiteDatabase dataBase;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Copies the bundled database to the database path unless it is there already.
     */
    public void createDataBase() throws IOException {
        File dbFile = context.getDatabasePath(DB_NAME);
        // An existing file is kept as it is; the asset is copied only when nothing is at the path.
        if (dbFile.exists()) {
            return;
        }
        // The database directory may not exist before any database has been opened, so it is
        // created first.
        dbFile.getParentFile().mkdirs();
        // Both streams are closed when the block ends, including when a read or write throws.
        try (InputStream input = context.getAssets().open(DB_NAME);
             OutputStream output = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        }
    }

    public void openDataBase() throws SQLException {
        // Opened read-only, so the handle can run queries but cannot write.
        dataBase = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return dataBase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    @Override
    public synchronized void close() {
        if (dataBase != null) {
            dataBase.close();
        }
        // The superclass then closes any database the helper itself opened.
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
