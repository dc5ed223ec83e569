/*
 * Stores radio stations in one SQLite table and reads them back as StationModel objects, with a
 * text column marking favourites. Every public data method holds one static lock shared by all
 * instances, opens the database, does its work and closes it before releasing the lock, so calls
 * from different threads run one at a time. Rows are read by column position, which mirrors the
 * column order in the CREATE statement, and stations are looked up by their internal id rather
 * than the autoincrement key. Raising the version drops the table and all its rows.
 */
package com.free.radiofm.live.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.free.radiofm.live.models.StationModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Android calls onUpgrade when this number is higher than the one recorded in the existing
     * database file.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "databaseManager";

    private static final String TABLE_CHANNELS = "radios";

    private static final String KEY_ID = "id";
    private String KEY_CATEGORIE1 = "categorie1";
    private String KEY_CATEGORIE2 = "categorie2";
    private String KEY_CATEGORIE3 = "categorie3";
    private String KEY_ID_INTERNE = "id_interne";
    private String KEY_NOM = "nom";
    private String KEY_URL = "url";
    private String KEY_URL_IMAGE = "url_image";
    private String KEY_FAVOURITE = "favourite";

    /**
     * Static so that separate DatabaseHandler instances still wait on the same lock.
     */
    private static Object lock = new Object();

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the cursor indexes used by the readers: id at 0, categorie1 to
        // categorie3 at 1 to 3, id_interne at 4, nom at 5, url at 6, url_image at 7 and favourite
        // at 8.
        String CREATE_CHANNELS_TABLE = "CREATE TABLE " + TABLE_CHANNELS + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_CATEGORIE1
                + " TEXT," + KEY_CATEGORIE2 + " TEXT," + KEY_CATEGORIE3 + " TEXT,"
                + KEY_ID_INTERNE + " TEXT," + KEY_NOM + " TEXT,"
                + KEY_URL + " TEXT," + KEY_URL_IMAGE + " TEXT,"
                + KEY_FAVOURITE + " TEXT" + ")";
        db.execSQL(CREATE_CHANNELS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every stored station, favourites included, then recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHANNELS);
        onCreate(db);
    }

    public void addChannel(StationModel stationModel) {
        synchronized (lock) {
            SQLiteDatabase db = null;
            try {
                db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put(KEY_CATEGORIE1, stationModel.getCategorie1());
                values.put(KEY_CATEGORIE2, stationModel.getCategorie2());
                values.put(KEY_CATEGORIE3, stationModel.getCategorie3());
                values.put(KEY_ID_INTERNE, stationModel.getId_interne());
                values.put(KEY_NOM, stationModel.getNom());
                values.put(KEY_URL, stationModel.getUrl());
                values.put(KEY_URL_IMAGE, stationModel.getUrl_image());
                values.put(KEY_FAVOURITE, stationModel.getFavourite());

                // No uniqueness is set on id_interne, so adding the same station twice stores two
                // rows.
                db.insert(TABLE_CHANNELS, null, values);
            } finally {
                db.close();
            }
        }
    }


    public List<Object> getAllChannels() {
        synchronized (lock) {
            List<Object> channelList = new ArrayList<>();

            String selectQuery = "SELECT  * FROM " + TABLE_CHANNELS;
            SQLiteDatabase db = this.getWritableDatabase();
            try {
                Cursor cursor = db.rawQuery(selectQuery, null);

                // moveToFirst returns false on an empty table, so the loop is skipped and an empty
                // list is returned.
                if (cursor.moveToFirst()) {
                    do {
                        StationModel stationModel = new StationModel();
                        // Index 0 is the autoincrement id, which StationModel has no field for, so
                        // reading starts at 1.
                        stationModel.setCategorie1(cursor.getString(1));
                        stationModel.setCategorie2(cursor.getString(2));
                        stationModel.setCategorie3(cursor.getString(3));
                        stationModel.setId_interne(cursor.getString(4));
                        stationModel.setNom(cursor.getString(5));
                        stationModel.setUrl(cursor.getString(6));
                        stationModel.setUrl_image(cursor.getString(7));
                        stationModel.setFavourite(cursor.getString(8));
                        channelList.add(stationModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();

            } finally {
                db.close();
            }

            return channelList;
        }
    }

    /**
     * Returns the favourite text of the first row whose id_interne matches, or null when no row
     * does.
     */
    public String getStatusChannel(String id_interne) {

        synchronized (lock) {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.query(TABLE_CHANNELS, new String[]{KEY_FAVOURITE},
                    KEY_ID_INTERNE + "=?", new String[]{id_interne}, null, null, null);
            String statusChannel = null;

            if (cursor != null) {
                try {
                    // no matching row leaves the status null
                    if (cursor.moveToFirst()) {
                        statusChannel = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                    db.close();
                }
            } else {
                cursor.close();
                db.close();
            }

            return statusChannel;
        }
    }

    public List<Object> getChannelFavourite() {
        synchronized (lock) {
            List<Object> channelList = new ArrayList<>();
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query(TABLE_CHANNELS, null,
                    KEY_FAVOURITE + "=?", new String[]{"1"}, null, null, null, null);

            try {
                if (cursor != null)
                    cursor.moveToFirst();
                if (cursor.moveToFirst()) {
                    do {
                        StationModel stationModel = new StationModel();
                        stationModel.setCategorie1(cursor.getString(1));
                        stationModel.setCategorie2(cursor.getString(2));
                        stationModel.setCategorie3(cursor.getString(3));
                        stationModel.setId_interne(cursor.getString(4));
                        stationModel.setNom(cursor.getString(5));
                        stationModel.setUrl(cursor.getString(6));
                        stationModel.setUrl_image(cursor.getString(7));
                        stationModel.setFavourite(cursor.getString(8));
                        channelList.add(stationModel);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
                db.close();
            }

            return channelList;
        }
    }

    /**
     * Returns how many rows changed: zero when no station has that id, and more than one when
     * duplicate rows share the id, since all of them are updated.
     */
    public int updateFavourite(String status, String id_interne) {

        synchronized (lock) {
            SQLiteDatabase db = this.getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put(KEY_FAVOURITE, status);

                // updating row
                return db.update(TABLE_CHANNELS, values, KEY_ID_INTERNE + " = ?",
                        new String[]{id_interne});
            } finally {
                db.close();
            }
        }

    }

    /**
     * Returns whether the table has at least one row.
     */
    public boolean hasChannels() {

        synchronized (lock) {
            SQLiteDatabase db = this.getReadableDatabase();

            // count(*) yields exactly one row even on an empty table, with 0 in column 0, which is
            // why moveToFirst is not checked below.
            String countQuery = "SELECT  count(*)  FROM " + TABLE_CHANNELS;
            Cursor mcursor = db.rawQuery(countQuery, null);
            int icount = 0;
            try {
                mcursor.moveToFirst();
                icount = mcursor.getInt(0);
            } finally {
                mcursor.close();
                db.close();
            }
            if (icount > 0)
                return true;
            else
                return false;
        }

    }

}
