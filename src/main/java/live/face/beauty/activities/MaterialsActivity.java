/*
 * Lists materials in a vertical RecyclerView under the base toolbar and passes the not-found view
 * to MaterialsAdapter. Storage permissions are checked last. actionPermissionResult only calls the
 * empty base hook, so a grant does nothing further here.
 */
package live.face.beauty.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import live.face.beauty.R;
import live.face.beauty.adapter.MaterialsAdapter;

public class MaterialsActivity extends BaseActivity {
    RecyclerView recyclerViewMaterials;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials);
        // init has to follow setContentView so that the toolbar view exists.
        init();
        toolbar.setTitle(getResources().getString(R.string.title_my_materials));
        recyclerViewMaterials = findViewById(R.id.recyclerViewMaterials);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewMaterials.setLayoutManager(linearLayoutManager);
        MaterialsAdapter adapter = new MaterialsAdapter(this, findViewById(R.id.viewNotFound));
        recyclerViewMaterials.setAdapter(adapter);
        if (checkAndRequestPermissions())
            actionPermissionResult();
    }

    @Override
    protected void actionPermissionResult() {
        super.actionPermissionResult();
    }
}
