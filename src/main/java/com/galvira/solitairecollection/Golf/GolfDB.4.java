package com.galvira.solitairecollection.Golf;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class GolfDB extends SQLiteOpenHelper {
	
	public SQLiteDatabase readable;

	/**
	 * reads the vibration flag from the options table; without any row vibration is on,
	 * otherwise the value of the last row counts
	 */
	public final boolean isVibe()
	{
		boolean isVibe = false;
		Cursor tmp = null;
    	// Any exception here yields false, whereas an empty table yields true.
    	try {
    		tmp = readable.rawQuery("SELECT IS_VIBE FROM OPTIONS", null);
    		if(tmp.getCount()>0)
    		{
    			isVibe = true;
    			while(tmp.moveToNext())
    			{
    				isVibe = (tmp.getInt(0) != 0);
    			}
    		}
    		else isVibe = true;
    	}
    	catch(Exception ex){ isVibe = false; }
    	finally
    	{
    		if(tmp != null) tmp.close();
    	}
		return isVibe;
	}

	/**
	 * Returns the fewest moves of any game stored with WINNING_OR_LOSING = 1, or 0 when there is
	 * no such row or the query fails.
	 */
	public int minNumberOfMoves()
	{
		int moveCount = 0;
		Cursor tmp = null;
    	try {
    		tmp = readable.rawQuery("SELECT MOVE_COUNT FROM SCORE WHERE WINNING_OR_LOSING = 1 ORDER BY MOVE_COUNT ASC LIMIT 1", null);
    		if(tmp.getCount()>0)
    		{
    			while(tmp.moveToNext())
    			{
    				moveCount = tmp.getInt(0);
    				break;
    			}
    		}
    	}
    	catch(Exception ex){ }
    	finally
    	{
    		if(tmp != null) tmp.close();
    	}
		return moveCount;
	}
}
