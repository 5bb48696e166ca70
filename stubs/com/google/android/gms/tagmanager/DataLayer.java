// Stands in for Google Tag Manager's com.google.android.gms.tagmanager.DataLayer: it keeps every
// push, in order, so a test can read them (getPushes); no tag fires.
package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLayer {

    public static final String EVENT_KEY = "event";

    private final List<Map<String, Object>> pushes = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    DataLayer() {
    }

    /** Pushes a copy of the update with the event name under "event". */
    public void pushEvent(String eventName, Map<String, Object> update) {
        Map<String, Object> push = new HashMap<>(update);
        push.put(EVENT_KEY, eventName);
        pushes.add(push);
    }

    /** Stand-in only: the pushes so far, oldest first. */
    public List<Map<String, Object>> getPushes() {
        return pushes;
    }
}
