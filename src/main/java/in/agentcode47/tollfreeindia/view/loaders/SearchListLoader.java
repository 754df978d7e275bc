/*
 * Loads rows of the numbers table in the background for a search and returns the Cursor wrapped in
 * a Result. The search text set at construction chooses the SQL: a name substring match when the
 * text has non-blank characters, otherwise every row. Content changes under the numbers URI are
 * observed.
 */
package in.agentcode47.tollfreeindia.view.loaders;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;

import in.agentcode47.tollfreeindia.constants.L;
import in.agentcode47.tollfreeindia.provider.Tables;

public class SearchListLoader extends AsyncLoader<SearchListLoader.Result> {
	String mQuery;

	/**
	 * text must be non-null, because loadInBackground calls trim on it.
	 */
	public SearchListLoader(Context context, String text) {
		super(context);
		mQuery = text;
	}

	@Override
	protected void registerContentObserver(ContentObserver contentObserver) {
		mContext.getContentResolver().registerContentObserver(Tables.Numbers.CONTENT_URI, true,
				contentObserver);
	}

	@Override
	protected void unRegisterContentObserver(ContentObserver contentObserver) {
		mContext.getContentResolver().unregisterContentObserver(contentObserver);
	}

	@Override
	public Result loadInBackground() {
		Result result = new Result();
		String query;
		// Blank text such as "  " takes the else branch.
		if (mQuery.trim().length() > 0) {
			// Double single quotes so the search text stays inside the SQL string literal
			query = " select * from numbers where  name LIKE '%" + mQuery.replace("'", "''") + "%' ";
		} else {
			query = " select * from numbers ORDER BY name COLLATE NOCASE ASC; where  name LIKE '%"
					+ mQuery + "%' ";
		}

		L.d("query  " + query);
		// The whole SQL statement goes in as the selection argument, and projection and sort order
		// stay null.
		Cursor c = mContext.getContentResolver().query(
				Tables.appendCustom(Tables.Numbers.CONTENT_URI.buildUpon()).build(), null, query,
				null, null);
		result.cursor = c;
		L.d("Cursor ::::: size " + c.getCount());
		return result;
	}

	public class Result extends BaseResult {

		public Cursor cursor;

	}

}
