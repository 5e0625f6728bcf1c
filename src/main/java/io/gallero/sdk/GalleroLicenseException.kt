/*
 * Error raised for license failures; a null message falls back to default text.
 */
package io.gallero.sdk

class GalleroLicenseException(val errorMessage: String? = null) :
    Error(errorMessage ?: "License is not valid or feature not available")
