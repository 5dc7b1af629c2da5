package com.app.pinealgland.global.Account;

import com.base.pinealagland.util.file.SharePref;
import com.google.gson.Gson;

/**
 * The signed-in account, as the last sign-in stored it in the local preferences (JSON under
 * PREF_KEY). Nothing stored gives an account with no uid.
 */
public class Account {

    public static final String PREF_KEY = "com.app.pinealgland.global.Account.Account";
    /** userType of a listener; any other type is a talker. */
    private static final String TYPE_LISTENER = "2";

    private String uid;
    private String username;
    private String userType;
    private LoginBean loginBean = new LoginBean();
    private StoreInfoBean storeInfoBean = new StoreInfoBean();

    private static String storedJson;
    private static Account stored;

    /** Parsed again only when the stored account changes; chat rows ask for it on every bind. */
    public static synchronized Account getInstance() {
        String json = SharePref.getInstance().getString(PREF_KEY, "{}");
        if (!json.equals(storedJson)) {
            Account account = new Gson().fromJson(json, Account.class);
            stored = account == null ? new Account() : account;
            storedJson = json;
        }
        return stored;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public boolean isListener() {
        return TYPE_LISTENER.equals(userType);
    }

    public boolean isTalker() {
        return !isListener();
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public StoreInfoBean getStoreInfoBean() {
        return storeInfoBean;
    }

    public static class LoginBean {
        private String logout;

        public boolean isLogout() {
            return "1".equals(logout);
        }
    }

    /**
     * The listener's work room: its level, member count and deposit.
     */
    public static class StoreInfoBean {
        private int storeMemCount;
        private String storeLevel;
        private String recommendMoney;

        public int getStoreMemCount() {
            return storeMemCount;
        }

        public String getStoreLevel() {
            return storeLevel;
        }

        public String getRecommendMoney() {
            return recommendMoney;
        }
    }
}
