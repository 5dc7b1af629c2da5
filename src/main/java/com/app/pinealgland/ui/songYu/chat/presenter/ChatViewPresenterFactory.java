/*
 * Builds ChatViewPresenter instances for Dagger: get calls the no-argument constructor, then runs
 * the stored members injector on the new object through MembersInjectors.
 */
package com.app.pinealgland.ui.songYu.chat.presenter;

import dagger.internal.MembersInjectors;

public final class ChatViewPresenterFactory  implements dagger.internal.Factory<ChatViewPresenter> {
    private final dagger.MembersInjector<ChatViewPresenter> chatViewPresenterMembersInjector;

    public ChatViewPresenterFactory(dagger.MembersInjector<ChatViewPresenter> chatViewPresenterMembersInjector) {
        // Checked only when assertions are enabled; otherwise a null injector is stored unchanged.
        assert chatViewPresenterMembersInjector != null;
        this.chatViewPresenterMembersInjector = chatViewPresenterMembersInjector;
    }

    @Override
    public ChatViewPresenter get() {
        // Each call yields a new presenter, so no instance is shared between callers.
        return MembersInjectors.injectMembers(chatViewPresenterMembersInjector, new ChatViewPresenter());
    }

    public static dagger.internal.Factory<ChatViewPresenter> create(dagger.MembersInjector<ChatViewPresenter> chatViewPresenterMembersInjector) {
        return new ChatViewPresenterFactory(chatViewPresenterMembersInjector);
    }
}
