// Small replacement for the main-thread block watcher's settings base class: the project's
// AppInitCallback keeps every default.
package com.b.a.a;

public class b_2 {
}
