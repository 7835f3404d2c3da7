// Stand-in for the maker's config service request (not to be had), built by ConfigRequest.Builder.
package com.brilanor.linglong.sdk;

public class ConfigRequest {
    String appId;
    String channel;
    int type;
    int count;

    public static class Builder {
        private final ConfigRequest request = new ConfigRequest();

        public Builder appId(String appId) {
            request.appId = appId;
            return this;
        }

        public Builder channel(String channel) {
            request.channel = channel;
            return this;
        }

        public Builder type(int type) {
            request.type = type;
            return this;
        }

        public Builder count(int count) {
            request.count = count;
            return this;
        }

        public ConfigRequest build() {
            return request;
        }
    }
}
