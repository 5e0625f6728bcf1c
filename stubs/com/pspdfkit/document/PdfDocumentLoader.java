// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.document;

import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.pspdfkit.PSPDFKit;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.GoToAction;
import com.pspdfkit.annotations.actions.UriAction;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.forms.SignatureFormElement;
import com.pspdfkit.forms.SignatureFormField;
import com.pspdfkit.forms.TextFormElement;
import com.pspdfkit.forms.TextFormField;
import com.pspdfkit.internal.InternalPdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import document.OutlineElement;

/**
 * Opens documents. The stand-in reads the file's header, counts its page objects and picks up the
 * text and signature fields, the outline entries (title and destination page), the page texts
 * ("x y Td (text) Tj" in a page's content stream) and the links with a URI action (on the page whose
 * /Annots lists them) written in plain (uncompressed) objects.
 */
public final class PdfDocumentLoader {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj(.*?)endobj", Pattern.DOTALL);
    private static final Pattern FIELD_NAME = Pattern.compile("/T\\s*\\(([^)]*)\\)");
    private static final Pattern FIELD_VALUE = Pattern.compile("/V\\s*\\(([^)]*)\\)");
    private static final Pattern RECT = Pattern.compile("/Rect\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    private static final Pattern CONTENTS = Pattern.compile("/Contents\\s+(\\d+)\\s+\\d+\\s+R");
    private static final Pattern TEXT_RUN = Pattern.compile("([\\d.]+)\\s+Tf\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+Td\\s*\\(([^)]*)\\)\\s*Tj");
    private static final Pattern OUTLINE_ENTRY = Pattern.compile("/Title\\s*\\(([^)]*)\\).*?/Dest\\s*\\[\\s*(\\d+)\\s+\\d+\\s+R", Pattern.DOTALL);
    private static final Pattern LINK_URI = Pattern.compile("/Subtype\\s*/Link.*?/URI\\s*\\(([^)]*)\\)", Pattern.DOTALL);
    private static final Pattern VERSION = Pattern.compile("%PDF-(\\d)\\.(\\d)");

    private PdfDocumentLoader() {
    }

    @NonNull
    public static PdfDocument openDocument(@NonNull Context context, @NonNull Uri documentUri) throws IOException {
        PSPDFKit.checkInitialized();
        byte[] bytes = readAll(context, documentUri);
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        Matcher version = VERSION.matcher(text);
        if (!version.lookingAt()) {
            throw new IOException("Not a PDF document: " + documentUri);
        }
        int pageCount = 0;
        Matcher pages = PAGE.matcher(text);
        while (pages.find()) {
            pageCount++;
        }
        InternalPdfDocument document = new InternalPdfDocument(new DocumentSource(documentUri), bytes, Math.max(pageCount, 1),
                new PdfVersion(Integer.parseInt(version.group(1)), Integer.parseInt(version.group(2))),
                documentUri.getLastPathSegment(), uid(bytes));
        readFormFields(text, document);
        readPagesAndOutline(text, document);
        return document;
    }

    private static void readFormFields(String text, InternalPdfDocument document) {
        Matcher objects = OBJECT.matcher(text);
        while (objects.find()) {
            String body = objects.group(2);
            Matcher name = FIELD_NAME.matcher(body);
            boolean isText = body.matches("(?s).*/FT\\s*/Tx.*");
            boolean isSignature = body.matches("(?s).*/FT\\s*/Sig.*");
            // Only text and signature fields are read; other field types such as check boxes or
            // choice fields are skipped here, while the library loads every form field.
            if ((!isText && !isSignature) || !name.find()) {
                continue;
            }
            WidgetAnnotation widget = new WidgetAnnotation(0, rect(body));
            if (isText) {
                TextFormField field = new TextFormField(name.group(1));
                new TextFormElement(field, widget);
                Matcher value = FIELD_VALUE.matcher(body);
                if (value.find()) {
                    widget.setContents(value.group(1));
                }
                document.getFormProvider().addFormField(field);
            } else {
                SignatureFormField field = new SignatureFormField(name.group(1));
                new SignatureFormElement(field, widget);
                document.getFormProvider().addFormField(field);
            }
            widget.getInternal().setModified(false);
            document.getAnnotationProvider().loadAnnotation(widget);
        }
    }

    /** Page texts and outline entries; an outline entry goes to the page object its destination names. */
    private static void readPagesAndOutline(String text, InternalPdfDocument document) {
        Map<String, String> bodies = new LinkedHashMap<>();
        List<String> pageNumbers = new ArrayList<>();
        Matcher objects = OBJECT.matcher(text);
        while (objects.find()) {
            bodies.put(objects.group(1), objects.group(2));
            if (PAGE.matcher(objects.group(2)).find()) {
                pageNumbers.add(objects.group(1));
            }
        }
        for (int page = 0; page < pageNumbers.size(); page++) {
            Matcher contents = CONTENTS.matcher(bodies.get(pageNumbers.get(page)));
            String stream = contents.find() ? bodies.get(contents.group(1)) : null;
            Matcher run = TEXT_RUN.matcher(stream != null ? stream : "");
            while (run.find()) {
                // A glyph is taken as half the font size wide.
                float size = Float.parseFloat(run.group(1));
                float x = Float.parseFloat(run.group(2)), y = Float.parseFloat(run.group(3));
                String runText = run.group(4);
                // The library takes text boxes from the font's glyph metrics; here each run gets a
                // single box from the half-size rule.
                RectF box = new RectF(x, y + size, x + runText.length() * size / 2, y);
                document.addPageText(new TextSelection(page, runText, Collections.singletonList(box)));
            }
        }
        for (String body : bodies.values()) {
            Matcher entry = OUTLINE_ENTRY.matcher(body);
            // Every object with a /Title and a /Dest naming a page becomes a top-level element of
            // one flat list, while the library keeps the outline's nesting as child elements.
            if (entry.find() && pageNumbers.contains(entry.group(2))) {
                document.addOutlineElement(new OutlineElement.Builder(entry.group(1))
                        .action(new GoToAction(pageNumbers.indexOf(entry.group(2)))).build());
            }
        }
        for (Map.Entry<String, String> object : bodies.entrySet()) {
            Matcher uri = LINK_URI.matcher(object.getValue());
            if (!uri.find()) {
                continue;
            }
            // A link that no page's /Annots lists falls back to page 0, and if several pages list
            // it the last one wins; the library instead takes each annotation's page from where
            // the file stores it.
            int page = 0;
            for (int i = 0; i < pageNumbers.size(); i++) {
                if (Pattern.compile("/Annots\\s*\\[[^\\]]*\\b" + object.getKey() + "\\s+0\\s+R").matcher(bodies.get(pageNumbers.get(i))).find()) {
                    page = i;
                }
            }
            LinkAnnotation link = new LinkAnnotation(page, rect(object.getValue()));
            link.setAction(new UriAction(uri.group(1)));
            link.getInternal().setModified(false);
            document.getAnnotationProvider().loadAnnotation(link);
        }
    }

    private static RectF rect(String body) {
        Matcher m = RECT.matcher(body);
        if (!m.find()) {
            return new RectF();
        }
        float l = Float.parseFloat(m.group(1)), b = Float.parseFloat(m.group(2));
        float r = Float.parseFloat(m.group(3)), t = Float.parseFloat(m.group(4));
        return new RectF(l, t, r, b);
    }

    private static byte[] readAll(Context context, Uri uri) throws IOException {
        try (InputStream in = "file".equals(uri.getScheme()) || uri.getScheme() == null
                ? new java.io.FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Can't open " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String uid(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(java.util.Arrays.hashCode(bytes));
        }
    }
}
