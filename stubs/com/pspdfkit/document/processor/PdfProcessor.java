// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.document.processor;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationFlags;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.FreeTextAnnotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.annotations.LineAnnotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.InternalPdfDocument;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdfwriter.compress.CompressParameters;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationCircle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationFreeText;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationHighlight;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationInk;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLine;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationSquare;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationStrikeout;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationUnderline;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;
import org.apache.pdfbox.util.Matrix;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Writes a processed document through pdfbox: the bytes the document was opened from, with the
 * document's annotations of the kinds the app creates (text markup, ink, square, circle, line, free
 * text, note) added to their pages. KEEP adds them as annotations, FLATTEN and PRINT draw their
 * appearance into the page content, DELETE leaves them out. Objects are written uncompressed, so
 * the stand-in's loader can open the file again.
 */
public final class PdfProcessor {
    private PdfProcessor() {
    }

    public static void processDocument(@NonNull PdfProcessorTask task, @NonNull File outputFile) {
        InternalPdfDocument document = (InternalPdfDocument) task.getDocument();
        PdfProcessorTask.AnnotationProcessingMode mode = task.getAnnotationProcessingMode();
        try (PDDocument pdf = Loader.loadPDF(document.getSourceBytes()); OutputStream out = new FileOutputStream(outputFile)) {
            // With DELETE this loop never runs, so annotations already stored in the source file,
            // such as widgets and links, stay on their pages, unlike the library, which removes
            // all annotations.
            for (int i = 0; i < pdf.getNumberOfPages() && mode != PdfProcessorTask.AnnotationProcessingMode.DELETE; i++) {
                PDPage page = pdf.getPage(i);
                List<PDAnnotation> written = new ArrayList<>();
                for (Annotation annotation : document.getAnnotationProvider().getAnnotations(i)) {
                    PDAnnotationMarkup pdfAnnotation = toPdf(annotation);
                    if (pdfAnnotation != null) {
                        pdfAnnotation.constructAppearances(pdf);
                        written.add(pdfAnnotation);
                    }
                }
                if (mode == PdfProcessorTask.AnnotationProcessingMode.KEEP) {
                    List<PDAnnotation> annotations = page.getAnnotations();
                    annotations.addAll(written);
                    page.setAnnotations(annotations);
                } else if (!written.isEmpty()) {
                    try (PDPageContentStream content = new PDPageContentStream(pdf, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
                        for (PDAnnotation annotation : written) {
                            // The appearance's box, moved by its matrix, goes where the annotation's rectangle is.
                            PDAppearanceStream appearance = annotation.getNormalAppearanceStream();
                            Rectangle2D box = appearance.getBBox().transform(appearance.getMatrix()).getBounds2D();
                            PDRectangle rect = annotation.getRectangle();
                            content.saveGraphicsState();
                            content.transform(Matrix.getTranslateInstance(rect.getLowerLeftX() - (float) box.getX(), rect.getLowerLeftY() - (float) box.getY()));
                            content.drawForm(appearance);
                            content.restoreGraphicsState();
                        }
                    }
                }
            }
            pdf.save(out, CompressParameters.NO_COMPRESSION);
        } catch (IOException e) {
            throw new PdfProcessorException("Processing the document failed.", e);
        }
    }

    /** The PDF annotation for one of the kinds the app creates, null for other kinds. */
    @Nullable
    private static PDAnnotationMarkup toPdf(@NonNull Annotation annotation) {
        RectF box = annotation.getBoundingBox();
        float left = Math.min(box.left, box.right), right = Math.max(box.left, box.right);
        float bottom = Math.min(box.top, box.bottom), top = Math.max(box.top, box.bottom);
        int color = annotation.getColor();
        float[] rgb = {Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f};
        PDAnnotationMarkup written;
        switch (annotation.getType()) {
            case HIGHLIGHT: written = new PDAnnotationHighlight(); break;
            case STRIKEOUT: written = new PDAnnotationStrikeout(); break;
            case UNDERLINE: written = new PDAnnotationUnderline(); break;
            case SQUARE: written = new PDAnnotationSquare(); break;
            case CIRCLE: written = new PDAnnotationCircle(); break;
            case NOTE: written = new PDAnnotationText(); break;
            case INK: {
                List<List<PointF>> lines = ((InkAnnotation) annotation).getLines();
                float[][] paths = new float[lines.size()][];
                for (int i = 0; i < paths.length; i++) {
                    paths[i] = new float[lines.get(i).size() * 2];
                    for (int p = 0; p < lines.get(i).size(); p++) {
                        paths[i][2 * p] = lines.get(i).get(p).x;
                        paths[i][2 * p + 1] = lines.get(i).get(p).y;
                    }
                }
                PDAnnotationInk ink = new PDAnnotationInk();
                ink.setInkList(paths);
                written = ink;
                break;
            }
            case LINE: {
                LineAnnotation source = (LineAnnotation) annotation;
                PDAnnotationLine line = new PDAnnotationLine();
                line.setLine(new float[]{left, bottom, right, top});
                line.setStartPointEndingStyle(lineEnd(source.getLineEnds().first));
                line.setEndPointEndingStyle(lineEnd(source.getLineEnds().second));
                written = line;
                break;
            }
            case FREETEXT: {
                // Free text takes its text colour from the default appearance.
                PDAnnotationFreeText text = new PDAnnotationFreeText();
                text.setDefaultAppearance(String.format(Locale.ROOT, "/Helv %.1f Tf %.3f %.3f %.3f rg",
                        ((FreeTextAnnotation) annotation).getTextSize(), rgb[0], rgb[1], rgb[2]));
                written = text;
                break;
            }
            default:
                // Widgets, links and other kinds are left out of the output, while the library
                // processes annotations of every type.
                return null;
        }
        if (written instanceof PDAnnotationTextMarkup) {
            ((PDAnnotationTextMarkup) written).setQuadPoints(new float[]{left, top, right, top, left, bottom, right, bottom});
        }
        written.setRectangle(new PDRectangle(left, bottom, right - left, top - bottom));
        if (!(written instanceof PDAnnotationFreeText)) {
            written.setColor(new PDColor(rgb, PDDeviceRGB.INSTANCE));
        }
        written.setConstantOpacity(annotation.getAlpha());
        written.setContents(annotation.getContents());
        PDBorderStyleDictionary border = new PDBorderStyleDictionary();
        border.setWidth(annotation.getBorderWidth());
        if (annotation.getBorderStyle() == BorderStyle.DASHED) {
            border.setStyle(PDBorderStyleDictionary.STYLE_DASHED);
        }
        written.setBorderStyle(border);
        // AnnotationFlags lists the PDF's annotation flags in the order of their bits.
        int flags = 0;
        for (AnnotationFlags flag : annotation.getFlags()) {
            flags |= 1 << flag.ordinal();
        }
        written.setAnnotationFlags(flags);
        return written;
    }

    /** The PDF's name of a line end: OPEN_ARROW is OpenArrow, REVERSE_OPEN_ARROW is ROpenArrow. */
    @NonNull
    private static String lineEnd(@NonNull LineEndType type) {
        StringBuilder name = new StringBuilder();
        for (String word : type.name().replace("REVERSE_", "R_").split("_")) {
            name.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return name.toString();
    }
}
