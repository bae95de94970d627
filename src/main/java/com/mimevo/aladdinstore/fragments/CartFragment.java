/*
 * Shows the shopping cart stored in shared preferences and runs checkout as two server calls. The
 * first call, requestOrder, returns a priced invoice, and the second, confirmOrder, places the
 * order. Each request rebuilds its JSON item list from the stored cart rather than from the
 * in-memory list, because the cart adapter writes its changes to storage and calls back through
 * RefreshCart. Points can be applied through a popup that caps them at the cart total. After a
 * successful order, the stored cart is cleared, the login data is fetched again so the point
 * balance is current, and the cart badge on MainActivity is rebuilt.
 */
package com.mimevo.aladdinstore.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.activities.LoginActivity;
import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.adapters.CartRecyclerAdapter;
import com.mimevo.aladdinstore.adapters.InvoiceRecyclerViewAdpater;
import com.mimevo.aladdinstore.helpers.LanguageHelper;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;
import com.mimevo.aladdinstore.interfaces.RefreshCart;
import com.mimevo.aladdinstore.managers.BusinessManager;
import com.mimevo.aladdinstore.models.CheckOutModel;
import com.mimevo.aladdinstore.models.GenricModel;
import com.mimevo.aladdinstore.models.LoginRegisterModel;
import com.mimevo.aladdinstore.models.MainCatigoryModel;
import com.mimevo.aladdinstore.utilities.CustomTastyToast;
import com.mimevo.aladdinstore.utilities.Utils;
import com.widget.milad.miladbadgeview.MiladBadgeView;

import java.util.ArrayList;
import java.util.List;

public class CartFragment extends Fragment implements RefreshCart {
    Context context;


    /**
     * Static so the points popup can read the displayed total. It is assigned in onCreateView, so
     * the popup only works after the view has been created, and the text must parse as a plain
     * number.
     */
    public static TextView totalPrice;

    RecyclerView cartRecyclerView;
    @BindView(R.id.noData)
    RelativeLayout noData;
    @BindView(R.id.cartDetails)
    LinearLayout cartDetails;
    @BindView(R.id.userPointsLinear)
    LinearLayout usePointsLinear;
    /**
     * JSON array text built from the stored cart just before each order request. It is shared by
     * checkout and confirmOrder.
     */
    String items;
    TextView totalTextView;
    TextView usedPoints;
    TextView subtotalTextView;
    LoginRegisterModel userLoginModel;

    View v = null;

    public static CartFragment newInstance() {
        CartFragment fragment = new CartFragment();
        return fragment;
    }

