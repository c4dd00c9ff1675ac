/*
 * Reads and changes the Favorite table through a helper that creates the table. open() must be
 * called first, because it creates the helper and the writable database that every other method
 * uses. getFavorites turns each row into a TuneItem and returns them in reverse cursor order.
 * isFavorite and removeFavorite match rows by exact TunePath.
 */
package app.favorites;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import app.ringtone.TuneItem;

public class FavoriteDao {
    public Context context;
    public SQLiteDatabase database;
    public FavoriteDbHelper dbHelper;

    public FavoriteDao(Context context) {
        this.context = context;

    }



    public FavoriteDao open() {
        this.dbHelper = new FavoriteDbHelper(this.context);
        this.database = this.dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Columns are read by index, so they follow the column order in the table's create statement:
     * 1 is TuneName, 2 TunePath and 3 TuneDuration.
     */
    public ArrayList<TuneItem> getFavorites() {
        ArrayList<TuneItem> tunes = new ArrayList();
        // This replaces the database handle that open() stored with a readable one, which later
        // calls then use.
        this.database = this.dbHelper.getReadableDatabase();
        Cursor cursor = this.database.rawQuery("select * from Favorite", null);
        while (cursor.moveToNext()) {
            TuneItem tune = new TuneItem();
            tune.fileName = cursor.getString(1);
            tune.setSourcePath(cursor.getString(2));
            tune.cachePath = cursor.getString(3);
            tunes.add(tune);
            StringBuilder sb = new StringBuilder();
            sb.append("ids");
            sb.append(tunes);
            Log.e("ids", sb.toString());
        }
        cursor.close();
        Collections.reverse(tunes);
        return tunes;
    }

    public boolean isFavorite(String path) {
        // String.valueOf turns a null path into the text "null", so a null argument matches only
        // rows that hold that text.
        Cursor cursor = this.database.rawQuery("SELECT * FROM Favorite WHERE TunePath=?", new String[] { String.valueOf(path) });
        boolean found = cursor.moveToFirst();
        cursor.close();
        if (found) {
            return true;
        }
        return false;
    }

    public boolean removeFavorite(String path) {
        // A path with no matching row returns false and deletes nothing.
        if (!isFavorite(path)) {
            return false;
        }
        // Every row with this path is deleted, so duplicate favorites of one tune all go at once.
        this.database.delete("Favorite", "TunePath=?", new String[] { String.valueOf(path) });
        return true;
    }



}
