/*
 * Hosts the listener list as the view side of MockListenerListActivityPresenter. setUpView builds
 * the list and its adapter. setUpData obtains the presenter, attaches it, hands it the
 * pull-to-refresh callbacks and starts a refresh, and the presenter then calls back through the
 * ListenerListView methods. The adapter reads pullRecycler.dataSet directly, so whatever the
 * presenter puts there decides the rows, and onDestroy detaches the presenter.
 */
package com.app.pinealgland.activity;

import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.AdsListenerList;
import com.app.pinealgland.data.entity.FragmentListenerGuessLikeItem;
import com.app.pinealgland.data.entity.FragmentListenerHeader;
import com.app.pinealgland.data.entity.FragmentListenerQuestion;
import com.app.pinealgland.data.entity.FragmentListenerQuestionItem;
import com.app.pinealgland.data.entity.FragmentListenerTopicEntity;
import com.app.pinealgland.data.entity.ListenerBean;
import com.app.pinealgland.data.entity.SlowToLoseList;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.im.SG_HX_Message;
import com.app.pinealgland.ui.base.core.RBaseActivity;
import com.app.pinealgland.ui.base.widgets.pull.PullRecyclerExtends;
import com.app.pinealgland.ui.listener.presenter.MockListenerListActivityPresenter;
import com.app.pinealgland.ui.listener.view.ListenerListView;
import com.app.pinealgland.utils.im.IMSendCallback;
import com.base.pinealagland.util.file.CacheDirUtils;
import com.base.pinealagland.util.thread.ThreadUtils;
import com.base.pinealagland.util.toast.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the list of listeners, refreshed by pulling.
 */
public class MainActivity extends RBaseActivity implements ListenerListView {

    private PullRecyclerExtends pullRecycler;
    private TextView tvActivity;
    private MockListenerListActivityPresenter presenter;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void setUpView() {
        pullRecycler = findViewById(R.id.pull_recycler);
        tvActivity = findViewById(R.id.tv_activity);
        pullRecycler.setAdapter(new ListAdapter());
        // presenter is read when the button is tapped, not now, so this works even though the
        // field is only set in setUpData.
        findViewById(R.id.tv_greet).setOnClickListener(v -> presenter.getOneKeyGreetList());
    }

    @Override
    protected void setUpData() {
        // The presenter must exist before the refresh listener is set and setRefreshing runs
        // below, because the presenter itself is that listener.
        presenter = getActivityComponent().listenerListPresenter(this);
        presenter.attachView(this);
        pullRecycler.setOnRefreshListener(presenter);
        // Starts the first load through the listener set just above.
        pullRecycler.setRefreshing();
        presenter.getGuidePics();
        presenter.setShowGroupDialogCountDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.autoRefresh();
        presenter.analysisApplication();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public MockListenerListActivityPresenter getPresenter() {
        return presenter;
    }

    @Override
    public PullRecyclerExtends getPullRecycler() {
        return pullRecycler;
    }

    @Override
    public void showActivityWindow(FragmentListenerHeader.HuodongBean huodongBean) {
        tvActivity.setText(huodongBean.getTitle());
        // An empty or null title hides the banner, so a page with no activity, where HuodongBean
        // gives "", shows nothing.
        tvActivity.setVisibility(TextUtils.isEmpty(huodongBean.getTitle()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The entry for becoming a listener shows to accounts that are not listeners yet.
     */
    @Override
    public void initListenerApply() {
        findViewById(R.id.tv_listener_apply).setVisibility(Account.getInstance().isListener() ? View.GONE : View.VISIBLE);
    }

    /**
     * Saves each picture under its file name in the cache folder "guide".
     */
    @Override
    public void downloadGuidePic(List<String> urls) {
        // The client and folder are looked up on the calling thread; only the downloads run in the
        // background, one after another.
        HttpClient httpClient = getActivityComponent().httpClient();
        File dir = CacheDirUtils.getDiskCacheDir(this, "guide");
        ThreadUtils.runInBackground(() -> {
            for (String url : urls) {
                try {
                    // The file name is the text after the last '/', so ".../x/a.png" saves as
                    // "a.png". A url with no '/' keeps its whole text because lastIndexOf gives
                    // -1. Files.write replaces any earlier file of that name.
                    Files.write(new File(dir, url.substring(url.lastIndexOf('/') + 1)).toPath(), httpClient.get(url, null));
                } catch (IOException e) {
                    // A failed picture is only logged, and the loop goes on to the next one.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showOneKeyGreetDialog(ArrayList<ListenerBean> listeners) {
        String[] names = new String[listeners.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = listeners.get(i).getUsername();
        }
        // The names are listed with no item handler; only the positive button acts on them.
        new AlertDialog.Builder(this).setTitle(R.string.one_key_greet).setItems(names, null)
                .setPositiveButton(R.string.greet, (dialog, which) -> {
                    // Sends the same greeting to every listener in the list with an empty
                    // callback. The toast is shown right after the loop, whatever the sends'
                    // outcome.
                    for (ListenerBean listener : listeners) {
                        IMSendCallback.getInstance().send(SG_HX_Message.createTextMessage(getString(R.string.greet_text), listener.getUid()), () -> {
                        });
                    }
                    ToastUtil.show(getString(R.string.greet_sent));
                }).show();
    }

    @Override
    public void showGroupDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.group_dialog).setPositiveButton(R.string.iknow, null).show();
    }

    /**
     * One row per item of the list, of whichever type.
     */
    private class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same layout; onBindViewHolder tells the item kinds apart.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_listener_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = pullRecycler.dataSet.get(position);
            // Only a guess-like item marked as header shows the section title. Every other item
            // hides it, which also resets recycled rows.
            boolean header = item instanceof FragmentListenerGuessLikeItem && ((FragmentListenerGuessLikeItem) item).isHeader();
            holder.itemView.findViewById(R.id.tv_section).setVisibility(header ? View.VISIBLE : View.GONE);
            ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(describe(item));
        }

        @Override
        public int getItemCount() {
            return pullRecycler.dataSet.size();
        }

        /**
         * Checks the known item classes in turn; an item of any other class than these six throws
         * ClassCastException at the final cast.
         */
        private String describe(Object item) {
            if (item instanceof FragmentListenerHeader) {
                return ((FragmentListenerHeader) item).getsAdTitle();
            } else if (item instanceof FragmentListenerTopicEntity) {
                // Topics and questions collapse into one line, so titles A and B give "A | B".
                return TextUtils.join(" | ", ((FragmentListenerTopicEntity) item).getTitles());
            } else if (item instanceof FragmentListenerQuestion) {
                List<String> titles = new ArrayList<>();
                for (FragmentListenerQuestionItem question : ((FragmentListenerQuestion) item).getItems()) {
                    titles.add(question.getTitle());
                }
                return TextUtils.join(" | ", titles);
            } else if (item instanceof AdsListenerList) {
                return ((AdsListenerList) item).getTitle();
            } else if (item instanceof SlowToLoseList) {
                return ((SlowToLoseList) item).getTitle();
            }
            FragmentListenerGuessLikeItem listener = (FragmentListenerGuessLikeItem) item;
            return listener.getUsername() + "  " + listener.getIntroduce();
        }
    }
}