    /**
     * Loaded in onCreateView and reloaded from storage by setbadgeValue, checkout and
     * confirmOrder. Between those reloads it can lag behind what the adapter has saved.
     */
    List<MainCatigoryModel.Item> cartList = new ArrayList<>();
    /**
     * This fragment is handed to CartRecyclerAdapter as its callback, so edits made in the adapter
     * end in refreshCart below.
     */
    RefreshCart refreshCart = this;
    Spinner selectLocation;
    String userID = "";
    float total = 0.0F;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (v != null) {
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null)
                parent.removeView(v);
        }
        View rootView = inflater.inflate(R.layout.fragment_cart_list, container, false);
        context = getActivity();
        ButterKnife.bind(this, rootView);
        cartRecyclerView = rootView.findViewById(R.id.cartRecyclerView);
        // The adapter receives this list, so both start from the same stored snapshot. The list
        // may be null, which the emptiness check below handles.
        cartList = SharedPreferencesHelper.getBookmarkList(context, SharedPrefConstants.cartObjects);
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        cartRecyclerView.setAdapter(new CartRecyclerAdapter(context, cartList, refreshCart));
        totalPrice = rootView.findViewById(R.id.totalPrice);

        // Shows either the cart details or the empty placeholder, never both. A null list counts
        // as empty.
        if (cartList == null || cartList.isEmpty()) {
            cartDetails.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            cartDetails.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }

        // Applying points needs a logged-in user whose stored data holds a point balance and
        // conversion rates. A guest is sent to LoginActivity instead of seeing the popup.
        usePointsLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isLogin(context)) {
                    userPointsPopUp();
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });

        // refresh the stored login data so the user's points are current
        if (Utils.isLogin(context)) {
            loginApi();
        }

        return rootView;
    }

    /**
     * Called by the cart adapter after it changes the stored cart. setbadgeValue reloads cartList
     * first, so the visibility check below reflects storage and not the list from onCreateView.
     */
    @Override
    public void refreshCart() {
        setbadgeValue();
        if (cartList == null || cartList.isEmpty()) {
            cartDetails.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            // On an empty cart the badge text is also set to "0". This applies to the badge object
            // that setbadgeValue just created.
            MainActivity.badgeView.setText("0");
        } else {
            cartDetails.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * Checkout without points: a missing stored login object sends the user to log in, otherwise
     * the invoice is requested with "0" points. Any exception here is swallowed, so nothing is
     * shown if the stored data is malformed.
     */
    @OnClick(R.id.checkoutTextView)
    public void onViewClicked() {
        try {
            LoginRegisterModel loginRegisterModel = (LoginRegisterModel) SharedPreferencesHelper.getSharedPreferencesObject(context, SharedPrefConstants.loginObject, LoginRegisterModel.class);
            if (loginRegisterModel == null) {
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                userID = loginRegisterModel.getData().getId();
                checkout("0");
            }
        } catch (Exception x) {

        }
    }

    /**
     * The point argument is a string because it comes either as the literal "0" or as text from
     * the points popup. It is passed through unchanged to the invoice and then to confirmOrder.
     */
    private void checkout(String point) {
        Utils.showProccessDialog(getActivity());
        // the adapter saves every change to the stored cart; cartList may be an older copy
        cartList = SharedPreferencesHelper.getBookmarkList(context, SharedPrefConstants.cartObjects);
        // Builds the array by hand. For two entries it gives
        // [{"item_id":"7","quantity":2,"note":"2"},{"item_id":"9","quantity":1,"note":"1"}]. The
        // note field repeats getQTY. Each object ends in "}," and the replace below removes the
        // final comma. An empty cart yields "[]".
        items = "[";
        for (int counter = 0; counter < cartList.size(); counter++) {
            items += "{" + "\"item_id\":\"" + cartList.get(counter).getItemId() + "\"," + "\"quantity\":" + cartList.get(counter).getQTY() + "," + "\"note\":\"" + cartList.get(counter).getQTY() + "" + "\""
                    + "},";
        }

        items = items + "]";
        items = items.replace("},]", "}]");
        BusinessManager businessManager = new BusinessManager();
        // requestOrder only prices the order, and nothing is placed until the invoice is
        // confirmed. The progress dialog is dismissed on both success and failure, and failure
        // shows no message.
        businessManager.requestOrder(context, items, point, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {
                Utils.dismissProccessDialog();
                try {
                    CheckOutModel checkOutModel = (CheckOutModel) responseObject;

                    // An error code of "0" means success. Any other code shows the server's error
                    // description, and a cast or null error is caught and only logged.
                    if (checkOutModel.getErrorCode().toString().equals("0")) {
                        invoiceCart(checkOutModel.getData().getItems(), checkOutModel.getData(), point);
                    } else {
                        CustomTastyToast.makeText(context, checkOutModel.getErrorDesc().toString(), Toast.LENGTH_LONG, CustomTastyToast.ERROR).show();
                    }
                } catch (Exception x) {
                    x.printStackTrace();
                }

            }

            @Override
            public void onFailure(String errorResponse) {
                Utils.dismissProccessDialog();
            }
        });

    }


    /**
     * Builds a one-off invoice dialog with the server's order amount, subtotal and used points,
     * plus a list of the priced items. Confirm closes the dialog and places the order with the
     * same points string that produced this invoice.
     */
    private void invoiceCart(List<CheckOutModel.Item> data, CheckOutModel.Data dataObject, String point) {
        try {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            final View dialogView = inflater.inflate(R.layout.invoice_popup, null);
            dialogBuilder.setView(dialogView);

            RecyclerView recyclerViewInvoice = dialogView.findViewById(R.id.invoce);
            recyclerViewInvoice.setLayoutManager(new LinearLayoutManager(context));

            totalTextView = dialogView.findViewById(R.id.totalTextView);
            subtotalTextView = dialogView.findViewById(R.id.subtotalTextView);
            usedPoints = dialogView.findViewById(R.id.usedPoints);

            totalTextView.setText(context.getResources().getString(R.string.total) + dataObject.getOrderAmount());
            subtotalTextView.setText(context.getResources().getString(R.string.sub_total) + " " + dataObject.getTotalPrice());
            usedPoints.setText(context.getResources().getString(R.string.use_points) + " " + dataObject.getUsedPoint());
            recyclerViewInvoice.setAdapter(new InvoiceRecyclerViewAdpater(context, data));

            TextView cancelButton = dialogView.findViewById(R.id.cancelButton);
            TextView confirmButton = dialogView.findViewById(R.id.confirmButton);

            final AlertDialog alertDialog = dialogBuilder.create();
            dialogBuilder.setView(dialogView);
            alertDialog.setCancelable(true);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    // confirmOrder reads the cart from storage again, so it sends whatever is
                    // stored at this moment, not the data items shown in this dialog.
                    confirmOrder(point);

                }
            });
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }

        } catch (
                Exception x) {
            x.printStackTrace();

        }
    }


    /**
     * Reads the stored login model for the point balance and the two conversion rates. Missing or
     * unparsable values throw, and the catch below only logs them, so no popup appears.
     */
    private void userPointsPopUp() {
        try {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            final View dialogView = inflater.inflate(R.layout.use_points_layout, null);
            dialogBuilder.setView(dialogView);

            TextView cancelButton = dialogView.findViewById(R.id.cancelButton);
            TextView eachPointEqual = dialogView.findViewById(R.id.eachPointEqual);
            TextView confirmButton = dialogView.findViewById(R.id.confirmButton);
            TextView pointsNumber = dialogView.findViewById(R.id.pointsNumber);
            final EditText numberOfPoints = dialogView.findViewById(R.id.numberOfPoints);

            final AlertDialog alertDialog = dialogBuilder.create();
            dialogBuilder.setView(dialogView);
            alertDialog.setCancelable(true);
            numberOfPoints.setTypeface(Utils.SetTFace(context));

            userLoginModel = (LoginRegisterModel) SharedPreferencesHelper.getSharedPreferencesObject(context, SharedPrefConstants.loginObject, LoginRegisterModel.class);
            double pointConverter = Double.parseDouble(userLoginModel.getData().getPoint_converter());
            double pointToJdConverter = Double.parseDouble(userLoginModel.getData().getPoint_to_jd_converter());
            // Both branches show the same figure, pointConverter × pointToJdConverter × 100. For
            // example, rates of 0.01 and 1 give 1.0 for each 100 points. Any language other than
            // "en" gets the second text.
            if (LanguageHelper.getCurrentLanguage(context).equals("en")) {
                eachPointEqual.setText("For each 100 point you will get " + pointConverter * pointToJdConverter * 100 + " JOD");
            } else {
                eachPointEqual.setText(" لكل ١٠٠ نقطه ستحصل على " + pointConverter * pointToJdConverter * 100 + " دينار");
            }

            pointsNumber.setText(context.getResources().getString(R.string.you_have) + " " + userLoginModel.getData().getUser_point() + " " + context.getResources().getString(R.string.point));

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();

                    // Rejects empty input, the literal "0" and any amount above the stored
                    // balance. Input such as "00" passes the first test. The comparison parses
                    // both sides as floats.
                    if (numberOfPoints.getText().toString().equals("") || numberOfPoints.getText().toString().equals("0")) {
                        CustomTastyToast.makeText(context, context.getResources().getString(R.string.please_inset_vaild_point), Toast.LENGTH_LONG, CustomTastyToast.ERROR).show();
                    } else if (Float.parseFloat(numberOfPoints.getText().toString()) > Float.parseFloat(userLoginModel.getData().getUser_point())) {
                        CustomTastyToast.makeText(context, context.getResources().getString(R.string.please_inset_vaild_point), Toast.LENGTH_LONG, CustomTastyToast.ERROR).show();
                    } else {
                        // The total comes from the static totalPrice text. A non-numeric text
                        // throws inside this click handler, which is outside the surrounding try.
                        totalAmount = totalPrice.getText().toString();
                        Float value = Float.parseFloat(numberOfPoints.getText().toString()) * Float.parseFloat(userLoginModel.getData().getPoint_converter());

                        // never use more points than needed to cover the total
                        if (value > Double.parseDouble(totalAmount)) {
                            // Converts the total back into points. With a total of 5.0, a
                            // converter of 0.01 and 1000 points entered, the value is 10 > 5, so
                            // usedPoint = 500.0 and "500.0" is sent. Otherwise the entered text is
                            // sent exactly as typed.
                            float usedPoint = Float.parseFloat(totalAmount) / Float.parseFloat(userLoginModel.getData().getPoint_converter());
                            checkout("" + usedPoint);
                        } else {
                            checkout("" + numberOfPoints.getText().toString());
                        }
                    }
                }
            });


            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }

        } catch (
                Exception x) {
            x.printStackTrace();

        }
    }

    /**
     * Holds the cart total text read when points are confirmed in the popup.
     */
    String totalAmount = "";

    /**
     * Places the order. It needs a stored login object, because getData is called on it without a
     * null check.
     */
    private void confirmOrder(String points) {
        Utils.showProccessDialog(getActivity());

        LoginRegisterModel loginRegisterModel = (LoginRegisterModel) SharedPreferencesHelper.getSharedPreferencesObject(context, SharedPrefConstants.loginObject, LoginRegisterModel.class);
        userID = loginRegisterModel.getData().getId();
        cartList = SharedPreferencesHelper.getBookmarkList(context, SharedPrefConstants.cartObjects);
        items = "[";
        for (int counter = 0; counter < cartList.size(); counter++) {
            items += "{" + "\"item_id\":\"" + cartList.get(counter).getItemId() + "\"," + "\"quantity\":" + cartList.get(counter).getQTY() + "," + "\"note\":\"" + cartList.get(counter).getQTY() + "" + "\""
                    + "},";
        }
        items = items + "]";
        items = items.replace("},]", "}]");


        BusinessManager businessManager = new BusinessManager();
        // Only after a success code does it clear the stored cart before refreshCart runs, so the
        // reload inside refreshCart finds it empty and shows the placeholder. The casts require
        // this fragment to be hosted by MainActivity. On failure the cart is kept and only the
        // progress dialog is closed.
        businessManager.confirmOrder(context, points, items, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {
                Utils.dismissProccessDialog();
                try {
                    GenricModel genricModel = (GenricModel) responseObject;

                    if (genricModel.getError_code().equals("0")) {
                        SharedPreferencesHelper.remove(context, SharedPrefConstants.cartObjects);
                        CustomTastyToast.makeText(context, context.getResources().getString(R.string.success_ordering), Toast.LENGTH_LONG, CustomTastyToast.SUCCESS).show();
                        sendRegisterKey();
                        // Logs in again with the stored credentials so the stored point balance
                        // reflects the points this order used.
                        loginApi();
                        ((MainActivity) context).changeFragmentMethod(new CategoryFragment(), "");
                        refreshCart();
                        ((MainActivity) context).setbadgeValue();
                    } else {
                        CustomTastyToast.makeText(context, genricModel.getError_desc().toString(), Toast.LENGTH_LONG, CustomTastyToast.ERROR).show();
                    }
                } catch (Exception x) {
                    x.printStackTrace();
                }

            }

            @Override
            public void onFailure(String errorResponse) {
                Utils.dismissProccessDialog();

            }
        });

    }


    /**
     * Registers the device with the server, ignoring the result either way. It is called after a
     * successful login refresh and after a successful order.
     */
    public void sendRegisterKey() {
        BusinessManager businessManager = new BusinessManager();
        businessManager.registerDevice(context, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {
            }

            @Override
            public void onFailure(String errorResponse) {

            }
        });
    }


    /**
     * Logs in again with the username and password already stored and saves the returned model
     * only when its error code is "0". The stored login object must exist, or getData throws
     * before any request is sent.
     */
    private void loginApi() {
        LoginRegisterModel loginModel= (LoginRegisterModel) SharedPreferencesHelper.getSharedPreferencesObject(context,SharedPrefConstants.loginObject,LoginRegisterModel.class);

        BusinessManager businessManager = new BusinessManager();
        businessManager.userLogin(context, loginModel.getData().getUsername(), loginModel.getData().getPassword(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {
                LoginRegisterModel loginRegisterModel = (LoginRegisterModel) responseObject;
                if (loginRegisterModel.getError_code().equals("0")) {
                    SharedPreferencesHelper.putSharedPreferencesObject(context, SharedPrefConstants.loginObject, loginRegisterModel);
                    sendRegisterKey();
                }
                // Closes a progress dialog only if one is open, since this call can run while no
                // dialog is showing, as in onCreateView.
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
            }

            @Override
            public void onFailure(String errorResponse) {
                if (Utils.isProgressShowing()) {
                    Utils.dismissProccessDialog();
                }
            }
        });

    }

    /**
     * Rebuilds the cart badge from storage. The count is the number of stored entries, not the
     * summed quantities, so three entries of quantity 2 show "3".
     */
    public void setbadgeValue() {

        cartList = SharedPreferencesHelper.getBookmarkList(context, SharedPrefConstants.cartObjects);
        // the badge made by the previous call stays over the icon unless it is taken off first
        if (MainActivity.badgeView != null && MainActivity.badgeView.getParent() != null)
            ((ViewGroup) MainActivity.badgeView.getParent()).removeView(MainActivity.badgeView);
        // A new badge is created on each call. Only the non-empty branch attaches it to the cart
        // icon through setTargetView. The empty branch replaces it again and leaves it hidden and
        // unattached.
        MainActivity.badgeView = new MiladBadgeView(context);
        if (cartList == null || cartList.isEmpty() || cartList.size() == 0) {
            MainActivity.badgeView = new MiladBadgeView(context);
            MainActivity.badgeView.setText("0");
            MainActivity.badgeView.setVisibility(View.GONE);
            MainActivity.badgeView.setVisibility(View.INVISIBLE);
        } else {
            MainActivity.badgeView.setVisibility(View.VISIBLE);
            MainActivity.badgeView.setText(String.valueOf(cartList.size()));
            MainActivity.badgeView.setTargetView(MainActivity.cartImageView);
            MainActivity.badgeView.setBadgeGravity(Gravity.BOTTOM | Gravity.LEFT);
            MainActivity.badgeView.setBackground(context.getResources().getDrawable(R.drawable.yallow_cir));
            // Margins and text size are fixed values applied to every non-empty badge. Only the
            // number changes between calls.
            MainActivity.badgeView.setBadgeMargin(7, 3, 0, 0);
            MainActivity.badgeView.setTextSize(7F);
        }
    }

}
