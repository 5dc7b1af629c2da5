package com.app.pinealgland.utils;

import java.util.Arrays;
import java.util.List;

/**
 * The app's own accounts: customer service, and the staff accounts that manage groups.
 */
public class ServiceUidUtils {

    private static final List<String> CUSTOMER_SERVICE = Arrays.asList("80000");
    private static final List<String> STAFF = Arrays.asList("61000", "60038");

    public static boolean isCustomerService(String uid) {
        return CUSTOMER_SERVICE.contains(uid);
    }

    public static boolean isServiceUid(String uid) {
        return isCustomerService(uid) || STAFF.contains(uid);
    }
}
