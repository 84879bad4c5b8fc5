/*
 * Backs a ViewPager with one StickerFragment page per sticker source. update builds a mixed list:
 * downloaded sticker files come first, then asset folder names under "stickers". getPageTitle
 * turns each entry into a tab label, and findPosition maps a stored path back to an index.
 * Together, update and findPosition let a caller keep the current page across a reload. The
 * constructor runs update once, so dataSticker is never null when getCount is first called.
 */
package live.face.beauty.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import live.face.beauty.fragments.StickerFragment;
import live.face.beauty.helpers.ResourceHelper;
import live.face.beauty.objects.ResStickerObject;

public class StickerPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    /**
     * Holds File entries and String entries; every reader checks instanceof File to tell them
     * apart.
     */
    public  ArrayList<Object> dataSticker;
    // Data for sticker
    String[] folders;
    ArrayList<File> stickerFiles;

    public StickerPagerAdapter(FragmentManager fm, Context mContext) {
        super(fm);
        this.mContext = mContext;
        update();
    }

    private void update(){
        update(false, -1);
    }

    /**
     * Update data to show lastest downloaded sticker.
     */
    public String update(boolean needUpdateUI, int currentIndex){
        // Records the entry at currentIndex before the list is rebuilt: a File yields only its
        // name and an asset folder its name as stored. currentIndex must be below the old list
        // size.
        String oldItemPath = null;
        if(currentIndex >= 0){
            Object oldItem = dataSticker.get(currentIndex);
            if(oldItem != null){

                oldItemPath = (oldItem instanceof File) ? ((File) oldItem).getName() : (String) oldItem;

            }
        }
        dataSticker = new ArrayList<>();
        stickerFiles = ResourceHelper.getResFiles( ResourceHelper.getResourcePath(mContext, ResStickerObject.getTypeNameStatic()).getPath());
        dataSticker.addAll(stickerFiles);

        // If listing the assets fails, only the downloaded files remain in the list.
        try {
            folders = mContext.getAssets().list("stickers");
            dataSticker.addAll(Arrays.asList(folders));
        }catch(Exception e){}

        // The constructor passes false, since no pager is attached yet to notify.
        if(needUpdateUI){
            notifyDataSetChanged();
        }

        return oldItemPath;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is built per call; it receives this adapter and its position, so it can
        // read dataSticker itself.
        return new StickerFragment(this, position);

    }



    @Override
    public int getCount() {
        return dataSticker.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        if(dataSticker.get(position) instanceof  File){
             title = ((File)dataSticker.get(position)).getName().replace('_', ' ');
        }else {
            // Asset folder names keep a numeric ordering prefix that is removed below.
            title = (String) dataSticker.get(position);
            // Strip a numeric ordering prefix from asset folder names
            try {
                // "1. Cats" has '.' at index 1 and becomes "Cats"; "12. Cats" passes this test,
                // has '.' at index 2 and becomes "Cats". Names of fewer than three chars throw
                // here, and the title keeps any part already stripped.
                if (title.toCharArray()[1] == '.') {
                    title = title.substring(3, title.length());
                }
                if (title.toCharArray()[2] == '.') {
                    title = title.substring(4, title.length());
                }
            }catch (Exception e){

            }
        }
        return title;
    }

    /**
     * Find the position in list itemPath.
     */
    public int findPosition( String itemPath){

        // Files match when their path ends with itemPath, such as "/" plus the folder name or the
        // whole path, and asset names must be equal. A null itemPath throws inside the loop and
        // yields -1.
        try {
            for (int i = 0; i < dataSticker.size(); i++) {
                if (dataSticker.get(i) instanceof File) {

                    if (((File) dataSticker.get(i)).getPath().endsWith(itemPath)) {
                        return i;
                    }

                } else {
                    if(itemPath.equals(dataSticker.get(i))){
                        return i;
                    }
                }
            }
        }catch(Exception e){

        }

        return -1;
    }


}
