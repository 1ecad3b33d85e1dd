/*
 * List adapter that shows a date and a star rating for each HistoryItem, kept in insertion order.
 * Callers fill it with addHistory and empty it with clearHistory, and both notify the attached
 * list so it redraws. getView then builds each row from the item at that position.
 */
package com.fenririo.springdict;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Vector;

/**
 * 用于显示历史评分情况。
 *
 */
public class HistoryAdapter extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected Vector<HistoryItem> histories = new Vector<HistoryItem>();
	
    public HistoryAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public HistoryItem getHistory(int index) {
    	return histories.get(index);
    }
    
    public void clearHistory() {
    	histories.removeAllElements();
    	notifyDataSetChanged();
    }
    
    public void addHistory(String date, String score) {
		HistoryItem hi = new HistoryItem(date, score);
		histories.add(hi);
		notifyDataSetChanged();
    }
    
	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int index) {
		return getHistory(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
        LinearLayout llLayout = (LinearLayout)inflater.inflate(R.layout.topicitem_his, null);
        
        TextView tvTopicDate = (TextView)llLayout.findViewById(R.id.tvTopicDate);
        RatingBar rbTopic = (RatingBar)llLayout.findViewById(R.id.rbTopic);
        
        HistoryItem hi = getHistory(index);
        tvTopicDate.setText(hi.getDate());
        String score = hi.getScore();
        // A null or empty score leaves the rating bar at its layout default. Otherwise the text is
        // parsed as a float, e.g. "3.5" sets a rating of 3.5.
        if (score != null && score.length() > 0) {
        	rbTopic.setRating(Float.valueOf(score));
        }
        
        return llLayout;
	}

}
