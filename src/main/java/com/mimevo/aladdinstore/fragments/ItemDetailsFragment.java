/*
 * Shows one store item's details and lets the user choose a quantity, add the item to the cart,
 * buy it at once, or toggle it on the wish list. newInstance stores the item in the arguments, and
 * onCreate reads it back. onCreateView then binds the views and fills in the images, the localized
 * texts, the price and the badge. The quantity lives in counter: the click handler changes it, and
 * addToCart and buyNow copy it into the item before merging the item into the cart list kept
 * through SharedPreferencesHelper. The cart and the wish list are stored under different
 * SharedPrefConstants keys. The cart badge count is a separate stored string, raised only when a
 * new item enters the cart.
 */
package com.mimevo.aladdinstore.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.squareup.picasso.Picasso;
import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.helpers.LanguageHelper;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.models.MainCatigoryModel;
import com.mimevo.aladdinstore.utilities.AladdinCustomFont;
import com.mimevo.aladdinstore.utilities.AladdinCustomFontBold;
import com.mimevo.aladdinstore.utilities.CustomTastyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * A simple {@link Fragment} subclass.
 */
public class ItemDetailsFragment extends Fragment {



    /**
     * The item that newInstance put in the arguments Bundle, read back in onCreate, so each
     * instance keeps its own item, also when the system restores it.
     */
    public MainCatigoryModel.Item itemObject = null;

    @BindView(R.id.gamePic)
    ImageView gamePic;
    @BindView(R.id.gameName)
    AladdinCustomFontBold gameName;

    @BindView(R.id.currentPrice)
    TextView currentPrice;
    @BindView(R.id.catigoryTextView)
    AladdinCustomFont catigoryTextView;
    @BindView(R.id.descriptionTextView)
    TextView descriptionTextView;
    View rootView = null;
    @BindView(R.id.gamePicBackground)
    ImageView gamePicBackground;
    Context context;
    @BindView(R.id.cartPlus)
    AladdinCustomFont cartPlus;
    @BindView(R.id.cartNumber)
    TextView cartNumber;
    @BindView(R.id.cartMinus)
    AladdinCustomFont cartMinus;

    int counter = 1;
    @BindView(R.id.addToWishListImageView)
    ImageView addToWishListImageView;
    @BindView(R.id.textViewPercentage)
    AladdinCustomFont textViewPercentage;
    @BindView(R.id.LinearPercentage)
    LinearLayout LinearPercentage;
    @BindView(R.id.addToCart)
    AladdinCustomFont addToCart;
    @BindView(R.id.buyNowTextView)
    AladdinCustomFont buyNowTextView;

    /**
     * Puts the item in the arguments under "itemObject", the key onCreate reads, so the fragment
     * has to be built through this method and not with the bare constructor.
     */
    public static ItemDetailsFragment newInstance(MainCatigoryModel.Item object) {
        ItemDetailsFragment fragment = new ItemDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("itemObject", object);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        // Inflated without attaching, because the system adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.item_details_fragment, container, false);

        // Set before any loading or storage call, because Glide, the resource lookups and the cart
        // methods all use this field, and the cart code casts it to MainActivity.
        context = getActivity();

        ButterKnife.bind(this, rootView);
        // A view made again (back from another screen) shows the quantity still chosen.
        cartNumber.setText(counter + "");

        // The rounded front image loads through Glide and the cover behind it through Picasso.
        // Both use the same placeholder while loading and on error, and for an empty path.
        loadImageWithCorners(itemObject.getImg(), gamePic);

        Picasso.get().load(TextUtils.isEmpty(itemObject.getCoverImg()) ? null : itemObject.getCoverImg())
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image)
                .into(gamePicBackground);


        // The Arabic texts are used only when the current language is exactly "ar"; any other
        // value uses the default name, description and category.
        if (LanguageHelper.getCurrentLanguage(context).equals("ar")) {
            gameName.setText(itemObject.getNameAr());
            descriptionTextView.setText(itemObject.getDescAr());
            catigoryTextView.setText(itemObject.getItem_category_name_ar());
        } else {
            gameName.setText(itemObject.getName());
            descriptionTextView.setText(itemObject.getDesc());
            catigoryTextView.setText(itemObject.getItem_category_name());
        }



