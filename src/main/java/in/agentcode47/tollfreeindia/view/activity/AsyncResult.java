package in.agentcode47.tollfreeindia.view.activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This interface should be implemented by clients who wish to perform a background operation and have control when the operation completes.
 */
interface AsyncResult {

    /**
     * May throw JSONException, so callers of onResult must handle it.
     */
    public void onResult(JSONObject object) throws JSONException;
}
