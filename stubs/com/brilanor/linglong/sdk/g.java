// Stand-in for the maker's config service request (not to be had), built by g.a_2.
package com.brilanor.linglong.sdk;

public class g {
    String appId;
    String channel;
    int type;
    int count;

    public static class a_2 {
        private final g request = new g();

        public a_2 a(String appId) {
            request.appId = appId;
            return this;
        }

        public a_2 b(String channel) {
            request.channel = channel;
            return this;
        }

        public a_2 b(int type) {
            request.type = type;
            return this;
        }

        public a_2 a(int count) {
            request.count = count;
            return this;
        }

        public g a() {
            return request;
        }
    }
}
