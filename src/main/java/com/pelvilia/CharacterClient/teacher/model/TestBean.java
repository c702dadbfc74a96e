package com.pelvilia.CharacterClient.teacher.model;

/**
 * The sample's msg key has no field here, so that value is not kept.
 */
public class TestBean {

    /**
     * code : 1
     * msg : 登录成功
     * data : {"access_token":"<ACCESS_TOKEN>","token_type":"bearer","refresh_token":"<REFRESH_TOKEN>","expires_in":43199,"scope":"read write","jti":"<JTI>"}
     */

    public int code;

    public DataBean data;

    public static class DataBean {
        /**
         * access_token : <ACCESS_TOKEN>
         * token_type : bearer
         * refresh_token : <REFRESH_TOKEN>
         * expires_in : 43199
         * scope : read write
         * jti : <JTI>
         */

        public String access_token;
        public String token_type;
        public String refresh_token;
        /**
         * expires_in is an int count of seconds, e.g. 43199.
         */
        public int expires_in;
        public String scope;
        public String jti;
    }
}
