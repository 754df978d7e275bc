/*
 * Replaces the stored numbers table with the rows of a JSON object. Each row's four cell values go
 * into a content-values batch, then all existing rows are deleted and the batch is bulk inserted
 * through the content resolver.
 */
package in.agentcode47.tollfreeindia.provider;

import android.content.ContentValues;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DbHelper {

    /**
     * Expects object.rows[i].c to hold at least four cells, each with a string field v; a shorter
     * or malformed row throws JSONException.
     */
    public static void writeNumbers(Context context, JSONObject object) throws JSONException {

        try {
            // Every row is read before the table is cleared, so a row that throws leaves the stored
            // numbers as they were. The exception is printed and rethrown.
            JSONArray rows  = object.getJSONArray("rows");
            ContentValues[] values = new ContentValues[rows.length()];
            for(int r=0;r<rows.length();r++){
                JSONObject rowdata = rows.getJSONObject(r);
                JSONArray idarray = rowdata.getJSONArray("c");

                ContentValues cv = new ContentValues();
                cv.put(Tables.Numbers.NAME,idarray.getJSONObject(0).getString("v"));
                // Only the category value is trimmed before it is stored.
                cv.put(Tables.Numbers.CATEGORY, idarray.getJSONObject(1).getString("v").trim());
                cv.put(Tables.Numbers.NUMBER, idarray.getJSONObject(2).getString("v"));
                cv.put(Tables.Numbers.CATEGORY_TYPE, idarray.getJSONObject(3).getString("v"));
                values[r] = cv;


            }
            // Passing a null selection and null arguments deletes every row in the table.
            context.getContentResolver().
                    delete(
                            Tables.Numbers.CONTENT_URI_NO_NOTIFICATION,
                            null,
                            null);
            context.getContentResolver().bulkInsert(Tables.Numbers.CONTENT_URI_NO_NOTIFICATION, values);

            } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }
}
