package com.garvalix.urdutarjuma;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the Quran database bundled in assets. The first run copies it to the app's database path;
 * later runs keep that copy, so favourites written to it survive.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "quran.sqlite";
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Copies the bundled database unless a copy is already there.
	 */
	public void createDataBase() {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		if (dbFile.exists())
			return;
		dbFile.getParentFile().mkdirs();
		try {
			InputStream input = myContext.getAssets().open(DB_NAME);
			OutputStream output = new FileOutputStream(dbFile);
			Util.CopyStream(input, output);
			output.close();
			input.close();
		} catch (IOException e) {
			dbFile.delete();
			throw new Error("Error copying database");
		}
	}

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
