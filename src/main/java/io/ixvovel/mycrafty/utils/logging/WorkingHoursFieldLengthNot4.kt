/*
 * Carries no cause, and reports working-hours data whose start or end length is not 4, with the
 * map or "null" embedded.
 */
package io.ixvovel.mycrafty.utils.logging

class WorkingHoursFieldLengthNot4(data: Map<String, Any>?) :
    Exception("Deserializing company settings working hours with data $data failed due to the length of start or end not being 4")
