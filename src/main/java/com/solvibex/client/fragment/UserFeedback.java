package com.solvibex.client.fragment;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.fragmentmaster.annotation.Configuration;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.R;
import com.solvibex.client.adapter.FeedbackListAdapter;
import com.solvibex.client.database.FeedBackHistoryDao;
import com.solvibex.client.entity.greenDao.FeedBackHistory;
import com.solvibex.client.listener.DefaultVolleyErrorListener;
import com.solvibex.client.manager.ApiManager;
import com.solvibex.client.util.UserUtil;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import bean.User;

/**
 * 意见反馈：聊天式列表，用户的留言在右（role 1），客服的回复在左（role 0），记录存在本地数据库。
 */
@Configuration(theme = R.style.Theme_AppCompat_Light)
@EFragment(R.layout.fragment_user_feedback)
public class UserFeedback extends BaseFragment {

    public static final int ROLE_SERVICE = 0;
    public static final int ROLE_USER = 1;

    @ViewById(R.id.header_center_text)
    TextView mTitle;
    @ViewById(R.id.user_feedback_listview)
    ListView mListView;
    @ViewById(R.id.user_feedback_content)
    EditText mContent;
    @ViewById(R.id.user_feedback_contact)
    EditText mContact;

    private FeedbackListAdapter mAdapter;
    private FeedBackHistoryDao mFeedBackHistoryDao;
    private final List<CommunicationBean> mCommunications = new ArrayList<>();

    @AfterInject
    void initData() {
        mFeedBackHistoryDao = CrazyboaApplication.getInstance().getDaoSession().getFeedBackHistoryDao();
        for (FeedBackHistory history : mFeedBackHistoryDao.queryBuilder().orderAsc(FeedBackHistoryDao.Properties.Id).list()) {
            mCommunications.add(new CommunicationBean(history.getRole(), history.getContent()));
        }
        mAdapter = new FeedbackListAdapter(getActivity());
        User user = UserUtil.getUser();
        mAdapter.picUrl = user == null ? null : user.getIcon();
        mAdapter.setData(mCommunications);
    }

    @AfterViews
    void initViews() {
        mTitle.setText("意见反馈");
        mListView.setAdapter(mAdapter);
    }

    @Click(R.id.user_feedback_send)
    void clickSend() {
        final String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showErrorMessageDialog("请输入反馈内容");
            return;
        }
        StringRequest request = new StringRequest(ApiManager.newInstance().setCommentAdd(content, mContact.getText().toString().trim()),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JsonObject reply = new JsonParser().parse(response).getAsJsonObject();
                        if (reply.has("result") && reply.get("result").getAsInt() == 1) {
                            mContent.setText("");
                            addCommunication(ROLE_USER, content);
                            addCommunication(ROLE_SERVICE, reply.get("msg").getAsString());
                        } else {
                            showErrorMessageDialog(reply.has("msg") ? reply.get("msg").getAsString() : "反馈失败");
                        }
                    }
                }, new DefaultVolleyErrorListener());
        getStringRequest(request);
    }

    private void addCommunication(int role, String text) {
        mFeedBackHistoryDao.insert(new FeedBackHistory(null, role, text, new Date()));
        mCommunications.add(new CommunicationBean(role, text));
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(mCommunications.size() - 1);
    }

    @Click(R.id.header_left_image)
    void clickBack() {
        finish();
    }

    /**
     * 一条反馈对话
     */
    public static class CommunicationBean {
        private final int role;
        private final String text;

        public CommunicationBean(int role, String text) {
            this.role = role;
            this.text = text;
        }

        public int getRole() {
            return role;
        }

        public String getText() {
            return text;
        }
    }
}
