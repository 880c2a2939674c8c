/*
 * Stores incident records as whole JSON strings in one SQLite table, split by a mapname column,
 * together with Thai and English search text, tag filters and coordinates. SaveIncidentList
 * replaces one map's rows and records its page count in preferences. The two query methods read
 * back pages of 20 sorted by abs(longitude difference) plus abs(latitude difference) from a given
 * point, optionally narrowed by tag filters, and rebuild Incident objects from the stored JSON
 * with Gson. The saved app language picks which name and filter columns are searched. The save and
 * query methods close the handle they open.
 */
package js100.midetec.co.th.js100.Incident;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import js100.midetec.co.th.js100.Util.AppPreferences;
import js100.midetec.co.th.js100.Util.UtilLang;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedDatabase extends SQLiteOpenHelper {

    /**
     * Any version change makes onUpgrade drop and rebuild the table, discarding all cached rows.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "OfflineFeeds.db";

    private static final String TABLE_NAME = "Feed_Table";
    private static final String KEY_ID = "id_poi";
    private static final String KEY_NAMEEN = "nameen";
    private static final String KEY_NAMETH = "nameth";
    private static final String KEY_JSON = "json";
    private static final String KEY_LAT = "latitude";
    private static final String KEY_LON = "longitude";
    private static final String KEY_FILTEREN = "filter_en";
    private static final String KEY_FILTERTH = "filter_th";
    private static final String KEY_DISTANCE = "distance";
    private static final String KEY_MAPNAME = "mapname";

    /**
     * Every save, query and delete is limited to rows whose mapname matches this value.
     */
    private String mapName = "";

    private Context mContext;

    public FeedDatabase(Context context,String mapName) {
        // mapName is not a file name. It becomes the mapname partition, and every instance opens
        // the same database file.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
        this.mapName = mapName;
    }
    public void SaveIncidentList(JSONArray jsArr){
        SQLiteDatabase db = this.getWritableDatabase();
        // Matched with LIKE, which in SQLite ignores ASCII case and treats % and _ in mapName as
        // wildcards. Rows of other maps stay.
        db.delete(TABLE_NAME, KEY_MAPNAME +" like ?", new String[]{String.valueOf(mapName)});
        for (int i = 0; i < jsArr.length(); i++) {
            JSONObject data = null;
            String strNameEN = "";
            String strNameTH = "";
            try {
                // A record missing any key read below, or with non-numeric coordinates, is logged
                // and skipped. Later records are still inserted.
                data = jsArr.getJSONObject(i);

                JSONObject poiTh = data.getJSONObject("lang_t");
                JSONObject poiEn = data.getJSONObject("lang_e");

                // The search text is name, detail and address joined without separators, so a
                // search term can match across their boundaries.
                strNameTH = poiTh.getString("name")+poiTh.getString("detail")+poiTh.getString("address");

                strNameEN = poiEn.getString("name")+poiEn.getString("detail")+poiEn.getString("address");

                ContentValues values = new ContentValues();
                values.put(KEY_MAPNAME, mapName);
                values.put(KEY_ID, data.getString("id"));
                values.put(KEY_JSON,data.toString());
                values.put(KEY_NAMEEN, strNameEN);
                values.put(KEY_NAMETH, strNameTH);
                values.put(KEY_FILTEREN, poiEn.getString("tagfilter"));
                values.put(KEY_FILTERTH, poiTh.getString("tagfilter"));
                values.put(KEY_LAT, Double.parseDouble( data.getString("latitude")));
                values.put(KEY_LON, Double.parseDouble( data.getString("longitude")));

                db.insert(TABLE_NAME, null, values);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }

        }
        db.close();
        // The page count rounds up, so 41 records give (41+19)/20 = 3. It counts every input
        // record, including skipped ones.
        AppPreferences.putPreference(mContext, mapName+"havedataCount", (jsArr.length()+19)/20);
    }

    /**
     * Returns up to 20 incidents for page iPage whose name text contains strSearch, nearest first.
     * Any failure while querying or mapping leaves the result as an empty list.
     */
    public List<Incident> getFeedsWithLocation(double latitude,double longitude , int iPage , String strSearch)
    {
        List<Incident> incidents = new ArrayList<Incident>();

        String strConDistance = "";
        String strNameColumn = "";

        // Only a saved language equal to th, ignoring case, searches the Thai column; every other
        // value uses English.
        if(UtilLang.getSaveLang(mContext).equalsIgnoreCase("th")){
            strNameColumn = KEY_NAMETH;
        }else{
            strNameColumn = KEY_NAMEEN;
        }

        // Pages are 1-based, and page 0 is treated as page 1. Page 3 gives startRow 40, so rows 41
        // to 60.
        int startRow = (iPage ==0?0:(iPage-1)*20);

        // The coordinates go into the SQL text as numbers, while the map name and the search term
        // go through bound arguments.
        strConDistance = "abs("+KEY_LON+"-"+longitude+") + abs("+KEY_LAT+"-"+latitude+") AS distance FROM " + TABLE_NAME
                + " WHERE mapname LIKE ? and "+strNameColumn+" LIKE ?" +" ORDER BY distance LIMIT "+startRow+",20";

        String selectQuery = "SELECT json, "+strConDistance;
        // Wrapping the search term in % makes an empty search match every row; % or _ inside the
        // term act as wildcards.
        String[] selectionArgs = new String[]{String.valueOf(mapName), "%" + strSearch + "%"};

        SQLiteDatabase db = this.getReadableDatabase();

        try {
            Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

            if (cursor != null) {
                JSONArray rows = new JSONArray();

                while (cursor.moveToNext()) {
                    String jsonStr = cursor.getString(0);

                    try {
                        rows.put(new JSONObject(jsonStr));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Type listType = new TypeToken<ArrayList<Incident>>() {
                }.getType();

                // A row whose JSON fails to parse is dropped on its own. Gson then maps the
                // rebuilt array into Incident objects, keeping distance order.
                incidents = new Gson().fromJson(rows.toString(), listType);
            }

            try {
                cursor.close();
            } catch (Exception e) {
            }
        }catch (Exception e){}

        db.close();

        return  incidents;
    }

    /**
     * Same as getFeedsWithLocation, except that the language's tag filter column must also match
     * one of the pipe-separated values in strFilter. Each value is used with LIKE and no added
     * wildcards, so it must equal the whole column value, ignoring ASCII case.
     */
    public ArrayList<Incident> getFeedsWithLocationWithFilter(double latitude,double longitude,int iPage,String strFilter,String strSearch) {
        ArrayList<Incident> incidents = new ArrayList<Incident>();

        String filterColumn = "";
        String strConDistance = "";
        String strNameColumn = "";

        if(UtilLang.getSaveLang(mContext).equalsIgnoreCase("th")){
            filterColumn = KEY_FILTERTH;
            strNameColumn = KEY_NAMETH;
        }else{
            filterColumn = KEY_FILTEREN;
            strNameColumn = KEY_NAMEEN;
        }

        ArrayList<String> selectionArgs = new ArrayList<String>();
        // For example, "a|b" builds "filter_th LIKE ? OR filter_th LIKE ?" with arguments a and b.
        // An empty strFilter splits into one empty string, which gives a single condition matching
        // only empty filter values.
        String[] filterSp = strFilter.split("\\|");
        String conFilter = "";
        for(String filter : filterSp){
            if(conFilter.length() == 0){
                conFilter += filterColumn + " LIKE ? ";
            }else{
                conFilter += " OR " + filterColumn + " LIKE ? ";
            }
            selectionArgs.add(filter);
        }
        // The argument order must follow the placeholders: the filters first, then the map name,
        // then the search term.
        selectionArgs.add(String.valueOf(mapName));
        selectionArgs.add("%" + strSearch + "%");

        // Pages are 1-based here: page 1 gives startRow 0 and page 2 gives 20.
        int startRow = (iPage-1)*20;

        strConDistance = "abs("+KEY_LON+"-"+longitude+") + abs("+KEY_LAT+"-"+latitude+") AS distance FROM " + TABLE_NAME
                + " WHERE (" + conFilter +") "+" AND mapname LIKE ? AND "+strNameColumn+" LIKE ?" +" ORDER BY distance LIMIT "+startRow+",20";

        String selectQuery = "SELECT json,"+strConDistance;

        SQLiteDatabase db = this.getReadableDatabase();

        try {
            Cursor cursor = db.rawQuery(selectQuery, selectionArgs.toArray(new String[0]));

            if (cursor != null) {
                JSONArray rows = new JSONArray();

                while (cursor.moveToNext()) {
                    String jsonStr = cursor.getString(0);
                    try{
                        rows.put(new JSONObject(jsonStr));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Type listType = new TypeToken<ArrayList<Incident>>() {
                }.getType();

                incidents = new Gson().fromJson(rows.toString(), listType);
            }

            try {
                cursor.close();
            } catch (Exception e) {
            }
        }catch (Exception e){}

        db.close();

        return  incidents;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // No distance column is stored; distance exists only as an alias computed in each query.
        // id_poi is not unique, so SaveIncidentList deletes a map's rows before inserting.
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "id integer primary key autoincrement, "
                + "mapname TEXT, "
                + "id_poi TEXT, "
                + "nameen TEXT, "
                + "nameth TEXT, "
                + "json TEXT, "
                + "filter_th TEXT, "
                + "filter_en TEXT, "
                + "latitude DOUBLE,"
                + "longitude DOUBLE"+" )";


        db.execSQL(CREATE_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }
    /**
     * Removes the rows of every map, not only this instance's mapName, and leaves the page-count
     * preferences as they were.
     */
    public void deleteAll(){
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete("Feed_Table",null,null);
    }
}
