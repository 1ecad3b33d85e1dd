/*
 * Frames one topic as three tabs. It reads the topic ID from its own Intent and copies it into
 * each child Intent, so SubjectActivity, ArticleActivity and MottoActivity each load the page for
 * the same topic. Tab indicators use the same icon-and-title layout as MyTabActivity, built by
 * createTabIndicator.
 */
package com.fenririo.springdict;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

/**
 * 专题框架Activity，负责对解释，文章和名言进行布局
 */
public class TopicActivity extends TabActivity {
	// 标签
	TabHost tabHost = null;
	/**
	 * Holds the ID read in onCreate. It is only forwarded to the tabs and not used to load
	 * anything here.
	 */
	protected String topicId = "";

	/**
	 * 创建图标和文字的标题视图
	 */
	public View createTabIndicator(LayoutInflater li, TabHost tabHost,
			String title, int iconResId) {
		// Inflated against the tab widget without attaching; TabHost adds the view with the spec.
		// The layout must provide android.R.id.title and android.R.id.icon.
		View view = li.inflate(R.layout.mytab_indicator, tabHost.getTabWidget(),
				false);
		TextView textView = (TextView) view.findViewById(android.R.id.title);
		textView.setText(title);
		ImageView imageView = (ImageView) view.findViewById(android.R.id.icon);
		imageView.setImageResource(iconResId);
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tab_topic);

		// 从Intent中获取当前专题ID
		Intent intent = this.getIntent();
		// If the launching Intent lacks the extra, this is null and null is what each tab
		// receives.
		this.topicId = intent.getStringExtra(AppConfig.topicKey);

		// Kept in an instance field rather than the static one MyTabActivity uses, so
		// MainActivity's tab switching never touches this frame.
		this.tabHost = this.getTabHost();
		// 添加解释Tab
		Intent intent1 = new Intent(this, SubjectActivity.class);
		// Each tab gets its own Intent carrying the same extra, because each child activity reads
		// the ID from its own getIntent().
		intent1.putExtra(AppConfig.topicKey, this.topicId);
		TabSpec spec1 = this.tabHost
				.newTabSpec("tab1")
				.setIndicator(
						this.createTabIndicator(LayoutInflater.from(this),
								tabHost, "解释", R.drawable.topic))
				.setContent(intent1);
		this.tabHost.addTab(spec1);

		// 添加文章Tab
		Intent intent2 = new Intent(this, ArticleActivity.class);
		intent2.putExtra(AppConfig.topicKey, this.topicId);
		TabSpec spec2 = this.tabHost
				.newTabSpec("tab2")
				.setIndicator(
						this.createTabIndicator(LayoutInflater.from(this),
								tabHost, "文章", R.drawable.article))
				.setContent(intent2);
		this.tabHost.addTab(spec2);

		// 添加名言Tab
		Intent intent3 = new Intent(this, MottoActivity.class);
		intent3.putExtra(AppConfig.topicKey, this.topicId);
		TabSpec spec3 = this.tabHost
				.newTabSpec("tab3")
				.setIndicator(
						this.createTabIndicator(LayoutInflater.from(this),
								tabHost, "名言", R.drawable.motto))
				.setContent(intent3);
		// The tab order here, subject then article then motto, sets indexes 0, 1 and 2.
		this.tabHost.addTab(spec3);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
