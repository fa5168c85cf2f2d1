/*
 * Lets the user view and add the pictures, voice recordings and videos of a feature, with one
 * fragment per media type in a ViewPager. Paging tells the controller which type is current, and
 * the options menu then shows only the add actions the controller allows; the menu is rebuilt when
 * a LayerFeatureMediaMenuChangedEvent arrives. Add actions launch the system camera or sound
 * recorder, with the controller supplying target files and length checks. onActivityResult reports
 * each capture or cancellation back to the controller, then refreshes the pager and posts update
 * events for all three media types. Home, back and any page scroll state change post
 * RecordReplayStopEvent on the bus.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaItemInitException;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaOverLengthException;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.event.LayerFeatureMediaMenuChangedEvent;
import com.cyroto.mapcloud3.event.PictureValueUpdatedEvent;
import com.cyroto.mapcloud3.event.RecordReplayStopEvent;
import com.cyroto.mapcloud3.event.VideoValueUpdatedEvent;
import com.cyroto.mapcloud3.event.VoiceValueUpdatedEvent;
import com.cyroto.mapcloud3.ui.adapter.LayerFeatureMediaAdapter;
import com.cyroto.mapcloud3.ui.controller.LayerFeatureMediaController;
import com.cyroto.mapcloud3.ui.fragment.PictureShowFragment_;
import com.cyroto.mapcloud3.ui.fragment.VideoShowFragment_;
import com.cyroto.mapcloud3.ui.fragment.VoiceShowFragment_;
import com.cyroto.mapcloud3.utils.T;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_layer_feature_media)
@OptionsMenu(R.menu.menu_feature_media)
public class LayerFeatureMediaActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {

    /**
     * Tracks the current media type and owns the media files. Menu visibility, capture targets and
     * result handling all go through it.
     */
    @Bean
    LayerFeatureMediaController controller;

    @ViewById
    ViewPager layerFeatureMediaViewPaper;

    LayerFeatureMediaAdapter mediaAdapter;

    /**
     * Order matters: index 0 is picture, 1 voice and 2 video, the same positions onPageSelected
     * maps to controller modes.
     */
    List<Fragment> fragmentList;

    @AfterViews
    protected void init() {
        try {
            // The fragment list has to exist before setAdapter hands it to the pager adapter.
            initFragment();
            setAdapter();
            // Registered last, so if an earlier step throws, the activity stays off the bus and
            // the menu will not react to mode-change events.
            MapCloudApplication.BUS.register(this);
        } catch (Exception e) {
            L.printException(e);
            T.showShort(this, R.string.activity_layer_media_init_failed);
        }
    }

    @SuppressWarnings("unused")
    @OptionsItem(android.R.id.home)
    void home() {
        backToParent();
    }

    private void backToParent() {
        // Posted before finishing so a playing recording is told to stop. The parent always gets
        // RESULT_OK, whether or not any media changed.
        MapCloudApplication.BUS.post(new RecordReplayStopEvent());
        this.setResult(RESULT_OK);
        this.finish();
    }

    @SuppressWarnings("unused")
    @OptionsItem
    void actionAddPicture() {
        // 增加影像处理
        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // 确保有摄像机
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // When no app handles the capture intent, this block is skipped and the user gets no
            // message.
            try {
                // The controller provides the file the photo should go to. With EXTRA_OUTPUT set,
                // the camera writes there, which is why onPictureCaptured is called without
                // reading the result intent.
                Uri originalUri = Uri.fromFile(controller.getPictureFile());
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, originalUri);
                startActivityForResult(takePictureIntent, ConstRequestCode.REQUEST_PICTURE_CAPTURE);
            } catch (FeatureMediaItemInitException e) {
                L.printException(e);
                T.showShort(this, R.string.layer_feature_media_init_fail);
            } catch (FeatureMediaOverLengthException e) {
                L.printException(e);
                T.showShort(this, R.string.feature_media_photo_overlength);
            } catch (Exception e) {
                L.printException(e);
                T.showShort(this, R.string.picture_path_error);
            }
        }
    }

    @SuppressWarnings("unused")
    @OptionsItem
    void actionAddVoice() {
        // 增加语音处理
        try {
            // The length check comes first, so no recorder opens once the controller reports voice
            // over length. Only FeatureMediaItemInitException is caught here, and it is just
            // logged.
            if (!controller.isVoiceOverLength()) {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("audio/amr");
                // The explicit component targets the system sound recorder package, so no other
                // recorder is offered. resolveActivity below returns null when that component is
                // absent.
                intent.setClassName("com.android.soundrecorder",
                        "com.android.soundrecorder.SoundRecorder");
                if (this.getPackageManager().resolveActivity(intent, 0) == null) {
                    T.showShort(this, R.string.system_voice_recorder_unavailable_tip);
                } else {
                    startActivityForResult(intent, ConstRequestCode.REQUEST_VOICE_CAPTURE);
                }
            } else {
                T.showShort(this, R.string.feature_media_voice_overlength);
            }
        } catch (FeatureMediaItemInitException e) {
            L.printException(e);
        }
    }

    @SuppressWarnings("unused")
    @OptionsItem
    void actionAddMedia() {
        // 增加视屏处理
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        //确保有摄像机
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            try {
                // Same flow as the photo action, with the controller supplying the video file and
                // the video-specific over-length and path messages.
                Uri originalUri = Uri.fromFile(controller.getVideoFile());
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, originalUri);
                startActivityForResult(takeVideoIntent, ConstRequestCode.REQUEST_VIDEO_CAPTURE);
            } catch (FeatureMediaItemInitException e) {
                L.printException(e);
                T.showShort(this, R.string.layer_feature_media_init_fail);
            } catch (FeatureMediaOverLengthException e) {
                L.printException(e);
                T.showShort(this, R.string.feature_media_video_overlength);
            } catch (Exception e) {
                L.printException(e);
                T.showShort(this, R.string.video_path_error);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 35: video, 36: voice, 38: picture
        if (requestCode == ConstRequestCode.REQUEST_VIDEO_CAPTURE) {
            if (resultCode == RESULT_OK) {
                controller.onVideoCaptured();
            }
            if (resultCode == RESULT_CANCELED) {
                try {
                    controller.videoCanceled();
                } catch (IOException e) {
                    L.printException(e);
                }
            }
        }
        if (requestCode == ConstRequestCode.REQUEST_VOICE_CAPTURE && resultCode == RESULT_OK) {
            // The recorder returns the recording as a URI in the result intent. The controller
            // receives it together with the activity.
            Uri voiceUri = data.getData();
            controller.onVoiceCaptured(voiceUri, this);
        }

        if (requestCode == ConstRequestCode.REQUEST_PICTURE_CAPTURE) {
            if (resultCode == RESULT_OK) {
                controller.onPictureCaptured();
            }

            if (resultCode == RESULT_CANCELED) {
                try {
                    controller.pictureCanceled();
                } catch (IOException e) {
                    L.printException(e);
                }
            }
        }
        // These run for every result, whatever the request code or outcome, so the pager and each
        // media type's listeners refresh even after a cancellation.
        mediaAdapter.notifyDataSetChanged();
        MapCloudApplication.BUS.post(new VideoValueUpdatedEvent());
        MapCloudApplication.BUS.post(new VoiceValueUpdatedEvent());
        MapCloudApplication.BUS.post(new PictureValueUpdatedEvent());
    }

    private void setAdapter() {
        mediaAdapter = new LayerFeatureMediaAdapter(getSupportFragmentManager(),
                fragmentList);
        // The activity itself listens for page changes, to switch controller modes and to stop
        // playback.
        layerFeatureMediaViewPaper.setAdapter(mediaAdapter);
        layerFeatureMediaViewPaper.addOnPageChangeListener(this);
        mediaAdapter.notifyDataSetChanged();
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new PictureShowFragment_());
        fragmentList.add(new VoiceShowFragment_());
        fragmentList.add(new VideoShowFragment_());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions follow the fragmentList order, and other positions change nothing. This
        // callback does not fire for the initial page, so the controller's starting mode governs
        // the first menu.
        if (position == 0) {
            controller.changeToPicture();
        }
        if (position == 1) {
            controller.changeToVoice();
        }
        if (position == 2) {
            controller.changeToVideo();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem actionAddPicture = menu.findItem(R.id.actionAddPicture);
        MenuItem actionAddVoice = menu.findItem(R.id.actionAddVoice);
        MenuItem actionAddMedia = menu.findItem(R.id.actionAddMedia);
        // Each add action is visible only when the controller reports its media mode. This runs
        // again whenever invalidateOptionsMenu is called from the mode-change event.
        actionAddVoice.setVisible(controller.isVoice());
        actionAddMedia.setVisible(controller.isVideo());
        actionAddPicture.setVisible(controller.isPicture());
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Fires on every scroll state change (drag start, settling, idle), so playback stops as
        // soon as the user begins paging.
        MapCloudApplication.BUS.post(new RecordReplayStopEvent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the result and finishes here, and super still runs afterwards. Any other key
        // goes straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToParent();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        MapCloudApplication.BUS.unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(LayerFeatureMediaMenuChangedEvent event) {
        // Makes the framework call onPrepareOptionsMenu again, so the visible add action follows
        // the controller's new mode.
        invalidateOptionsMenu();
    }

    public void playVideo(String videoPath) {
        try {
            // The path is wrapped as a file URI with a wildcard video type. If no viewer resolves,
            // nothing happens and no message is shown.
            File mediaFile = new File(videoPath);
            //指定激活类型执行视频回放
            Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
            //指定data和type
            mediaIntent.setDataAndType(Uri.fromFile(mediaFile), "video/*");
            if (this.getPackageManager().resolveActivity(mediaIntent, 0) != null) {
                startActivity(mediaIntent);
            }
        } catch (Exception e) {
            L.printException(e);
            T.showShort(this, R.string.activity_feature_media_play_video_fail);
        }
    }

    public void playPicture(String picturePath) {
        try {
            // Same as playVideo, but with an image type and the picture failure message.
            File mediaFile = new File(picturePath);
            Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
            //指定data和type
            mediaIntent.setDataAndType(Uri.fromFile(mediaFile), "image/*");
            if (this.getPackageManager().resolveActivity(mediaIntent, 0) != null) {
                startActivity(mediaIntent);
            }
        } catch (Exception e) {
            L.printException(e);
            T.showShort(this, R.string.activity_feature_media_play_picture_fail);
        }
    }
}
