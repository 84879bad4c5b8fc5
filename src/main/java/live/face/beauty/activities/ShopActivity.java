/*
 * Hosts the four shop tabs in a ViewPager and picks the starting tab from the shop-action flags in
 * SingletonHelper. The public static singleton points to the latest created shop until that shop
 * is destroyed. While resumed, the shop is registered as the application's current screen.
 */
package live.face.beauty.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import live.face.beauty.MainBaseApplication;
import live.face.beauty.R;
import live.face.beauty.fragments.FilterShopFragment;
import live.face.beauty.fragments.FrameShopFragment;
import live.face.beauty.fragments.PatternShopFragment;
import live.face.beauty.fragments.StickerShopFragment;
import live.face.beauty.helpers.SingletonHelper;

/**
 * The packs of the online config, one tab per kind. ResDialogActivity finishes it through
 * singleton once a pack is used.
 */
public class ShopActivity extends AppCompatActivity {
    public static ShopActivity singleton;
    ViewPager viewPagerShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        singleton = this;
        setContentView(R.layout.activity_shop);
        setTitle(R.string.label_shop);
        viewPagerShop = findViewById(R.id.viewPagerShop);
        // Tab positions are 0 filter, 1 frame, 2 pattern and 3 sticker, matching both getItem and
        // titles.
        viewPagerShop.setAdapter(new ShopPagerAdapter(getSupportFragmentManager()));
        // An editor panel sets its kind's shop action before opening the shop; home sets none.
        // Frame and pattern come last: home leaves one of them set for the editor it opens.
        SingletonHelper helper = SingletonHelper.getInstance();
        // When several flags are set, the first match in this order wins; with none set, the pager
        // stays on tab 0.
        if (helper.isShopFilterAction) {
            viewPagerShop.setCurrentItem(0);
        } else if (helper.isShopStickerAction) {
            viewPagerShop.setCurrentItem(3);
        } else if (helper.isShopFrameAction) {
            viewPagerShop.setCurrentItem(1);
        } else if (helper.isShopPatternAction) {
            viewPagerShop.setCurrentItem(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A newer shop may have replaced the reference, so it is cleared only while it still
        // points to this one.
        if (singleton == this) {
            singleton = null;
        }
        super.onDestroy();
    }

    private class ShopPagerAdapter extends FragmentPagerAdapter {
        /**
         * Title resources in tab order; its length is the tab count, so getItem's cases must
         * follow the same order.
         */
        int[] titles = {R.string.label_filter, R.string.label_frame, R.string.label_pattern, R.string.label_sticker};

        ShopPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a page whose fragment the manager does not
            // already hold, so each call creates a new fragment.
            switch (position) {
                case 1:
                    return FrameShopFragment.newInstance();
                case 2:
                    return PatternShopFragment.newInstance();
                case 3:
                    return StickerShopFragment.newInstance();
                // Position 0, and any position not listed, gives the filter shop.
                default:
                    return FilterShopFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }
    }
}
