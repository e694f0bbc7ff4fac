package com.galvira.solitairecollection.Golf;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.android.gms.location.zzn;
import com.galvira.myframework.math.Rectangle;
import com.galvira.solitairecollection.AcesUp.AcesUpAssets;
import com.galvira.solitairecollection.Card;
import com.galvira.solitairecollection.Freecell.FreecellAssets;
import com.galvira.solitairecollection.FreecellDouble.FreecellDoubleAssets;
import com.galvira.solitairecollection.FreecellTwoDecks.FreecellTwoDecksAssets;
import com.galvira.solitairecollection.Pyramid.PyramidAssets;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Stores scores and saved game state for one game variant, chosen by classId. The readable and
 * writable handles must be set before any query method is called.
 */
public final class GolfDB extends SQLiteOpenHelper {

	public SQLiteDatabase readable;
	public SQLiteDatabase writable;
	public final int classId;
	
	public int winningStreak(boolean isWin){
		ArrayList<Integer> countlist=new ArrayList<Integer>();
		int int_winningStreak=0;
		// nextNo starts at -1 so that the first row only continues the starting count when its NO
		// is 0.
		int count=1,nextNo=-1;
		// each game variant sorts the run lengths with its own comparator
		int comparatorId;
		switch(classId){
		case 1:
			comparatorId=12;
			break;
		case 2:
			comparatorId=13;
			break;
		case 3:
			comparatorId=14;
			break;
		case 4:
			comparatorId=15;
			break;
		case 5:
			comparatorId=16;
			break;
		default:
			comparatorId=17;
			break;
		}
		String strSQL = "SELECT NO FROM SCORE WHERE WINNING_OR_LOSING = ? ORDER BY NO ASC";
		Cursor cursor=null;
		try{
			// Wins are matched as "1" and losses as "0", the same encoding saveScore writes.
			cursor=readable.rawQuery(strSQL, new String[]{isWin?"1":"0"});
			if(cursor.getCount()>0){
				// a streak is a run of consecutive row numbers with the same result
				while(cursor.moveToNext()){
					// NOs come sorted ascending, so a gap of exactly 1 from the previous NO
					// extends the run and any other gap closes it. Example: NOs 3,4,5,8 give the
					// list [1,3,1]. The first 1 is the starting count pushed when 3 does not
					// follow -1.
					if(cursor.getInt(0)-nextNo==1){
						count++;					
					}else{
						countlist.add(count);
						count=1;
					}
					nextNo = cursor.getInt(0);
				}
				// Pushes the last open run, which the loop never closes itself.
				countlist.add(count);
			}
			Collections.sort(countlist,new zzn(comparatorId));
		}catch(Exception e){
			// Any query or sort failure reports a streak of 0 rather than throwing.
			return int_winningStreak;
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		// Takes whichever run length the comparator sorted first. With no matching rows the list
		// is empty and the result stays 0.
		if(countlist.size()>0)int_winningStreak=countlist.get(0);
		return int_winningStreak;
	}
	
	public void deleteGameInfo(int dif) {
		// Every branch runs the same delete, so classId does not change what is removed. Failures
		// are swallowed silently.
		switch(classId){
		case 0:
			try{
				String strSQL = "DELETE FROM GAMEINFO WHERE DIFFICULTY = ?";
				writable.execSQL(strSQL, new String[] { Integer.toString(dif) });
			}catch(Exception e)
			{
			}
			break;
		case 7:
			try{
				String strSQL = "DELETE FROM GAMEINFO WHERE DIFFICULTY = ?";
				writable.execSQL(strSQL, new String[] { Integer.toString(dif) });
			}catch(Exception e)
			{
			}
			break;
		case 8:
			try{
				String strSQL = "DELETE FROM GAMEINFO WHERE DIFFICULTY = ?";
				writable.execSQL(strSQL, new String[] { Integer.toString(dif) });
			}catch(Exception e)
			{
			}
			break;
		default:
			try{
				String strSQL = "DELETE FROM GAMEINFO WHERE DIFFICULTY = ?";
				writable.execSQL(strSQL, new String[] { Integer.toString(dif) });
			}catch(Exception e)
			{
			}
			break;
		}
		
	}
	
	public void deleteGameInfo(int card_open,boolean easy) {
		// Both branches delete the same rows. Errors are ignored.
		switch(classId){
		case 5:
			try{
				String strSQL = "DELETE FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ?";
				writable.execSQL(strSQL, new String[] { Integer.toString(card_open) ,easy?"1":"0"});
			}catch(Exception e)
			{
			}
			break;
		default:
			try{
				String strSQL = "DELETE FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ?";
				writable.execSQL(strSQL, new String[] { Integer.toString(card_open) ,easy?"1":"0"});
			}catch(Exception e)
			{
			}
			break;
		}
		
	}
	
	public ArrayList<Card> emptyF(int difficulty) {
		ArrayList<Card> items = new ArrayList<Card>();
		Cursor cursor = null;
		try{
			String strSQL = "SELECT EMPTY_F FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";
			cursor = readable.rawQuery(strSQL,
					new String[] { Integer.toString(difficulty) });
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					if(!cursor.getString(0).equals("")){
						// Entries are "a:b:c" separated by "|", where c is true only for the exact
						// text "true". Every card gets the same emptyFRectangle.
						String[] spile = cursor.getString(0).split("\\|");
						for(String sp : spile){
							String[] spile2 = sp.split(":");
							items.add(new Card(PyramidAssets.emptyFRectangle,
									Integer.parseInt(spile2[0]),
									Integer.parseInt(spile2[1]),
									spile2[2].equals("true")));
						}
					}
				}
			}
		} catch (Exception e) {
			// A parse failure or a null column returns null instead of a partial list, so callers
			// must handle null as well as an empty list.
			return null;
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		return items;
	}
	
