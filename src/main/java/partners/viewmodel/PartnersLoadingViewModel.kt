/*
 * Holds an observable loading flag that starts as false.
 */
package partners.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PartnersLoadingViewModel : ViewModel() {
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
}
