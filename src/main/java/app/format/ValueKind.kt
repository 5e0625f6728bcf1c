/*
 * Two kinds of value: plain numbers, or time values.
 */
package app.format

enum class ValueKind { NUMERIC, TIME }