	public ArrayList<Card> cardlist(int No) {
		switch (classId) {
		case 1: {
			ArrayList<Card> items = new ArrayList<Card>();
			String strSQL = "";
			String strOfStrSQL[] = { "SELECT CARDLIST_0 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_1 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_2 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_3 FROM GAMEINFO LIMIT 1" };
			try{
				// No must be from 0 to 3 here. A larger index throws, the catch turns it into a
				// null result, and no query runs.
				strSQL = strOfStrSQL[No];
				Cursor cursor = readable.rawQuery(strSQL, null);
				try {
					if (cursor.getCount() > 0) {
						while (cursor.moveToNext()) {
							if (!cursor.getString(0).equals("")) {
								// The column holds entries separated by "|", each "a:b" with its
								// first two fields parsed as ints. An empty string yields an empty
								// list, and a null column or a malformed entry yields null.
								String[] spile = cursor.getString(0).split("\\|");
								for (int i = 0, n = spile.length; i < n; i++) {
									String[] spile2 = spile[i].split(":");
									// Each card sits below the previous one by cardMargin.
									// Example: the card at i=2 gets top + 2 * cardMargin.
									items.add(new Card(new Rectangle(AcesUpAssets.cardlistRectangle[No].left, AcesUpAssets.cardlistRectangle[No].top
													+ AcesUpAssets.cardMargin * i,
													AcesUpAssets.cardWidth,
													AcesUpAssets.cardHeight), 
													Integer.parseInt(spile2[0]),
													Integer.parseInt(spile2[1]),
													false));
								}
							}
						}
					}
				} finally {
					cursor.close();
				}
			}catch(Exception e)
			{
				items = null;
			}
			return items;
		}
		case 2: {
			ArrayList<Card> items = new ArrayList<Card>();
			String strSQL = "";
			// This variant has 8 columns, so No must be from 0 to 7.
			String strOfStrSQL[] = { "SELECT CARDLIST_0 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_1 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_2 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_3 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_4 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_5 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_6 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_7 FROM GAMEINFO LIMIT 1" };
			try{
				strSQL = strOfStrSQL[No];
				Cursor cursor = readable.rawQuery(strSQL, null);
				try {
					if (cursor.getCount() > 0) {
						while (cursor.moveToNext()) {
							if (!cursor.getString(0).equals("")) {
								String[] spile = cursor.getString(0).split("\\|");
								for (int i = 0, n = spile.length; i < n; i++) {
									String[] spile2 = spile[i].split(":");
									items.add(new Card(new Rectangle(FreecellAssets.cardlistRectangle[No].left, FreecellAssets.cardlistRectangle[No].top
													+ FreecellAssets.cardMargin * i,
													FreecellAssets.cardWidth,
													FreecellAssets.cardHeight), 
													Integer.parseInt(spile2[0]),
													Integer.parseInt(spile2[1]),
													false));
								}
							}
						}
					}
				} finally {
					cursor.close();
				}
			}catch(Exception e)
			{
				return null;
			}
			return items;
		}
		case 3: {
			ArrayList<Card> items = new ArrayList<Card>();
			String strSQL = "";
			// This variant and the default branch have 10 columns, so No must be from 0 to 9.
			String strOfStrSQL[] = { "SELECT CARDLIST_0 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_1 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_2 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_3 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_4 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_5 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_6 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_7 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_8 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_9 FROM GAMEINFO LIMIT 1" };
			try{
				strSQL = strOfStrSQL[No];
				Cursor cursor = readable.rawQuery(strSQL, null);
				try {
					if (cursor.getCount() > 0) {
						while (cursor.moveToNext()) {
							if (!cursor.getString(0).equals("")) {
								String[] spile = cursor.getString(0).split("\\|");
								for (int i = 0, n = spile.length; i < n; i++) {
									String[] spile2 = spile[i].split(":");
									items.add(new Card(new Rectangle(FreecellDoubleAssets.cardlistRectangle[No].left, FreecellDoubleAssets.cardlistRectangle[No].top
													+ FreecellDoubleAssets.cardMargin * i,
													FreecellDoubleAssets.cardWidth,
													FreecellDoubleAssets.cardHeight), 
													Integer.parseInt(spile2[0]),
													Integer.parseInt(spile2[1]),
													false));
								}
							}
						}
					}
				} finally {
					cursor.close();
				}
			}catch(Exception e)
			{
				return null;
			}
			return items;
		}
		default: {
			ArrayList<Card> items = new ArrayList<Card>();
			String strSQL = "";
			String strOfStrSQL[] = { "SELECT CARDLIST_0 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_1 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_2 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_3 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_4 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_5 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_6 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_7 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_8 FROM GAMEINFO LIMIT 1",
					"SELECT CARDLIST_9 FROM GAMEINFO LIMIT 1" };
			try{
				strSQL = strOfStrSQL[No];
				Cursor cursor = readable.rawQuery(strSQL, null);
				try {
					if (cursor.getCount() > 0) {
						while (cursor.moveToNext()) {
							if (!cursor.getString(0).equals("")) {
								String[] spile = cursor.getString(0).split("\\|");
								for (int i = 0, n = spile.length; i < n; i++) {
									String[] spile2 = spile[i].split(":");
									items.add(new Card(new Rectangle(FreecellTwoDecksAssets.cardlistRectangle[No].left, FreecellTwoDecksAssets.cardlistRectangle[No].top
													+ FreecellTwoDecksAssets.cardMargin * i,
													FreecellTwoDecksAssets.cardWidth,
													FreecellTwoDecksAssets.cardHeight), 
													Integer.parseInt(spile2[0]),
													Integer.parseInt(spile2[1]),
													false));
								}
							}
						}
					}
				} finally {
					cursor.close();
				}
			}catch(Exception e)
			{
				return null;
			}
			return items;
		}
		}
	}
	
