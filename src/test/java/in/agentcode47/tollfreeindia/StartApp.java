/*
 * Serves stubs/sheetserver/numbers.csv on the sheet URL and launches whichever activity the
 * manifest marks as launcher, with the launch intent Android would use. It then waits for the
 * worker thread, so the download and the write have finished, and prints the screen title, the
 * names the list shows and the number of stored rows.
 */
package in.agentcode47.tollfreeindia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sheetserver.SheetServer;

/**
 * The start command (see README), left out of the test run: with the sheet's stand-in server up,
 * it launches the app as Android's launcher would, under Robolectric, and prints the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer server = SheetServer.start(app.getString(R.string.sheet_url),
                new File("stubs/sheetserver/numbers.csv"));
        try {
            // The launcher is resolved through the package manager instead of naming HomeActivity,
            // so the printout follows whatever the manifest declares.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
            // Printing waits for the posted download to finish, so the count printed below
            // reflects the sheet.
            Store.awaitWorker(app);

            System.out.println("== " + home.getTitle() + " ==");
            RecyclerView list = home.findViewById(R.id.recyclerView);
            System.out.println(String.join("\n", Store.names(list)));
            System.out.println("Numbers stored from the sheet: " + Store.count(app));
        } finally {
            // The server stops even if launching throws, which frees the port.
            server.stop(0);
        }
    }
}
