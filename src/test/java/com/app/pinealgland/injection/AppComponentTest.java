/*
 * Checks under Robolectric that activities started through their normal lifecycle end up with
 * their injected fields filled from the application's AppComponent. Each test starts an activity
 * with start and reads its private fields by name through the reflective field helper. It then
 * compares them by identity with the component's own dataManager, bus or httpClient, so a field
 * filled with a separate instance fails assertSame, while presenters are only required to be
 * non-null.
 */
package com.app.pinealgland.injection;

import android.app.Activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.small.view.NotFoundUserActivity;
import com.app.pinealgland.ui.base.core.BasePresenter;
import com.app.pinealgland.ui.discover.speech.view.LiveRoomActivity;
import com.app.pinealgland.ui.mine.view.ActivityComment;
import com.app.pinealgland.ui.mine.view.UserCommentActivity;
import com.app.pinealgland.ui.mine.workroom.activity.JoinWorkRoomActivity;
import com.app.pinealgland.ui.mine.workroom.activity.WorkRoomIntroActivity;
import com.app.pinealgland.ui.songYu.chat.presenter.ChatViewPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    /**
     * Read once per test instance from the running application; the assertSame checks compare
     * against what this component returns, so each accessor must hand back the instance the
     * activities received.
     */
    private final AppComponent component = AppApplication.getApp().getComponent();

    /**
     * Walks from the runtime class up through each superclass, so a field declared in a base
     * activity is still found. The first class declaring the name wins, and NoSuchFieldException
     * is thrown only after Object's superclass, null, ends the loop.
     */
    private static Object field(Object target, String name) throws Exception {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * setup() drives create, start and resume before get() returns, so anything injected during
     * those lifecycle steps is already in place.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    @Test
    public void startedTargetsHaveEveryInjectedFieldFilled() throws Exception {
        assertSame(component.dataManager(), field(start(WorkRoomIntroActivity.class), "dataManager"));

        ActivityComment comment = start(ActivityComment.class);
        assertSame(component.dataManager(), field(comment, "dataManager"));
        assertNotNull(field(comment, "presenter"));

        LiveRoomActivity liveRoom = start(LiveRoomActivity.class);
        assertNotNull(field(liveRoom, "presenter"));
        assertSame(component.bus(), field(liveRoom, "bus"));

        JoinWorkRoomActivity join = start(JoinWorkRoomActivity.class);
        assertNotNull(field(join, "presenter"));
        // This activity keeps its data manager under the name dataManager2, and it must still be
        // the component's instance.
        assertSame(component.dataManager(), field(join, "dataManager2"));

        assertSame(component.httpClient(), start(UserCommentActivity.class).httpClient);
    }

    @Test
    public void notFoundUserActivityAttachesItsPresenterToItself() throws Exception {
        NotFoundUserActivity activity = start(NotFoundUserActivity.class);
        ChatViewPresenter presenter = (ChatViewPresenter) field(activity, "presenter");
        assertSame(component.dataManager(), field(activity, "dataManager"));
        // mvpView is read from BasePresenter itself because getDeclaredField does not search
        // superclasses, and the presenter's runtime class is ChatViewPresenter.
        Field view = BasePresenter.class.getDeclaredField("mvpView");
        view.setAccessible(true);
        assertSame(activity, view.get(presenter));
        // Fully qualified to name the ActivityComponent type in the small.view package.
        assertTrue(activity instanceof com.app.pinealgland.small.view.ActivityComponent);
    }
}
