/*
 * Declares Firebase Realtime Database operations in which every location is a list of path
 * segments: pushing keys, setting values, updating values with a success flag, attaching value
 * listeners, and paging through children by start key, end key and limit.
 */
package app.backend

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.ValueEventListener

interface DatabaseApi {
  val database: FirebaseDatabase
  val reference: DatabaseReference

  fun pushKey(path: List<String>): String?

  fun setValue(path: List<String>, value: Any?)

  fun updateValues(
    path: List<String>,
    values: Map<String, Any?>,
    listener: ((Boolean) -> Unit)? = null
  )

  suspend fun updateValuesSuspending(
    path: List<String>,
    values: Map<String, Any?>,
    listener: (Boolean) -> Unit
  )

  fun addValueListener(path: List<String>, listener: ValueEventListener)

  fun removeListener(path: List<String>, listener: ChildEventListener)

  fun paginate(
    path: List<String>,
    limit: Int? = null,
    startKey: String? = null,
    endKey: String? = null,
    listener: ChildEventListener
  ): ChildEventListener
}
