package app.backend

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.a_2
import com.google.firebase.database.q_2

interface DatabaseApi {
  /**
   * Paths are passed as lists of segments, not as joined strings.
   */
  val database: FirebaseDatabase
  val reference: DatabaseReference

  fun pushKey(path: List<String>): String?

  fun setValue(path: List<String>, value: Any?)

  /**
   * The listener is optional here, but the suspending form below requires one.
   */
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

  fun addValueListener(path: List<String>, listener: q_2)

  fun removeListener(path: List<String>, listener: a_2)

  /**
   * limit, startKey and endKey may each be omitted. The result has the type removeListener
   * accepts.
   */
  fun paginate(
    path: List<String>,
    limit: Int? = null,
    startKey: String? = null,
    endKey: String? = null,
    listener: a_2
  ): a_2
}
