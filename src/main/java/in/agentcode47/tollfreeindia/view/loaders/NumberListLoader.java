/*
 * Loads, off the main thread through AsyncLoader, all numbers rows whose category_type equals the
 * category id given at construction. The full SQL statement travels as the selection argument of a
 * query on the numbers URI adjusted by Tables.appendCustom. The resulting cursor is returned
 * wrapped in Result. An observer is registered on the numbers URI, descendants included, and
 * unregistered through the same content resolver.
 */
package in.agentcode47.tollfreeindia.view.loaders;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;

import in.agentcode47.tollfreeindia.constants.L;
import in.agentcode47.tollfreeindia.provider.Tables;

public class NumberListLoader extends AsyncLoader<NumberListLoader.Result> {
	String mCatId;

	public NumberListLoader(Context context,String cat_id) {
		super(context);
		mCatId=cat_id;
	}

	@Override
	protected void registerContentObserver(ContentObserver contentObserver) {
		mContext.getContentResolver().registerContentObserver(Tables.Numbers.CONTENT_URI, true, contentObserver);
	}

	@Override
	protected void unRegisterContentObserver(ContentObserver contentObserver) {
		mContext.getContentResolver().unregisterContentObserver(contentObserver);
	}

	@Override
	public Result loadInBackground() {
		Result result = new Result();
		// sqlEscapeString quotes the id and doubles inner quotes, so 7'x becomes '7''x'.
		String query =
				" select * from numbers where  category_type = "+ DatabaseUtils.sqlEscapeString(mCatId);
		L.d("query  "+ query);
		Cursor c =	mContext.getContentResolver().query(
				Tables.appendCustom(Tables.Numbers.CONTENT_URI.buildUpon()).build(),
				null, query, null,
				null);
		result.cursor = c;
		L.d("Cursor ::::: size "+ c.getCount());
		return result;
	}

	public class Result extends BaseResult {
		
		public Cursor cursor;

	}

}