	/**
	 * Reports whether any saved game matches. A query error is treated as no saved game.
	 */
	public boolean isGameInfo(int card_count, boolean easy) {
		int count2 = 0;
		switch (classId) {
		case 5: {
			Cursor cursor2 = null;
			try{
				String strSQL2 = "SELECT * FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ?";
				cursor2 = readable.rawQuery(strSQL2,new String[] { Integer.toString(card_count), easy ? "1" : "0" });
				try {
					count2 = cursor2.getCount();
				} finally {
					cursor2.close();
				}
			}catch(Exception e)
			{
			}

			return count2 > 0 ? true : false;
		}
    	default:
    	{
			Cursor cursor2 = null;
			try{
				String strSQL2 = "SELECT * FROM GAMEINFO WHERE CARD_OPEN_COUNT = ? AND EASY = ?";
				cursor2 = readable.rawQuery(strSQL2,new String[] { Integer.toString(card_count), easy ? "1" : "0" });
				try {
					count2 = cursor2.getCount();
				} finally {
					cursor2.close();
				}
			}catch(Exception e)
			{
			}

			return count2 > 0 ? true : false;
    	}
		}
	}
	
	/**
	 * Counts every score row for the difficulty, won or lost. On error it returns 0.
	 */
	public int played(int difficulty){
		Cursor count = null;
        int int_count = 0;
        try{
            String strSQL = "SELECT * FROM SCORE WHERE DIFFICULTY = ?";
            count = readable.rawQuery(strSQL, new String[]{Integer.toString(difficulty)});
            int_count=count.getCount();
        }catch(Exception e){
        }finally{
            if(count!=null)
                count.close();
        }
        return int_count;
    }
	public void saveScore(int score,int moves,int difficulty,boolean isWin) {
		try{
			SimpleDateFormat format1;
			Date date1;
			String str_date;
			// The date is stored as "yyyy-MM-dd" text in the device's default time zone.
			format1 = new SimpleDateFormat("yyyy-MM-dd");
			date1 = new Date();
			str_date = format1.format(date1);
	
			String strSQL = "INSERT INTO SCORE (SCORE,MOVE_COUNT,DATE,WINNING_OR_LOSING,DIFFICULTY) VALUES (?,?,?,?,?)";
			writable.execSQL(strSQL,
					new String[] { Integer.toString(score),
							Integer.toString(moves),
							str_date, isWin?"1":"0",Integer.toString(difficulty) });
		}
		catch (Exception e) {
			// A failed insert is only logged, so the caller cannot tell the score was lost.
			Log.v("message",e.toString());
		}
	}
}
