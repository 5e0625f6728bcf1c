/*
 * Holds one observable Boolean flag, starting false, that outlives configuration changes.
 */
package employee.add

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FlagViewModel : ViewModel() {

    val flag:MutableLiveData<Boolean> = MutableLiveData(false)

}
