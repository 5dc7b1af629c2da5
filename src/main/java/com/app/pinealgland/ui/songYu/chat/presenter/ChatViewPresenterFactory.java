package com.app.pinealgland.ui.songYu.chat.presenter;

import dagger.internal.MembersInjectors;

/**
 * Creates ChatViewPresenter with its no-arg constructor and runs the members injector on it before
 * returning.
 */
public final class ChatViewPresenterFactory  implements dagger.internal.Factory<ChatViewPresenter> {
    private final dagger.MembersInjector<ChatViewPresenter> ChatViewPresenterMembersInjector;

    public ChatViewPresenterFactory(dagger.MembersInjector<ChatViewPresenter> chatViewPresenterMembersInjector) {
        // Checked only when assertions are enabled on the VM.
        assert chatViewPresenterMembersInjector != null;
        this.ChatViewPresenterMembersInjector = chatViewPresenterMembersInjector;
    }

    @Override
    public ChatViewPresenter get() {
        return MembersInjectors.injectMembers(ChatViewPresenterMembersInjector, new ChatViewPresenter());
    }

    public static dagger.internal.Factory<ChatViewPresenter> create(dagger.MembersInjector<ChatViewPresenter> ChatViewPresenterMembersInjector) {
        return new ChatViewPresenterFactory(ChatViewPresenterMembersInjector);
    }
}
