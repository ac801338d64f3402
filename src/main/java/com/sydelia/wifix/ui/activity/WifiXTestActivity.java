/*
 * Presents a news page with a horizontal topic strip above a vertical news list that supports
 * pull-to-refresh. Topic taps and refreshes call loadTopic, which shows the refresh indicator on
 * the main handler and fetches on the work handler. Results come back through newsCallback, and
 * after each successful load, loadDiscoveryAd requests native ads that are appended to the news
 * adapter and cached.
 */
package com.sydelia.wifix.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.sydelia.wifix.R;
import com.sydelia.wifix.news.NewsAdapter;
import com.sydelia.wifix.news.NewsCallback;
import com.sydelia.wifix.news.NewsChannels;
import com.sydelia.wifix.news.Topic;
import com.sydelia.wifix.news.TopicsAdapter;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.MainHandler;
import com.sydelia.wifix.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import open.lib.supplies.param.NativeParameter;
import open.lib.supplies.sdk.request.NativeClient;

/**
 * @description：News test page
 */
public class WifiXTestActivity extends WifiXBaseActivity {

	RecyclerView topicList;
	RecyclerView newsList;
	SwipeRefreshLayout refreshLayout;

	TopicsAdapter topicAdapter;
	NewsAdapter newsAdapter;

	Toolbar toolbar;
	/**
	 * Created with the activity itself, so every fetch reports to this instance; TopicLoadTask
	 * passes it to NewsFetcher.
	 */
	NewsCallback newsCallback = new NewsLoadCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_wifix_news_test_activity);
		init();
	}

	public void init() {
		// Views must be bound before setupViews uses them.
		bindViews();
		setupViews();
	}

	private void bindViews() {
		toolbar = (Toolbar) findViewById(R.id.wifix_tool_bar);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.news_refresh);
		topicList = (RecyclerView) findViewById(R.id.news_topics);
		newsList = (RecyclerView) findViewById(R.id.news_newses);
		NetworkUtil.setStatusBarColor(this, R.color.bar_back);
	}

	private void setupViews() {
		toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.selector_toolbar_back_menu));
		toolbar.setNavigationOnClickListener(new TestBackListener(this));
		toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setTitle("News");

		LinearLayoutManager topicLayoutManager = new LinearLayoutManager(this);
		topicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		topicList.setItemAnimator(new DefaultItemAnimator());
		List<Topic> topics = buildTopics();
		topicAdapter = new TopicsAdapter(this, topics);
		topicAdapter.setOnTopicSelectedListener(new TopicSelectListener(this));

		topicList.setLayoutManager(topicLayoutManager);
		topicList.setAdapter(topicAdapter);
		topicList.setHasFixedSize(true);

		LinearLayoutManager newsLayoutManager = new LinearLayoutManager(this);
		newsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		newsList.setItemAnimator(new DefaultItemAnimator());
		newsAdapter = new NewsAdapter(this);
		newsList.setLayoutManager(newsLayoutManager);
		newsList.setAdapter(newsAdapter);
		newsList.setHasFixedSize(true);

		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		refreshLayout.setOnRefreshListener(new TestRefreshListener(this));

		// The first topic, 'All', loads as soon as the views are ready, so the page starts
		// fetching without any user input.
		loadTopic(topics.get(0));
	}

	private List<Topic> buildTopics() {
		List<Topic> topics = new ArrayList<>();

		// 'All' uses an empty channel string, while the other topics take their channel from
		// NewsChannels.
		Topic topicAll = new Topic("All", "");
		Topic topicBusiness = new Topic("Business", NewsChannels.businessChannel);
		Topic topicTechnology = new Topic("Technology", NewsChannels.technologyChannel);
		Topic topicEntertain = new Topic("Entertainment", NewsChannels.entertainmentChannel);
		Topic topicSports = new Topic("Sports", NewsChannels.sportsChannel);
		Topic topicScience = new Topic("Science", NewsChannels.scienceChannel);
		Topic topicHealth = new Topic("Health", NewsChannels.healthChannel);
		Topic topicWord = new Topic("Word", NewsChannels.worldChannel);

		// The first entry added is the one that setupViews loads at start.
		topics.add(topicAll);
		topics.add(topicBusiness);
		topics.add(topicTechnology);
		topics.add(topicEntertain);
		topics.add(topicSports);
		topics.add(topicScience);
		topics.add(topicHealth);
		topics.add(topicWord);
		return topics;
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Both posts are queued, so the indicator shows on the main thread while the fetch runs on the
	 * work handler; the topic is not stored here, and a refresh reads it back from topicAdapter.
	 */
	void loadTopic(Topic topic) {
		MainHandler.getMainHandler().post(new ShowRefreshTask(this));
		MainHandler.getWorkHandler().post(new TopicLoadTask(this, topic));
	}

	void loadDiscoveryAd(Context context) {

		AppLog.debug("discovery startNews loadDiscoveryAD");

		// A new NativeClient is created on every call, using the context passed in.
		NativeClient client = new NativeClient(context);
		NativeParameter parameter = new NativeParameter();
		// Requests three ads with meta type 101, and the only agency unit ID is the toolbox
		// placement string under the key 'AN'.
		parameter.setReqCount(3);
		parameter.setMetaType(101);
		Map<String, String> agencyIDsMap = new HashMap<String, String>();
		agencyIDsMap.put("AN", context.getResources()
				.getString(R.string.facebook_placement_id_toolbox));
		parameter.setAgencyAdUnitIDs(agencyIDsMap);

		// Results go to DiscoveryAdLoaderListener, which appends them to newsAdapter and replaces
		// AdCache.discoveryAds when any arrive.
		client.load(parameter, new DiscoveryAdLoaderListener(this));
	}
}
