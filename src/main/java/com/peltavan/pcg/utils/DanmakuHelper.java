package com.peltavan.pcg.utils;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.peltavan.pcg.R;

import master.flame.danmaku.danmaku.a.a_2;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuHelper {


    DanmakuView view;
    private DanmakuContext context;
    private a_2 parserFactory = new a_2() {
        @Override
        protected master.flame.danmaku.danmaku.model.m a() {
            return new master.flame.danmaku.danmaku.model.android.e();
        }
    };


    public DanmakuHelper(DanmakuView view) {
        this.view = view;
    }


    public void prepare() {
        view.a(true);
        view.setCallback(new master.flame.danmaku.a.c.a() {
            @Override
            public void a(master.flame.danmaku.danmaku.model.f timer) {

            }

            @Override
            public void a(master.flame.danmaku.danmaku.model.d danmaku) {

            }

            @Override
            public void a() {
                view.g();
            }

            @Override
            public void b() {

            }
        });
        context = DanmakuContext.a();
        view.a(parserFactory, context);


    }


    public void addDanmaku(String content, boolean withborder) {
        if (TextUtils.isEmpty(content) || view == null || context == null) {
            return;
        }
        master.flame.danmaku.danmaku.model.d danmaku = context.t.a(1);
        if (danmaku != null) {
            danmaku.m = content;
            danmaku.x = 5;
            danmaku.v = DensityUtils.toPx(view.getContext(), 15.0F);
            danmaku.q = ContextCompat.getColor(view.getContext(), R.color.white);
            danmaku.d(view.getCurrentTime());
            if (withborder) {
                danmaku.w = ContextCompat.getColor(view.getContext(), R.color.theme_color);
            }
            view.b(danmaku);
        }
    }
}
