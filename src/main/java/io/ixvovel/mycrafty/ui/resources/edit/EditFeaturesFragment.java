/*
 * Runs one image-editing tool over a single image file. The tool is chosen by a mode number (100
 * brush, 101 arrow, 102 text, 103 rotate), and the mode and file path arrive as arguments. When
 * the view is created, the mode decides the toolbar setup and a paint engine; the engine is kept
 * in an activity-scoped ImageEditViewModel and attached to the paint view, and the image is shown
 * scaled to the screen. The feature button feeds the engine arrows, labels or quarter turns.
 * Saving replays the engine's work onto the full-size file on a background thread, then adds the
 * file to the shared ResourcesViewModel's edited list before the screen closes.
 */
package io.ixvovel.mycrafty.ui.resources.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import timber.log.Timber;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.mycrafty.mycrafty.R;

import analytics.AnalyticsTracker;

import app.analytics.ArrowCreatedEvent;
import app.analytics.DrawingSavedEvent;
import app.analytics.RotateSavedEvent;
import app.analytics.TextSavedEvent;

import app.attachments.ColorPickerAdapter;

import app.dialog.DialogsKt;

import app.ui.binding.EditFeaturesFragmentBinding;

import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.resources.ResourcesViewModel;
import io.ixvovel.mycrafty.ui.resources.camera.RoundedTransformation;
import io.ixvovel.mycrafty.utils.views.ArrowPaintTool;
import io.ixvovel.mycrafty.utils.views.FreehandTool;
import io.ixvovel.mycrafty.utils.views.RotateImageTool;
import io.ixvovel.mycrafty.utils.views.TextLabelTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class EditFeaturesFragment extends InjectableFragment {

    private EditFeaturesFragmentBinding binding;
    /**
     * Package-visible so EditFeaturesFragment_MembersInjector can assign it from outside the
     * class.
     */
    AnalyticsTracker tracker;

    /**
     * One of 100 to 103; read in onCreate from saved state or arguments and written back in
     * onSaveInstanceState.
     */
    private int mode;
    private String imagePath;
    /**
     * Single thread, so saves run one after another off the main thread; created per view in
     * onCreateView and shut down in onDestroyView.
     */
    private ExecutorService executor;
    private ImageEditViewModel editViewModel;
    private ResourcesViewModel resourcesViewModel;

    public EditFeaturesFragment() {
        super(R.layout.fragment_editfeatures);
    }

    /**
     * Called only after a successful save; nothing is tracked when the overview context or project
     * id is missing, or for a mode outside 100 to 103.
     */
    private void sendEditEvent() {
        String context = resourcesViewModel.getCameraImageOverviewContext();
        String projectId = resourcesViewModel.projectId;

        if (context != null && projectId != null) {
            switch (mode) {
                case 100: // brush
                    tracker.track(new DrawingSavedEvent(projectId, context));
                    break;
                case 102: // text
                    tracker.track(new TextSavedEvent(projectId, context));
                    break;
                case 103: // rotate
                    tracker.track(new RotateSavedEvent(projectId, context));
                    break;
                case 101: // arrow
                    tracker.track(new ArrowCreatedEvent(projectId, context));
                    break;
            }
        }
    }

    /**
     * setPaintViewAdapter keeps any engine the view model already holds, so after the view is
     * recreated the earlier engine is reused and the newly built one is dropped; the paint view is
     * wired to whatever engine the view model ends up holding.
     */
    private void setupPaintAdapter() {
        switch (mode) {
            case 101: // arrow
                editViewModel.setPaintViewAdapter(new ArrowPaintTool());
                break;
            case 102: // text
                editViewModel.setPaintViewAdapter(new TextLabelTool());
                break;
            case 103: // rotate
                // The rotate tool gets a holder through which it reads the bitmap on screen and
                // hands back a turned one.
                editViewModel.setPaintViewAdapter(new RotateImageTool());
                ((RotateImageTool) editViewModel.getPaintViewAdapter()).setRotateImageInterface(
                        new RotateImageTool.BitmapHolder() {

                            @Override
                            public Bitmap getCurrentPaintViewBitmap() {
                                return binding.imagePaint.getBitmap();
                            }

                            @Override
                            public void setPaintViewBitmap(Bitmap bitmap) {
                                // Once the view model holds a bitmap, reloadImage shows it
                                // directly instead of decoding the file again.
                                editViewModel.setBitmap(bitmap);
                                reloadImage();
                            }
                        });
                break;
            case 100: // brush
            // Any mode other than 101 to 103 also gets the freehand tool; only this tool gets the
            // horizontal colour list, whose picks go to onStrokeColorSelected.
            default: {
                editViewModel.setPaintViewAdapter(new FreehandTool());
                LinearLayoutManager layoutManager = new LinearLayoutManager(binding.brushList.getContext(), LinearLayoutManager.HORIZONTAL, false);
                binding.brushList.setAdapter(new ColorPickerAdapter(this::onStrokeColorSelected));
                binding.brushList.setLayoutManager(layoutManager);
                break;
            }
        }

        binding.imagePaint.setEngine(editViewModel.getPaintViewAdapter());
    }

    /**
     * Called from onViewCreated; the engine is attached to the paint view before the first image
     * is loaded into it.
     */
    private void setupListeners() {
        binding.closeButton.setOnClickListener(this::onBackClicked);
        binding.checkButton.setOnClickListener(this::onSaveClicked);
        binding.resetButton.setOnClickListener(this::onClearClicked);
        binding.featureButton.setOnClickListener(this::onAddTextClicked);
        setupButtons();
        setupPaintAdapter();
        reloadImage();
    }

    /**
     * Brush mode has no feature action, so its button is hidden while keeping its layout space and
     * the colour list is shown instead; the other modes only change the button's icon or label.
     */
    private void setupButtons() {
        switch (mode) {
            case 101: // arrow
                binding.featureButton.setIconResource(R.drawable.ic_arrow_add);
                break;
            case 102: // text
                binding.featureButton.setIconResource(R.drawable.ic_text_add);
                break;
            case 103: // rotate
                binding.featureButton.setText(R.string.gallero_rotation);
                binding.featureButton.setIconResource(R.drawable.ic_rotate_right_button);
                break;
            case 100: // brush
                binding.brushList.setVisibility(View.VISIBLE);
                binding.featureButton.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Handles the feature button for the arrow, text and rotate modes; brush has no case because
     * its button is hidden.
     */
    private void onAddTextClicked(View v) {
        switch (mode) {
            case 101: // arrow

                // The bounds are read when the button is pressed, not when the dialog is
                // confirmed, and each edge is cut to a whole pixel, so a left edge of 10.7 becomes
                // 10.0.
                RectF mRectF = new RectF((int) binding.imagePaint.getImageBounds().left,
                        (int) binding.imagePaint.getImageBounds().top,
                        (int) binding.imagePaint.getImageBounds().right,
                        (int) binding.imagePaint.getImageBounds().bottom);

                DialogsKt.showInputDialog(this, getString(R.string.fragment_camera_edit_text_input_msg),
                        null, getString(R.string.fragment_camera_edit_text_input_confirm),
                        false, text -> addTextAtBounds(mRectF, text));
                break;
            case 102: // text
                DialogsKt.showInputDialog(this, getString(R.string.fragment_camera_edit_text_input_msg),
                        null, getString(R.string.fragment_camera_edit_text_input_confirm),
                        false, this::addTextToImage);
                break;
            // Each press turns a quarter, so four presses bring the image back to its starting
            // angle.
            case 103: // rotate
                ((RotateImageTool) editViewModel.getPaintViewAdapter()).rotateBitmap(90);
                break;
        }
    }

    /**
     * Returns kotlin.Unit so it can serve as the Kotlin callback of the input dialog; it needs the
     * view model's engine to be the ArrowPaintTool installed for mode 101.
     */
    private kotlin.Unit addTextAtBounds(RectF mRectF, String text) {
        ((ArrowPaintTool) editViewModel.getPaintViewAdapter())
                .addArrow(String.valueOf(text), mRectF);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Same callback shape for the TextLabelTool of mode 102, with the label placed against the
     * image bounds read when the text arrives.
     */
    private kotlin.Unit addTextToImage(String text) {
        ((TextLabelTool) editViewModel.getPaintViewAdapter()).updateLabel(
                String.valueOf(text), null, binding.imagePaint.getImageBounds());
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Must run off the main thread, since Picasso's blocking get() is not allowed there. Returns
     * false when there is no engine or any step throws, including a failed JPEG write, whose
     * RuntimeException from saveBitmapToFile lands in the catch here.
     */
    private Boolean saveEditedImage(File output) throws Exception {
        if (editViewModel.getPaintViewAdapter() != null) {
            try {
                // The view shows the file scaled to the screen with rounded corners, so the edit is
                // replayed onto the file read at its own size and turned as the view was. That
                // overwrites the source file itself, as JPEG at quality 100.
                int turns = editViewModel.getPaintViewAdapter() instanceof RotateImageTool
                        ? ((RotateImageTool) editViewModel.getPaintViewAdapter()).getRotations() : 0;
                // Picasso applies the tool's recorded quarter turns, so 3 turns rotate the decoded
                // file by 270 degrees; the copy is a mutable ARGB_8888 bitmap so a Canvas can draw
                // on it.
                Bitmap edited = Picasso.get().load(output).rotate(turns * 90).get().copy(Bitmap.Config.ARGB_8888, true);
                Matrix toFile = new Matrix();
                // The inverted view matrix maps screen points back onto the screen-sized drawable,
                // and the scale then maps that drawable onto the file: a drawable 1080 pixels wide
                // and a file 4320 wide give a horizontal factor of 4.
                binding.imagePaint.getImageMatrix().invert(toFile);
                toFile.postScale((float) edited.getWidth() / binding.imagePaint.getDrawable().getIntrinsicWidth(),
                        (float) edited.getHeight() / binding.imagePaint.getDrawable().getIntrinsicHeight());
                float[] values = new float[9];
                // values[0] is the matrix's horizontal scale entry, passed to the engine alongside
                // the matrix.
                toFile.getValues(values);
                editViewModel.getPaintViewAdapter().applyMatrix(toFile, values[0], new Canvas(edited));
                saveBitmapToFile(edited, output, 100);
                // Tracked only after the file was written.
                sendEditEvent();
                return true;
            } catch (Exception ex) {
                Timber.e("[EditFeaturesFragment] failed saving file %s", imagePath);
            }
        }
        return false;
    }

    /**
     * Only meaningful in brush mode, where the colour list and a FreehandTool exist.
     */
    private void onStrokeColorSelected(int color) {
        ((FreehandTool) editViewModel.getPaintViewAdapter()).setStrokeColor(color);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Does nothing while display metrics are unavailable. A bitmap held by the view model, such as
     * a rotated one, takes precedence over the file; otherwise the file is decoded to fit the
     * screen, and that drawable size is what the save later scales up from.
     */
    private void reloadImage() {
        if (getDisplayMetrics() != null) {
            RoundedTransformation transformation = new RoundedTransformation(16, 12);
            if (editViewModel.getBitmap() == null) {
                Picasso.get().load(new File(imagePath))
                        .resize(getDisplayMetrics().widthPixels, getDisplayMetrics().heightPixels)
                        .centerInside()
                        .transform(transformation)
                        .into(binding.imagePaint, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                Timber.e(e, "[EditFeaturesFragment] failed loading image");
                            }
                        });
            } else {
                binding.imagePaint.setImageBitmap(editViewModel.getBitmap());
            }
        }
    }

    /**
     * The keys "mode" and "uri" are the ones onCreate and onSaveInstanceState read and write; the
     * path is stored as a plain string.
     */
    public static EditFeaturesFragment newInstance(int name, String value) {
        EditFeaturesFragment myFragment = new EditFeaturesFragment();
        Bundle args = new Bundle();
        args.putInt("mode", name);
        args.putString("uri", value);
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Clearing also drops the held bitmap, so the reload reads the file again; the engine object
     * itself is kept.
     */
    private void onClearClicked(View view) {
        editViewModel.clearPaintState(false);
        reloadImage();
    }

    /**
     * An unmodified image closes without writing. The write runs on the executor and its result is
     * handled back on the main thread, so a file is recorded as edited only after it was saved and
     * reported true.
     */
    private void onSaveClicked(View view) {
        if (editViewModel.getPaintViewAdapter().isModified()) {
            File file = new File(imagePath);
            executor.execute(() -> {
                boolean saved;
                try {
                    saved = saveEditedImage(file);
                } catch (Exception e) {
                    Timber.e(e);
                    saved = false;
                }
                // A failed save leaves the editor open and records nothing.
                if (saved) {
                    view.post(() -> {
                        // The file is added to the edited list before the back press, so the
                        // overview finds it when it resumes.
                        resourcesViewModel.getEditedFiles().add(file);
                        // The user may have left the editor while the write ran.
                        if (isAdded()) {
                            onBackPressed();
                        }
                    });
                }
            });
        } else {
            onBackPressed();
        }
    }

    /**
     * A null file is skipped silently. A failed compress or write is logged and rethrown
     * unchecked, so the caller treats it as a failed save, and try-with-resources closes the
     * stream either way.
     */
    private void saveBitmapToFile(Bitmap bitmap, File file, int quality) {
        if (file == null) {
            return;
        }
        try (OutputStream outputStream = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)) {
                throw new IOException("compress failed");
            }
            outputStream.flush();
        } catch (IOException e) {
            Timber.e(e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // On leaving, the engine is dropped entirely, not just emptied, so the next editor opened
        // installs its own tool.
        editViewModel.clearPaintState(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the arguments, so the mode and path survive
        // recreation.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("mode");
            imagePath = savedInstanceState.getString("uri");
        } else if (getArguments() != null) {
            mode = getArguments().getInt("mode");
            imagePath = getArguments().getString("uri");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstance) {
        // Both view models are activity-scoped, so the engine outlives this view and the edited
        // list is shared with the image overview.
        editViewModel = getActivityScopeViewModelProvider().get(ImageEditViewModel.class);
        resourcesViewModel = getActivityScopeViewModelProvider().get(ResourcesViewModel.class);
        executor = Executors.newSingleThreadExecutor();
        binding = EditFeaturesFragmentBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the engine's contents and the held bitmap are dropped here; the engine object stays
        // for the recreated view. shutdown still lets an already queued save finish.
        editViewModel.clearPaintState(false);
        executor.shutdown();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("mode", mode);
        outState.putString("uri", imagePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }
}
