/*
 * Wraps each server endpoint the store app calls in one method. Each method fills a string map of
 * named parameters and passes it to ConnectionManager.doRequest with an HTTP method name and an
 * endpoint name. On success, the raw reply is turned into a string, parsed by Gson into the model
 * class for that endpoint, and handed to the caller's callback with the server's message. On
 * failure, the error string is forwarded unchanged. The class keeps no fields, so every call is
 * independent and any instance works. requestOrder, confirmOrder and registerDevice read the
 * stored login object from shared preferences to get the user id, so a login must be saved before
 * they run.
 */
package com.mimevo.aladdinstore.managers;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;
import com.mimevo.aladdinstore.models.CheckOutModel;
import com.mimevo.aladdinstore.models.GenricModel;
import com.mimevo.aladdinstore.models.LoginRegisterModel;
import com.mimevo.aladdinstore.models.LookupsModel;
import com.mimevo.aladdinstore.models.MainCatigoryModel;
import com.mimevo.aladdinstore.models.ProductCategoriesModel;
import com.mimevo.aladdinstore.models.ProductItemByType;
import com.mimevo.aladdinstore.models.SearchIndexesModel;
import com.mimevo.aladdinstore.models.SearchItemModel;
import com.mimevo.aladdinstore.models.SearchItemsModel;
import com.mimevo.aladdinstore.models.SliderModel;
import com.mimevo.aladdinstore.models.UserRecentOrders;

import java.util.HashMap;
import java.util.Map;

public class BusinessManager {

