/*
 * Draws a 12-hour clock ring with tick marks and labels, a progress arc from a start angle to a
 * stop angle, two draggable handle views and a centred duration label. Angles are kept in degrees
 * clockwise from 12 o'clock, alongside startTime and stopTime. onInterceptTouchEvent picks a
 * handle or the ring on touch-down, and each move in onTouchEvent calls dragHandle, which turns
 * finger motion into an angle delta and, through shiftTime, a matching minute shift.
 * updateTimeLabel then keeps start before stop, shows the duration and requests a layout so
 * onLayout re-places the handles; the listener hears each change.
 */
package io.ixvovel.mycrafty.utils.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import de.mycrafty.mycrafty.R;

import app.dialog.ThemeUtilsKt;

import app.ui.binding.LayoutTimeEvaluationBinding;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

/**
 * 環形拖曳彈性時間預測
 */
public class TimeScheduleView extends ViewGroup {
    // 目前操作物件：無、開始、結束、整段時間
    private static final int ACTIVE_NONE = -1;
    private static final int ACTIVE_START = 200;
    private static final int ACTIVE_STOP = 201;
    private static final int ACTIVE_TIMER = 202;
    // 拖曳回傳的震動類型
    private static final int VIBRATION_STRONG = 100;
    private static final int VIBRATION_LIGHT = 101;
    private static final int VIBRATION_NONE = 102;

    /**
     * Labels in drawing order: index 0 sits at the top, and each next label is 30° further
     * clockwise, since drawTicks spreads the 12 entries over 360°.
     */
    private static final int[] HOUR_LABELS = { 12, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
    // 時鐘背景環 Paint
    private Paint ringPaint;
    // 時鐘背景環 Paint Width
    private float ringStrokeWidth;
    // 已花費時間 Paint
    private Paint progressPaint;
    // 已花費時間 Paint Width
    private float progressStrokeWidth;
    // 拖曳時置中填色 Paint
    private Paint fillPaint;
    // 大型時間刻度
    private Paint tickPaint;
    // 小型時間刻度
    private Paint minorTickPaint;
    // 時鐘文字
    private Paint textPaint;
    // 已花費時間填色
    private int progressColor;
    // 時鐘背景環填色
    private int ringColor;
    // 刻度邊距
    private int tickInset = 0;
    // 小刻度邊距
    private int minorTickInset = 0;
    // 文字邊距
    private int labelInset = 0;
    /**
     * Ring radius in pixels, set by updateLayoutBounds on each size change; handles are centred on
     * this circle, and the arcs use ringBounds built from it.
     */
    private Float radius = 0.0F;
    /**
     * View centre used both for drawing and for touch angles in dragHandle. It equals the centre
     * of the padded area because unifyPadding makes all sides equal.
     */
    private Point center = new Point(0, 0);
    /**
     * Square bounding box of the ring circle passed to drawArc, refilled in place rather than
     * reallocated.
     */
    private final RectF ringBounds = new RectF();
    /**
     * Scratch rectangle filled by getTextBounds for each label in drawTicks.
     */
    private final Rect textBounds = new Rect();
    // 開始「時間」
    private LocalDateTime startTime = LocalDateTime.now();
    // 開始角度
    private double startAngle;
    // 結束「時間」
    private LocalDateTime stopTime = LocalDateTime.now();
    // 結束角度
    private double stopAngle;
    // 國家差異時間
    private Long offsetMinutes = 0L;
    // 取得時區差異
    private final ZoneOffset zoneOffset = ZoneId.systemDefault().getRules().getOffset(Instant.now());

    // 開始與結束時間炳顯示
    private LayoutTimeEvaluationBinding binding;
    // 開始圖示
    private View startHandle;
    // 結束圖示
    private View stopHandle;

    // 目前操作物件
    private int activeHandle = ACTIVE_NONE;
    // 拖曳觸控角度
    private double touchAngle;

    /**
     * Fetched once in the constructor and used only for drag feedback on API 26 and above.
     */
    private final Vibrator vibrator;

    // 監聽時間改變
    private OnTimeChangeListener listener;

    public TimeScheduleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A ViewGroup skips onDraw by default; without this the ring, arc and ticks would never be
        // drawn.
        setWillNotDraw(false);
        // Order matters: readAttributes sets the colours and stroke widths that initViews copies
        // into the paints.
        readAttributes(attrs, defStyleAttr);
        unifyPadding();
        initViews();
    }

