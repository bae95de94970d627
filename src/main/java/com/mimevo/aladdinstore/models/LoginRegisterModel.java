/*
 * Holds the user returned at login or sign-up: an error code, plus a Data part with the id, user
 * name, password, phone, email, point balance and two conversion rates. It has no setters, so its
 * values come only from deserializing the reply.
 */
package com.mimevo.aladdinstore.models;

/**
 * Reply of Login and RegisterUser; stored as the logged-in user.
 */
public class LoginRegisterModel {

    private String error_code;
    private Data data;

    public String getError_code() {
        return error_code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Every value here is a string, including the point balance and both converters, so they must
     * be parsed before any calculation.
     */
    public static class Data {

        private String id;
        private String username;
        private String password;
        private String phone;
        private String email;
        private String user_point;
        private String point_converter;
        private String point_to_jd_converter;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getUser_point() {
            return user_point;
        }

        public String getPoint_converter() {
            return point_converter;
        }

        public String getPoint_to_jd_converter() {
            return point_to_jd_converter;
        }
    }
}