    /**
     * Sends searchKey to SearchItems and delivers a SearchItemsModel. searchItemAPi hits the same
     * endpoint with the same key but parses into SearchItemModel, so choose the method by the
     * model the calling screen reads.
     */
    public void getSearchItem(Context context,String searchKey, final ApiCallResponse callResponse)
    {

        Map<String, String> Params = new HashMap<>();
        // HashMap accepts a null value, so a null searchKey is handed on to doRequest rather than
        // failing here.
        Params.put("searchKey", searchKey);

        // The anonymous ApiCallResponse adapts the raw reply for the caller. Both of its branches
        // call callResponse without a check, so callResponse must be non-null.
        ConnectionManager.doRequest(context,"GET", "SearchItems", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                Gson gson = new Gson();
                // toString() on the raw reply gives the JSON text that Gson reads. A null
                // responseObject would throw NullPointerException here before the caller is told
                // anything.
                String json = responseObject.toString();
                // This parse is not inside a try, so a JsonSyntaxException from malformed text
                // leaves this callback and callResponse gets neither onSuccess nor onFailure.
                // Compare getAllLookupsItems, which catches it.
                SearchItemsModel parseObject = gson.fromJson(json, SearchItemsModel.class);
                // The model is passed as Object, so the caller must cast responseObject back to
                // SearchItemsModel. A cast to a different model fails at the call site, not here.
                callResponse.onSuccess(parseObject, responseMessage);
                // This log line runs only after the caller's onSuccess returns, so an exception
                // thrown in that callback skips it.
                Log.e("SearchItems","SearchItems >>> "+responseMessage+"  >>>>  "+responseObject);

            }
            @Override
            public void onFailure(String errorResponse) {
                // The error string reaches the caller unchanged and before it is logged, so the
                // caller sees exactly what ConnectionManager reported.
                callResponse.onFailure(errorResponse);
                Log.wtf("SearchItems",""+errorResponse);
            }
        });


    }



    /**
     * Takes no inputs. The empty map still goes to doRequest, and the reply is parsed as
     * SliderModel.
     */
    public void getSliderItems(Context context, final ApiCallResponse callResponse)
    {

        Map<String, String> Params = new HashMap<>();

        ConnectionManager.doRequest(context,"GET", "GetSliderItems", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                Gson gson = new Gson();
                String json = responseObject.toString();
                SliderModel parseObject = gson.fromJson(json, SliderModel.class);
                callResponse.onSuccess(parseObject, responseMessage);
                Log.e("GetSliderItems","GetSliderItems >>> "+responseMessage+"  >>>>  "+responseObject);

            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("GetSliderItems",""+errorResponse);
            }
        });


    }


    /**
     * Parses GetGroupedItems into MainCatigoryModel, the same model GetItemsProduct uses for
     * GetItems, so code that reads one of these results can read the other.
     */
    public void getGroupedItems(Context context, final ApiCallResponse callResponse)
    {

        Map<String, String> Params = new HashMap<>();

        ConnectionManager.doRequest(context,"GET", "GetGroupedItems", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                Gson gson = new Gson();
                String json = responseObject.toString();
                MainCatigoryModel parseObject = gson.fromJson(json, MainCatigoryModel.class);
                callResponse.onSuccess(parseObject, responseMessage);
                Log.e("getGroupedItems","GetGroupedItems >>> "+responseMessage+"  >>>>  "+responseObject);

            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("getGroupedItems",""+errorResponse);
            }
        });


    }


    /**
     * Sends the same request as getSearchItem; only the target class differs. Gson leaves model
     * fields at their defaults when the JSON has no matching names, so the wrong choice gives
     * empty fields rather than an error.
     */
    public void searchItemAPi(Context context,String searchKey, final ApiCallResponse callResponse)
    {

        Map<String, String> Params = new HashMap<>();
        Params.put("searchKey", searchKey);

        ConnectionManager.doRequest(context,"GET", "SearchItems", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                Gson gson = new Gson();
                String json = responseObject.toString();
                SearchItemModel parseObject = gson.fromJson(json, SearchItemModel.class);
                callResponse.onSuccess(parseObject, responseMessage);
                Log.e("SearchItemModel","SearchItems >>> "+responseMessage+"  >>>>  "+responseObject);

            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("SearchItemModel",""+errorResponse);
            }
        });


    }

    /**
     * Calls GetCategories with no parameters, so the reply does not depend on any caller input,
     * and delivers ProductCategoriesModel.
     */
    public void GetCategoriesProduct(Context context, final ApiCallResponse callResponse)
    {

        Map<String, String> Params = new HashMap<>();
        ConnectionManager.doRequest(context,"GET", "GetCategories", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                Gson gson = new Gson();
                String json = responseObject.toString();
                ProductCategoriesModel parseObject = gson.fromJson(json, ProductCategoriesModel.class);
                callResponse.onSuccess(parseObject, responseMessage);
                Log.e("GetCategoriesProduct","GetCategories >>> "+responseMessage+"  >>>>  "+responseObject);

            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("GetCategoriesProduct",""+errorResponse);
            }
        });


    }


    public void GetItemsProduct(Context context,String category, final ApiCallResponse callResponse)
    {

        Map<String, String> Params = new HashMap<>();
        // The value is sent under the key category. getItemsByCategory uses itemCategory for its
        // own endpoint, and the two keys are not interchangeable.
        Params.put("category", category);

        ConnectionManager.doRequest(context,"GET", "GetItems", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                Gson gson = new Gson();
                String json = responseObject.toString();
                MainCatigoryModel parseObject = gson.fromJson(json, MainCatigoryModel.class);
                callResponse.onSuccess(parseObject, responseMessage);
                Log.e("GetItemsProduct","GetItems >>> "+responseMessage+"  >>>>  "+responseObject);

            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("GetItemsProduct",""+errorResponse);
            }
        });


    }





    /**
     * POSTs all six fields under fixed keys and parses the reply as LoginRegisterModel, the same
     * model userLogin returns, so both results can be handled by one routine. Nothing here saves
     * the result to shared preferences.
     */
    public void  userRegister(Context context,String userName,String password,String email,String firstName,String lastName,String mobileNumber,final ApiCallResponse callResponse){
        Map<String, String> Params = new HashMap<>();
        Params.put("userName", userName);
        Params.put("password", password);
        Params.put("email", email);
        Params.put("firstName", firstName);
        Params.put("lastName", lastName);
        Params.put("mobileNumber", mobileNumber);

        ConnectionManager.doRequest(context,"POST", "RegisterUser", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                Gson gson = new Gson();
                String json = responseObject.toString();
                LoginRegisterModel parseObject = gson.fromJson(json, LoginRegisterModel.class);
                callResponse.onSuccess(parseObject, responseMessage);
                Log.e("userRegister","RegisterUser >>> "+responseMessage+"  >>>>  "+responseObject);

            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("userRegister",""+errorResponse);
            }
        });
    }


    /**
     * Follows the same flow as userRegister with only userName and password. The caller receives a
     * LoginRegisterModel of the same kind that requestOrder, confirmOrder and registerDevice read
     * back from shared preferences.
     */
    public void  userLogin(Context context,String userName,String password,final ApiCallResponse callResponse){
        Map<String, String> Params = new HashMap<>();
        Params.put("userName", userName);
        Params.put("password", password);


        ConnectionManager.doRequest(context,"POST", "Login", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                Gson gson = new Gson();
                String json = responseObject.toString();
                LoginRegisterModel parseObject = gson.fromJson(json, LoginRegisterModel.class);
                callResponse.onSuccess(parseObject, responseMessage);
                Log.e("userLogin","Login >>> "+responseMessage+"  >>>>  "+responseObject);

            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("userLogin",""+errorResponse);
            }
        });
    }



    /**
     * This is one of three methods whose success branch is guarded by try/catch. The other two are
     * getItemsByCategory and getSearchIndices.
     */
    public void getAllLookupsItems(Context context, final ApiCallResponse callResponse)
    {
        Map<String, String> Params = new HashMap<>();
        ConnectionManager.doRequest(context,"GET", "GetAllLookups", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                // If parsing or the callback throws, the stack trace is printed and the caller
                // gets onFailure, so a screen waiting on this call is told it ended.
                try {
                    Gson gson = new Gson();
                    String json = responseObject.toString();
                    LookupsModel parseObject = gson.fromJson(json, LookupsModel.class);
                    // If the caller's onSuccess throws after doing part of its work, the catch
                    // below also calls onFailure, so one request can reach both callbacks.
                    callResponse.onSuccess(parseObject, responseMessage);
                    Log.e("getAllLookupsItems","GetAllLookups >>> "+responseMessage+"  >>>>  "+responseObject);
                }catch (Exception e){
                    e.printStackTrace();
                    // e.toString() gives the exception's class name and message. onFailure
                    // receives that text in place of a server error string.
                    callResponse.onFailure(e.toString());
                }
            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("getAllLookupsItems",""+errorResponse);
            }
        });


    }



    /**
     * Fetches one page of items of a given type and returns the parsed ProductItemByType. page is
     * passed through exactly as the caller gives it, so the caller keeps track of which page to
     * ask for next.
     */
    public void getItemsByType(Context context,String itemType,String page, final ApiCallResponse callResponse)
    {

        Map<String, String> Params = new HashMap<>();
        Params.put("itemType", itemType);
        // rowCount is fixed at "20" here and in the three other paged methods, so only page
        // changes between calls.
        Params.put("rowCount","20");
        Params.put("page", page);

        // Unlike the try-guarded methods, a parse exception here goes uncaught, so the caller gets
        // no callback for that reply.
        ConnectionManager.doRequest(context,"GET", "GetItemsByType", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){

                Gson gson = new Gson();
                String json = responseObject.toString();
                ProductItemByType parseObject = gson.fromJson(json, ProductItemByType.class);
                callResponse.onSuccess(parseObject, responseMessage);
                Log.e("GetItemsByType","GetItemsByType >>> "+responseMessage+"  >>>>  "+responseObject);


            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("GetItemsByType",""+errorResponse);
            }
        });
    }


    /**
     * Has the same shape as getItemsByType and parses into the same ProductItemByType, so the same
     * handling code can take either result.
     */
    public void getItemsBySubCategory(Context context,String itemSubCategory,String page, final ApiCallResponse callResponse)
    {

        Map<String, String> Params = new HashMap<>();
        // The endpoint filters by sub-category, not by type.
        Params.put("itemSubCategory", itemSubCategory);
        Params.put("rowCount","20");
        Params.put("page", page);

        ConnectionManager.doRequest(context,"GET", "GetItemsBySubCategory", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){

                Gson gson = new Gson();
                String json = responseObject.toString();
                ProductItemByType parseObject = gson.fromJson(json, ProductItemByType.class);
                callResponse.onSuccess(parseObject, responseMessage);
                Log.e("getItemsBySubCategory","GetItemsBySubCategory >>> "+responseMessage+"  >>>>  "+responseObject);


            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("getItemsBySubCategory",""+errorResponse);
            }
        });
    }




    /**
     * Sends the sub-category paging keys to AddWishlist and parses the result as
     * ProductItemByType. Its log tags reuse getItemsBySubCategory, so filter logs by the
     * AddWishlist text to tell the two apart.
     */
    public void getWishList(Context context,String itemSubCategory,String page, final ApiCallResponse callResponse)
    {

        Map<String, String> Params = new HashMap<>();
        Params.put("itemSubCategory", itemSubCategory);
        Params.put("rowCount","20");
        Params.put("page", page);

        // The keys match getItemsBySubCategory exactly; only the endpoint name differs.
        ConnectionManager.doRequest(context,"GET", "AddWishlist", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){

                Gson gson = new Gson();
                String json = responseObject.toString();
                ProductItemByType parseObject = gson.fromJson(json, ProductItemByType.class);
                callResponse.onSuccess(parseObject, responseMessage);
                Log.e("getItemsBySubCategory","AddWishlist >>> "+responseMessage+"  >>>>  "+responseObject);


            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("getItemsBySubCategory",""+errorResponse);
            }
        });
    }



    /**
     * Category counterpart of getItemsBySubCategory, with its own key itemCategory. Like
     * getAllLookupsItems, its success branch catches exceptions.
     */
    public void getItemsByCategory(Context context,String itemCategory,String page, final ApiCallResponse callResponse)
    {

        Map<String, String> Params = new HashMap<>();
        // Sent with a fixed page size of 20.
        Params.put("itemCategory", itemCategory);
        Params.put("rowCount","20");
        Params.put("page", page);

        ConnectionManager.doRequest(context,"GET", "GetItemsByCategory", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                // As in getAllLookupsItems, a thrown exception is printed and the caller gets
                // onFailure.
                try {
                Gson gson = new Gson();
                String json = responseObject.toString();
                ProductItemByType parseObject = gson.fromJson(json, ProductItemByType.class);
                callResponse.onSuccess(parseObject, responseMessage);
                // Logs under the GetItemsByType tag and text, so these entries look like
                // getItemsByType's in the log.
                Log.e("GetItemsByType","GetItemsByType >>> "+responseMessage+"  >>>>  "+responseObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    callResponse.onFailure(e.toString());
                }

            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("GetItemsByType",""+errorResponse);
            }
        });


    }



        /**
         * Fetches the search index data with no parameters and parses it as SearchIndexesModel.
         */
        public void getSearchIndices(Context context, final ApiCallResponse callResponse)
        {
        Map<String, String> Params = new HashMap<>();

        ConnectionManager.doRequest(context,"GET", "GetSearchIndices", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                // Any exception from parsing or from the caller's callback is dropped without a
                // stack trace, and the caller gets onFailure.
                try {
                Gson gson = new Gson();
                String json = responseObject.toString();
                SearchIndexesModel parseObject = gson.fromJson(json, SearchIndexesModel.class);
                callResponse.onSuccess(parseObject, responseMessage);
                Log.e("GetSearchIndices","GetSearchIndices >>> "+responseMessage+"  >>>>  "+responseObject);
                } catch (Exception e) {
                    callResponse.onFailure(e.toString());
                }
            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("GetSearchIndices",""+errorResponse);
            }
        });

    }



    /**
     * Sends the stored user's id, the order items as text and the points to use, and parses the
     * reply as CheckOutModel.
     */
    public void requestOrder(Context context,String Items,String points, final ApiCallResponse callResponse)
    {

        // The helper's result is cast to LoginRegisterModel, so whatever is saved under
        // loginObject must deserialize to that type.
        LoginRegisterModel loginModel = (LoginRegisterModel) SharedPreferencesHelper.getSharedPreferencesObject(context, SharedPrefConstants.loginObject,LoginRegisterModel.class);

        Map<String, String> Params = new HashMap<>();
        // A login must already be stored. If the helper returns null, or getData() is null, this
        // chain throws NullPointerException before any request is sent.
        Params.put("userId", loginModel.getData().getId());
        // Items is sent unchanged under orderItemsJson, so the caller must already have serialized
        // it. Nothing here builds or checks that text.
        Params.put("orderItemsJson", Items);
        Params.put("usedPoint", points);

        ConnectionManager.doRequest(context,"GET", "RequestOrder", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                Gson gson = new Gson();
                String json = responseObject.toString();
                CheckOutModel parseObject = gson.fromJson(json, CheckOutModel.class);
                callResponse.onSuccess(parseObject, responseMessage);
                Log.e("requestOrder","RequestOrder >>> "+responseMessage+"  >>>>  "+responseObject);

            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("requestOrder",""+errorResponse);
            }
        });




    }

    /**
     * Sends the same three keys as requestOrder but parses the reply into GenricModel. The
     * parameters come as points then Items, the reverse of requestOrder, so swapping arguments at
     * a call site sends each value under the other key.
     */
    public void confirmOrder(Context context,String points,String Items, final ApiCallResponse callResponse)
    {

        // Reads the login the same way as requestOrder and has the same need for a stored login
        // before the call.
        LoginRegisterModel loginModel = (LoginRegisterModel) SharedPreferencesHelper.getSharedPreferencesObject(context, SharedPrefConstants.loginObject,LoginRegisterModel.class);

        Map<String, String> Params = new HashMap<>();
        Params.put("userId", loginModel.getData().getId());
        Params.put("orderItemsJson", Items);
        Params.put("usedPoint", points);

        ConnectionManager.doRequest(context,"GET", "ConfirmOrder", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                Gson gson = new Gson();
                String json = responseObject.toString();
                GenricModel parseObject = gson.fromJson(json, GenricModel.class);
                callResponse.onSuccess(parseObject, responseMessage);
                Log.e("confirmOrder","ConfirmOrder >>> "+responseMessage+"  >>>>  "+responseObject);

            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("confirmOrder",""+errorResponse);
            }
        });




    }



    /**
     * Unlike the order methods, takes userId from the caller instead of reading the stored login,
     * so it sends whatever id it is given.
     */
    public void userRecentOrders(Context context,String userId, final ApiCallResponse callResponse)
    {



        Map<String, String> Params = new HashMap<>();
        Params.put("userId", userId);


        ConnectionManager.doRequest(context,"GET", "GetUserRecentOrders", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                Gson gson = new Gson();
                String json = responseObject.toString();
                UserRecentOrders parseObject = gson.fromJson(json, UserRecentOrders.class);
                callResponse.onSuccess(parseObject, responseMessage);
                Log.e("userRecentOrders","GetUserRecentOrders >>> "+responseMessage+"  >>>>  "+responseObject);

            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("userRecentOrders",""+errorResponse);
            }
        });




    }


    /**
     * POSTs only the email and delivers GenricModel. Its log tags reuse userRecentOrders, so its
     * entries appear under that tag with ForgetPassword in the text.
     */
    public void forgotPassword(Context context,String email, final ApiCallResponse callResponse)
    {



        Map<String, String> Params = new HashMap<>();
        Params.put("email", email);


        ConnectionManager.doRequest(context,"POST", "ForgetPassword", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                Gson gson = new Gson();
                String json = responseObject.toString();
                GenricModel parseObject = gson.fromJson(json, GenricModel.class);
                callResponse.onSuccess(parseObject, responseMessage);
                Log.e("userRecentOrders","ForgetPassword >>> "+responseMessage+"  >>>>  "+responseObject);

            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("userRecentOrders",""+errorResponse);
            }
        });

    }



    /**
     * Registers the notification token for the stored user. The user id comes from the saved
     * login, and the token comes from shared preferences under notificationKey.
     */
    public void registerDevice(Context context,final ApiCallResponse callResponse)
    {

        // Needs a stored login just as requestOrder does. The id is read from it when the
        // parameters are built.
        LoginRegisterModel loginModel = (LoginRegisterModel) SharedPreferencesHelper.getSharedPreferencesObject(context, SharedPrefConstants.loginObject,LoginRegisterModel.class);

        // If no token is saved, the default given here is used and still sent; nothing checks the
        // value before the request.
        String Token = SharedPreferencesHelper.getSharedPreferencesString(context, SharedPrefConstants.notificationKey, "");
        // The token is written to the debug log before it is sent.
        Log.d("TokenFireBase",""+Token);

        Map<String, String> Params = new HashMap<>();
        Params.put("userId", loginModel.getData().getId());
        // deviceId and os are fixed literals here and in registerDeviceNoLogin, so every
        // registration sends the same deviceId.
        Params.put("deviceId", "12312414");
        Params.put("token", Token);
        Params.put("os", "android");


        ConnectionManager.doRequest(context,"POST", "RegisterDevice", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                Gson gson = new Gson();
                String json = responseObject.toString();
                GenricModel parseObject = gson.fromJson(json, GenricModel.class);
                callResponse.onSuccess(parseObject, responseMessage);
                // The log text says GetUserRecentOrders although the request went to
                // RegisterDevice, so search by the registerDevice tag instead.
                Log.e("registerDevice","GetUserRecentOrders >>> "+responseMessage+"  >>>>  "+responseObject);

            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("registerDevice",""+errorResponse);
            }
        });



    }



    /**
     * Sends the same request as registerDevice but needs no stored login. userId is the fixed
     * string "1" rather than a saved id, and the other three keys are built the same way.
     */
    public void registerDeviceNoLogin(Context context,final ApiCallResponse callResponse)
    {

        String Token = SharedPreferencesHelper.getSharedPreferencesString(context, SharedPrefConstants.notificationKey, "");
        Log.d("TokenFireBase",""+Token);

        Map<String, String> Params = new HashMap<>();
        Params.put("userId", "1");
        Params.put("deviceId", "12312414");
        Params.put("token", Token);
        Params.put("os", "android");


        ConnectionManager.doRequest(context,"POST", "RegisterDevice", Params, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage){
                Gson gson = new Gson();
                String json = responseObject.toString();
                GenricModel parseObject = gson.fromJson(json, GenricModel.class);
                callResponse.onSuccess(parseObject, responseMessage);
                // Shares registerDevice's log tag and text, so the logs do not show which of the
                // two methods sent the request.
                Log.e("registerDevice","GetUserRecentOrders >>> "+responseMessage+"  >>>>  "+responseObject);

            }
            @Override
            public void onFailure(String errorResponse) {
                callResponse.onFailure(errorResponse);
                Log.wtf("registerDevice",""+errorResponse);
            }
        });



    }



}