    /**
     * Fits the ring inside the padded area, leaving room for the largest handle dimension and for
     * the difference between half the ring stroke and half the handle. Example: a 600×600 view
     * with padding 20, 48 px handles and a 16 px ring stroke gives stroke = |8 − 24| = 16, so
     * radius = (600 − 40 − 48 − 16) / 2 = 248 around centre (300, 300). The handles must already
     * be measured.
     */
    private void updateLayoutBounds(int w, int h) {
        float handleSize = StrictMath.max(
                StrictMath.max(startHandle.getMeasuredWidth(), stopHandle.getMeasuredWidth()),
                StrictMath.max(startHandle.getMeasuredHeight(), stopHandle.getMeasuredHeight()));
        float stroke = StrictMath.abs((ringPaint.getStrokeWidth() / 2f) - (handleSize / 2f));
        radius = StrictMath.min(
                w - getPaddingStart() - getPaddingEnd() - handleSize - stroke,
                h - getPaddingTop() - getPaddingBottom() - handleSize - stroke) / 2f;
        center = new Point(w / 2, h / 2);
        ringBounds.left = center.x - radius;
        ringBounds.top = center.y - radius;
        ringBounds.right = center.x + radius;
        ringBounds.bottom = center.y + radius;
    }

    /**
     * 處理拖曳
     *
     * @param activeHandle 拖曳參考物件
     * @param event        觸控事件
     * @return 回傳震動參數
     */
    private int dragHandle(int activeHandle, MotionEvent event) {
        // dx and dy point from the finger to the centre, so nowTouchAngle is the finger's
        // direction plus 180°.
        double dx = center.x - event.getX();
        double dy = center.y - event.getY();
        double nowTouchAngle = StrictMath.atan2(dy, dx);

        double targetAngle;
        if (activeHandle == ACTIVE_STOP) {
            targetAngle = this.stopAngle;
        } else {
            targetAngle = this.startAngle;
        }
        // Converts a stored handle angle into the same frame as nowTouchAngle: a handle at angle a
        // sits at screen angle a − 90°, and reversing that vector adds 180°, giving a + 90°.
        // Example: a finger at 12 o'clock, on a handle at a = 0, gives dx = 0 and dy = radius, so
        // atan2 returns 90°.
        double targetRadians = Math.toRadians(90 + targetAngle);

        // Handle drags measure from the handle's own position, so the handle moves to the finger.
        // Whole-range drags measure from the previous touch angle, because no handle sits under
        // the finger.
        double delta = ClockAngleMath.angleBetween((activeHandle == ACTIVE_TIMER ? touchAngle : targetRadians), nowTouchAngle);
        // The delta passes through snapToStep before it is applied both to the angles and, through
        // shiftTime, to the times, so angles and times move by the same step.
        double deltaDeg = ClockAngleMath.snapToStep(Math.toDegrees(delta));
        int movedUi = VIBRATION_NONE;
        boolean snapped = false;
        switch (activeHandle) {
            case ACTIVE_START:
                // 處理開始拖曳
                startAngle = ClockAngleMath.normalize720(startAngle + deltaDeg);
                // True only when the angle moved at least 2.5° from its value before this event,
                // so tiny moves never vibrate.
                snapped = StrictMath.abs(targetAngle - (startAngle)) >= 2.5;
                // 30° is the gap between hour labels, so landing exactly on an hour mark gives a
                // strong pulse and a 5° multiple a light one.
                if (startAngle % 30 == 0) {
                    movedUi = VIBRATION_STRONG;
                } else if (startAngle % 5 == 0) {
                    movedUi = VIBRATION_LIGHT;
                }
                break;
            case ACTIVE_STOP:
                // 結束拖曳
                stopAngle = ClockAngleMath.normalize720(stopAngle + deltaDeg);
                snapped = Math.abs(targetAngle - stopAngle) >= 2.5;
                if (stopAngle % 30 == 0) {
                    movedUi = VIBRATION_STRONG;
                } else if (stopAngle % 5 == 0) {
                    movedUi = VIBRATION_LIGHT;
                }
                break;
            case ACTIVE_TIMER:
                // 處理時間拖曳
                stopAngle = ClockAngleMath.normalize720(stopAngle + deltaDeg);
                startAngle = ClockAngleMath.normalize720(startAngle + deltaDeg);
                snapped = StrictMath.abs(targetAngle - startAngle) >= 2.5;
                // Moving the whole range gives light feedback once past the threshold, with no
                // hour-mark check.
                movedUi = VIBRATION_LIGHT;
                // The reference angle advances only when a non-zero step was applied. Small moves
                // that snap to zero therefore keep adding up against the old reference instead of
                // being lost.
                if (deltaDeg != 0) {
                    touchAngle = nowTouchAngle;
                }
                break;
        }
        shiftTime(activeHandle, deltaDeg);
        // Returns VIBRATION_NONE unless the move passed the 2.5° threshold.
        return snapped ? movedUi : VIBRATION_NONE;
    }

