/*
 * Hosts the multiple-objects detector fragment in a FrameLayout built in code. On first creation
 * it reads the configuration map from the intent and adds MultipleObjectsDetectorFragment with it.
 * saveAndCloseSnapping returns the pages as a parcelable list and finishes the activity.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.view.base.BaseActivity
import java.io.Serializable

/**
 * Hosts MultipleObjectsDetectorFragment and returns the snapped objects' pages as the result.
 */
abstract class BaseMultipleObjectsDetectorActivity : BaseActivity() {

    /**
     * Only delegates to performOnCreate; super.onCreate is called from create instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container gets a fixed id so the fragment can be added to it and found again after
        // recreation.
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        // After recreation the fragment manager restores the fragment, so adding it again would
        // create a duplicate.
        if (savedInstanceState == null) {
            // A missing extra, or one that is not a HashMap, falls back to an empty map.
            val configuration = intent.getSerializableExtra(CONFIGURATION_EXTRA) as? HashMap<String, Serializable>
                ?: hashMapOf()
            addFragment(CONTAINER_ID, MultipleObjectsDetectorFragment.newInstance(configuration),
                BaseMultipleObjectsDetectorFragment.TAG)
        }
    }

    /**
     * Returns RESULT_OK with the snapped pages under [SNAPPED_PAGES_EXTRA] and finishes.
     */
    fun saveAndCloseSnapping(snappedObjects: List<Page>) {
        setResult(Activity.RESULT_OK, Intent().apply {
            // Copied into an ArrayList because the extra needs one; an empty list still returns
            // RESULT_OK.
            putParcelableArrayListExtra(SNAPPED_PAGES_EXTRA, ArrayList(snappedObjects))
        })
        finish()
    }

    companion object {
        private const val CONTAINER_ID = 0x0f1a5c02
        const val CONFIGURATION_EXTRA = "CUSTOM_CONFIGURATION"
        const val SNAPPED_PAGES_EXTRA = "SNAPPED_PAGES_EXTRA"
    }
}
