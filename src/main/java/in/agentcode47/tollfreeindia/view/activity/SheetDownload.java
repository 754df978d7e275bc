package in.agentcode47.tollfreeindia.view.activity;

import in.agentcode47.tollfreeindia.constants.L;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the published sheet's Google Visualization response and hands its "table" object to
 * the AsyncResult. Meant for App's worker thread; a failed download or write is logged.
 */
class SheetDownload implements Runnable {
    private static final String WRAPPER = "google.visualization.Query.setResponse(";
    private final String mUrl;
    private final AsyncResult mResult;

    SheetDownload(String url, AsyncResult result) {
        mUrl = url;
        mResult = result;
    }

    @Override
    public void run() {
        try (InputStream in = new URL(mUrl).openStream()) {
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            int start = body.indexOf(WRAPPER);
            if (start < 0) {
                throw new JSONException("not a sheet response");
            }
            String json = body.substring(start + WRAPPER.length(), body.lastIndexOf(')'));
            mResult.onResult(new JSONObject(json).getJSONObject("table"));
        } catch (Exception e) {
            L.e("SheetDownload", "download of " + mUrl + " failed: " + e);
        }
    }
}