    /**
     * 對時間進行調整
     */
    private void shiftTime(int activeHandle, double deltaDeg) {
        // Converts the degree delta into minutes rounded to a multiple of 5 and adds them to the
        // dragged time or times. plusMinutes carries the result past midnight into the next or
        // previous day.
        int shift = ClockAngleMath.roundToMultiple(ClockAngleMath.angleToMinutes(deltaDeg), 5);
        switch (activeHandle) {
            case ACTIVE_START:
                this.startTime = this.startTime.plusMinutes(shift);
                break;
            case ACTIVE_STOP:
                this.stopTime = this.stopTime.plusMinutes(shift);
                break;
            case ACTIVE_TIMER:
                this.startTime = this.startTime.plusMinutes(shift);
                this.stopTime = this.stopTime.plusMinutes(shift);
                break;
        }
    }

    /**
     * 取得像素
     *
     * @param dp value
     * @return 像素值
     */
    private int dpToPx(float dp) {
        // The float result is truncated by the int cast; for example, 8 dp at density 2.625 gives
        // 21 px, and 2 dp at 1.5 gives 3 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    /**
     * 畫出目前拖曳時間點
     */
    private void drawActiveHandle(Canvas canvas) {
        // Called only for START or STOP, so any value other than ACTIVE_START picks the stop
        // handle.
        View activeView = this.activeHandle == ACTIVE_START ? startHandle : stopHandle;
        int x = (int) activeView.getX();
        int y = (int) activeView.getY();
        int r = activeView.getMeasuredWidth() / 2;
        // Draws a translucent disc 15 px larger than half the handle's width, centred using the
        // width for both axes.
        canvas.drawCircle(x + r, y + r, r + 15, fillPaint);
    }

    /**
     * 畫出時間刻度與文字
     */
    private void drawTicks(Canvas canvas) {
        // Twelve labels give step 30° and minorStep 6°, so four minor ticks fall between each pair
        // of hour ticks. Subtracting 90° puts index 0 (label 12) at the top, since screen y grows
        // downward.
        int count = HOUR_LABELS.length;
        double step = 360.0 / count;
        double minorStep = step / 5.0;
        for (int i = 0; i < count; i++) {
            double angle = i * step - 90.0;
            double startX = StrictMath.toRadians(angle);
            // Ticks and labels are measured inward from the inner edge of the ring stroke.
            double stroke = ringPaint.getStrokeWidth() / 2;

            // 大型刻度線
            float startXPX = (float) (center.x + (radius - stroke - tickInset) * StrictMath.cos(startX));
            float stopXPX = (float) (center.x + (radius - stroke - tickInset - minorTickInset) * StrictMath.cos(startX));
            float startYPX = (float) (center.y + (radius - stroke - tickInset) * StrictMath.sin(startX));
            float stopYPX = (float) (center.y + (radius - stroke - tickInset - minorTickInset) * StrictMath.sin(startX));
            // The hour tick starts tickInset inside that edge and runs minorTickInset pixels
            // toward the centre; the minor ticks below use half that length and a thinner paint.
            canvas.drawLine(startXPX, startYPX, stopXPX, stopYPX, tickPaint);

            // 小型刻度線
            for (int j = 1; j < 5; j++) {
                double microX = StrictMath.toRadians(angle + j * minorStep);
                float startMiniXPX = (float) (center.x + (radius - stroke - tickInset) * StrictMath.cos(microX));
                float stopMiniXPX = (float) (center.x + (radius - stroke - tickInset - (minorTickInset / 2.0)) * StrictMath.cos(microX));
                float startMiniYPX = (float) (center.y + (radius - stroke - tickInset) * StrictMath.sin(microX));
                float stopMiniYPX = (float) (center.y + (radius - stroke - tickInset - (minorTickInset / 2.0)) * StrictMath.sin(microX));
                canvas.drawLine(startMiniXPX, startMiniYPX, stopMiniXPX, stopMiniYPX, minorTickPaint);
            }

            String label = String.valueOf(HOUR_LABELS[i]);
            textPaint.getTextBounds(label, 0, label.length(), textBounds);
            // Shifting left by half the text width and down by half its height centres the label
            // on its point, because drawText takes the left end of the baseline.
            float lx = (float) (center.x + (radius - stroke - labelInset) * StrictMath.cos(startX) - textBounds.width() / 2.0);
            float ly = (float) (center.y + (radius - stroke - labelInset) * StrictMath.sin(startX) + textBounds.height() / 2.0);
            canvas.drawText(label, lx, ly, textPaint);
        }
    }

    private void drawProgressArc(Canvas canvas) {
        // Canvas angles start at 3 o'clock, so the arc starts at startAngle − 90° to match the 12
        // o'clock origin and sweeps by stopAngle − startAngle after normalize360. Equal angles
        // draw nothing.
        float sweep = (float) ClockAngleMath.normalize360(stopAngle - startAngle);
        if (sweep > 0f) {
            canvas.drawArc(ringBounds, (float) startAngle - 90f, sweep, false, progressPaint);
        } else if (stopAngle != startAngle) {
            // 角度不同但正好相差整圈，視為整圈
            canvas.drawArc(ringBounds, 0f, 360f, false, progressPaint);
        }
    }

    private void drawRing(Canvas canvas) {
        // Full background circle, drawn first so the progress arc covers it.
        canvas.drawArc(ringBounds, 0f, 360f, false, ringPaint);
    }

    private long minutesOfDay(LocalDateTime time) {
        // Minutes since midnight from the hour and minute, for example 14:35 gives 875; a null
        // time counts as 0.
        return time != null ? time.atOffset(zoneOffset).getHour() * 60L + time.atOffset(zoneOffset).getMinute() : 0;
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        // Reads styled attributes with fallbacks: ring stroke width from a dimen, progress stroke
        // width from the ring width, ring colour from the theme's colorLayoutBackground and
        // progress colour from colorPrimary.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TimeScheduleView, defStyleAttr, 0);

        ringStrokeWidth = a.getDimension(1, getResources().getDimension(R.dimen.size_general_small));
        progressStrokeWidth = a.getDimension(4, ringStrokeWidth);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getContext().getTheme();
        theme.resolveAttribute(R.attr.colorLayoutBackground, typedValue, true);
        // typedValue is overwritten by the next resolveAttribute, so its data is copied out before
        // the second call.
        int color = typedValue.data;

        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int primary = typedValue.data;

        ringColor = a.getColor(0, color);
        progressColor = a.getColor(3, primary);

        // Recycled only after every read; afterwards the values live only in the copied fields.
        a.recycle();
    }

    private void unifyPadding() {
        // Applies the largest of all six paddings to every side, so the content stays centred and
        // one padding value works on both axes; for example, left 8 and top 16 make all sides 16.
        int p = Math.max(
                getPaddingLeft(),
                Math.max(getPaddingTop(),
                        Math.max(getPaddingRight(),
                                Math.max(getPaddingBottom(),
                                        Math.max(getPaddingStart(), getPaddingEnd())))));
        setPadding(p, p, p, p);
    }

    private void initViews() {
        // Insets and widths are converted from dp once here; the paints take the colours and
        // stroke widths set by readAttributes.
        int textColor = ThemeUtilsKt.getThemeAttrValue(this, R.attr.textColor);

        tickInset = dpToPx(8f);
        minorTickInset = dpToPx(8f);
        int size = dpToPx(2f);
        labelInset = dpToPx(20f);

        tickPaint = new Paint();
        tickPaint.setStrokeCap(Paint.Cap.BUTT);
        tickPaint.setStrokeWidth(size);
        tickPaint.setColor(textColor);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setAntiAlias(true);

        minorTickPaint = new Paint();
        minorTickPaint.setStrokeCap(Paint.Cap.BUTT);
        minorTickPaint.setStrokeWidth((float) (size / 2.0));
        minorTickPaint.setColor(textColor);
        minorTickPaint.setStyle(Paint.Style.STROKE);
        minorTickPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13F, getResources().getDisplayMetrics()));
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.BUTT);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.BUTT);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(ringColor);
        // Ring colour at alpha 64 of 255, used for the disc behind a dragged handle.
        fillPaint.setAlpha(64);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(progressStrokeWidth);
        fillPaint.setStrokeCap(Paint.Cap.BUTT);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Handles are inflated without attaching so that addView adds each one once; the binding
        // root is added last, so it is drawn above both handles.
        startHandle = inflater.inflate(R.layout.layout_time_start, this, false);
        stopHandle = inflater.inflate(R.layout.layout_time_stop, this, false);
        binding = LayoutTimeEvaluationBinding.inflate(inflater);

        addView(startHandle);
        addView(stopHandle);
        addView(binding.getRoot());

        // Shows the initial duration from the default times, both set to now at construction.
        updateTimeLabel();
        if (listener != null) {
            listener.onTimeChanged(startTime, stopTime);
        }
    }

    private boolean isTouchingView(View view, MotionEvent event) {
        // Accepts touches within the view's bounds grown by its smaller dimension on every side;
        // for a 48×48 handle with left edge 100, x must lie between 52 and right + 48.
        float radius = StrictMath.min(view.getWidth() / 2f, view.getHeight() / 2f);
        return event.getX() + (radius * 2) > view.getLeft() && event.getX() - (radius * 2) < view.getRight() &&
                event.getY() + (radius * 2) > view.getTop() && event.getY() - (radius * 2) < view.getBottom();
    }

    private void layoutCenterContent() {
        // Centres the duration layout on the view using its measured size.
        binding.getRoot().layout(
                getWidth() / 2 - binding.getRoot().getMeasuredWidth() / 2,
                getHeight() / 2 - binding.getRoot().getMeasuredHeight() / 2,
                getWidth() / 2 + binding.getRoot().getMeasuredWidth() / 2,
                getHeight() / 2 + binding.getRoot().getMeasuredHeight() / 2);
    }

    /**
     * 滑動時圖示位置計算
     *
     * @param child 移動圖示
     * @param angle 角度位置
     */
    private void placeHandle(View child, double angle) {
        // Centres the child on the ring point at the given screen angle in degrees, with 0 at 3
        // o'clock; −90° lands on (centerX, centerY − radius).
        int cw = child.getMeasuredWidth();
        int ch = child.getMeasuredHeight();
        int cx = cw / 2;
        int cy = ch / 2;

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        int px = (int) (centerX + radius * StrictMath.cos(Math.toRadians(angle)));
        int py = (int) (centerY + radius * StrictMath.sin(Math.toRadians(angle)));

        child.layout(px - cx, py - cy, px + cx, py + cy);
    }

    /**
     * 更新時間標籤
     */
    private void updateTimeLabel() {
        if (this.startTime != null && this.stopTime != null) {
            // 確保開始時間不能大於結束時間
            if (this.startTime.isAfter(this.stopTime)) {
                // When a drag pushes start past stop, the angles and times swap together so that
                // start always precedes stop.
                double tempAngle = this.stopAngle;
                LocalDateTime timer = this.stopTime;
                this.stopAngle = this.startAngle;
                this.stopTime = this.startTime;
                this.startAngle = tempAngle;
                this.startTime = timer;

                // 使拖曳與時間能對應上物件
                if (this.activeHandle == ACTIVE_STOP) {
                    this.activeHandle = ACTIVE_START;
                } else if (this.activeHandle == ACTIVE_START) {
                    this.activeHandle = ACTIVE_STOP;
                }
            }

            // UTC is used only to get comparable epoch seconds; the shared offset cancels out in
            // the difference.
            long between = this.stopTime.toEpochSecond(ZoneOffset.UTC) - this.startTime.toEpochSecond(ZoneOffset.UTC);
            // Whole minutes between the times, less offsetMinutes, clamped at 0. Example: 09:00 to
            // 11:30 with an offset of 30 gives 150 − 30 = 120, shown as 2 hours and 0 minutes.
            int min = Math.max((int) (Math.abs(ClockAngleMath.roundToMultiple((int) (between / 60), 1)) - offsetMinutes), 0);

            Resources res = getContext().getResources();
            binding.timeDifference.setText(res.getString(R.string.wb_time_hour_min, min / 60, min % 60));

            // Makes onLayout re-place the handles from the updated or swapped angles.
            requestLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The draw order sets the stacking: ring, then the progress arc over it, then ticks and
        // labels, then the highlight.
        drawRing(canvas);
        drawProgressArc(canvas);
        drawTicks(canvas);

        if (this.activeHandle == ACTIVE_START || this.activeHandle == ACTIVE_STOP) {
            drawActiveHandle(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only touch-down chooses a target, and returning true takes the gesture from the children
        // so later events go to onTouchEvent. The start handle is tested before the stop handle,
        // and both before the ring.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchingView(startHandle, event)) {
                activeHandle = ACTIVE_START;
                return true;
            } else if (isTouchingView(stopHandle, event)) {
                activeHandle = ACTIVE_STOP;
                return true;
            } else if (ClockAngleMath.isOnRim(event, ringBounds, progressPaint.getStrokeWidth())) {
                activeHandle = ACTIVE_TIMER;
                // Stored in the same reversed-vector frame as nowTouchAngle in dragHandle, so
                // their difference is the finger's turn.
                touchAngle = StrictMath.atan2(center.y - event.getY(), center.x - event.getX());
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Stored angles have 0 at 12 o'clock, so 90° is subtracted to get the screen angles
        // placeHandle expects.
        placeHandle(startHandle, startAngle - 90.0);
        placeHandle(stopHandle, stopAngle - 90.0);

        layoutCenterContent();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The view is made square, using the smaller available side.
        int d = Math.min(width, height);
        measureChildren(width, height);
        setMeasuredDimension(d, d);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Recomputes radius, centre and ringBounds before the layout pass that places the handles
        // on the ring.
        updateLayoutBounds(w, h);
        requestLayout();
    }

    // Handle touches (ACTION_DOWN/MOVE/UP/CANCEL)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // activeHandle is set by onInterceptTouchEvent on touch-down, so dragging is true only
        // after a hit on a handle or the ring.
        final boolean dragging = activeHandle != ACTIVE_NONE;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                // While dragging, the parent is asked not to intercept, so a scrolling container
                // does not take over the gesture.
                getParent().requestDisallowInterceptTouchEvent(dragging);
                return dragging;
            }
            case MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    int vibra = dragHandle(activeHandle, event);
                    // VibrationEffect needs API 26; on older versions the drag gives no vibration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (VIBRATION_STRONG == vibra) {
                            vibrator.vibrate(VibrationEffect.createOneShot(100L, 100));
                        } else if (VIBRATION_LIGHT == vibra) {
                            vibrator.vibrate(VibrationEffect.createOneShot(5L, 5));
                        }
                    }

                    // Runs after dragHandle, so a start/stop crossing is already swapped before
                    // the listener sees the times.
                    updateTimeLabel();
                    if (listener != null) {
                        listener.onTimeChanged(startTime, stopTime);
                    }
                }

                getParent().requestDisallowInterceptTouchEvent(dragging);
                return dragging;
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Ends the drag and clears the timer reference; invalidate removes the highlight
                // disc drawn while a handle was active.
                activeHandle = ACTIVE_NONE;
                touchAngle = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate(); // 更新顏色
            }
            default -> {
                return super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 設定開始與結束時間，以及國的間差異時間
     *
     * @param startTime     開始時間
     * @param stopTime      結束時間
     * @param differentHour 與伺服器國家時間差異時間
     */
    public void setTimes(LocalDateTime startTime, LocalDateTime stopTime, long differentHour) {
        this.startTime = startTime;
        this.stopTime = stopTime;
        // Angles come from the time of day only, so the date does not affect placement, while the
        // full times are kept for the duration.
        this.startAngle = ClockAngleMath.minutesToAngle((int) minutesOfDay(startTime));
        this.stopAngle = ClockAngleMath.minutesToAngle((int) minutesOfDay(stopTime));
        // Stored as given and subtracted as minutes from the shown duration.
        this.offsetMinutes = differentHour;
        updateTimeLabel();
    }

    /**
     * Setting the listener triggers no callback; it hears only later drags.
     */
    public void setListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    // Single callback when times change
    public interface OnTimeChangeListener {
        /**
         * Called on each move while dragging, with the times already ordered start before stop.
         */
        void onTimeChanged(LocalDateTime startTime, LocalDateTime stopTime);
    }
}