        // A discounted price of "0.00" means no discount, so the list price is shown. For example,
        // price "20.00" with discount "0.00" shows "20.00 JOD", while discount "15.00" shows
        // "15.00 JOD". The English text locale renders the amount the same way even when the app
        // runs in Arabic.
        if (itemObject.getDiscountedPrice().equals("0.00")) {
            currentPrice.setText(itemObject.getPrice() + " JOD");
            currentPrice.setTextLocale(new Locale("en"));

        } else {
            currentPrice.setText(itemObject.getDiscountedPrice() + " JOD");
            currentPrice.setTextLocale(new Locale("en"));
        }



        // The heart icon starts from whether the stored wish list already holds an entry with this
        // item's id.
        if (checkWishListItem(itemObject)) {
            addToWishListImageView.setImageResource(R.drawable.ic_selected_favorite);

        } else {
            addToWishListImageView.setImageResource(R.drawable.ic_unselected_favorite);

        }

        // Badge priority: pre-order first, then out of stock (price not "0.00" and nothing
        // available), then a discount percentage. A pre-order item never shows out of stock here.
        if(itemObject.isIs_preorder()){
            LinearPercentage.setVisibility(View.VISIBLE);

            textViewPercentage.setVisibility(View.VISIBLE);
            textViewPercentage.setText(context.getResources().getString(R.string.pre_order));
            currentPrice.setVisibility(View.VISIBLE);

        }
        else if (!itemObject.getPrice().equals("0.00") && itemObject.getAvailableCount()==0) {
            LinearPercentage.setVisibility(View.VISIBLE);

            textViewPercentage.setVisibility(View.VISIBLE);

            textViewPercentage.setText(context.getResources().getString(R.string.out_of_stock));


        } else {
            // A percentage shows only when the discounted price differs from the list price and is
            // not "0.00". Worked: price "20.00" and discounted "15.00" give (20 - 15) / 20 * 100 =
            // 25, shown as "25 %".
            if (!itemObject.getDiscountedPrice().equals(itemObject.getPrice()) && !itemObject.getDiscountedPrice().equals("0.00")) {
                LinearPercentage.setVisibility(View.VISIBLE);

                textViewPercentage.setVisibility(View.VISIBLE);

                float percentage = ((Float.parseFloat(itemObject.getPrice()) - Float.parseFloat(itemObject.getDiscountedPrice())) / Float.parseFloat(itemObject.getPrice())) * 100;


                // A saving that rounds to 0 hides the badge, for example price "1000.00" and
                // discounted "999.99" give 0.001. The text set below stays invisible.
                if (Math.round(percentage) == 0) {
                    textViewPercentage.setVisibility(View.GONE);
                    LinearPercentage.setVisibility(View.GONE);
                }

                textViewPercentage.setText(Math.round(percentage) + " %");


            } else {
                // No discount, or a discount equal to the price, leaves no badge at all.
                textViewPercentage.setVisibility(View.GONE);
                LinearPercentage.setVisibility(View.GONE);
            }
        }






