/*
 * Forwards to CollectionUtils, so null counts as empty.
 */
package com.base.pinealagland.util;

import java.util.Collection;

public class StringUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }
}
