/*
 * List adapter for topic rows showing name, date and star rating, backed by a vector of TopicItem
 * in insertion order. Rows are found by name: removeTopic drops the first match and updateTopic
 * rewrites the first match's date and score. addTopic appends without checking for an existing
 * name. Every mutator notifies the list so it redraws.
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
 * ListAdapter for the topics in the Topic List.
 *
 */
public class TopicListAdapter extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected Vector<TopicItem> topics = new Vector<TopicItem>();
	
    public TopicListAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public TopicItem getTopic(int index) {
    	return topics.get(index);
    }
    
    public void removeTopic(String topicName) {
    	TopicItem ti = null;
    	// Stops at the first matching name; an unknown name removes nothing but still triggers a
    	// redraw.
    	for (int i = 0; i < topics.size(); i ++) {
    		ti = topics.get(i);
    		if (ti.getName().equals(topicName)) {
    			// Breaking right after the removal matters because the next element shifts into
    			// index i and the loop would step past it.
    			topics.removeElement(ti);
    			break;
    		}
    	}
    	notifyDataSetChanged();
    }
    
    /**
     * 向表中增加一项
     */
	public void addTopic(String topicName, 
			String topicDate, String topicScore) {
		TopicItem ti = new TopicItem(topicName, 
				topicDate, topicScore);
		topics.add(ti);
		
		notifyDataSetChanged();
	}
	
	public void updateTopic(String topicName, 
			String topicDate, String topicScore) {
		TopicItem ti = null;
		for (int i = 0; i < topics.size(); i ++) {
			ti = topics.get(i);
			// Only the first row with this name changes; any later duplicates added through
			// addTopic keep their old date and score.
			if (ti.getName().equals(topicName)) {
				ti.setDate(topicDate);
				ti.setScore(topicScore);
				break;
			}
		}
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int index) {
		return getTopic(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		LinearLayout llLayout = (LinearLayout)inflater.inflate(R.layout.topicitem_new, null);
        
        LinearLayout llContent = (LinearLayout)llLayout.findViewById(R.id.layoutContent);
        
        TextView tvTopic = (TextView)llContent.findViewById(R.id.tvTopic);
        LinearLayout llScore = (LinearLayout)llContent.findViewById(R.id.layoutScore);
        TextView tvTopicDate = (TextView)llScore.findViewById(R.id.tvTopicDate);
        RatingBar rbTopic = (RatingBar)llScore.findViewById(R.id.rbTopic);
        
        TopicItem ti = getTopic(index);
        tvTopic.setText(ti.getName());
        tvTopicDate.setText(ti.getDate());
        String topicScore = ti.getScore();
        // A null or empty score leaves the rating bar unset; otherwise e.g. "4" sets a rating of
        // 4.0.
        if (topicScore != null && topicScore.length() > 0) {
        	rbTopic.setRating(Float.valueOf(topicScore));
        }
        
        return llLayout;
	}

}