        return rootView;
    }

    /**
     * Loads path as a bitmap with Glide and wraps it in a drawable with rounded corners of radius
     * 32 pixels instead of showing it directly. The placeholder options become defaults on the
     * request manager for context, so context must already be assigned before this runs.
     */
    public void loadImageWithCorners(String path, ImageView ImgV) {
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image);

        Glide.with(context)
                .setDefaultRequestOptions(myOptions)
                .asBitmap()
                .load(path)
                .into(new BitmapImageViewTarget(ImgV) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(32);
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before onCreateView, so itemObject is set by the time the views are filled. A
        // fragment created without the arguments from newInstance gets null from getArguments, and
        // this line throws.
        itemObject = (MainCatigoryModel.Item) getArguments().getSerializable("itemObject");
    }


    /**
     * Puts the chosen quantity on the item, which changes itemObject itself, then merges the item
     * into the stored cart list. An entry with the same item id has its quantity raised; otherwise
     * the item is appended as a new entry and the badge count grows by one. The badge therefore
     * counts distinct items, not units.
     */
    public void addToCart(MainCatigoryModel.Item itemListObject) {

        itemListObject.setQTY(counter);

        List<MainCatigoryModel.Item> cartitems = SharedPreferencesHelper.getBookmarkList(context, SharedPrefConstants.cartObjects);

        if (cartitems == null) {
            cartitems = new ArrayList<>();
        }


        boolean isAdded = false;

        // Worked: the cart holds an entry with QTY 2 for this id and counter is 3, so that entry
        // becomes 5 and nothing new is appended.
        for (int i = 0; i < cartitems.size(); i++) {
            if (cartitems.get(i).getItemId().equals(itemListObject.getItemId())) {
                int quantity = cartitems.get(i).getQTY() + itemListObject.getQTY();
                cartitems.get(i).setQTY(quantity);
                cartitems.set(i, cartitems.get(i));
                isAdded = true;
                break;
            }
        }


        if (!isAdded) {
            SharedPreferencesHelper.addToCart(context, itemListObject, SharedPrefConstants.cartObjects);
            // The badge is stored as a string: an empty value starts the count at 1, otherwise the
            // value is parsed and incremented, so "3" becomes "4".
            String badgeString = SharedPreferencesHelper.getSharedPreferencesString(context, SharedPrefConstants.badgeValue, "");
            int badgeValue;
            if (badgeString.equals("")) {
                badgeValue = 1;
            } else {
                badgeValue = Integer.parseInt(badgeString);
                badgeValue++;
            }


            // After the new count is stored, MainActivity is asked to refresh its badge, so
            // context must be a MainActivity.
            SharedPreferencesHelper.putSharedPreferencesString(context, SharedPrefConstants.badgeValue, badgeValue + "");
            ((MainActivity) context).setbadgeValue();


        } else {
            // The merged list is written back whole, because the loop changed only the copy read
            // into memory.
            SharedPreferencesHelper.saveBookmarkList(context, SharedPrefConstants.cartObjects, cartitems);
        }

        // The success message shows both for a new entry and for a merged one.
        CustomTastyToast.makeText(context, context.getResources().getString(R.string.addedd), Toast.LENGTH_LONG, CustomTastyToast.SUCCESS).show();


    }




    /**
     * Runs the same merge as addToCart, then opens CartFragment through MainActivity instead of
     * showing a message. Any exception on the way is caught and dropped, so the user stays on this
     * screen without feedback.
     */
    public void buyNow(MainCatigoryModel.Item itemListObject) {
        try {
            itemListObject.setQTY(counter);

            List<MainCatigoryModel.Item> cartitems = SharedPreferencesHelper.getBookmarkList(context, SharedPrefConstants.cartObjects);

            if (cartitems == null) {
                cartitems = new ArrayList<MainCatigoryModel.Item>();
            }

            boolean isAdded = false;

            for (int i = 0; i < cartitems.size(); i++) {
                //>>>>> loop item list
                MainCatigoryModel.Item itemModel = cartitems.get(i);
                if (itemModel.getItemId().equals(itemListObject.getItemId())) {
                    //>>>>> found item to update count

                    Integer objcount = itemModel.getQTY();
                    // Worked: a stored QTY of 1 with counter 4 gives 5.
                    itemModel.setQTY(objcount + itemListObject.getQTY());
                    cartitems.set(i, itemModel);
                    isAdded = true;
                    break;
                }
            }


            if (!isAdded) {
                SharedPreferencesHelper.addToCart(context, itemListObject, SharedPrefConstants.cartObjects);
                String badgeString = SharedPreferencesHelper.getSharedPreferencesString(context, SharedPrefConstants.badgeValue, "");
                int badgeValue;
                if (badgeString.equals("")) {
                    badgeValue = 1;
                } else {
                    badgeValue = Integer.parseInt(badgeString);
                    badgeValue++;
                }


                SharedPreferencesHelper.putSharedPreferencesString(context, SharedPrefConstants.badgeValue, badgeValue + "");
                ((MainActivity) context).setbadgeValue();

            } else {
                SharedPreferencesHelper.saveBookmarkList(context, SharedPrefConstants.cartObjects, cartitems);

            }
            ((MainActivity) context).changeFragmentMethod(new CartFragment(), "");

        } catch (Exception e) {
        }

    }



    /**
     * The wish list goes through the same helper calls as the cart, only with the wishList key.
     */
    public void addToWishList(MainCatigoryModel.Item itemListObject) {
        SharedPreferencesHelper.addToCart(context, itemListObject, SharedPrefConstants.wishList);

    }

    public void removeToWishList(MainCatigoryModel.Item itemListObject) {
        SharedPreferencesHelper.removeCart(context, itemListObject,SharedPrefConstants.wishList);
    }



    /**
     * One handler serves the five clickable views, and the binding class wires each of them to it.
     */
    @OnClick({R.id.addToCart, R.id.buyNowTextView, R.id.cartPlus, R.id.cartMinus, R.id.addToWishListImageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addToCart:
                // A priced item with nothing available is refused with a message instead of
                // reaching the cart, as the badge shows; a pre-order is taken.
                if (!itemObject.isIs_preorder() && !itemObject.getPrice().equals("0.00") && itemObject.getAvailableCount()==0) {
                    CustomTastyToast.makeText(context, context.getResources().getString(R.string.out_of_stocks), Toast.LENGTH_LONG, CustomTastyToast.WARNING).show();
                } else {
                    addToCart(itemObject);
                }
                break;
            case R.id.buyNowTextView:
                // The same out-of-stock rule as for addToCart applies before buying now.
                if (!itemObject.isIs_preorder() && !itemObject.getPrice().equals("0.00") && itemObject.getAvailableCount()==0) {
                    CustomTastyToast.makeText(context, context.getResources().getString(R.string.out_of_stocks), Toast.LENGTH_LONG, CustomTastyToast.WARNING).show();
                } else {
                    buyNow(itemObject);
                }
                break;
            case R.id.cartPlus:

                // There is no upper limit here; the quantity is not checked against
                // getAvailableCount.
                counter++;
                cartNumber.setText(counter + "");

                break;
            case R.id.cartMinus:

                // The quantity never drops below 1, so a cart entry always receives at least one
                // unit.
                if (counter != 1) {
                    counter--;
                    cartNumber.setText(counter + "");

                }

                break;

            case R.id.addToWishListImageView:
                addRemoveWishList();
                break;
        }
    }

    /**
     * Scans the whole stored wish list for an entry with the same item id and returns true if any
     * matches. A missing list gives false, and an exception while reading stops the scan and
     * returns what was found up to that point.
     */
    public boolean checkWishListItem(MainCatigoryModel.Item checkProduct) {
        boolean check = false;
        String itemId = null;
        try {
            itemId = checkProduct.getItemId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            List<MainCatigoryModel.Item> favorites = SharedPreferencesHelper.getBookmarkList(context, SharedPrefConstants.wishList);
            if (favorites != null) {
                for (MainCatigoryModel.Item product : favorites) {
                    if (product.getItemId().equals(itemId))
                        check = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return check;

    }


    /**
     * Chooses the direction from the stored list, not from the icon, then switches the icon and
     * updates the stored list to match.
     */
    private void addRemoveWishList() {

        if (checkWishListItem(itemObject)) {
            addToWishListImageView.setImageResource(R.drawable.ic_unselected_favorite);

            removeToWishList(itemObject);
        } else {
            addToWishListImageView.setImageResource(R.drawable.ic_selected_favorite);

            addToWishList(itemObject);
        }
    }
}
