package com.galvira.solitairecollection.Golf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class GolfDB extends SQLiteOpenHelper
{
	public SQLiteDatabase readable;

	// Selects which of the merged helper variants this instance acts as
	public final int classId;

	public boolean isGameInfo(int difficulty)
	{
		boolean value = false;
		// Any row for this difficulty counts; a missing table or unset readable ends in the catch
		// and returns false.
		try(Cursor cursor = readable.rawQuery("SELECT * FROM GAMEINFO WHERE DIFFICULTY = ?", new String[]{Integer.toString(difficulty)}))
		{
			if(cursor.getCount() > 0) value = true;
		}
		catch (Exception e)
		{
			// variant 8 fails silently
			if(classId != 8) e.printStackTrace();
		}
		return value;
	}

	// On when the table is empty, otherwise the last row decides; false on error
	public final boolean isSound()
	{
		boolean value = false;

		Cursor c = null;

		try
		{
			// No ORDER BY, so which row comes last depends on SQLite's scan order.
			c = readable.rawQuery("SELECT IS_SOUND FROM OPTIONS", null);
			boolean result = true;
			if(c.getCount() > 0)
			{
				while(c.moveToNext())
				{
					// Any nonzero value counts as on.
					result = c.getInt(0) != 0;
				}
			}
			value = result;
		}
		catch (Exception ignored) {}
		finally
		{
			if(c != null) c.close();
		}
		return value;
	}

	// On when the table is empty, otherwise the last row decides; false on error
	public boolean isUi()
	{
		boolean value = false;

		Cursor c = null;

		try
		{
			// Same rule as isSound, applied to IS_UI.
			c = readable.rawQuery("SELECT IS_UI FROM OPTIONS", null);
			boolean result = true;
			if(c.getCount() > 0)
			{
				while(c.moveToNext())
				{
					result = c.getInt(0) != 0;
				}
			}
			value = result;
		}
		catch (Exception ignored) {}
		finally
		{
			if(c != null) c.close();
		}
		return value;
	}
}
