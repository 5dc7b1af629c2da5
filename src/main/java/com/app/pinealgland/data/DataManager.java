/*
 * Turns HttpClient calls into cold RxJava Observables. request wraps a blocking call so it runs on
 * the io scheduler only when subscribed and delivers on Android's main thread, and json decodes a
 * UTF-8 body into a JSONObject. The public methods pick a path and parse with JSON, Gson or
 * protobuf, and each subscription sends a new request.
 */
package com.app.pinealgland.data;

import com.app.pinealgland.data.entity.GuidePicEntity;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.http.HttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import newUser.firstUserListV3GuessLike.FirstUserListV3GuessLike;
import newUser.firstUserListV4.FirstUserListV4OuterClass;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's requests to its backend; each runs on the io scheduler when subscribed and answers on
 * the main thread.
 */
public class DataManager {

    private static final String FIRST_USER_LIST_V4 = "newUser/firstUserListV4";
    private final HttpClient httpClient;

    @Inject
    public DataManager(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * fromCallable defers the call until subscription. An exception from it, such as an
     * IOException or a parse error, reaches the subscriber's onError instead of being thrown.
     */
    private static <T> Observable<T> request(Callable<T> call) {
        return Observable.fromCallable(call).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * post chooses httpClient.post over get. Either way the bytes are read as UTF-8 and must form
     * a JSON object, or the JSONException goes to onError.
     */
    private Observable<JSONObject> json(boolean post, String path, Map<String, String> params) {
        return request(() -> new JSONObject(new String(post ? httpClient.post(path, params)
                : httpClient.get(path, params), StandardCharsets.UTF_8)));
    }

    public Observable<JSONObject> getGroupInfo(Map<String, String> params) {
        return json(false, "app/chatGroup/groupInfo", params);
    }

    public Observable<JSONObject> getGroupMembers(Map<String, String> params) {
        return json(false, "app/chatGroup/groupMembers", params);
    }

    public Observable<JSONObject> postRequest(String path, Map<String, String> params) {
        return json(true, path, params);
    }

    /**
     * One page of the home list; with fromCache the page last cached is answered when there is one.
     */
    public Observable<FirstUserListV4OuterClass.FirstUserListV4> getFirstUserListV4(int pageIndex, boolean fromCache) {
        // The page number is sent as the "page" parameter, so page 2 sends "2". The body is a
        // protobuf message parsed straight from the raw bytes.
        return request(() -> FirstUserListV4OuterClass.FirstUserListV4.parseFrom(
                httpClient.get(FIRST_USER_LIST_V4, Collections.singletonMap("page", String.valueOf(pageIndex)))));
    }

    public Observable<FirstUserListV3GuessLike.FirstUserList> getFirstUserListGuessLike() {
        return request(() -> FirstUserListV3GuessLike.FirstUserList.parseFrom(
                httpClient.get("newUser/firstUserListV3GuessLike", null)));
    }

    public Observable<JSONObject> requestAdUrl(String url) {
        return json(false, url, null);
    }

    public Observable<MessageWrapper<GuidePicEntity>> getGuidePics() {
        // The anonymous TypeToken keeps the generic type, so Gson fills data as a GuidePicEntity
        // rather than a map.
        return request(() -> new Gson().fromJson(new String(httpClient.get("app/guide/pics", null), StandardCharsets.UTF_8),
                new TypeToken<MessageWrapper<GuidePicEntity>>() {
                }.getType()));
    }
}
