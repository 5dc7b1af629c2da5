/*
 * Calls a presenter makes on the listener-list screen. It extends BaseActivityInjector and adds
 * methods that expose the pull-refresh list and open popups and dialogs from data the presenter
 * passes in, such as a header's activity entry, image URLs and a list of listeners.
 */
package com.app.pinealgland.ui.listener.view;

import com.app.pinealgland.data.entity.FragmentListenerHeader;
import com.app.pinealgland.data.entity.ListenerBean;
import com.app.pinealgland.ui.base.core.BaseActivityInjector;
import com.app.pinealgland.ui.base.widgets.pull.PullRecyclerExtends;

import java.util.ArrayList;
import java.util.List;

/**
 * View contract of the home listener list.
 */
public interface ListenerListView extends BaseActivityInjector {

    PullRecyclerExtends getPullRecycler();

    void showActivityWindow(FragmentListenerHeader.HuodongBean huodongBean);

    void initListenerApply();

    void downloadGuidePic(List<String> urls);

    void showOneKeyGreetDialog(ArrayList<ListenerBean> listeners);

    void showGroupDialog();
}
