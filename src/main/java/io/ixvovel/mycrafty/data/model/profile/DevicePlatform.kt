package io.ixvovel.mycrafty.data.model.profile

/**
 * The platform a device runs on, stored by its lowercase value and read back by the uppercase
 * constant name.
 */
enum class DevicePlatform(val value: String) {
    ANDROID("android"),
    IOS("ios")
}
