// Stand-in for Answers (com.crashlytics.android.answers.Answers, Fabric answers 1.x): no analytics
// service is reached; logged custom events are kept in memory, in order.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    private final List<CustomEvent> customEvents = Collections.synchronizedList(new ArrayList<CustomEvent>());

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        customEvents.add(event);
    }
}
