// Stand-in for the HiAnalytics SDK, which is not served: it keeps each event it is sent, as
// "key=value", instead of uploading it.
package com.hianalytics.android.v1;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HiAnalytics {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private HiAnalytics() {
    }

    public static void onEvent(Context context, String key, String value) {
        EVENTS.add(key + "=" + value);
    }

    /**
     * The events sent so far, oldest first.
     */
    public static List<String> getEvents() {
        return new ArrayList<String>(EVENTS);
    }
}
