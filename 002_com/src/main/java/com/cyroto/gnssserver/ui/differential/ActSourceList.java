/*
 * Lists the sources for one address, fetches a fresh list on request, and reacts to results posted
 * on the app event bus. At startup the activity registers on the bus and reads the address and
 * device flag from the intent. Only when an address arrives does it configure the controller and
 * read its stored data. A fetch shows a progress dialog, asks the controller to load, and starts a
 * timer. Whichever comes first, a result event or the timer posting a failure, dismisses the
 * dialog. Clearing the dialog field then makes later events for the same fetch do nothing.
 */
package com.cyroto.gnssserver.ui.differential;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.AddressInfo;
import com.cyroto.gnssserver.gnss.event.GetSourceListEventArgs;
import com.cyroto.gnssserver.gnss.event.SourceListHaveDataEventArgs;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.adapter.GnssServerAdapter;
import com.cyroto.gnssserver.ui.controller.IAdapterController;
import com.cyroto.gnssserver.ui.controller.SourceListController;
import com.cyroto.gnssserver.ui.view.Item.ItemViewTextCenter;
import com.cyroto.gnssserver.ui.view.Item.ItemViewTextCenter_;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_source_list)
public class ActSourceList extends BaseActivity {

    @ViewById
    LinearLayout llNoData;

    @ViewById
    TextView btnGetSource;

    @ViewById
    ListView lvSourceList;
    @Bean
    SourceListController controller;

    /**
     * Starts as an empty AddressInfo, so the field is not null even when the intent carries none.
     */
    AddressInfo addressInfo = new AddressInfo();

    SourceListAdapter adapter;
    boolean mIsPda;
    /**
     * 超时对话框
     */
    Dialog mDialog;
    private Timer tmLoad;

    @AfterViews
    void init() {
        try {

            // 绑定总线
            App.BUS.register(this);

            Intent intent = getIntent();
            // If this extra is missing or of another type, the controller is neither configured
            // nor asked to read data, but the adapter is still attached.
            Serializable info = intent.getSerializableExtra("ADDRESSINFO");

            // Defaults to true when the intent has no IS_PDA extra, which selects the shorter
            // timeout.
            mIsPda = intent.getBooleanExtra("IS_PDA", true);

            if (info instanceof AddressInfo) {
                addressInfo = (AddressInfo) info;

                controller.setAddressInfo(addressInfo);
                controller.setIsPda(mIsPda);

                controller.readData();
            }


            adapter = new SourceListAdapter(controller);
            lvSourceList.setAdapter(adapter);

        } catch (Exception e) {
            // Any failure during setup is only logged.
            L.printException(e);
        }
    }

    void loadSourceList() {

        // Each fetch creates a new dialog. The field being non-null marks a fetch as pending for
        // the result handler.
        mDialog = UtilUi.showProgressDialog(this, R.string.msg_initing);

        mDialog.show();
        controller.loadSourceList();
        startLoadTimer();
    }

    void startLoadTimer() {

        // 如果为PDA，则超时时间为6秒，如果为其它设备，则为15秒
        long LONGTIME = 6000;
        if (!mIsPda) {
            LONGTIME = 15000;
        }

        // 如果前一个定时器还在继续，则先停止
        if (null != tmLoad) {
            tmLoad.cancel();
            tmLoad = null;
        }

        // The boolean argument makes the timer thread a daemon, so it does not keep the process
        // alive.
        tmLoad = new Timer("After 6 seconds determines whether login！", true);

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // 是否在加载超时前已得到值
                    if (null != mDialog && mDialog.isShowing()) {
                        App.BUS.post(new GetSourceListEventArgs(false));
                    }
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        };

        tmLoad.schedule(timerTask, LONGTIME, LONGTIME);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the task from posting events after the activity is gone.
        if (null != tmLoad) {
            tmLoad.cancel();
            tmLoad = null;
        }
        App.BUS.unregister(this);
    }

    @Click
    void btnGetSource() {

        loadSourceList();

    }

    @Click
    void tvNoData() {
        loadSourceList();
    }

    @ItemClick
    void lvSourceListItemClicked(final int position) {
        controller.selectedSourceList(this, position);
    }

    public void onEventMainThread(SourceListHaveDataEventArgs args) {
        // Status true hides the empty-state layout; false shows it so the user can tap it to
        // fetch.
        if (args.getStatus()) {
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(GetSourceListEventArgs args) {
        // Only the first result after a fetch is handled. Dismissing and nulling the dialog turns
        // a later timeout or duplicate result into a no-op. A result that arrives with no fetch
        // pending is also ignored.
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
            if (args.getStatus()) {
                // Saving and refreshing happen before notifying the adapter, so the list redraws
                // with the new data.
                controller.saveSourceList();
                controller.flushSourceData();
                adapter.notifyDataSetChanged();
                T.showShort(ActSourceList.this, R.string.msg_get_source_succeed);
            } else {
                // On failure the stored data is deleted and the list refreshed to empty before the
                // load is closed.
                controller.deleteData();
                controller.flushSourceData();
                adapter.notifyDataSetChanged();
                T.showShort(ActSourceList.this, R.string.msg_get_source_failed);
                controller.closeLoad();
            }
        }

    }

    class SourceListAdapter extends GnssServerAdapter {
        public SourceListAdapter(IAdapterController controller) {
            super(controller);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewTextCenter itemView = null;

            if (convertView == null) {
                // Same row reuse as in the differential type list: build only when there is
                // nothing to recycle.
                itemView = ItemViewTextCenter_.build(ActSourceList.this);
            } else {
                itemView = (ItemViewTextCenter) convertView;
            }

            itemView.bind(controller.getListItem(position));

            return super.getView(position, itemView, parent);
        }
    }

}
