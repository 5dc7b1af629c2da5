package com.app.pinealgland.ui.songYu.chat;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.im.SGMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The messages of one conversation, loaded from the IM service a page at a time, oldest first.
 */
public class ChatModel {

    private static final int PAGE = 20;
    private static final ExecutorService LOADER = Executors.newCachedThreadPool();
    private final String uid;
    private final boolean group;
    private final Callback callback;
    private final List<SGMessage> messages = new ArrayList<>();
    private boolean allLoaded;

    /**
     * @param chatType "group" for a group chat, anything else for a single chat
     */
    public ChatModel(String uid, String chatType, Callback callback) {
        this.uid = uid;
        this.group = "group".equals(chatType);
        this.callback = callback;
    }

    public List<SGMessage> getMessages() {
        return messages;
    }

    private List<SGMessage> loadBefore(long time) throws Exception {
        List<SGMessage> page = AppApplication.getApp().imHelper.loadMessages(uid, group, time, PAGE);
        allLoaded = page.size() < PAGE;
        return page;
    }

    /**
     * Loads the newest page before returning, as a local store would; a conversation the IM
     * service cannot load ends in Callback.onError.
     */
    public void initMessages() {
        Callable<List<SGMessage>> load = () -> loadBefore(0);
        try {
            List<SGMessage> page = LOADER.submit(load).get(10, TimeUnit.SECONDS);
            messages.clear();
            messages.addAll(page);
            callback.onSuccess();
        } catch (Exception e) {
            callback.onError();
        }
    }

    public boolean isAllLoaded() {
        return allLoaded;
    }

    /** The page before the oldest message held, put in front of the others on the main thread. */
    public Observable<List<SGMessage>> loadMoreMessages() {
        long oldest = messages.isEmpty() ? 0 : messages.get(0).getTime();
        return Observable.fromCallable(() -> loadBefore(oldest)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(older -> messages.addAll(0, older));
    }

    /** The peer has read up to the message msgId: it and all sent before it are read. */
    public void markRead(String msgId) {
        for (SGMessage message : messages) {
            if (!message.isRecieve()) {
                message.setRead(true);
            }
            if (message.getMsgId().equals(msgId)) {
                return;
            }
        }
    }

    public void removeMessage(String msgId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                messages.remove(i);
            }
        }
    }

    public interface Callback {
        void onSuccess();

        void onError();
    }
}
