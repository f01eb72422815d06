/*
 * Keeps tracking events as one JSON list stored through SpUtils under KEY, and starts
 * BuriedPointService to upload them. Every record method builds a BuriedPointBean and passes it to
 * addEvent. addEvent reads the whole list, appends to it and writes it back. When the list reaches
 * EVENT_CACHE_SIZE, it starts the service in threshold mode. startUpload starts the service with
 * the isUpload extra to force a send. After a successful upload, the service calls removeEvents
 * with the number of events it sent.
 */
package com.peltavan.pcg.buriedPoint;

import android.content.Intent;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.LogUtils;
import com.peltavan.pcg.utils.SpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BuriedPointManager {
    /**
     * The storage key shared with BuriedPointService, which reads the same list.
     */
    static final String KEY = "buriedPoint";
    /**
     * The threshold used both to start the service and, in the service, to decide whether an
     * unforced start uploads.
     */
    static final int EVENT_CACHE_SIZE = 15;
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static BuriedPointManager instance;

    public static BuriedPointManager getInstance() {
        if (instance == null)
            synchronized (BuriedPointManager.class) {
                if (instance == null)
                    instance = new BuriedPointManager();
            }
        return instance;
    }

    /**
     * Rewrites the whole stored list on each call. With 14 stored, the 15th event triggers a
     * service start, and every later event triggers another start until the list shrinks.
     */
    private void addEvent(BuriedPointBean event) {
        CopyOnWriteArrayList<BuriedPointBean> events = getEvents();
        events.add(event);
        SpUtils.putString(KEY, DensityUtils.toJson(events));
        if (events.size() >= BuriedPointManager.EVENT_CACHE_SIZE) {
            Intent intent = new Intent(App.getContext(), BuriedPointService.class);
            App.getContext().startService(intent);
        }
    }

    /**
     * Parses a new list from storage on each call, so changes to the result are kept only if
     * written back. When parsing gives null, an empty list is returned.
     */
    public CopyOnWriteArrayList<BuriedPointBean> getEvents() {
        String jsonStr = SpUtils.getString(KEY);
        CopyOnWriteArrayList<BuriedPointBean> events = DensityUtils.fromJson(jsonStr, new TypeToken<CopyOnWriteArrayList<BuriedPointBean>>() {
        });
        if (events == null)
            events = new CopyOnWriteArrayList<>();
        return events;
    }

    /**
     * 添加打点信息
     *
     * @param clickElement 功能名称，点击按钮
     * @param inTime       进入时间，
     * @param outTime      离开时间
     */
    public void recordEvent(String clickElement, String inTime, String outTime) {
        BuriedPointBean event = new BuriedPointBean();
        event.setClickElement(clickElement);
        event.setInTime(inTime);
        event.setOutTime(outTime);
        addEvent(event);
    }

    /**
     * 功能名，点击时添加打点信息
     *
     * @param clickElement 功能名称，点击按钮
     */
    public void recordClick(String clickElement) {
        BuriedPointBean event = new BuriedPointBean();
        event.setClickElement(clickElement);
        // Whole seconds since the epoch as a decimal string; for example, 12345 ms gives "12".
        event.setClickTime(System.currentTimeMillis() / 1000 + "");
        addEvent(event);
    }

    public void recordClickAt(String clickElement, String location) {
        BuriedPointBean event = new BuriedPointBean();
        event.setClickElement(clickElement);
        event.setLocation(location);
        event.setClickTime(System.currentTimeMillis() / 1000 + "");
        addEvent(event);
    }

    public void recordIndexedClick(String clickElement, int location) {
        BuriedPointBean event = new BuriedPointBean();
        event.setClickElement(clickElement);
        // For example, index 3 is stored as "3".
        event.setLocation(String.valueOf(location));
        event.setClickTime(System.currentTimeMillis() / 1000 + "");
        addEvent(event);
    }

    /**
     * 手动清除打点数据
     */
    public void clearEvents() {
        SpUtils.putString(KEY, "");
    }

    /**
     * Trims the oldest cachedSize events and keeps any added since. With 20 stored and 15
     * uploaded, 5 remain; a count at or above the stored size clears everything.
     */
    public void removeEvents(int cachedSize) {
        CopyOnWriteArrayList<BuriedPointBean> events = getEvents();
        if (cachedSize >= events.size()) {
            clearEvents();
        } else {
            List<BuriedPointBean> cachedEvents = events.subList(0, cachedSize);
            events.removeAll(cachedEvents);
            SpUtils.putString(KEY, DensityUtils.toJson(events));
        }
        LogUtils.logDebug(BuriedPointService.LOG_TAG + "" + events.size());
    }

    /**
     * The isUpload extra tells the service to send any non-empty list, even below
     * EVENT_CACHE_SIZE.
     */
    public void startUpload() {
        Intent uploadService = new Intent();
        uploadService.setClass(App.getContext(), BuriedPointService.class);
        uploadService.putExtra("isUpload", true);
        App.getContext().startService(uploadService);
    }

    public void stopUploadService() {
        Intent stopIntent = new Intent(App.getContext(), BuriedPointService.class);
        App.getContext().stopService(stopIntent);
    }

}
