/*
 * Toggles the selection of one photo in a PhotoGridAdapter grid, keyed by "folder/name" in the
 * shared static selectedPhotos list, and keeps the check icon and the ChoosePhotoActivity controls
 * in step. The adapter's context must be a ChoosePhotoActivity, because it is cast on every
 * change.
 */
package com.peldetra.adapter;

import android.view.View;
import android.widget.ImageView;

import com.peldetra.ChoosePhotoActivity;
import com.peldetra.R;

class PhotoClickListener implements View.OnClickListener {
	final PhotoGridAdapter adapter;
	private final String photoName;
	private final ImageView selectIcon;

	PhotoClickListener(PhotoGridAdapter adapter, String photoName, ImageView selectImageIcon) {
		this.adapter = adapter;
		this.photoName = photoName;
		this.selectIcon = selectImageIcon;
	}

	@Override
	public void onClick(View v) {
		if (PhotoGridAdapter.selectedPhotos.contains(adapter.folder+"/"+photoName)) {
			PhotoGridAdapter.selectedPhotos.remove(adapter.folder+"/"+photoName);
			// Once the last selection has been removed, the activity's showExit is called.
			if (PhotoGridAdapter.selectedPhotos.size()<=0){
				((ChoosePhotoActivity) adapter.context2).showExit();
			}
			selectIcon.setImageResource(R.drawable.picture_unselected);
		}else {
			// At or above the activity's maxPhotos, for example 9 selected out of 9 allowed, the
			// click shows a toast and adds nothing.
			if (PhotoGridAdapter.selectedPhotos.size()>=((ChoosePhotoActivity) adapter.context2).maxPhotos) {
				((ChoosePhotoActivity) adapter.context2).showMaxPhotosToast();
				return ;
			}
			PhotoGridAdapter.selectedPhotos.add(adapter.folder+"/"+photoName);
			((ChoosePhotoActivity)adapter.context2).showConfirm();
			selectIcon.setImageResource(R.drawable.pictures_selected);
		}
	}
}
