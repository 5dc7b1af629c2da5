package com.app.pinealgland.data.entity;

import newUser.firstUserListV4.FirstUserListV4OuterClass;

/**
 * The head of the home list: its first ad, if any.
 */
public class FragmentListenerHeader {

    private final boolean sIsAd1;
    private final String sAdTitle;
    private final String sAdUrl;

    public FragmentListenerHeader(FirstUserListV4OuterClass.FirstUserListDataV4 data) {
        FirstUserListV4OuterClass.FirstUserListAdsListV4 ad = data.getAdsListCount() > 0 ? data.getAdsList(0) : null;
        sIsAd1 = ad != null && !ad.getUrl().isEmpty();
        sAdTitle = ad == null ? "" : ad.getTitle();
        sAdUrl = ad == null ? "" : ad.getUrl();
    }

    public boolean issIsAd1() {
        return sIsAd1;
    }

    public String getsAdUrl() {
        return sAdUrl;
    }

    public String getsAdTitle() {
        return sAdTitle;
    }

    /**
     * The activity to show over the list: the first of the page's activities.
     */
    public static class HuodongBean {
        private final String title;

        public HuodongBean(FirstUserListV4OuterClass.FirstUserListDataV4 data) {
            title = data.getHuodongArrCount() > 0 ? data.getHuodongArr(0).getTitle() : "";
        }

        public String getTitle() {
            return title;
        }
    }
}
