/*
 * Gives the tests one way into the store. seed builds a sheet-shaped table from ROWS and writes it
 * with the same DbHelper.writeNumbers call the download uses. count reads the rows back through
 * NumbersProvider's custom query. awaitWorker and waitFor synchronise with App's worker thread and
 * with Robolectric's main looper, and names reads what a list shows.
 */
package in.agentcode47.tollfreeindia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import in.agentcode47.App;
import in.agentcode47.tollfreeindia.provider.DbHelper;
import in.agentcode47.tollfreeindia.provider.Tables;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

/** Test helpers: seeds the store through DbHelper, waits for the app's threads, reads lists. */
final class Store {
    /** name, number and category type of the seeded rows. */
    static final String[][] ROWS = {
            {"Harbour Bank", "1800 345 0011", "2"},
            {"Skyway Airlines", "1800 180 1407", "1"},
            {"O'Brien Savings Bank", "1800 102 7373", "2"},
            {"Metro Mobile", "1800 300 9090", "3"},
    };

    static void seed(Context context) throws Exception {
        JSONArray rows = new JSONArray();
        for (String[] row : ROWS) {
            // Each row gets four cells in the order name, a fixed "category" value, number and
            // category type. For example, the first row becomes Harbour Bank, category, 1800 345
            // 0011, 2, the same shape as the rows HomeActivityTest serves.
            rows.put(new JSONObject().put("c", new JSONArray().put(cell(row[0])).put(cell("category"))
                    .put(cell(row[1])).put(cell(row[2]))));
        }
        DbHelper.writeNumbers(context, new JSONObject().put("rows", rows));
    }

    private static JSONObject cell(String value) throws Exception {
        return new JSONObject().put("v", value);
    }

    static int count(Context context) {
        // The custom query runs the select as written, so getCount is the total number of rows in
        // numbers.
        try (Cursor c = context.getContentResolver().query(
                Tables.appendCustom(Tables.Numbers.CONTENT_URI.buildUpon()).build(), null,
                "select * from numbers", null, null)) {
            return c.getCount();
        }
    }

    /** Waits until what App's worker thread was given so far has run. */
    static void awaitWorker(Context context) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ((App) context.getApplicationContext()).getWorkHandler().post(done::countDown);
        // Fails the test if the latch is not counted down within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** Runs the main looper until condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The looper is idled once before the first check, so a condition that already holds
        // returns at once; waitFor(() -> true) therefore only drains the looper.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping lets background threads progress before the next idle delivers their
            // results on the main thread.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The names the list shows, by its rows' textName. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so rows that are not laid out are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textName)).getText().toString());
        }
        return names;
    }
}
