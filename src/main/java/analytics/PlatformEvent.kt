package analytics

/**
 * One platform an AnalyticsMessage is sent to (Firebase, Facebook, Adjust or Iterable), named by
 * the event name that platform logs.
 */
interface PlatformEvent
