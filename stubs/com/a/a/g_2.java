// Stand-in for Glide's Priority under the short name the project calls.
package com.a.a;

import com.bumptech.glide.Priority;

public enum g_2 {
    HIGH(Priority.HIGH);

    public final Priority priority;

    g_2(Priority priority) {
        this.priority = priority;
    }
}
