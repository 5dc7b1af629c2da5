/*
 * Collects the titles of a page's home themes, in their order, into a list built once in the
 * constructor. getTitles returns that same list object, which MainActivity joins into one row.
 */
package com.app.pinealgland.data.entity;

import java.util.ArrayList;
import java.util.List;

import newUser.firstUserListV4.FirstUserListV4OuterClass;

/**
 * The home page's topics.
 */
public class FragmentListenerTopicEntity {

    private final List<String> titles = new ArrayList<>();

    public FragmentListenerTopicEntity(FirstUserListV4OuterClass.FirstUserListDataV4 data) {
        for (FirstUserListV4OuterClass.FirstUserListThemeV4 theme : data.getHomePageThemeList()) {
            titles.add(theme.getTitle());
        }
    }

    public List<String> getTitles() {
        return titles;
    }
}
