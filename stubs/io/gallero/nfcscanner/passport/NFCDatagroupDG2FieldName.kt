// Stand-in for the scanner SDK's native NFC passport reader (not in the tree): the fields of data group 2. See README "Stand-ins".
package io.gallero.nfcscanner.passport

enum class NFCDatagroupDG2FieldName {
    NumberOfImages, Version, LengthOfRecord, NumberOfFacialImages, FacialRecordDataLength,
    NumberOfFeaturePoints, Gender, EyeColor, HairColor, FeatureMask, Expression, PoseAngle,
    PoseAngleUncertainty, FaceImageType, ImageDataType, ImageWidth, ImageHeight, ImageColorspace,
    SourceType, DeviceType, Quality
}
