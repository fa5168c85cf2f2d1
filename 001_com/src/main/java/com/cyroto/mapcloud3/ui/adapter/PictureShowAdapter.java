/*
 * Fills a grid with pictures whose file paths come from PictureShowController. Each cell is an
 * ImageView sized from the grid's column width at a 3:4 width-to-height ratio and center-cropped.
 * One FeatureMediaLoader decodes each picture into its cell.
 */
package com.cyroto.mapcloud3.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.controller.PictureShowController;
import com.cyroto.mapcloud3.utils.FeatureMediaLoader;
import com.cyroto.mapcloud3.utils.T;

/**
 * 图片显示适配器
 */
public class PictureShowAdapter extends MapCloudAdapter {
	private final Context mContext;
	private final PictureShowController mController;
	/**
	 * A single loader instance serves every cell of this adapter.
	 */
	private final FeatureMediaLoader loader = new FeatureMediaLoader();

	public PictureShowAdapter(Context context, PictureShowController controller) {
		super(controller);
		mContext = context;
		mController = controller;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		if (null == convertView) {
			imageView = new ImageView(mContext);
		} else {
			imageView = (ImageView) convertView;
		}
		String filePath = null;
		// Items that are not Strings leave filePath null.
		if (mController.getListItem(position) instanceof String) {
			filePath = (String) mController.getListItem(position);
		}
		// 判断文件路径是否为空
		if (null == filePath) {
			// With no path, getView returns null rather than an ImageView.
			imageView = null;
		} else {
			// 获取GirdView中当前列的宽度
			int colWidth = mController.getGridViewColumnWidth();
			// 根据设定宽度，设置GirdView中显示的ImageView高度
			int fixedWidth = colWidth;
			// The height is four thirds of the width, truncated. A 300-pixel column gives 400, and
			// a 301-pixel column gives 401.33, truncated to 401.
			int fixedHeight = (int) (colWidth * 4 / 3.0);

			imageView.setLayoutParams(new AbsListView.LayoutParams(fixedWidth, fixedHeight));
			// 给ImageView设置显示的样式：等比缩放并居中裁剪
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			try {
				// The loader receives the fixed width. Any Throwable, including errors, is logged
				// and reported to the user with a short toast.
				loader.generate(filePath, imageView, "image", fixedWidth);
			} catch (Throwable e) {
				L.printException(e);
				T.showShort(mContext, R.string.layer_feature_media_init_fail);
			}
		}
		return imageView;
	}
}
