/*
 * Shows one shop received as the shop extra. The name, address and phone come from format strings,
 * with the phone parsed as HTML, above a MarqueeView banner. Tapping the location opens a geo: URI
 * built from the shop's lat and lng; tapping the phone opens the dialer. The banner shows the
 * three bundled drawables when the shop has no image URLs. Otherwise it pairs each URL with a
 * bundled drawable, and falls back to the drawables alone if setImages throws.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.widget.TextView;

import com.talvefen.shendeng.morelight.R;
import com.talvefen.shendeng.morelight.bean.ShopInfo;
import com.talvefen.shendeng.morelight.ui.widget.MarqueeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EActivity(R.layout.activity_shopdetail)
public class ShopDetailActivity extends BaseActivity {

    /**
     * Three bundled images: the whole banner when there are no URLs, and paired one per URL
     * otherwise.
     */
    private static final int[] imageResIds = new int[]{
            R.drawable.shopde1,
            R.drawable.shopde2,
            R.drawable.shopde3,};

    @ViewById
    MarqueeView banner;

    @Extra
    ShopInfo shop;

    @ViewById
    TextView nameText;

    @ViewById
    TextView addressText;

    @ViewById
    TextView phoneText;


    @AfterViews
    void setUpViews() {
        showTitle(R.string.app_title_shop_detail);

        nameText.setText(getString(R.string.shop_detail_name, shop.getName()));
        addressText.setText(getString(R.string.shop_detail_address, shop.getAddress()));
        phoneText.setText(Html.fromHtml(getString(R.string.shop_detail_phone, shop.getPhone())));

        // A null or empty image array counts as no URLs.
        if (shop.getImage() == null || shop.getImage().length == 0) {
            ArrayList<Integer> images = new ArrayList<Integer>();
            for (int i : imageResIds) {
                images.add(i);
            }
            banner.setImageIds(images);
            banner.startAutoPlay();
        } else {
            int size = shop.getImage().length;
            ArrayList<Integer> ids = new ArrayList<>();
            ArrayList<String> urls = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                // Drawables cycle by index: five URLs give shopde1, shopde2, shopde3, shopde1,
                // shopde2. The 3 is the length of imageResIds.
                ids.add(imageResIds[i % 3]);
            }
            for (String i : shop.getImage()) {
                urls.add(i);
            }
            try {
                banner.setImages(ids, urls);
                banner.startAutoPlay();
            } catch (Exception e) {
                e.printStackTrace();

                ArrayList<Integer> images = new ArrayList<Integer>();
                for (int i : imageResIds) {
                    images.add(i);
                }
                banner.setImageIds(images);
                banner.startAutoPlay();
            }
        }
    }

    @Click(R.id.shop_detail_location)
    void openMap() {
        try {
            // A lat of 31.2 and a lng of 121.4 give "geo:31.2,121.4". With no app able to open it,
            // startActivity throws and the toast is shown.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + shop.getLat() + "," + shop.getLng()));
            startActivity(intent);
        } catch (Exception e) {
            showToast(R.string.toast_no_map);
            e.printStackTrace();
        }
    }

    @Click(R.id.shop_detail_phone)
    void dialPhone() {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop.getPhone()));
        // Starts the dialer in a new task; failures here are not caught.
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dialIntent);
    }

}
