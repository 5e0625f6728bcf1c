/*
 * Shows scanned barcodes in a bottom sheet list, forwards user actions to an attached view model
 * and renders whatever barcode list that view model emits. The constructor inflates the layout,
 * wires the clear and submit buttons, sets up left-swipe deletion and hooks the bottom sheet's
 * state changes. Call attachViewModel before any button, swipe or sheet event, since every handler
 * goes through the lateinit viewModel. Each list emission is reversed, diffed into the adapter and
 * used to toggle the empty view, enable the buttons and refresh the counter. Deletions and clears
 * only reach the view model; rows change only when it emits a new list.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBarcodeItemVerticalBinding
import io.gallero.sdk.ui.barcode.databinding.GalleroSdkBatchBarcodeListViewBinding


import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@SuppressLint("ClickableViewAccessibility")
/**
 * View for displaying a list of batch barcode items with swipe to delete option. Includes submitting button and
 * barcodes count display.
 *
 * @param context context of this view
 * @param attrs attributes of this view
 */
class BatchBarcodeListView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    IBatchBarcodeListView {

    internal lateinit var listBinding: GalleroSdkBatchBarcodeListViewBinding
    private lateinit var viewModel: IBatchBarcodeListView.ViewModel
    /**
     * Last emitted list in display order, so the last barcode the view model emitted sits at index
     * 0; the counter reads its size.
     */
    private var currentList: List<BarcodeItem> = listOf()
    /**
     * Null means the counter uses the plural resource instead of String.format.
     */
    private var itemCountTextPlaceholder: String? = null

    private val barcodeItemAdapterVertical = BarcodeItemVerticalAdapter(context)

