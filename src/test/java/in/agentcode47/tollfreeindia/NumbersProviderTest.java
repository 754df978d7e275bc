/*
 * Checks the two query-string switches NumbersProvider reads, going through the application's
 * ContentResolver over the rows Store seeds. The notify switch decides whether a delete warns
 * observers of CONTENT_URI. The customquery switch makes the selection run as the complete SQL
 * statement, ignoring the URI's table.
 */
package in.agentcode47.tollfreeindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;

import in.agentcode47.tollfreeindia.provider.Tables;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumbersProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void onlyAChangeThroughTheNotifyingUriWarnsObservers() throws Exception {
        Store.seed(RuntimeEnvironment.getApplication());
        final boolean[] changed = {false};
        // A plain flag array is used so the anonymous observer can set a value that the test then
        // reads.
        resolver.registerContentObserver(Tables.Numbers.CONTENT_URI, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });
        // This deletes every row without notifying, yet the count below shows the store is empty
        // afterwards.
        resolver.delete(Tables.Numbers.CONTENT_URI_NO_NOTIFICATION, null, null);
        assertFalse(changed[0]);
        assertEquals(0, Store.count(RuntimeEnvironment.getApplication()));

        // Deleting from the now empty table still notifies, because NumbersProvider notifies after
        // every delete made through a notifying URI, whatever the count.
        resolver.delete(Tables.Numbers.CONTENT_URI, null, null);
        assertTrue(changed[0]);
    }

    @Test
    public void aCustomQueryRunsTheSelectionAsTheWholeStatement() throws Exception {
        Store.seed(RuntimeEnvironment.getApplication());
        List<String> names = new ArrayList<>();
        // Only the two rows of category '2' match, and the descending sort puts O'Brien Savings
        // Bank first; projection and sortOrder are passed as null.
        try (Cursor c = resolver.query(Tables.appendCustom(Tables.Numbers.CONTENT_URI.buildUpon()).build(), null,
                "select name from numbers where category_type = '2' order by name desc", null, null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        assertEquals(List.of("O'Brien Savings Bank", "Harbour Bank"), names);
    }
}
