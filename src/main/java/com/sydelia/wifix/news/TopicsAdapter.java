/*
 * Shows topics as rows and tracks one selected row. Each bind styles the row from selectedIndex
 * and attaches a TopicClickListener holding that row's position and topic. A tap updates
 * selectedIndex, refreshes all rows and reports the topic through OnTopicSelectedListener.
 * getSelectedTopic reads the same index.
 */
package com.sydelia.wifix.news;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydelia.wifix.R;

import java.util.List;

public class TopicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at the first topic; only TopicClickListener changes it, and it triggers the full
     * rebind.
     */
    int selectedIndex = 0;
    /**
     * May stay null; TopicClickListener checks this before calling.
     */
    OnTopicSelectedListener selectListener;
    private List<Topic> topics;
    private LayoutInflater inflater;


    public TopicsAdapter(Context context, List<Topic> topics) {
        this.topics = topics;
        inflater = LayoutInflater.from(context);
    }


    public void setOnTopicSelectedListener(OnTopicSelectedListener listener) {
        this.selectListener = listener;
    }

    /**
     * Returns null for a null or empty list or an index past the end, for example index 5 with 3
     * topics.
     */
    public Topic getSelectedTopic() {
        if (topics != null && topics.size() > 0 && topics.size() > selectedIndex)
            return topics.get(selectedIndex);
        return null;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wifix_topics_list_item, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Topic item = topics.get(position);
        ((TopicViewHolder) holder).bind(item);
        // Every bind sets both the color and the background, so a recycled row never keeps the
        // previous row's selection style.
        if (selectedIndex == position) {
            ((TopicViewHolder) holder).select();
        } else {
            ((TopicViewHolder) holder).deselect();
        }

        ((TopicViewHolder) holder).root.setOnClickListener(new TopicClickListener(this, position, item));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }


    class TopicViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private TextView titleText;


        public TopicViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            titleText = (TextView) itemView.findViewById(R.id.topic_item_title);

        }

        private void bind(Topic item) {
            titleText.setText(item.getTitle());
        }

        private void select() {
            titleText.setTextColor(Color.parseColor("#ffffff"));
            titleText.setBackgroundResource(R.drawable.topic_selected);
        }

        private void deselect() {
            titleText.setTextColor(Color.parseColor("#121212"));
            titleText.setBackgroundResource(R.drawable.topic_unselected);
        }

    }


    public interface OnTopicSelectedListener {
        void onTopicSelected(Topic topic);
    }



};
