package com.app.pinealgland.ui.songYu.chat.presenter;

import dagger.internal.MembersInjectors;

/**
 * Creates ChatViewPresenter with its no-arg constructor and runs the members injector on it before
 * returning.
 */
public final class ChatViewPresenterFactory  implements dagger.internal.d<ChatViewPresenter> {
    private final dagger.b<ChatViewPresenter> ChatViewPresenterMembersInjector;

    public ChatViewPresenterFactory(dagger.b<ChatViewPresenter> chatViewPresenterMembersInjector) {
        // Checked only when assertions are enabled on the VM.
        assert chatViewPresenterMembersInjector != null;
        this.ChatViewPresenterMembersInjector = chatViewPresenterMembersInjector;
    }

    @Override
    public ChatViewPresenter b() {
        return MembersInjectors.a(ChatViewPresenterMembersInjector, new ChatViewPresenter());
    }

    public static dagger.internal.d<ChatViewPresenter> create(dagger.b<ChatViewPresenter> ChatViewPresenterMembersInjector) {
        return new ChatViewPresenterFactory(ChatViewPresenterMembersInjector);
    }
}
