/*
 * List adapter for topic names that tints each row according to two caller-supplied maps: names in
 * the brown map get a brown background, names in the red map a red one. setRedTopics and
 * setBrownTopics must both be called before the list draws, because getView reads both maps. The
 * maps are kept by reference, so later changes show on the next redraw.
 */
package com.fenririo.springdict;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.Vector;

public class OtherTopicAdapter extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected Vector<TopicNameItem> topics = new Vector<TopicNameItem>();
	protected Map<String, String> redTopics;
	protected Map<String, String> brownTopics;
	
    public OtherTopicAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public TopicNameItem getTopic(int index) {
    	return topics.get(index);
    }
    
	/**
	 * Duplicate names are allowed; each call appends a row and refreshes the list.
	 */
	public void addTopic(String name) {
		TopicNameItem ti = new TopicNameItem(name);
		topics.add(ti);
		
		notifyDataSetChanged();
	}
	
	public void setRedTopics(Map<String, String> topics) {
		redTopics = topics;
	}
	
	public void setBrownTopics(Map<String, String> topics) {
		brownTopics = topics;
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
		LinearLayout llLayout = (LinearLayout)inflater.inflate(R.layout.topicitem_other, null);
        
        TextView tvTopicName = (TextView)llLayout.findViewById(R.id.tvTopicName);

        TopicNameItem ti = getTopic(index);
        tvTopicName.setText(ti.getName());
        
        // 含有已计分的话题背景色
        if (brownTopics.containsKey(ti.getName())) {
        	tvTopicName.setBackgroundResource(R.color.brown);
        }
        // 今日已计分话题的背景色
        if (redTopics.containsKey(ti.getName())) {
        	tvTopicName.setBackgroundResource(R.color.red);
        }
        
        return llLayout;
	}

}
