/*
 * Holds one network-state LiveData per ViewModel, created lazily from the application on first
 * access, so it outlives activity recreation.
 */
package io.ixvovel.mycrafty.ui.base.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.network.NetworkStateLiveData

class PlainContainerViewModel(application: Application) : AndroidViewModel(application) {

    val networkStatus: NetworkStateLiveData by lazy {
        NetworkStateLiveData(application)
    }
}
