/*
 * Defines the SQLite schema for users, diary entries and documents through SQLiteOpenHelper; the
 * shorter constructors chain down to the full one, supplying a null cursor factory and schema
 * version 1.
 */
package cn.tordario.sino.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class dataBaseHelper extends SQLiteOpenHelper
{
	private static final int VERSION=1;
	
	public dataBaseHelper(Context context,String name,SQLiteDatabase.CursorFactory factory,int version)
	{
		super(context,name,factory,version);
	}
	
	public dataBaseHelper(Context context,String name)
	{
		// Passes VERSION, so this database opens at schema version 1.
		this(context,name,VERSION);
	}
	
	public dataBaseHelper(Context context,String name,int version)
	{
		this(context,name,null,version);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		// Android calls onCreate only when the database file is first created.
		db.execSQL("CREATE TABLE STG_USER(USERNAME  VARCHAR(30),PASSWORD VARCHAR(30))");
		db.execSQL("CREATE TABLE STG_DIARY(YEAR  VARCHAR(20),MOUTH VARCHAR(20),DAY VARCHAR(20),TITLE VARCHAR(25),DIARYCONTENT VARCHAR(250),USERNAME VARCHAR(30))");
		db.execSQL("CREATE TABLE STG_DOCUMENT(DOCUTYPE  VARCHAR(30),DOCUTITLE VARCHAR(30),DOCUCONTENT VARCHAR(250),DOCUDATE DATE,USERNAME VARCHAR(30))");
	}
	
	/**
	 * Empty, so a higher version leaves existing tables untouched.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
	}

}
