/*
 * Lists the two selectable plate scanning strategies: classic and ML.
 */
package licenseplate

enum class ScanStrategy {
    LicensePlateClassic,
    LicensePlateML
}
