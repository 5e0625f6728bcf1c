/*
 * Two ordering choices: lower values rank better, or higher values do.
 */
package app.format

enum class SortDirection { LowerIsBetter, HigherIsBetter }
