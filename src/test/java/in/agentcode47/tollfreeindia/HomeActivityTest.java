/*
 * Robolectric tests of the home screen: its category list, the extras a tap sends to
 * DetailsActivity, the search action and the sheet download. The download tests serve a response
 * on the sheet URL's port and create HomeActivity. They then use Store.awaitWorker to wait until
 * the worker thread has run the posted download, and only then read the store through Store.count.
 */
package in.agentcode47.tollfreeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.agentcode47.tollfreeindia.view.activity.DetailsActivity;
import in.agentcode47.tollfreeindia.view.activity.HomeActivity;
import in.agentcode47.tollfreeindia.view.activity.SearchActivity;
import in.agentcode47.tollfreeindia.view.adapter.CategoryAdapter;
import in.agentcode47.tollfreeindia.view.adapter.DetailsAdapter;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import sheetserver.SheetServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void listsTheCategoriesAndATapOpensOneWithItsValues() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String[] names = home.getResources().getStringArray(R.array.categories);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The adapter holds exactly one item for each string in the categories array.
        assertEquals(names.length, list.getAdapter().getItemCount());
        // The child at index 1 is the second laid-out row, so it holds the second category, whose
        // id is 2.
        View second = list.getChildAt(1);
        assertEquals(names[1], ((TextView) second.findViewById(R.id.textName)).getText().toString());

        second.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        Bundle values = started.getBundleExtra("values");
        assertEquals(2, values.getInt("catId"));
        assertEquals(names[1], values.getString("catName"));
        // The colour is the one DetailsAdapter.getColor gives for index 1, the row's position,
        // while catId is position + 1.
        assertEquals(DetailsAdapter.getColor(home, 1), values.getInt("color"));
    }

    @Test
    public void beforeLollipopATapOpensTheCategorysStoredId() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ArrayList<String[]> categories = new ArrayList<>();
        // The id 7 differs from this row's position + 1, so the assertions below show that the id
        // sent comes from the row's data and not from its position.
        categories.add(new String[]{"Banks", "7"});
        CategoryAdapter adapter = new CategoryAdapter(home, categories);
        CategoryAdapter.MyViewHolder row = adapter.onCreateViewHolder(home.findViewById(R.id.recyclerView), 0);
        adapter.onBindViewHolder(row, 0);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to KITKAT only around the click and restored in finally, so later code
        // sees the real value even if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        try {
            row.itemView.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Bundle values = shadowOf(home).getNextStartedActivity().getBundleExtra("values");
        assertEquals(7, values.getInt("catId"));
        assertEquals("Banks", values.getString("catName"));
    }

    @Test
    public void theSearchActionOpensSearch() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingDownloadsTheSheetIntoTheStoreAndOpenListsReload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // SearchActivity is opened before the download, so its list is already showing when the
        // store changes and can only reach the new count by reloading on the notification.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // The expected count is the number of lines in the CSV that the server serves, so each
        // line must become one stored row.
        File csv = new File("stubs/sheetserver/numbers.csv");
        HttpServer server = SheetServer.start(app.getString(R.string.sheet_url), csv);
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            // The worker is awaited before the server stops, so the download has finished reading
            // from it.
            Store.awaitWorker(app);
        } finally {
            server.stop(0);
        }
        int rows = Files.readAllLines(csv.toPath()).size();
        assertEquals(rows, Store.count(app));
        // waitFor idles the main looper, letting the search list's reload deliver its rows.
        Store.waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void aFailedDownloadOrABrokenRowLeavesTheStoredNumbers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The seeded rows are the baseline. No server is started for this first launch, and the
        // store must still hold ROWS.length rows afterwards.
        Store.seed(app);
        Robolectric.buildActivity(HomeActivity.class).setup();
        Store.awaitWorker(app);
        assertEquals(Store.ROWS.length, Store.count(app));

        // Two bad answers: a body without the setResponse wrapper, which SheetDownload rejects
        // before parsing, and a table whose second row has a single cell. The test expects neither
        // to change the stored rows, even though the first row of the second answer is complete.
        String[] responses = {"<html>not a sheet</html>",
                "google.visualization.Query.setResponse({\"table\":{\"rows\":["
                        + "{\"c\":[{\"v\":\"Acme\"},{\"v\":\"x\"},{\"v\":\"1800 1\"},{\"v\":\"1\"}]},"
                        + "{\"c\":[{\"v\":\"Broken\"}]}]}});"};
        // The port comes from the sheet URL, so the request SheetDownload makes lands on this
        // server.
        int port = new URL(app.getString(R.string.sheet_url)).getPort();
        for (String response : responses) {
            // A new server is created for each response, and each one is stopped in finally before
            // the next binds the same port.
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            server.createContext("/", exchange -> {
                byte[] body = response.getBytes();
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            try {
                Robolectric.buildActivity(HomeActivity.class).setup();
                Store.awaitWorker(app);
            } finally {
                server.stop(0);
            }
            assertEquals(Store.ROWS.length, Store.count(app));
        }
        // The resolver recorded no notification at all, so none of the three launches reached
        // HomeActivity's notifyChange.
        assertTrue(shadowOf(app.getContentResolver()).getNotifiedUris().isEmpty());
    }
}
