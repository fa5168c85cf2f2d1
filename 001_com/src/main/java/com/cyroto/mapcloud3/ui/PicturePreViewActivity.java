/*
 * Shows one record's photos as a large preview with three angle fields and a strip of thumbnail
 * buttons that ends in an add button. On the first init the controller clears its data, reads the
 * intent extras, builds the photo name list and counts the photos; every init then rebuilds the
 * strip from that list. Tapping a thumbnail previews it, and the add button opens the camera,
 * whose returned photo name is passed to the controller. refreshViewAfterAdd and
 * refreshViewAfterDelete change the strip in place without a rebuild. On finish, the controller's
 * added and deleted name lists are returned to the caller.
 */
package com.cyroto.mapcloud3.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.ui.controller.PicturePreViewController;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.PictureUtils;
import com.cyroto.mapcloud3.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_picture_preview)
@OptionsMenu(R.menu.menu_picture_preview)
public class PicturePreViewActivity extends BaseActivity {

    @ViewById
    ImageView imgView_Preview;
    @ViewById
    LinearLayout layout_pictures;
    @ViewById
    EditText edtTxt_camera_orientation;
    @ViewById
    EditText edtTxt_camera_roll;
    @ViewById
    EditText edtTxt_camera_ptich;

    @Bean
    PicturePreViewController controller;

    /**
     * Index of the previewed photo in the controller's name list. setImgView_Preview sets it
     * through getPositionByName, and initPictures previews the name at this index.
     */
    int currentPosition = 0;
    /**
     * Name shown in the preview, or empty when nothing is shown. photo_delete passes it to the
     * delete dialog.
     */
    String current_imgView_photoName = "";
    /**
     * init runs again whenever the layout is reloaded in onConfigurationChanged. This flag keeps
     * the controller's data from being cleared and read again on those later runs.
     */
    boolean isFirstOpen = true;
    /**
     * Thumbnail size in pixels, set in init and used for every thumbnail and for the add button.
     */
    int imgBtn_Width;
    int imgBtn_Height;

    ImageButton imgBtn_addPicture;
    /**
     * One listener serves every thumbnail. The photo name is read back from the button's tag.
     */
    View.OnClickListener  imgBtnOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                setImgView_Preview((String) v.getTag());
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

    @AfterViews
    void init() {
        try {
            // Example: a 1080 px wide portrait screen gives 180 × (int)(234.0) = 180 × 234. A 1080
            // px high landscape screen gives 234 × 180.
            if (getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT) {
                imgBtn_Width = ScreenUtils.getScreenWidth(this)/6;
                imgBtn_Height = (int) (imgBtn_Width*1.3);
            } else {
                imgBtn_Height = ScreenUtils.getScreenHeight(this)/6;
                imgBtn_Width = (int) (imgBtn_Height*1.3);
            }
            if (isFirstOpen) {
                // The order matters: the data is cleared first, then the extras are read, and only
                // then are the name list and count built from them.
                controller.ClearData();
                controller.getExtra(this);
                controller.initPhotoNameList();
                controller.setPhotoCount();
                isFirstOpen = false;
            }

            // Runs on every init, so a new layout is filled again from the controller's current
            // list.
            initPictures(controller.getPhotoNameList());
        }catch (Exception ex){
            L.printException(ex);
        }
    }

    @OptionsItem(android.R.id.home)
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void home() {
        finish();
    }

    @OptionsItem
    void photo_delete() {
        try {
            // The dialog receives the previewed name. If nothing is previewed, that name is the
            // empty string.
            controller.showDeleteTipDialog(this,current_imgView_photoName);
            //删除时处理
            if ((controller.getPhotoNameList().indexOf(current_imgView_photoName) - 1) == -1 &&
                    controller.getPhotoNameList().size() == 0)
                currentPosition = 0;
        }catch (Exception ex){
            L.printException(ex);
        }
    }

