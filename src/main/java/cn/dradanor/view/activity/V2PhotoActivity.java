/*
 * Shows every entry of the directory returned by FileUtil.getFileCache as a three-column image
 * grid, and opens V2ImagePreviewActivity when a cell is tapped. onCreate creates the adapter, then
 * init() fills it from the directory listing. The tap listener reads the item back from the
 * adapter by position and passes its URL under the "imageUrl" extra.
 */
package cn.dradanor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.k6_wrist_android.util.FileUtil;
import cn.dradanor.entity.ImageViewInfo;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.RecyclerViewGridAdapter;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityPhotoBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class V2PhotoActivity extends BaseActivity<NoViewModel, V2ActivityPhotoBinding> {
    RecyclerViewGridAdapter gridAdapter;
    GridLayoutManager gridLayoutManager;
    List<ImageViewInfo> imageInfos;

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_photo);

        initImmersionBar();
        setTitle(R.string.photo_pic);

        bindingView.recyclerView.setLayoutManager(gridLayoutManager = new GridLayoutManager(this, 3));
        // 设置固定大小
        bindingView.recyclerView.setHasFixedSize(true);

        // The adapter has to exist before init() runs, because init() calls gridAdapter.refresh on
        // it.
        gridAdapter = new RecyclerViewGridAdapter();

        init();

        bindingView.recyclerView.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                String imageUrl = gridAdapter.getItem(position).getUrl();
                Intent intent = new Intent(getApplicationContext(), V2ImagePreviewActivity.class);
                intent.putExtra("imageUrl",imageUrl);
                startActivity(intent);
            }
        });
    }

    private void init() {
        // The list is reset first. When the directory is null or listFiles returns null, refresh
        // is never called and the grid stays empty.
        imageInfos = new ArrayList<>();
        File file = FileUtil.getFileCache(this);
        if (file == null || file.listFiles() == null) {
            return;
        }

        for (File temp : file.listFiles()) {
            ImageViewInfo activityImage = new ImageViewInfo(temp.getPath());
            // Inserting at index 0 reverses the listing order: entries a, b, c from listFiles
            // appear as c, b, a in the grid.
            imageInfos.add(0,activityImage);
        }

        gridAdapter.refresh(imageInfos);
    }

}
