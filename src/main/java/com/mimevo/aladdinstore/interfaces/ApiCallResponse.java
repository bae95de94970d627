package com.mimevo.aladdinstore.interfaces;

/**
 * Result of a server call, delivered on the main thread.
 */
public interface ApiCallResponse {

    void onSuccess(Object responseObject, String responseMessage);

    void onFailure(String errorResponse);
}