    /**
     * Runs for home and for the back key. The result must be set before super.finish, or the
     * caller gets no lists.
     */
    @Override
    public void finish() {
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("photo_added_list", controller.getPhotoAddedList());
            bundle.putStringArrayList("photo_deleted_list", controller.getPhotoDeletedList());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }catch (Exception ex){
            L.printException(ex);
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finish so that the lists are returned. The event is then still passed
        // on to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the strip and adds one button per name whose file decodes. Names that give a null
     * bitmap get no button. Each full bitmap is recycled once its thumbnail is made. The folder is
     * created first so that the photo path exists.
     */
    private void initPictures(List<String> arrayList){
        layout_pictures.removeAllViews();
        String path = controller.getPhotoPath();
        FileUtils.mkFolder(path);

        for (int i =0;i<arrayList.size();i++){
            ImageButton imgBtn = new ImageButton(this);
            imgBtn.setBackgroundResource(R.drawable.selector_iv_bg_photo_item);

            String picPath = path + arrayList.get(i);
            Bitmap bitmap = PictureUtils.getBitmap(picPath);
            if (bitmap != null) {
                imgBtn.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, imgBtn_Width, imgBtn_Height));
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                imgBtn.setTag(arrayList.get(i));
                imgBtn.setOnClickListener(imgBtnOnClick);
                layout_pictures.addView(imgBtn);

                // Runs once for each decoded photo and always previews the name at
                // currentPosition. Example: with three photos and currentPosition 1, the second
                // photo ends up shown.
                setImgView_Preview(arrayList.get(currentPosition));
            }

        }
        // The add button is created anew and always added last. refreshViewAfterAdd depends on
        // this when it inserts at childCount - 1.
        initAddPhotoImgBtn();
        layout_pictures.addView(imgBtn_addPicture);
    }

    private void initAddPhotoImgBtn(){
        imgBtn_addPicture = new ImageButton(this);
        // The add icon is cut to the same size as the photo thumbnails, so the strip keeps an even
        // height.
        Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.ic_addphoto);
        imgBtn_addPicture.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, imgBtn_Width, imgBtn_Height));
        imgBtn_addPicture.setBackgroundResource(R.drawable.selector_iv_bg_photo_item);
        imgBtn_addPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    controller.openCamera(PicturePreViewActivity.this);
                }catch (Exception ex){
                    L.printException(ex);
                }
            }
        });

    }

    /**
     * A non-empty name loads the full bitmap into the preview, without recycling it, and updates
     * currentPosition and the angles. If the file does not decode, the name is still recorded but
     * the preview and angles stay as they were. An empty name clears both.
     */
    private void setImgView_Preview (String photoName){
        current_imgView_photoName = photoName;
        if (photoName.length() > 0) {

            String picPath = controller.getPhotoPath() + photoName;
            currentPosition = controller.getPositionByName(photoName);
            Bitmap bitmap = PictureUtils.getBitmap(picPath);
            if (bitmap != null) {
                imgView_Preview.setImageBitmap(bitmap);
                setAngle(photoName);
            }
        } else {
            imgView_Preview.setImageBitmap(null);
            setAngle("");
        }
    }

    /**
     * The controller returns three strings. Index 0 goes to orientation, 1 to roll and 2 to pitch.
     */
    private void setAngle(String photoName){
        String [] angle = controller.getAngleFromPhotoName(photoName);
        edtTxt_camera_orientation.setText(angle[0]);
        edtTxt_camera_roll.setText(angle[1]);
        edtTxt_camera_ptich.setText(angle[2]);
    }

    /**
     * Removes the button tagged with the deleted name and previews backPhotoName. An empty
     * backPhotoName clears the preview and resets the position to 0. If no button carries that
     * tag, nothing changes.
     */
    public void refreshViewAfterDelete(String preDeleteName,String backPhotoName){
        View view = layout_pictures.findViewWithTag(preDeleteName);
        if(view != null){
            layout_pictures.removeView(layout_pictures.findViewWithTag(preDeleteName));
            setImgView_Preview(backPhotoName);
            if (backPhotoName.length() == 0)
                currentPosition = 0;
        }
    }

    /**
     * Inserts the new thumbnail just before the add button and previews it. Example: two
     * thumbnails plus the add button give a count of 3, so the insert index is 2. A photo that
     * does not decode adds nothing.
     */
    public void refreshViewAfterAdd(String photoName) {
        ImageButton imgBtn = new ImageButton(this);
        imgBtn.setBackgroundResource(R.drawable.selector_iv_bg_photo_item);

        String picPath = controller.getPhotoPath() + photoName;
        Bitmap bitmap = PictureUtils.getBitmap(picPath);
        if (bitmap != null) {
            imgBtn.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, imgBtn_Width, imgBtn_Height));
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            imgBtn.setTag(photoName);
            imgBtn.setOnClickListener(imgBtnOnClick);
            layout_pictures.addView(imgBtn,layout_pictures.getChildCount()-1);
            setImgView_Preview(photoName);
    }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo_name extra goes to the controller whatever the resultCode is. Null data throws
        // there, and the exception is caught and logged.
        if (requestCode == ConstRequestCode.REQUEST_CODE_PREVIEW_TAKE_PICTURE) {
            try {
               controller.addNewPhoto(this,data.getStringExtra("photo_name"));
            }catch (Exception ex){
                L.printException(ex);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //当横竖屏切换时会调用此方法
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both branches reload the same layout. AndroidAnnotations re-binds the view fields and
        // runs init again, which recomputes the thumbnail size for the new orientation and
        // rebuilds the strip.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            L.i( "LANDSCAPE");
            //setLayout landscape
            setContentView(R.layout.activity_picture_preview);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换到竖屏
            L.i("PORTRAIT");
            //setLayout portrait
            setContentView(R.layout.activity_picture_preview);
        }
    }
}
