/*
 * Shows a plain text list of the IM client's conversations. The list is rebuilt from
 * JMessageClient each time the fragment becomes visible, either by resuming or by being shown
 * again after a hide. An empty list falls back to the tv_conversation_empty view. The two response
 * methods only write a debug log.
 */
package com.example.lhp.JMessage.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.net.HttpResponse;
import com.example.lhp.R;
import com.example.lhp.fragment.BaseFragment;
import com.example.lhp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 tab: the IM conversations, each row its title and unread count.
 */
public class ConversationListFragment extends BaseFragment {
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.lv_conversation);
        // Starts empty and refreshList fills it, so refreshList relies on onCreateView having run
        // first.
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setEmptyView(rootView.findViewById(R.id.tv_conversation_empty));
        return rootView;
    }

    private void refreshList() {
        adapter.clear();
        List<Conversation> conversations = JMessageClient.getConversationList();
        // A null list is treated like an empty one: the adapter stays cleared and the empty view
        // shows.
        if (conversations != null) {
            for (Conversation conversation : conversations) {
                // Example: title "Team" with 3 unread gives the row "Team  未读 3".
                adapter.add(conversation.getTitle() + "  未读 " + conversation.getUnReadMsgCnt());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment also resumes along with its activity, so it skips the refresh here;
        // onHiddenChanged does it once the fragment is shown.
        if (!isHidden()) {
            refreshList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshList();
        }
    }

    public void onCurrentMessageResponse(HttpResponse response) {
        LogUtils.debug("tag", "ConversationListFragment getCurrentMessage:" + response.getResult());
    }

    public void onResponseUpdated(HttpResponse response) {
        LogUtils.debug("tag", "ConversationListFragment failed " + response.getUrl() + ":" + response.getResult());
    }
}
