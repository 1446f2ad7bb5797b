/*
 * Unrelated helpers: two overridable view-translation getters, one abstract path hook, and static
 * methods. The static methods start a coroutine, redraw a bitmap for an EXIF orientation value,
 * format dates in UTC, and write Parcel fields in a header-plus-length layout. The Parcel writers
 * share one protocol: beginHeader writes the header and a placeholder length, the caller writes
 * the body, then finishHeader must run to backpatch the length.
 */
package app.util;

import log.DigestUtils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.icu.text.DateFormat;
import android.icu.util.TimeZone;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.transition.FadeAndShortSlide;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.google.android.material.datepicker.UtcDates;

import geometry.PathTarget;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import functions.CoroutineBlock;

public abstract class ParcelBitmapUtils {
    /**
     * Returns the view's current translation and ignores the other arguments; subclasses can
     * override it because it is not final.
     */
    public float getViewTranslationX(FadeAndShortSlide slide, ViewGroup group, View view, int[] location) {
        return view.getTranslationX();
    }

    public abstract void applyPath(PathTarget path, float first, float second);

    public float getViewTranslationY(FadeAndShortSlide slide, ViewGroup group, View view, int[] location) {
        return view.getTranslationY();
    }

    /**
     * If creating, intercepting or starting the coroutine throws, completion is first resumed with
     * a failure Result holding the throwable. The throwable is then rethrown, so both the
     * continuation and the caller see the error.
     */
    public static void startCoroutine(CoroutineBlock block, Object receiver, Continuation completion) {
        Continuation wrapper;
        try {
            wrapper = DigestUtils.intercept(DigestUtils.createCoroutine(block, receiver, completion));
            kotlinx.coroutines.internal.a_2.i(null, Result.constructor_impl(Unit.INSTANCE), wrapper);
        } catch (Throwable e) {
            completion.resumeWith(Result.constructor_impl(ResultKt.createFailure(e)));
            throw e;
        }
    }

    /**
     * Orientation 1, or any value outside 2 to 8, leaves the matrix as identity, and the same
     * bitmap object is returned. Otherwise the source is left unchanged and is drawn into a pooled
     * or newly allocated bitmap.
     */
    public static Bitmap orientBitmap(Bitmap bitmap, BitmapPool pool, int orientation) {
        Matrix matrix = new Matrix();

        switch (orientation) {
            case 2: // Horizontal flip
                matrix.setScale(-1f, 1f);
                break;
            case 3: // 180° rotation
                matrix.setRotate(180);
                break;
            case 4: // Vertical flip
                matrix.setRotate(180);
                matrix.postScale(-1f, 1f);
                break;
            case 5: // Vertical flip + 90° rotation
                matrix.setRotate(90);
                matrix.postScale(-1f, 1f);
                break;
            case 6: // 90° rotation
                matrix.setRotate(90);
                break;
            case 7: // Horizontal flip + 90° rotation
                matrix.setRotate(-90);
                matrix.postScale(-1f, 1f);
                break;
            case 8: // 270° rotation
                matrix.setRotate(-90);
                break;
            default:
                // No transformation
        }

        if (matrix.isIdentity()) {
            return bitmap;
        }

        // The output size comes from mapping the source bounds through the matrix. A 400x300
        // bitmap with orientation 6 maps to left -300, top 0, right 0, bottom 400, which gives a
        // 300x400 result.
        RectF bitmapRect = new RectF(0f, 0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
        matrix.mapRect(bitmapRect);
        int width = Math.round(bitmapRect.width());
        int height = Math.round(bitmapRect.height());
        // A null config falls back to ARGB_8888, and a null from the pool is handled by allocating
        // a new bitmap.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap resultBitmap = pool.get(width, height, config);
        if (resultBitmap == null) {
            resultBitmap = Bitmap.createBitmap(width, height, config);
        }

        // Shifting by minus left and minus top moves the mapped rectangle back to the origin. In
        // the 400x300 example that is a shift of 300 to the right, so the rotated pixels land
        // inside the canvas.
        matrix.postTranslate(-bitmapRect.left, -bitmapRect.top);
        Canvas canvas = new Canvas(resultBitmap);
        @SuppressLint("WrongConstant") Paint paint = new Paint(6);
        canvas.drawBitmap(bitmap, matrix, paint);
        return resultBitmap;
    }

    /**
     * The year is shown only when it differs from today's. Field 1 is Calendar.YEAR, so a
     * timestamp in the current year uses the MMMd skeleton and any other year uses yMMMd.
     */
    public static String formatDate(long millis) {
        Calendar currentCalendar = UtcDates.getTodayCalendar();
        Calendar messageCalendar = UtcDates.getUtcCalendarOf(null);
        messageCalendar.setTimeInMillis(millis);
        if (currentCalendar.get(1) == messageCalendar.get(1)) {
            return formatMonthDay(millis, Locale.getDefault());
        }
        return formatMonthDayYear(millis, Locale.getDefault());
    }

    /**
     * A new formatter is built on every call from a locale-aware skeleton and pinned to UTC, so
     * the day shown is the UTC day of millis whatever the device time zone.
     */
    public static String formatMonthDay(long millis, Locale locale) {
        AtomicReference cache = UtcDates.timeSourceRef;
        DateFormat formatter = DateFormat.getInstanceForSkeleton("MMMd", locale);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(millis));
    }

