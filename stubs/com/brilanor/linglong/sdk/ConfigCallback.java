// Stand-in for the maker's config service callback (not to be had).
package com.brilanor.linglong.sdk;

public interface ConfigCallback {
    /** The service's answer. */
    void onResponse(String response);

    /** The request failed. */
    void onError(int errCode, String errMsg);
}
