/*
 * Stores bookmarked articles in one SQLite table. DatabaseHelper creates the table on first use
 * and drops and recreates it when the version changes. Callers construct the adapter and call
 * open() before any query. insertRow adds a row flagged "n", updateValue rewrites that flag by
 * title, and deleteEntryWithCheckbox removes rows flagged 'y'. The read methods return rows as
 * ItemModel lists or counts, and close() releases the database.
 */
package com.landevia.ssc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrira.android.model.ItemModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DBAdapter {



	   public static final String _ID = "_id";
	   public static final String TITLE = "title"; 
	   public static final String IMG = "img";
	   public static final String DATE = "date";
	   /**
	    * The deleteb column holds the deletion flag: insertRow writes "n" and
	    * deleteEntryWithCheckbox removes rows equal to 'y'.
	    */
	   public static final String DELETE = "deleteb";
	   public static final String SUMMARY = "summary"; 
	   
	   public static final String DATABASE_NAME = "OMHDBH";
	   public static final String DATABASE_TABLE = "fitnesshindi";
	   /**
	    * Raising this number makes onUpgrade drop the table, which discards every stored bookmark.
	    */
	   public static final int DATABASE_VERSION = 1;

	   /**
	    * Because title is unique, inserting a title that already exists fails, and insertRow
	    * returns false.
	    */
	   public static final String DATABASE_CREATE =
		   "create table "+DATABASE_TABLE+" (_id integer primary key autoincrement,"+
		   TITLE+" text not null unique,"+IMG+" text,"+DATE+" text not null,"+
		   DELETE+" text not null,"+ SUMMARY + " text not null);";

	   private final Context context; 
	   
	   private DatabaseHelper dbHelper;
	   private SQLiteDatabase db;

	   /**
	    * Only the helper is built here; db stays null until open() is called.
	    */
	   public DBAdapter(Context ctx) 
	   {
	      this.context = ctx;
	      dbHelper = new DatabaseHelper(context);
	   }
	        
	   private static class DatabaseHelper extends SQLiteOpenHelper 
	   {
	      public DatabaseHelper(Context context) 
	      {
	         super(context, DATABASE_NAME, null, DATABASE_VERSION);
	      }

	      @Override
	      public void onCreate(SQLiteDatabase db) 
	      {
	         db.execSQL(DATABASE_CREATE);
	      } 

	      @Override
	      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	      {
	        
	         // Drops the table and recreates it empty; existing rows are not carried over.
	         db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
	         onCreate(db);
	      }
	   }    //DatabaseHelper Class Ends
	    
	   public void drop()
	   {
		   // Uses no IF EXISTS, so this throws when the table is absent.
		   db.execSQL("DROP TABLE " + DATABASE_TABLE);
	   }
	   
	   public DBAdapter open() throws SQLException 
	   {
	      db = dbHelper.getWritableDatabase();
	      // getReadableDatabase normally returns the same object already opened for writing, so db
	      // stays usable for insert, update and delete.
	      db = dbHelper.getReadableDatabase();
	      return this;
	   }

	   public void close() 
	   {
	      // Closing the helper closes the database object it opened.
	      dbHelper.close();
	   }

	   public boolean insertRow(String title, String date, String summary, String img)
	   {
	      ContentValues initialValues = new ContentValues();
	      initialValues.put(TITLE, title);
	      initialValues.put(DATE, date);
	      initialValues.put(SUMMARY, summary);
	      initialValues.put(IMG, img);
	      initialValues.put(DELETE, "n");
	      return db.insert(DATABASE_TABLE, null, initialValues) != -1;
	   }

	   public List<ItemModel> retrieveAll()
	   {
	      // Columns are read by index: 1 title, 2 date, 3 summary, 4 img; _id at index 0 is not
	      // read.
	      Cursor cur = db.query(true, DATABASE_TABLE, new String[] {
	    		  _ID,TITLE,DATE,SUMMARY,IMG},  
	    		  null, null, null, null, null, null);
	      cur.moveToFirst();
	      List<ItemModel> itemModelList = new ArrayList<ItemModel>();
	      // The loop runs cursor-count times, so an empty table gives an empty list.
	      for(int i=0; i<cur.getCount(); i++)
	      {

	    	  ItemModel itemModel = new ItemModel();
	    	  itemModel.setTitle(cur.getString(1));
	    	  itemModel.setPublishDate(cur.getString(2));
	    	  itemModel.setBody(cur.getString(3));
	    	  itemModel.setBodyImage(cur.getString(4));
	    	  itemModelList.add(itemModel);
	        cur.moveToNext();
	      }
	      cur.close();
	      return itemModelList;
	   }
	   
	   public List<ItemModel> deleteEntryWithCheckbox()
	   {
		   
		   db.delete(DATABASE_TABLE, DELETE+"='y'", null);
		   
		   // This re-query leaves out the img column, so the returned items carry no body image.
		   Cursor cur = db.query(true, DATABASE_TABLE, new String[] {
		    		  _ID,TITLE,DATE,SUMMARY},  
		    		  null, null, null, null, null, null);
		      cur.moveToFirst();
		      List<ItemModel> itemModelList = new ArrayList<ItemModel>();
		      for(int i=0; i<cur.getCount(); i++)
		      {

		    	  ItemModel itemModel = new ItemModel();
		    	  itemModel.setTitle(cur.getString(1));
		    	  itemModel.setPublishDate(cur.getString(2));
		    	  itemModel.setBody(cur.getString(3));
		    	  itemModelList.add(itemModel);
		        cur.moveToNext();
		      }
		      cur.close();
		      return itemModelList;
	   }
	   
	   public void updateValue(String flag,String title)
	   {
		   ContentValues args = new ContentValues();
           args.put(DELETE, flag);
           // The title is passed as a bound argument, and the unique constraint means at most one
           // row changes.
           db.update(DATABASE_TABLE, args, TITLE + "=?", new String[] { title });
	   }
	   
	   public int getCount()
	   {
		   int i = 0;
		   try{
		   // Any exception, including a query before open(), leaves i at 0.
		   Cursor cur = db.query(true, DATABASE_TABLE, new String[] {
		    		  _ID,TITLE,DATE,SUMMARY},  
		    		  null, null, null, null, null, null);
		   i = cur.getCount();
		   cur.close();
		   }
		   catch(Exception e)
		   {
			   
		   }
		   return i;
	 
	   }
	   /*-- @returns the number of rows stored with the given title --*/	   
	   public int isAvailable(String title)
	   {
		  
		   int number = 0;
		   
		   Cursor c = null;
		   try
		   {
			   String sql = "select date from " + DATABASE_TABLE + " where "+TITLE+" = ?";
			  
			   c = db.rawQuery(
				sql, new String[] { title });
			   // With titles unique, the result is 0 or 1, for example 1 after a successful
			   // insertRow of that title. Errors print a stack trace and return 0, and the finally
			   // block closes the cursor.
			   if (c.getCount() != 0) {
				number = c.getCount();
			}
		   }
		   catch (Exception e)
		   {
		     e.printStackTrace();
		   }
		   finally
		   {
		     if (c != null)
		     c.close();
		   }
		return number;
		
	   }
}
