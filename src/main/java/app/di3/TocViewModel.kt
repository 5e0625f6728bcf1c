/*
 * Derives whether confirm is enabled from the accept choice, which starts true, and from whether
 * all five switches are on. A MediatorLiveData recomputes on either input, so confirm stays
 * enabled while the user accepts and, after a decline, only once every switch is checked.
 */
package app.di3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TocViewModel : ViewModel() {
    val numberOfCheckBoxes = 5
    var accepted = MutableLiveData<Boolean>(true)
    private val checked = MutableLiveData<Boolean>(false)
    /**
     * Set of ids for switches that are on; checking the same id twice still counts once.
     */
    private val checkedBoxes: HashSet<Int> = HashSet()
    var confirmEnabled: LiveData<Boolean>

    init {
        val controller = MediatorLiveData<Boolean>()
        controller.addSource(accepted) {
            this.recomputeConfirmEnabled(controller)
        }
        controller.addSource(checked) {
            recomputeConfirmEnabled(controller)
        }
        recomputeConfirmEnabled(controller)
        confirmEnabled = controller
    }

    fun setCheckBoxChecked(id: Int, isChecked: Boolean) {
        if (isChecked) {
            checkedBoxes.add(id)
        } else {
            checkedBoxes.remove(id)
        }
        // For example, four ids checked gives 4 ≠ 5, so checked becomes false.
        checked.postValue(checkedBoxes.size == numberOfCheckBoxes)
    }

    private fun recomputeConfirmEnabled(controller: MediatorLiveData<Boolean>) {
        // If either value is null, the previous result stays unchanged.
        val isAccepted: Boolean = accepted.value ?: return
        val allChecked: Boolean = checked.value ?: return
        controller.value = isAccepted || allChecked
    }
}
