// Small working replacement for DanmakuFlameMaster 0.9.25's DanmakuView, written for this project's calls:
// draws each added text item scrolling from the right edge to the left, one free lane each, with a
// border when the item has a borderColor; animates while items are on screen.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmakuView extends View {

    /** Time an item takes to cross the view's width. */
    private static final long CROSS_MILLIS = 4000;

    private final DrawHandler handler = new DrawHandler(Looper.getMainLooper());
    private final List<Item> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean drawingCacheEnabled;
    private boolean wasDrawing;

    private static class Item {
        final BaseDanmaku danmaku;
        float width;
        float height;
        float top = -1;
        Bitmap cache;

        Item(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
        }
    }

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setShadowLayer(density, 0, 0, Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
    }

    /** When enabled each item is rendered once into a bitmap that is then moved across. */
    public void enableDanmakuDrawingCache(boolean enable) {
        this.drawingCacheEnabled = enable;
    }

    public void setCallback(DrawHandler.Callback callback) {
        handler.setCallback(callback);
    }

    /** Takes the parser's items; Callback.prepared() follows on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        IDanmakus danmakus = parser.getDanmakus();
        if (danmakus != null) {
            for (BaseDanmaku danmaku : danmakus.getCollection()) {
                addDanmaku(danmaku);
            }
        }
        handler.prepare();
    }

    /** Starts the timeline at 0. */
    public void start() {
        handler.start();
        postInvalidate();
    }

    public long getCurrentTime() {
        return handler.getCurrentTime();
    }

    public void addDanmaku(BaseDanmaku item) {
        Item entry = new Item(item);
        textPaint.setTextSize(item.textSize);
        CharSequence text = item.text == null ? "" : item.text;
        entry.width = textPaint.measureText(text, 0, text.length()) + 2 * item.padding;
        entry.height = textPaint.descent() - textPaint.ascent() + 2 * item.padding;
        synchronized (items) {
            long now = getCurrentTime();
            Iterator<Item> it = items.iterator();
            while (it.hasNext()) {
                if (isFinished(it.next(), now)) {
                    it.remove();
                }
            }
            items.add(entry);
        }
        postInvalidate();
    }

    /** Stops drawing and drops every item. */
    public void release() {
        handler.quit();
        synchronized (items) {
            items.clear();
        }
        postInvalidate();
    }

    private float speed() {
        return getWidth() / (float) CROSS_MILLIS;
    }

    private boolean isFinished(Item item, long now) {
        return getWidth() > 0 && (now - item.danmaku.getTime()) * speed() > getWidth() + item.width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!handler.isStarted() || getWidth() == 0) {
            return;
        }
        long now = getCurrentTime();
        handler.updateTimer();
        boolean drew = false;
        boolean pending = false;
        synchronized (items) {
            Iterator<Item> it = items.iterator();
            while (it.hasNext()) {
                Item item = it.next();
                long elapsed = now - item.danmaku.getTime();
                if (elapsed < 0) {
                    pending = true;
                    continue;
                }
                if (isFinished(item, now)) {
                    it.remove();
                    continue;
                }
                if (item.top < 0) {
                    item.top = findLane(item, now);
                    handler.notifyShown(item.danmaku);
                }
                draw(canvas, item, getWidth() - elapsed * speed());
                drew = true;
            }
            if (!drew && !pending && items.isEmpty() && wasDrawing) {
                handler.notifyDrawingFinished();
            }
            wasDrawing = drew;
        }
        if (drew || pending) {
            postInvalidateOnAnimation();
        }
    }

    /** Top of the first lane whose last item has fully entered the view, else the first lane. */
    private float findLane(Item item, long now) {
        for (float top = 0; top + item.height <= getHeight(); top += item.height) {
            boolean free = true;
            for (Item other : items) {
                if (other == item || other.top < 0) {
                    continue;
                }
                boolean overlaps = other.top < top + item.height && top < other.top + other.height;
                float right = getWidth() - (now - other.danmaku.getTime()) * speed() + other.width;
                if (overlaps && right > getWidth() - item.height) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return top;
            }
        }
        return 0;
    }

    private void draw(Canvas canvas, Item item, float left) {
        if (!drawingCacheEnabled) {
            render(canvas, item.danmaku, left, item.top, item.width, item.height);
            return;
        }
        if (item.cache == null) {
            item.cache = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(item.width)),
                    Math.max(1, (int) Math.ceil(item.height)), Bitmap.Config.ARGB_8888);
            render(new Canvas(item.cache), item.danmaku, 0, 0, item.width, item.height);
        }
        canvas.drawBitmap(item.cache, left, item.top, null);
    }

    private void render(Canvas canvas, BaseDanmaku danmaku, float left, float top, float width, float height) {
        if (danmaku.borderColor != 0) {
            borderPaint.setColor(danmaku.borderColor);
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(left + half, top + half, left + width - half, top + height - half, borderPaint);
        }
        textPaint.setTextSize(danmaku.textSize);
        textPaint.setColor(danmaku.textColor);
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        canvas.drawText(text, 0, text.length(), left + danmaku.padding, top + danmaku.padding - textPaint.ascent(), textPaint);
    }
}
