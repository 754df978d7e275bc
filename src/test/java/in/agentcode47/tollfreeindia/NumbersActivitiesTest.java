/*
 * Robolectric tests of DetailsActivity and SearchActivity over the four rows Store seeds before
 * each test. DetailsActivity is opened with the same values bundle a home row sends, here for
 * Banks. The tests check its list, toolbar colours, tap-to-call, back handling and Up.
 * SearchActivity is checked for its full list and for narrowing by typed text. Lists fill
 * asynchronously, so each check first waits with Store.waitFor, which also runs the main looper.
 */
package in.agentcode47.tollfreeindia;

import static in.agentcode47.tollfreeindia.Store.names;
import static in.agentcode47.tollfreeindia.Store.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import in.agentcode47.tollfreeindia.constants.Constants;
import in.agentcode47.tollfreeindia.view.activity.DetailsActivity;
import in.agentcode47.tollfreeindia.view.activity.HomeActivity;
import in.agentcode47.tollfreeindia.view.activity.SearchActivity;
import in.agentcode47.tollfreeindia.view.adapter.DetailsAdapter;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NumbersActivitiesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Index 1 gives the colour the home screen sends for its second row, Banks, whose catId is 2.
     */
    private final int banksColor = DetailsAdapter.getColor(app, 1);

    @Before
    public void seed() throws Exception {
        // Seeds ROWS before every test. The list sizes waited for below, 2 for Banks and 4 for
        // search, come from these rows.
        Store.seed(app);
    }

    /** DetailsActivity as Home opens it for Banks, with its numbers listed. */
    private DetailsActivity banks() throws InterruptedException {
        Bundle values = new Bundle();
        values.putInt("catId", 2);
        values.putString("catName", "Banks");
        values.putInt("color", banksColor);
        Intent intent = new Intent(app, DetailsActivity.class).putExtra("values", values);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        RecyclerView list = details.findViewById(R.id.recyclerView);
        // Two of the four seeded rows have category type "2": Harbour Bank and O'Brien Savings
        // Bank.
        waitFor(() -> list.getChildCount() == 2);
        return details;
    }

    @Test
    public void detailsListsTheCategorysNumbersInItsColour() throws Exception {
        DetailsActivity details = banks();
        RecyclerView list = details.findViewById(R.id.recyclerView);
        // The expected order is alphabetical by name; the search test shows the same ordering
        // across all four rows.
        assertEquals(Arrays.asList("Harbour Bank", "O'Brien Savings Bank"), names(list));
        View first = list.getChildAt(0);
        assertEquals("1800 345 0011", ((TextView) first.findViewById(R.id.textNumber)).getText().toString());
        assertTrue(((ImageView) first.findViewById(R.id.imgIcon)).getDrawable() instanceof TextDrawable);

        assertEquals("Banks", details.getSupportActionBar().getTitle());
        Toolbar toolbar = details.findViewById(R.id.toolbar);
        assertEquals(banksColor, ((ColorDrawable) toolbar.getBackground()).getColor());
        // The status bar uses the toolbar colour with each channel scaled by 0.80, so a channel of
        // 200 becomes round(160.0) = 160, and alpha is kept.
        assertEquals(Constants.manipulateColor(banksColor, 0.80f), details.getWindow().getStatusBarColor());
    }

    @Test
    public void aTapCallsTheNumberOnlyWithThePermission() throws Exception {
        DetailsActivity details = banks();
        View first = ((RecyclerView) details.findViewById(R.id.recyclerView)).getChildAt(0);
        first.performClick();
        // Without CALL_PHONE granted, the tap starts no activity at all.
        assertNull(shadowOf(details).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        first.performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number goes into the tel: URI exactly as stored, spaces included.
        assertEquals("tel:1800 345 0011", call.getDataString());
    }

    @Test
    public void backFadesOutAndFinishesShowingTheInterstitialOnEvenCounts() throws Exception {
        // The log and the static counter are reset because both outlive a single activity, and the
        // assertions below count from zero.
        ShadowLog.clear();
        HomeActivity.addCount = 0;
        DetailsActivity details = banks();
        details.onBackPressed();
        // Back does not finish the activity at once; finishing waits for the fade, and 500 ms of
        // main-looper time covers it.
        assertFalse(details.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(details.isFinishing());
        assertEquals(View.GONE, details.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(1, HomeActivity.addCount);
        // The count was 0, which is even, when this back was handled, so one show was logged; the
        // count is now 1.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

        // The count rises at the press itself, before any fade time passes.
        banks().onBackPressed();
        assertEquals(2, HomeActivity.addCount);
        // At count 1, which is odd, no further show is logged.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void upClosesDetailsAndSearch() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        for (Activity activity : new Activity[]{banks(), search}) {
            // android.R.id.home is the menu item id of the Up button.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void searchListsEveryNumberByNameAndNarrowsToTypedText() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // With no text typed, search lists all four seeded rows, sorted by name.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals(Arrays.asList("Harbour Bank", "Metro Mobile", "O'Brien Savings Bank", "Skyway Airlines"),
                names(list));

        EditText text = search.findViewById(R.id.etSearch);
        // Matching ignores case: "bank" finds both names that contain "Bank".
        text.setText("bank");
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Harbour Bank", "O'Brien Savings Bank"), names(list));

        // Text containing an apostrophe still narrows the list, here to the one name that contains
        // it.
        text.setText("O'B");
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("O'Brien Savings Bank"), names(list));

        text.setText("  ");
        // Blank text must leave the previous result in place. The sleep gives any delayed
        // filtering time to run before the looper is idled and the list is checked.
        Thread.sleep(200);
        waitFor(() -> true);
        assertEquals(Arrays.asList("O'Brien Savings Bank"), names(list));
    }
}
