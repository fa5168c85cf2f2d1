/*
 * Keeps the state of the photo preview screen: folder, name prefix, maximum count, watermark
 * strings and the '/'-joined name group come from the intent, and the current names plus those
 * added or deleted in the session are tracked here. Call getExtra, then initPhotoNameList, then
 * setPhotoCount, because openCamera compares photoCount against photoMaxCount. Each Context passed
 * in is cast to PicturePreViewActivity, which is also told to refresh after adds and deletes.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.ui.MCCameraActivity_;
import com.cyroto.mapcloud3.ui.PicturePreViewActivity;
import com.cyroto.mapcloud3.utils.T;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean
public class PicturePreViewController extends BaseController {
    String photoNameGroup;
    String[] projectCoord;
    String photoPreName;
    String photoPath;
    List<String> photoNameList;
    /**
     * Names removed and added during this session, exposed so the caller can report the changes.
     */
    ArrayList<String> photoDeletedList;
    ArrayList<String> photoAddedList;
    int photoCount = 0;
    /**
     * Defaults to 0 when the extra is missing, in which case openCamera never starts the camera.
     */
    int photoMaxCount = 0;

    /**
     * Creates the three lists after injection so the methods below can append to them.
     */
    @AfterInject
    void init(){
        photoNameList = new ArrayList<>();
        photoDeletedList = new ArrayList<>();
        photoAddedList = new ArrayList<>();

    }
    public void getExtra(Context context){
        Intent intent = ((PicturePreViewActivity) context).getIntent();
        photoPath = intent.getStringExtra("FeatureTakePicturePath");
        photoPreName =  intent.getStringExtra("FeatureTakePicturePreName");
        photoMaxCount = intent.getIntExtra("FeaturePictureMaxCount", 0);
        projectCoord =  intent.getStringArrayExtra("FeatureTakePictureWaterMark");
        photoNameGroup =  intent.getStringExtra("FeatureTakePictureName");
    }
    // Splits the '/'-separated name group into single photo names.
    public void initPhotoNameList(){
        if (photoNameGroup.length() > 0) {
            if (!photoNameGroup.contains("/")) {
                photoNameList.add(photoNameGroup);
            } else {
                photoNameList.add(photoNameGroup.substring(0, photoNameGroup.indexOf('/')));
                photoNameGroup = photoNameGroup.substring(photoNameGroup.indexOf('/') + 1);
                initPhotoNameList();
            }
        }
    }
    /**
     * Must follow initPhotoNameList, since the count is taken from the filled list.
     */
    public void setPhotoCount(){
        photoCount = photoNameList.size();
    }
    public String getPhotoPath(){
        return photoPath;
    }
    public List<String> getPhotoNameList(){
        return photoNameList;
    }
    public ArrayList<String> getPhotoDeletedList(){
        return photoDeletedList;
    }
    public ArrayList<String> getPhotoAddedList(){
        return photoAddedList;
    }

    /**
     * A name is accepted only if photoPath + photoName exists, so photoPath must already end with
     * a separator.
     */
    public void addNewPhoto(Context context, String photoName){
        if(photoName.length() > 0 && photoNameList != null){
            File file = new File(photoPath + photoName);
            if(file.exists()) {
                photoNameList.add(photoName);
                photoAddedList.add(photoName);
                photoCount++;
                ((PicturePreViewActivity)context).refreshViewAfterAdd(photoName);
            }
        }
    }
    public void showDeleteTipDialog(final Context context, final String photoName) {
        if (photoName.isEmpty()) {
            T.showShort(context, R.string.delete_no_photo_resource);
        } else {
            new AlertDialog.Builder(context)
                    .setIcon(R.mipmap.ic_tip)
                    .setTitle(R.string.dlg_tip)
                    .setMessage(R.string.delete_photo_tip)
                    .setPositiveButton(R.string.dlg_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Taken before removal so it points at the previous photo:
                                        // for [a, b, c], deleting b gives 0 and shows a; deleting
                                        // a gives -1 and shows the new first photo b; deleting the
                                        // only photo passes "".
                                        int backPhotoIndex = photoNameList.indexOf(photoName) - 1;
                                        if (photoNameList.remove(photoName)) {
                                            photoDeletedList.add(photoName);
                                            photoCount--;
                                            T.showShort(context, R.string.delete_photo_successful);
                                            String backPhotoName = "";
                                            if (backPhotoIndex != -1) {
                                                backPhotoName = photoNameList.get(backPhotoIndex);
                                            }else if (photoNameList.size() != 0){
                                                backPhotoName = photoNameList.get(backPhotoIndex + 1);
                                            }
                                            ((PicturePreViewActivity)context).refreshViewAfterDelete(photoName, backPhotoName);//更新Gallery的list
                                        } else {
                                            T.showShort(context, R.string.delete_photo_successful);
                                        }
                                    }catch (Exception e){
                                        L.printException(e);
                                    }
                                }
                            }
                    )
                    .setNegativeButton(R.string.dlg_cancel, null)
                    .show();
        }
    }
    /**
     * Passes folder, name prefix and watermark on under the same keys it received; the result
     * comes back with REQUEST_CODE_PREVIEW_TAKE_PICTURE.
     */
    public void openCamera(Context context){
        if (photoCount < photoMaxCount) {
            Intent intent = new Intent(context, MCCameraActivity_.class);
            Bundle bundle = new Bundle();
            bundle.putString("FeatureTakePicturePath", photoPath);
            bundle.putString("FeatureTakePicturePreName", photoPreName);
            bundle.putStringArray("FeatureTakePictureWaterMark", projectCoord);
            intent.putExtras(bundle);
            ((PicturePreViewActivity)context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_PREVIEW_TAKE_PICTURE);
        } else {
            T.showShort(context, R.string.photo_count_reaches_its_maximum);
        }
    }
    /**
     * Clears only the current names; the added and deleted lists and photoCount keep their values.
     */
    public void ClearData(){
        if(photoNameList != null) {
            photoNameList.clear();
        }
    }
    // Angles follow the first '@' in the file name and are separated by '@'.
    public String[] getAngleFromPhotoName(String photoName){
        String[] angle = new String[3];
        if(photoName.contains("@")) {
            String subStr = photoName.substring(photoName.indexOf('@') + 1, photoName.lastIndexOf('.'));
            for (int i = 0; i < 3; i++) {
                if (subStr.contains("@")) {
                    angle[i] = subStr.substring(0, subStr.indexOf('@'));
                    subStr = subStr.substring(subStr.indexOf('@') + 1);
                } else {
                    angle[i] = subStr;
                    subStr = "";
                }
            }
        } else {
            angle = new String[]{"", "", ""};
        }
        return angle;
    }
    /**
     * Returns the last index whose name matches, or 0 when none does.
     */
    public int getPositionByName(String name){
        int position = 0;
        for(int i = 0; i < photoNameList.size(); i++){
            if(name.toString().equals(photoNameList.get(i))){
                position = i;
            }
        }
        return position;
    }
}
