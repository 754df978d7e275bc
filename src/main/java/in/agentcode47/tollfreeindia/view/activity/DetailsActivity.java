/*
 * Shows the phone numbers of one category in a list. The category id, name and color come from the
 * launching intent's "values" bundle, and the color tints the layout and bars. A loader is started
 * whose cursor result is handed to the list adapter. Banner and interstitial ads are set up in
 * init, the banner follows the activity's pause, resume and destroy, and the interstitial may be
 * shown on back press depending on the shared counter HomeActivity.addCount.
 */
package in.agentcode47.tollfreeindia.view.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import in.agentcode47.tollfreeindia.R;
import in.agentcode47.tollfreeindia.constants.Constants;
import in.agentcode47.tollfreeindia.view.adapter.DetailsAdapter;
import in.agentcode47.tollfreeindia.view.loaders.NumberListLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsActivity extends AppCompatActivity {
    /**
     * Filled only by processJson, with one-element arrays holding each row's name; the adapter
     * takes its data from the loader cursor instead.
     */
    private  ArrayList<String[]> arrayList = new ArrayList<>();
    private DetailsAdapter mAdapter;
    private Context mContext;
    private RecyclerView mRecycler;
    /**
     * There is one callback instance per activity, so its hash code serves as the loader id passed
     * to initLoader.
     */
    private final NumberListCallbacks mNumberCallback = new NumberListCallbacks();
    private AdView mAdView;
    RelativeLayout mCotainerLayout;
    private InterstitialAd interstitial=null;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        mContext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mCotainerLayout = (RelativeLayout) findViewById(R.id.container);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        // init creates the adapter that onLoadFinished writes to, so it has to run before
        // initLoader below.
        init();
        // The intent must carry a "values" bundle; without it b is null and reading catId throws.
        final Bundle b = getIntent().getBundleExtra("values");
        // The int id is turned into a string because the loader callback reads it back with
        // getString.
        String catId = b.getInt("catId") + "";
        String catName = b.getString("catName") + "";
        int color = b.getInt("color");
        mCotainerLayout.setBackgroundColor(color);
        setupActionBar(color);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(catName);
        Bundle args = new Bundle();
        args.putString("catId", catId);
        // If a loader with this id already exists, for example after a configuration change,
        // initLoader reuses it and its last result.
        getSupportLoaderManager().initLoader(mNumberCallback.hashCode(), args, mNumberCallback);

    }

    public void init() {

        mRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        mAdView = (AdView) findViewById(R.id.ad_view);
        mAdapter = new DetailsAdapter(mContext, null);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setAdapter(mAdapter);
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(adRequest);
        MobileAds.initialize(this, getString(R.string.banner_ad_unit_id));
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        // A newly created InterstitialAd is neither loading nor loaded, so this request is sent on
        // every onCreate.
        if(!interstitial.isLoading() && !interstitial.isLoaded()
                ) {
            AdRequest IadRequest = new AdRequest.Builder()
                    .build();
            interstitial.loadAd(IadRequest);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses the same rows[i].c layout as DbHelper.writeNumbers but keeps only the first cell's
     * name; a JSONException is printed and stops parsing, leaving the rows already added in
     * arrayList.
     */
    private void processJson(JSONObject object){


        try {
            JSONArray rows  = object.getJSONArray("rows");
            for(int r=0;r<rows.length();r++){
                JSONObject rowdata = rows.getJSONObject(r);
                JSONArray idarray = rowdata.getJSONArray("c");

                String name = idarray.getJSONObject(0).getString("v");
                arrayList.add(new String[]{name});

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    //-------------------------------------------Lifecycle Controls ------------------------------------------------------------------
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it runs
        // only while the activity is in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial appears only when it has finished loading and the shared counter is
        // even, so with counts 0, 1, 2 the first and third back presses show it; the counter grows
        // on every press either way.
        if(interstitial.isLoaded() && HomeActivity.addCount%2==0) {
            interstitial.show();
        }

        HomeActivity.addCount++;
        // On Lollipop and later the list fades out over 100 ms and the activity finishes after its
        // transition without calling super; older versions take the default back behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(100);
            mRecycler.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRecycler.setVisibility(View.GONE);
                    mAdView.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAfterTransition();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        else
            super.onBackPressed();
    }

    /**
     * Colors the toolbar and status bar only on Lollipop and later; the status bar gets the color
     * passed through Constants.manipulateColor with factor 0.80.
     */
    private void setupActionBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setBackgroundColor(color);
            Window window = getWindow();
            // setStatusBarColor takes effect only when the window draws the system bar
            // backgrounds, so this flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Constants.manipulateColor(color,0.80f));
        }

    }
   //---------------------------Loaders------------------------------------------------------------
    private class NumberListCallbacks implements LoaderManager.LoaderCallbacks<NumberListLoader.Result> {


        boolean otpFlag = true;

        @Override
        public Loader<NumberListLoader.Result> onCreateLoader(int id, Bundle args) {
            return new NumberListLoader(mContext, args == null ? null : args.getString("catId"));
        }

        @Override
        public void onLoadFinished(Loader<NumberListLoader.Result> loader, NumberListLoader.Result data) {
            // data.cursor is read without a null check, so data must not be null.
            mAdapter.changeCursor(data.cursor);
        }

        @Override
        public void onLoaderReset(Loader<NumberListLoader.Result> loader) {
            // Clearing the adapter's cursor on reset stops it from using a cursor the loader is
            // about to release.
            mAdapter.changeCursor(null);
        }

    }

}
