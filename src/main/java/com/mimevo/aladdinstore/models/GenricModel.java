package com.mimevo.aladdinstore.models;

/**
 * Plain reply of ConfirmOrder, ForgetPassword and RegisterDevice.
 */
public class GenricModel {

    private String error_code;
    private String error_desc;

    public String getError_code() {
        return error_code;
    }

    public String getError_desc() {
        return error_desc;
    }
}
