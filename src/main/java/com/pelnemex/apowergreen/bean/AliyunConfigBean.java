/*
 * A plain data holder for a storage configuration reply: a status string plus a nested DataBean
 * carrying credentials, bucket and endpoint details, per-media upload paths and callback settings.
 * Every field is a public String or nested bean with no validation, so whatever fills them decides
 * which are null. Only toString and four accessor pairs carry logic.
 */
package com.pelnemex.apowergreen.bean;

public class AliyunConfigBean {

    public String status;
    public DataBean data;

    /**
     * Payload of the reply. Most fields are reached directly as public fields. Only osstoken,
     * resource_id, task_id and user_id also have getter/setter pairs, and those just read or write
     * the same public field.
     */
    public static class DataBean {

        public String access_id;
        public String access_secret;
        public String security_token;
        /**
         * Kept as a String, not a number, so any arithmetic on it needs the caller to parse it
         * first.
         */
        public String expires_in;
        public String cdn_domain;
        public String bucket;
        public String endpoint;
        public String region_id;
        public PathBean path;
        public CallbackBean callback;
        public String osstoken;
        public String resource_id;
        public String task_id;
        public String user_id;

        public String getOsstoken() {
            return osstoken;
        }

        public void setOsstoken(String osstoken) {
            this.osstoken = osstoken;
        }

        public String getResource_id() {
            return resource_id;
        }

        public void setResource_id(String resource_id) {
            this.resource_id = resource_id;
        }

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Builds a one-line dump of every field, including access_secret and security_token. The
         * nested path and callback beans are printed through their own toString, and a null bean
         * prints as the word null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "access_id='" + access_id + '\'' +
                    ", access_secret='" + access_secret + '\'' +
                    ", security_token='" + security_token + '\'' +
                    ", expires_in='" + expires_in + '\'' +
                    ", cdn_domain='" + cdn_domain + '\'' +
                    ", bucket='" + bucket + '\'' +
                    ", endpoint='" + endpoint + '\'' +
                    ", region_id='" + region_id + '\'' +
                    ", path=" + path +
                    ", callback=" + callback +
                    ", osstoken='" + osstoken + '\'' +
                    ", resource_id='" + resource_id + '\'' +
                    ", task_id='" + task_id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    '}';
        }

        /**
         * Groups four path strings, one each for resources, images, videos and audios, under the
         * data payload. No defaults are set, so an absent entry stays null.
         */
        public static class PathBean {

            public String resources;
            public String images;
            public String videos;
            public String audios;

            @Override
            public String toString() {
                return "PathBean{" +
                        "resources='" + resources + '\'' +
                        ", images='" + images + '\'' +
                        ", videos='" + videos + '\'' +
                        ", audios='" + audios + '\'' +
                        '}';
            }
        }

        /**
         * Holds the three callback settings as raw strings. The code does no parsing or checking
         * of the URL or body.
         */
        public static class CallbackBean {

            public String callbackUrl;
            public String callbackBody;
            public String callbackBodyType;

            @Override
            public String toString() {
                return "CallbackBean{" +
                        "callbackUrl='" + callbackUrl + '\'' +
                        ", callbackBody='" + callbackBody + '\'' +
                        ", callbackBodyType='" + callbackBodyType + '\'' +
                        '}';
            }
        }
    }
}
