/*
 * Creates the Favorite table in the "Favourite.DB" database at schema version 1, with an
 * auto-increment ID and text columns for the tune's name, path and duration.
 */
package app.favorites;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavoriteDbHelper extends SQLiteOpenHelper {

    public FavoriteDbHelper(Context context) {
        super(context, "Favourite.DB", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table Favorite(ID INTEGER PRIMARY KEY AUTOINCREMENT, TuneName TEXT, TunePath TEXT, TuneDuration TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and builds it again, so all saved favorites are lost.
        db.execSQL("DROP TABLE IF EXISTS Favorite");
        db.execSQL("create table Favorite(ID INTEGER PRIMARY KEY AUTOINCREMENT, TuneName TEXT, TunePath TEXT, TuneDuration TEXT);");
    }
}
