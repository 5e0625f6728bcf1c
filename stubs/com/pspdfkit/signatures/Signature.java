// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.signatures;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pspdfkit.annotations.InkAnnotation;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A drawn signature: ink strokes in PDF points, their colour and width. */
public class Signature implements Parcelable {
    private final int inkColor;
    private final float lineWidth;
    private final List<List<PointF>> lines;

    private Signature(@ColorInt int inkColor, float lineWidth, @NonNull List<List<PointF>> lines) {
        this.inkColor = inkColor;
        this.lineWidth = lineWidth;
        this.lines = new ArrayList<>();
        for (List<PointF> line : lines) {
            this.lines.add(new ArrayList<>(line));
        }
    }

    @NonNull
    public static Signature createInkSignature(@ColorInt int inkColor, float lineWidth, @NonNull List<List<PointF>> lines) {
        return new Signature(inkColor, lineWidth, lines);
    }

    public int getInkColor() {
        return inkColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    @NonNull
    public List<List<PointF>> getLines() {
        return new ArrayList<>(lines);
    }

    /** An ink annotation on the page with the signature's strokes, marked as a signature in its custom data. */
    @NonNull
    public InkAnnotation toInkAnnotation(int pageIndex) {
        InkAnnotation annotation = new InkAnnotation(pageIndex);
        // Only the strokes are copied onto the annotation in this stub; the signature's ink colour
        // and line width are not applied, unlike PSPDFKit's conversion, which gives the annotation
        // the signature's colour and width.
        annotation.setLines(lines);
        try {
            annotation.setCustomData(new JSONObject().put("isSignature", true));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return annotation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(inkColor);
        dest.writeFloat(lineWidth);
        dest.writeInt(lines.size());
        for (List<PointF> line : lines) {
            dest.writeTypedList(line);
        }
    }

    public static final Creator<Signature> CREATOR = new Creator<Signature>() {
        @Override
        public Signature createFromParcel(Parcel in) {
            int color = in.readInt();
            float width = in.readFloat();
            int count = in.readInt();
            List<List<PointF>> lines = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                List<PointF> line = new ArrayList<>();
                in.readTypedList(line, PointF.CREATOR);
                lines.add(line);
            }
            return new Signature(color, width, lines);
        }

        @Override
        public Signature[] newArray(int size) {
            return new Signature[size];
        }
    };
}
