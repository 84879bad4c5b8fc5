/*
 * Builds every pager page once, in the constructor, from the online config held by
 * SingletonHelper. Ad collections win when they are enabled and there are more than two of them.
 * Otherwise filter objects are used when there are more than two, capped at eight. If neither
 * applies, the pager is empty.
 */
package live.face.beauty.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import live.face.beauty.fragments.EditorChoiceFragment;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.OnlineConfigObject;

public class EditorChoiceAdapter extends FragmentPagerAdapter {

    List<EditorChoiceFragment> list = new ArrayList<>();


    public EditorChoiceAdapter(@NonNull FragmentManager fm, Activity activity) {
        super(fm);
        OnlineConfigObject onlineConfigObject = SingletonHelper.getInstance().getOnlineConfig();
        // Two or fewer entries do not qualify, so two enabled collections alongside four filters
        // give four filter pages.
        if (onlineConfigObject.isAdsCollectionEnable() && onlineConfigObject.getAdsCollection().size() > 2){
            for (int i = 0; i < onlineConfigObject.getAdsCollection().size(); i++) {
                EditorChoiceFragment fragment = new EditorChoiceFragment();
                fragment.pos = i;
                fragment.collectionObject = onlineConfigObject.getAdsCollection().get(i);
                list.add(fragment);
            }
        }
        else if (onlineConfigObject.getResFilterObjects().size() > 2){
            int size = onlineConfigObject.getResFilterObjects().size();
            // For example, twelve filters give pages 0 to 7.
            if (size > 8){
                size = 8;
            }
            for (int i = 0; i < size; i++) {
                EditorChoiceFragment fragment = new EditorChoiceFragment();
                fragment.pos = i;
                fragment.resFilterObject = onlineConfigObject.getResFilterObjects().get(i);
                list.add(fragment);
            }
        }
        else{
            list = new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the instance prebuilt for that position rather than creating a new one.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
