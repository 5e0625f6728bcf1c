/*
 * Carries no cause, and names the type and the data string of a failed mapping; a null name prints
 * as "null".
 */
package io.ixvovel.mycrafty.utils.logging

class MappingFailure(dataString: String, clazzName: String?) :
    Exception("Mapping entity type $clazzName failed with data $dataString")
