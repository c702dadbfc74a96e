/*
 * Rating bar that draws starCount empty stars and overlays a filled part in proportion to
 * starMark. Sizes, count, minimum, whole-star mode, touch and both star images come from XML
 * attributes. The fill image is drawn once into a starSize square and set as a BitmapShader on a
 * shared Paint, so fills are plain rectangles painted through it. setStarMark, also fed by touch,
 * normalises the value and triggers a redraw. Touch changes the rating only when enableTouch is
 * set.
 */
package com.pelvilia.CharacterClient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelvilia.CharacterClient.R;

public class StarBar extends View {

    private Paint paint;
    private int starDistance = 0;//间距
    private int starSize; //星星大小
    private int minimumStar;//最低评分
    private boolean integerMark;//true为整星评分，false可以显示出半颗星
    private boolean enableTouch;//为true时，可以触摸
    private Bitmap starFillBitmap; //实心星星
    private Drawable starEmptyDrawable; //空心星星
    private int starCount = 5; // 星星个数，默认为five stars
    /**
     * Current rating in stars: whole numbers in integer mode, otherwise one decimal place.
     */
    private float starMark = 0;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setClickable(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarBar);
        starDistance = (int) typedArray.getDimension(R.styleable.StarBar_starDistance, 0);
        starSize = (int) typedArray.getDimension(R.styleable.StarBar_starSize, 20);
        starCount = typedArray.getInteger(R.styleable.StarBar_starCount, 5);
        minimumStar = typedArray.getInteger(R.styleable.StarBar_minimumStar, 0);
        integerMark = typedArray.getBoolean(R.styleable.StarBar_integerMark, true);
        enableTouch = typedArray.getBoolean(R.styleable.StarBar_enableTouch, false);
        starEmptyDrawable = typedArray.getDrawable(R.styleable.StarBar_starEmpty);
        // Must run after starSize is read, because the bitmap is created at starSize by starSize.
        starFillBitmap = drawableToBitmap(typedArray.getDrawable(R.styleable.StarBar_starFill));
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        if (starFillBitmap != null) {
            // With CLAMP, each rectangle shows the fill image only as far as its own width, which
            // is how partial stars are cut.
            paint.setShader(new BitmapShader(starFillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }


    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    /**
     * 设置星星
     *
     * @param starMark
     */
    public void setStarMark(float starMark) {
        if (integerMark) {
            // Integer mode rounds up and enforces minimumStar, e.g. 2.1 becomes 3; the minimum is
            // not applied in fractional mode.
            this.starMark = (int) Math.ceil(starMark);
            if (this.starMark < minimumStar) {
                this.starMark = minimumStar;
            }
        } else {
            // Rounds to one decimal place: 2.75 becomes round(27.5)=28, giving 2.8.
            this.starMark = (Math.round(starMark * 10)) * 1.0f / 10;
        }

        invalidate();
    }

    /**
     * 获取星星
     *
     * @return
     */
    public float getStarMark() {
        return this.starMark;
    }


    /**
     * 设置监听事件
     *
     * @param l
     */
    public void setOnStarChangeListener(OnStarChangeListener l) {
        this.onStarChangeListener = l;
    }

    /**
     * 控件设置大小
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size ignores the parent's constraints: starSize 20, distance 5 and five stars give
        // 100+20=120 wide by 20 high.
        setMeasuredDimension(starSize * starCount + starDistance * (starCount - 1), starSize);
    }


    /**
     * 绘制星星
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn unless both the empty and the filled star images were supplied.
        if (starFillBitmap == null || starEmptyDrawable == null) {
            return;
        }
        //把空心的星星画在底层
        for (int i = 0; i < starCount; i++) {
            starEmptyDrawable.setBounds((starDistance + starSize) * i, 0, (starDistance + starSize) * i + starSize, starSize);
            starEmptyDrawable.draw(canvas);
        }
        //把实心的星星根据比例画在第二层，如果是整数，全部只画实心的，如果是非整数，最后一个根据比例来画
        if (starMark > 1.0f) {
            canvas.drawRect(0, 0, starSize, starSize, paint);
            // Whole marks draw starMark full squares; fractional marks draw the whole stars and
            // then one partial square. Each translate moves the canvas, and the shader with it,
            // one slot right, so the rects stay at the origin. Trace for 2.8 at size 20: first
            // square, loop i=1 draws the second, then the third is 0.8*20=16 wide.
            if (starMark - ((int) starMark) == 0.0f) {
                for (int i = 1; i < starMark; i++) {
                    canvas.translate(starDistance + starSize, 0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
            } else {
                for (int i = 1; i < starMark - 1.0f; i++) {
                    canvas.translate(starDistance + starSize, 0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
                canvas.translate(starDistance + starSize, 0);
                canvas.drawRect(0, 0, (Math.round((starMark - ((int) starMark)) * 10)) * 1.0f / 10 * starSize, starSize, paint);
            }
        } else {
            // Marks up to 1.0 draw one square scaled by the mark, so 1.0 fills the first star and
            // 0 draws a zero-width rect.
            canvas.drawRect(0, 0, starSize * starMark, starSize, paint);
        }
    }


    /**
     * 触碰事件处理
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableTouch) {
            return super.onTouchEvent(event);
        }
        int eventX = (int) event.getX();
        if (eventX < 0) {
            eventX = 0;
        }
        if (eventX > getMeasuredWidth()) {
            eventX = getMeasuredWidth();
        }
        // X position divided by the width per star: with width 120 and five stars, x=66 gives
        // 66/24=2.75 before setStarMark rounds it.
        float mark = ((eventX * 1.0f) / ((getMeasuredWidth() * 1.0f) / starCount));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setStarMark(mark);
                break;
            case MotionEvent.ACTION_MOVE:
                setStarMark(mark);
                break;
        }
        // Once touch is enabled the listener fires for every event, ACTION_UP included, with the
        // stored mark.
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark);
        }
        invalidate();
        return super.onTouchEvent(event);
    }


    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, starSize, starSize);
        drawable.draw(canvas);
        return bitmap;
    }


    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
