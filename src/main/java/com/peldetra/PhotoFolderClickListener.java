/*
 * Switches the photo grid to the tapped folder: it lists the folder's image files through the
 * filter, builds a new PhotoGridAdapter on them, clears the shared selection, and hides the folder
 * list.
 */
package com.peldetra;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.Arrays;

import com.peldetra.adapter.PhotoGridAdapter;

class PhotoFolderClickListener implements AdapterView.OnItemClickListener
{
	final ChoosePhotoActivity activity;

	PhotoFolderClickListener(ChoosePhotoActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		activity.photoDir = new File(activity.photoPaths.get(position)
				.getDir());
		activity.folders = Arrays.asList(activity.photoDir
				.list(new PhotoFolderImageFilter(this)));
		activity.photoAdapter = new PhotoGridAdapter(activity,
				activity.folders, R.layout.grid_item, activity.photoDir.getAbsolutePath());
		// selectedPhotos is static, so picks from the previous folder would otherwise carry over.
		PhotoGridAdapter.selectedPhotos.clear();
		activity.photoGrid.setAdapter(activity.photoAdapter);
		activity.folderListView.setVisibility(View.GONE);
	}
}
