/*
 * Fills list rows with a game's highscores: getView reuses the recycled row or inflates the
 * adapter's layout, then writes an entry's score and date into the score and date text views.
 * classId is fixed at construction and chooses which game's Highscore type each item is cast to,
 * and the constructors also pick the row layout. Only the two constructors that take an ArrayList
 * assign context, layout and items, which getView reads.
 */
package com.galvira.solitairecollection.AcesUp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvira.solitairecollection.R;

import java.util.ArrayList;
import java.util.List;

public final class StatsRunnable$HighscoreAdapter extends ArrayAdapter {
	//어떤 게임의 기록인지 구분합니다. 0: AcesUp, 1: Klondike, 2: KlondikeDouble, 그 외: Spider
	public final int classId;
	public Context context;
	public int layout;
	public ArrayList items;

	/**
	 * Fixes classId at 3, which getView handles in its default branch as Spider entries.
	 */
	public StatsRunnable$HighscoreAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);
		classId = 3;
	}

	//생성자
	public StatsRunnable$HighscoreAdapter(Context context, ArrayList objects, int classId) {
		super(context,R.layout.klondike_score_list, objects);
		this.classId = classId;
		this.context = context;
		layout = R.layout.klondike_score_list;
		items = objects;
	}

	/**
	 * The two-argument form fixes classId at 2, the KlondikeDouble branch, and uses that branch's
	 * own row layout.
	 */
	public StatsRunnable$HighscoreAdapter(Context context, ArrayList objects) {
		super(context,R.layout.klondike_double_score_list, objects);
		classId = 2;
		this.context = context;
		layout = R.layout.klondike_double_score_list;
		items = objects;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
		//getView를 위한 호출입니다.
		if(v==null){
			LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v=mInflater.inflate(layout,null);
		}
		
		// Each branch casts items.get(position) outside its try block, so a list whose entries are
		// not the Highscore type for classId throws ClassCastException here.
		switch(classId) {
		case 0: {
			//정해진 item인스턴스를 불러옵니다.
			Highscore item = (Highscore) items.get(position);
			// A null entry skips the updates, so a recycled row keeps whatever score and date it
			// showed before.
			if(item!=null){
				//각각의 텍스트뷰 인스턴스를 불러옵니다.
				TextView textView1 = (TextView)v.findViewById(R.id.score);
				TextView textView2 = (TextView)v.findViewById(R.id.date);
				
				try{
				//그에 따른 텍스트뷰의 값을 변경해줍니다.
					if(textView1!=null){
						// score is an int shown in decimal, so 1250 becomes "1250".
						textView1.setText(Integer.toString(item.score));
					}
					if(textView2!=null){
						textView2.setText(item.date);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			return v;
		}
		case 1: {
			com.galvira.solitairecollection.Klondike.Highscore item =
					(com.galvira.solitairecollection.Klondike.Highscore) items.get(position);
			if(item!=null){
				TextView textView1 = (TextView)v.findViewById(R.id.score);
				TextView textView2 = (TextView)v.findViewById(R.id.date);
				
				try{
					if(textView1!=null){
						textView1.setText(Integer.toString(item.score));
					}
					if(textView2!=null){
						textView2.setText(item.date);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			return v;
		}
		case 2: {
			com.galvira.solitairecollection.KlondikeDouble.Highscore item =
					(com.galvira.solitairecollection.KlondikeDouble.Highscore) items.get(position);
			if(item!=null){
				TextView textView1 = (TextView)v.findViewById(R.id.score);
				TextView textView2 = (TextView)v.findViewById(R.id.date);
				
				try{
					if(textView1!=null){
						textView1.setText(Integer.toString(item.score));
					}
					if(textView2!=null){
						textView2.setText(item.date);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			return v;
		}
		// Any classId other than 0, 1 or 2 lands here, including the 3 set by the first
		// constructor.
		default: {
			com.galvira.solitairecollection.Spider.Highscore item =
					(com.galvira.solitairecollection.Spider.Highscore) items.get(position);
			if(item!=null){
				TextView textView1 = (TextView)v.findViewById(R.id.score);
				TextView textView2 = (TextView)v.findViewById(R.id.date);
				
				try{
					if(textView1!=null){
						textView1.setText(Integer.toString(item.score));
					}
					if(textView2!=null){
						textView2.setText(item.date);
					}
				}catch(Exception e){
				}
			}
			return v;
		}
		}
	}
}
