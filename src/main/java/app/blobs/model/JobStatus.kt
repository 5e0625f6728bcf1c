/*
 * Job states, each with a fixed integer databaseId for storage.
 */
package app.blobs.model

enum class JobStatus(val databaseId: Int) {
  NOT_SCHEDULED(0),
  DONE(1),
  RUNNING(2),
  PENDING(3),
  PENDING_FORCED(4),
  PENDING_ON_CHARGER(5);

  companion object {

  }
}
