/*
 * Names the content provider's tables and columns, their content URIs and the SQL that creates
 * each table. Each nested class pairs a table name and its column names with two URIs on the same
 * authority that differ only in the notify query flag. Callers pick the notify=false form for bulk
 * writes, as DbHelper does for numbers. The CREATE statements build their column lists from the
 * same constants, so the schema and the code that reads or writes columns share one spelling.
 */
package in.agentcode47.tollfreeindia.provider;

import android.net.Uri;

public class Tables {

	public static final class Registry {

		public static final String TABLENAME = "registry";

		public static final String KEY = "key";
		public static final String VALUE = "value";


		public static final Uri CONTENT_URI = Uri.parse("content://in.agentcode47.tollfreeindia.provider"
				+"/"
				+TABLENAME+"?notify=true");

		/**
		 * Same path as CONTENT_URI, with the query flag set to notify=false.
		 */
		public static final Uri CONTENT_URI_NO_NOTIFICATION = Uri.parse("content://in.agentcode47.tollfreeindia.provider"
				+"/"
				+TABLENAME
				+"?notify=false");
	}

	public static final class Numbers {

		public static final String TABLENAME = "numbers";

		public static final String NAME = "name";
		public static final String NUMBER = "number";
		public static final String CATEGORY = "category";
		public static final String CATEGORY_TYPE = "category_type";

		public static final Uri CONTENT_URI = Uri.parse("content://in.agentcode47.tollfreeindia.provider"
				+"/"
				+TABLENAME+"?notify=true");

		public static final Uri CONTENT_URI_NO_NOTIFICATION = Uri.parse("content://in.agentcode47.tollfreeindia.provider"
				+"/"
				+TABLENAME
				+"?notify=false");
	}


	public static final class CategoryName{
		public static final String TABLENAME="category_name";

		public static final String NAME="name";
		public static final String CATEGORY = "category";


		public static final Uri CONTENT_URI = Uri.parse("content://in.agentcode47.tollfreeindia.provider"
				+"/"
				+TABLENAME+"?notify=true");

		public static final Uri CONTENT_URI_NO_NOTIFICATION = Uri.parse("content://in.agentcode47.tollfreeindia.provider"
				+"/"
				+TABLENAME
				+"?notify=false");
	}

	public static final class NetworkRetry {

		public static final String TABLENAME = "network_retry";

		public static final String TYPE = "type";
		public static final String MESSAGE_ID = "message_id";
		public static final String REQUEST = "request";


		public static final Uri CONTENT_URI = Uri.parse("content://in.agentcode47.tollfreeindia.provider"
				+"/"
				+TABLENAME+"?notify=true");

		public static final Uri CONTENT_URI_NO_NOTIFICATION = Uri.parse("content://in.agentcode47.tollfreeindia.provider"
				+"/"
				+TABLENAME
				+"?notify=false");
	}

	/**
	 * category_name stores category as INTEGER, while numbers stores its category column as TEXT.
	 */
	public static final String CREATE_CATEGORY_TABLE 		=  " CREATE TABLE category_name ( "
																							+ CategoryName.NAME 		+ " TEXT , "
																							+ CategoryName.CATEGORY + " INTEGER)";
	/**
	 * numbers has no key or uniqueness constraint, so identical rows can coexist. DbHelper keeps
	 * the table from growing by deleting every row before each bulk insert.
	 */
	public static final String CREATE_NUMBERS_TABLE 		=  " CREATE TABLE numbers ( "
																							+ Numbers.NAME 		+ " TEXT , "
																							+ Numbers.NUMBER + " TEXT , "
																							+ Numbers.CATEGORY_TYPE + " INTEGER ,"
																							+ Numbers.CATEGORY + " TEXT)";

	/**
	 * key is the primary key, so each key maps to at most one value.
	 */
	public static final String CREATE_REGISTRY_TABLE 		=  " CREATE TABLE registry ( "
																							+ Registry.KEY 		+ " TEXT  PRIMARY KEY , "
																							+ Registry.VALUE + " TEXT "
																							+ ");";

	/**
	 * UNIQUE(type, message_id) makes a second insert of the same pair a constraint conflict. Rows
	 * with the same type but a different message_id coexist. request is a BLOB, so it holds raw
	 * bytes.
	 */
	public static final String CREATE_NETWORKRETRY_TABLE =  " CREATE TABLE network_retry ( "
																							+ NetworkRetry.TYPE				+ " INTEGER , "
																							+ NetworkRetry.MESSAGE_ID 		+ " TEXT , "
																							+ NetworkRetry.REQUEST			+ " BLOB , "

																							+ "UNIQUE( "
																								+ NetworkRetry.TYPE				+ ","
																								+ NetworkRetry.MESSAGE_ID
																							+ ")"

																							+ ");";
	
	/** Appends the "customquery" flag to the Uri. */
	public static Uri.Builder appendCustom(Uri.Builder b) {	return b.appendQueryParameter("customquery", "true");	}

}
