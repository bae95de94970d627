/*
 * Main screen. It holds a toolbar with a search box and a cart icon, a bottom navigation bar and
 * one container where each screen fragment is swapped in by changeFragmentMethod, each swap adding
 * a back-stack entry. The activity, the navigation bar, the toolbar, the cart icon and the cart
 * badge are published through static fields that are reassigned on every onCreate. At startup it
 * caches search indexes in shared preferences, registers the device without a login and draws the
 * cart badge from the stored cart list. It then opens either item details passed in by a
 * notification or the category screen. A connectivity receiver, registered in onCreate and removed
 * in onDestroy, restarts the activity when the network comes back.
 */
package com.mimevo.aladdinstore.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.application.MyApplication;
import com.mimevo.aladdinstore.fragments.CartFragment;
import com.mimevo.aladdinstore.fragments.CategoryFragment;
import com.mimevo.aladdinstore.fragments.ItemDetailsFragment;
import com.mimevo.aladdinstore.fragments.MoreFragment;
import com.mimevo.aladdinstore.fragments.ProductFragment;
import com.mimevo.aladdinstore.fragments.SearchFragment;
import com.mimevo.aladdinstore.fragments.WishListFragment;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;
import com.mimevo.aladdinstore.managers.BusinessManager;
import com.mimevo.aladdinstore.models.MainCatigoryModel;
import com.mimevo.aladdinstore.models.SearchIndexesModel;
import com.mimevo.aladdinstore.utilities.BottomNavigationViewHelper;
import com.mimevo.aladdinstore.utilities.CustomTastyToast;
import com.mimevo.aladdinstore.utilities.Utils;
import com.mimevo.aladdinstore.utilities.badgelibrary.ShortcutBadger;
import com.widget.milad.miladbadgeview.MiladBadgeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class MainActivity extends AppCompatActivity {


    @BindView(R.id.search_edittext)
    EditText searchEdittext;
    /**
     * These statics always point at the views of the most recently created instance.
     */
    public  static   BottomNavigationView bottomNavigation;

    public static MainActivity mainActivity;
    ActionBar actionBar;
    public static MiladBadgeView badgeView;
    public static Toolbar toolbar;
    public static ImageView cartImageView ;
    private FragmentManager fragmentManager;
    Context context = this;
    public Stack<String> titleStack=new Stack<String>();
    /**
     * Refilled from shared preferences on each setbadgeValue call.
     */
    List<MainCatigoryModel.Item>cartList=new ArrayList<>();

    /**
     * With a reselect listener set, the selected listener is not called when the current tab is
     * tapped again, so no duplicate fragment is pushed.
     */
    private BottomNavigationView.OnNavigationItemReselectedListener onNavigationItemReselectedListener =
            new BottomNavigationView.OnNavigationItemReselectedListener() {

                @Override
                public void onNavigationItemReselected(@NonNull MenuItem item) {
                }
            };

    // Restarts the activity when connectivity comes back, otherwise warns the user; the state
    // already current when it is registered (a sticky broadcast) is skipped
    private BroadcastReceiver mConnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isInitialStickyBroadcast()) return;
            // "networkInfo" is the same key as ConnectivityManager.EXTRA_NETWORK_INFO.
            NetworkInfo currentNetworkInfo = intent.getParcelableExtra("networkInfo");
            if (currentNetworkInfo.isConnected()) {
                // The restart reuses the original intent, so a notification item passed at launch
                // is opened again.
                finish();
                startActivity(getIntent());
            } else {
                CustomTastyToast.makeText(context, context.getResources().getString(R.string.no_internt), Toast.LENGTH_LONG, CustomTastyToast.ERROR).show();
            }
        }
    };

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );
        MyApplication.updateLanguage(context);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        getSearchIndexes();
        bottomNavigation = findViewById(R.id.bottom_navigation);
        mainActivity = this;
        actionBar = getSupportActionBar();
        cartImageView = findViewById(R.id.cartImageView);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setbadgeValue();

        BottomNavigationViewHelper.disableShiftMode(bottomNavigation);
        bottomNavigation.setOnNavigationItemReselectedListener(
                onNavigationItemReselectedListener);
        applyBottomNavFont();
        searchEdittext.setTypeface(Utils.SetTFace(context));
        // When the launching intent carries a serialized item under "notifcationObject", its
        // details become the first screen instead of the categories.
        MainCatigoryModel.Item notifcationObject= (MainCatigoryModel.Item) getIntent().getSerializableExtra("notifcationObject");
        if (notifcationObject!=null){
            changeFragmentMethod(ItemDetailsFragment.newInstance(notifcationObject),"home");
        }else {
            changeFragmentMethod(new CategoryFragment(),"home");
        }
        // Results are ignored, and any exception thrown while starting the call is swallowed.
        try {
            new BusinessManager().registerDeviceNoLogin(context, new ApiCallResponse() {
                @Override
                public void onSuccess(Object responseObject, String responseMessage) {

                }

                @Override
                public void onFailure(String errorResponse) {

                }
            });
        }catch (Exception e){

        }

        searchEdittext = findViewById(R.id.search_edittext);

        searchEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap pushes a new SearchFragment and a new back-stack entry.
                changeFragmentMethod(new SearchFragment(), "home");
            }
        });





        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_home:
                                changeFragmentMethod(new CategoryFragment(),"home");
                                break;
                            case R.id.action_points:{
                                changeFragmentMethod(new WishListFragment(), "wish list");
                            }
                            break;
                            case R.id.action_product:
                                changeFragmentMethod(new ProductFragment(), "product");

                                break;
                            case R.id.action_more:
                                changeFragmentMethod(new MoreFragment(), "more");

                                break;
                        }
                        // Returning true marks the tapped item as selected in the bar.
                        return true;
                    }
                });
    }

    /**
     * Counts the stored cart items and shows the count on a badge over the cart icon. For example,
     * 3 stored items give a badge reading "3" at the icon's bottom-left. An empty or missing list
     * leaves a new badge that is never attached to any view, so nothing shows.
     */
    public void setbadgeValue() {

        cartList= SharedPreferencesHelper.getBookmarkList(context, SharedPrefConstants.cartObjects);
        // the badge made by the previous call stays over the icon unless it is taken off first
        if (badgeView != null && badgeView.getParent() != null) ((ViewGroup) badgeView.getParent()).removeView(badgeView);
         badgeView= new MiladBadgeView(context);

        if (cartList != null && !cartList.isEmpty()&&cartList.size()!=0) {

            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(cartList.size()));
            badgeView.setTargetView(cartImageView);
            badgeView.setBadgeGravity(Gravity.BOTTOM| Gravity.LEFT);
            badgeView.setBackground(context.getResources().getDrawable(R.drawable.yallow_cir));
            badgeView.setBadgeMargin(7,3,0,0);
            badgeView.setTextSize(7);
        } else {
             // Replaces the badge made above with another unattached one, which ends up INVISIBLE.
             badgeView= new MiladBadgeView(context);
            badgeView.setText("0" );
            badgeView.setVisibility(View.GONE);
            badgeView.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Applies the app typeface to each bottom-navigation label. For each item it walks into the
     * BottomNavigationMenuView and sets both the smallLabel and largeLabel text views, the design
     * library's label views. Any child that is not a TextView is skipped.
     */
    private void applyBottomNavFont (){
        for (int bb = 0; bb< bottomNavigation.getChildCount(); bb++) {
            View view = bottomNavigation.getChildAt(bb);

            if (view instanceof  BottomNavigationMenuView){
                ViewGroup viewGroup = (BottomNavigationMenuView)view;

                for (int i = 0 ; i< viewGroup.getChildCount();++i){
                    View item  = viewGroup.getChildAt(i);

                    View smallItem = item.findViewById(R.id.smallLabel);

                    if ( smallItem instanceof TextView ){
                        ((TextView) smallItem).setTypeface(Utils.SetTFace(context));

                    }

                    View  largeItem = item.findViewById(R.id.largeLabel);
                    if ( largeItem instanceof TextView ){
                        ((TextView) largeItem).setTypeface(Utils.SetTFace(context));
                    }

                }

            }
        }
    }

    /**
     * A null fragment is ignored. Otherwise the container's content is replaced with the given
     * fragment and the swap is added to the back stack as "backStack". The commit runs
     * asynchronously. The title argument is not used here.
     */
    public void changeFragmentMethod(Fragment targetFragment, String title) {


            if (targetFragment != null) {
                // onBackPressed reads this field, and it is first set by the initial fragment swap
                // in onCreate.
                fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Must come before replace so the slide animations apply to it.
                ft.setCustomAnimations( R.anim.slide_in, R.anim.slide_out);
                ft.replace(R.id.main_fragment, targetFragment);
                ft.addToBackStack("backStack");
                ft.commit();
            }


    }


    /**
     * Back is ignored while exactly one entry is on the stack, so the first screen never pops to
     * an empty container. For example, after home then cart the count is 2 and back returns to
     * home; at a count of 1, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() != 1){
            super.onBackPressed();
        }
        }

    @OnClick(R.id.cartImageView)
    public void onViewClicked() {
        changeFragmentMethod(new CartFragment(),"cart");
    }

    @Override
    protected void onResume() {
        try {
            MyApplication.updateLanguage(context);
            ShortcutBadger.removeCount(context);
            // Clears the launcher badge count on each resume; exceptions are printed and swallowed
            // so super.onResume still runs.
            ShortcutBadger.removeCountOrThrow(context);
        }catch (Exception e){
            e.printStackTrace();

        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mConnReceiver);
        super.onDestroy();
    }

    /**
     * Fetches search indexes only when a connection is reported and stores them under
     * searchIndexs. A cast or storage exception is swallowed and failures are ignored, so any
     * earlier stored indexes stay in place.
     */
    private void getSearchIndexes() {
        if (Utils.isConnectingToInternet(context)) {
            new BusinessManager().getSearchIndices(context, new ApiCallResponse() {
                @Override
                public void onSuccess(Object responseObject, String responseMessage) {
                    try {
                        SearchIndexesModel searchIndexesModel = (SearchIndexesModel) responseObject;
                        SharedPreferencesHelper.putSharedPreferencesObject(context, SharedPrefConstants.searchIndexs, searchIndexesModel);
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onFailure(String errorResponse) {

                }
            });
        }
    }

}