    private val listener = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // no-op
        }

        // Only fully expanded and collapsed or hidden states are reported; dragging, settling and
        // other intermediate states produce no view model call.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                viewModel.detailsOpened()
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                viewModel.detailsClosed()
            }
        }
    }

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    init {
        // Inflated with attachToParent true, so the layout's root becomes a child of this
        // FrameLayout.
        listBinding = GalleroSdkBatchBarcodeListViewBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
        with(listBinding) {
            batchBarcodeClearButton.setOnClickListener {
                viewModel.clearClick()
            }
            batchBarcodeSubmitButton.setOnClickListener {
                viewModel.submitButtonClick()
            }

            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            batchBarcodeVerticalRecyclerView.layoutManager = layoutManager
            batchBarcodeVerticalRecyclerView.adapter = barcodeItemAdapterVertical
            // Drag flags are 0 and swipe flags LEFT, so rows can only be swiped left, never
            // reordered; onMove returning false is therefore never relied on.
            ItemTouchHelper(object :
                ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    return false
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // The adapter position indexes the adapter's own current list, so the swiped row
                    // maps to the shown item even while a newer list is being diffed. The row is not
                    // removed here; it goes away only when the view model emits a list without it.
                    val position = viewHolder.adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        viewModel.deleteScannedBarcode(barcodeItemAdapterVertical.currentList[position])
                    }
                }

                override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                    // only the swipeable part of the item moves, not the whole item view
                    if (viewHolder != null) {
                        // The cast holds because onCreateViewHolder only creates
                        // BarcodeItemViewHolder, a SwipeableViewHolder subclass; another holder
                        // type would throw here.
                        val itemViewHolder = viewHolder as SwipeableViewHolder
                        getDefaultUIUtil().onSelected(itemViewHolder.swipeableView)
                    }
                }

                override fun onChildDrawOver(
                    c: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    // Draws only the swipeable child at offset dX while the rest of the row stays
                    // in place.
                    val itemViewHolder = viewHolder as SwipeableViewHolder
                    getDefaultUIUtil().onDrawOver(
                        c, recyclerView, itemViewHolder.swipeableView, dX, dY, actionState, isCurrentlyActive
                    )
                }

                override fun onChildDraw(
                    c: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    val itemViewHolder = viewHolder as SwipeableViewHolder
                    getDefaultUIUtil().onDraw(
                        c, recyclerView, itemViewHolder.swipeableView, dX, dY, actionState, isCurrentlyActive
                    )
                }

                // Resets the swipeable child's offset when a swipe ends or is cancelled, so a
                // recycled holder does not come back shifted.
                override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                    val itemViewHolder = viewHolder as SwipeableViewHolder
                    getDefaultUIUtil().clearView(itemViewHolder.swipeableView)
                }
            }).attachToRecyclerView(batchBarcodeVerticalRecyclerView)
            // Any insertion, wherever the diff puts it, scrolls to the top. Since the list is
            // shown reversed, newly appended barcodes land at position 0 and come into view.
            barcodeItemAdapterVertical.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    batchBarcodeVerticalRecyclerView.scrollToPosition(0)
                }
            })
            // The bottom sheet must be laid out in a CoordinatorLayout with a BottomSheetBehavior,
            // or this cast throws during construction.
            bottomSheetBehavior = (batchBarcodeBottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
            bottomSheetBehavior.setBottomSheetCallback(listener)
        }
    }

    /**
     * Storing the view model before updateState matters: the collector and every click handler
     * dereference it.
     */
    override fun attachViewModel(viewModel: IBatchBarcodeListView.ViewModel) {
        this.viewModel = viewModel
        updateState()
    }

    /**
     * Any state other than collapsed, including expanded, dragging or hidden, is moved to
     * collapsed and consumes the back press; only an already collapsed sheet lets the caller
     * handle it.
     */
    fun onBackPressed(): Boolean {
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Set background color for bottom sheet. Affects backgrounds of items.
     *
     * @param color background color to set
     */
    fun setBottomSheetBackgroundColor(@ColorInt color: Int) {
        // The item background is stored on the adapter without a rebind, so only rows created or
        // bound afterwards pick it up.
        listBinding.batchBarcodeBottomSheet.backgroundTintList = ColorStateList.valueOf(color)
        barcodeItemAdapterVertical.backgroundColor = color
    }

    /**
     * Set primary color for bottom sheet - affects clear button, arrow up image, vertical empty list text and items.
     *
     * @param color primary color to set
     */
    fun setBottomSheetPrimaryColor(@ColorInt color: Int) {
        // State lists use the first entry that matches, so the disabled entry must come before the
        // empty array, which matches every state. For color 0xFF3366CC the disabled text is
        // 0x643366CC, alpha 100 of 255.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),  // disabled
                intArrayOf()                                // enabled
            ),
            intArrayOf(
                Color.argb(
                    DISABLED_BUTTON_ALPHA, Color.red(color), Color.green(color),
                    Color.blue(color)
                ),  // disabled alpha
                color                                       // full opacity
            )
        )
        listBinding.batchBarcodeClearButton.setTextColor(colorStateList)
        listBinding.batchBarcodeBottomSheetPeekArrow.imageTintList = ColorStateList.valueOf(color)
        listBinding.batchBarcodeVerticalEmptyView.setTextColor(color)
        barcodeItemAdapterVertical.primaryColor = color
        // Forces every visible row to rebind so applyColors reapplies the new primary color.
        barcodeItemAdapterVertical.notifyDataSetChanged()
    }

    /**
     * Set text color for items counter.
     */
    fun setItemsCountTextColor(@ColorInt color: Int) {
        listBinding.batchBarcodeCodesCount.setTextColor(color)
    }

    /**
     * Set text placeholder for barcodes counter in String.format format.

     * Only one argument should be used - integer with number of barcodes.
     * Sets items counter format, so it follows example:
     * placeholder = there are #%d barcodes!;
     * counter text example = there are #4 barcodes!.
     */
    fun setItemsCountTextPlaceholder(placeholder: String) {
        // Only stored; the counter text changes on the next list emission, not immediately.
        itemCountTextPlaceholder = placeholder
    }

    /**
     * Set text that will be shown under item while barcode data is being fetched in background.
     */
    fun setItemsLoadingText(text: String) {
        // Applied when rows are next bound, so rows already showing the old text keep it until
        // rebound.
        barcodeItemAdapterVertical.itemLoadingText = text
    }

    /**
     * If the view has no lifecycle owner in its view tree yet, typically before it is attached to
     * a window, nothing is collected and the list stays empty. Collection runs in that owner's
     * lifecycleScope and ends when the scope is cancelled.
     */
    fun updateState() {
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { coroutineScope ->
            viewModel.barcodes.onEach {
                // Example: an emission [A, B, C] is shown as C, B, A, and the counter reads 3.
                currentList = it.reversed().toList()
                barcodeItemAdapterVertical.submitList(currentList)
                // An empty list shows the empty view and disables both submit and clear, so
                // neither action can fire on nothing.
                if (it.isEmpty()) {
                    listBinding.batchBarcodeVerticalEmptyView.visibility = VISIBLE
                    listBinding.batchBarcodeSubmitButton.isEnabled = false
                    listBinding.batchBarcodeClearButton.isEnabled = false
                } else {
                    listBinding.batchBarcodeVerticalEmptyView.visibility = GONE
                    listBinding.batchBarcodeSubmitButton.isEnabled = true
                    listBinding.batchBarcodeClearButton.isEnabled = true
                }
                // The placeholder, when set, gets the count as its single format argument;
                // otherwise the count is passed both as the plural quantity and as the format
                // argument.
                listBinding.batchBarcodeCodesCount.text = itemCountTextPlaceholder?.let { placeholder ->
                    String.format(placeholder, currentList.size)
                } ?: context.resources.getQuantityString(R.plurals.batch_barcode_items_count, currentList.size, currentList.size)
            }.launchIn(coroutineScope)
        }
    }

    /**
     * Exposes the child view that moves during a swipe, which is what the ItemTouchHelper
     * callbacks draw and reset.
     */
    open class SwipeableViewHolder(viewBinding: GalleroSdkBarcodeItemVerticalBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val swipeableView: View = viewBinding.batchBarcodeSwipeable
    }

    class BarcodeItemVerticalAdapter(val context: Context) :
        ListAdapter<BarcodeItem, BarcodeItemViewHolder>(BarcodeItemDiffCallback()) {

        @ColorInt
        var primaryColor: Int? = null

        var backgroundColor: Int? = null

        var itemLoadingText: String = context.getString(R.string.batch_barcode_item_fetching)

        /**
         * Colors are reapplied on every bind because holders are recycled across items.
         */
        override fun onBindViewHolder(holder: BarcodeItemViewHolder, position: Int) {
            val item = getItem(position)
            applyColors(holder)
            holder.binding.image.setImageBitmap(item.image)
            val formattedData = item.formattedData
            // Without formatted data the row shows the raw barcode text, the loading text and a
            // visible spinner; once formatted data arrives the spinner becomes INVISIBLE, keeping
            // its space in the layout.
            if (formattedData != null) {
                holder.binding.progress.visibility = View.INVISIBLE
                holder.binding.title.text = formattedData.title
                holder.binding.subtitle.text = formattedData.subtitle
            } else {
                holder.binding.progress.visibility = View.VISIBLE
                holder.binding.title.text = item.text
                holder.binding.subtitle.text = itemLoadingText
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarcodeItemViewHolder {
            val viewBinding = GalleroSdkBarcodeItemVerticalBinding
                .inflate(LayoutInflater.from(context), parent, false)
            return BarcodeItemViewHolder(viewBinding).also { applyColors(it) }
        }

        private fun applyColors(holder: BarcodeItemViewHolder) {
            // Colors are applied when holders are created and on every bind. A null color keeps the
            // layout's own styling.
            primaryColor?.let { primary ->
                with(holder.binding) {
                    title.setTextColor(primary)
                    subtitle.setTextColor(primary)
                    progress.indeterminateTintList = ColorStateList.valueOf(primary)
                    // The image background uses the primary color at alpha 100 of 255.
                    image.backgroundTintList = ColorStateList.valueOf(
                        Color.argb(
                            IMAGE_BARCODE_ALPHA, Color.red(primary), Color.green(primary),
                            Color.blue(primary)
                        )
                    )
                }
            }
            // The tint goes on the swipeable child, the part that moves during a swipe.
            backgroundColor?.let { background ->
                holder.swipeableView.backgroundTintList = ColorStateList.valueOf(background)
            }
        }
    }

    class BarcodeItemViewHolder(val binding: GalleroSdkBarcodeItemVerticalBinding) :
        SwipeableViewHolder(binding)

    private class BarcodeItemDiffCallback : DiffUtil.ItemCallback<BarcodeItem>() {
        /**
         * Two scans with the same text and format count as one item, so they keep the same row
         * across emissions.
         */
        override fun areItemsTheSame(oldItem: BarcodeItem, newItem: BarcodeItem): Boolean =
            oldItem.text == newItem.text && oldItem.barcodeFormat == newItem.barcodeFormat

        /**
         * formattedData is compared, so when it is filled in for an existing barcode the row
         * rebinds in place instead of being removed and reinserted; a changed image alone does not
         * trigger a rebind.
         */
        override fun areContentsTheSame(oldItem: BarcodeItem, newItem: BarcodeItem): Boolean =
            oldItem.text == newItem.text &&
                oldItem.barcodeFormat == newItem.barcodeFormat &&
                oldItem.formattedData == newItem.formattedData

    }

    companion object {
        /**
         * Alpha values on the 0 to 255 scale, about 39 percent opacity, used for the image
         * background and disabled clear button text.
         */
        private const val IMAGE_BARCODE_ALPHA = 100
        private const val DISABLED_BUTTON_ALPHA = 100
    }
}
