/*
 * Builds the home screen from the categories string array and hands one row per name to
 * CategoryAdapter. Every creation also posts a SheetDownload for the sheet URL to App's worker
 * handler. When the response parses, the callback runs on that worker thread: it writes the table
 * through DbHelper.writeNumbers and then notifies Tables.Numbers.CONTENT_URI, so lists observing
 * it reload. The search menu action opens SearchActivity.
 */
package in.agentcode47.tollfreeindia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import in.agentcode47.App;
import in.agentcode47.tollfreeindia.R;
import in.agentcode47.tollfreeindia.provider.DbHelper;
import in.agentcode47.tollfreeindia.provider.Tables;
import in.agentcode47.tollfreeindia.view.adapter.CategoryAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: lists the categories and downloads the sheet's numbers into the store.
 */
public class HomeActivity extends AppCompatActivity {
    /** Counts back presses out of DetailsActivity, which shows its interstitial on even counts. */
    public static int addCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);

        // A category's id is its position + 1.
        String[] names = getResources().getStringArray(R.array.categories);
        // Each entry is {name, id}. For example, with names {"Airlines", "Banks"}, Banks becomes
        // {"Banks", "2"}, and HomeActivityTest expects that id to reach DetailsActivity as catId
        // 2.
        ArrayList<String[]> categories = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            categories.add(new String[]{names[i], String.valueOf(i + 1)});
        }
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recyclerView);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new CategoryAdapter(this, categories));

        // The application context is captured so that the callback, which runs later on the worker
        // thread, holds no reference to this activity.
        final Context context = getApplicationContext();
        ((App) getApplication()).getWorkHandler().post(new SheetDownload(getString(R.string.sheet_url),
                new AsyncResult() {
                    @Override
                    public void onResult(JSONObject table) throws JSONException {
                        DbHelper.writeNumbers(context, table);
                        // This notification is sent only after writeNumbers returns normally. If
                        // the write or the parse throws, SheetDownload logs the error and no
                        // change is announced, which the failed-download test checks.
                        context.getContentResolver().notifyChange(Tables.Numbers.CONTENT_URI, null);
                    }
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item goes to the superclass.
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
