/*
 * Carries no cause, and reports that no documents were found under the given path string.
 */
package io.ixvovel.mycrafty.utils.logging

class NoDocumentAtPath(path: String) :
    Exception("No Documents found for path $path")