    public static String formatMonthDayYear(long millis, Locale locale) {
        AtomicReference cache = UtcDates.timeSourceRef;
        DateFormat formatter = DateFormat.getInstanceForSkeleton("yMMMd", locale);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(millis));
    }

    /**
     * A null argument writes nothing, not even a header, so the field is simply absent. Every
     * writer below does the same.
     */
    public static void writeBinder(@NonNull Parcel parcel, int parcelableField, @Nullable IBinder binder) {
        if (binder == null) {
            return;
        }

        int startPos = beginHeader(parcel, parcelableField);
        parcel.writeStrongBinder(binder);
        finishHeader(parcel, startPos);
    }

    public static void writeBundle(@NonNull Parcel parcel, int parcelableField, @Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }

        int startPos = beginHeader(parcel, parcelableField);
        parcel.writeBundle(bundle);
        finishHeader(parcel, startPos);
    }

    public static void writeParcelable(@NonNull Parcel parcel, int parcelableField, @Nullable Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }

        int startPos = beginHeader(parcel, parcelableField);
        parcelable.writeToParcel(parcel, flags);
        finishHeader(parcel, startPos);
    }

    /**
     * The body is the element count followed by one entry per element. A null element is a single
     * int 0, and every other element goes through writeParcelableToParcel.
     */
    public static void writeParcelableArray(@NonNull Parcel parcel, int parcelableField,
                                            @Nullable Parcelable[] elements, int flags) {
        if (elements == null) {
            return;
        }

        int startPos = beginHeader(parcel, parcelableField);
        int numElements = elements.length;
        parcel.writeInt(numElements);

        for (int i = 0; i < numElements; ++i) {
            Parcelable parcelable = elements[i];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeParcelableToParcel(parcel, parcelable, flags);
            }
        }

        finishHeader(parcel, startPos);
    }

    /**
     * Small values are packed into the header itself: field 3 with value 4 becomes the single int
     * 0x00040003. From 0xFFFF upward, the upper half is all ones and the value follows as its own
     * int, so field 3 with 70000 writes 0xFFFF0003 and then 70000. parcelableField must fit in the
     * low 16 bits.
     */
    public static void writeSizedInt(@NonNull Parcel parcel, int parcelableField, int value) {
        if (value >= 0xFFFF) {
            parcel.writeInt(parcelableField | 0xFFFF0000);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(parcelableField | (value << 16));
        }
    }

    public static void writeStringList(@NonNull Parcel parcel, int parcelableField,
                                       @Nullable List<String> strings) {
        if (strings == null) {
            return;
        }

        int startPos = beginHeader(parcel, parcelableField);
        parcel.writeStringList(strings);
        finishHeader(parcel, startPos);
    }

    public static void writeString(@NonNull Parcel parcel, int parcelableField, @Nullable String string) {
        if (string == null) {
            return;
        }

        int startPos = beginHeader(parcel, parcelableField);
        parcel.writeString(string);
        finishHeader(parcel, startPos);
    }

    /**
     * The header uses the same all-ones upper half that writeSizedInt uses for long values, which
     * tells a reader that an explicit length int follows. The returned position is just after the
     * placeholder length.
     */
    public static int beginHeader(@NonNull Parcel parcel, int parcelableField) {
        parcel.writeInt(0xFFFF0000 | parcelableField);
        parcel.writeInt(0); // Length placeholder
        return parcel.dataPosition();
    }

    /**
     * startPos must be the value beginHeader returned, because the length slot sits 4 bytes before
     * it. If beginHeader starts at offset 0 it returns 8; if the body ends at 28, 20 is written at
     * offset 4 and the position returns to 28.
     */
    public static void finishHeader(@NonNull Parcel parcel, int startPos) {
        int endPos = parcel.dataPosition();
        parcel.setDataPosition(startPos - 4); // Backpatch the length
        int length = endPos - startPos;
        parcel.writeInt(length);
        parcel.setDataPosition(endPos); // Return to end
    }

    /**
     * The 1 written first is only a placeholder that is later overwritten with the body size. Each
     * non-null element therefore ends up as its byte size followed by its data; a 12-byte body
     * gets size 12.
     */
    private static void writeParcelableToParcel(@NonNull Parcel parcel, @NonNull Parcelable value, int flags) {
        int startPos = parcel.dataPosition();
        parcel.writeInt(1); // Non-null marker
        int dataPos = parcel.dataPosition();
        value.writeToParcel(parcel, flags);
        int endPos = parcel.dataPosition();
        parcel.setDataPosition(startPos); // Backpatch size
        parcel.writeInt(endPos - dataPos); // Size from after null-marker to end
        parcel.setDataPosition(endPos); // Return to end
    }
}
