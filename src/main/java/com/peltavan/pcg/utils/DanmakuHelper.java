/*
 * Drives a DanmakuFlameMaster view that starts with no entries and receives scrolling text added
 * at runtime. prepare installs a callback that starts the view once it is ready, and it creates
 * the DanmakuContext. addDanmaku uses that context to build right-to-left entries timed at the
 * view's current position. prepare must run first; until then addDanmaku returns silently because
 * the context is null.
 */
package com.peltavan.pcg.utils;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.peltavan.pcg.R;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuHelper {


    DanmakuView view;
    private DanmakuContext context;
    /**
     * The parser returns an empty collection, so every displayed entry comes from addDanmaku.
     */
    private BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        protected Danmakus parse() {
            return new Danmakus();
        }
    };


    public DanmakuHelper(DanmakuView view) {
        this.view = view;
    }


    public void prepare() {
        view.enableDanmakuDrawingCache(true);
        view.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void prepared() {
                // The view is started only after its asynchronous preparation reports completion
                // through this callback.
                view.start();
            }

            @Override
            public void drawingFinished() {

            }
        });
        context = DanmakuContext.create();
        view.prepare(parser, context);


    }


    public void addDanmaku(String content, boolean withborder) {
        // Empty or null text, a missing view or an unprepared context make the call a no-op.
        if (TextUtils.isEmpty(content) || view == null || context == null) {
            return;
        }
        // The factory may return null, in which case nothing is added.
        BaseDanmaku danmaku = context.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku != null) {
            danmaku.text = content;
            danmaku.padding = 5;
            // The text size 15 is passed through DensityUtils.toPx with the view's context.
            danmaku.textSize = DensityUtils.toPx(view.getContext(), 15.0F);
            danmaku.textColor = ContextCompat.getColor(view.getContext(), R.color.white);
            // Timing the entry at the view's current time makes it enter right away and not at
            // some earlier or later point.
            danmaku.setTime(view.getCurrentTime());
            if (withborder) {
                // A border colour is set only when withborder is true; otherwise the entry keeps
                // the factory default.
                danmaku.borderColor = ContextCompat.getColor(view.getContext(), R.color.theme_color);
            }
            view.addDanmaku(danmaku);
        }
    }
}
