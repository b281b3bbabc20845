// Stand-in for com.beltaief.flowlayout:flowlayout 0.4.0 (com.beltaief.flowlayout.util.ViewMode),
// not served here: the modes FlowLayout.setMode takes.
package com.beltaief.flowlayout.util;

public interface ViewMode {
    int PROGRESS = 0;
    int CONTENT = 1;
    int EMPTY = 2;
    int ERROR = 3;
}
