/*
 * Searches numbers by the text typed into the search field, showing results through the same
 * DetailsAdapter the category screen uses. onCreate sets up the toolbar and list, then starts a
 * SearchListLoader with an empty query. After that, every edit that leaves non-blank text restarts
 * that same loader with the new text. The loader callbacks move each result cursor into the
 * adapter, so the list always shows the latest query's rows.
 */
package in.agentcode47.tollfreeindia.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import in.agentcode47.tollfreeindia.R;
import in.agentcode47.tollfreeindia.constants.L;
import in.agentcode47.tollfreeindia.view.adapter.DetailsAdapter;
import in.agentcode47.tollfreeindia.view.loaders.SearchListLoader;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {
    private  ArrayList<String[]> arrayList = new ArrayList<>();
    private DetailsAdapter mAdapter;
    private Context mContext;
    private RecyclerView mRecycler;
    /**
     * This object is final and created with the activity, so its hashCode is a fixed loader id.
     * Both initLoader and restartLoader use it, so every search replaces the same loader.
     */
    private final NumberListCallbacks mNumberCallback = new NumberListCallbacks();
    private EditText mSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mSearch = (EditText) findViewById(R.id.etSearch);
        // init runs before initLoader, so the adapter exists for the first delivery.
        init();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));


        Bundle args = new Bundle();
        // The query travels under the key "catId", which onCreateLoader reads. The first load uses
        // an empty string.
        args.putString("catId", "");
        getSupportLoaderManager().initLoader(mNumberCallback.hashCode(), args, mNumberCallback);

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank input, such as "  " or a cleared field, does not restart the loader, so
                // the last results stay on screen. Non-blank text is passed untrimmed, so " bank"
                // is sent with its leading space.
                if(s.toString().trim().length()>0){

                    Bundle args = new Bundle();
                    args.putString("catId", s.toString());
                    // Logs each query under the bare "lookup" tag.
                    L.d("HESRE "+s.toString());
                    // restartLoader with the same id drops the previous loader and builds a new
                    // one from these args, so a fast typist's earlier queries do not overwrite
                    // newer results.
                    getSupportLoaderManager().restartLoader(
                            mNumberCallback.hashCode(),
                            args,
                            mNumberCallback
                    );
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    public void init() {

        mRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter starts with a null cursor until the first onLoadFinished.
        mAdapter = new DetailsAdapter(mContext, null);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setAdapter(mAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The Up arrow finishes the activity directly; other items fall through to the default
        // handling.
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

   //---------------------------Loaders------------------------------------------------------------
    private class NumberListCallbacks implements LoaderManager.LoaderCallbacks<SearchListLoader.Result> {


        boolean otpFlag = true;

        @Override
        public Loader<SearchListLoader.Result> onCreateLoader(int id, Bundle args) {
            // The search text stored under "catId" becomes the loader's query. Null args give a
            // null query.
            return new SearchListLoader(mContext, args == null ? null : args.getString("catId"));
        }

        @Override
        public void onLoadFinished(Loader<SearchListLoader.Result> loader, SearchListLoader.Result data) {
            // Every completed search, initial or restarted, swaps its cursor into the adapter.
            mAdapter.changeCursor(data.cursor);
        }

        @Override
        public void onLoaderReset(Loader<SearchListLoader.Result> loader) {
            // On reset the cursor is cleared, so the list shows no rows until the next result
            // arrives.
            mAdapter.changeCursor(null);
        }

    }

}
