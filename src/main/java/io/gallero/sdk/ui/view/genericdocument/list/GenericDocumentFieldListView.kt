/*
 * Shows recognized generic documents as a scrollable list of fields inside a bottom sheet,
 * together with a confidence badge, a field count and scanning-step toasts. A view model is
 * attached through attachViewModel. Its documents, averageConfidence, scanningStep and
 * detailsOpened flows are collected in the view's lifecycle scope and rendered, and button clicks
 * and sheet state changes are reported back to it. Documents are flattened into rows: top-level
 * fields first with no header, then each nested document's visible fields under a section title,
 * filtered by the rules in Configuration. Configuration holds mutable texts, colors and display
 * maps, read by this view and, through a provider lambda, by the list adapter.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.transition.Fade
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.Field
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.ModelConstants
import io.gallero.genericdocument.entity.ValidationStatus
import io.gallero.sdk.ui.genericdocument.R
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkGenericDocumentListViewBinding
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionStep
import io.gallero.sdk.ui.view.widget.ToastView

import kotlin.math.roundToInt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GenericDocumentFieldListView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    IGenericDocumentFieldListView {

    /**
     * Inflated and attached to this FrameLayout by the first property initializer, so every later
     * init step can already use its views.
     */
    internal val binding =
        GalleroSdkGenericDocumentListViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until attachViewModel; click handlers and sheet callbacks use ?. so events before
     * attachment are dropped.
     */
    private var viewModel: IGenericDocumentFieldListView.ViewModel? = null

    /**
     * Runs before configuration, fieldAdapter and bottomSheetBehavior are set; the listeners only
     * capture calls, and toggleDetails touches the lateinit behavior only when a click happens
     * after construction.
     */
    init {
        binding.genericDocumentClearButton.setOnClickListener { viewModel?.clearClick() }
        binding.genericDocumentSubmitButton.setOnClickListener { viewModel?.submitButtonClick() }
        binding.genericDocumentConfidenceView.setOnClickListener { toggleDetails() }
        binding.genericDocumentBottomSheetPeekArrow.setOnClickListener { toggleDetails() }
    }

    /**
     * Mutable holder for texts, colors and display rules; confidenceValue and fieldsCountText are
     * format strings filled with one integer each. Values are read at use time, so edits show on
     * the next flow emission, toast or adapter rebind.
     */
    data class Configuration(
        var scanBackSideTitle: String,
        var scanFrontSideTitle: String,
        var startScanningTitle: String,
        var scannedEverythingTitle: String,
        var confidenceValue: String,
        var fieldsCountText: String,
        var imageTitle: String,
        var noDataTitle: String,
        var primaryColor: Int,
        var fieldsCountTextColor: Int,
        var fieldConfidenceHighColor: Int,
        var fieldConfidenceModerateColor: Int,
        var fieldConfidenceLowColor: Int,
        var fieldConfidenceTextColor: Int,
        var tipTextColor: Int,
        var tipBackgroundColor: Int,
        val fieldsDisplayMap: MutableMap<String, FieldProperties> = HashMap(),
        val documentDisplayMap: MutableMap<String, DocumentProperties> = HashMap(),
        var excludedFields: Set<String>
    ) {
        companion object {
            /**
             * Builds defaults from the context's string resources and theme attributes;
             * excludedFields starts empty, so only the display maps decide visibility.
             */
            fun prepareDefault(context: Context): Configuration {
                val scanBackSideTitle = context.getString(R.string.generic_document_scan_back_side_title)
                val scanFrontSideTitle = context.getString(R.string.generic_document_scan_front_side_title)
                val startScanningTitle = context.getString(R.string.generic_document_start_scanning_title)
                val scannedEverythingTitle = context.getString(R.string.generic_document_scanned_everything)
                val confidenceValue = context.getString(R.string.generic_document_confidence_value)
                val fieldsCountText = context.getString(R.string.generic_document_fields_count)
                val imageTitle = context.getString(R.string.generic_document_image_title)
                val noDataTitle = context.getString(R.string.generic_document_no_data_title)

                val themedPrimaryColor = getColor(context, R.attr.details_color_primary)
                val fieldsCountTextColor = getColor(context, R.attr.generic_document_fields_count_text_color)
                val confidenceHighColor =
                    getColor(context, R.attr.generic_document_field_confidence_high_color)
                val confidenceModerateColor =
                    getColor(context, R.attr.generic_document_field_confidence_moderate_color)
                val confidenceLowColor =
                    getColor(context, R.attr.generic_document_field_confidence_low_color)
                val confidenceTextColor =
                    getColor(context, R.attr.generic_document_field_confidence_text_color)
                val tipTextColor = getColor(context, R.attr.generic_document_field_tip_text_color)
                val tipBackgroundColor =
                    getColor(context, R.attr.generic_document_field_tip_background_color)

                // Copies the shared ModelConstants maps so that edits to this configuration's maps
                // leave the constants untouched.
                val fieldProperties = HashMap(ModelConstants.fieldProps)
                val documentProperties = HashMap(ModelConstants.docProps)

                return Configuration(
                    scanBackSideTitle,
                    scanFrontSideTitle,
                    startScanningTitle,
                    scannedEverythingTitle,
                    confidenceValue,
                    fieldsCountText,
                    imageTitle,
                    noDataTitle,
                    themedPrimaryColor,
                    fieldsCountTextColor,
                    confidenceHighColor,
                    confidenceModerateColor,
                    confidenceLowColor,
                    confidenceTextColor,
                    tipTextColor,
                    tipBackgroundColor,
                    fieldProperties,
                    documentProperties,
                    emptySet()
                )
            }

            @ColorInt
            private fun getColor(context: Context, @AttrRes attr: Int): Int {
                val contextThemeWrapper = context.obtainStyledAttributes(intArrayOf(attr))
                val resId = try {
                    contextThemeWrapper.getResourceId(0, 0)
                } finally {
                    // Recycled in finally so the TypedArray is released even if reading it fails.
                    contextThemeWrapper.recycle()
                }
                return ContextCompat.getColor(context, resId)
            }
        }
    }

    /**
     * Property initializers run in declaration order, so this exists before fieldAdapter's lambda
     * can be called.
     */
    internal val configuration = Configuration.prepareDefault(context)

    /**
     * The adapter reads configuration through a lambda, so a later change such as
     * setBottomSheetPrimaryColor followed by notifyDataSetChanged shows up in its rows.
     */
    private val fieldAdapter = GenericDocumentFieldItemAdapter(
        context = context,
        configurationProvider = { configuration },
    )

    /**
     * Depth-first flattening: each document contributes a section header plus its visible fields,
     * followed by all rows of its descendants. A document with no visible fields adds no header,
     * but its children are still listed. Titles join only the immediate parent's name: called with
     * no parent, child A is titled "A", A's child B "A — B", and B's child C "B — C".
     */
    private fun extractChildrenFields(
        childrenDocuments: List<GenericDocument>,
        parent: GenericDocument? = null,
    ): List<GenericDocumentListViewModel> {

        val result = mutableListOf<GenericDocumentListViewModel>()

        childrenDocuments.forEach { document ->
            val fields = document.fields.filter { shouldDisplayField(it) }.map { FieldViewModel(it) }
            // Computed before this document's rows are added but appended after them, so a
            // parent's section always precedes its descendants' sections.
            val childrenFields = extractChildrenFields(document.children, document)

            if (fields.isNotEmpty()) {
                val title = if (parent == null) {
                    getDocumentDisplayName(document)
                } else {
                    "${getDocumentDisplayName(parent)} — ${getDocumentDisplayName(document)}"
                }
                result.add(SectionViewModel(header = title))
                result.addAll(fields)
            }

            result.addAll(childrenFields)
        }

        return result
    }

    /**
     * Uses the configured display text for the normalized type name, falling back to the raw type
     * name when there is no entry or its text is null.
     */
    private fun getDocumentDisplayName(document: GenericDocument): String {
        return configuration.documentDisplayMap[document.type.normalizedName]?.defaultDisplayText
            ?: document.type.name
    }

    /**
     * A field is shown only when all three checks pass; a type missing from fieldsDisplayMap, or
     * any display state other than the two handled, hides it.
     */
    private fun shouldDisplayField(field: Field): Boolean {
        val isFieldIncluded = when (configuration.fieldsDisplayMap[field.type.normalizedName]?.defaultDisplayState) {
            FieldProperties.DisplayState.AlwaysVisible -> true
            // A null value, null text, or empty or whitespace-only text all count as empty here.
            FieldProperties.DisplayState.VisibleIfNotEmpty -> !field.value?.text.isNullOrBlank()
            else -> false
        }

        val isNotExcluded = field.type.normalizedName !in configuration.excludedFields
        // Invalid fields are hidden even when AlwaysVisible; every other validation status passes.
        val isValid = field.validationStatus != ValidationStatus.Invalid

        return isNotExcluded && isValid && isFieldIncluded
    }

    /**
     * Colors are reapplied on every toast so later edits to the tip colors in configuration take
     * effect.
     */
    private fun showToast(message: String) {
        binding.genericDocumentToastView.apply {
            setToastBackgroundColor(configuration.tipBackgroundColor)
            setTextColor(configuration.tipTextColor)
            showToast(message, ToastView.Duration.SHORT)
        }
    }

    /**
     * Needs a view-tree lifecycle owner; if none is found when this runs, no flow is collected and
     * the view stays unbound. Each flow gets its own collector in that scope, so they update the
     * UI independently.
     */
    private fun subscribeViews(model: IGenericDocumentFieldListView.ViewModel) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            model.documents.onEach { documents ->
                val fieldsViewModels = documents
                    .flatMap { it.fields }
                    .filter(::shouldDisplayField)
                    .map { FieldViewModel(it) }

                // Top-level fields come first with no header; children are flattened with no
                // parent, so first-level sections carry only their own name.
                val childrenFieldsViewModels = extractChildrenFields(documents.flatMap { it.children })

                val allFields = fieldsViewModels + childrenFieldsViewModels

                // The scroll runs in the commit callback, after the diffed list is applied, so
                // position 0 is the new first row.
                fieldAdapter.submitList(allFields) {
                    binding.genericDocumentVerticalRecyclerView.scrollToPosition(0)
                }
                // Clear and submit are enabled only while at least one document is present.
                binding.genericDocumentClearButton.isEnabled = documents.isNotEmpty()

                binding.genericDocumentFieldsCount.setTextColor(configuration.fieldsCountTextColor)
                // The count is taken from the field rows of allFields; section header rows are
                // not counted, so two sections with 3 and 2 fields give 5.
                binding.genericDocumentFieldsCount.text =
                    String.format(configuration.fieldsCountText, allFields.count { it is FieldViewModel })
                binding.genericDocumentSubmitButton.isEnabled = documents.isNotEmpty()
            }.launchIn(scope)

            // A value of zero or below shows noDataTitle with no badge background; a positive
            // value is shown as a rounded percentage on a tinted badge.
            model.averageConfidence.onEach { averageConfidence ->
                if (averageConfidence > 0) {
                    // For example, 0.934 becomes 93 and is inserted into the confidenceValue
                    // format.
                    binding.genericDocumentConfidenceView.text =
                        String.format(
                            configuration.confidenceValue,
                            (100 * averageConfidence).roundToInt()
                        )
                    binding.genericDocumentConfidenceView.setBackgroundResource(R.drawable.gallero_rounded_corners)
                    binding.genericDocumentConfidenceView.setTextColor(configuration.fieldConfidenceTextColor)
                    binding.genericDocumentConfidenceView.backgroundTintList =
                        ColorStateList.valueOf(
                            when {
                                // Strict thresholds: 0.95 is high, exactly 0.9 or 0.7 is moderate,
                                // exactly 0.5 or 0.3 is low.
                                averageConfidence > 0.9 -> configuration.fieldConfidenceHighColor
                                averageConfidence > 0.5 -> configuration.fieldConfidenceModerateColor
                                else -> configuration.fieldConfidenceLowColor
                            }
                        )
                } else {
                    binding.genericDocumentConfidenceView.text = configuration.noDataTitle
                    binding.genericDocumentConfidenceView.setTextColor(configuration.primaryColor)
                    // Clearing the background removes the rounded shape and tint set in the
                    // positive branch; both are set again on the next positive value.
                    binding.genericDocumentConfidenceView.background = null
                }
            }.launchIn(scope)

            // After the front side is done the prompt asks for the back, and after the back it
            // asks for the front; any other step shows nothing.
            model.scanningStep.onEach {
                when (it) {
                    DocumentRecognitionStep.INITIAL -> showToast(configuration.startScanningTitle)
                    DocumentRecognitionStep.FRONT_DONE -> showToast(configuration.scanBackSideTitle)
                    DocumentRecognitionStep.BACK_DONE -> showToast(configuration.scanFrontSideTitle)
                    DocumentRecognitionStep.ALL_DONE -> showToast(configuration.scannedEverythingTitle)
                    else -> {}
                }
            }.launchIn(scope)

            // Drives the sheet from the view model, skipping assignment when the sheet is already
            // in the target state. The sheet callback below reports expansions and collapses back
            // to the view model, so the two stay in step.
            model.detailsOpened.onEach { detailsOpened ->
                val targetState = if (detailsOpened) {
                    BottomSheetBehavior.STATE_EXPANDED
                } else {
                    BottomSheetBehavior.STATE_COLLAPSED
                }
                if (targetState != bottomSheetBehavior.state) {
                    bottomSheetBehavior.state = targetState
                }
            }.launchIn(scope)
        }
    }

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Placed after fieldAdapter's declaration because init blocks and property initializers run in
     * textual order; above it the adapter would still be null here.
     */
    init {
        binding.genericDocumentVerticalRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = fieldAdapter
        }
        // Requires the bottom sheet's layout params to be CoordinatorLayout.LayoutParams carrying
        // a BottomSheetBehavior; otherwise the cast throws during construction.
        bottomSheetBehavior =
            (binding.genericDocumentBottomSheet.layoutParams as CoordinatorLayout.LayoutParams)
                .behavior as BottomSheetBehavior<View>
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            private fun animateFieldsCount() {
                // Fades the next visibility change of the count within its parent, over
                // FADE_ANIMATION_DURATION_MS.
                TransitionManager.beginDelayedTransition(
                    binding.genericDocumentFieldsCount.parent as ViewGroup,
                    Fade().apply { duration = FADE_ANIMATION_DURATION_MS }
                )
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // Only the expanded state shows the count and reports detailsOpened; every other
            // state, including dragging and settling, hides it, but only collapsed or hidden
            // report detailsClosed.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    animateFieldsCount()
                    binding.genericDocumentFieldsCount.visibility = View.VISIBLE
                    viewModel?.detailsOpened()
                } else {
                    animateFieldsCount()
                    // INVISIBLE rather than GONE keeps the count's space in the layout, so
                    // neighbouring views do not shift.
                    binding.genericDocumentFieldsCount.visibility = View.INVISIBLE
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                        viewModel?.detailsClosed()
                    }
                }
            }
        })
    }

    /**
     * Any state other than expanded, such as collapsed or mid-drag, goes to expanded; the sheet
     * callback then notifies the view model.
     */
    private fun toggleDetails() {
        bottomSheetBehavior.state =
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                BottomSheetBehavior.STATE_COLLAPSED
            } else {
                BottomSheetBehavior.STATE_EXPANDED
            }
    }

    /**
     * The view model is stored before subscribing so that events from the sheet and buttons reach
     * it; the view must have a lifecycle owner at this point for the flows to be collected.
     */
    override fun attachViewModel(viewModel: IGenericDocumentFieldListView.ViewModel) {
        this.viewModel = viewModel
        subscribeViews(viewModel)
    }

    /**
     * If the bottom sheet is opened its gonna be collapsed
     * @return True - if bottom sheet consumed the back press. False - otherwise.
     */
    fun onBackPressed(): Boolean {
        // Hidden, expanded and any intermediate state all count as open here and are collapsed.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }
        return false
    }

    fun setBottomSheetBackgroundColor(@ColorInt color: Int) {
        // Tints the sheet's existing background instead of replacing it, so its drawable is kept.
        binding.genericDocumentBottomSheet.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setBottomSheetPrimaryColor(@ColorInt newPrimaryColor: Int) {
        // The disabled entry must come first: a ColorStateList picks the first matching state set,
        // and the empty set matches every state. Disabled text uses the primary color's RGB with
        // alpha DISABLED_BUTTON_ALPHA out of 255.
        binding.genericDocumentClearButton.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(
                    Color.argb(
                        DISABLED_BUTTON_ALPHA,
                        Color.red(newPrimaryColor),
                        Color.green(newPrimaryColor),
                        Color.blue(newPrimaryColor)
                    ),
                    newPrimaryColor
                )
            )
        )
        binding.genericDocumentBottomSheetPeekArrow.imageTintList = ColorStateList.valueOf(newPrimaryColor)
        // This text color holds only until the next averageConfidence emission, which sets its own
        // text color.
        binding.genericDocumentConfidenceView.setTextColor(newPrimaryColor)

        // Stored so later no-data states and the adapter's rows use the new color.
        configuration.primaryColor = newPrimaryColor

        // Rebinds every row so rows pick up the new primaryColor through the configuration
        // provider.
        fieldAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Fade duration, in milliseconds, for showing and hiding the field count.
         */
        private const val FADE_ANIMATION_DURATION_MS = 100L
        /**
         * Alpha out of 255 applied to the clear button's text color while it is disabled.
         */
        private const val DISABLED_BUTTON_ALPHA = 100
    }
}
