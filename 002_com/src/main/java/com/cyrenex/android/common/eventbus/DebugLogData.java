/*
 * Keeps a bounded, filterable buffer of timestamped debug log lines gathered from message events
 * of type 1, and serves them by index for display. onEvent formats each accepted message and
 * stages it in newList. frush applies the current filter strings and moves the staged lines into
 * dataList, trimming the oldest lines and marking the cut with "...". getSize and getData read
 * only dataList, so new lines appear only after frush is called. All list access happens while
 * holding the single instance's monitor.
 */
package com.cyrenex.android.common.eventbus;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DebugLogData {
    
    private static final String TAG = "DebugLogData";

    /**
     * Created lazily by getDefault. The constructor is private, so this is the only instance, and
     * locking on it in onEvent uses the same monitor as locking on this elsewhere.
     */
    private static DebugLogData defaultInstance;


    public static DebugLogData getDefault() {
        if (defaultInstance == null) {
            synchronized (DebugLogData.class) {
                if (defaultInstance == null) {
                    defaultInstance = new DebugLogData();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 最大显示的回话数
     */
    private static int MAX_SIZE = 800;

    /**
     * 移除最旧回话的数量
     */
    private static int REDUCE_SIZE = 200;

    /**
     * The pattern ends in a space, so a formatted time such as "10:00:01 " is followed directly by
     * ": " or, for repeats, by another space.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss ", Locale.CHINA);

    /**
     * dataList holds the displayed lines. newList holds lines staged by onEvent until the next
     * frush.
     */
    private List<String> dataList = new ArrayList<>();
    private List<String> newList = new ArrayList<>();

    /**
     * Both filters are null until the first frush, so that first call always re-filters.
     */
    private String filterString1, filterString2;

    private String preMessage;

    private DebugLogData() {
    }

    public String getFilterString1() {
        return filterString1;
    }

    public String getFilterString2() {
        return filterString2;
    }

    public int getSize() {
        synchronized (this) {
            return dataList.size();
        }
    }

    public String getData(int lineno) {
        synchronized (this) {
            // An out-of-range index returns an empty string instead of throwing.
            return lineno >= 0 && lineno < dataList.size() ? dataList.get(lineno) : "";
        }
    }

    private List<String> filter(List<String> src, String filterString1, String filterString2) {
        List<String> ret = new ArrayList<>();
        for (String s : src) {
            // A line passes if either filter is empty or if it contains either filter, so a single
            // empty filter lets every line through.
            if (TextUtils.isEmpty(filterString1) || s.contains(filterString1)
                    || TextUtils.isEmpty(filterString2) || s.contains(filterString2)) {
                ret.add(s);
            }
        }
        return ret;
    }

    public void frush(String filterString1, String filterString2) {

        synchronized (this) {
            // Both arguments must be non-null, since trim is called on them.
            filterString1 = filterString1.trim();
            filterString2 = filterString2.trim();
            if (!filterString1.equals(this.filterString1) || !filterString2.equals(this.filterString2)) {
                //重新过滤
                dataList = filter(dataList, filterString1, filterString2);
                newList = filter(newList, filterString1, filterString2);
                this.filterString1 = filterString1;
                this.filterString2 = filterString2;
            }
            if (newList.size() > 0) {
                // With MAX_SIZE 800 and REDUCE_SIZE 200, 600 or more staged lines replace the
                // whole display with a "..." marker followed by those lines.
                if (newList.size() >= MAX_SIZE - REDUCE_SIZE) {
                    dataList.clear();
                    dataList.add("...");
                } else {
                    // Keeps only as many old lines as leave room for the staged ones. For example,
                    // 750 shown and 100 staged gives start 50, so the last 700 are kept behind
                    // "..." and the total becomes 801.
                    int start = dataList.size() - (MAX_SIZE - newList.size());
                    if (start > 0) {
                        // subList is a view of the old list, and addAll copies it into the new
                        // list before the old one is dropped.
                        List<String> tmp = dataList.subList(start, dataList.size());
                        dataList = new ArrayList<>();
                        dataList.add("...");
                        dataList.addAll(tmp);
                    }
                }
                dataList.addAll(newList);
                newList.clear();
                // Cleared so that the next message, even a repeat, starts a new line instead of
                // merging into one already displayed.
                preMessage = null;
            }
        }
    }

    @com.qx.wz.external.eventbus.Subscribe
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getType() != 1) {
            return;
        }
        String message = messageEvent.getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Drops the message only when both filters are set and it contains neither, which matches
        // the rule in filter.
        if (!TextUtils.isEmpty(filterString1) && !message.contains(filterString1)
                && !TextUtils.isEmpty(filterString2) && !message.contains(filterString2)) {
            return;
        }
        synchronized (defaultInstance) {
            StringBuilder sb = new StringBuilder();
            sb.append(sdf.format(new Date(messageEvent.getTime())));
            // A repeat of the last message adds no line; instead the new time is put in front of
            // the last staged line, so "10:00:01 : x" becomes "10:00:02  10:00:01 : x".
            if (preMessage != null && preMessage.equals(message) && !newList.isEmpty()) {
                sb.append(" ");
                sb.append(newList.get(newList.size() - 1));
                newList.remove(newList.size() - 1);
                newList.add(sb.toString());
            } else {
                sb.append(": " + message);
                newList.add(sb.toString());
                preMessage = message;
            }
            // Once 800 lines are staged, the oldest 200 are dropped, leaving 600.
            if (newList.size() >= MAX_SIZE) {
                newList = new ArrayList<>(newList.subList(REDUCE_SIZE, newList.size()));
            }
        }
    }


}
