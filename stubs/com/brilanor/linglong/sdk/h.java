// Stand-in for the maker's config service callback (not to be had).
package com.brilanor.linglong.sdk;

public interface h {
    /** The service's answer. */
    void a(String response);

    /** The request failed. */
    void a(int errCode, String errMsg);
}
